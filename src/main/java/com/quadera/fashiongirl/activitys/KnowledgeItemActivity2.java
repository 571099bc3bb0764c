/*
 * Shows a grid for one of four content types chosen by the "type" extra, which selects the
 * background, row count, title icon and item list. initView reads the extras, computes a cell
 * height from the screen height and binds MyAdapter. After the first global layout it pushes that
 * height into the adapter and sets isHoldProgress true; a listener on the icon at the last loaded
 * position sets it false once that image has loaded. getView loads each icon from a type-named
 * asset path and shows a speaker mark when an mp3 named bmone_bmtwo exists in the asset root.
 * Tapping a cell opens KnowledgeItemDetails with the item's codes, icon size, screen location,
 * position and whether audio exists.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.CategoryItem;
import com.quadera.fashiongirl.utils.DensityUtil;
import com.quadera.fashiongirl.utils.ImageUtil2;
import com.quadera.fashiongirl.utils.XMLParseUtil;
import com.quadera.fashiongirl.views.XImageButtonListener;
import com.quadera.fashiongirl.views.XImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeItemActivity2 extends BaseActivity {
	private static final String TAG = KnowledgeItemActivity2.class.getSimpleName();

	private GridView knowledge_item_grid;
	private ImageView titlehome;
	/**
	 * Names of the files in the asset root, listed once in initView; it stays null if listing
	 * fails, and isExists then returns false for every item.
	 */
	private String[] assetsList = null;
	
	// 1 = read, 2 = dance, 3 = song, 4 = story
	private int type = 1;
	/**
	 * Stays 0 when the activity is started without extras.
	 */
	private int itemHeigth = 0;
	/**
	 * Four rows by default, reduced to three for types 2 and 3.
	 */
	private int rowsView = 4;
	private String bgStr = "bg/food_bg.png";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_item_2);
		initView();
	}
	private void initTitleBar(int titleResid){
		
		this.getTopNavigation().getImageTitleView().setVisibility(View.VISIBLE);
		this.getTopNavigation().getLayoutTitleView().setVisibility(View.GONE);
		this.getTopNavigation().getTxtTitleView().setVisibility(View.GONE);
		this.getTopNavigation().getImageTitleView().setBackgroundResource(titleResid);
		this.getTopNavigation().setVisibility(View.GONE);
		
		Activity a = this.getParent();
		// isAssignableFrom is true when MainActivity is the parent's class or a subclass of it; in
		// that case the right button replaces the back button.
		if(a != null &&  a.getClass().isAssignableFrom(MainActivity.class)){
			this.getTopNavigation().getBackBtn().setVisibility(View.GONE);
			this.getTopNavigation().getRightBtn().setVisibility(View.VISIBLE);
		}else{
			this.getTopNavigation().getBackBtn().setVisibility(View.VISIBLE);
			this.getTopNavigation().getRightBtn().setVisibility(View.GONE);
		}
	}
	private void initView() {
		titlehome = (ImageView)findViewById(R.id.titlehome_dance);
		titlehome.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				goHome();	
			}
		});
		LinearLayout mainlayout = (LinearLayout)findViewById(R.id.mainlayout);
		try {
			// An empty path lists the asset root; on IOException assetsList remains null.
			assetsList = getResources().getAssets().list("");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		knowledge_item_grid = (GridView) findViewById(R.id.knowledge_item_grid);

		Bundle bundle = getIntent().getExtras();
		// Without extras, nothing below runs: no background, no title bar, no adapter.
		if (bundle != null) {
			String id = bundle.getString("id");
			// getInt returns 0 when "type" is absent; 0 matches no case, leaving the food
			// background, four rows and an empty list.
			type = bundle.getInt("type");
			boolean isHaveBar = bundle.getBoolean("isHaveBar");
			switch(type){
			case 2:
			case 3:
				bgStr = "bg/dance_bg.png";
				break;
			case 4:
				bgStr = "bg/story_bg.png";
				break;
			}
			Drawable d = new BitmapDrawable(ImageUtil2.getAsset(this, bgStr));
			mainlayout.setBackgroundDrawable(d);
			
			if(type == 2 || type == 3){
				rowsView = 3;
			}
			if(isHaveBar){
				// With the bar, 270dp is reserved; on a 1920px screen where 270dp is 810px, type 1
				// gets (1920-810)/4 = 277px and types 2 and 3 get 370px.
				itemHeigth = (DensityUtil.getDisplayMetrics(this).heightPixels-(DensityUtil.dip2px(this, 210 + 60)))/rowsView;
			}else{
				// Without the bar, 140dp is reserved; with 140dp as 420px, a 1920px screen gives
				// (1920-420)/4 = 375px for type 1.
				itemHeigth = (DensityUtil.getDisplayMetrics(this).heightPixels-(DensityUtil.dip2px(this, 60 + 80)))/rowsView;
			}

			Log.v(TAG, "isHaveBar=" + isHaveBar + ",itemHeigth=" + itemHeigth);
			
			List<CategoryItem> list = new ArrayList<CategoryItem>();
			int titleResId = R.drawable.img_clothesicon;
			switch(type){
			case 1:
				// Every id branch picks the same icon, so for type 1 only the list depends on the
				// id.
				if("0".equals(id)){
					titleResId = R.drawable.img_clothesicon;
				}else if ("1".equals(id)) {
					titleResId = R.drawable.img_clothesicon;
				}else if ("2".equals(id)) {
					titleResId = R.drawable.img_clothesicon;
				}
				
				list = XMLParseUtil.getCategoryItemById(AnnaApplication.getInstance().getCategoryList(), id);
				break;
			case 2:
				// Types 2 to 4 use the items of the first category in their list; an empty
				// category list makes get(0) throw.
				list = AnnaApplication.getInstance().getDanceCategoryList().get(0).getCategoryItems();
				break;
			case 3:
				titleResId = R.drawable.img_clothesicon;
				list = AnnaApplication.getInstance().getSongCategoryList().get(0).getCategoryItems();
				break;
			case 4:
				titleResId = R.drawable.img_clothesicon;
				list = AnnaApplication.getInstance().getStoryCategoryList().get(0).getCategoryItems();
				break;
			}
			initTitleBar(titleResId);
			MyAdapter adapter = new MyAdapter(this, list);
			knowledge_item_grid.setAdapter(adapter);
			knowledge_item_grid.setOnItemClickListener(new ItemClickListener());
			
			
			ViewTreeObserver vto = knowledge_item_grid.getViewTreeObserver(); 
            // Runs after the grid's first layout and removes itself, so it fires only once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
                @Override
                public void onGlobalLayout() { 
                	MyAdapter adapter = (MyAdapter)knowledge_item_grid.getAdapter();
                	// Cells already inflated keep their old icon size, because getView sizes the
                	// icon only when it inflates a new view.
                	adapter.itemH = itemHeigth;
                	adapter.notifyDataSetChanged();
                    knowledge_item_grid.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
                    isHoldProgress = true;
                } 
            }); 
		}
	}

	/**
	 * Attached to the last icon loaded, so the inherited isHoldProgress flag clears once that
	 * image has finished loading.
	 */
	private void setIconListener(final ViewHolder holder){
		holder.icon.imageListener = new XImageButtonListener(){
			@Override
			public void onLoadImageOk(View btn) {
				isHoldProgress = false;
			}
		};
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The tapped icon's size and screen position are forwarded, so the details screen
			// knows where the icon was.
			XImageView icon = (XImageView)view.findViewById(R.id.knowledge_item_icon);
			
		
			int[] location = new int[2];
			icon.getLocationOnScreen(location);
			AnnaApplication.getInstance().getSoundPool().play(1, 0);
			MyAdapter adapter = (MyAdapter) parent.getAdapter();
			CategoryItem item = adapter.getItemList().get(position);

			Intent mIntent = new Intent(KnowledgeItemActivity2.this, KnowledgeItemDetails.class);
			mIntent.putExtra("bone", item.getBmone());
			mIntent.putExtra("btwo", item.getBmtwo());
			// The name joins the two codes with an underscore, the same key isExists checks for an
			// mp3.
			mIntent.putExtra("name", item.getBmone() + "_" + item.getBmtwo());
			mIntent.putExtra("itemHeigth", icon.getLayoutParams().height);
			mIntent.putExtra("itemWidth", icon.getLayoutParams().width);
			mIntent.putExtra("position", position);
			// This flag is set only by getView, and only for positions below 12; other items keep
			// whatever value they held.
			mIntent.putExtra("isPlay",item.isExists());
			mIntent.putExtra("type", type);
			mIntent.putExtra("location", location);
			
			startActivity(mIntent);

		}
	}

	class MyAdapter extends BaseAdapter {

		public int	itemH ;
		private List<CategoryItem> itemList;
		private Activity mContext;

		public MyAdapter(Activity context, List<CategoryItem> list) {
			this.itemList = list;
			this.mContext = context;
			itemH = itemHeigth;
		}

		@Override
		public int getCount() {
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.knowledge_grid_item_view, null);
				holder.icon = (XImageView) convertView.findViewById(R.id.knowledge_item_icon);
				holder.speaker = (ImageView) convertView.findViewById(R.id.imvspeaker);
				RelativeLayout.LayoutParams lp  =  (RelativeLayout.LayoutParams)holder.icon.getLayoutParams();  
				lp.height = itemH;
				// The icon is 0.56 times as wide as it is tall; an itemH of 375 gives a width of
				// 210.
				lp.width = (int)(itemH * 0.56);
				holder.icon.setLayoutParams(lp);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the first twelve positions get an icon and a speaker state; later cells keep
			// whatever their view already showed.
			if(position<12){
				String fileStr = "read";
				switch(type){
				case 1:
					fileStr = "read";
					break;
				case 2:
					fileStr = "dance";
					break;
				case 3:
					fileStr = "song";
					break;
				case 4:
					fileStr = "story";
					break;
				}
				
				// The path is built from the type folder and the 1-based position, e.g. type 2 at
				// position 0 loads "dance/dance_1_1"; itemH is passed for both sizes.
				holder.icon.setImageFromAssetInBack(KnowledgeItemActivity2.this, fileStr + "/" + fileStr + "_" + (position + 1) + "_1" ,itemH, itemH);
				// Position 11 gets the progress-release listener, and for types 2 and 3 position 8
				// gets it as well.
				if(position == 11){
					setIconListener(holder);
				}
				if((type == 2 || type == 3)  && position == 8){
					setIconListener(holder);
				}
				
				// The result is stored on the item so the click handler can pass it as "isPlay".
				if(isExists(itemList.get(position).getBmone() + "_" + itemList.get(position).getBmtwo())){
					holder.speaker.setVisibility(View.VISIBLE);
			        itemList.get(position).setExists(true);
				}else{
					holder.speaker.setVisibility(View.GONE);
			        itemList.get(position).setExists(false);
				}
			}
			return convertView;
		}
		

		public List<CategoryItem> getItemList() {
			return itemList;
		}

		public void setItemList(List<CategoryItem> itemList) {
			this.itemList = itemList;
		}
	}

	class ViewHolder {
		XImageView icon;
		ImageView speaker;
	}
	
	/**
	 * Linear scan for an exact match of name plus ".mp3" among the root asset names; "3_7" matches
	 * only "3_7.mp3". A null or empty name, or a null asset list, gives false.
	 */
	private boolean isExists(String name){
		if(name !=null && !"".equals(name) && assetsList != null){
			for(int i =0;i<assetsList.length;i++){
				if(assetsList[i].equals(name + ".mp3")){
					return true;
				}
			}
		}
		
		return false;
	}
}
