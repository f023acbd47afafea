/*
 * Declares 106 view id constants; checked one by one, no two share a value. The values run from
 * visible (2131427328) up to action_settings (2131427803) in several runs with gaps between them.
 * Declaration is roughly alphabetical, so the numbers do not follow source order, and code must
 * look ids up by name. Every field is a literal compile-time constant, inlined into readers until
 * they are recompiled.
 */
package com.welrivo;

public final class ViewIds {
    /**
     * Accordion through ZoomOut, together with visible, invisible, oval, rect and the rest of the
     * first group, fill 2131427328 to 2131427356 without repeats.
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
    public static final int ZoomIn = 2131427343;
    /**
     * ZoomOut (2131427345) is one above ZoomOutSlide (2131427344) though declared first. Sorting
     * these fields by name does not sort them by value.
     */
    public static final int ZoomOut = 2131427345;
    public static final int ZoomOutSlide = 2131427344;
    /**
     * action_settings holds the highest value here, 2131427803, and differs from
     * StringIds.action_settings (2131296257).
     */
    public static final int action_settings = 2131427803;
    public static final int btnCancel = 2131427388;
    public static final int btnConfirmCancel = 2131427371;
    public static final int btnConfirmOk = 2131427370;
    /**
     * The date controls form one run: btnUpYear 2131427505, etYear …506, btnDownYear …507, then
     * the Month trio at …508 to …510 and the Day trio at …511 to …513.
     */
    public static final int btnDownDay = 2131427513;
    public static final int btnDownMonth = 2131427510;
    public static final int btnDownYear = 2131427507;
    public static final int btnOk = 2131427502;
    public static final int btnUpDay = 2131427511;
    public static final int btnUpMonth = 2131427508;
    public static final int btnUpYear = 2131427505;
    /**
     * The six btn_ counters occupy 2131427593 to 2131427598. NumberOfOnlineUsers is the lowest and
     * AllInfo the highest.
     */
    public static final int btn_AcceptedAuthenticationPerSecond = 2131427596;
    public static final int btn_AllInfo = 2131427598;
    public static final int btn_AuthenticationTriesPerSecond = 2131427595;
    public static final int btn_DataUsageMbPerSecond = 2131427594;
    public static final int btn_NumberOfOnlineUsers = 2131427593;
    public static final int btn_TotalRequestsPerSecond = 2131427597;
    public static final int clickRemove = 2131427348;
    public static final int custom_indicator = 2131427591;
    public static final int custom_indicator2 = 2131427592;
    public static final int custom_toast_root = 2131427489;
    public static final int daimajia_indicator_wrapper = 2131427605;
    public static final int daimajia_slider_image = 2131427635;
    public static final int daimajia_slider_viewpager = 2131427668;
    /**
     * day here is 2131427492 and StringIds.day is 2131296287. Keep the class qualifier so the
     * intended one is used.
     */
    public static final int day = 2131427492;
    /**
     * The six default_*_indicator positions span 2131427669 to 2131427674. center_bottom is the
     * lowest and center_top_left the highest.
     */
    public static final int default_bottom_left_indicator = 2131427671;
    public static final int default_bottom_right_indicator = 2131427670;
    public static final int default_center_bottom_indicator = 2131427669;
    public static final int default_center_top_indicator = 2131427672;
    public static final int default_center_top_left_indicator = 2131427674;
    public static final int default_center_top_right_indicator = 2131427673;
    public static final int description = 2131427638;
    public static final int description_layout = 2131427637;
    public static final int etDay = 2131427512;
    public static final int etMonth = 2131427509;
    public static final int etText = 2131427372;
    public static final int etYear = 2131427506;
    public static final int flingRemove = 2131427349;
    public static final int fullscreen = 2131427604;
    public static final int hour = 2131427493;
    public static final int image = 2131427490;
    /**
     * invisible is 2131427329, one above visible (2131427328), the lowest value in the class.
     */
    public static final int invisible = 2131427329;
    public static final int ivIcon = 2131427607;
    public static final int ivImage = 2131427455;
    public static final int ivPageBack = 2131427377;
    public static final int ivPageNext = 2131427376;
    public static final int lblConfirmHeader = 2131427365;
    public static final int lblConfirmText = 2131427366;
    /**
     * lblHead (2131427515) and lblhead (2131427524) differ only in letter case. Java names are
     * case-sensitive, so they are two fields with two different ids.
     */
    public static final int lblHead = 2131427515;
    public static final int lblMessage = 2131427526;
    public static final int lblContent = 2131427606;
    public static final int lblItemPath = 2131427522;
    public static final int lblhead = 2131427524;
    public static final int lblpath = 2131427520;
    public static final int ll = 2131427514;
    public static final int llCalls = 2131427503;
    public static final int llConfirm = 2131427364;
    public static final int llDate = 2131427504;
    public static final int llDialogFileExplorer = 2131427519;
    public static final int llProgress = 2131427523;
    public static final int llSplash = 2131427675;
    public static final int loading_bar = 2131427636;
    public static final int lvFileExplorer = 2131427521;
    public static final int lvListView = 2131427608;
    public static final int mins = 2131427494;
    public static final int none = 2131427353;
    public static final int oval = 2131427346;
    /**
     * onDown is 2131427350, onMove 2131427351 and onLongPress 2131427352, so the values do not
     * follow the declared order of onDown, onLongPress, onMove.
     */
    public static final int onDown = 2131427350;
    public static final int onLongPress = 2131427352;
    public static final int onMove = 2131427351;
    public static final int pager = 2131427375;
    /**
     * progressBar1 (2131427525) directly follows llProgress (2131427523) and lblhead (2131427524)
     * in value.
     */
    public static final int progressBar1 = 2131427525;
    public static final int rect = 2131427347;
    public static final int slider = 2131427590;
    public static final int text = 2131427491;
    public static final int time2_monthday = 2131427747;
    public static final int tvNotifyHead = 2131427488;
    public static final int tvPageText = 2131427378;
    public static final int tvPageTitle = 2131427379;
    public static final int tvSimple = 2131427609;
    public static final int tvTitle = 2131427413;
    public static final int visible = 2131427328;
    public static final int wrapper_buttons = 2131427588;
    public static final int wrapper_text = 2131427589;
    /**
     * x, y and z are 2131427354, 2131427355 and 2131427356. They are consecutive in value even
     * though wv fields are declared between them.
     */
    public static final int x = 2131427354;
    /**
     * The wheel fields run in reverse of their declaration: wvYear 2131427516, wvMonth 2131427517,
     * wvDay 2131427518.
     */
    public static final int wvDay = 2131427518;
    public static final int wvMonth = 2131427517;
    public static final int wvYear = 2131427516;
    public static final int y = 2131427355;
    public static final int z = 2131427356;
}
