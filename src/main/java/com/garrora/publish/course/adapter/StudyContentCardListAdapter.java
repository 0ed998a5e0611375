/*
 * Binds each StudyContentListBean.IconList to a row of the icon layout, setting its name as the
 * caption and loading its icon into the image view.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class StudyContentCardListAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "StudyContentCardListAdapter";

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_study_icon_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentListBean.IconList item = (StudyContentListBean.IconList) getItem(position);
        ImageView img = (ImageView) viewHolder.findViewById(R.id.icon);
        TextView textView = viewHolder.findViewById(R.id.icon_title);
        textView.setText(item.name);
        // No default drawable is passed here, and the image view's own context is used for
        // loading.
        ImageLoadingUtil.loadImg(img.getContext(), item.icon, img);
    }
}
