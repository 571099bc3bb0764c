package com.quadera.fashiongirl.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a data file: its id, name, icon and the items it holds.
 */
public class Category {
	private String cid;
	private String cname;
	private String cicon;
	private List<CategoryItem> categoryItems = new ArrayList<CategoryItem>();
	
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getCicon() {
		return cicon;
	}
	public void setCicon(String cicon) {
		this.cicon = cicon;
	}
	public List<CategoryItem> getCategoryItems() {
		return categoryItems;
	}
	
	
}
