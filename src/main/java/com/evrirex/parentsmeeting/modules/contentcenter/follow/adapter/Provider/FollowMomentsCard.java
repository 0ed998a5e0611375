/*
 * Moments card for recycled list rows: isSupportFastRecycleImg returns true, so onDetachRV always
 * calls clearImgData when its row leaves the list and onAttachRV always calls loadImgData when it
 * returns, with the image work done in MomentsCard.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.common.widget.moments.MomentsCard;

public class FollowMomentsCard extends MomentsCard implements IRecycleItemView {
    public FollowMomentsCard(Context context) {
        super(context);
    }

    public FollowMomentsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowMomentsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSupportFastRecycleImg() {
        return true;
    }

    @Override
    public void onAttachRV() {
        if(isSupportFastRecycleImg()){
            loadImgData();
        }
    }

    @Override
    public void onDetachRV() {
        if(isSupportFastRecycleImg()){
            clearImgData();
        }
    }
}
