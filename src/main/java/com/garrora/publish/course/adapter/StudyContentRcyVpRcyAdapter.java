/*
 * Lists the entries of one resource tab, where an adapter-wide type string picks a single layout
 * for all rows. The layout resource id itself serves as the view type, and getItemLayout returns
 * it unchanged. Binding always sets the title, and for types other than GTEB and GTKD it shows
 * exactly one of three status views based on view_status.
 */
package com.garrora.publish.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.course.R;

public class StudyContentRcyVpRcyAdapter extends BaseRecycleViewAdapter {

    private static final String TAG = StudyContentRcyVpRcyAdapter.class.getSimpleName();

    private static final int STATE_NORMAL = 1;
    private static final int STATE_PLAYED = 2;
    private static final int STATE_FINISHED = 3;

    private String type = "";

    /**
     * 根据type 变化布局
     */
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type because it depends only on the adapter's type string;
        // an empty or unknown type falls back to the video layout.
        switch (type) {
            case "GTAD":
                return R.layout.studycontent_rcy_viewpager_audio_item;
            case "GTEB":
                return R.layout.studycontent_rcy_viewpager_pdf_item;
            case "GTKD":
                return R.layout.studycontent_rcy_viewpager_knowledge_item;
            case "GTTP":
                return R.layout.studycontent_rcy_viewpager_aq_item;
            default:
                return R.layout.studycontent_rcy_viewpager_video_item;
        }
    }

    @Override
    public int getItemLayout(int itemViewType) {
        // The view type is already a layout resource id, so it is returned as is.
        return itemViewType;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {

        StudyContentJumpBean group = (StudyContentJumpBean) getItem(position);
        TextView title = viewHolder.findViewById(R.id.study_content_video_item_title);
        title.setText(group.title);


        switch (type) {
            // Electronic-resource and knowledge layouts have no status views, so binding stops
            // after the title.
            case "GTEB":  //电子资源没有该显示
            case "GTKD": //知识点列表
                break;
            default:
                TextView normal = viewHolder.findViewById(R.id.study_content_normal_text);
                TextView played = viewHolder.findViewById(R.id.study_content_goon_text);
                ImageView finished = viewHolder.findViewById(R.id.study_content_finish_icon);
                // view_status 1 shows the normal text and 2 shows the continue text, each filled
                // from view_text, while 3 or any other value shows only the finished icon.
                if (group.view_status == STATE_NORMAL) {
                    normal.setText(group.view_text);
                    setViewStatus(normal, played, finished);
                } else if (group.view_status == STATE_PLAYED) {
                    played.setText(group.view_text);
                    setViewStatus(played, normal, finished);
                } else if (group.view_status == STATE_FINISHED) {
                    setViewStatus(finished, normal, played);
                } else {
                    setViewStatus(finished, normal, played);
                }
                break;
        }


    }

    /**
     * Shows the first view and hides all the others, so exactly one status view is visible after
     * each bind.
     */
    private void setViewStatus(View visiblityView, View... hindViews) {
        visiblityView.setVisibility(View.VISIBLE);
        for (View view : hindViews) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Does not refresh the list; the caller must notify the adapter, as StudyContentRcyAdapter
     * does after setting the list and type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
