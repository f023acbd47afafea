/*
 * Wraps one MediaPlayer per instance. load releases any earlier player and prepares the new source
 * synchronously; play, pause, stop and setLooping then act on it. When loading fails the player
 * stays null, and every control method quietly does nothing. getInstance hands out a shared
 * instance and registers it in players; resetInstance drops only the shared reference, so stopAll
 * still reaches older instances.
 */
package com.mimerex.subtitle;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mimerex.FirstPage;

import java.io.File;
import java.util.Vector;

/**
 * Plays one audio file through MediaPlayer. Every player made is kept in players, so stopAll can
 * stop them all.
 */
public class AudioPlayer
{
    /**
     * Only getInstance adds here and nothing removes, so a player built with the constructor is
     * not in the list, and each resetInstance followed by getInstance adds one more.
     */
    protected static Vector    players  = new Vector();

    private static AudioPlayer instance = null;

    MediaPlayer                mediaPlayer;

    Activity                   activity;

    /**
     * True after play and false after stop; pause leaves it unchanged.
     */
    public boolean             active;

    public AudioPlayer(Activity activity)
    {
        this.activity = activity;
    }

    public static AudioPlayer getInstance(FirstPage page)
    {
        if(instance == null)
        {
            instance = new AudioPlayer(page);

            players.addElement(instance);
        }
        return instance;
    }

    /**
     * The next getInstance builds a new player; the old one stays in players.
     */
    public static void resetInstance()
    {
        instance = null;
    }

    public static void stopAll(FirstPage page)
    {
        for(int i = 0; i < players.size(); i++)
        {
            ((AudioPlayer) players.elementAt(i)).stop();
        }
    }

    /**
     * A file in the cache directory wins over the asset with the same name.
     */
    public void load(String path)
    {
        // Frees the previous native player first, so loading a second file doesn't leave the first
        // one holding its resources.
        release();
        try
        {
            mediaPlayer = new MediaPlayer();
            File file = new File(SubtitleUtils.getCacheDir(activity) + path);
            if(file.exists())
            {
                mediaPlayer.setDataSource(file.getPath());
            }
            else
            {
                // openFd works only on assets stored uncompressed; a compressed asset throws and
                // ends in the catch below.
                AssetFileDescriptor afd = activity.getAssets().openFd(path);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            mediaPlayer.prepare();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            mediaPlayer = null;
        }
    }

    public void play()
    {
        if(mediaPlayer != null)
        {
            mediaPlayer.start();
            active = true;
        }
    }

    public void pause()
    {
        if(mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void stop()
    {
        active = false;
        // Pauses and rewinds instead of calling MediaPlayer.stop, so the player stays prepared and
        // a later play starts from 0 without reloading.
        if(mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        if(mediaPlayer != null)
            mediaPlayer.seekTo(0);
    }

    public void setLooping(boolean looping)
    {
        if(mediaPlayer != null)
            mediaPlayer.setLooping(looping);
    }

    public int getCurrentPosition()
    {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    private void release()
    {
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
