/*
 * Holds one hot-word image and reports clicks on the whole item view to an optional listener,
 * together with the item's position in the adapter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livevideo.R;

public class HotWordHolder extends RecyclerView.ViewHolder {

    private ImageView ivHotWord;
    ItemClickListener mItemclickListener;

    public HotWordHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        ivHotWord = itemView.findViewById(R.id.iv_livevideo_halbody_hotword);
        mItemclickListener = itemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemclickListener != null){
                    // The position is read at click time rather than bind time, so it follows
                    // later moves. It can be RecyclerView.NO_POSITION when the item's position is
                    // not currently known.
                    mItemclickListener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bindData(int resId) {
        ivHotWord.setImageResource(resId);
    }

    public interface ItemClickListener { public void onItemClick(View view, int pos);}
}
