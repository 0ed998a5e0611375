/*
 * Caches the views of a course presentation row (mask, cover, duration, punch text and
 * description), looking them up once when the holder is created so binding does not search the
 * view tree again.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtLiteracyDetailCoursePresentationViewHolder extends RecyclerView.ViewHolder {
    //封面视频
    public RelativeLayout presentationMask;
    public ImageView presentationCover;
    //时长
    public TextView presentationDuration;
    //提升点项目
    public TextView presentationPunch;
    //说明文字
    public TextView presentationDescription;


    public CtLiteracyDetailCoursePresentationViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each lookup gives null when the layout lacks the id. The result is cast to the field's
        // declared type, so a view of another type under that id throws a ClassCastException.
        presentationMask = itemView.findViewById(R.id.tv_course_pre_mask);
        presentationCover = itemView.findViewById(R.id.iv_course_presentation_cover);
        presentationDuration = itemView.findViewById(R.id.tv_course_presentation_duration);
        presentationPunch = itemView.findViewById(R.id.tv_course_presentation_punch);
        presentationDescription = itemView.findViewById(R.id.iv_course_presentation_description);
    }
}
