/*
 * Binds one plain English-name row in a list whose entries are split by view type; this binder
 * takes the entries of view type 0. initView caches the name and index text views in fields, and
 * convert then fills them from the entity. A tap on the name reports the choice to the shared
 * EnglishNameListener with code 3, the row position, the name and the audio path.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SettingEnglishNameItem implements RItemViewInterface<EngLishNameEntity> {

	private Context mContext;
	EnglishNameListener englishNameListener;

	TextView tvName, tvIndex;

	public SettingEnglishNameItem(Context mContext, EnglishNameListener englishNameListener) {
		this.mContext = mContext;
		this.englishNameListener = englishNameListener;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_personals_setting_english_name;
	}

	@Override
	public boolean isShowView(EngLishNameEntity item, int position) {
		// Only entities of view type 0 use this layout; view type 1 entries are bound by the
		// recommendation binder instead.
		if (item.getViewType() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void initView(ViewHolder holder, int positon) {
		tvName = (TextView) holder.getView(R.id.tv_personals_setting_english_name);
		tvIndex = (TextView) holder.getView(R.id.tv_personals_setting_english_name_index);
	}

	@Override
	public void convert(ViewHolder holder, final EngLishNameEntity englishNameEntity, final int position) {
		// convert writes into the fields, so initView must already have run for the same holder.
		tvName.setText(englishNameEntity.getName());
		setData(englishNameEntity, position);
	}

	private void setData(final EngLishNameEntity entity, final int position) {
		if (TextUtils.isEmpty(entity.getWordIndex())) {
			// INVISIBLE rather than GONE keeps the index column's width, so names stay aligned
			// whether or not a row shows a letter.
			tvIndex.setVisibility(View.INVISIBLE);
		} else {
			tvIndex.setVisibility(View.VISIBLE);
			tvIndex.setText(entity.getWordIndex());
		}
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entity and position are fixed when the row is bound, so a tap reports the
				// data shown at that time.
				englishNameListener.select(3, position, entity.getName(), entity.getAudioPath());
			}
		});
	}

}
