/*
 * Callback through which a PageFragment reports that it has built its root RelativeLayout.
 */
package com.mimerex.page;

import android.widget.RelativeLayout;

public interface PageListener {
	void onPageCreated(PageFragment page, RelativeLayout rootLayout);
}
