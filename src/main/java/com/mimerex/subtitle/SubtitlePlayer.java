/*
 * Audio player that also reads a JSON subtitle file naming the audio file and a list of cue times.
 * While playing, it polls the playback position on a timer and reports the current cue index to a
 * listener. load fills the cue list, play starts a fresh timer, and pause and stop cancel it.
 * Players come either from create, which adds each new one to the shared players list, or from
 * getInstance, which keeps one shared player that has no listener.
 */
package com.mimerex.subtitle;

import android.app.Activity;

import com.mimerex.FirstPage;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubtitlePlayer extends AudioPlayer
{
    private static SubtitlePlayer instance     = null;

    /**
     * Cue times in load order. CueTicker searches the gaps between neighbouring cues, so it relies
     * on the times rising.
     */
    Vector                        cues         = new Vector();

    /**
     * Last position read by CueTicker, written on the timer thread.
     */
    int                           position;

    /**
     * Null for the getInstance player. CueTicker calls it on the timer thread, not the UI thread.
     */
    public CueListener            listener;

    private Timer                 timer;

    private SubtitlePlayer(Activity activity, CueListener cueListener)
    {
        super(activity);

        listener = cueListener;
    }

    public static AudioPlayer create(FirstPage firstPage, CueListener cueListener)
    {
        SubtitlePlayer subtitlePlayer = new SubtitlePlayer(firstPage, cueListener);

        players.addElement(subtitlePlayer);

        return subtitlePlayer;
    }

    public static SubtitlePlayer getInstance(Activity activity)
    {
        if(instance == null)
        {
            instance = new SubtitlePlayer(activity, null);
        }

        return instance;
    }

    /**
     * Stops and releases only the getInstance instance; players made by create are left as they
     * are.
     */
    public static void release()
    {
        if(instance != null)
        {
            if(instance.timer != null)
                instance.timer.cancel();
            if(instance.mediaPlayer != null)
                instance.mediaPlayer.release();
            instance.mediaPlayer = null;
            instance = null;
        }
    }

    /**
     * Negative positions are clamped to 0, so the -1 reported before the first cue returns the
     * first cue, and an index past the end gives null.
     */
    public final Cue getCue(int position)
    {
        if(position < 0)
            position = 0;

        if(cues.size() > position)
        {
            return (Cue) cues.elementAt(position);
        }

        return null;
    }

    @Override
    public void pause()
    {
        super.pause();

        if(timer != null)
            timer.cancel();
    }

    @Override
    public void stop()
    {
        super.stop();

        if(timer != null)
            timer.cancel();
    }

    @Override
    public final void load(String path)
    {
        // The text is JSON such as {"fileName": "...", "items": [{"h": 0, "m": 1, "s": 5}]}, which
        // gives one cue at 65000 ms.
        String text = SubtitleUtils.readText(path, activity);
        cues.removeAllElements();

        try
        {
            JSONObject jsonObject = new JSONObject(text);

            // The audio is loaded before items is checked, so a bad items list still leaves the
            // audio loaded. The cues of an earlier load are cleared first.
            super.load(jsonObject.get("fileName").toString());

            Object items = jsonObject.get("items");
            // A non-array items, or a non-object item or one without h, m or s, stops the load,
            // and cues added so far stay. Errors are only printed.
            if(!(items instanceof JSONArray))
            {
                throw new JSONException("JSONObject[" + JSONObject.quote("items") + "] is not a JSONArray.");
            }

            JSONArray jsonArray = (JSONArray) items;

            for(int i = 0; i < jsonArray.length(); i++)
            {
                Object item = jsonArray.opt(i);
                if(item == null)
                {
                    throw new JSONException("JSONArray[" + i + "] not found.");
                }
                if(!(item instanceof JSONObject))
                {
                    throw new JSONException("JSONArray[" + i + "] is not a JSONObject.");
                }

                JSONObject jsonItem = (JSONObject) item;

                Cue cue = new Cue(this, jsonItem.getInt("h"), jsonItem.getInt("m"), jsonItem.getInt("s"));

                cues.addElement(cue);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void play()
    {
        super.play();

        // Any earlier timer is cancelled first, because a cancelled Timer cannot be rescheduled
        // and two live timers would both report cues.
        if(timer != null)
            timer.cancel();

        timer = new Timer();

        // The first tick comes after 50 ms and then one every 150 ms, all on the Timer's own
        // thread.
        timer.schedule(new CueTicker(this), 50, 150);
    }
}
