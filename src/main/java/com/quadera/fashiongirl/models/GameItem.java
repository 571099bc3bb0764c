/*
 * Plain bean for one game entry: a name, an icon string, and two strings bmone and bmtwo, each
 * null until its setter runs.
 */
package com.quadera.fashiongirl.models;

public class GameItem {
	private String gname;
	private String gicon;
	private String bmone;
	private String bmtwo;
	public String getName() {
		return gname;
	}
	public void setName(String name) {
		this.gname = name;
	}
	public String getIcon() {
		return gicon;
	}
	public void setIcon(String icon) {
		this.gicon = icon;
	}
	public String getBmone() {
		return bmone;
	}
	public void setBmone(String bmone) {
		this.bmone = bmone;
	}
	public String getBmtwo() {
		return bmtwo;
	}
	public void setBmtwo(String bmtwo) {
		this.bmtwo = bmtwo;
	}
	
	
	
}
