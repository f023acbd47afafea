/*
 * Static helpers for the subtitle code: reading text from a cache folder on storage or from app
 * assets, decoding the byte format readStream expects, JSON getters that do not throw, index
 * searches for line wrapping, a login check and URL encoding. Several readers first try a file
 * under getCacheDir and fall back to the asset of the same name, and isSpecialLocale decides which
 * reader they use. getCacheDir works out its folder once and keeps it in a static field shared by
 * every caller.
 */
package com.mimerex.subtitle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mimerex.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.image.ImageUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.storage.StorageUtils;
import com.welrivo.utils.string.StringUtils;

public final class SubtitleUtils
{
    /**
     * Maps a signed byte to 0..255, e.g. -1 becomes 255.
     */
    private static int unsignedByte(byte value)
    {
        int result = value;
        result = result < 0 ? result + 256 : result;
        return result;
    }

    // finds the index just after the last space or line break at or before start
    public static int findLineStart(String text, int start)
    {
        // Scans backwards from start itself, which must be below the length. For "ab cd" and start
        // 4, the space at 2 gives 3, and text with no break gives 0.
        for(int i = start; i >= 0; --i)
        {
            char c = text.charAt(i);
            if(c == ' ' || c == '\r' || c == '\n')
            {
                return i + 1;
            }
        }
        return 0;
    }

    // finds the next line break, or the space reached after skipping margin spaces
    public static int findLineEnd(String text, int start, int margin)
    {
        final int length = text.length();
        char c;
        for(int i = start; i < length; ++i)
        {
            c = text.charAt(i);
            // While margin is positive, each space passes and uses up one of it. For "a b c d"
            // from 0 with margin 1 the result is 3, the second space. A line break ends the scan
            // whatever the margin.
            if(c == ' ')
            {
                if(margin <= 0)
                {
                    return i;
                }
                else
                    margin--;
            }
            if(c == '\r' || c == '\n')
            {
                return i;
            }
        }
        return length;
    }

    public static Bitmap loadBitmap(String name, Context ctx)
    {
        // Uses a cached copy under getCacheDir if one exists, else the asset. A null or empty name
        // gives null.
        if(name != null && name.length() > 0)
        {
            File localFile = new File(getCacheDir(ctx) + name);
            if(localFile.exists())
                return ImageUtils.decodeFile(localFile.getPath());
            else
                return ImageUtils.loadBitmap(name, ctx, ctx.getAssets());
        }
        else
            return null;
    }

    /**
     * If the cached file exists it is decoded by readStream. An IOException while reading is
     * printed and the asset is tried, but a file that fails to open gives null.
     */
    private static String readFileOrAsset(Context ctx, String name)
    {
        File file = new File(getCacheDir(ctx) + name);
        if(file.exists())
        {
            String text = null;
            FileInputStream fin = null;
            try
            {
                fin = new FileInputStream(file.getPath());
                return readStream(fin);
            }
            catch(FileNotFoundException e)
            {
                return text;
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return readAsset(ctx, name);
    }

    /**
     * Decodes 16-bit little-endian units, flipping each unit's lowest bit, while a countdown drops
     * units from the output. The first unit only seeds the countdown with its flipped value mod
     * 43, with 0 made 1. After that, each unit lowers the countdown, and when it drops below zero
     * that unit is left out and its own flipped value mod 43 starts the next countdown. So a
     * countdown of 2 keeps two units and drops the third. The stream is closed at the end.
     */
    public final static String readStream(InputStream in) throws IOException
    {
        int count = 0;
        int code = 0;
        boolean first = true;
        byte[] buffer = new byte[8]; // must be an even number
        StringBuffer sBuff = new StringBuffer();

        // Units are taken two bytes at a time and buffer[i + 1] is read, so each read is expected
        // to return an even count.
        while((count = in.read(buffer)) != -1)
        {
            int start = 0;

            // ---------- the first two bytes seed the skip counter ---------- //
            if(first)
            {
                // buffer[1] is the high byte, e.g. bytes 5 and 0 give 5, which is flipped to 4, so
                // the countdown starts at 4.
                int c = (char) (unsignedByte(buffer[1]) * 256 + unsignedByte(buffer[0]));

                if(c % 2 == 0)
                    c++;
                else
                    c--;

                int modCount = c % 43;

                modCount = modCount == 0 ? 1 : modCount;
                code = modCount;

                start = 2;

                first = false;
            }
            // --------------------------------------------------------------- //

            for(int i = start; i < count; i += 2)
            {
                int c = unsignedByte(buffer[i + 1]) * 256 + unsignedByte(buffer[i]);
                // Even values go up by one and odd values down by one, so 4 becomes 5 and 5
                // becomes 4.
                if(c % 2 == 0)
                    c++;
                else
                    c--;

                code--;
                if(code < 0)
                {
                    code = c % 43;
                    code = code == 0 ? 1 : code;
                }
                else
                    sBuff.append((char) c);
            }
        }
        in.close();
        return sBuff.toString();
    }

    /**
     * Returns defaultValue for a null object or for any JSONException, such as a missing key.
     */
    public static String optString(JSONObject jsonObj,String key, String defaultValue)
    {
        if(jsonObj != null)
        {
            try
            {
                return jsonObj.getString(key);
            }
            catch(final JSONException e)
            {
            }
        }
        return defaultValue;
    }

    /**
     * Returns null instead of throwing when key is absent or not an array.
     */
    public static JSONArray optJSONArray(JSONObject jsonObj, String key)
    {
        JSONArray jsonArr = null;
        try
        {
            jsonArr = jsonObj.getJSONArray(key);
        }
        catch(final JSONException e)
        {
        }
        return jsonArr;
    }

    /**
     * Writes text to the file at path on a new thread.
     */
    public static void writeInBackground(String path, String text)
    {
        new Thread(new AsyncStore(text, path)).start();
    }

    private static boolean isAsciiLetter(int i)
    {
        // 97..122 are the ASCII codes of 'a'..'z' and 65..90 those of 'A'..'Z'.
        return (i >= 97 && i <= 122) || (i >= 65 && i <= 90);
    }

    /**
     * Counts the user as logged in when a non-empty "password" preference is stored. Otherwise it
     * can post the not-logged-in dialog to the UI thread, and it returns false without waiting for
     * that dialog.
     */
    public static boolean checkLogin(Activity activity, boolean displayMsg)
    {
        AppPreferences appPr = new AppPreferences(activity);

        String password = appPr.getString("password");

        if(password != null && password.length() > 0)
        {
            return true;
        }
        else
        {

            if(displayMsg)
                activity.runOnUiThread(new LoginPromptRunnable(activity));

            return false;
        }

    }

    public static boolean isSpecialLocale(Context ctx)
    {
        // True only when the string resource StringIds.ed reads exactly "11". This choice switches
        // readText, readTextFile and readAssetText to the StorageUtils readers instead of
        // readStream decoding.
        return ctx.getResources().getString(StringIds.ed).compareTo("11") == 0;
    }

    public static boolean isHttpUrl(String url)
    {
        if(url != null && url.startsWith("http://"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Set once by getCacheDir and shared by all callers. It ends with a slash, so names are
     * appended directly.
     */
    private static String cacheDir;

    public static String getCacheDir(Context context)
    {

        // Built on first use, creating the folder if needed. Later calls return the stored path
        // even when a different context is passed.
        if(cacheDir == null || cacheDir.length() <= 0)
        {
            cacheDir = StorageUtils.getStoragePath(context) + ScreenUtils.getFolderName(context) + "/";

            File f = new File(cacheDir);

            if(!f.exists())
                f.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Decodes the asset with readStream, and any IOException, including a missing asset, gives
     * null.
     */
    private static String readAsset(Context ctx, String name)
    {
        String str = null;
        try
        {
            str = SubtitleUtils.readStream(ctx.getAssets().open(name));
        }
        catch(IOException e)
        {
        }
        return str;
    }

    public static String encodeUrl(String str)
    {
        try
        {
            // Normalizes the text and then form-encodes it as UTF-8, so spaces become '+'. The
            // fallback returns the normalized text unencoded.
            return URLEncoder.encode(StringUtils.normalize(str), "utf-8");
        }
        catch(UnsupportedEncodingException e)
        {
            return StringUtils.normalize(str);
        }
    }

    /**
     * Returns null instead of throwing when key is absent or not an object.
     */
    public static JSONObject optJSONObject(JSONObject jObj, String key)
    {
        JSONObject jsonObj = null;
        try
        {
            jsonObj = jObj.getJSONObject(key);
        }
        catch(final JSONException e)
        {
        }
        return jsonObj;
    }

    public static String readText(String name, Context ctx)
    {
        // Both branches try the cached file first and fall back to the asset. Only the reader
        // differs: StorageUtils for the special locale and readStream decoding otherwise.
        if(isSpecialLocale(ctx))
        {
            File file = new File(getCacheDir(ctx) + name);
            if(file.exists())
                return StorageUtils.readFile(file.getPath());
            else
                return StorageUtils.readAsset(name, ctx.getAssets());

        }
        else
        {
            return readFileOrAsset(ctx, name);
        }
    }

    public static String readTextFile(String name, Context ctx)
    {
        String text = null;
        // Reads only the cached file, with no asset fallback. In the readStream branch a missing
        // file gives null.
        if(isSpecialLocale(ctx))
        {
            text = StorageUtils.readFile(getCacheDir(ctx) + name);
        }
        else
        {
            FileInputStream fin = null;
            try
            {
                fin = new FileInputStream(getCacheDir(ctx) + name);
                text = readStream(fin);
            }
            catch(FileNotFoundException e)
            {
                return text;
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static boolean isValidWord(String text)
    {
        boolean result = false;

        if(text != null)
        {
            final int length = text.length();
            // Empty text and text starting with '.' are rejected before trimming, so " .a" is
            // judged after trimming and passes, while ".a" fails.
            if(length <= 0 || (text.charAt(0) == '.'))
            {
                return false;
            }

            text = text.trim();

            final int trimmedLength = text.length();

            // The first trimmed character must be at most 255, and then the text counts as a word
            // if any of its first four characters is an ASCII letter, e.g. "12a" passes and
            // "1234x" fails.
            if(trimmedLength > 0 && text.charAt(0) <= 255)
            {
                if(isAsciiLetter(text.charAt(0)))
                    result = true;
                else if(trimmedLength > 1 && isAsciiLetter(text.charAt(1)))
                    result = true;
                else if(trimmedLength > 2 && isAsciiLetter(text.charAt(2)))
                    result = true;
                else if(trimmedLength > 3 && isAsciiLetter(text.charAt(3)))
                    result = true;
            }
        }

        return result;
    }

    /**
     * Reads only the asset and never the cached file, and the reader depends on isSpecialLocale as
     * in readText.
     */
    public static String readAssetText(String name, Context ctx)
    {
        if(isSpecialLocale(ctx))
        {
            return StorageUtils.readAsset(name, ctx.getAssets());
        }
        else
        {
            return readAsset(ctx, name);
        }

    }

}
