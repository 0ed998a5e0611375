/*
 * Renders a multi-subject course row in a refund list: a refund status line followed by a
 * container holding one sub-view per promotion entry. Each entry reuses
 * OrderProductHeaderInfoItem's layout and binding, inflated by hand into the container rather than
 * through a nested adapter. initView caches the status view and container, and convert then
 * refills them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.item.OrderProductHeaderInfoItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.AdditionalOrderDeductEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class RRefundMultiSubjectItem implements RItemViewInterface<AdditionalOrderDeductEntity.MultiSubjectCourseEntity> {
    private LinearLayout llCourseMain;
    private TextView tvRefundStats;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_refund_product_content_expand_info;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // getView's result is cast here because the field is typed as TextView.
        View convertView = holder.getView(R.id.tv_refund_product_content_expand_name);
        tvRefundStats = (TextView) convertView;
        llCourseMain = holder.getView(R.id.ll_refund_product_content_head_main);
    }

    @Override
    public void convert(ViewHolder holder, AdditionalOrderDeductEntity.MultiSubjectCourseEntity item, int position) {
        tvRefundStats.setText(item.getRefundStatusDesc());
        // Children are cleared first so that a rebound row does not keep the entries added for an
        // earlier item.
        llCourseMain.removeAllViews();
        List<AdditionalOrderDeductEntity.CoursePromotionEntity> infoList = item.getPromotionInfos();
        // A null or empty list hides the whole container.
        if (infoList == null || infoList.isEmpty()) {
            llCourseMain.setVisibility(View.GONE);
        } else {
            llCourseMain.setVisibility(View.VISIBLE);
            int infoSize = infoList.size();
            for (int i = 0; i < infoSize; i++) {
                //复用 OrderProductHeaderInfoItem 的布局，手动填充到容器中
                OrderProductHeaderInfoItem headerInfoItem = new OrderProductHeaderInfoItem();
                // Inflated with no parent; addView below then gives it the container's default
                // layout params.
                View itemView = View.inflate(llCourseMain.getContext(), headerInfoItem.getItemLayoutId(), null);
                headerInfoItem.initView(itemView);
                // Every entry gets the same divider index of 0, whatever its position i.
                headerInfoItem.setDividerIndex(0);
                headerInfoItem.convert(infoList.get(i), i);
                llCourseMain.addView(itemView);
            }
        }
    }

    @Override
    public boolean isShowView(AdditionalOrderDeductEntity.MultiSubjectCourseEntity item, int position) {
        return true;
    }
}
