/*
 * Holds the views of one audio detail row in a RecyclerView. The constructor looks up the cover,
 * the background images, the title and description text, the option icon and the playing GIF image
 * once, and stores them in public fields that the binding code fills in.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class AudioDetailHolder extends RecyclerView.ViewHolder {
	public ShapeableImageView ivCover;
	public ImageView tvRightBg;
	public ImageView ivBg;
	public TextView tvTitle;
	public TextView tvDesc;
	public ImageView opt;
	public ImageView ivPlayGif;

	public AudioDetailHolder(@NonNull View itemView) {
		super(itemView);
		ivCover = itemView.findViewById(R.id.iv_cover);
		tvRightBg = itemView.findViewById(R.id.iv_right);
		ivBg = itemView.findViewById(R.id.iv_cover_bg);
		tvTitle = itemView.findViewById(R.id.tv_title);
		tvDesc = itemView.findViewById(R.id.tv_desc);
		opt = itemView.findViewById(R.id.iv_opt);
		ivPlayGif = itemView.findViewById(R.id.iv_play_gif);
	}
}
