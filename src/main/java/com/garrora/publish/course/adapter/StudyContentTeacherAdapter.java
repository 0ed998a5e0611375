/*
 * Binds StudyContentJumpBean items into a single teacher layout, showing each teacher's name and
 * video tag as text and loading the avatar image through ImageLoadingUtil into a rounded image
 * view.
 */
package com.garrora.publish.course.adapter;

import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class StudyContentTeacherAdapter extends BaseRecycleViewAdapter  {
    private static final String TAG = StudyContentTeacherAdapter.class.getSimpleName();

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_study_content_item_info_item_teacher_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentJumpBean bean = (StudyContentJumpBean) getItem(position);

        TextView name=(TextView) viewHolder.findViewById(R.id.name);
        name.setText(bean.teacher_name);
        TextView sign=(TextView) viewHolder.findViewById(R.id.sign);
        sign.setText(bean.video_tag);
        RoundedImageView rc=(RoundedImageView) viewHolder.findViewById(R.id.teacher_avatar);
        // The studycontent_avator drawable is passed along with the teacher's image address, and
        // the image loads with the holder's context.
        ImageLoadingUtil.loadImg(viewHolder.getContext(),bean.teacher_image,R.drawable.studycontent_avator,rc);

    }
}
