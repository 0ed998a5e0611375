package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener.GiftSendListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;

/**
 * The send-gift entry button shown while the teacher has gifting open; a click opens the gift list.
 */
public class GiftShowView implements IGiftsView {
    private final Context mContext;
    private final GiftSendListener giftSendListener;
    private final boolean isPrimary;
    private View mRootView;
    private IGiftsPresenter mPresenter;

    public GiftShowView(Context context, GiftSendListener listener, boolean isPrimary) {
        this.mContext = context;
        this.giftSendListener = listener;
        this.isPrimary = isPrimary;
    }

    @Override
    public View getRootView() {
        if (mRootView == null) {
            ImageView entry = new ImageView(mContext);
            entry.setScaleType(ImageView.ScaleType.FIT_CENTER);
            entry.setImageResource(isPrimary ? R.drawable.livebusiness_gift_send_normal
                    : R.drawable.live_business_gifts_send_enable);
            mRootView = entry;
        }
        return mRootView;
    }

    @Override
    public void bindPresenter(IGiftsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void bindData(GiftsEntity giftEntity) {
    }

    @Override
    public void updataData(GiftsEntity giftEntity) {
    }

    /** Opens the gift list on a click of the entry; without a listener the click does nothing. */
    public void bindSendListener() {
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftSendListener != null) {
                    giftSendListener.showGiftList();
                }
            }
        });
    }
}
