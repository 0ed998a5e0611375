/*
 * Holds the views of one experience-course grid item (video player, volume, cover and play icons,
 * title, description, price) for the adapter. The title's top margin is set in code: 12dp on a pad
 * and 8dp on a phone.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

    BasePlayVideoView videoView;
    ImageView ivVideoVolum, ivExperienceCourse, ivPlayIcon;
    TextView tvTitle, tvDec, tvPrice;
    ConstraintLayout clParent;

    public ItemViewHolder(View itemView) {
        super(itemView);
        clParent = itemView.findViewById(R.id.cl_parent);
        videoView = itemView.findViewById(R.id.experience_video_view);
        ivVideoVolum = itemView.findViewById(R.id.iv_video_volume);
        ivExperienceCourse = itemView.findViewById(R.id.iv_experience_course);
        ivPlayIcon = itemView.findViewById(R.id.iv_experience_play);
        tvTitle = itemView.findViewById(R.id.tv_experience_title);
        tvDec = itemView.findViewById(R.id.tv_experience_dec);
        tvPrice = itemView.findViewById(R.id.template_experience_price);

        // Only the top margin of the title is replaced; its other margins are set to zero.
        int dp12 = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(itemView.getContext()) ? 12 : 8);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, dp12, 0, 0);
            tvTitle.setLayoutParams(layoutParams);
        }
    }
}
