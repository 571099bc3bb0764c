package com.quadera.fashiongirl.puzzle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

//切图
public class ImageSplitter {

	/**
	 * Cuts the bitmap into rows x columns pieces, in row order: for 2 x 2 top-left, top-right,
	 * bottom-left, bottom-right.
	 */
	public static List<ImagePiece> split(Bitmap bitmap, int rows, int columns) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>(rows * columns);
		int pieceWidth = bitmap.getWidth() / columns;
		int pieceHeight = bitmap.getHeight() / rows;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				pieces.add(new ImagePiece(Bitmap.createBitmap(bitmap, column * pieceWidth,
						row * pieceHeight, pieceWidth, pieceHeight)));
			}
		}
		return pieces;
	}
}
