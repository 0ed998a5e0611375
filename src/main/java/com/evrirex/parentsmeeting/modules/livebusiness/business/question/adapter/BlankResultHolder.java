/*
 * ViewHolder for one blank-answer row that looks up the correct-answer text, the user's answer
 * text and the right-or-wrong image by id once, so that BlankResultAdapter can bind them without
 * searching again.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class BlankResultHolder extends RecyclerView.ViewHolder {
    public final TextView tvRight;
    public final TextView tvYours;
    public final ImageView tvImage;


    public BlankResultHolder(View view) {
        super(view);
        tvRight = (TextView) view.findViewById(R.id.tvRight);
        tvYours = (TextView) view.findViewById(R.id.tvYours);
        tvImage = (ImageView) view.findViewById(R.id.tvImage);

    }
}
