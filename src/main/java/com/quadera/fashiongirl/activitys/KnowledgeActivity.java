/*
 * Shows three category images, taken from the first three entries of the application's category
 * list, each opening that category's item grid when tapped. onCreate sets up the top navigation
 * and computes grid cell sizes. initView then loads the background asset, sizes the images through
 * initImageView, and binds each image's icon and click handler. A click plays sound 1, shows
 * progress and starts KnowledgeItemActivity2 with the matching category id, type 1 and no bar. The
 * inner MyAdapter sizes its cells from the dimensions computed in onCreate.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.utils.DensityUtil;
import com.quadera.fashiongirl.utils.ImageUtil2;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Shallow copy of the application's category list; onClick and initView index it at 0, 1 and
	 * 2, so it must hold at least three entries or get throws IndexOutOfBoundsException.
	 */
	private ArrayList<Category> categoryList;
	private ImageView imv1,imv2,imv3;
	/**
	 * Set once in onCreate and read only by MyAdapter.getView, so they must be computed before any
	 * adapter cell is inflated.
	 */
	private int itemheigth ,itemwidht;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study);
		
		this.getTopNavigation().getImageTitleView().setVisibility(View.VISIBLE);       
	    this.getTopNavigation().getLayoutTitleView().setVisibility(View.GONE);
	    this.getTopNavigation().getTxtTitleView().setVisibility(View.GONE);
	    this.getTopNavigation().getBackBtn().setVisibility(View.GONE);
	    this.getTopNavigation().getImageTitleView().setBackgroundResource(R.drawable.img_clothesicon);
		this.getTopNavigation().setVisibility(View.VISIBLE);
		// Three rows share the screen height less 64dp; for example, with 64dp as 192px, a 1920px
		// height gives (1920-192)/3 = 576px per row.
		itemheigth = (DensityUtil.getDisplayMetrics(this).heightPixels-(DensityUtil.dip2px(this, 64)))/3;
		// Two columns share the width less 2dp.
		itemwidht = (DensityUtil.getDisplayMetrics(this).widthPixels-(DensityUtil.dip2px(this, 2)))/2;
		initView();
	}

	
	private void initImageView(){
		// The side of each square image is a third of the height less 210dp; with 210dp as 630px,
		// a 1920px screen gives 430px, used for both width and height.
		int imageheight = (DensityUtil.getDisplayMetrics(this).heightPixels -DensityUtil.dip2px(this, 210) )/3;
		// The cast requires each image's parent in R.layout.study to be a LinearLayout, otherwise
		// ClassCastException.
		LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)imv1.getLayoutParams();
		lp1.width = imageheight;
		lp1.height = imageheight;
		imv1.setLayoutParams(lp1);
		
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)imv2.getLayoutParams();
		lp2.width = imageheight;
		lp2.height = imageheight;
		imv2.setLayoutParams(lp2);
		
		LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams)imv3.getLayoutParams();
		lp3.width = imageheight;
		lp3.height = imageheight;
		imv3.setLayoutParams(lp3);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void initView(){
		LinearLayout mainlayout = (LinearLayout)findViewById(R.id.mainlayout);
		
		Drawable d = new BitmapDrawable(ImageUtil2.getAsset(this, "bg/food_bg.png"));
		mainlayout.setBackgroundDrawable(d);
		
		imv1 = (ImageView)findViewById(R.id.imv1);
		imv2 = (ImageView)findViewById(R.id.imv2);
		imv3 = (ImageView)findViewById(R.id.imv3);
		// Must follow the three findViewById calls, because initImageView reads imv1 to imv3 and
		// would hit null fields otherwise.
		initImageView();
		
		categoryList = new ArrayList<Category>(AnnaApplication.getInstance().getCategoryList());


		// The icon file name with ".png" removed is looked up as a drawable resource name;
		// getIdentifier returns 0 when no such drawable exists.
		imv1.setImageResource(getResources().getIdentifier(categoryList.get(0).getCicon().replace(".png", ""), "drawable", this.getApplicationInfo().packageName));
		imv2.setImageResource(getResources().getIdentifier(categoryList.get(1).getCicon().replace(".png", ""), "drawable", this.getApplicationInfo().packageName));
		imv3.setImageResource(getResources().getIdentifier(categoryList.get(2).getCicon().replace(".png", ""), "drawable", this.getApplicationInfo().packageName));
		
		imv1.setOnClickListener(this);
		imv2.setOnClickListener(this);
		imv3.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		AnnaApplication.getInstance().getSoundPool().play(1, 0);
		 Intent intent = new Intent(this,KnowledgeItemActivity2.class);
		 
		 // An id outside the three cases adds no "id" extra, and the target then reads a null id.
		 switch(v.getId()){
		 case R.id.imv1:
			 intent.putExtra("id", categoryList.get(0).getCid());
			 break;
		 case R.id.imv2:
			 intent.putExtra("id", categoryList.get(1).getCid());
			 break;
		 case R.id.imv3:
			 intent.putExtra("id", categoryList.get(2).getCid());
			 break;
		 }
		 
		 AnnaApplication.getInstance().showProgress();
		 // With isHaveBar false, KnowledgeItemActivity2 uses its 60+80dp height formula; type 1
		 // makes it load the items of the category with this id.
		 intent.putExtra("isHaveBar", false);
		 intent.putExtra("type", 1);
		 startActivity(intent);
	}

	
	
	 /**
	  * Grid adapter over categories; itemList starts null, so getCount is 0 until setItemList is
	  * called.
	  */
	 class MyAdapter extends BaseAdapter{
		
		private Activity mContext;
		private List<Category> itemList;

		public MyAdapter(Activity context) {
			this.mContext = context;
			
		}

		@Override
		public int getCount() {
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null, so callers must read items through getItemList instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a cell only when no recycled view is offered; a recycled view carries its
			// ViewHolder in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.study_grid_item_view, null);
				// AbsListView.LayoutParams is used because the parent is a list or grid view;
				// every cell gets the fixed width and height from onCreate.
				convertView.setLayoutParams(new AbsListView.LayoutParams(itemwidht, itemheigth)); 
				holder.icon = (ImageView)convertView.findViewById(R.id.study_item_icon);
				holder.name = (TextView)convertView.findViewById(R.id.study_item_text);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			Category c = itemList.get(position);
			holder.name.setText(c.getCname());
			holder.icon.setImageResource(getResources().getIdentifier(c.getCicon().replace(".png", ""), "drawable", KnowledgeActivity.this.getApplicationInfo().packageName));
			return convertView;
		}
		
		class ViewHolder {
			 ImageView icon ;
			 TextView name ;
		}

		public List<Category> getItemList() {
			return itemList;
		}

		public void setItemList(List<Category> itemList) {
			this.itemList = itemList;
		}
	 }
}
