/*
 * Holds the single text view of a plain course row, looked up once by the same id the presentation
 * holder uses for its punch field, so an adapter can reuse the view across binds.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtLiteracyDetailCourseSimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView presentationPunch;

    public CtLiteracyDetailCourseSimpleViewHolder(View itemView) {
        super(itemView);
        presentationPunch = itemView.findViewById(R.id.tv_course_presentation_punch);
    }
}
