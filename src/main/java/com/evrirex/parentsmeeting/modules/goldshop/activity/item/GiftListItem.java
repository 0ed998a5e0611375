/*
 * Renders one list row that holds up to two gifts, the first on the left and the second on the
 * right. Each side's content view is inflated only on the first bind and reused on later binds, so
 * recycled rows avoid re-inflation. As in the record item, a keyed tag on each icon holds the last
 * loaded URL, so unchanged images are not reloaded. A click goes to the listener if one has been
 * set. Otherwise it logs an analytics event and opens the gift detail screen with the totalNum
 * passed to the constructor. The listener is read when the click happens, so it may be set at any
 * time.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.activity.GiftDetailActivity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftAdapterEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.List;

/**
 * Desc:    礼物列表的item，每行左右各一个礼物
 */

public class GiftListItem implements AdapterItemInterface<GiftAdapterEntity> {
    private String TAG = "GiftListItem";
    private Context mContext;

    LinearLayout llLeft;
    LinearLayout llRight;
    private onGiftClickLisener mOnGiftClickLisener;
    private int totalNum;

    int radius;

    public GiftListItem(Context mContext, int totalNum) {
        this.mContext = mContext;
        this.totalNum = totalNum;
        this.radius = mContext.getResources().getDimensionPixelSize(R.dimen.gift_image_bg_radius);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_gift_list;
    }

    public void setOnGiftClickLisener(onGiftClickLisener mOnGiftClickLisener) {
        this.mOnGiftClickLisener = mOnGiftClickLisener;
    }

    @Override
    public void initViews(final View view) {
        llLeft = (LinearLayout) view.findViewById(R.id.ll_item_gift_list_left);
        llRight = (LinearLayout) view.findViewById(R.id.ll_item_gift_list_right);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(GiftAdapterEntity entity, int position, Object object) {
        List<GiftEntity> lstGiftEntity = entity.getLstGiftEntity();
        int size = lstGiftEntity.size();
        // INVISIBLE keeps the right half's space, so a lone gift stays at half width. Sizes other
        // than 1 or 2 leave both visibilities as the previous bind set them.
        if (size == 1) {
            llLeft.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.INVISIBLE);
        } else if (size == 2) {
            llLeft.setVisibility(View.VISIBLE);
            llRight.setVisibility(View.VISIBLE);
        }

        // With an empty list nothing is drawn. With more than two gifts, every index after 0
        // writes into the right half, so the last gift in the list ends up shown there.
        for (int i = 0; i < size; i++) {
            final GiftEntity giftEntity = lstGiftEntity.get(i);
            LinearLayout pareentView = i == 0 ? llLeft : llRight;
            // getChildAt returns null when the half has no children yet, which marks the first
            // bind of this row view.
            View inflate = pareentView.getChildAt(0);

            if (inflate == null) {
                inflate = View.inflate(mContext, R.layout.item_gift_list_content, null);
                // The content fills its half and is added only once, so later binds find it at
                // child index 0.
                pareentView.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            ImageView ivIcon = (ImageView) inflate.findViewById(R.id.iv_item_gift_list_content_icon);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_item_gift_list_content_name);
            TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_item_gift_list_content_price);
            LinearLayout llContent = (LinearLayout) inflate.findViewById(R.id.ll_item_gift_list_content);

            // A tag of null becomes the text "null", so the first bind always loads. Later binds
            // load only when the URL has changed.
            if (!TextUtils.equals(String.valueOf(ivIcon.getTag(R.id.iv_item_gift_list_content_icon)), giftEntity.getSmallImage())) {
                ivIcon.setTag(R.id.iv_item_gift_list_content_icon, null);
                ImageLoader.with(mContext)
                        .load(giftEntity.getSmallImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeHolder(R.drawable.bg_default_image)
                        .error(R.drawable.bg_default_image)
                        .rectRoundCorner(radius, RoundedCornersTransformation.CornerType.ALL)
                        .into(ivIcon);
                ivIcon.setTag(R.id.iv_item_gift_list_content_icon, giftEntity.getSmallImage());
            }
            tvName.setText(giftEntity.getName());
            tvPrice.setText(giftEntity.getPrice() + " 金币");

            // A new listener is attached on every bind, replacing the old one. It captures this
            // bind's giftEntity, so a recycled row opens the gift it currently shows.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mOnGiftClickLisener != null) {
                        mOnGiftClickLisener.onClick(giftEntity.getId());
                    } else {
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.personal_1313003));
                        GiftDetailActivity.openActivity(mContext, totalNum, giftEntity.getId());
                    }
                    // The click is reported to the tracking helper in both branches, after the
                    // gift has been handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * An abstract class with an empty onClick, so callers must supply an anonymous subclass but
     * need not override the method.
     */
    public abstract static class onGiftClickLisener {
        public void onClick(String giftId) {

        }
    }
}
