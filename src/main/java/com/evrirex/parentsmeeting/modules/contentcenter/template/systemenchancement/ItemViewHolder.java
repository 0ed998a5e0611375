/*
 * Holds the views of one course card (a video area with its player, volume icon, cover and play
 * icon, plus title, description and price) so the adapter can bind them without looking them up
 * again. The views are found once, in the constructor. The constructor also sets the title's top
 * margin by device type, and its left margin to 4dp.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

//体系全面升级 -小卡
//页面结构  上面视频 内容文字和价格
class ItemViewHolder extends RecyclerView.ViewHolder {

    ConstraintLayout clParent;//父布局
    ConstraintLayout clVideoParent;//视频父布局
    /**
     * The adapter tracks at most one holder's player as its active view and starts or tears it
     * down from there.
     */
    BasePlayVideoView videoView;
    ImageView ivVideoVolume;//播放、静音ICON
    ImageView ivSystemCourse;//视频封面
    ImageView ivPlayIcon;//播放icon
    TextView tvTitle;//标题
    TextView tvDec;//描述
    TextView tvPrice;//价格

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        clParent = itemView.findViewById(R.id.cl_parent);
        clVideoParent = itemView.findViewById(R.id.cl_video_parent);
        videoView = itemView.findViewById(R.id.system_video_view);
        ivVideoVolume = itemView.findViewById(R.id.iv_video_volume);
        ivSystemCourse = itemView.findViewById(R.id.iv_system_course);
        ivPlayIcon = itemView.findViewById(R.id.iv_system_play);
        tvTitle = itemView.findViewById(R.id.tv_system_title);
        tvDec = itemView.findViewById(R.id.tv_system_dec);
        tvPrice = itemView.findViewById(R.id.template_system_price);

        // Gives a larger gap on tablets: dp2px(12) on a pad, dp2px(8) elsewhere.
        int titleTop = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(itemView.getContext()) ? 12 : 8);
        // The cast assumes the title sits directly in a ConstraintLayout; a null result only skips
        // the margin change.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        if (layoutParams != null) {
            //默认间距
            layoutParams.setMargins(XesDensityUtils.dp2px(4), titleTop, 0, 0);
            // Reassigning the params is what makes the view apply the new margins.
            tvTitle.setLayoutParams(layoutParams);
        }
    }
}
