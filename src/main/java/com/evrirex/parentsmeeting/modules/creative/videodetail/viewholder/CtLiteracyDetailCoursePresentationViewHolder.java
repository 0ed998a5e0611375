/*
 * Binds the child views of one course presentation row in a RecyclerView list to public fields,
 * once, when the holder is created. An adapter can then fill them on each bind without repeating
 * the lookups. The holder sets no content itself: all text, images and visibility come from the
 * code that uses the fields.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.VideoPlayingLayout;

public class CtLiteracyDetailCoursePresentationViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout presentationMask;
    public ImageView presentationCover;
    public TextView tvBury;
    public TextView presentationPunch;
    public View viewVideoTimeShadow;
    /**
     * Marked deprecated but still looked up in the constructor, so it holds the view whenever the
     * item layout has that id.
     */
    @Deprecated
    public TextView presentationDuration;
    public TextView presentationDescription;
    public ImageView iv_course_presentation_lock;
    public VideoPlayingLayout vpl_course_presentation_play;
    public TextView tvCoursePresentationVideoTime;

    public CtLiteracyDetailCoursePresentationViewHolder(View itemView) {
        // findViewById returns null for an id the inflated item layout lacks, so any of these
        // fields can be null for a layout without that view; the order of the lookups has no
        // effect.
        super(itemView);
        presentationMask = itemView.findViewById(R.id.tv_course_pre_mask);
        presentationCover = itemView.findViewById(R.id.iv_course_presentation_cover);
        presentationPunch = itemView.findViewById(R.id.tv_course_presentation_punch);
        viewVideoTimeShadow = itemView.findViewById(R.id.viewVideoTimeShadow);
        presentationDuration = itemView.findViewById(R.id.tv_course_presentation_duration);
        presentationDescription = itemView.findViewById(R.id.iv_course_presentation_description);
        iv_course_presentation_lock = itemView.findViewById(R.id.iv_course_presentation_lock);
        vpl_course_presentation_play = itemView.findViewById(R.id.vpl_course_presentation_play);
        tvCoursePresentationVideoTime = itemView.findViewById(R.id.tvCoursePresentationVideoTime);
        tvBury = itemView.findViewById(R.id.tv_iv_course_presentation_cover_right_bury);
    }
}
