/*
 * Renders a filter row only for items flagged isTitle; initView finds the name TextView once, and
 * convert writes the item's name into it, so initView must run first.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget.filter;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class FilterItemTitleView implements RItemViewInterface<ChineseFilterItem> {
    TextView tvName;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_filter_title;
    }

    @Override
    public boolean isShowView(ChineseFilterItem item, int position) {
        return item.isTitle;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = (TextView) holder.getView(R.id.tv_filter_condition_title);
    }

    @Override
    public void convert(ViewHolder holder, ChineseFilterItem item, int position) {
        tvName.setText(item.getName());
    }
}
