/*
 * Two integer-kind id constants, 2131623936 and 2131623937, inlined by javac wherever they are
 * read.
 */
package com.welrivo;

public final class IntegerIds {
    public static final int default_fiv_duration = 2131623936;
    public static final int default_fiv_rotations = 2131623937;
}
