/*
 * Popup pager that explains how a full-price-off discount on other courses is deducted in a
 * refund. The constructor stores the FullPriceOffInfo and immediately calls initData. initData
 * fills the title, the description and a tip with the deducted total in red, then lists each
 * promotion in a RecyclerView with one item delegate. RefundFullMinusItem draws each row as
 * optional promotion and subject badges before the product name, with the promotion amount shown
 * as a negative price.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.order.refund.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductJustCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RefundFullMinusPager extends CourseBlurPager {
    private RecyclerView rvList;
    private TextView tvSubTitle;
    private TextView tvTip;
    private TextView tvTitle;
    private ReturnProductJustCourseEntity.FullPriceOffInfo fullPriceOffInfo;

    public RefundFullMinusPager(Context context, ReturnProductJustCourseEntity.FullPriceOffInfo fullPriceOffInfo) {
        super(context);
        // Must be assigned before initData, which reads it; initData also uses the views found in
        // initViewImpl, so those must already be bound at this point.
        this.fullPriceOffInfo = fullPriceOffInfo;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_refund_full_minus_pop;
    }

    @Override
    protected void initViewImpl(View contentView) {
        tvClose = contentView.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        rvList = contentView.findViewById(R.id.rv_xesmall_detail_blur_pager_list);
        tvSubTitle = contentView.findViewById(R.id.tv_xesmall_detail_blur_pager_sub_title);
        tvTip = contentView.findViewById(R.id.tv_xesmall_detail_blur_course_tip);
        tvTitle = contentView.findViewById(R.id.tv_xesmall_detail_blur_pager_title);
    }

    @Override
    public void initData() {
        tvTitle.setText(fullPriceOffInfo.getTitle());
        tvSubTitle.setText(fullPriceOffInfo.getDesc());
        // Must not be null, since its length sets where the red span ends.
        String totalPrice = fullPriceOffInfo.getTotalPrice();
        SpannableString spannableString = new SpannableString("其他课程满减优惠扣除" + totalPrice + "元，课程包含： ");
        // The red span starts right after the ten-character prefix; with a total of "30" it covers
        // indices 10 to 12, so only the number is coloured and the unit and the rest stay plain.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50)),
                "其他课程满减优惠扣除".length(), "其他课程满减优惠扣除".length() + totalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);

        // Rows appear in the order of getPromotionInfoList, each drawn by the single delegate
        // below.
        RCommonAdapter<ReturnProductJustCourseEntity.PromotionInfo> adapter = new RCommonAdapter(mContext, fullPriceOffInfo.getPromotionInfoList());
        adapter.addItemViewDelegate(new RefundFullMinusItem());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    /**
     * initView stores the row's views in fields and convert writes to them, so each convert uses
     * the views from the latest initView call.
     */
    public static class RefundFullMinusItem implements RItemViewInterface<ReturnProductJustCourseEntity.PromotionInfo> {

        private TextView tvName;
        private TextView tvPrice;
        private View vLine;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_refund_full_minus;
        }

        @Override
        public boolean isShowView(ReturnProductJustCourseEntity.PromotionInfo promotionInfo, int position) {
            // Accepts every item, so this is the only delegate the list needs.
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            tvName = holder.itemView.findViewById(R.id.tv_refund_course_title);
            tvPrice = holder.itemView.findViewById(R.id.tv_refund_course_cost);
            vLine = holder.itemView.findViewById(R.id.tv_refund_course_line);
        }

        @Override
        public void convert(ViewHolder holder, ReturnProductJustCourseEntity.PromotionInfo promotionInfo, int position) {
            // The divider is hidden on the first row, so lines appear only between rows.
            vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // An empty or null name adds no badge, while the product name is appended in every
            // case.
            if (!TextUtils.isEmpty(promotionInfo.promotionName)) {
                SpannableString promotionSpan = createSpan(promotionInfo.promotionName, R.color.COLOR_FF5E50, R.color.COLOR_FFFFFF);
                spannableStringBuilder.append(promotionSpan);
            }
            if (!TextUtils.isEmpty(promotionInfo.subjectName)) {
                SpannableString subjectSpan = createSpan(promotionInfo.subjectName, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                spannableStringBuilder.append(subjectSpan);
            }
            spannableStringBuilder.append(promotionInfo.productName);
            tvName.setText(spannableStringBuilder);
            tvPrice.setText("-¥" + promotionInfo.promotionPrice);
        }

        /**
         * Returns the target text followed by two spaces, with only the text part covered by a
         * badge drawable from DrawUtil.create, so the spaces stay as the gap after the badge. bg
         * and text reach DrawUtil.create as color resource ids, not resolved colors.
         */
        public SpannableString createSpan(String target, int bg, int text) {
            Drawable drawableText = DrawUtil.create(target, bg, text);
            VericalImageSpan vericalImageSpan = new VericalImageSpan(drawableText);
            SpannableString spannableString = new SpannableString(target + "  ");
            spannableString.setSpan(vericalImageSpan, 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }
}
