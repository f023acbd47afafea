package com.mimerex;

import android.content.Intent;

/**
 * Receives the result that FirstPage.onActivityResult hands on.
 */
public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
