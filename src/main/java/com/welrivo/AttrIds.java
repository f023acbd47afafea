/*
 * Declares 66 attribute id constants, each a literal that javac inlines into readers, so edits
 * need a rebuild of every user. Together the values fill 2130771968 through 2130772033 exactly
 * once each, so no two fields share an id. Declaration order does not follow the numbers:
 * PagerIndicatorStyle (2130771995) comes before SliderStyle (2130771994). Code that walks fields
 * by reflection or by source order must not assume sorted values.
 */
package com.welrivo;

public final class AttrIds {
    /**
     * PagerIndicatorStyle is one above SliderStyle even though it is declared first.
     */
    public static final int PagerIndicatorStyle = 2130771995;
    public static final int SliderStyle = 2130771994;
    public static final int auto_cycle = 2130771969;
    public static final int border_color = 2130772007;
    public static final int border_overlay = 2130772008;
    public static final int border_width = 2130772006;
    public static final int click_remove_id = 2130772025;
    public static final int collapsed_height = 2130772009;
    public static final int drag_enabled = 2130772019;
    public static final int drag_handle_id = 2130772023;
    public static final int drag_scroll_start = 2130772010;
    public static final int drag_start_mode = 2130772022;
    public static final int drop_animation_duration = 2130772018;
    public static final int fling_handle_id = 2130772024;
    public static final int flipDrawable = 2130772029;
    public static final int flipDuration = 2130772030;
    public static final int flipInterpolator = 2130772031;
    public static final int flipRotations = 2130772032;
    public static final int float_alpha = 2130772015;
    public static final int float_background_color = 2130772012;
    /**
     * indicator_visibility holds 2130771968, the lowest value in the class. auto_cycle follows at
     * 2130771969 and pager_animation at 2130771970.
     */
    public static final int indicator_visibility = 2130771968;
    public static final int isAnimated = 2130772027;
    public static final int isFlipped = 2130772028;
    /**
     * The ten matProg_ fields occupy 2130771996 through 2130772005 between them. Alphabetical
     * declaration puts barColor (…997) ahead of progressIndeterminate (…996).
     */
    public static final int matProg_barColor = 2130771997;
    public static final int matProg_barSpinCycleTime = 2130772001;
    public static final int matProg_barWidth = 2130772004;
    public static final int matProg_circleRadius = 2130772002;
    public static final int matProg_fillRadius = 2130772003;
    public static final int matProg_linearProgress = 2130772005;
    public static final int matProg_progressIndeterminate = 2130771996;
    public static final int matProg_rimColor = 2130771998;
    public static final int matProg_rimWidth = 2130771999;
    public static final int matProg_spinSpeed = 2130772000;
    public static final int max_drag_scroll_speed = 2130772011;
    /**
     * The four plain padding fields use 2130771982 to 2130771985, in the order left, right, top,
     * bottom rather than the declared bottom, left, right, top.
     */
    public static final int padding_bottom = 2130771985;
    public static final int padding_left = 2130771982;
    public static final int padding_right = 2130771983;
    public static final int padding_top = 2130771984;
    public static final int pager_animation = 2130771970;
    public static final int pager_animation_span = 2130771971;
    public static final int remove_animation_duration = 2130772017;
    public static final int remove_enabled = 2130772021;
    public static final int remove_mode = 2130772013;
    public static final int reverseRotation = 2130772033;
    /**
     * selected_color (2130771974) and unselected_color (2130771975) are adjacent. Each is a
     * separate literal, so that adjacency holds only while both literals stay as written.
     */
    public static final int selected_color = 2130771974;
    public static final int selected_drawable = 2130771976;
    public static final int selected_height = 2130771979;
    /**
     * The selected_padding fields span 2130771986–2130771989 and the unselected ones
     * 2130771990–2130771993. For example, selected_padding_left is 2130771986 and
     * unselected_padding_left is 2130771990, four apart. Nothing in the code enforces that gap.
     */
    public static final int selected_padding_bottom = 2130771989;
    public static final int selected_padding_left = 2130771986;
    public static final int selected_padding_right = 2130771987;
    public static final int selected_padding_top = 2130771988;
    public static final int selected_width = 2130771978;
    public static final int shape = 2130771973;
    public static final int slide_shuffle_speed = 2130772016;
    public static final int sort_enabled = 2130772020;
    public static final int track_drag_sort = 2130772014;
    public static final int unselected_color = 2130771975;
    public static final int unselected_drawable = 2130771977;
    public static final int unselected_height = 2130771981;
    public static final int unselected_padding_bottom = 2130771993;
    public static final int unselected_padding_left = 2130771990;
    public static final int unselected_padding_right = 2130771991;
    public static final int unselected_padding_top = 2130771992;
    public static final int unselected_width = 2130771980;
    public static final int use_default_controller = 2130772026;
    /**
     * visibility (2130771972) and indicator_visibility (2130771968) are different ids despite the
     * shared word, so one cannot stand in for the other.
     */
    public static final int visibility = 2130771972;
}
