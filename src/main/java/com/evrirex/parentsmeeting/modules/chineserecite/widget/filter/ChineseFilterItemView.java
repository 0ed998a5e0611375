/*
 * Supplies the RCommonAdapter row for a filter item: it names item_chinese_recite_filter_item as
 * the row layout, keeps the name TextView found in initView, and in convert shows the item's name
 * and sets the view as selected when the item is selected.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget.filter;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ChineseFilterItemView implements RItemViewInterface<ChineseFilterItem> {

    /**
     * Holds the TextView from the latest initView call, which convert then writes to.
     */
    TextView tvName;

    @Override
    public int getItemLayoutId() {

        return R.layout.item_chinese_recite_filter_item;
    }

    @Override
    public boolean isShowView(ChineseFilterItem item, int position) {
        // Accepts every item, so this delegate renders every row of its adapter.
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvName= (TextView) holder.getView(R.id.tv_xesmall_course_list_filter_name);
    }

    @Override
    public void convert(ViewHolder holder, ChineseFilterItem chineseFilterItem, int position) {

        tvName.setText(chineseFilterItem.getName());
        if (chineseFilterItem.isSelect()){ // 选择了设置颜色，未选择默认
            tvName.setSelected(true);
        }else {
            tvName.setSelected(false);
        }
    }
}
