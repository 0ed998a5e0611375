/*
 * Row delegate that is matched to OrationTopicWrapper items in the lecture list and supplies the
 * topic layout. Binding reads the wrapper's plan sort name and plan name and its topic's
 * description, with "" for missing or empty values. A ShowMoreCallback can be set from outside for
 * show-more and large-image requests.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopicWrapper;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ItemLectureTopic implements RItemViewInterface<Object> {
    /**
     * Receiver for show-more and large-image requests; stays null until setShowMoreCallback is
     * called.
     */
    private ShowMoreCallback showMoreCallback;
    private Context context;

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_lecture_rv_item_topic;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        // Matches only OrationTopicWrapper instances, and the cast in convert relies on this.
        return item instanceof OrationTopicWrapper;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, final Object item, int pos) {
        if (item == null) {
            // A null item is skipped before the cast.
            return;
        }
        OrationTopicWrapper wrapper = (OrationTopicWrapper) item;
        OrationTopic topic = wrapper.getData();
        // 显示 第几场 `第1次`
        String name = wrapper != null ? (TextUtils.isEmpty(wrapper.getPlanSortName()) ? "" : wrapper.getPlanSortName()) : "";
        // 显示 讲题范围
        String topicName = wrapper != null ? (TextUtils.isEmpty(wrapper.getPlanName()) ? "" : wrapper.getPlanName()) : "";
        // 讲题内容描述
        String description = topic != null ? (TextUtils.isEmpty(topic.getDescription()) ? "" : topic.getDescription()) : "";
    }

    public void setShowMoreCallback(ShowMoreCallback showMoreCallback) {
        this.showMoreCallback = showMoreCallback;
    }

    /**
     * showMore receives the whole wrapper, and shoeLargeImage receives an image URL string.
     */
    public interface ShowMoreCallback {
        void showMore(OrationTopicWrapper itemData);

        void shoeLargeImage(String url);
    }
}
