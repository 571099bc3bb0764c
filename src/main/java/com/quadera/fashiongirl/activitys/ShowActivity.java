/*
 * Shows four horizontal rows of outfit pieces, each looping endlessly over a list from ShowData,
 * and opens ShowDetailsActivity with the piece chosen in each row. onCreate calls initView, which
 * sizes cells from the display and then calls initHBData to wire rows, adapters and a delayed jump
 * to the middle of each row's virtual range. That jump stores the selPosition fields.
 * ListItemClick combines those fields with each row's scroll offset mNextX to find the chosen
 * pieces. Their icon codes, checked against string-array resources through isHas, decide the bone
 * and btwo strings sent along.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.ShowData;
import com.quadera.fashiongirl.utils.DensityUtil;
import com.quadera.fashiongirl.utils.ImageUtil2;
import com.quadera.fashiongirl.views.HBHorizontalListView;

import java.util.List;

public class ShowActivity extends BaseActivity {
	private static final String TAG = ShowActivity.class.getSimpleName();
	
	private HBHorizontalListView hlv1;
	private HBHorizontalListView hlv2;
	private HBHorizontalListView hlv3;
	private HBHorizontalListView hlv4;
	
	private HListAdapter hlva1;
	private HListAdapter hlva2;
	private HListAdapter hlva3;
	private HListAdapter hlva4;
	
	private ImageView titlehome;
	
	/**
	 * Cell size in pixels, shared by both adapters' cells and passed on to the details screen.
	 */
	private int itemWidth;
	private int itemHeight;
	
	private int swidth;
	
	private ListItemClick itemClickListen;
	
	/**
	 * Virtual adapter index each row was jumped to; the tap handler counts scrolled cells from it,
	 * and each is set only by the delayed runnable in initHBData.
	 */
	private int selPosition1;
	private int selPosition2;
	private int selPosition3;
	private int selPosition4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_activity);
		getTopNavigation().setVisibility(View.GONE);
		getTopNavigation().setResourceToCenterImage(R.drawable.img_clothesicon);
		getTopNavigation().getBackBtn().setVisibility(View.GONE);
		
		itemClickListen=new ListItemClick();
		
		initView();
	}
	

	private void initView(){
		LinearLayout mainlayout=(LinearLayout)findViewById(R.id.mainlayout);
		mainlayout.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/show_bg.png")));
		swidth=DensityUtil.getDisplayMetrics(this).widthPixels;
		// Four rows share the height left after 170dp; with a 1920px screen and 510px for the
		// 170dp, each row is (1920-510)/4 = 352px.
		itemHeight=(DensityUtil.getDisplayMetrics(this).heightPixels-DensityUtil.dip2px(this, 170))/4;
		// Three cells per screen width, for example 1080/3 = 360px.
		itemWidth=swidth/3;
		
		titlehome=(ImageView)findViewById(R.id.titlehome_new);
		titlehome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
		initHBData();
	}
	
	private void initHBData(){
		hlv1=(HBHorizontalListView)findViewById(R.id.hlv1);
		hlv1.getLayoutParams().height=itemHeight;
		hlv1.setOnItemClickListener(itemClickListen);
		// Every row plays the same sound pool entry when it reports onDing.
		hlv1.setMyScrollListen(new HBHorizontalListView.MyScrollListen() {
			@Override
			public void onDing() {
				AnnaApplication.getInstance().getSoundPool().play(4, 0);
			}
		});
		hlv2=(HBHorizontalListView)findViewById(R.id.hlv2);
		hlv2.getLayoutParams().height=itemHeight;
		hlv2.setOnItemClickListener(itemClickListen);
		hlv2.setMyScrollListen(new HBHorizontalListView.MyScrollListen() {
			@Override
			public void onDing() {
				AnnaApplication.getInstance().getSoundPool().play(4, 0);
			}
		});
		hlv3=(HBHorizontalListView)findViewById(R.id.hlv3);
		hlv3.getLayoutParams().height=itemHeight;
		hlv3.setOnItemClickListener(itemClickListen);
		hlv3.setMyScrollListen(new HBHorizontalListView.MyScrollListen() {
			@Override
			public void onDing() {
				AnnaApplication.getInstance().getSoundPool().play(4, 0);
			}
		});
		hlv4=(HBHorizontalListView)findViewById(R.id.hlv4);
		hlv4.getLayoutParams().height=itemHeight;
		hlv4.setOnItemClickListener(itemClickListen);
		hlv4.setMyScrollListen(new HBHorizontalListView.MyScrollListen() {
			@Override
			public void onDing() {
				AnnaApplication.getInstance().getSoundPool().play(4, 0);
			}
		});
		
		// Each list is set before setAdapter, so getCount already reports Integer.MAX_VALUE when
		// the row first asks.
		hlva1=new HListAdapter(this);
		hlva1.setItemList(ShowData.oneList());
		hlv1.setAdapter(hlva1);
		
		hlva2=new HListAdapter(this);
		hlva2.setItemList(ShowData.twoList());
		hlv2.setAdapter(hlva2);
		
		hlva3=new HListAdapter(this);
		hlva3.setItemList(ShowData.threeList());
		hlv3.setAdapter(hlva3);
		
		hlva4=new HListAdapter(this);
		hlva4.setItemList(ShowData.fourList());
		hlv4.setAdapter(hlva4);
		
		
		// start each endless list in the middle, aligned to the first item
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Rounds half of Integer.MAX_VALUE down to a multiple of the list size so that
				// position % size is 0; with 5 items, 1073741823/5*5 = 1073741820. An empty list
				// makes this division throw.
				selPosition1=(Integer.MAX_VALUE/2/hlva1.getItemList().size())*hlva1.getItemList().size();
				hlv1.setSelection(selPosition1);
				
				selPosition2=(Integer.MAX_VALUE/2/hlva2.getItemList().size())*hlva2.getItemList().size();
				hlv2.setSelection(selPosition2);
				
				selPosition3=(Integer.MAX_VALUE/2/hlva3.getItemList().size())*hlva3.getItemList().size();
				hlv3.setSelection(selPosition3);
				
				selPosition4=(Integer.MAX_VALUE/2/hlva4.getItemList().size())*hlva4.getItemList().size();
				hlv4.setSelection(selPosition4);
			}
		}, 500);
		
		
	}
	
	
	/**
	 * Ignores the tapped position and view, because the adapter returns no items or ids; it reads
	 * every row's scroll state instead.
	 */
	public class ListItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// Half a cell, since itemWidth is swidth/3, so dividing by itemWidth rounds the offset
			// to the nearest cell.
			int cx=swidth/6;
			
			int position1;
			int position2;
			int position3;
			int position4;
			
			int size1=hlva1.getItemList().size();
			// With cx 180 and itemWidth 360, mNextX 200 gives (200+180)/360 = 1 cell forward;
			// mNextX -200 takes the other branch, giving |-20|/360+1 = 1 cell back.
			if (hlv1.mNextX>=0) {
				position1=(hlv1.mNextX+cx)/itemWidth;
				position1+=selPosition1;
			}else {
				position1=Math.abs(hlv1.mNextX+cx)/itemWidth+1;
				position1=selPosition1-position1;
			}
			// After this shift, mNextX 0 gives selPosition1-1, which modulo a 5-item list is index
			// 4.
			position1-=1;
			// Java % keeps the sign of the dividend, so a negative index is moved up by size1
			// before the modulo to keep the result within 0..size1-1.
			if (position1<0) {
				position1=position1%size1+size1;
			}
			position1=position1%size1;
			
			
			// Rows 2 to 4 repeat the same mapping with their own offset, base index and list size.
			int size2=hlva2.getItemList().size();
			if (hlv2.mNextX>=0) {
				position2=(hlv2.mNextX+cx)/itemWidth;
				position2+=selPosition2;
			}else {
				position2=Math.abs(hlv2.mNextX+cx)/itemWidth+1;
				position2=selPosition2-position2;
			}
			position2-=1;
			if (position2<0) {
				position2=position2%size2+size2;
			}
			position2=position2%size2;
			
			
			int size3=hlva3.getItemList().size();
			if (hlv3.mNextX>=0) {
				position3=(hlv3.mNextX+cx)/itemWidth;
				position3+=selPosition3;
			}else {
				position3=Math.abs(hlv3.mNextX+cx)/itemWidth+1;
				position3=selPosition3-position3;
			}
			position3-=1;
			if (position3<0) {
				position3=position3%size3+size3;
			}
			position3=position3%size3;
			
			
			int size4=hlva4.getItemList().size();
			if (hlv4.mNextX>=0) {
				position4=(hlv4.mNextX+cx)/itemWidth;
				position4+=selPosition4;
			}else {
				position4=Math.abs(hlv4.mNextX+cx)/itemWidth+1;
				position4=selPosition4-position4;
			}
			position4-=1;
			if (position4<0) {
				position4=position4%size4+size4;
			}
			position4=position4%size4;
			
			
			// Icon codes in row order; ShowDetailsActivity reads them as indexes 0 to 3.
			String[] icons={
					hlva1.getItemList().get(position1).getCicon(),
					hlva2.getItemList().get(position2).getCicon(),
					hlva3.getItemList().get(position3).getCicon(),
					hlva4.getItemList().get(position4).getCicon()
					};
			
			// Each array lists partner codes for one of the four matching rules below.
			String[] show_1 = getResources().getStringArray(R.array.top_1);
			String[] show_2 = getResources().getStringArray(R.array.top_2);
			String[] show_3 = getResources().getStringArray(R.array.top_3);
			String[] show_4 = getResources().getStringArray(R.array.top_4);
			
			// Both codes start equal, and each rule only ever sets both to "62", so the rules'
			// order does not matter and one match is enough.
			String bone="63";
			String btwo="63";
			
			// Rules pair a fixed code in one row with a listed code in another: row 1 with row 2,
			// row 3 with row 2, and row 2 with row 4 twice.
			if(icons[0].equals("ts05")&&isHas(icons[1], show_1)){
				bone="62";
				btwo="62";
			}
			if(icons[2].equals("xy02")&&isHas(icons[1], show_2)){
				bone="62";
				btwo="62";
			}
			if(icons[1].equals("sy13")&&isHas(icons[3], show_3)){
				bone="62";
				btwo="62";
			}
			if(icons[1].equals("sy09")&&isHas(icons[3], show_4)){
				bone="62";
				btwo="62";
			}
			
			Log.e(TAG, "0="+icons[0]+",1="+icons[1]+",2="+icons[2]+",3="+icons[3]+",bone="+bone+",btwo="+btwo);
			
			
			// Extra keys must match those read in ShowDetailsActivity.initData.
			Intent intent=new Intent(ShowActivity.this,ShowDetailsActivity.class);
			intent.putExtra("icons", icons);
			intent.putExtra("itemWidth", itemWidth);
			intent.putExtra("itemHeight", itemHeight);
			intent.putExtra("bone", bone);
			intent.putExtra("btwo", btwo);
			startActivity(intent);
		}
	}
	
	/**
	 * Linear scan that stops at the first equal entry; an empty array gives false.
	 */
	private boolean isHas(String str,String[] strs){
		boolean is=false;
		for (String s : strs) {
			if(str.equals(s)){
				is=true;
				break;
			}
		}
		return is;
	}
	
	
	
	/**
	 * Reports Integer.MAX_VALUE items once a list is set and wraps each position into the list, so
	 * a row scrolls without end; getItem and getItemId carry nothing.
	 */
	class HListAdapter extends BaseAdapter {
		private Activity mContext;
		private List<Category> itemList;
		public HListAdapter(Activity context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// Without a list the row stays empty instead of failing in getView.
			return itemList==null?0:Integer.MAX_VALUE;
		}
		@Override
		public Object getItem(int i) {
			return null;
		}
		@Override
		public long getItemId(int i) {
			return 0;
		}
		
		public List<Category> getItemList() {
			return itemList;
		}
		public void setItemList(List<Category> itemList) {
			this.itemList = itemList;
		}

		class ViewHolder {
			ImageView icon;
			LinearLayout ly;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.show_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.axhd_hlist_itme_img);
				holder.ly = (LinearLayout) convertView.findViewById(R.id.axhd_hlist_itme_ly);
				// Cell size is applied only when a view is first inflated; recycled views keep it.
				holder.ly.getLayoutParams().height=itemHeight;
				holder.ly.getLayoutParams().width=itemWidth;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Positions are never negative here, so plain modulo works; position 1073741821 with 5
			// items shows index 1.
			Category category =itemList.get(position % itemList.size());
			// Decodes the asset show/<code>.png at cell size on every bind, including for recycled
			// views.
			holder.icon.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(
					ShowActivity.this, "show/" + category.getCicon() + ".png",itemWidth,itemHeight)));
			return convertView;
		}
	}
	
	
}
