package com.mimerex.components.charter123;

import android.view.View;

/**
 * Delegates to the page controller's slide show.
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
        this.owner.config.getController().showSlideShow();
    }
}
