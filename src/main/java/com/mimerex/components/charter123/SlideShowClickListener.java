package com.mimerex.components.charter123;

import android.view.View;

/**
 * Opens or closes the current page's drawer, as the same button does in the fragments.
 */
final class SlideShowClickListener implements View.OnClickListener
{
    final Charter123 owner;

    SlideShowClickListener(Charter123 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        this.owner.config.getPageFragment().toggleDrawer();
    }
}
