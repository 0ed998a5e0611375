/*
 * Renders a renewal course card for items in full-gift sale, adding to RenewCourseLabelItem's
 * activity tags while turning off its add-to-cart. isShowView takes items of either full-gift
 * kind. Both convert variants set up the action button and, for the recommended kind while
 * enableShowRecommend is true, show a recommend tag, a text and a select control that opens
 * RenewCenterRecommendActivity for a result with request code 1. The action button passes the item
 * and its position to selectedListener.onSign; the ViewHolder variant also disables the button
 * while the sale has not started and filters rapid repeat taps.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.renew.RenewCenterRecommendActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.dataload.DataLoadEntity;

public class RenewCourseFullGiftRecItem extends RenewCourseLabelItem {

    private static final String TAG = "RenewCourseFullGiftRecItem";

    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    protected ImageView ivRecommendTag;
    protected TextView tvRecommendDesc;

    protected View vSelect;

    /**
     * When false, the recommend tag, text and select control stay hidden for every item.
     */
    protected boolean enableShowRecommend = true;

    public RenewCourseFullGiftRecItem(Context context, CourseDetailBll courseDetailBll, DataLoadEntity checkDataLoadEntity) {
        super(context, courseDetailBll, checkDataLoadEntity);
        // Set after the parent constructor has set it to true, so this card has no add-to-cart.
        enableRenewAddCart = false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_rec_course_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity data, int position) {
        return data.isItemCourseInSaleFullGift() || data.isItemCourseInSaleFullGiftRec();
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        ivRecommendTag = itemView.findViewById(R.id.iv_recommend_tag);
        tvRecommendDesc = itemView.findViewById(R.id.tv_recommend_desc);
        vSelect = itemView.findViewById(R.id.tv_recommend_select);
        llTagMain = itemView.findViewById(R.id.ll_activity_tag_main);
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity data, int position) {
        super.convert(holder, data, position);

        RenewEntity.CouOtherMsg otherMsg = data.getCouOtherMsg();
        // A missing CouOtherMsg is treated as a sale that is open.
        if (otherMsg != null && otherMsg.isOutSale()) {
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


        if (enableShowRecommend && data.isItemCourseInSaleFullGiftRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            // An empty recommend text clears whatever text the view already shows.
            if (!TextUtils.isEmpty(data.getRecommendCnt())) {
                tvRecommendDesc.setText(data.getRecommendCnt());
            } else {
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            // Looked up again from the holder's own view so the listener is attached to this row's
            // control.
            vSelect = holder.getConvertView().findViewById(R.id.tv_recommend_select);
            vSelect.setVisibility(View.VISIBLE);

            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, data.getCntCourseId(), "1");
                    // Passes the item's current ids as the held course, its search ids for the
                    // request, the row position, "1" as the entry value and request code 1; the
                    // cast requires this item to be built with an Activity context, and the result
                    // arrives in that activity.
                    RenewCenterRecommendActivity.start((Activity) context, data.getCntCourseId(), data.getCntClassId(), data.getSearchCourseId(), data.getSearchClassId(), position, "1", 1);
                }
            });
        } else {
            // All three views are hidden so that a recycled row that last showed a recommended
            // item does not keep them.
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastDoubleClick.pass() gates both the sign callback and the click record, so a
                // rejected tap does neither.
                if (FastDoubleClick.pass()) {
                    if (selectedListener != null) {
                        selectedListener.onSign(data, position);
                    }
                    BuryUtil.click(R.string.click_05_35_016, data.getCntCourseId());
                }
            }
        });

    }

    @Override
    public void convert(RenewEntity.RenewalItemEntity data, int position) {
        // This variant works on the views found in initView, always sets the "去报名" text and leaves
        // the button's enabled state and tap filtering untouched.
        super.convert(data, position);

        tvAction.setText("去报名");
        if (enableShowRecommend && data.isItemCourseInSaleFullGiftRec()) {
            ivRecommendTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getRecommendCnt())) {
                tvRecommendDesc.setText(data.getRecommendCnt());
            } else {
                tvRecommendDesc.setText("");
            }
            tvRecommendDesc.setVisibility(View.VISIBLE);
            vSelect.setVisibility(View.VISIBLE);

            vSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.renew_click_05_35_009, data.getCntCourseId(), "1");
                    RenewCenterRecommendActivity.start((Activity) context, data.getCntCourseId(), data.getCntClassId(), data.getSearchCourseId(), data.getSearchClassId(), position, "1", 1);
                }
            });
        } else {
            ivRecommendTag.setVisibility(View.GONE);
            tvRecommendDesc.setVisibility(View.GONE);
            vSelect.setVisibility(View.GONE);
        }

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onSign(data, position);
                }
            }
        });

    }
}
