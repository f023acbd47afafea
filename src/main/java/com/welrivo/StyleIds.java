/*
 * Holds twelve style id constants filling 2131361792 through 2131361803 once each, declared out of
 * numeric order. Each is a literal that javac inlines into readers, so changing one needs every
 * user rebuilt.
 */
package com.welrivo;

public final class StyleIds {
    /**
     * The three AndroidImageSlider styles are 2131361795 to 2131361797. Corner_Oval_Orange is the
     * lowest of them even though it is declared second.
     */
    public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131361796;
    public static final int AndroidImageSlider_Corner_Oval_Orange = 2131361795;
    public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131361797;
    /**
     * AppBaseTheme holds 2131361792, the class's lowest value.
     */
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int DashboardButton = 2131361794;
    public static final int MenuFragmentStyle = 2131361798;
    public static final int PauseDialog = 2131361801;
    public static final int PauseDialogAnimation = 2131361802;
    public static final int TextView = 2131361799;
    public static final int TextView_DefaultStyle = 2131361800;
    public static final int myDialogBackgroundStyle = 2131361803;
}
