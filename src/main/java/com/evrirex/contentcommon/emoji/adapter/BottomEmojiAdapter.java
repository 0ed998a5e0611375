/*
 * Adapter for the bottom strip of emoji package covers. Each row loads its cover with 20-unit
 * rounded corners. The row whose position equals `currentIndex` gets the selected background and
 * every other row the unselected one. `setCurrentIndex` moves the highlight by rebinding all rows.
 */
package com.evrirex.contentcommon.emoji.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.comment.entity.EmojiPackageEntity;

import java.util.List;

public class BottomEmojiAdapter extends BaseQuickAdapter<EmojiPackageEntity, BaseViewHolder> {

    /**
     * Position of the highlighted row, starting at the first item. It is not range-checked, so a
     * value outside the list highlights no row.
     */
    private int currentIndex = 0;

    public BottomEmojiAdapter(List<EmojiPackageEntity> data) {
        super(R.layout.layout_bottom_emoji,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiPackageEntity item) {
        if(item == null){
            return;
        }

        ImageView ivCover = (ImageView) helper.getView(R.id.iv_bottom_emoji);
        // A non-zero local resource id wins over the cover URL. With neither one set, no image
        // load is started for the row.
        if(item.coverId != 0){
            GlideUtils.rounded20Corners(mContext, item.coverId,ivCover);
        }else if(!TextUtils.isEmpty(item.cover)){
            GlideUtils.rounded20Corners(mContext, item.cover,ivCover);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // `super` binds the item through `convert` first. The selection background is set here
        // because `convert` is not given the position.
        super.onBindViewHolder(holder, position);
        ImageView indexView = (ImageView) holder.getView(R.id.view_bottom_emoji);
        if (currentIndex == position) {
            indexView.setBackgroundResource(R.drawable.shape_emoji_bottom_select_bg);
        }else{
            indexView.setBackgroundResource(R.drawable.shape_emoji_bottom_unselect_bg);
        }
    }

    public void setCurrentIndex(int playIndex) {
        this.currentIndex = playIndex;
        // A full refresh is needed so the previously highlighted row also switches back to the
        // unselected background.
        notifyDataSetChanged();
    }

    public int getPlayingIndex() {
        return currentIndex;
    }
}
