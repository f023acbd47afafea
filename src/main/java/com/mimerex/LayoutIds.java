package com.mimerex;

/**
 * Layout resource IDs of the com.mimerex screens. Names that com.welrivo.LayoutIds also holds keep its numbers.
 */
public final class LayoutIds {
    public static final int ann_image_item = 2130903040;
    public static final int ann_signin_layout = 2130903041;
    public static final int ann_signup_layout = 2130903042;
    public static final int announcement_add = 2130903043;
    public static final int announcements_detail = 2130903045;
    public static final int bad_window = 2130903046;
    public static final int charter123_detail_item_lay = 2130903047;
    public static final int charter123_detail_lay = 2130903048;
    public static final int charter123_lay = 2130903049;
    public static final int charter123_lay_item = 2130903050;
    public static final int charter123_weather_lay = 2130903051;
    public static final int dialog_buy_confirm = 2130903052;
    public static final int dialog_forget_password = 2130903053;
    public static final int dress_up = 2130903054;
    public static final int fragment_main = 2130903055;
    public static final int fragment_main_none_scrollview = 2130903056;
    public static final int fullscreen_view = 2130903105;
    public static final int map_lay = 2130903057;
    public static final int ok_window = 2130903058;
    public static final int rss_detail = 2130903218;
    public static final int rss_item = 2130903217;
    public static final int rss_lay = 2130903216;
    public static final int store_detail = 2130903059;
    public static final int store_follow_item = 2130903060;
    public static final int store_item = 2130903061;
    public static final int store_item_simple = 2130903062;
    public static final int store_pay_preview_item = 2130903063;
    public static final int store_payment_pager = 2130903064;
    public static final int store_products_item = 2130903065;
    public static final int store_signin_layout = 2130903069;
    public static final int store_signup_layout = 2130903070;
    public static final int store_state = 2130903071;
    public static final int take_a_photo_form = 2130903072;
}
