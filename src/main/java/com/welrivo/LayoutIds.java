/*
 * Holds 34 layout id constants whose values strictly increase in declaration order, from
 * 2130903044 to 2130903179, with uneven steps. Every field is a literal compile-time constant, so
 * readers keep inlined copies until they are recompiled. Three names, page_in, page_out and
 * splash, also appear in AnimIds or DrawableIds with different numbers, so those must be qualified
 * by class.
 */
package com.welrivo;

public final class LayoutIds {
    /**
     * albume_pager at 2130903044 is the lowest value here, and wheel_text_item at 2130903179 is
     * the highest.
     */
    public static final int albume_pager = 2130903044;
    public static final int custom_notification_layout = 2130903066;
    public static final int custom_toast = 2130903067;
    public static final int date_time_wheel = 2130903068;
    public static final int dialog_call = 2130903075;
    public static final int dialog_confirm = 2130903076;
    public static final int dialog_date = 2130903079;
    /**
     * dialog_date (2130903079) and dialog_date_layout (2130903080) are adjacent but separate ids.
     * Swapping them compiles and then names the other entry.
     */
    public static final int dialog_date_layout = 2130903080;
    public static final int dialog_edit_text = 2130903081;
    public static final int dialog_file_explorer = 2130903082;
    public static final int dialog_file_explorer_row = 2130903083;
    public static final int dialog_message = 2130903085;
    public static final int dialog_message_and_image = 2130903086;
    public static final int dialog_progress0 = 2130903087;
    public static final int dialog_wait = 2130903095;
    public static final int fragment_menu = 2130903103;
    public static final int fullscreen_image_slider = 2130903104;
    public static final int fullscreen_view = 2130903105;
    public static final int gallery_layout = 2130903106;
    public static final int image_animation_gallery = 2130903112;
    public static final int indicator_layout = 2130903113;
    public static final int layout_content = 2130903114;
    public static final int layout_dial = 2130903115;
    public static final int layout_listview = 2130903116;
    public static final int layout_message = 2130903117;
    public static final int layout_simple_adapter = 2130903118;
    /**
     * page_in here is 2130903124, while AnimIds.page_in is 2130968592. The same holds for page_out
     * (2130903125 here versus 2130968593).
     */
    public static final int page_in = 2130903124;
    public static final int page_out = 2130903125;
    public static final int render_type_default = 2130903135;
    public static final int render_type_text = 2130903136;
    public static final int slider_layout = 2130903147;
    /**
     * splash here is 2130903149 and DrawableIds.splash is 2130837569.
     */
    public static final int splash = 2130903149;
    public static final int time2_day = 2130903170;
    public static final int wheel_text_item = 2130903179;
}
