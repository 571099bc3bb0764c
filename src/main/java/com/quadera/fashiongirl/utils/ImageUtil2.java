package com.quadera.fashiongirl.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil2 {
	public interface AnimationToolListener {
		void onAnimationEnd();
	}

	public static int dip2px(Context context, float dpValue) {
		return DensityUtil.dip2px(context, dpValue);
	}

	/**
	 * Decodes the asset at exactly this path, or returns null when it can't be read.
	 */
	public static Bitmap getAsset(Context context, String path) {
		InputStream in = null;
		try {
			in = context.getAssets().open(path);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The asset scaled to w x h, or null when it can't be read.
	 */
	public static Bitmap getAsset(Context context, String path, int w, int h) {
		Bitmap bitmap = getAsset(context, path);
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * One frame per drawable, each shown ms.
	 */
	public static AnimationDrawable createFrameAnim(Context context, int[] drawableIds, int ms) {
		AnimationDrawable anim = new AnimationDrawable();
		for (int id : drawableIds) {
			anim.addFrame(context.getResources().getDrawable(id), ms);
		}
		return anim;
	}

	/**
	 * One frame per asset, scaled to w x h, each shown ms.
	 */
	public static AnimationDrawable createFrameAnim(Context context, String[] assetPaths, int ms, int w, int h) {
		AnimationDrawable anim = new AnimationDrawable();
		for (String path : assetPaths) {
			anim.addFrame(new BitmapDrawable(context.getResources(), getAsset(context, path, w, h)), ms);
		}
		return anim;
	}

	/**
	 * Moves the view by dx, dy over ms, then calls the listener.
	 */
	public static void moveView(View view, int dx, int dy, int ms, final AnimationToolListener listener) {
		TranslateAnimation anim = new TranslateAnimation(0, dx, 0, dy);
		anim.setDuration(ms);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				listener.onAnimationEnd();
			}
		});
		view.startAnimation(anim);
	}
}
