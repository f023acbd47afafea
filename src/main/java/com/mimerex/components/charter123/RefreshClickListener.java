/*
 * Refresh button handler that requests the flights again. The new reply again switches the board
 * to the local_out tab.
 */
package com.mimerex.components.charter123;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    final Charter123 owner;

    RefreshClickListener(Charter123 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        this.owner.requestFlights();
    }
}
