/*
 * Declares 25 drawable id constants whose values strictly increase in declaration order, from back
 * (2130837504) to wheel_val (2130837584). The steps between neighbours vary: back is 2130837504
 * but bg_tile is 2130837508. An id therefore cannot be worked out from a field's position, and
 * each must be read by name. Every value is a literal constant that javac inlines into its
 * readers.
 */
package com.welrivo;

public final class DrawableIds {
    public static final int back = 2130837504;
    public static final int bg_tile = 2130837508;
    public static final int btn_bg = 2130837516;
    public static final int btn_bg1 = 2130837517;
    public static final int btn_bg2 = 2130837518;
    public static final int btn_bg_colored = 2130837522;
    public static final int btn_bg_default = 2130837523;
    public static final int btn_bg_press = 2130837524;
    public static final int btn_dropdown = 2130837525;
    public static final int custom_progressbar = 2130837531;
    public static final int default_page_bg = 2130837533;
    public static final int default_progress_bg = 2130837535;
    /**
     * ic_launcher is 2130837546, between default_progress_bg (…535) and indicator_corner_bg
     * (…547).
     */
    public static final int ic_launcher = 2130837546;
    public static final int indicator_corner_bg = 2130837547;
    public static final int layout_bg = 2130837549;
    public static final int layout_message_bg_default = 2130837550;
    public static final int next = 2130837551;
    public static final int none_bitmap = 2130837552;
    public static final int simple_toast_1 = 2130837566;
    public static final int skype = 2130837567;
    /**
     * LayoutIds also has a splash field, at 2130903149. The two are distinct ids, so the class
     * name decides which one a caller gets.
     */
    public static final int splash = 2130837569;
    public static final int star = 2130837571;
    public static final int viber = 2130837582;
    public static final int wheel_bg = 2130837583;
    public static final int wheel_val = 2130837584;
}
