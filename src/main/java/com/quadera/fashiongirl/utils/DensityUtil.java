package com.quadera.fashiongirl.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
	/**
	 * dp to pixels, rounded to the nearest pixel: 64 dp at density 3 is 192 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = getDisplayMetrics(context).density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
