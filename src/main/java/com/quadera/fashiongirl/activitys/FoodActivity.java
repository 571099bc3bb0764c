/*
 * Shows the food items as rows of icon and name, built by flattening every game of the
 * application's food list into one list that the adapter holds. A row tap reads the item back from
 * that list by position and passes its codes, plus the icon's size and place on screen, to the
 * detail screen. The static isNeedReload flag, set elsewhere, makes the next onResume rebuild the
 * list.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.models.Game;
import com.quadera.fashiongirl.models.GameItem;
import com.quadera.fashiongirl.utils.ImageUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The food tab: every food of the application's food list. A tap opens FoodDetailActivity2 with
 * the food's icon, codes and the tapped icon's size and place.
 */
public class FoodActivity extends BaseActivity {
	/** Set when the language changes; the list is then reloaded when the screen shows again. */
	public static boolean isNeedReload = false;
	private MyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Goes through BaseActivity's override, which fills the content frame created in
		// super.onCreate, so it must come after that call.
		setContentView(R.layout.game);
		getTopNavigation().setVisibility(View.GONE);

		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		mainlayout.setBackgroundDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/food_bg.png")));
		// The layout's own home button does what the hidden title bar's right button would do.
		findViewById(R.id.titlehome_food).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});

		adapter = new MyAdapter(this);
		adapter.setItemList(loadFoods());
		ListView mainList = (ListView) findViewById(R.id.mainList);
		mainList.setAdapter(adapter);
		mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AnnaApplication.getInstance().getSoundPool().play(1, 0);
				// getItem returns null, so the item is read from the adapter's list at the tapped
				// position.
				GameItem item = adapter.getItemList().get(position);
				ImageView icon = (ImageView) view.findViewById(R.id.iconitem);
				int[] location = new int[2];
				// The coordinates are on the whole screen, not within the row.
				icon.getLocationOnScreen(location);

				Intent intent = new Intent(FoodActivity.this, FoodDetailActivity2.class);
				intent.putExtra("icon", item.getIcon());
				// bmone travels as cmdH and bmtwo as cmdL.
				intent.putExtra("cmdH", item.getBmone());
				intent.putExtra("cmdL", item.getBmtwo());
				intent.putExtra("w", icon.getWidth());
				intent.putExtra("h", icon.getHeight());
				intent.putExtra("x", location[0]);
				intent.putExtra("y", location[1]);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is static, so whichever food screen resumes first reloads the list and clears
		// the flag.
		if (isNeedReload) {
			adapter.setItemList(loadFoods());
			adapter.notifyDataSetChanged();
			isNeedReload = false;
		}
	}

	/**
	 * A fresh list in game order: two games of 3 and 2 items give 5 rows, with the first game's
	 * items at positions 0 to 2.
	 */
	private List<GameItem> loadFoods() {
		List<GameItem> foods = new ArrayList<GameItem>();
		for (Game game : AnnaApplication.getInstance().getFoodList()) {
			foods.addAll(game.getGameList());
		}
		return foods;
	}

	class MyAdapter extends BaseAdapter {
		private Activity mContext;
		private List<GameItem> itemList;

		public MyAdapter(Activity context) {
			this.mContext = context;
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
			// Reused rows get both icon and name set again, so nothing from an earlier position
			// stays; the icon is decoded from the assets on every call.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.game_item, parent, false);
			}
			GameItem item = itemList.get(position);
			((ImageView) convertView.findViewById(R.id.iconitem)).setImageDrawable(new BitmapDrawable(ImageUtil2
					.getAsset(mContext, "food/" + item.getIcon())));
			((TextView) convertView.findViewById(R.id.txtname)).setText(item.getName());
			return convertView;
		}

		public List<GameItem> getItemList() {
			return itemList;
		}

		/**
		 * Does not notify the list view; a caller that swaps the list after setAdapter must also
		 * call notifyDataSetChanged, as onResume does.
		 */
		public void setItemList(List<GameItem> itemList) {
			this.itemList = itemList;
		}
	}
}
