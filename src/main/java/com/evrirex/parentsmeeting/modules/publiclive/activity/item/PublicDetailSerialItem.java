/*
 * Renders each course group of a series as one row that shows only the group's first course: its
 * name, cover image and a live-status badge. The courseId given to the constructor or to
 * setCourseId marks the current course, whose title is drawn red instead of dark grey. Every item
 * is shown, all rows share one layout, and the view holder needs no setup beyond what convert
 * does. Because views are recycled, convert sets the title colour, the badge's visibility and the
 * animation's visibility on each bind rather than relying on earlier state.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

/**
* Description:系列课程item
*/
public class PublicDetailSerialItem implements RItemViewInterface<PublicLiveCourseTwoEntity> {
    Context mContext;
    /**
     * Id of the course to highlight; it is compared with each group's first course id, so a change
     * through setCourseId appears only when the rows are bound again.
     */
    private String courseId;
    public PublicDetailSerialItem(Context context, String courseId) {
        this.mContext = context;
        this.courseId = courseId;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_public_detail_serials;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public boolean isShowView(PublicLiveCourseTwoEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, PublicLiveCourseTwoEntity publicLiveCourseTwoEntity, int position) {
        List<PublicLiveCourseEntity> publicLiveCourseEntities = publicLiveCourseTwoEntity.getPublicLiveCourseEntities();
        // A group with no courses clears the row's title, image and badge, then returns early.
        if (XesEmptyUtils.isEmpty(publicLiveCourseEntities)) {
            ((TextView) holder.getView(R.id.iv_public_detail_title)).setText("");
            ((ImageView) holder.getView(R.id.iv_public_detail_logo)).setImageDrawable(null);
            ((LinearLayout) holder.getView(R.id.ll_live_status)).setVisibility(View.INVISIBLE);
            return;
        }
        // Only the first course stands for the group; any later courses in the list are not shown
        // in this row.
        PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
        ImageView ivLogo = (ImageView) holder.getView(R.id.iv_public_detail_logo);
        TextView tvTitle = (TextView) holder.getView(R.id.iv_public_detail_title);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_course_status);
        LinearLayout llStatus = (LinearLayout) holder.getView(R.id.ll_live_status);
        LottieAnimationView liveView = (LottieAnimationView) holder.getView(R.id.lottie_view_live);
        // highlight the currently selected course
        if (TextUtils.equals(publicLiveCourseEntity.getCourseId(), courseId)) {
            tvTitle.setTextColor(mContext.getColor(R.color.COLOR_E02727));
        } else {
            tvTitle.setTextColor(mContext.getColor(R.color.COLOR_333333));
        }
        tvTitle.setText(publicLiveCourseEntity.getCourseName());
        // The cover is centre-cropped with rounded corners of 4, and no placeholder or error image
        // is set for it.
        ImageLoader.with(mContext).load(publicLiveCourseEntity.getTopCover()).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(4).into(ivLogo);
        // Made visible again because the empty-group branch or an unknown status may have hidden
        // it on a recycled view.
        llStatus.setVisibility(View.VISIBLE);
        // Status picks the badge: 1 or 2 give the blue preview badge, 3 the red live badge with
        // its Lottie animation, and 4 the replay badge. Any other value, for example 0, hides the
        // badge.
        int status = publicLiveCourseEntity.getStatus();
        if (status == 1 || status == 2) {
            llStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_blue);
            tvStatus.setText("预告");
            // The animation is turned off in the preview and replay branches so a recycled row
            // that last showed a live course does not keep it.
            liveView.setVisibility(View.GONE);
        } else if (status == 3) {
            //直播中
            llStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_red);
            tvStatus.setText("直播中");
            liveView.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            //回放
            llStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_9eaec7);
            tvStatus.setText("回放");
            liveView.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // between rows.
            llStatus.setVisibility(View.INVISIBLE);
        }
    }
}
