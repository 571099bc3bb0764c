/*
 * Each call starts its own thread, which decodes and scales the asset, then posts the result to
 * the main looper, where the view is updated and imageListener is called.
 */
package com.quadera.fashiongirl.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadera.fashiongirl.utils.ImageUtil2;

/**
 * An ImageView that loads its picture from the assets off the main thread and then tells its
 * imageListener.
 */
public class XImageView extends ImageView {
	public XImageButtonListener imageListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageFromAssetInBack(final Context context, final String assetPath, final int w, final int h) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Null when the asset can't be read; the image is then cleared, and the listener
				// is still called.
				final Bitmap bitmap = ImageUtil2.getAsset(context, assetPath, w, h);
				// Views may be changed only on the main thread. When calls overlap, whichever
				// result posts last stays.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						setImageBitmap(bitmap);
						if (imageListener != null) {
							imageListener.onLoadImageOk(XImageView.this);
						}
					}
				});
			}
		}).start();
	}
}
