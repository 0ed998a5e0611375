/*
 * Binds the recommendation row, which holds up to three suggested English names taken from an
 * entity of view type 1. convert first installs the click listeners, then fills the three slots
 * from the first three entries of the recommend list. Slots without an entry show empty text. A
 * tap on a filled slot reports code 1 with that name.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class SettingEnglishRemmondItem implements RItemViewInterface<EngLishNameEntity> {

	private Context mContext;
	EnglishNameListener englishNameListener;
	TextView tvName1, tvName2, tvName3;

	public SettingEnglishRemmondItem(Context mContext, EnglishNameListener englishNameListener) {
		this.mContext = mContext;
		this.englishNameListener = englishNameListener;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.item_personals_setting_english_name_recommand;
	}

	@Override
	public boolean isShowView(EngLishNameEntity item, int position) {
		// Matches only view type 1, which complements the view type 0 check in the plain name
		// binder.
		if (item.getViewType() == 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void initView(ViewHolder holder, int positon) {
		tvName1 = (TextView) holder.getView(R.id.tv_setting_english_name_1);
		tvName2 = (TextView) holder.getView(R.id.tv_setting_english_name_2);
		tvName3 = (TextView) holder.getView(R.id.tv_setting_english_name_3);
	}

	@Override
	public void convert(ViewHolder holder, final EngLishNameEntity englishNameEntity, final int position) {
		setData(englishNameEntity, position);
		// Each slot checks the list size on its own. With two recommendations, slots 1 and 2 get
		// names and slot 3 is cleared, so a reused row never keeps an old name.
		if (englishNameEntity.getListRecommendName().size() > 0) {
			tvName1.setText(englishNameEntity.getListRecommendName().get(0).getName());
		} else {
			tvName1.setText("");
		}
		if (englishNameEntity.getListRecommendName().size() > 1) {
			tvName2.setText(englishNameEntity.getListRecommendName().get(1).getName());
		} else {
			tvName2.setText("");
		}
		if (englishNameEntity.getListRecommendName().size() > 2) {
			tvName3.setText(englishNameEntity.getListRecommendName().get(2).getName());
		} else {
			tvName3.setText("");
		}
	}

	private void setData(final EngLishNameEntity entity, final int position) {
		tvName1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size is checked again at tap time, so tapping an empty slot does nothing
				// instead of throwing.
				if (entity.getListRecommendName().size() > 0) {
					englishNameListener.select(1,
							position, entity.getListRecommendName().get(0).getName(),
							entity.getAudioPath());
				}
			}
		});
		tvName2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity.getListRecommendName().size() > 1) {
					englishNameListener.select(1,
							position, entity.getListRecommendName().get(1).getName(),
							entity.getAudioPath());
				}
			}
		});
		tvName3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entity.getListRecommendName().size() > 2) {
					englishNameListener.select(1,
							position, entity.getListRecommendName().get(2).getName(),
							entity.getAudioPath());
				}
			}
		});
	}

}
