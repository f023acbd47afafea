/*
 * Redraws the flight list on the UI thread after a search, reaching Charter123 through the
 * callback and the button listener.
 */
package com.mimerex.components.charter123;

final class NotifyAdapterRunnable implements Runnable
{
    final SearchDialogCallback owner;

    NotifyAdapterRunnable(SearchDialogCallback owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.owner.owner.flightAdapter.notifyDataSetChanged();
    }
}
