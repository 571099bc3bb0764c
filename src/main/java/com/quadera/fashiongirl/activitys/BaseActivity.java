package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.views.TitleBar;

/**
 * Base of the app's screens: a TitleBar above the content that setContentView sets, the sending
 * of code pairs, and hiding the application's progress overlay once the screen is up (after its
 * first layout, and not while isHoldProgress is true).
 */
public class BaseActivity extends Activity {
	public boolean isHoldProgress = false;
	private boolean isOperate = false;
	private TitleBar topNavigation;
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		topNavigation = new TitleBar(this);
		root.addView(topNavigation, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		content = new FrameLayout(this);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(root);
	}

	@Override
	public void setContentView(int layoutResID) {
		content.removeAllViews();
		getLayoutInflater().inflate(layoutResID, content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final View decor = getWindow().getDecorView();
		final Runnable hideProgress = new Runnable() {
			@Override
			public void run() {
				if (isHoldProgress) {
					decor.postDelayed(this, 100);
				} else {
					AnnaApplication.getInstance().hiddenProgress();
				}
			}
		};
		decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				decor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				decor.post(hideProgress);
			}
		});
	}

	public TitleBar getTopNavigation() {
		return topNavigation;
	}

	/**
	 * Opens the home screen and closes this one; a tab's screen closes its tab host with it.
	 */
	public void goHome() {
		startActivity(new Intent(this, NewHomeActivity.class));
		finish();
	}

	public void playComAirCmd(int one, int two) {
		AnnaApplication.getInstance().getSendKey().PlayComAirCmdList(this, new int[] { one, two });
	}

	public void setOperate(boolean isOperate) {
		this.isOperate = isOperate;
	}
}
