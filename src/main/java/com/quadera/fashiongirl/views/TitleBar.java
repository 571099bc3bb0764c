/*
 * Inflates title_bar_view into itself and wires the back button to finish the owning activity and
 * the right button to its goHome, which is why it takes a BaseActivity. The getters hand out the
 * inner views, so each screen sets its own title form and buttons.
 */
package com.quadera.fashiongirl.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.activitys.BaseActivity;

/**
 * The bar above a screen's content: a back button that closes the screen, a right button that goes
 * home, and a title as text, image or layout.
 */
public class TitleBar extends LinearLayout {
	private ImageView backBtn, rightBtn, imageTitle;
	private TextView txtTitle;
	private View layoutTitle;

	public TitleBar(final BaseActivity activity) {
		super(activity);
		// The bar itself is the root, so the layout's views become its children.
		LayoutInflater.from(activity).inflate(R.layout.title_bar_view, this);
		backBtn = (ImageView) findViewById(R.id.nav_left_btn);
		rightBtn = (ImageView) findViewById(R.id.nav_right_btn);
		txtTitle = (TextView) findViewById(R.id.nav_title);
		imageTitle = (ImageView) findViewById(R.id.tbvimg);
		layoutTitle = findViewById(R.id.tvbmain);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		rightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.goHome();
			}
		});
	}

	public ImageView getBackBtn() {
		return backBtn;
	}

	public ImageView getRightBtn() {
		return rightBtn;
	}

	public TextView getTxtTitleView() {
		return txtTitle;
	}

	public ImageView getImageTitleView() {
		return imageTitle;
	}

	public View getLayoutTitleView() {
		return layoutTitle;
	}

	public void setResourceToCenterImage(int resId) {
		imageTitle.setImageResource(resId);
	}
}
