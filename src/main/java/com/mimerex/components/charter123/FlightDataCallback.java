/*
 * Handles the flight request reply: it parses the text into Charter123.responseJson and switches
 * to the local_out tab. An empty or unparseable reply shows the internet error message instead.
 */
package com.mimerex.components.charter123;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

final class FlightDataCallback implements RequestCallback
{
    final Charter123 owner;

    FlightDataCallback(Charter123 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResponse(RequestHandle requestHandle, String responseText)
    {
        requestHandle.cancel();
        if ((responseText != null) && (responseText.length() > 0))
        {
            // The pattern is the two characters backslash and t, as written inside JSON text, not
            // a tab character. Each such pair is removed before parsing.
            responseText = responseText.replace("\\t", "");

            try
            {
                this.owner.responseJson = new JSONObject(responseText);
                // Acts like an exit-tab click, so each successful load shows "local_out".
                // Unparseable JSON leaves the previous data in place and shows the internet error.
                this.owner.exitClickListener.onClick(null);
            }
            catch (JSONException e)
            {
                this.owner.page.showMessage(this.owner.page.getString(StringIds.internet_error));
            }
        }
        else
        {
            this.owner.page.showMessage(this.owner.page.getString(StringIds.internet_error));
        }
    }
}
