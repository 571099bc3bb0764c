/*
 * Lists the items of one category, chosen by the "id" string extra, in a ListView that shows each
 * item's name. Tapping an item plays sound 1 and calls setOperate(true). When both of the item's
 * bmone and bmtwo strings are present, they are parsed as integers and sent as a two-number
 * command through the application's send-key object.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quadera.fashiongirl.AnnaApplication;
import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.models.CategoryItem;
import com.quadera.fashiongirl.utils.XMLParseUtil;

import java.util.List;

public class KnowledgeItemActivity extends BaseActivity {
	private static final String TAG = "StudyItemActivity"; 
	private ListView listView ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_item);
		initView();
	}
	private void initView(){
		String name = getIntent().getStringExtra("name");
		
		this.getTopNavigation().getImageTitleView().setVisibility(View.VISIBLE);
		this.getTopNavigation().getImageTitleView().setBackgroundResource(R.drawable.img_clothesicon);
		this.getTopNavigation().getLayoutTitleView().setVisibility(View.GONE);
		this.getTopNavigation().getTxtTitleView().setVisibility(View.GONE);
		this.getTopNavigation().setVisibility(View.VISIBLE);
		// May be null when the extra is missing; it is passed unchanged to
		// XMLParseUtil.getCategoryItemById.
		String id = getIntent().getStringExtra("id");
		listView = (ListView)findViewById(R.id.study_item_list);
		int type = AnnaApplication.getInstance().getAppConfigure().getLaunageFlag();
		List<CategoryItem> list = XMLParseUtil.getCategoryItemById(AnnaApplication.getInstance().getCategoryList(), id);
		// The list may be null; getCount then reports 0 rows.
		MyAdapter adapter = new MyAdapter(this,list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
	}
	
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AnnaApplication.getInstance().getSoundPool().play(1, 0);
			setOperate(true);
			MyAdapter adapter = (MyAdapter) parent.getAdapter();
			// The item is taken from the adapter's list by position, since getItem returns null.
			CategoryItem item = adapter.getItemList().get(position);
			String bone = item.getBmone();
			String btwo = item.getBmtwo();
			// If either value is null, nothing is played; a non-numeric value makes
			// Integer.parseInt throw NumberFormatException.
			if(bone != null && btwo != null){
				int one = Integer.parseInt(bone);
				int two = Integer.parseInt(btwo);
				playMedia(one, two);
			}
		}
	}
	
	/**
	 * Sends the two numbers in order, first bmone and then bmtwo, as one command list.
	 */
	private void playMedia(int number1,int number2){
		int[] numbers = {number1,number2};
		AnnaApplication.getInstance().getSendKey().PlayComAirCmdList(KnowledgeItemActivity.this,numbers);
	}
	
	class MyAdapter extends BaseAdapter{
		
		private Activity mContext;
		private List<CategoryItem> itemList;

		public MyAdapter(Activity context,List<CategoryItem> list) {
			this.itemList = list;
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
			ViewHolder holder;
			// A new row is inflated only without a recycled view; a reused row gets its holder
			// back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.studyitem_list_item_view, null);
				holder.title = (TextView)convertView.findViewById(R.id.studyitem_item_title);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			CategoryItem c = itemList.get(position);
			
			holder.title.setText(c.getName());
			
			return convertView;
		}
		
		 class ViewHolder {
			 TextView title;
		}

		public List<CategoryItem> getItemList() {
			return itemList;
		}

		public void setItemList(List<CategoryItem> itemList) {
			this.itemList = itemList;
		}
	}
}
