/*
 * Home screen with category icons. btnClick plays a click sound, opens MainActivity at the tab
 * index for the tapped icon through the "position" extra, and then finishes itself. The settings
 * icon instead opens NewSettingActivity and leaves the home screen open.
 */
package com.quadera.fashiongirl.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;

public class NewHomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_fashiongril_new);
		getTopNavigation().setVisibility(View.GONE);
		initView();
		// Applies the application's stored volume when the home screen opens.
		AnnaApplication.setVolume(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void initView() {

		AnnaApplication.getInstance().getAppConfigure().getLaunageFlag();

		ImageView settingIcon = (ImageView)findViewById(R.id.setingicon);
		settingIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AnnaApplication.getInstance().getSoundPool().play(2, 0);
				Intent intent = new Intent(NewHomeActivity.this,NewSettingActivity.class);
				startActivity(intent);
			}
		});
	} 

	public void btnClick(View view) {
		
		AnnaApplication.getInstance().getSoundPool().play(2, 0);
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, which then gets the new
		// position through onNewIntent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		
		// Each icon id maps to a tab index from 0 to 5; any other id adds no "position", so
		// MainActivity opens tab 0.
		switch (view.getId()) {
		case R.id.foodicon:
			//餐厅
			intent.putExtra("position", 0);
			break;

		case R.id.clothesicon:
			//服装展示
			intent.putExtra("position", 1);
			break;

		case R.id.songicon:
			//音乐
			intent.putExtra("position", 2);
			break;

		case R.id.storyicon:
			//故事
			intent.putExtra("position", 3);
			break;

		case R.id.danceicon:
			//舞蹈
			intent.putExtra("position", 4);
			break;

		case R.id.gameicon:
			//游戏
			intent.putExtra("position", 5);
			break;
		}
		
		// The progress view is shown except for story, game and settings, matching MainActivity's
		// skip of tab indices 3 and 5.
		if(view.getId() == R.id.setingicon || view.getId() == R.id.gameicon || view.getId() == R.id.storyicon){
			
		}else{
			AnnaApplication.getInstance().showProgress();
		}
		
		startActivity(intent);
		// Finishing here means back from the tabs does not return to this screen.
		finish();
	}
}
