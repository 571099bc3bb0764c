/*
 * Opens PuzzleActivity with request code 88 as soon as it is created. Whatever result comes back,
 * it starts NewHomeActivity and finishes. The rest of the class maps body areas of a reference
 * image onto transparent buttons scaled to the screen. A button's click cycles a per-area index
 * through 0, 1 and 2 and passes the matching category item to sendCMD. sendCMD plays that item's
 * looping animation, hides the buttons and sends the item's command pair. The receiver then
 * restores the default image and shows the buttons again on Actions.ACTION_SEND_END.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.broadcast.Actions;
import com.quadera.fashiongirl.models.Category;
import com.quadera.fashiongirl.models.CategoryItem;
import com.quadera.fashiongirl.puzzle.PuzzleActivity;
import com.quadera.fashiongirl.utils.ImageUtil;
import com.quadera.fashiongirl.utils.ImageUtil2;
import com.quadera.fashiongirl.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TouchActivity extends BaseActivity {
	private static final String TAG = TouchActivity.class.getSimpleName();
	private RelativeLayout mainLay = null;
	private ImageView processImg = null;
	private TitleBar titleBar;
	private AnimationDrawable anim = null;
	private AnimationDrawable processAnim = null;
	private ImageView mainImg;
	
	private int screenW = 0;
	private int screenH = 0;
	private ArrayList<Category> touch = null;
	/**
	 * Each touchIndex starts at -1, so the first click on its area yields index 0.
	 */
	private int touchIndex_1 = -1;
	private int touchIndex_2 = -1;
	private int touchIndex_3 = -1;
	private int touchIndex_4 = -1;
	private int touchIndex_5 = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch_activity);
		AnnaApplication.getInstance().hiddenProgress();
		Intent intent = new Intent(this,PuzzleActivity.class);
		startActivityForResult(intent, 88);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any request code and result code, so every return from PuzzleActivity lands on
		// NewHomeActivity.
		Intent intent = new Intent(this,NewHomeActivity.class);
		startActivity(intent);
		finish();
	}

	private void initTitleBar() {
		titleBar = this.getTopNavigation();
		titleBar.setVisibility(View.GONE);
		titleBar.getImageTitleView().setVisibility(View.VISIBLE);
		titleBar.getTxtTitleView().setVisibility(View.GONE);
		titleBar.getImageTitleView().setBackgroundResource(
				R.drawable.img_clothesicon);
		this.getTopNavigation().getBackBtn().setVisibility(View.GONE);
	}

	private void initView() {
		RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
		mainlayout.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/food_bg.png")));
		mainImg = (ImageView) findViewById(R.id.mainImg);
		processImg = (ImageView) findViewById(R.id.procesImg);
		mainLay = (RelativeLayout) findViewById(R.id.mainLay);
		mainLay.removeAllViews();
		mainImg.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "touch/touch_defaultbg.png", screenW, screenH)));
		int bgL = 0, bgT = 0;

		int[] tmp = { 244, 244 };
		tmp = this.conPos(tmp);
		// Centres the scaled 244-wide image horizontally; with screenW 720 and a scaled width of
		// 457, xOff is (720-457)/2 = 131.
		int xOff = (screenW - tmp[0]) / 2;
		int yOff = ImageUtil.dip2px(this, 10);
		// touch areas as { x, y, width, height } in image coordinates
		int poses[][] = {
				{ 0, 0, 244, 136 },
				{ 0, 136, 244, 98 },
				{ 0, 220, 69, 81 },
				{ 69, 220, 111, 81 },
				{ 178, 220, 69, 81 },
				{ 0, 300, 244, 186 } };
		for (int idx = 0; idx < poses.length; idx++) {
			int[] pos = { poses[idx][0], poses[idx][1] };
			int[] oriSize = { poses[idx][2], poses[idx][3] };
			int[] size = this.conPos(oriSize);
			ImageButton areaButton = new ImageButton(this);
			areaButton.setClickable(true);
			areaButton.setTag(idx);
			areaButton.setOnClickListener(this.listener);
			areaButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					0, 0);
			// Positions are scaled with the same factor as sizes, so every area keeps its place
			// relative to the image.
			pos = this.conPos(pos);
			lp.leftMargin = pos[0] - bgL + xOff;
			lp.topMargin = pos[1] - bgT + yOff;
			lp.width = size[0];
			lp.height = size[1];
			areaButton.setLayoutParams(lp);
			this.mainLay.addView(areaButton);
		}
	}

	/**
	 * Scales a point or size from the 224x469 reference into screen pixels, using one factor so
	 * the aspect ratio is kept. The screen height loses 200 dp first. Example: screenW 720,
	 * screenH 1280 and dip2px returning 400 give kx 3.214 and ky 1.876, so k is 1.876 and 244
	 * becomes 457. A null input returns {0, 0}.
	 */
	private int[] conPos(int[] ori) {
		int w = 224, h = 469;
		int sw = screenW;
		int sh = screenH - ImageUtil.dip2px(this, 200);
		int[] result = { 0, 0 };
		if (ori != null) {
			float kx = (float) sw / w;
			float ky = (float) sh / h;
			float k = Math.min(kx, ky);
			result[0] = (int) (ori[0] * k);
			result[1] = (int) (ori[1] * k);
		}
		return result;
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Category obj = null;
			int tIdx = 0;
			int idx = (Integer) arg0.getTag();
			if (idx == 0) {
				obj = getCategoryByName("\u989d\u5934");
				// Wraps at 2: the counter runs 0, 1, 2, then the reset to -1 plus the increment
				// gives 0 again.
				if(touchIndex_1 == 2){
					touchIndex_1 = -1;
				}
				touchIndex_1 = touchIndex_1 + 1;
				tIdx = touchIndex_1;
			} else if (idx == 1) {
				obj = getCategoryByName("\u5634\u5df4");
				// Area 1 keeps its own counter in touchIndex_5, not touchIndex_2.
				if(touchIndex_5 == 2){
					touchIndex_5 = -1;
				}
				touchIndex_5 = touchIndex_5 + 1;
				tIdx = touchIndex_5;
			} else if (idx == 2) {
				obj = getCategoryByName("\u53cc\u624b");
				if(touchIndex_2 == 2){
					touchIndex_2 = -1;
				}
				touchIndex_2 = touchIndex_2 + 1;
				tIdx = touchIndex_2;
			} else if (idx == 3) {
			} else if (idx == 4) {
				// Areas 2 and 4 look up the same category name but cycle separate counters.
				obj = getCategoryByName("\u53cc\u624b");
				if(touchIndex_3 == 2){
					touchIndex_3 = -1;
				}
				touchIndex_3 = touchIndex_3 + 1;
				tIdx = touchIndex_3;
			} else if (idx == 5) {
				obj = getCategoryByName("\u53cc\u811a");
				if(touchIndex_4 == 2){
					touchIndex_4 = -1;
				}
				touchIndex_4 = touchIndex_4 + 1;
				tIdx = touchIndex_4;
			}
			sendCMD(obj, tIdx);
		}
	};

	private void initData(Activity activity) {
		WindowManager manager = activity.getWindowManager();
		screenW = manager.getDefaultDisplay().getWidth();
		screenH = manager.getDefaultDisplay().getHeight();
		// Copies the application's touch categories into a new list, so later changes to this list
		// do not alter the application's list.
		touch = new ArrayList<Category>(AnnaApplication.getInstance()
				.getTouchCategoryList());
	}

	/**
	 * Linear search returning the first category whose name equals the argument, or null when none
	 * matches.
	 */
	private Category getCategoryByName(String name) {
		Category result = null;
		for (Category obj : touch) {
			if (obj.getCname().equals(name)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	private void sendCMD(Category obj, int pos) {
		if (obj != null) {
			List<CategoryItem> list = obj.getCategoryItems();
			Log.v(TAG, "index="+pos);
			// Clamps the index to at most 2; the category still needs pos+1 items or list.get
			// throws.
			pos = pos > 2 ? 2 : pos;
			CategoryItem item = list.get(pos);
			// Both frame paths are built from the item's bmtwo value, and the frames show 450 ms
			// each and loop until the receiver stops them.
			anim = ImageUtil2.createFrameAnim(
					this, 
					new String[]{
						"touch/anim/"+item.getBmtwo()+"/t"+item.getBmtwo()+"1.png",
						"touch/anim/"+item.getBmtwo()+"/t"+item.getBmtwo()+"2.png"
					},
					450, 
					screenW,
					screenH);
			anim.setOneShot(false);
			this.mainImg.setImageDrawable(anim);
			mainImg.setVisibility(View.VISIBLE);
			anim.stop();
			anim.start();
			// Hides the touch buttons so no other area can be clicked until ACTION_SEND_END shows
			// them again.
			mainLay.setVisibility(View.GONE);

			// add process anima
			int[] processResIds = { R.drawable.send_code_1,
					R.drawable.send_code_2, R.drawable.send_code_3 };
			processAnim = ImageUtil2.createFrameAnim(TouchActivity.this,
					processResIds, 250);
			processImg.setBackgroundDrawable(processAnim);
			processImg.setVisibility(View.VISIBLE);
			processAnim.stop();
			processAnim.start();

			// bmone and bmtwo must be decimal integer strings, or parseInt throws
			// NumberFormatException.
			int one = Integer.parseInt(item.getBmone());
			int two = Integer.parseInt(item.getBmtwo());
			Log.v(TAG, "one="+one+",two="+two);
			playComAirCmd(one, two);
			this.register();
			
			Log.e("wjdebug", "touch/anim/"+item.getBmtwo()+"/t"+item.getBmtwo()+"1.png");
		}
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Actions.ACTION_SEND_END);
		this.registerReceiver(this.receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Actions.ACTION_SEND_END.equals(action)) {
				mainLay.setVisibility(View.VISIBLE);
				mainImg.setVisibility(View.VISIBLE);
				// Stops the looping body animation before swapping the default image back in.
				anim.stop();
				mainImg.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(TouchActivity.this, "touch/touch_defaultbg.png", screenW, screenH)));
				if (null != processAnim && processAnim.isRunning()) {
					processAnim.stop();
					processImg.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

}
