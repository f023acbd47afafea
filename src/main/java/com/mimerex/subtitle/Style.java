/*
 * Parses one style object from JSON into string fields, then prepare turns the size strings into
 * int fields so drawing code reads numbers. Width alone is parsed again on each getWidth call. The
 * drawable builders turn a style, or bare colours and radii, into StateListDrawable or
 * GradientDrawable backgrounds. parseColor and parseInt give every malformed value a fallback
 * rather than throwing.
 */
package com.mimerex.subtitle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.json.JSONObject;

/**
 * One named look from style.lib: sizes, margins, colours, font and background images. Sizes are
 * strings as in the JSON; a width ending in "%" is a share of the parent.
 */
public class Style implements Cloneable
{
    public String name;
    public String direction           = "";
    public String sizing;
    /**
     * Starts as the text "null", which isName treats as absent, so a style whose JSON has no image
     * key has no image.
     */
    public String backgroundImage     = "null";
    public String pressBackgroundImage = "null";
    public String align               = "";
    public String vAlign              = "";
    public String width               = "";
    public String height              = "";
    public String marginLeft          = "";
    public String marginTop           = "";
    public String marginRight         = "";
    public String marginBottom        = "";
    public String padding             = "";
    public String borderRadius        = "";
    public String fontFamily          = "";
    /**
     * Stays 0, which is Color.TRANSPARENT, when the JSON gives no usable colour.
     */
    public int    backgroundColor;
    public int    textColor           = Color.BLACK;
    public int    borderWidth;
    public int    fontSize;

    // numbers read from the strings above by prepare
    public int    marginLeftValue, marginTopValue, marginRightValue, marginBottomValue, paddingValue, heightValue, radiusValue;

    public Style()
    {
    }

    public Style(JSONObject json)
    {
        // optString with a fallback keeps the field's initial value when a key is missing; for
        // example, no "direction" key leaves direction as it was initialised.
        name = json.optString("name", null);
        direction = json.optString("direction", direction);
        sizing = json.optString("sizing", null);
        backgroundImage = json.optString("backgroungImage", backgroundImage);
        pressBackgroundImage = json.optString("pressBackgroungImage", pressBackgroundImage);
        align = json.optString("align", align);
        vAlign = json.optString("vAlign", vAlign);
        width = json.optString("width", width);
        height = json.optString("height", height);
        marginLeft = json.optString("marginLeft", marginLeft);
        marginTop = json.optString("marginTop", marginTop);
        marginRight = json.optString("marginRight", marginRight);
        marginBottom = json.optString("marginBottom", marginBottom);
        padding = json.optString("padding", padding);
        borderRadius = json.optString("borderRadius", borderRadius);
        fontFamily = json.optString("fontFamily", fontFamily);
        // A missing or unparseable colour keeps the field's default: a transparent background and
        // black text.
        backgroundColor = parseColor(json.optString("backgroundColor", ""), backgroundColor);
        textColor = parseColor(json.optString("textColor", ""), textColor);
        // Both go through parseInt, so "2px" gives 2 and a missing key gives 0. Note that the JSON
        // key for fontSize is "textSize".
        borderWidth = parseInt(json.optString("borderWidth", ""), 0);
        fontSize = parseInt(json.optString("textSize", ""), 0);
        // Must run last, after every size string is set, or the int fields would hold zeros.
        prepare();
    }

    /**
     * The byte only marks a style read straight from a page's JSON rather than from style.lib.
     */
    public Style(JSONObject json, byte raw)
    {
        this(json);
    }

    /**
     * Reads the number in each size string, so that a change to a field takes effect.
     */
    public void prepare()
    {
        // An unparseable string gives 0: marginTop "12dp" gives 12, and "auto" gives 0.
        marginLeftValue = parseInt(marginLeft, 0);
        marginTopValue = parseInt(marginTop, 0);
        marginRightValue = parseInt(marginRight, 0);
        marginBottomValue = parseInt(marginBottom, 0);
        paddingValue = parseInt(padding, 0);
        heightValue = parseInt(height, 0);
        radiusValue = parseInt(borderRadius, 0);
    }

    public Style copy()
    {
        try
        {
            // A shallow clone is enough, because every field is a primitive or an immutable
            // String, so changing a copy never touches the original.
            return (Style) clone();
        }
        catch(CloneNotSupportedException e)
        {
            // Style implements Cloneable, so this branch cannot be reached.
            throw new AssertionError(e);
        }
    }

    /**
     * The width as a percentage: "40%" and "40" give 40, no width gives 100.
     */
    public int getWidth()
    {
        return parseInt(width, 100);
    }

    public void setWidth(String width)
    {
        // No prepare call is needed afterwards, because getWidth parses width on every call.
        this.width = width;
    }

    public boolean hasImage()
    {
        return isName(backgroundImage);
    }

    public Typeface getTextStyle(Context context)
    {
        if(isName(fontFamily))
        {
            try
            {
                // Any failure here, such as a missing font asset, falls through to
                // Typeface.DEFAULT.
                return Typeface.createFromAsset(context.getAssets(), fontFamily);
            }
            catch(Exception e)
            {
            }
        }
        return Typeface.DEFAULT;
    }

    public Bitmap getBackgroundBitmap(Context context)
    {
        return isName(backgroundImage) ? SubtitleUtils.loadBitmap(backgroundImage, context) : null;
    }

    public Bitmap getPressBitmap(Context context)
    {
        return isName(pressBackgroundImage) ? SubtitleUtils.loadBitmap(pressBackgroundImage, context) : null;
    }

    /**
     * The background images, the pressed one while pressed; without an image, the background
     * colour with the style's corner radius.
     */
    public Drawable createDrawable(Context context)
    {
        Bitmap normal = getBackgroundBitmap(context);
        if(normal == null)
        {
            // No image: the same colour serves both states, so pressing shows no change, and
            // textColor becomes the border colour at borderWidth.
            return createRoundDrawable(backgroundColor, backgroundColor, radiusValue, textColor, borderWidth);
        }
        StateListDrawable drawable = new StateListDrawable();
        Bitmap pressed = getPressBitmap(context);
        // The pressed state goes in before the empty catch-all because StateListDrawable uses the
        // first entry whose states match. In the other order, the pressed image would never show.
        if(pressed != null)
            drawable.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(context.getResources(), pressed));
        drawable.addState(new int[0], new BitmapDrawable(context.getResources(), normal));
        return drawable;
    }

    /**
     * A rectangle of one colour with its four corners rounded by the given radii (top left, top
     * right, bottom right, bottom left) and a border of that colour.
     */
    public static Drawable createBackground(int color, float borderWidth, int topLeft, int topRight, int bottomRight, int bottomLeft)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // GradientDrawable takes an x and a y radius per corner in the order top left, top right,
        // bottom right, bottom left, hence each value twice. For example, (8, 8, 0, 0) rounds only
        // the top corners.
        drawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
        // The border uses the fill colour, and its width is truncated: 2.7 gives 2.
        drawable.setStroke((int) borderWidth, color);
        return drawable;
    }

    /**
     * A border of borderWidth in color with its four corners rounded by the given radii, and
     * nothing drawn inside, so text of that colour shows.
     */
    public static Drawable createBackground(int color, int borderWidth, int topLeft, int topRight, int bottomRight, int bottomLeft)
    {
        GradientDrawable drawable = new GradientDrawable();
        // The fill is transparent, so only the stroke is drawn.
        drawable.setColor(Color.TRANSPARENT);
        drawable.setCornerRadii(new float[] { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft });
        drawable.setStroke(borderWidth, color);
        return drawable;
    }

    /**
     * A rounded rectangle in color, pressedColor while pressed, with a border.
     */
    public static Drawable createRoundDrawable(int color, int pressedColor, int radius, int borderColor, int borderWidth)
    {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed state first, for the same first-match reason as in createDrawable.
        drawable.addState(new int[] { android.R.attr.state_pressed }, roundRect(pressedColor, radius, borderColor, borderWidth));
        drawable.addState(new int[0], roundRect(color, radius, borderColor, borderWidth));
        return drawable;
    }

    public static Drawable createDrawable(int radius, int color, Context context)
    {
        return roundRect(color, radius, color, 0);
    }

    private static GradientDrawable roundRect(int color, int radius, int borderColor, int borderWidth)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    /**
     * Text colour: pressedColor while pressed or selected, color otherwise.
     */
    public static ColorStateList stateColor(int color, int pressedColor)
    {
        // ColorStateList also takes the first matching spec, so the empty spec, which matches any
        // state, must come last.
        return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, { android.R.attr.state_selected }, {} }, new int[] { pressedColor, pressedColor, color });
    }

    /**
     * "#rrggbb", "#aarrggbb" or a colour name; anything else gives defaultColor.
     */
    public static int parseColor(String color, int defaultColor)
    {
        try
        {
            return Color.parseColor(color);
        }
        catch(Exception e)
        {
            return defaultColor;
        }
    }

    /**
     * The leading number of a size string: "40%" and "40" give 40.
     */
    static int parseInt(String value, int defaultValue)
    {
        if(value == null)
            return defaultValue;
        int end = 0;
        // Scans digits from the start and lets a minus sign through only at index 0: "40%" stops
        // at '%' giving "40", "-5px" gives "-5", and "4.5" gives "4".
        while(end < value.length() && (Character.isDigit(value.charAt(end)) || (end == 0 && value.charAt(0) == '-')))
            end++;
        try
        {
            // An empty prefix (no leading digit, or a lone "-") and a number too large for an int
            // both throw NumberFormatException and so return defaultValue.
            return Integer.parseInt(value.substring(0, end));
        }
        catch(NumberFormatException e)
        {
            return defaultValue;
        }
    }

    private static boolean isName(String value)
    {
        // The text "null" counts as absent, matching the image fields' initial value.
        return value != null && value.length() > 0 && !value.equals("null");
    }
}
