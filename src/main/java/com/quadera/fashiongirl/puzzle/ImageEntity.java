/*
 * Pairs a puzzle picture's drawable ID, which gets split into pieces, with the background drawn
 * under the board.
 */
package com.quadera.fashiongirl.puzzle;

//拼图图片实体
public class ImageEntity {

	private int resourceID;
	private int bg;

	public ImageEntity(int resourceID, int bg) {
		super();
		this.resourceID = resourceID;
		this.bg = bg;
	}

	public int getResourceID() {
		return resourceID;
	}

	public int getBg() {
		return bg;
	}

}
