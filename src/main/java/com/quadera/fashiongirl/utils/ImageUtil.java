/*
 * Forwards dp-to-pixel conversion to DensityUtil, with the same rounding.
 */
package com.quadera.fashiongirl.utils;

import android.content.Context;

public class ImageUtil {
	public static int dip2px(Context context, float dpValue) {
		return DensityUtil.dip2px(context, dpValue);
	}
}
