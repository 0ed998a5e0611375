/*
 * Caches the views of one list item: a tagged title plus a teacher container that holds face
 * image, name and status views. Every lookup happens once, in the constructor, so an adapter can
 * bind through the public fields.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.textView.CtTagTextView;

public class CtWeiKeItemViewHolder extends RecyclerView.ViewHolder {
    public CtTagTextView titleTagTextView;
    public RelativeLayout teacherRelativeLayout;
    public ImageView teacherFaceImageView;
    public TextView teacherNameTextView;
    public TextView teacherStatusTextView;

    public CtWeiKeItemViewHolder(View itemView) {
        super(itemView);

        titleTagTextView = (CtTagTextView) itemView.findViewById(R.id.ct_newdiscover_tv_title);
        teacherRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.ct_newdiscover_teacher_container);
        // Face, name and status are searched for only inside the teacher container, so those ids
        // must sit under it. If the container is missing, these lookups throw a
        // NullPointerException.
        teacherFaceImageView = (ImageView) teacherRelativeLayout.findViewById(R.id.ct_newdiscover_iv_face);
        teacherNameTextView = (TextView) teacherRelativeLayout.findViewById(R.id.ct_newdiscover_tv_teacher);
        teacherStatusTextView = (TextView) teacherRelativeLayout.findViewById(R.id.ct_newdiscover_tv_status);
    }
}
