/*
 * List row for one gift entry of an order: a section label, the entry's name and a status text.
 * Only the first row shows a label, chosen by type 105 versus any other type, and later rows keep
 * an invisible placeholder so their columns line up. The status shows "已退款" for product status 1
 * or 4; otherwise it shows the delivery status text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderKindsEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderListDetailGiveawayItem implements AdapterItemInterface<OrderKindsEntity> {

    private TextView tvServiceDescription;
    private OrderKindsEntity mEntity;
    private Context mContext;
    private TextView tvKind;
    private TextView tvCourse;
    private TextView tvStatus;

    public OrderListDetailGiveawayItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_detail_giveaway_kind;
    }

    @Override
    public void initViews(View rootView) {
        tvServiceDescription = rootView.findViewById(R.id.tv_item_coursedetail_service_giveaway_description);
        tvKind = rootView.findViewById(R.id.tv_item_coursedetail_service_giveaway_kind);
        tvCourse = rootView.findViewById(R.id.tv_item_coursedetail_service_giveaway_course);
        tvStatus = rootView.findViewById(R.id.tv_item_coursedetail_service_giveaway_status);
    }

    @Override
    public void updateViews(OrderKindsEntity entity, int position, Object objTag) {
        mEntity = entity;
        // On later rows, INVISIBLE keeps the label's width while hiding it, and GONE drops the
        // other label. With type 105 at position 2, tvKind takes space and tvCourse is removed.
        if (position == 0) {
            if (entity.getType() == 105) {
                tvKind.setVisibility(View.VISIBLE);
                tvCourse.setVisibility(View.GONE);
            } else {
                tvKind.setVisibility(View.GONE);
                tvCourse.setVisibility(View.VISIBLE);
            }
        } else {
            if (entity.getType() == 105) {
                tvKind.setVisibility(View.INVISIBLE);
                tvCourse.setVisibility(View.GONE);
            } else {
                tvKind.setVisibility(View.GONE);
                tvCourse.setVisibility(View.INVISIBLE);
            }

        }


        tvServiceDescription.setText(mEntity.getName());
        // The refund text takes priority over any delivery status.
        if (mEntity.getProductStatus()==1||mEntity.getProductStatus()==4){
            tvStatus.setText("已退款");
        }else {
            // An empty delivery status clears the status text.
            if (!TextUtils.isEmpty(mEntity.getDeliveryStatus())) {
                tvStatus.setText(mEntity.getDeliveryStatus());

            } else {
                tvStatus.setText("");
            }
        }
    }

    @Override
    public void bindListener() {

    }
}
