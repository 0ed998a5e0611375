/*
 * Binds one video-number cell in a list: the text shows the entity's video number, colored
 * COLOR_FF5E50 when the entity is selected and COLOR_333333 otherwise. isShowView returns true, so
 * every entity gets a cell.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 解析视频序号的条目，选中的视频高亮显示
 */

public class ExplainVideoItem implements RItemViewInterface<ExplainVideoEntity> {

    private Context mContext;
    private TextView tvIndex;

    public ExplainVideoItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.iiem_homework_aggregation_topic_video;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // tvIndex is a single field on this instance, reassigned here, and convert writes to it
        // rather than to the viewHolder it receives.
        tvIndex  = holder.getView(R.id.tv_homework_explain_video_index);
    }

    @Override
    public void convert(ViewHolder viewHolder, ExplainVideoEntity explainVideoEntity, int position) {
        tvIndex.setText(explainVideoEntity.getVideoNum());
        // Both branches set a color, so a reused cell never keeps the selected color from an
        // earlier binding.
        if (explainVideoEntity.isSelect()){

            tvIndex.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
        } else {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        }
    }

    @Override
    public boolean isShowView(ExplainVideoEntity explainVideoEntity, int position) {
        // Always true, so no entity is filtered out of the list.
        return true;
    }
}
