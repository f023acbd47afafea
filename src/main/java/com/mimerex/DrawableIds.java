package com.mimerex;

/**
 * Drawable resource IDs of the com.mimerex screens. Names that com.welrivo.DrawableIds also holds keep its numbers.
 */
public final class DrawableIds {
    public static final int drawer_shadow_bg = 2130837505;
    public static final int ic_drawer = 2130837506;
    public static final int online_image_bg = 2130837507;
    public static final int rss = 2130837509;
}
