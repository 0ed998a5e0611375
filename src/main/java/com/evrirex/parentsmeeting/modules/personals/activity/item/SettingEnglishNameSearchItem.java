/*
 * Binds a search-result row for English names, reusing the plain name layout but hiding its index
 * column. Every entity is accepted regardless of view type. The name is drawn with each match of
 * the entity's search text coloured, through the static matcherSearchTitle. A tap reports code 4
 * to the EnglishNameListener along with the position, name and audio path.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.EngLishNameEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.EnglishNameListener;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingEnglishNameSearchItem implements RItemViewInterface<EngLishNameEntity> {

	private Context mContext;
	EnglishNameListener englishNameListener;

	TextView tvName, tvIndex;

	public SettingEnglishNameSearchItem(Context mContext, EnglishNameListener englishNameListener) {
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
	public void convert(ViewHolder holder, final EngLishNameEntity englishNameEntity, final int position) {
		tvName.setText(englishNameEntity.getName());
		// Search results never show the index letter, and GONE drops its space entirely.
		tvIndex.setVisibility(View.GONE);
		setData(englishNameEntity, position);
	}

	private void setData(final EngLishNameEntity entity, final int position) {
		// This replaces the plain text set in convert with a styled copy of the same name.
		tvName.setText(SettingEnglishNameSearchItem.matcherSearchTitle(entity.getName(), entity.getSearchText()));
		tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				englishNameListener.select(4, position, entity.getName(), entity.getAudioPath());
			}
		});
	}

	/**
	 * 改变字符串指定位置颜色
	 *
	 * @param title 原字符串
	 * @param tip   要改变的字符串
	 */
	public static SpannableString matcherSearchTitle(String title, String tip) {

		// The spannable wraps the original title, so when nothing matches it comes back with the
		// same text and no spans.
		SpannableString s = new SpannableString(title);
		// tip must not be null, because toLowerCase runs before the empty check. An empty tip
		// passes contains but fails isEmpty, so nothing is coloured.
		if (title.toLowerCase().contains(tip.toLowerCase()) && !TextUtils.isEmpty(tip)) {
			try {
				// Pattern.quote makes characters such as "." or "+" in the search text match
				// literally, and CASE_INSENSITIVE matches the lowercase test above. For example,
				// title "Hannah" with tip "h" gets spans at 0 to 1 and 5 to 6.
				Pattern p = Pattern.compile(Pattern.quote(tip), Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(s);
				while (m.find()) {
					int start = m.start();
					int end = m.end();
					//设置指定位置的文字颜色
					s.setSpan(new ForegroundColorSpan(ContextManager.getContext().getResources().getColor(R.color.COLOR_FF5E50)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} catch (Exception e) {
				//出现异常时返回原样式
			}
		}
		// If an exception is swallowed partway through, any spans already set stay on the returned
		// string.
		return s;
	}

}
