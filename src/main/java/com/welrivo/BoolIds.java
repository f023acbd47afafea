/*
 * Three boolean-kind ids, 2131558400 to 2131558402 in declaration order, each a literal constant
 * that javac inlines into the classes that read it.
 */
package com.welrivo;

public final class BoolIds {
    public static final int default_fiv_isAnimated = 2131558400;
    public static final int default_fiv_isFlipped = 2131558401;
    public static final int default_fiv_isRotationReversed = 2131558402;
}
