/*
 * Binds an OpFunctionEntity to a list row that shows an icon and a name. initView caches the row's
 * child views, and convert writes through those cached fields, so it depends on initView having
 * run for the row. When the entity has an icon URL, the image loader fetches the icon; otherwise a
 * local drawable is chosen from the entity's operation flags, checked in a fixed order where the
 * first match wins.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RCourseOperationItem implements RItemViewInterface<OpFunctionEntity> {

    /**
     * These fields live on the item object, not the holder, so convert always uses whatever views
     * the most recent initView found.
     */
    private ImageView ivLogo;
    private ImageView ivRedPoint;
    private TextView  tvContent;


    @Override
    public int getItemLayoutId() {
        return R.layout.view_r_course_operation_item;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        View item = holder.getConvertView();
        ivLogo = item.findViewById(R.id.iv_course_op_logo);
        ivRedPoint = item.findViewById(R.id.iv_course_op_red_point);
        tvContent = item.findViewById(R.id.tv_course_op_content);
    }

    @Override
    public void convert(ViewHolder holder, OpFunctionEntity opFunctionEntity, int position) {
        tvContent.setText(opFunctionEntity.getName());
        // A non-empty icon URL takes priority, and in that case the flags are not consulted.
        if(!TextUtils.isEmpty(opFunctionEntity.getIconUrl())){
            ImageLoader.with(ivLogo.getContext()).load(opFunctionEntity.getIconUrl()).into(ivLogo);
        }else {
            // -1 marks that no flag has matched yet.
            int resId = -1;
            // Order matters: if an entity has both the total-adjust and download flags set, it
            // gets the adjust icon, because that check comes first.
            if (opFunctionEntity.isTotalAdjustCourse()){
                resId = R.drawable.studycenter_adjust_course_icon_normal;
            }
            else if (opFunctionEntity.isOpDownload()){
                resId = R.drawable.ic_studycenter_list_download;
            }
            else if (opFunctionEntity.isOpAdjustCourse()){
                resId = R.drawable.studycenter_dialog_tiaoke_icon_normal;
            }else if (opFunctionEntity.isOpChangePlan()) {
                resId= R.drawable.studycenter_dialog_tiaochangci_icon_normal;
            }else if (opFunctionEntity.isOpCrossCourse()){
                resId = R.drawable.studycenter_dialog_nandu_icon_normal;
            }else if (opFunctionEntity.isOpStudyResource()){
                resId = R.drawable.studycenter_dialog_ziliao_icon_normal;
            }else if(opFunctionEntity.isOpCourseIntroduce()){
                resId = R.drawable.studycenter_dialog_introducation_icon_normal;
            }
            else if (opFunctionEntity.isHideCourse()) {
                resId = R.drawable.icon_hide_course;
            }
            else if (opFunctionEntity.isCustomerService()) {
                resId = R.drawable.icon_customer_service;
            }
            // When no flag matches, no image is set and the image view is left unchanged.
            if(resId>-1){
                ivLogo.setImageResource(resId);
            }
        }
    }

    @Override
    public boolean isShowView(OpFunctionEntity item, int position) {
        // This item type renders every entity at every position.
        return true;
    }
}
