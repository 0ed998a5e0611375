/*
 * Binds one participant row of a group purchase in the order detail. The row shows a group-leader
 * marker, the name, a paying-status label and a round avatar. Hidden parts use INVISIBLE rather
 * than GONE, so they keep their space and rows line up whether or not a field is present.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderDetailGrouponStuItem implements AdapterItemInterface<OrderDetailGrouponEntity.StuInfo> {

    private ImageView stuAvatar;
    private TextView stuName;
    private View stuIsMaster;
    private TextView stuPayStatus;

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_groupon_stu;
    }

    @Override
    public void initViews(View rootView) {
        stuIsMaster = rootView.findViewById(R.id.iv_order_list_groupon_stu_is_master);
        stuAvatar = (ImageView) rootView.findViewById(R.id.iv_order_list_groupon_stu_avatar);
        stuName = (TextView) rootView.findViewById(R.id.tv_order_list_groupon_stu_name);
        stuPayStatus = (TextView) rootView.findViewById(R.id.tv_order_list_groupon_stu_pay_status);
    }

    @Override
    public void updateViews(OrderDetailGrouponEntity.StuInfo entity, int position, Object objTag) {
        String name = entity.getName();
        // Only the group master shows the marker; other members keep an empty slot of the same
        // size.
        if (entity.isGroupMaster()) {
            stuIsMaster.setVisibility(View.VISIBLE);
        } else {
            stuIsMaster.setVisibility(View.INVISIBLE);
        }
        // A null or empty name hides the text view, so the old text from a recycled row is not
        // visible.
        if (!TextUtils.isEmpty(name)) {
            stuName.setText(name);
            stuName.setVisibility(View.VISIBLE);
        } else {
            stuName.setVisibility(View.INVISIBLE);
        }
        // The status label appears only for a member whose payment is in progress, and it always
        // shows the same fixed text.
        if (entity.isPaying()) {
            stuPayStatus.setText("支付中");
            stuPayStatus.setVisibility(View.VISIBLE);
        } else {
            stuPayStatus.setVisibility(View.INVISIBLE);
        }
        // The avatar is loaded as a circle, and the default header image is shown until the load
        // completes.
        ImageLoader.with(stuAvatar.getContext())
                .placeHolder(R.drawable.xesmall_groupon_def_header)
                .load(entity.getAvatarPath())
                .asCircle()
                .into(stuAvatar);
    }

    @Override
    public void bindListener() {

    }
}
