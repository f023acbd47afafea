/*
 * Selects the local_out tab the same way. FlightDataCallback also calls this with a null view
 * after each parsed reply, and runOnUiThread keeps the redraw on the UI thread whichever thread
 * calls.
 */
package com.mimerex.components.charter123;

import android.view.View;

import org.json.JSONException;

final class LocalOutTabListener implements View.OnClickListener
{
    final Charter123 owner;

    LocalOutTabListener(Charter123 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        this.owner.currentTab = "local_out";
        try
        {
            this.owner.currentFlights = this.owner.responseJson.getJSONArray(this.owner.currentTab);
            this.owner.page.runOnUiThread(new LocalOutTabUiRunnable(this));
        }
        catch(JSONException e)
        {

        }
    }
}
