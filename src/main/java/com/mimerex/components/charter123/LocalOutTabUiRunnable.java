/*
 * Restyles the tab buttons for local_out, the reverse of the local_in runnable: exit gets its -2
 * image and enter its -1, then the adapter redraws.
 */
package com.mimerex.components.charter123;

import com.mimerex.ResourceIds;

final class LocalOutTabUiRunnable implements Runnable
{
    final LocalOutTabListener owner;

    LocalOutTabUiRunnable(LocalOutTabListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.owner.findStyledView(ResourceIds.btnExit, "50%", "exit-2.png", "exit-1.png");
        this.owner.owner.findStyledView(ResourceIds.btnEnter, "50%", "vorod-1.png", "vorod-2.png");
        this.owner.owner.flightAdapter.notifyDataSetChanged();
    }
}
