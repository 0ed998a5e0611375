/*
 * Keeps the image and label views of one medal row for MedalClickAdapter, found once per inflated
 * view so each bind only sets their content.
 */
package com.evrirex.parentsmeeting.modules.iwriter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.iwriter.R;

/**
 * 勋章展示
 */

public class MedalClickHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView lable;

    public MedalClickHolder(View view){
        super(view);
        this.image = (ImageView)view.findViewById(R.id.iv_iwriter_medalImage);
        this.lable = (TextView)view.findViewById(R.id.tv_iwriter_medalLalbe);
    }
}
