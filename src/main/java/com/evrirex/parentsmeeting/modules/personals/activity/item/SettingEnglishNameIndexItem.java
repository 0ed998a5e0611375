package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * Row of the index column of the English name screen: one letter (or the recommendation entry).
 * The selected letter is shown selected; a tap sends type 2 with the row's position.
 */
public class SettingEnglishNameIndexItem implements RItemViewInterface<EngLishNameEntity> {

	private Context mContext;
	EnglishNameListener englishNameListener;

	TextView tvName, tvIndex;

	public SettingEnglishNameIndexItem(Context mContext, EnglishNameListener englishNameListener) {
		this.mContext = mContext;
		this.englishNameListener = englishNameListener;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_personals_setting_english_name;
	}

	@Override
	public boolean isShowView(EngLishNameEntity item, int position) {
		return true;
	}

	@Override
	public void initView(ViewHolder holder, int positon) {
		tvName = (TextView) holder.getView(R.id.tv_personals_setting_english_name);
		tvIndex = (TextView) holder.getView(R.id.tv_personals_setting_english_name_index);
	}

	@Override
	public void convert(ViewHolder holder, final EngLishNameEntity entity, final int position) {
		tvName.setVisibility(View.GONE);
		tvIndex.setVisibility(View.VISIBLE);
		tvIndex.setText(entity.getWordIndex());
		tvIndex.setSelected(entity.isSelect());
		tvIndex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				englishNameListener.select(2, position, entity.getWordIndex(), null);
			}
		});
	}

}
