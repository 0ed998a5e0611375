/*
 * Binds a fuzzy-match suggestion row with view type 1. It shows the entity's title with the first
 * occurrence of the current keyword drawn in a highlight color.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchThroughEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * @desc : 模糊匹配词
 */
public class PrefixesWordItem implements RItemViewInterface<SearchThroughEntity> {
    TextView tvPrefixesWord;

    Context mContext;
    /**
     * Read on every bind, so after setKeyWord only rows bound later pick up the new keyword.
     */
    private String mKeyWord;
    public PrefixesWordItem(Context context, String keyWord){
        this.mContext = context;
        this.mKeyWord = keyWord;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_search_prefixes_word;
    }

    @Override
    public boolean isShowView(SearchThroughEntity item, int position) {
        return item.getViewType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvPrefixesWord = holder.getView(R.id.tv_item_course_search_prefixes_word_name);
    }

    @Override
    public void convert(ViewHolder holder, SearchThroughEntity searchThroughEntity, int position) {
        setStr(mKeyWord,searchThroughEntity.getTitle(),tvPrefixesWord);
    }

    /**
     * keyWord and search must be non-null, since String.contains throws on null. Only the first
     * match is colored: keyword "ma" in "summary map" gives index 2 and a span over [2, 4). An
     * empty keyword matches at index 0 with a zero-length span, so nothing looks highlighted.
     */
    private void setStr(String keyWord, String search, TextView filter_city_tv) {
        if (search.contains(keyWord)) {
            int index = search.indexOf(keyWord);
            SpannableStringBuilder style = new SpannableStringBuilder(search);
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_FF5E50)), index,
                    index + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            filter_city_tv.setText(style);
        } else {
            filter_city_tv.setText(search);
        }
    }

    public void setKeyWord(String word){
        mKeyWord = word;
    }
}
