/*
 * Shared string names for subtitle style options, such as animation, space, duration and Bluetooth
 * sharing, and for animations such as the fade-in and shake variants.
 */
package com.mimerex.subtitle;

public final class StyleKeys
{

    public static String shareAsBluetoothKey = "shareAsBluetooth";
    public static String animationKey        = "animation";
    public static String animationNameKey    = "animationName";
    public static String spaceKey            = "space";
    public static String durationKey         = "duration";

    public static String fadeInLeftKey       = "fadeInLeft";
    public static String fadeInBottomKey     = "fadeInBottom";
    public static String fadeInKey           = "fadeIn";
    public static String shakeLeftRightKey   = "shakeLeftRight";

    public static String shakeTopDownKey     = "shakeTopDown";

    /**
     * Unlike the names above, this value is final and typed as Object.
     */
    public static final Object directionLeft = "left";

}
