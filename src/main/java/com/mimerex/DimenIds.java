package com.mimerex;

/**
 * Dimension resource IDs of the com.mimerex screens. Names that com.welrivo.DimenIds also holds keep its numbers.
 */
public final class DimenIds {
    public static final int tool_bar_height = 2131230745;
}
