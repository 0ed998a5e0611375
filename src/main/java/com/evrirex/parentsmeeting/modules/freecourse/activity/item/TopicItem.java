/*
 * Shows one free course topic as a list cell with its picture and name; clicking the picture opens
 * the topic detail page for that topic's id.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.freecourse.R;
import com.evrirex.parentsmeeting.modules.freecourse.activity.TopicDetailActivity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.FreeCourseTopicEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class TopicItem implements RItemViewInterface<FreeCourseTopicEntity> {
    private Context mContext;
    private TextView tvName;
    private ImageView ivBackgroud;

    public TopicItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_freecourse_topic;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        ivBackgroud = holder.getView(R.id.iv_freecourse_topic_img);
        tvName = holder.getView(R.id.tv_freecourse_topic_name);
    }

    @Override
    public void convert(ViewHolder holder, final FreeCourseTopicEntity entity, int position) {
        // Loads the topic picture with the context from ContextManager and shows the default
        // background until the picture arrives.
        ImageLoader.with(ContextManager.getContext())
                .placeHolder(R.drawable.bg_default_image)
                .load(entity.getTopicpic())
                .into(ivBackgroud);
        tvName.setText(entity.getTopicname());
        // The listener is replaced on every convert and captures this entity, so a click opens the
        // topic last bound to this cell. The click is then reported to Sensors Data tracking.
        ivBackgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                TopicDetailActivity.open(mContext, entity.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public boolean isShowView(FreeCourseTopicEntity item, int position) {
        return true;
    }
}
