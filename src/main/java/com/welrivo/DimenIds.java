/*
 * Holds 25 dimension id constants whose literal values fill 2131230720 through 2131230744 once
 * each, declared in an order that does not track the numbers. Readers receive inlined copies of
 * these values at compile time, so a renumbering here also needs a rebuild of the classes that use
 * them.
 */
package com.welrivo;

public final class DimenIds {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int confirm_line_space = 2131230741;
    public static final int default_button_corners_width = 2131230726;
    public static final int default_button_dialog_width = 2131230740;
    public static final int default_button_stroke_width = 2131230724;
    public static final int default_button_text_size = 2131230725;
    public static final int default_button_width = 2131230728;
    public static final int default_corners_width = 2131230727;
    /**
     * default_margin0 to default_margin3 are 2131230735 to 2131230738, one apart in suffix order.
     * Each is still a separate literal.
     */
    public static final int default_margin0 = 2131230735;
    public static final int default_margin1 = 2131230736;
    public static final int default_margin2 = 2131230737;
    public static final int default_margin3 = 2131230738;
    public static final int default_progress_width = 2131230739;
    public static final int default_stroke_width = 2131230722;
    public static final int default_text_size = 2131230723;
    public static final int default_wheel_text_size = 2131230743;
    public static final int delete_btn_width = 2131230742;
    public static final int divider_height = 2131230733;
    public static final int menu_item_padding = 2131230729;
    public static final int menu_text_size = 2131230734;
    public static final int message_dialog_scroll_height = 2131230744;
    public static final int text_right_padding = 2131230730;
    public static final int text_right_translation = 2131230731;
    /**
     * text_wrapper_right_margin at 2131230732 sits between text_right_translation (…731) and
     * divider_height (…733) numerically, though not in declaration order.
     */
    public static final int text_wrapper_right_margin = 2131230732;
}
