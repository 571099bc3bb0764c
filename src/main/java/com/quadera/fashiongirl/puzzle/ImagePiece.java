/*
 * Holds one cut piece of a puzzle picture and, once setRect is called, its rectangle; until then
 * rect is null.
 */
package com.quadera.fashiongirl.puzzle;

import android.graphics.Bitmap;
import android.graphics.Rect;

//拼图切片
public class ImagePiece {
	private Bitmap bitmap;
	private Rect rect;

	public ImagePiece(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}
}
