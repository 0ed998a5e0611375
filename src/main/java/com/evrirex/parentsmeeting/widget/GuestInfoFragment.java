/*
 * Shows a guest's area, city and grade and up to three medal icons, all read from the
 * UserInfoEntity passed in the fragment arguments under "entity". The host activity must be
 * GuestActivity, whose bitmap utility loads the medal images. Tapping the medal area opens
 * MedalListActivity with the same entity.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.evrirex.parentsmeeting.GuestActivity;
import com.evrirex.parentsmeeting.MedalListActivity;
import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.entity.UserInfoEntity;
import com.evrirex.xesalib.string.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class GuestInfoFragment extends Fragment {
	private ImageView headImg;
	Bundle bundle;
	UserInfoEntity entity;
	GuestActivity guestActivity;

	LinearLayout medal_part_display;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gueast_info_fragment, null);

		guest_city = (TextView) view.findViewById(R.id.guest_city);
		guestActivity = (GuestActivity) getActivity();
		medal_part_display = (LinearLayout) view.findViewById(R.id.medal_part_display);
		// getArguments is dereferenced here without a check, so the fragment must be created with
		// arguments.
		entity = (UserInfoEntity) getArguments().getSerializable("entity");
		bundle = new Bundle();
		view.findViewById(R.id.medal_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The bundle is a field reused across taps; MedalListActivity receives it as the
				// "data" extra holding type 1 and the entity under "medal".
				bundle.putInt("type", 1);
				bundle.putSerializable("medal", entity);
				intent.putExtra("data", bundle);
				intent.setClass(guestActivity, MedalListActivity.class);

				startActivity(intent);
			}
		});
		initData(view);
		return view;
	}

	TextView guest_city;

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initData(View view) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			entity = (UserInfoEntity) bundle.getSerializable("entity");
		}
		if (entity != null) {
			if(!StringUtil.isEmpty(entity.getHeadImg()))
				((GuestActivity) getActivity()).getBitmapUtil().display(headImg, entity.getHeadImg());
			// Area and city are joined with no separator, then a full-width comma and the grade,
			// e.g. "Haidian", "Beijing" and "Grade 3" give "HaidianBeijing，Grade 3".
			guest_city.setText(entity.getAreaName() + entity.getCityName() + "，" + entity.getGradeName());
			JSONArray array = null;
			try {
				// getMedal must be JSON array text of objects with a medalUrl key; a parse or key
				// error is only logged, leaving any slots not yet filled as they were.
				array = new JSONArray(entity.getMedal());
				int count = 3;
				if(array.length()<3){
					count = array.length();
				}
				for(int i = 0;i<count;i++){
					String uri = array.getJSONObject(i).getString("medalUrl");
					// Medals fill the container from its third child backwards: with two medals,
					// medal 0 goes to child 2 and medal 1 to child 1, so the container needs at
					// least three ImageView children.
					ImageView imageMedal = (ImageView) medal_part_display.getChildAt(2-i);
					imageMedal.setVisibility(View.VISIBLE);
					guestActivity.getBitmapUtil().display(imageMedal, uri,new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
								BitmapDisplayConfig config, BitmapLoadFrom from) {
							container.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
							// INVISIBLE rather than GONE keeps the slot's space, so the other
							// icons stay in place.
							container.setVisibility(View.INVISIBLE);
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
