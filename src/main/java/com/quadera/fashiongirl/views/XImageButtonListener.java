/*
 * Called by XImageView on the main thread once its loaded bitmap is set.
 */
package com.quadera.fashiongirl.views;

import android.view.View;

public interface XImageButtonListener {
	void onLoadImageOk(View btn);
}
