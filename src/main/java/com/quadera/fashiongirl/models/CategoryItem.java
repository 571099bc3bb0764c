/*
 * Mutable holder for a name, two strings bmone and bmtwo, and an existence flag that stays false
 * until setExists(true) is called.
 */
package com.quadera.fashiongirl.models;

public class CategoryItem {
	private String name;
	private boolean isExists = false;
	private String bmone;
	private String bmtwo;
	
	public boolean isExists() {
		return isExists;
	}
	public void setExists(boolean isExists) {
		this.isExists = isExists;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
