/*
 * Declares a fixed table of 481 named int constants in a final class with no methods and no
 * instance state. Each field is public, static and final and is set from an int literal, so each
 * is a compile-time constant that the Java compiler copies into every class that reads it. A
 * changed value therefore reaches a using class only when that class is recompiled. Callers write
 * the names in place of the raw numbers, and may use them as switch case labels, because constant
 * expressions are accepted there. All values lie between 2131427328 (visible) and 2131427808
 * (three), and their order in the source does not follow their numeric order.
 */
package com.mimerex;

/**
 * Being final, the class cannot be subclassed, and its fields belong to the class, so they are
 * read as ResourceIds.Name without an instance. Two fields whose names differ only by case, such
 * as lblHead and lblhead, are separate constants with different values (2131427515 and
 * 2131427524), so a one-letter typo still compiles and picks the other value.
 */
public final class ResourceIds {
  /**
   * The names that begin with a capital letter are grouped here, ahead of the lowercase ones.
   * Apart from VideoView, their values fall in the run 2131427330 to 2131427345, but not in source
   * order: Default holds the lowest of them although it is declared fourth.
   */
  public static final int Accordion = 2131427331;
  public static final int Background2Foreground = 2131427332;
  public static final int CubeIn = 2131427333;
  public static final int Default = 2131427330;
  public static final int DepthPage = 2131427334;
  public static final int Fade = 2131427335;
  public static final int FlipHorizontal = 2131427336;
  public static final int FlipPage = 2131427337;
  public static final int Foreground2Background = 2131427338;
  public static final int RotateDown = 2131427339;
  public static final int RotateUp = 2131427340;
  public static final int Stack = 2131427341;
  public static final int Tablet = 2131427342;
  /**
   * VideoView sits outside the 2131427330 to 2131427345 run of its neighbours. Its value,
   * 2131427784, is one below imageview_forecast_info (2131427785) and two below
   * textview_forecast_info (2131427786).
   */
  public static final int VideoView = 2131427784;
  public static final int ZoomIn = 2131427343;
  /**
   * ZoomOut (2131427345) is one above ZoomOutSlide (2131427344) even though it is declared first,
   * so sorting these fields by value does not give their source order.
   */
  public static final int ZoomOut = 2131427345;
  public static final int ZoomOutSlide = 2131427344;
  public static final int about = 2131427618;
  /**
   * The three accept_msg values descend as the suffix grows: msg1 is 2131427733, msg2 is
   * 2131427732 and msg3 is 2131427731. cbxAcceptLicense, at 2131427734, is the next value above
   * msg1.
   */
  public static final int accept_msg1 = 2131427733;
  public static final int accept_msg2 = 2131427732;
  public static final int accept_msg3 = 2131427731;
  public static final int action_settings = 2131427803;
  public static final int address = 2131427631;
  public static final int alGame = 2131427566;
  public static final int app_picker_list_item_icon = 2131427406;
  public static final int app_picker_list_item_label = 2131427407;
  /**
   * mimerex_webview breaks the alphabetical run here. Its value, 2131427408, is one above
   * app_picker_list_item_label (2131427407) and one below ivItem elsewhere in the file, which is
   * 2131427409.
   */
  public static final int mimerex_webview = 2131427408;
  public static final int barcode_image_view = 2131427420;
  public static final int body_bottom = 2131427544;
  public static final int body_bottom_menu = 2131427553;
  public static final int body_up = 2131427545;
  public static final int body_up_menu = 2131427552;
  public static final int bookmark_title = 2131427415;
  public static final int bookmark_url = 2131427416;
  /**
   * btn (2131427381) belongs to a consecutive run of values spread over several prefixes. iv is
   * 2131427380, etUserName 2131427382, etPassword 2131427383, btnSignUp 2131427384, btnSignIn
   * 2131427385, btnForgetPassword 2131427386, etEmail 2131427387 and btnCancel 2131427388.
   */
  public static final int btn = 2131427381;
  public static final int btnActive = 2131427773;
  public static final int btnAddAddress = 2131427688;
  public static final int btnAddImage = 2131427394;
  public static final int btnBack = 2131427584;
  public static final int btnBuy = 2131427717;
  public static final int btnCamera = 2131427745;
  public static final int btnCancel = 2131427388;
  public static final int btnChangeAddress = 2131427701;
  public static final int btnChangeCategory = 2131427391;
  public static final int btnChangePassword = 2131427778;
  public static final int btnChangeSettings = 2131427774;
  /**
   * btnConfirmOk (2131427370) and btnConfirmCancel (2131427371) fall inside the run 2131427364 to
   * 2131427373. That run also holds llConfirm, lblConfirmHeader, lblConfirmText, etFullName,
   * etPhone, etAddress, etText and btnShowFaq.
   */
  public static final int btnConfirmCancel = 2131427371;
  public static final int btnConfirmOk = 2131427370;
  public static final int btnContinueImg = 2131427692;
  public static final int btnContinuePay = 2131427691;
  public static final int btnDelete = 2131427694;
  /**
   * The date stepper fields form one run of nine values in which each unit takes three in a row:
   * up button, text field, then down button. Year takes 2131427505 to 2131427507, month 2131427508
   * to 2131427510, and day 2131427511 (btnUpDay), 2131427512 (etDay) and 2131427513 (btnDownDay).
   */
  public static final int btnDownDay = 2131427513;
  public static final int btnDownMonth = 2131427510;
  public static final int btnDownYear = 2131427507;
  public static final int btnDownload = 2131427412;
  public static final int btnEnter = 2131427446;
  public static final int btnExit = 2131427447;
  public static final int btnFavorite = 2131427398;
  public static final int btnForgetPassword = 2131427386;
  public static final int btnGallery = 2131427746;
  public static final int btnHijabSound = 2131427574;
  public static final int btnLoginGuest = 2131427725;
  public static final int btnOk = 2131427502;
  public static final int btnOkContinue = 2131427723;
  public static final int btnPayCancel = 2131427496;
  public static final int btnRefresh = 2131427444;
  public static final int btnSave = 2131427686;
  public static final int btnSaveContinue = 2131427704;
  public static final int btnSearch = 2131427443;
  public static final int btnSend = 2131427396;
  public static final int btnSendCall = 2131427405;
  public static final int btnSendIn = 2131427736;
  public static final int btnSendSms = 2131427404;
  public static final int btnShowFaq = 2131427373;
  public static final int btnSignIn = 2131427385;
  public static final int btnSignUp = 2131427384;
  public static final int btnSlideShow = 2131427434;
  public static final int btnState = 2131427719;
  public static final int btnUpDay = 2131427511;
  public static final int btnUpMonth = 2131427508;
  public static final int btnUpYear = 2131427505;
  /**
   * The six btn_ fields take the consecutive values 2131427593 to 2131427598, but in a different
   * order from the source. btn_NumberOfOnlineUsers has the lowest, then DataUsageMbPerSecond,
   * AuthenticationTriesPerSecond, AcceptedAuthenticationPerSecond, TotalRequestsPerSecond and
   * AllInfo.
   */
  public static final int btn_AcceptedAuthenticationPerSecond = 2131427596;
  public static final int btn_AllInfo = 2131427598;
  public static final int btn_AuthenticationTriesPerSecond = 2131427595;
  public static final int btn_DataUsageMbPerSecond = 2131427594;
  public static final int btn_NumberOfOnlineUsers = 2131427593;
  public static final int btn_TotalRequestsPerSecond = 2131427597;
  public static final int btn_camera = 2131427619;
  public static final int cbxAcceptLicense = 2131427734;
  public static final int chador = 2131427548;
  public static final int chador_menu = 2131427555;
  public static final int change_back_layout = 2131427537;
  public static final int check_place = 2131427561;
  public static final int check_place_layout = 2131427560;
  public static final int city = 2131427487;
  /**
   * The city and cityPath values interleave, so adding one to a city number does not give the next
   * city. cityPath1 is 2131427750, followed by city3, city2 and city1 at 751 to 753. cityPath2 at
   * 754 is followed by city6, city5 and city4. cityPath3 at 758 is followed by city9, city8 and
   * city7. For example, city1 + 1 = 2131427754, which is cityPath2 rather than city2 (2131427752).
   */
  public static final int city1 = 2131427753;
  public static final int city2 = 2131427752;
  public static final int city3 = 2131427751;
  public static final int city4 = 2131427757;
  public static final int city5 = 2131427756;
  public static final int city6 = 2131427755;
  public static final int city7 = 2131427761;
  public static final int city8 = 2131427760;
  public static final int city9 = 2131427759;
  public static final int cityFromName = 2131427763;
  public static final int cityPath1 = 2131427750;
  public static final int cityPath2 = 2131427754;
  public static final int cityPath3 = 2131427758;
  /**
   * cityPathList (2131427764) sits in the run 2131427762 to 2131427771, which continues past the
   * city fields. In order that run holds search, cityFromName, cityPathList, scrollView1,
   * city_from, sbButtonFrom, etAreaFrom, city_to, sbButtonTo and etAreaTo, so each from or to
   * group takes three adjacent values.
   */
  public static final int cityPathList = 2131427764;
  public static final int city_from = 2131427766;
  public static final int city_to = 2131427769;
  public static final int clickRemove = 2131427348;
  public static final int contents_supplement_text_view = 2131427427;
  public static final int contents_text_view = 2131427426;
  public static final int custom_indicator = 2131427591;
  public static final int custom_indicator2 = 2131427592;
  public static final int custom_toast_root = 2131427489;
  /**
   * Although they share a prefix, the three daimajia_ values are far apart: 2131427605, 2131427635
   * and 2131427668. daimajia_slider_viewpager is one above share_text_view (2131427667).
   */
  public static final int daimajia_indicator_wrapper = 2131427605;
  public static final int daimajia_slider_image = 2131427635;
  public static final int daimajia_slider_viewpager = 2131427668;
  public static final int date = 2131427644;
  public static final int day = 2131427492;
  /**
   * decode opens a run with its neighbours. x, y and z take 2131427354 to 2131427356. Then come
   * decode, decode_failed, decode_succeeded, launch_product_query, quit, restart_preview and
   * return_scan_result, at 2131427357 to 2131427363.
   */
  public static final int decode = 2131427357;
  public static final int decode_failed = 2131427358;
  public static final int decode_succeeded = 2131427359;
  /**
   * The six default_*_indicator fields take 2131427669 to 2131427674, in this value order:
   * center_bottom, bottom_right, bottom_left, center_top, center_top_right, center_top_left.
   * llSplash is the next value, 2131427675.
   */
  public static final int default_bottom_left_indicator = 2131427671;
  public static final int default_bottom_right_indicator = 2131427670;
  public static final int default_center_bottom_indicator = 2131427669;
  public static final int default_center_top_indicator = 2131427672;
  public static final int default_center_top_left_indicator = 2131427674;
  public static final int default_center_top_right_indicator = 2131427673;
  public static final int delete = 2131427623;
  public static final int description = 2131427638;
  public static final int description_layout = 2131427637;
  public static final int downloadProgress = 2131427414;
  public static final int dpBirthDate = 2131427730;
  public static final int drag_handle = 2131427577;
  public static final int drawer_layout = 2131427611;
  public static final int dress_grid = 2131427557;
  public static final int dress_up = 2131427541;
  public static final int email = 2131427629;
  /**
   * etAddress (2131427369) and etAddress1 (2131427680) share a prefix but are unrelated values, so
   * neither can be derived from the other.
   */
  public static final int etAddress = 2131427369;
  public static final int etAddress1 = 2131427680;
  public static final int etAddress2 = 2131427681;
  public static final int etAlias = 2131427685;
  public static final int etArea = 2131427459;
  public static final int etAreaFrom = 2131427768;
  public static final int etAreaTo = 2131427771;
  public static final int etCompany = 2131427676;
  public static final int etCount = 2131427715;
  public static final int etDay = 2131427512;
  public static final int etDescription = 2131427393;
  public static final int etEmail = 2131427387;
  public static final int etFirstName = 2131427728;
  public static final int etFullName = 2131427367;
  public static final int etKey = 2131427772;
  public static final int etLastName = 2131427729;
  public static final int etMonth = 2131427509;
  public static final int etOther = 2131427684;
  /**
   * The password change fields are adjacent in value even though the source splits them. etKey is
   * 2131427772, btnActive 2131427773, btnChangeSettings 2131427774, then etPasswordOld,
   * etPasswordNew and etPasswordNew_retype at 2131427775 to 2131427777, and btnChangePassword at
   * 2131427778.
   */
  public static final int etPassword = 2131427383;
  public static final int etPasswordNew = 2131427776;
  public static final int etPasswordNew_retype = 2131427777;
  public static final int etPasswordOld = 2131427775;
  public static final int etPhone = 2131427368;
  public static final int etPhone_mobile = 2131427677;
  public static final int etPostcode = 2131427682;
  public static final int etSearch = 2131427661;
  public static final int etText = 2131427372;
  public static final int etTitle = 2131427392;
  public static final int etUserName = 2131427382;
  public static final int etYear = 2131427506;
  public static final int flingRemove = 2131427349;
  public static final int foot = 2131427543;
  public static final int format_text_view = 2131427421;
  public static final int from = 2131427374;
  public static final int fullscreen = 2131427604;
  public static final int gallery_layout = 2131427621;
  public static final int gallery_view = 2131427620;
  public static final int grid = 2131427558;
  public static final int hand = 2131427547;
  public static final int head = 2131427546;
  public static final int head_menu = 2131427551;
  public static final int header = 2131427622;
  public static final int height = 2131427410;
  public static final int heightHint = 2131427411;
  public static final int help_contents = 2131427601;
  public static final int history_detail = 2131427603;
  public static final int history_title = 2131427602;
  public static final int hour = 2131427493;
  public static final int icon = 2131427743;
  public static final int id_code = 2131427627;
  public static final int iivStore = 2131427721;
  public static final int image = 2131427490;
  public static final int imageView = 2131427634;
  public static final int image_gallery = 2131427624;
  public static final int image_view = 2131427575;
  public static final int imageview_forecast_info = 2131427785;
  public static final int img1 = 2131427615;
  public static final int imgAir = 2131427437;
  public static final int instagram = 2131427630;
  /**
   * invisible (2131427329) is one above visible (2131427328), which holds the smallest value in
   * the class.
   */
  public static final int invisible = 2131427329;
  public static final int iv = 2131427380;
  public static final int iv1 = 2131427569;
  public static final int iv2 = 2131427570;
  public static final int iv3 = 2131427571;
  public static final int iv4 = 2131427572;
  public static final int iv5 = 2131427573;
  public static final int ivCount = 2131427533;
  public static final int ivGirl = 2131427568;
  public static final int ivIcon = 2131427607;
  public static final int ivImage = 2131427455;
  public static final int ivItem = 2131427409;
  public static final int ivNone = 2131427567;
  public static final int ivPageBack = 2131427377;
  public static final int ivPageNext = 2131427376;
  public static final int ivParent = 2131427599;
  public static final int ivPrice = 2131427531;
  public static final int ivTime = 2131427532;
  /**
   * ivW1, ivW2 and ivW3 step by 8: 2131427463, 2131427471 and 2131427479. Each is the second value
   * of its day block.
   */
  public static final int ivW1 = 2131427463;
  public static final int ivW2 = 2131427471;
  public static final int ivW3 = 2131427479;
  public static final int ivWeather = 2131427796;
  public static final int launch_product_query = 2131427360;
  public static final int lbl = 2131427600;
  public static final int lblAircraft = 2131427451;
  public static final int lblAirline = 2131427436;
  public static final int lblAirlineTitle = 2131427435;
  public static final int lblCat = 2131427390;
  public static final int lblCatTitle = 2131427389;
  public static final int lblColor = 2131427710;
  public static final int lblConfirmHeader = 2131427365;
  public static final int lblConfirmText = 2131427366;
  public static final int lblContent = 2131427606;
  public static final int lblCount = 2131427534;
  public static final int lblCountImage = 2131427695;
  public static final int lblCountTitle = 2131427716;
  public static final int lblDate = 2131427718;
  public static final int lblDay = 2131427530;
  public static final int lblDayWeek = 2131427529;
  public static final int lblDefaultAddress = 2131427700;
  public static final int lblDescription = 2131427402;
  public static final int lblDiscount = 2131427709;
  public static final int lblFNumber = 2131427535;
  public static final int lblHead = 2131427515;
  public static final int lblHeadMsg = 2131427445;
  public static final int lblHeadState = 2131427738;
  public static final int lblHeader = 2131427460;
  public static final int lblImage = 2131427697;
  public static final int lblItemPath = 2131427522;
  public static final int lblLocation = 2131427452;
  public static final int lblMessage = 2131427526;
  public static final int lblMore = 2131427456;
  public static final int lblPayHeader = 2131427497;
  public static final int lblPayText = 2131427498;
  public static final int lblPhone = 2131427403;
  public static final int lblPrice = 2131427500;
  public static final int lblPriceDiscount = 2131427499;
  public static final int lblPriceTitle = 2131427708;
  public static final int lblScroll = 2131427735;
  public static final int lblSpliter = 2131427696;
  public static final int lblStatus = 2131427439;
  public static final int lblSum = 2131427690;
  public static final int lblSumAmount = 2131427741;
  public static final int lblSumAmountTitle = 2131427739;
  public static final int lblSumCount = 2131427742;
  public static final int lblSumCountTitle = 2131427740;
  public static final int lblText = 2131427431;
  public static final int lblTime = 2131427450;
  public static final int lblTitle = 2131427401;
  /**
   * Each weather day block spans eight consecutive values in the same layout, and the blocks start
   * at llToday (2131427461), llTomorrow (2131427469) and llTTomorrow (2131427477). After the
   * container come Min, the image, Max, the title layout, Date, State and Title. So a W3 field
   * equals its W1 counterpart plus 16; for example, lblW1Date 2131427466 + 16 = 2131427482, which
   * is lblW3Date.
   */
  public static final int lblW1Date = 2131427466;
  public static final int lblW1Max = 2131427464;
  public static final int lblW1Min = 2131427462;
  public static final int lblW1State = 2131427467;
  public static final int lblW1Title = 2131427468;
  public static final int lblW2Date = 2131427474;
  public static final int lblW2Max = 2131427472;
  public static final int lblW2Min = 2131427470;
  public static final int lblW2State = 2131427475;
  public static final int lblW2Title = 2131427476;
  public static final int lblW3Date = 2131427482;
  public static final int lblW3Max = 2131427480;
  public static final int lblW3Min = 2131427478;
  public static final int lblW3State = 2131427483;
  public static final int lblW3Title = 2131427484;
  public static final int lblhead = 2131427524;
  public static final int lblpath = 2131427520;
  public static final int left_drawer = 2131427612;
  /**
   * linearLayout1 (2131427783) sits one above vwSpace (2131427782), which is one above llAccept
   * (2131427781), and one below VideoView (2131427784).
   */
  public static final int linearLayout1 = 2131427783;
  public static final int list = 2131427448;
  public static final int ll = 2131427514;
  public static final int ll1 = 2131427438;
  public static final int ll2 = 2131427440;
  public static final int ll3 = 2131427441;
  public static final int ll4 = 2131427442;
  public static final int llAccept = 2131427781;
  public static final int llAddImages = 2131427395;
  public static final int llAirLine = 2131427430;
  public static final int llAnnBottom = 2131427400;
  public static final int llBackPage = 2131427585;
  public static final int llBase = 2131427432;
  public static final int llCalls = 2131427503;
  public static final int llColor = 2131427712;
  public static final int llColors = 2131427713;
  public static final int llColorsP = 2131427711;
  public static final int llConfirm = 2131427364;
  public static final int llContent = 2131427582;
  public static final int llDate = 2131427504;
  public static final int llDefaultAddress = 2131427699;
  public static final int llDetail = 2131427397;
  public static final int llDialogFileExplorer = 2131427519;
  public static final int llFooter = 2131427581;
  public static final int llHeader = 2131427433;
  public static final int llHijab = 2131427562;
  public static final int llIcons = 2131427617;
  public static final int llImage = 2131427454;
  public static final int llInfo = 2131427625;
  public static final int llItems = 2131427737;
  public static final int llLeft = 2131427449;
  public static final int llList = 2131427689;
  public static final int llListCarriers = 2131427703;
  public static final int llListCarriersBase = 2131427702;
  public static final int llNextPage = 2131427586;
  public static final int llPay = 2131427495;
  public static final int llPhotoTake = 2131427744;
  public static final int llPrice = 2131427707;
  public static final int llProgress = 2131427523;
  public static final int llRight = 2131427453;
  public static final int llRss = 2131427647;
  public static final int llSearch = 2131427457;
  public static final int llSmal = 2131427790;
  public static final int llSplash = 2131427675;
  public static final int llState = 2131427724;
  public static final int llTTommorrowTitle = 2131427481;
  public static final int llTTomorrow = 2131427477;
  public static final int llToday = 2131427461;
  public static final int llTodayTitle = 2131427465;
  public static final int llTommorrowTitle = 2131427473;
  public static final int llTomorrow = 2131427469;
  public static final int llUpdateToast = 2131427583;
  public static final int llstore_basket_item_bg = 2131427693;
  public static final int llstore_bg_up = 2131427706;
  public static final int loading_bar = 2131427636;
  public static final int lstTravel = 2131427528;
  public static final int lvFileExplorer = 2131427521;
  public static final int lvListView = 2131427608;
  public static final int lvSearch = 2131427662;
  public static final int main_layout = 2131427536;
  public static final int mapview = 2131427613;
  /**
   * The menu entries take the run 2131427798 to 2131427805. In value order that is menu_share,
   * menu_history, menu_settings, menu_help, menu_encode, action_settings, menu_history_send and
   * menu_history_clear_text, and this order differs from their source order.
   */
  public static final int menu_encode = 2131427802;
  public static final int menu_help = 2131427801;
  public static final int menu_history = 2131427799;
  public static final int menu_history_clear_text = 2131427805;
  public static final int menu_history_send = 2131427804;
  public static final int menu_layout = 2131427549;
  public static final int menu_settings = 2131427800;
  public static final int menu_share = 2131427798;
  public static final int meta_text_view = 2131427425;
  public static final int meta_text_view_label = 2131427424;
  public static final int mins = 2131427494;
  public static final int mnuRight = 2131427565;
  public static final int mnuTop = 2131427563;
  public static final int mobile = 2131427628;
  public static final int name = 2131427626;
  public static final int next_background = 2131427538;
  /**
   * none (2131427353) closes a run that starts at oval (2131427346). After oval come rect,
   * clickRemove, flingRemove, onDown, onMove and onLongPress; onMove is one below onLongPress
   * although it is declared after it.
   */
  public static final int none = 2131427353;
  public static final int ok = 2131427559;
  public static final int onDown = 2131427350;
  public static final int onLongPress = 2131427352;
  public static final int onMove = 2131427351;
  /**
   * one, two and three take 2131427806 to 2131427808, the top three values in the class, directly
   * above menu_history_clear_text.
   */
  public static final int one = 2131427806;
  public static final int oval = 2131427346;
  public static final int page_number_view = 2131427655;
  /**
   * pager (2131427375) opens a run of page fields. Above it are ivPageNext (376), ivPageBack
   * (377), tvPageText (378) and tvPageTitle (379), with from one below it at 2131427374.
   */
  public static final int pager = 2131427375;
  public static final int play = 2131427550;
  public static final int preview_view = 2131427417;
  public static final int previous_background = 2131427540;
  public static final int price = 2131427485;
  public static final int progress = 2131427645;
  public static final int progressBar1 = 2131427525;
  public static final int query_button = 2131427653;
  public static final int query_text_view = 2131427652;
  public static final int quit = 2131427361;
  public static final int rbAll = 2131427658;
  public static final int rbCheck = 2131427705;
  public static final int rbContent = 2131427659;
  public static final int rbTitle = 2131427660;
  public static final int rect = 2131427347;
  public static final int recommendedTravel = 2131427749;
  public static final int register = 2131427632;
  public static final int remove = 2131427576;
  public static final int restart_preview = 2131427362;
  public static final int result_button_view = 2131427428;
  public static final int result_list_view = 2131427654;
  public static final int result_view = 2131427419;
  public static final int return_scan_result = 2131427363;
  public static final int rgSelect = 2131427657;
  public static final int rlContent = 2131427587;
  public static final int rlMain = 2131427579;
  public static final int rlMainFirst = 2131427610;
  public static final int rlPager = 2131427399;
  public static final int rmIv = 2131427720;
  public static final int rmMan = 2131427726;
  public static final int rmWoman = 2131427727;
  public static final int rssContent = 2131427649;
  public static final int rssDate = 2131427643;
  public static final int rssImage = 2131427646;
  public static final int rssNewsLink = 2131427650;
  public static final int rssShareImage = 2131427648;
  public static final int rssTitle = 2131427639;
  public static final int rss_list = 2131427651;
  public static final int rsstime = 2131427641;
  public static final int sbButton = 2131427458;
  public static final int sbButtonFrom = 2131427767;
  public static final int sbButtonTo = 2131427770;
  public static final int scrollView1 = 2131427765;
  public static final int search = 2131427762;
  public static final int send_btn = 2131427578;
  public static final int share = 2131427633;
  /**
   * The share buttons run from 2131427663 to 2131427666. share_contact_button (665) is one below
   * share_clipboard_button (666), even though the clipboard field is declared first.
   */
  public static final int share_app_button = 2131427663;
  public static final int share_bookmark_button = 2131427664;
  public static final int share_clipboard_button = 2131427666;
  public static final int share_contact_button = 2131427665;
  public static final int share_text_view = 2131427667;
  public static final int shoe_menu = 2131427556;
  public static final int slider = 2131427590;
  public static final int snippet_view = 2131427656;
  public static final int socks = 2131427542;
  public static final int socks_menu = 2131427554;
  public static final int spCity = 2131427679;
  public static final int spCount = 2131427714;
  public static final int spCountry = 2131427779;
  public static final int spId_country = 2131427683;
  public static final int spId_state = 2131427678;
  public static final int spState = 2131427780;
  public static final int status_view = 2131427429;
  public static final int svCarrier = 2131427698;
  public static final int svDescription = 2131427501;
  public static final int svDialog = 2131427527;
  public static final int svIcon = 2131427616;
  public static final int svMain = 2131427580;
  public static final int svRight = 2131427564;
  public static final int temp = 2131427640;
  public static final int tempBG = 2131427486;
  public static final int text = 2131427491;
  public static final int text1 = 2131427614;
  public static final int textview_forecast_info = 2131427786;
  /**
   * three holds the largest value, 2131427808, which is 16055839 below Integer.MAX_VALUE
   * (2147483647). Even the two smallest values summed (2 × 2131427328 = 4262854656) exceed that
   * limit, so int arithmetic on any two of these constants wraps to a negative result.
   */
  public static final int three = 2131427808;
  public static final int time = 2131427642;
  public static final int time2_monthday = 2131427747;
  public static final int time_text_view = 2131427423;
  public static final int title = 2131427539;
  public static final int travel_agency_first_page = 2131427748;
  /**
   * tvArea (2131427787) opens the forecast run that ends at weather_infos (2131427797). The run
   * holds, in order, tvArea, tvDate, tvWeather, llSmal, tvRain, tvHumidity, tvWind, tvGrade, tvDg,
   * ivWeather and weather_infos.
   */
  public static final int tvArea = 2131427787;
  public static final int tvColor = 2131427722;
  public static final int tvDate = 2131427788;
  public static final int tvDg = 2131427795;
  public static final int tvDown = 2131427687;
  public static final int tvGrade = 2131427794;
  public static final int tvHumidity = 2131427792;
  public static final int tvNotifyHead = 2131427488;
  public static final int tvPageText = 2131427378;
  public static final int tvPageTitle = 2131427379;
  public static final int tvRain = 2131427791;
  public static final int tvSimple = 2131427609;
  public static final int tvTitle = 2131427413;
  public static final int tvWeather = 2131427789;
  public static final int tvWind = 2131427793;
  public static final int two = 2131427807;
  public static final int type_text_view = 2131427422;
  public static final int viewfinder_view = 2131427418;
  public static final int visible = 2131427328;
  public static final int vwSpace = 2131427782;
  public static final int weather_infos = 2131427797;
  public static final int wrapper_buttons = 2131427588;
  public static final int wrapper_text = 2131427589;
  /**
   * The wheel fields descend as the unit gets smaller: wvYear is 2131427516, wvMonth 2131427517
   * and wvDay 2131427518. This is the reverse of the source order, and they sit one above ll
   * (2131427514) and lblHead (2131427515).
   */
  public static final int wvDay = 2131427518;
  public static final int wvMonth = 2131427517;
  public static final int wvYear = 2131427516;
  /**
   * x, y and z are among the few groups whose source order matches their value order: 2131427354,
   * 2131427355 and 2131427356.
   */
  public static final int x = 2131427354;
  public static final int y = 2131427355;
  public static final int z = 2131427356;
}
