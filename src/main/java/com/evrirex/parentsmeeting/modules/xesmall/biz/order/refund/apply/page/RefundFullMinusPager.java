/*
 * Popup explaining a full-reduction promotion deducted in a refund. It shows a title and
 * description, a tip sentence with the deducted total highlighted, and a RecyclerView of the
 * promotions involved. The constructor stores the info object and runs initData, which fills views
 * assigned in initViewImpl. Rows are bound by the nested RefundFullMinusItem, which puts badge
 * images for the promotion and subject names ahead of each product name.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 类的介绍: 满减弹窗
 */
public class RefundFullMinusPager extends CourseBlurPager {

    private RecyclerView rvList;
    private TextView tvSubTitle;
    /**
     * initData reads this object immediately after it is assigned in the constructor.
     */
    private RefundProductEntity.FullPriceOffInfo fullPriceOffInfo;
    private TextView tvTip;
    private TextView tvTitle;

    public RefundFullMinusPager(Context context, RefundProductEntity.FullPriceOffInfo fullPriceOffInfo) {
        super(context);
        this.fullPriceOffInfo = fullPriceOffInfo;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_refund_full_minus_pop;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        rvList = view.findViewById(R.id.rv_xesmall_detail_blur_pager_list);
        tvSubTitle = view.findViewById(R.id.tv_xesmall_detail_blur_pager_sub_title);
        tvTip = view.findViewById(R.id.tv_xesmall_detail_blur_course_tip);
        tvTitle = view.findViewById(R.id.tv_xesmall_detail_blur_pager_title);
    }

    @Override
    public void initData() {
        tvTitle.setText(fullPriceOffInfo.getTitle());
        tvSubTitle.setText(fullPriceOffInfo.getDesc());
        String totalPrice = fullPriceOffInfo.getTotalPrice();
        // The fixed prefix "其他课程满减优惠扣除" is exactly 10 characters, so the amount starts at index
        // 10.
        SpannableString spannableString = new SpannableString("其他课程满减优惠扣除" + totalPrice + "元，课程包含： ");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        // For totalPrice "50", the span covers indices 10 to 12 (end exclusive), which colors just
        // the two digits.
        spannableString.setSpan(colorSpan, 10, 10 + totalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
        // The promotion list from the info object goes straight into the adapter.
        RCommonAdapter<RefundProductEntity.PromotionInfo> adapter = new RCommonAdapter<>(mContext, fullPriceOffInfo.getPromotionInfoList());
        // This is the only delegate, and its isShowView always returns true, so it binds every
        // row.
        adapter.addItemViewDelegate(new RefundFullMinusItem());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }

    public static class RefundFullMinusItem implements RItemViewInterface<RefundProductEntity.PromotionInfo> {
        /**
         * Cached by initView and used by convert for the same row.
         */
        private TextView tvName, tvPrice;
        private View vLine;

        @Override
        public int getItemLayoutId() {
            return R.layout.item_refund_full_minus;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            View convertView = holder.itemView;
            tvName = convertView.findViewById(R.id.tv_refund_course_title);
            tvPrice = convertView.findViewById(R.id.tv_refund_course_cost);
            vLine = convertView.findViewById(R.id.tv_refund_course_line);
        }

        @Override
        public void convert(ViewHolder holder, RefundProductEntity.PromotionInfo item, int position) {
            // The divider is shown above every row except the first.
            vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(item.promotionName)) {
                // Both colors are passed as resource ids; the promotion badge and the subject
                // badge differ only in background.
                SpannableString promotionName = createSpan(item.promotionName, R.color.COLOR_EB002A, R.color.COLOR_FFFFFF);
                builder.append(promotionName);
            }
            if (!TextUtils.isEmpty(item.subjectName)) {
                SpannableString subjectName = createSpan(item.subjectName, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
                builder.append(subjectName);
            }
            // The product name is appended as plain text after any badges.
            builder.append(item.productName);
            tvName.setText(builder);
            // For example, "15" shows as "-¥15".
            tvPrice.setText(String.format("-¥%s", item.promotionPrice));
        }

        //强行塞入标签
        public SpannableString createSpan(String content, int bgColor, int txtColor) {
            Drawable contentDrawable = DrawUtil.create(content, bgColor, txtColor);
            VericalImageSpan spanImg = new VericalImageSpan(contentDrawable);
            SpannableString txtContent = new SpannableString(content + "  ");
            txtContent.setSpan(spanImg, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return txtContent;
        }

        @Override
        public boolean isShowView(RefundProductEntity.PromotionInfo item, int position) {
            return true;
        }
    }
}
