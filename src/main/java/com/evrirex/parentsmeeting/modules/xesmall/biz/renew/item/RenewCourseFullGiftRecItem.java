/*
 * Binds a renewal course card for full-gift items, adding a recommend tag, a description and a
 * select button on top of the label-card behaviour it inherits. Each convert overload first lets
 * the parent fill the card. It then decides whether the recommend section shows, and rewires the
 * click listeners for the current entity and position. The holder overload also switches the
 * action button between a disabled out-of-sale state and an enabled sign-up state, and logs taps.
 * The entity-only overload only relabels the button. Tapping select opens
 * RenewCenterRecommendActivity for the item, and tapping the action passes the item to the
 * inherited selectedListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenterRecommendActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseFullGiftRecItem extends RenewCourseLabelItem {
    private static final String TAG = "RenewCourseFullGiftRecItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    protected ImageView ivRecommendTag;
    protected TextView tvRecommendDesc;
    /**
     * Defaults to true and nothing in this class clears it. Setting it false hides the recommend
     * section for every item, full-gift-rec ones included.
     */
    protected boolean enableShowRecommend = true;
    protected View vSelect;

    public RenewCourseFullGiftRecItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity dataLoadEntity) {
        super(context, courseDetailBll, dataLoadEntity);
        // This runs after the RenewCourseLabelItem constructor has set the flag to true, so this
        // card ends up with it false.
        enableRenewAddCart = false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_rec_course_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity entity, int position) {
        // Accepts both full-gift kinds, but only the rec kind later shows the recommend section.
        // The plain kind gets the card with that section hidden.
        return entity.isItemCourseInSaleFullGift() || entity.isItemCourseInSaleFullGiftRec();
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
        ivRecommendTag = convertView.findViewById(R.id.iv_recommend_tag);
        tvRecommendDesc = convertView.findViewById(R.id.tv_recommend_desc);
        vSelect = convertView.findViewById(R.id.tv_recommend_select);
        llTagMain = convertView.findViewById(R.id.ll_activity_tag_main);
    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity entity, final int position) {
        // The parent fills the card and its tag rows first; the steps below override its
        // action-button state.
        super.convert(holder, entity, position);
        RenewEntity.CouOtherMsg couOtherMsg = entity.getCouOtherMsg();
        // A null couOtherMsg counts as in sale, so the button is enabled. Both branches set text,
        // background, enabled state and colour, so a recycled view keeps nothing from the item it
        // showed before.
        if (couOtherMsg != null && couOtherMsg.isOutSale()) {
            tvAction.setText("续报未开始");
            tvAction.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
            tvAction.setEnabled(false);
            tvAction.setTextColor(getColor(R.color.COLOR_ADB4BE));
        } else {
            tvAction.setEnabled(true);
            tvAction.setText("去报名");
            tvAction.setBackgroundResource(R.drawable.shape_corners_20_solid_fe9b43);
            tvAction.setTextColor(getColor(R.color.COLOR_FFFFFF));
        }
        if (enableShowRecommend && entity.isItemCourseInSaleFullGiftRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            // An empty recommend text clears whatever text the view already holds.
            if (!TextUtils.isEmpty(entity.getRecommendCnt())) {
                tvRecommendDesc.setText(entity.getRecommendCnt());
            } else {
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            // Re-fetched from this holder's view and stored back in the field, so the listener
            // below lands on the view being bound and the hide branch of later binds reaches the
            // same view.
            vSelect = holder.getConvertView().findViewById(R.id.tv_recommend_select);
            vSelect.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so it always captures the current entity and
            // position rather than those of an earlier item.
            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, entity.getCntCourseId(), "1");
                    // The cast requires the item's context to be an Activity; any other Context
                    // throws ClassCastException on tap.
                    RenewCenterRecommendActivity.start((Activity) context, entity.getCntCourseId(), entity.getCntClassId(),
                            entity.getSearchCourseId(),entity.getSearchClassId(), position, "1", 1);
                }
            });
        } else {
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            // Uses whatever the field last held, set by initView or by the previous rec bind.
            vSelect.setVisibility(View.GONE);
        }
        // Hands the item to selectedListener when one is set, and logs the click either way.
        tvAction.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onSign(entity, position);
                }
                BuryUtil.click(R.string.click_05_35_016, entity.getCntCourseId());
            }
        });
    }

    @Override
    public void convert(final RenewEntity.RenewalItemEntity entity, final int position) {
        // Unlike the holder overload, this path has no out-of-sale check. It leaves enabled state,
        // background and text colour as they stood and only resets the label.
        super.convert(entity, position);
        tvAction.setText("去报名");
        if (enableShowRecommend && entity.isItemCourseInSaleFullGiftRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getRecommendCnt())) {
                tvRecommendDesc.setText(entity.getRecommendCnt());
            } else {
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            vSelect.setVisibility(View.VISIBLE);
            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, entity.getCntCourseId(), "1");
                    RenewCenterRecommendActivity.start((Activity) context, entity.getCntCourseId(), entity.getCntClassId(),
                            entity.getSearchCourseId(),entity.getSearchClassId(),position, "1", 1);
                }
            });
        } else {
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }
        // A plain listener with no click logging, unlike the holder overload.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onSign(entity, position);
                }
            }
        });
    }
}
