/*
 * Binds one course in the order-confirm list: effective date, course name, resale price text and
 * the first main teacher. The teacher block and its tip are shown only when the main-teacher list
 * is non-null and non-empty. In that case the first teacher's name is set and their image is
 * loaded into a circular view through ImageLoader. Otherwise both are hidden, so a reused row does
 * not keep the previous course's teacher visible.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.CircleImageView;

public class OrderConfirmCourseRecordItem implements AdapterItemInterface<CourseMallEntity> {
    TextView tvEffectiveDate;
    TextView tvCourseName;
    TextView tvMainTeacherName;
    TextView tvMainTeacherTip;
    LinearLayout llTeacherMain;
    TextView tvOrignPrice;
    TextView tvPrice;
    private CircleImageView civMainTeacher;

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_orderconfirm_courselist_record;
    }

    @Override
    public void initViews(View view) {
        tvEffectiveDate = (TextView) view.findViewById(R.id.tv_orderconfirm_courselist_date_item);
        tvCourseName = (TextView) view.findViewById(R.id.tv_orderconfirm_courselist_coursename_item);
        tvMainTeacherName = (TextView) view.findViewById(R.id.tv_orderconfirm_courselist_mainteacher_item);
        tvMainTeacherTip = (TextView) view.findViewById(R.id.tv_orderpay_courselist_mainteacher_tip);
        llTeacherMain = view.findViewById(R.id.ll_item_xesmall_course_cart_teacher_info);

        tvOrignPrice = (TextView) view.findViewById(R.id.tv_orderconfirm_courselist_item_orign_price);
        tvPrice = (TextView) view.findViewById(R.id.tv_orderconfirm_courselist_item_price);
        civMainTeacher = (CircleImageView) view.findViewById(R.id.civ_orderconfirm_courselist_item_main_teacher);
    }

    @Override
    public void updateViews(CourseMallEntity entity, int position, Object object) {
        // The visibility set here is overridden a few lines below, so the original-price view ends
        // each bind hidden.
        tvOrignPrice.setVisibility(View.VISIBLE);
        tvEffectiveDate.setText(entity.getOrderEffectiveDate());
        tvCourseName.setText(entity.getCourseName());
        tvOrignPrice.setVisibility(View.GONE);
        tvPrice.setText(entity.getCourseResalePriceRMBHtml());
        // Only index 0 is used, so any further main teachers in the list are not displayed.
        if (entity.getLstMainTeacher() != null && entity.getLstMainTeacher().size() > 0) {
            llTeacherMain.setVisibility(View.VISIBLE);
            tvMainTeacherTip.setVisibility(View.VISIBLE);
            tvMainTeacherName.setText(entity.getLstMainTeacher().get(0).getTeacherName());
            // The image loads with the application context, and the same drawable serves as the
            // placeholder while loading and as the fallback on error.
            ImageLoader.with(ContextManager.getApplication())
                    .load(entity.getLstMainTeacher().get(0).getTeacherImg())
                    .placeHolder(R.drawable.bg_head_teacher_china)
                    .error(R.drawable.bg_head_teacher_china)
                    .into(civMainTeacher);
        } else {
            tvMainTeacherTip.setVisibility(View.GONE);
            llTeacherMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListener() {

    }
}
