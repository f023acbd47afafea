/*
 * Filters flights by the dialog's text. It dismisses the dialog, then, if the list currently shows
 * rows, collects each item from local_in and then local_out whose normalized JSON text contains
 * the normalized term. The matches replace currentFlights and the list is redrawn on the UI
 * thread. currentTab is left unchanged, so tapping a tab restores that tab's full list.
 */
package com.mimerex.components.charter123;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.string.StringUtils;
import com.mimerex.StringIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchDialogCallback implements DialogCallback
{
    final SearchButtonListener owner;

    SearchDialogCallback(SearchButtonListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onDialogAction(Dialog dialog)
    {
        dialog.dismiss();
        // With an empty or null current list the search does nothing, even when the other tab has
        // rows.
        if ((this.owner.owner.currentFlights != null) && (this.owner.owner.currentFlights.length() > 0))
        {
            String searchTerm = StringUtils.normalize(((EditTextDialog)dialog).getInputText());
            JSONArray matches = new JSONArray();
            JSONArray currentList = null;
            try
            {
                currentList = this.owner.owner.responseJson.getJSONArray("local_in");
            }
            catch (JSONException e)
            {

            }
            if (currentList != null)
            {
                for (int i=0 ; i<currentList.length() ; ++i)
                {
                    try
                    {
                        JSONObject currentItem = currentList.getJSONObject(i);
                        // The match runs over the item's whole JSON text, keys included, so a term
                        // matching a key name matches every item that has that key. A term that
                        // normalizes to empty matches every item.
                        if (StringUtils.normalize(currentItem.toString()).indexOf(searchTerm) >= 0)
                        {
                            matches.put(currentItem);
                        }
                    }
                    catch (JSONException e)
                    {

                    }
                }
            }
            currentList = null;
            try
            {
                currentList = this.owner.owner.responseJson.getJSONArray("local_out");
            }
            catch (JSONException e)
            {

            }
            if (currentList != null)
            {
                for (int i=0 ; i<currentList.length() ; ++i)
                {
                    try
                    {
                        JSONObject currentItem = currentList.getJSONObject(i);
                        if (StringUtils.normalize(currentItem.toString()).indexOf(searchTerm) >= 0)
                        {
                            matches.put(currentItem);
                        }
                    }
                    catch (JSONException e)
                    {

                    }
                }
            }
            if (matches.length() <= 0)
            {
                this.owner.owner.page.showMessage(this.owner.owner.page.getString(StringIds.no_find));
            }
            // Zero matches still replace the list, so it shows empty after the no-result message.
            this.owner.owner.currentFlights = matches;
            this.owner.owner.page.runOnUiThread(new NotifyAdapterRunnable(this));
        }
    }
}
