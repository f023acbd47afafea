package com.mimerex;

/**
 * Color resource IDs of the com.mimerex screens, not ARGB values. Names that com.welrivo.ColorIds also holds keep its numbers.
 */
public final class ColorIds {
    public static final int head_textcolor = 2131492890;
    public static final int scrim_color = 2131492897;
}
