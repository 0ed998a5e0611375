/*
 * Holds one hot-word row. The constructor wires a click on the whole row to the shared
 * ItemClickListener, and bindData fills the TextView with the word after emoji conversion.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;

public class VerticalHotWordHolder extends RecyclerView.ViewHolder {
    private TextView ivHotWord;
    ItemClickListener mItemclickListener;

    public VerticalHotWordHolder(View itemView,ItemClickListener itemClickListener) {
        super(itemView);
        ivHotWord = itemView.findViewById(R.id.iv_livevideo_halbody_hotword);
        mItemclickListener = itemClickListener;
        // The listener is set once per holder and reads the position at click time, so it stays
        // correct after the holder is recycled for another item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemclickListener != null){
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item
                    // is being removed, and that value is passed through unchanged.
                    mItemclickListener.onItemClick(v,getAdapterPosition());
                }
            }
        });
    }

    public  void bindData(String hotword){
        // Emoji in the word are converted for display at 24dp, using the application-wide context
        // from ContextManager rather than the view's.
        ivHotWord.setText(LiveMessageEmojiParser.convertToHtml(hotword, ContextManager.getContext(),SizeUtils.Dp2Px(ContextManager.getContext(),24)));
    }
    public interface ItemClickListener{
        void onItemClick(View view,int position);
    }
}
