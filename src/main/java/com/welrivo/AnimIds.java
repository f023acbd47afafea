/*
 * Holds one int constant per named animation, and each one is set from a literal, so each is a
 * compile-time constant. javac copies the number itself into any class that reads the field, so a
 * changed value here reaches those classes only when they are recompiled. The values rise by one
 * or more with each field in declaration order, from 2130968576 to 2130968635. That band overlaps
 * no band used by the other id classes in this package, so an AnimIds value never equals an id
 * from them.
 */
package com.welrivo;

public final class AnimIds {
    /**
     * All values here differ, so any of these fields can share one switch as case labels. javac
     * would reject two case constants with the same number.
     */
    public static final int alpha_translate = 2130968576;
    public static final int blink = 2130968577;
    public static final int bounce = 2130968578;
    public static final int cycle_7 = 2130968579;
    public static final int default_in_left = 2130968580;
    public static final int default_out_right = 2130968581;
    public static final int fade = 2130968582;
    public static final int fade_in = 2130968583;
    public static final int fade_out = 2130968584;
    public static final int flip = 2130968585;
    public static final int left_rotate_in = 2130968586;
    public static final int left_rotate_in2 = 2130968587;
    public static final int left_rotate_out = 2130968588;
    public static final int left_rotate_out2 = 2130968589;
    public static final int move = 2130968590;
    public static final int my_scale_action = 2130968591;
    /**
     * The name page_in also exists in LayoutIds with 2130903124, a different value. A bare static
     * import of both would be ambiguous, so qualify it by class. Passing one where the other is
     * meant compiles but names a different entry.
     */
    public static final int page_in = 2130968592;
    /**
     * LayoutIds.page_out is 2130903125, so the same class qualification applies here as for
     * page_in.
     */
    public static final int page_out = 2130968593;
    public static final int push_search_top_in = 2130968594;
    public static final int push_search_top_out = 2130968595;
    public static final int quote_in = 2130968596;
    public static final int quote_out = 2130968597;
    /**
     * StringIds also declares rotate, as 2131296266. The two are unrelated numbers that share a
     * name.
     */
    public static final int rotate = 2130968598;
    public static final int rotate_in = 2130968599;
    public static final int rotate_in2 = 2130968600;
    public static final int rotate_out = 2130968601;
    public static final int rotate_out2 = 2130968602;
    public static final int scale_translate = 2130968603;
    public static final int scale_translate_step_2 = 2130968604;
    /**
     * Each value is its own literal and is not derived from its neighbours. Code must use the
     * field rather than compute an id by adding an offset to another one.
     */
    public static final int sequential = 2130968605;
    public static final int show_content_intro_btn = 2130968607;
    public static final int show_content_intro_btn2 = 2130968608;
    public static final int slide_down = 2130968609;
    public static final int slide_down_in = 2130968610;
    public static final int slide_down_out = 2130968611;
    public static final int slide_in_down = 2130968612;
    public static final int slide_in_from_left = 2130968613;
    public static final int slide_in_from_right = 2130968614;
    public static final int slide_in_left = 2130968615;
    public static final int slide_in_right = 2130968616;
    public static final int slide_in_up = 2130968617;
    public static final int slide_left_in = 2130968618;
    public static final int slide_out_down = 2130968619;
    public static final int slide_out_left = 2130968620;
    public static final int slide_out_to_left = 2130968621;
    public static final int slide_out_to_right = 2130968622;
    public static final int slide_out_up = 2130968623;
    public static final int slide_right_in = 2130968624;
    public static final int slide_up = 2130968625;
    public static final int toast_in_anim = 2130968628;
    public static final int together = 2130968629;
    public static final int up_rotate_in = 2130968630;
    public static final int up_rotate_in2 = 2130968631;
    public static final int up_rotate_out = 2130968632;
    public static final int up_rotate_out2 = 2130968633;
    /**
     * zoom_in at 2130968634 and zoom_out at 2130968635 are the last two values, and they close the
     * class's band.
     */
    public static final int zoom_in = 2130968634;
    public static final int zoom_out = 2130968635;
}
