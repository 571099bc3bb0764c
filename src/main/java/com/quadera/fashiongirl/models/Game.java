/*
 * Holds a replaceable GameItem list; the getter returns the live list, not a copy.
 */
package com.quadera.fashiongirl.models;

import java.util.ArrayList;

public class Game {
	private ArrayList<GameItem> gameList = new ArrayList<GameItem>();

	public ArrayList<GameItem> getGameList() {
		return gameList;
	}

	public void setGameLisst(ArrayList<GameItem> list) {
		this.gameList = list;
	}
	
}
