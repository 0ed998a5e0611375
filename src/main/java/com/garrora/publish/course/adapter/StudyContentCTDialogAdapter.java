/*
 * Lists StudyContentJumpBean entries in a chooser dialog with each one's teacher name, video tag
 * and avatar, and passes studycontent_avator to the loader as the default image. The row whose
 * union id equals the one given to setPlayingUnionId plays a looping PAG animation. Every other
 * row has its animation stopped and hidden.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class StudyContentCTDialogAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "StudyContentCTDialogAdapter";
    /**
     * A null value marks no row, and setting it does not redraw rows by itself.
     */
    private String unionId;
    private PAGFile pagFile;
    private Context context;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_study_content_choose_ct_dialog_item;
    }

    public StudyContentCTDialogAdapter(Context context) {
        this.context = context;
    }

    public void setPlayingUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * The PAG file is loaded from assets on first use and shared by all rows, and a null load is
     * tried again on the next call. A repeat count of 0 makes libpag loop without end.
     */
    private void startPagAnimation(PAGView pagView) {
        if (pagFile == null) {
            pagFile = PAGFile.Load(context.getAssets(), "file_pag/bowen2.pag");
        }
        if (pagView != null && pagFile != null) {
            pagView.setComposition(pagFile);
            pagView.setRepeatCount(0);
            pagView.play();
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentJumpBean item = (StudyContentJumpBean) getItem(position);
        TextView title = viewHolder.findViewById(R.id.name);
        title.setText(item.teacher_name);

        PAGView pag = viewHolder.findViewById(R.id.pag_playing_view);
        if (unionId != null && unionId.equals(item.getUnionId())) {
            pag.setVisibility(View.VISIBLE);
            startPagAnimation(pag);
        } else {
            // Stopping is needed because a recycled holder may still be playing for the row it
            // showed before.
            pag.stop();
            pag.setVisibility(View.GONE);
        }

        TextView sign = viewHolder.findViewById(R.id.sign);
        sign.setText(item.video_tag);
        RoundedImageView imageImg = viewHolder.findViewById(R.id.teacher_avatar);
        ImageLoadingUtil.loadImg(
                viewHolder.getContext(), item.teacher_image, R.drawable.studycontent_avator, imageImg);
    }
}
