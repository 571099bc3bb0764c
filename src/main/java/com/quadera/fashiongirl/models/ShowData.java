/*
 * Builds fixed catalogues of dress-up items, one static method per slot: headwear, tops, bottoms
 * and shoes. Each call creates a new ArrayList of fresh Category objects, so a caller may change
 * its result without affecting later calls. Each entry gets a display name and an icon key whose
 * prefix and two-digit number follow list order; for example, the third top is sy03. List position
 * is the only index, and it matches insertion order.
 */
package com.quadera.fashiongirl.models;

import java.util.ArrayList;
import java.util.List;

public class ShowData {
	/**
	 * 头饰
	 */
	public static List<Category> oneList(){
		// Seven headwear entries, ts01 to ts07. Index i holds icon ts0(i+1), so position 6 is the
		// cat-ear headband.
		List<Category> oneList = new ArrayList<Category>();
		Category oneC1 = new Category();
		oneC1.setCname("蝴蝶结发箍");
		oneC1.setCicon("ts01");
		oneList.add(oneC1);
		Category oneC2 = new Category();
		oneC2.setCname("皇冠");
		oneC2.setCicon("ts02");
		oneList.add(oneC2);
		Category oneC3 = new Category();
		oneC3.setCname("遮阳帽");
		oneC3.setCicon("ts03");
		oneList.add(oneC3);
		Category oneC4 = new Category();
		oneC4.setCname("鸭舌帽");
		oneC4.setCicon("ts04");
		oneList.add(oneC4);
		Category oneC5 = new Category();
		oneC5.setCname("礼帽");
		oneC5.setCicon("ts05");
		oneList.add(oneC5);
		Category oneC6 = new Category();
		oneC6.setCname("棒球帽");
		oneC6.setCicon("ts06");
		oneList.add(oneC6);
		Category oneC7 = new Category();
		oneC7.setCname("猫耳发箍");
		oneC7.setCicon("ts07");
		oneList.add(oneC7);
		
		// The list is built fresh on every call, so adding to or removing from it leaves the next
		// call's result unchanged.
		return oneList;
	  }
	/**
	 * 上衣
	 */
	public static List<Category> twoList(){
		// Thirteen tops, sy01 to sy13. Two-digit numbering keeps sy10 to sy13 the same width as
		// sy01. The two short-sleeve T-shirt names differ only by their trailing 1 and 2.
		List<Category> twoList = new ArrayList<Category>();
		Category twoC1 = new Category();
		twoC1.setCname("短袖T恤1");
		twoC1.setCicon("sy01");
		twoList.add(twoC1);
		Category twoC2 = new Category();
		twoC2.setCname("毛衣");
		twoC2.setCicon("sy02");
		twoList.add(twoC2);
		Category twoC3 = new Category();
		twoC3.setCname("白色T恤");
		twoC3.setCicon("sy03");
		twoList.add(twoC3);
		Category twoC4 = new Category();
		twoC4.setCname("雪纺衫");
		twoC4.setCicon("sy04");
		twoList.add(twoC4);
		Category twoC5 = new Category();
		twoC5.setCname("长袖T恤");
		twoC5.setCicon("sy05");
		twoList.add(twoC5);
		Category twoC6 = new Category();
		twoC6.setCname("短袖T恤2");
		twoC6.setCicon("sy06");
		twoList.add(twoC6);
		Category twoC7 = new Category();
		twoC7.setCname("羽绒服");
		twoC7.setCicon("sy07");
		twoList.add(twoC7);
		Category twoC8 = new Category();
		twoC8.setCname("卫衣");
		twoC8.setCicon("sy08");
		twoList.add(twoC8);
		Category twoC9 = new Category();
		twoC9.setCname("西装");
		twoC9.setCicon("sy09");
		twoList.add(twoC9);
		Category twoC10 = new Category();
		twoC10.setCname("夹克");
		twoC10.setCicon("sy10");
		twoList.add(twoC10);
		Category twoC11 = new Category();
		twoC11.setCname("外套");
		twoC11.setCicon("sy11");
		twoList.add(twoC11);
		Category twoC12 = new Category();
		twoC12.setCname("风衣");
		twoC12.setCicon("sy12");
		twoList.add(twoC12);
		Category twoC13 = new Category();
		twoC13.setCname("吊带背心");
		twoC13.setCicon("sy13");
		twoList.add(twoC13);
		
		// Returns the tops in insertion order, so index 12 is the camisole, icon sy13.
		return twoList;
	}
	/**
	 * 下衣
	 */
	public static List<Category> threeList(){
		// Eight bottoms, xy01 to xy08, added in the same order as their numbers.
		List<Category> threeList = new ArrayList<Category>();
		Category threeC1 = new Category();
		threeC1.setCname("牛仔裤");
		threeC1.setCicon("xy01");
		threeList.add(threeC1);
		Category threeC2 = new Category();
		threeC2.setCname("短裤");
		threeC2.setCicon("xy02");
		threeList.add(threeC2);
		Category threeC3 = new Category();
		threeC3.setCname("百褶裙");
		threeC3.setCicon("xy03");
		threeList.add(threeC3);
		Category threeC4 = new Category();
		threeC4.setCname("长裙");
		threeC4.setCicon("xy04");
		threeList.add(threeC4);
		Category threeC5 = new Category();
		threeC5.setCname("蓬蓬裙");
		threeC5.setCicon("xy05");
		threeList.add(threeC5);
		Category threeC6 = new Category();
		threeC6.setCname("裙子");
		threeC6.setCicon("xy06");
		threeList.add(threeC6);
		Category threeC7 = new Category();
		threeC7.setCname("裤子");
		threeC7.setCicon("xy07");
		threeList.add(threeC7);
		Category threeC8 = new Category();
		threeC8.setCname("七分裤");
		threeC8.setCicon("xy08");
		threeList.add(threeC8);
		
		// Index 0 is jeans (xy01) and index 7 is cropped trousers (xy08).
		return threeList;
	}
	/**
	 * 鞋子
	 */
	public static List<Category> fourList(){
		// Ten shoes, xz01 to xz10. Three are named only by number and sit at positions 0, 1 and 6,
		// so the third one's name suffix (3) does not match its icon number (07).
		List<Category> fourList = new ArrayList<Category>();
		Category fourC1 = new Category();
		fourC1.setCname("鞋子1");
		fourC1.setCicon("xz01");
		fourList.add(fourC1);
		Category fourC2 = new Category();
		fourC2.setCname("鞋子2");
		fourC2.setCicon("xz02");
		fourList.add(fourC2);
		Category fourC3 = new Category();
		fourC3.setCname("球鞋");
		fourC3.setCicon("xz03");
		fourList.add(fourC3);
		Category fourC4 = new Category();
		// This name is in lowercase Latin letters, unlike the Chinese names around it.
		fourC4.setCname("ugg");
		fourC4.setCicon("xz04");
		fourList.add(fourC4);
		Category fourC5 = new Category();
		fourC5.setCname("马丁靴");
		fourC5.setCicon("xz05");
		fourList.add(fourC5);
		Category fourC6 = new Category();
		fourC6.setCname("长毛靴");
		fourC6.setCicon("xz06");
		fourList.add(fourC6);
		Category fourC7 = new Category();
		fourC7.setCname("鞋子3");
		fourC7.setCicon("xz07");
		fourList.add(fourC7);
		Category fourC8 = new Category();
		fourC8.setCname("凉鞋");
		fourC8.setCicon("xz08");
		fourList.add(fourC8);
		Category fourC9 = new Category();
		fourC9.setCname("人字拖");
		fourC9.setCicon("xz09");
		fourList.add(fourC9);
		Category fourC10 = new Category();
		fourC10.setCname("平底鞋");
		fourC10.setCicon("xz10");
		fourList.add(fourC10);
		// The last entry, flat shoes, is at index 9 with icon xz10.
		return fourList;
		
	}

}
