/*
 * Binds a JSONArray of medal objects to list rows, each showing the "medalName" text and the image
 * loaded from "medalUrl". A null array is replaced with an empty one, so getCount returns 0. Rows
 * are reused through convertView, and images load through a BitmapUtils instance created for this
 * adapter.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MedalListAdapter 
 * @Description: 此类用于填充奖章列表
 */
public class MedalListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	JSONArray array;
	private BitmapUtils headImgBitmapUtils;
	
	public MedalListAdapter(Context context, JSONArray array){
		inflater = LayoutInflater.from(context);
		this.array = array == null ? new JSONArray():array;
		initConfig(context);
	}
	
	@Override
	public int getCount() {
		return array.length();
	}

	@Override
	public JSONObject getItem(int position) {
		// A JSON error is logged and null is returned.
		JSONObject obj = null;
		try {
			obj = array.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}
	
	private void initConfig(Context context){
		headImgBitmapUtils = new BitmapUtils(context);
		headImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv ;
		TextView tv;
		JSONObject jsObj = getItem(position);
		if(convertView==null){
			// Only new rows are inflated; recycled rows keep their views and are rebound below.
			convertView = inflater.inflate(R.layout.medal_list_item,null);
		}

		iv = (ImageView) convertView.findViewById(R.id.medal_img);
		tv = (TextView) convertView.findViewById(R.id.medal_tv);
		// getString throws when a key is missing; the exception is logged and the rest of that row
		// is left as it was.
		try {
			String medal = jsObj.getString("medalName");
			tv.setText(medal);
			String uri = jsObj.getString("medalUrl");
			headImgBitmapUtils.display(iv, uri);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
