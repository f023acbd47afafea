/*
 * Keeps a single shared table of named subtitle styles, read as a JSON array from the style.lib
 * text when the instance is built. Each style's font size is scaled for the display as it is
 * loaded. After loading, a background thread calls prepare on every stored style. getStyle either
 * looks a name up in that table or, when the name holds a colon, parses it as an inline JSON
 * style.
 */
package com.mimerex.subtitle;

import com.mimerex.FirstPage;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.utils.screen.ScreenUtils;

@SuppressWarnings ("unchecked")
public final class StyleLibrary
{
    private JSONArray styleArray;
    private FirstPage page;

    // Maps style name to Style, and styles without a name are not stored. StyleLoader reads this
    // table on its own thread.
    Hashtable styles;

    private static StyleLibrary instance = null;

    // display scale applied to style font sizes
    private float               scale;

    private int                 screenWidth;

    // The page given on the first call is the one kept, and later calls ignore their argument.
    public static StyleLibrary getInstance(FirstPage page)
    {
        if(instance == null)
        {
            instance = new StyleLibrary(page);
        }
        return instance;
    }

    private StyleLibrary(FirstPage page)
    {
        styles = new Hashtable();

        this.page = page;

        load("style.lib", page);
    }

    // Sizes of zero or less become 15 first, and the result is the size times twice the display
    // scale, e.g. 15 at scale 1.5 becomes 45.
    private void applyScale(Style style)
    {
        if(style.fontSize <= 0)
            style.fontSize = 15;

        style.fontSize *= scale * 2;
    }

    public final Style getStyle(String name)
    {
        Style style = null;
        if(name != null)
        {
            if(name == null || name.length() > 0)
            {
                // A colon after the first character marks an inline JSON style. It gets its own
                // scaled and prepared Style that is not stored in the table, and JSON that fails
                // to parse gives null.
                if(name.indexOf(":") > 0)
                {
                    try
                    {
                        final JSONObject json = new JSONObject(name);
                        style = new Style(json);

                        applyScale(style);

                        style.prepare();
                    }
                    catch(final JSONException e)
                    {
                        style = null;
                    }
                }
                else
                {
                    // An unknown name gives null. The prepare call on null then throws and is
                    // swallowed, so the caller gets null.
                    style = (Style) styles.get(name);
                    try
                    {
                        style.prepare();
                    }
                    catch(Exception e)
                    {
                    }
                }
            }
        }
        return style;
    }

    public final void load(String path, FirstPage page)
    {
        String text = SubtitleUtils.readText(path, page);

        try
        {
            styleArray = new JSONArray(text);
        }
        catch(JSONException e)
        {
        }

        final int length = styleArray.length();

        // The page argument supplies the text and the width, but scale comes from the page kept in
        // the field. Both are read before the loop because applyScale uses scale.
        screenWidth = page.getScreenWidth();
        scale = ScreenUtils.getScale(this.page);

        JSONObject curStyleJsonObject = null;
        for(int i = 0; i < length; ++i)
        {
            try
            {
                curStyleJsonObject = styleArray.getJSONObject(i);
            }
            catch(final JSONException ee)
            {
            }

            if(curStyleJsonObject != null)
            {
                final Style value = new Style(curStyleJsonObject);

                applyScale(value);

                if(value.name != null)
                    styles.put(value.name, value);
            }
        }

        // Preparation runs off the calling thread, and getStyle prepares a looked-up style again
        // on its own caller's thread.
        new Thread(new StyleLoader(this)).start();
    }
}
