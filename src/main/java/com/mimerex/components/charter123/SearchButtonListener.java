/*
 * Opens a single-line EditTextDialog with the search string resource. The dialog's action is
 * handled by SearchDialogCallback, which filters the flights.
 */
package com.mimerex.components.charter123;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.StringIds;

final class SearchButtonListener implements View.OnClickListener
{
    final Charter123 owner;

    SearchButtonListener(Charter123 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        EditTextDialog tmpEditText = new EditTextDialog(this.owner.page, "", this.owner.page.getString(StringIds.search), new SearchDialogCallback(this));
        tmpEditText.makeSingleLine();
        tmpEditText.show();
    }
}
