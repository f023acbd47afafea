/*
 * Stores one cue's start time in milliseconds, e.g. 0h 1m 5s gives 65000, with its player.
 */
package com.mimerex.subtitle;

public final class Cue
{
    public int    timeMs;

    final SubtitlePlayer player;

    public Cue(SubtitlePlayer subtitlePlayer, int hours, int minutes, int seconds)
    {
        player = subtitlePlayer;

        timeMs = (3600 * hours + 60 * minutes + seconds) * 1000;
    }
}
