/*
 * Callback given the index of the current cue, or -1 before the first cue.
 */
package com.mimerex.subtitle;

public interface CueListener
{
    void onCueChanged(int cuePos);
}
