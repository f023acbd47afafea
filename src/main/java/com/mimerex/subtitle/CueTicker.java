/*
 * Timer task that, on each tick, reads the player's playback position, finds which cue that
 * position falls in and passes its index to the player's listener. Exceptions are printed rather
 * than thrown, because an uncaught exception in a java.util.Timer task ends the timer thread and
 * stops all later ticks.
 */
package com.mimerex.subtitle;

import java.util.TimerTask;

final class CueTicker extends TimerTask
{
    final SubtitlePlayer player;

    CueTicker(SubtitlePlayer subtitlePlayer)
    {
        player = subtitlePlayer;
    }

    @Override
    public final void run()
    {
        try
        {
            player.position = player.getCurrentPosition();

            int curPos = player.position;

            int selectedPos = player.cues.size();

            // Picks the first i where cue i starts at or before the position and cue i+1 starts at
            // or after it; with cues at 0, 5000 and 9000 and position 6000, i is 1.
            for(int i = 0; i < player.cues.size() - 1; i++)
            {
                Cue curCue = (Cue) player.cues.elementAt(i);
                Cue nextCue = (Cue) player.cues.elementAt(i + 1);

                if(curCue.timeMs <= curPos && nextCue.timeMs >= curPos)
                {
                    selectedPos = i;
                    break;
                }
            }

            // no matching interval: none before the first cue, else fall back to the last cue
            if(selectedPos > player.cues.size() - 1)
            {
                // With cues at 1000 and 3000, position 500 gives -1 and 4000 gives 1; an empty cue
                // list also gives -1.
                selectedPos = player.cues.size() > 0 && curPos < ((Cue) player.cues.elementAt(0)).timeMs ? -1 : player.cues.size() - 1;
            }
            player.listener.onCueChanged(selectedPos);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
