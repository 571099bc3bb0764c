/*
 * Hosts the app's main tabs in a TabHost, with each tab launching its own activity through an
 * Intent. The song, story and dance tabs pass a "type" extra of 3, 4 and 2, the same codes
 * KnowledgeItemDetails maps to asset folders. The starting tab comes from the "position" extra. It
 * is read in onCreate and again in onResume, where it is removed so a later resume does not switch
 * tabs. onNewIntent stores each new intent so a reused instance can switch tabs. Touching a
 * different tab shows the application's shared progress view, each tab change after the first
 * plays a click sound, and changeImageSize enlarges the selected tab's icon.
 */
package com.quadera.fashiongirl.activitys;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.utils.DensityUtil;

public class MainActivity extends TabActivity {
	private static final String TAB_FOOD = "food";
	private static final String TAB_SHOW = "show";
	private static final String TAB_SOUND = "sound";
	private static final String TAB_STORY = "story";
	private static final String TAB_DANCE = "dance";

	private static final String TAB_GAME = "game";
	private static final String TAB_TOUCH = "touch";
	private static final String TAB_KNOWLEDGE = "knowledge";

	private static final String TAB_SETTINGS = "settings";
	private TabHost mTabHost;
	/**
	 * Tab index to open, in the order tabs are added: food 0, show 1, sound 2, story 3, dance 4,
	 * touch 5.
	 */
	private int defaultPosition = 0; //默认的启动页面
	/**
	 * Suppresses the click sound for the first tab change, which comes from the code rather than
	 * the user.
	 */
	private boolean isfirst = true;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		final Intent intentIn = getIntent();
		defaultPosition =intentIn.getIntExtra("position", 0);

		initView();
	}

	private void initView() {
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab when the TabHost is looked up by id.
		mTabHost.setup();      

		Intent foodIntent= new Intent(this,FoodActivity.class);
		TabHost.TabSpec foodTab = mTabHost.newTabSpec(TAB_FOOD)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_food_title) ,R.drawable.img_foodicon))
				.setContent(foodIntent);
		mTabHost.addTab(foodTab);

		TabHost.TabSpec showTab = mTabHost.newTabSpec(TAB_SHOW)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_show_title) ,R.drawable.img_clothesicon))
				.setContent(new Intent(this,ShowActivity.class));
		mTabHost.addTab(showTab);

		Intent songIntent= new Intent(this,KnowledgeItemActivity2.class);
		songIntent.putExtra("type", 3);
		songIntent.putExtra("isHaveBar", true);
		songIntent.putExtra("id", "0");

		TabHost.TabSpec soundTab = mTabHost.newTabSpec(TAB_SOUND)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_sound_title) ,R.drawable.img_songicon))
				.setContent(songIntent);
		mTabHost.addTab(soundTab);


		Intent storyIntent = new Intent(this,StoryActivity.class);
		storyIntent.putExtra("type", 4);
		storyIntent.putExtra("isHaveBar", true);
		storyIntent.putExtra("id", "0");
		TabHost.TabSpec storyTab = mTabHost.newTabSpec(TAB_STORY)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_story_title) , R.drawable.img_storyicon))
				.setContent(storyIntent);
		mTabHost.addTab(storyTab);

		Intent danceIntent= new Intent(this,KnowledgeItemActivity2.class);
		danceIntent.putExtra("type", 2);
		danceIntent.putExtra("isHaveBar", true);
		danceIntent.putExtra("id", "0");

		TabHost.TabSpec danceTab = mTabHost.newTabSpec(TAB_DANCE)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_dance_title) ,R.drawable.img_danceicon))
				.setContent(danceIntent);
		mTabHost.addTab(danceTab);

		TabHost.TabSpec touchTab = mTabHost.newTabSpec(TAB_TOUCH)
				.setIndicator(createTabView(getApplicationContext(),getString(R.string.main_puzzle_title) , R.drawable.puzzle_icon))
				.setContent(new Intent(this,TouchActivity.class));
		mTabHost.addTab(touchTab);

		TabWidget tw = mTabHost.getTabWidget();
		int count = tw.getChildCount();
		//设置 tab tag主要是为了区分哪个tab被点击
		for (int i = 0; i < count; i++) {
			View tabbar = tw.getChildAt(i);
			// The index tag lets the shared touch listener compare the touched tab with the
			// current one.
			tabbar.setTag(i);
			tabbar.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v,MotionEvent event){
					if (event.getAction() == MotionEvent.ACTION_UP) {
						int index = (Integer)v.getTag();
						final int curIndex = mTabHost.getCurrentTab();
						if(index == curIndex){
						}else{
							// Touching a tab other than the current one shows the shared progress
							// view, except at index 3 (story) or 5 (touch), as on the home screen.
							if(index == 5 || index == 3){
							}else{
								AnnaApplication.getInstance().progressView.setVisibility(View.VISIBLE);
							}
						}
					}
					// Returning false leaves the touch to the TabHost, so the tab still switches
					// normally.
					return false;
				}
			});
		}




		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// A nonzero defaultPosition fires this once from setCurrentTab, which only clears
				// isfirst; for position 4 there is no sound and just a resize.
				if(isfirst) {
					isfirst = false;
				} else {
					AnnaApplication.getInstance().getSoundPool().play(2, 0);
				}

				changeImageSize();
			} 
		});

		mTabHost.setCurrentTab(defaultPosition);
		// Tab 0 is already current after addTab, so no change event fires; the flag and icon sizes
		// are handled directly here.
		if(defaultPosition == 0) {
			isfirst = false;
			changeImageSize();
		}
	}




	public void onDestroy() {
		super.onDestroy();


	}  


	private void changeImageSize() {
		TabWidget tw = mTabHost.getTabWidget();
		int count = tw.getChildCount(); 
		// Every icon is reset to 50 before the current tab's icon is raised to 70, so only one tab
		// ever appears enlarged.
		for(int i=0;i<count;i++) { 
			View tab = tw.getChildAt(i);
			ImageView icon = (ImageView) tab.findViewById(R.id.tab_widget_icon);
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) icon.getLayoutParams();
			layout.height = DensityUtil.dip2px(this, 50);
			icon.setLayoutParams(layout);
		}

		View v = mTabHost.getCurrentTabView();
		ImageView icon = (ImageView) v.findViewById(R.id.tab_widget_icon);
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) icon.getLayoutParams();
		layout.height = DensityUtil.dip2px(this, 70);
		icon.setLayoutParams(layout);
	}

	//获得Tab的View
	private View createTabView(final Context context, final String text, final int imageResource) {
		
		// Each tab gets its own inflated view; only the icon is filled in from imageResource.
		final View view =LayoutInflater.from(context).inflate(R.layout.main_tab_item_view, null);
		final ImageView icon = (ImageView) view.findViewById(R.id.tab_widget_icon);
		icon.setImageResource(imageResource);
		return view;
	}

	@Override  
	protected void onPause() {
		super.onPause();
	}  

	@Override  
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();	
		// The extra is removed after use, so returning to this activity later keeps the tab the
		// user chose.
		if(intent.getExtras() != null && intent.getExtras().containsKey("position")) {
			defaultPosition = intent.getExtras().getInt("position",0);
			mTabHost.setCurrentTab(defaultPosition);
			intent.removeExtra("position");
		} 
	} 

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets onResume see the new "position" when NewHomeActivity reuses
		// this instance.
		setIntent(intent);
	}

}
