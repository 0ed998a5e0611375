/*
 * Builds the thumbs-up prompt view, using a primary-school layout variant when the live info says
 * so. It shows an optional message, and a tap on the background image asks the bound presenter to
 * close the prompt. The presenter arrives later through bindPresenter, so a tap before that only
 * gets tracked. bindData and updataData do nothing here, and the listener passed in is only
 * stored.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.listener.GiftSendListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsPresenter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.mvp.IGiftsView;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * 激励点赞
 */
public class GiftGiveThumbsUpView implements IGiftsView {
    private Context mContext;

    private View mRootView;
    IGiftsPresenter iGiftsPresenter;
    GiftSendListener giftSendListener;
    String msg;
    TextView tvThumbsUpMsg;
    LiveGetInfo mGetInfo;

    ImageView imageView;

    public GiftGiveThumbsUpView(Context context, GiftSendListener listener, String msg, LiveGetInfo mGetInfo) {
        this.mContext = context;
        this.giftSendListener = listener;
        this.msg = msg;
        this.mGetInfo = mGetInfo;
    }

    @Override
    public View getRootView() {
        // The view is inflated only once, but the lookups and the click listener run on every
        // call. Repeated calls therefore reuse the same root and replace its listener.
        if (mRootView == null) {
            if(isPrimary()){
                mRootView = View.inflate(mContext, R.layout.live_business_bottom_gift_thumbs_up_primary, null);
            }else {
                mRootView = View.inflate(mContext, R.layout.live_business_bottom_gift_thumbs_up, null);
            }

        }
        tvThumbsUpMsg = mRootView.findViewById(R.id.tv_live_business_give_thumbs_up_msg);
        imageView = mRootView.findViewById(R.id.iv_live_business_give_thumbs_up_bg);

        // With a null or empty message, the text from the layout stays as it is.
        if (!TextUtils.isEmpty(msg)) {
            tvThumbsUpMsg.setText(msg);
        }


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The presenter may still be unbound, so the click then does nothing beyond
                // tracking.
                if (iGiftsPresenter != null) {
                    // No gift entity is involved in closing this prompt, so null is passed.
                    iGiftsPresenter.closeGiveThumbsUp(null);
                }
                // The tracking call runs after the click is handled, in every path of the handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return mRootView;
    }

    /**
     * Without live info, the standard layout is inflated.
     */
    private boolean isPrimary() {
        if(mGetInfo!= null){
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }

    @Override
    public void bindPresenter(IGiftsPresenter presenter) {
        this.iGiftsPresenter = presenter;
    }

    @Override
    public void bindData(GiftsEntity giftEntity) {

    }

    @Override
    public void updataData(GiftsEntity giftEntity) {

    }

    public void bindSendListener() {
    }
}
