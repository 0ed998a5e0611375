/*
 * Binds a one-layout list of StudyContentSearchSelectBean items, writing each title into a
 * TextView and mirroring the bean's isSelect flag as that view's selected state.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentSearchSelectBean;

public class StudySearchSelectAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public StudySearchSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.study_content_search_list_item;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentSearchSelectBean itemBean = (StudyContentSearchSelectBean) getItem(position);
        TextView title = (TextView) viewHolder.findViewById(R.id.type_item_text);
        title.setText(itemBean.title);
        // The selected state is set on every bind, whether true or false, so a recycled row drops
        // a highlight left over from an earlier item.
        title.setSelected(itemBean.isSelect);
    }
}
