/*
 * Keeps references to the views of one video item: the root layout, the cover image, the video
 * player, the volume and play icons, and three text views. DoubleItemViewHolder builds one of
 * these around each of its two containers, not around a whole RecyclerView row.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

class ItemViewHolder extends RecyclerView.ViewHolder{
    ConstraintLayout clParent;
    ImageView ivGrassCourse;
    BasePlayVideoView videoView;
    ImageView ivVideoVolum;
    ImageView ivGrassPlay;
    TextView tvGrassLabel;
    TextView tvGrassTitle;
    TextView tvGrassDec;

    /**
     * Each lookup searches inside itemView. An id that is not found leaves that field null, and a
     * view of the wrong type throws ClassCastException.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        clParent = (ConstraintLayout) itemView.findViewById(R.id.cl_parent);
        videoView = (BasePlayVideoView) itemView.findViewById(R.id.grass_video_view);
        ivVideoVolum = (ImageView) itemView.findViewById(R.id.iv_video_volume);
        ivGrassCourse = (ImageView) itemView.findViewById(R.id.iv_grass_course);
        ivGrassPlay = (ImageView) itemView.findViewById(R.id.iv_grass_play);
        tvGrassLabel = (TextView) itemView.findViewById(R.id.tv_grass_label);
        tvGrassTitle = (TextView) itemView.findViewById(R.id.tv_grass_title);
        tvGrassDec = (TextView) itemView.findViewById(R.id.tv_grass_dec);
    }
}
