/*
 * Restyles the tab buttons for local_in, giving enter its -2 image and exit its -1 image, then
 * tells the adapter to redraw.
 */
package com.mimerex.components.charter123;

import com.mimerex.ResourceIds;

final class LocalInTabUiRunnable implements Runnable
{
    final LocalInTabListener owner;

    LocalInTabUiRunnable(LocalInTabListener owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.owner.findStyledView(ResourceIds.btnExit, "50%", "exit-1.png", "exit-2.png");
        this.owner.owner.findStyledView(ResourceIds.btnEnter, "50%", "vorod-2.png", "vorod-1.png");
        this.owner.owner.flightAdapter.notifyDataSetChanged();
    }
}
