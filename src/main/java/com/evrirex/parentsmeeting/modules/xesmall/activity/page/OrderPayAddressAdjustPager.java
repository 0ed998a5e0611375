/*
 * Shows an order's address adjustments in a blurred popup. setAddressInfo fills a CommonAdapter
 * from the detail entity's address list, show builds a BlurPopupWindow around the pager's mView,
 * and the close view dismisses it. setAddressInfo must run before show for the height rule to see
 * the addresses, and the close view only works once show has created mPopup.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.item.OrderDetailAddressItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.AddressAdjustEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 *
 * 订单地址调整Pager
 *
 */
public class OrderPayAddressAdjustPager extends BasePager {

    private LinearLayoutForListView llAdressList;

    private CommonAdapter<AddressAdjustEntity> mAddressAdapter;

    private BlurPopupWindow.Builder mPopup;

    public OrderPayAddressAdjustPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_order_address_adjust, null);
        llAdressList = (LinearLayoutForListView) view.findViewById(R.id.ll_order_detail_address_list_pager);

        view.findViewById(R.id.v_order_address_pager_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before show has run there is no popup, so the tap does nothing.
                if (mPopup != null){
                    mPopup.dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }

    public OrderPayAddressAdjustPager setAddressInfo(OrderDetailEntity detailEntity) {
        final List<AddressAdjustEntity> addressAdjustEntityList = detailEntity.getLstAddress();
        // A null or empty list leaves the adapter untouched. The adapter is built once on the
        // first list; later calls only call notifyDataSetChanged on it.
        if (addressAdjustEntityList != null && !addressAdjustEntityList.isEmpty()){
            if (mAddressAdapter == null){
                mAddressAdapter = new CommonAdapter<AddressAdjustEntity>(addressAdjustEntityList) {
                    @Override
                    public AdapterItemInterface<AddressAdjustEntity> getItemView(Object type) {
                        // Each row item is given the total address count.
                        return new OrderDetailAddressItem(addressAdjustEntityList.size());
                    }
                };
                llAdressList.setAdapter(mAddressAdapter);
            }else {
                mAddressAdapter.notifyDataSetChanged();
            }
        }


        return this;
    }

    public void show(View view, Context context) {
        // The pager's mContext is cast to Activity; the context argument is passed to the builder
        // only when non-null. Any exception while building or showing is caught and ignored.
        try {
            if (context != null) {
                mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
            } else {
                mPopup = new BlurPopupWindow.Builder((Activity) mContext);
            }
            RelativeLayout.LayoutParams layoutParams;
            // More than four addresses cap the popup at 400dp, so five addresses give 400dp; four
            // or fewer wrap their content.
            if (mAddressAdapter != null && mAddressAdapter.getCount() > 4){
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(400));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }

            mPopup.setShowAtLocationType(1, XesDensityUtils.dp2px(0)).setLayoutParams(layoutParams)
                    .setContentView(mView)
                    .show(view);
            mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        } catch (Exception e) {
        }
    }

}
