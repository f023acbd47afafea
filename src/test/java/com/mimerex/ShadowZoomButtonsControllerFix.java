/*
 * A Robolectric shadow for ZoomButtonsController. It turns the enable setters and onTouch into
 * no-ops and keeps visibility in a field, so code that drives the controller runs under the test
 * runner without touching the real controls.
 */
package com.mimerex;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

/** Robolectric's shadow skips the constructor, so the osmdroid 4.3 MapView calls below would meet null controls. */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsControllerFix extends ShadowZoomButtonsController {
    /**
     * Starts false; setVisible writes it and isVisible reads it back, so a value set by the map
     * view can be read again.
     */
    private boolean visible;

    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }

    @Implementation
    protected boolean onTouch(View v, MotionEvent event) {
        // Returning false means the controller never consumes a touch, which leaves it to the
        // view.
        return false;
    }
}
