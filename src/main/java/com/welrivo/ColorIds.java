/*
 * Lists 33 colour id constants whose values fill 2131492864 through 2131492896 exactly once each.
 * No two fields are equal, but the declaration order is not numeric: date_text_color (2131492892)
 * is declared first, and the lowest value belongs to default_bg_color further down. Like every
 * static final int with a literal initializer, each value is copied into reading classes at
 * compile time, so those classes see a change here only after they are recompiled.
 */
package com.welrivo;

public final class ColorIds {
	public static final int date_text_color = 2131492892;
	public static final int daimajia_slide_bg = 2131492893;
	public static final int divider_color = 2131492896;
	/**
	 * default_bg_color holds 2131492864, the bottom of the class's range.
	 */
	public static final int default_bg_color = 2131492864;
	public static final int default_bg_gradiant_center = 2131492875;
	public static final int default_bg_gradiant_end = 2131492876;
	public static final int default_bg_gradiant_start = 2131492874;
	public static final int default_bg_progress_center = 2131492878;
	public static final int default_bg_progress_end = 2131492879;
	public static final int default_bg_progress_start = 2131492877;
	/**
	 * The non-pressed button gradient runs start 2131492887, center 2131492888, end 2131492889.
	 * The pressed trio occupies 2131492884–2131492886 in the same start, center, end order.
	 */
	public static final int default_button_gradiant_center = 2131492888;
	public static final int default_button_gradiant_end = 2131492889;
	public static final int default_button_gradiant_press_center = 2131492885;
	public static final int default_button_gradiant_press_end = 2131492886;
	public static final int default_button_gradiant_press_start = 2131492884;
	public static final int default_button_gradiant_start = 2131492887;
	public static final int default_button_stroke_color = 2131492869;
	public static final int default_button_text_color = 2131492872;
	public static final int default_button_text_color_black = 2131492873;
	public static final int default_divider_bg_color = 2131492865;
	public static final int default_edit_text_color = 2131492871;
	public static final int default_progress_color = 2131492882;
	public static final int default_progress_color_complete = 2131492883;
	public static final int default_progress_stroke_color = 2131492880;
	public static final int default_progress_text_color = 2131492881;
	public static final int default_stroke_color = 2131492868;
	public static final int default_text_color = 2131492870;
	public static final int head_textcolor = 2131492890;
	public static final int list_divider_bg_color = 2131492866;
	public static final int listview_text_color = 2131492891;
	public static final int menu_fragment_background = 2131492894;
	public static final int menu_item_background = 2131492895;
	/**
	 * transparent is 2131492867, an id like the others here. It is not a colour value itself.
	 */
	public static final int transparent = 2131492867;
}
