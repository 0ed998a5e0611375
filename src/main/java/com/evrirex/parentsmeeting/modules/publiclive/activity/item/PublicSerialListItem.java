/*
 * Binds one card in the detail page's collection list from the first course of each entity: cover,
 * teacher avatar, title, date, teacher name and a status badge. The full entity list given at
 * construction is used only to find the last position, which alone shows a bottom spacer.
 * isShowView accepts every item, and all binding happens in convert.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity.item;

import android.content.Context;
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
 * @Description:公开课 详情 合集列表
 */
public class PublicSerialListItem implements RItemViewInterface<PublicLiveCourseTwoEntity> {
    Context mContext;
    /**
     * Must be the same list the adapter displays, or the last-position check marks the wrong row.
     */
    List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;

    public PublicSerialListItem(Context context, List<PublicLiveCourseTwoEntity> publicLiveCourseTwoEntityLst) {
        mContext = context;
        mPublicLiveCourseTwoEntityLst = publicLiveCourseTwoEntityLst;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_public_detail_serials_list;
    }
    @Override
    public boolean isShowView(PublicLiveCourseTwoEntity item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PublicLiveCourseTwoEntity publicLiveCourseTwoEntity, int position) {
        ImageView ivCourseIcon = (ImageView) holder.getView(R.id.iv_course_icon);
        TextView tvCourseStatus = (TextView) holder.getView(R.id.tv_course_status);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvTeacher = (TextView) holder.getView(R.id.tv_teacher);
        ImageView ivCreatorLogo = (ImageView) holder.getView(R.id.iv_creator_logo);
        LinearLayout llLiveStatus = (LinearLayout) holder.getView(R.id.ll_live_status);
        LottieAnimationView lottieViewLive = (LottieAnimationView) holder.getView(R.id.lottie_view_live);

        List<PublicLiveCourseEntity> publicLiveCourseEntities = publicLiveCourseTwoEntity.getPublicLiveCourseEntities();
        // Returns without binding anything when the entity holds no courses.
        if (XesEmptyUtils.isEmpty(publicLiveCourseEntities)) {
            return;
        }
        // Only the first course of the entity is shown, even if it holds more.
        final PublicLiveCourseEntity publicLiveCourseEntity = publicLiveCourseEntities.get(0);
        // Loads the cover center-cropped with 4-unit rounded corners.
        ImageLoader.with(mContext)
                .load(publicLiveCourseEntity.getTopCover())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .into(ivCourseIcon);
        ImageLoader.with(mContext).load(publicLiveCourseEntity.getTeacherHeadUrl()).into(ivCreatorLogo);
        tvTitle.setText(publicLiveCourseEntity.getCourseName());
        tvDate.setText(publicLiveCourseEntity.getScheduleTime());
        tvTeacher.setText(publicLiveCourseEntity.getTeacherName());
        // Shows the spacer only on the last row. With 5 entities, that is position 4. The else
        // branch hides it again on a recycled holder.
        if (mPublicLiveCourseTwoEntityLst.size() - 1 == position) {
            holder.setVisible(R.id.space_bottom,true);
        }else{
            holder.setVisible(R.id.space_bottom,false);
        }

        // Made visible first because the default branch below sets it INVISIBLE, and a recycled
        // holder may still carry that state.
        llLiveStatus.setVisibility(View.VISIBLE);
        int status = publicLiveCourseEntity.getStatus();
        // Statuses 1 and 2 show the blue preview badge, 3 shows the red live badge with the
        // animation, and 4 shows the replay badge.
        switch (status) {
            case 1:
            case 2:
                llLiveStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_blue);
                tvCourseStatus.setText("预告");
                lottieViewLive.setVisibility(View.GONE);
                break;
            case 3:
                llLiveStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_red);
                tvCourseStatus.setText("直播中");
                lottieViewLive.setVisibility(View.VISIBLE);
                break;
            case 4:
                llLiveStatus.setBackgroundResource(R.drawable.shape_publiclive_cross_corners_4_9eaec7);
                tvCourseStatus.setText("回放");
                lottieViewLive.setVisibility(View.GONE);
                break;
            default:
                // INVISIBLE rather than GONE, so the badge still takes up its space for unknown
                // statuses.
                llLiveStatus.setVisibility(View.INVISIBLE);
                break;
        }


    }

    public void setMargins(View v, int l, int t, int r, int b) {


    }
}
