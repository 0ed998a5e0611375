/*
 * Backs the diagnostic list: each row shows a step label from the shared list and, from the shared
 * label-to-boolean map, either "成功" or "正在检测....". update stores both by reference and redraws, so
 * later changes show after the next update call.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class NetWorkListAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	
	/**
	 * A null map is kept as given; getView's catch then shows every row as "成功".
	 */
	HashMap<String, Boolean> isChecked;
		
	private ArrayList<String> mNetwroks;
		
	public NetWorkListAdapter(Context context,ArrayList<String> netwroks,HashMap<String, Boolean> map){
		inflater = LayoutInflater.from(context);
		update(netwroks,map);
	}
	
	public void update(ArrayList<String> netwroks,HashMap<String, Boolean> map){
		// A null list is replaced by an empty list and an empty map, so getCount returns 0 instead
		// of failing.
		if(netwroks==null){
			netwroks = new ArrayList<String>();
			map = new HashMap<String, Boolean>();
		}
		this.mNetwroks=netwroks;
		this.isChecked = map;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mNetwroks.size();
	}

	@Override
	public Object getItem(int position) {
		return mNetwroks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contertView, ViewGroup paramViewGroup) {
		// Reuses a recycled row when given one, inflating a new row only when none is passed in.
		if(null == contertView){
				contertView = inflater.inflate(R.layout.network_item,
						null);
		}
		TextView network_item_name = (TextView) contertView.findViewById(R.id.network_item_name);
		TextView network_item_state = (TextView) contertView.findViewById(R.id.network_item_state);
		network_item_name.setText(mNetwroks.get(position));
		try {
			// A label missing from the map unboxes null and throws, which the catch turns into
			// "成功". After completion clears the map, every remaining row therefore reads "成功".
			if(isChecked.get(mNetwroks.get(position))){
				network_item_state.setText("成功");
			}else {
				network_item_state.setText("正在检测....");
			}
		} catch (Exception e) {
			network_item_state.setText("成功");
		}
		View view = contertView.findViewById(R.id.line_gray);
		// Only the row at position 7, the eighth row, hides its gray divider line; every other row
		// shows it.
		if(position==7){
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
		}
		return contertView;
	}

}
