/*
 * Shows one study-room row in the study center list. Binding takes the room data from a
 * CourseInfo, loads its icon, sets the button text and shows a looping live badge when the button
 * status is 1. The bound room is kept in mRoomBean so that the click handler, registered once in
 * initViews, can later choose between opening the button's action target through StartPath and
 * opening the room list screen.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.RoomListActivityV3;

public class StudyRoomViewHolder extends StudyCenterBaseViewHolder<CourseInfo> implements View.OnClickListener{
    /**
     * 正在直播标识
     */
    public LottieAnimationView ivLivingIcon;
    /**
     * This is the container of the live animation, and its visibility is what shows or hides the
     * badge.
     */
    public View rlCourseStatus;
    private TextView tvContent;
    /**
     * Holds the room from the latest bind that passed both checks and is read by onClick. It stays
     * null until such a bind happens.
     */
    private StudyCenterResponse.RoomBean mRoomBean;
    private ImageView ivRoomIcon;

    public StudyRoomViewHolder(View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void initViews(View itemView) {
        rlCourseStatus = itemView.findViewById(R.id.rl_living_icon);
        ivLivingIcon = itemView.findViewById(R.id.iv_course_living);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivRoomIcon = itemView.findViewById(R.id.iv_room_icon);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindData(int position, CourseInfo item) {
        // A row without room data or without a button is left untouched, and mRoomBean keeps
        // whatever it held before.
        if (item.getStudyRoomResponse() == null) {
            return;
        }
        if (item.getStudyRoomResponse().getButton() == null) {
            return;
        }
        mRoomBean = item.getStudyRoomResponse();
        // The same bundled drawable is shown while the icon loads and if loading fails.
        ImageLoader.with(mContext)
                .load(mRoomBean.getIcon())
                .placeHolder(R.drawable.icon_study_center_room_live_server)
                .error(R.drawable.icon_study_center_room_live_server)
                .into(ivRoomIcon);

        tvContent.setText(item.getStudyRoomResponse().getButton().getContent());
        if (item.getStudyRoomResponse().getButton().getStatus() == 1) {
            rlCourseStatus.setVisibility(View.VISIBLE);
            // Lottie reads the JSON and its images from the app assets. REVERSE with INFINITE
            // plays the animation forward, then backward, over and over.
            ivLivingIcon.setImageAssetsFolder("live_course_lottie/images");
            ivLivingIcon.setAnimation("live_course_lottie/data.json");
            ivLivingIcon.setRepeatMode(ValueAnimator.REVERSE);
            ivLivingIcon.setRepeatCount(ValueAnimator.INFINITE);
            ivLivingIcon.playAnimation();
        } else {
            rlCourseStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        if (mRoomBean == null || mRoomBean.getButton() == null || mRoomBean.getButton().getAction() == null) {
            return;
        }

        // Type 1 opens its target only when one is set and otherwise does nothing. Type 2 with an
        // empty target, and any other type, falls through to the room list. For example, type 2
        // with target "" opens RoomListActivityV3, while type 1 with target "" does nothing.
        if (mRoomBean.getButton().getRoomType() == 1) {
            if (!TextUtils.isEmpty(mRoomBean.getButton().getAction().getTarget())) {
                StartPath.start(mContext, mRoomBean.getButton().getAction().getTarget());
            }

        } else if (mRoomBean.getButton().getRoomType() == 2
                && !TextUtils.isEmpty(mRoomBean.getButton().getAction().getTarget())) {
            StartPath.start(mContext, mRoomBean.getButton().getAction().getTarget());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("code", "17");
            bundle.putString("type", "17");
            RoomListActivityV3.start(mContext,bundle);
        }

    }
}
