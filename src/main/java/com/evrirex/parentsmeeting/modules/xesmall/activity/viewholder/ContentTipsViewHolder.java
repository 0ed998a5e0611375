/*
 * Shows the gift-course block of a list item: a time text and a tips text, inside a container that
 * appears only when at least one of them has content. Tapping the time text runs a server check
 * through OrderDetailBll. Depending on the returned status, it either opens
 * AdjustSameOutlineCourseActivity or shows a toast. When a bury entity is given, both the block
 * appearing and the tap are reported through XrsBury with the give-course id and type. setItem
 * rebuilds the container's visibility on each bind, so a reused holder does not keep the previous
 * item's container state.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderChooseServiceEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderGiveCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentTipsEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * 支付成功页的赠课信息
 */
public class ContentTipsViewHolder extends BaseViewHolder<ContentTipsEntity> {
    /**
     * Holds both give-course views; its final visibility after binding decides whether the show
     * event on the reporting step fires.
     */
    private View llGiveLayout;
    private TextView tvGiveTime;
    private TextView tvGiveTips;

    public ContentTipsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_tips, parent, false));
    }

    @Override
    protected void initView(View itemView) {
        llGiveLayout = itemView.findViewById(R.id.ll_pay_success_give);
        tvGiveTime = itemView.findViewById(R.id.tv_pay_success_give_time);
        tvGiveTips = itemView.findViewById(R.id.tv_pay_success_give_tips);
    }

    @Override
    public void setItem(final ContentTipsEntity entity, final OrderSuccessBuryEntity buryEntity, BaseContentEntity preEntity) {
        setMarginTop(preEntity, entity);

        // Reset first so each branch below can only switch it on; it ends visible if the time
        // branch, the tips branch or both have content.
        llGiveLayout.setVisibility(View.GONE);

        final OrderGiveCourseInfoEntity giveCourseInfoEntity = entity.getGiveCourseInfo();

        if (giveCourseInfoEntity != null) {
            final String changeTimeText = giveCourseInfoEntity.getChangeTimeText();
            final String stuCourseId = giveCourseInfoEntity.getStuCourseId();
            // The time text needs a stuCourseId too, because the click sends that id to the check;
            // e.g. a time text with an empty id hides the time view.
            if (!TextUtils.isEmpty(changeTimeText) && !TextUtils.isEmpty(stuCourseId)) {
                llGiveLayout.setVisibility(View.VISIBLE);
                tvGiveTime.setVisibility(View.VISIBLE);
                tvGiveTime.setText(changeTimeText);
            } else {
                tvGiveTime.setVisibility(View.GONE);
            }

            String giveCoursePrimaryText = giveCourseInfoEntity.getGiveCoursePrimaryText();
            if (!TextUtils.isEmpty(giveCoursePrimaryText)) {
                llGiveLayout.setVisibility(View.VISIBLE);
                tvGiveTips.setText(giveCoursePrimaryText);
            } else {
                // Cleared rather than hidden: the container may still be visible from the time
                // branch, and a recycled view must not show the previous item's tips.
                tvGiveTips.setText("");
            }

            // Fires once per bind, and only when something is visible and reporting data exists.
            if (llGiveLayout.getVisibility() == View.VISIBLE && buryEntity != null) {
                String showId = llGiveLayout.getContext().getResources().getString(R.string.course_show_02_34_001);
                XrsBury.showBury(showId, buryEntity.getCourseIds(), "", giveCourseInfoEntity.getGiveCourseId(), giveCourseInfoEntity.getGiveCourseType());
            }

            // Replaced on every bind with non-null info, capturing this item's stuCourseId and
            // give-course id and type.
            tvGiveTime.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The check starts before the click is reported, so a null bury entity skips
                    // only the reporting, not the check.
                    checkIsCanChange(v.getContext(), stuCourseId);

                    if (buryEntity == null) {
                        return;
                    }
                    String courseIds = buryEntity.getCourseIds();
                    String clickId = v.getContext().getResources().getString(R.string.course_click_02_37_001);
                    XrsBury.clickBury(clickId, courseIds, "", giveCourseInfoEntity.getGiveCourseId(), giveCourseInfoEntity.getGiveCourseType());
                }
            });
        }
    }

    /**
     * 查询当前课是否可以调整
     */
    private void checkIsCanChange(final Context context, final String stuCourseId) {
        // Carries the view id and the error and empty tip strings handed to the request along with
        // the query.
        DataLoadEntity loadEntity = new DataLoadEntity(R.id.rl_drop_course_content, 1).setWebErrorTip(R.string.web_error_tip_study_center)
                .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        // The answer arrives asynchronously in this callback; only the success path is handled
        // here.
        new OrderDetailBll(context).getCheckStuOrderCourses(100, 100, stuCourseId, loadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (context == null) {
                    return;
                }
                // The payload is read from the second element of objData and cast to
                // OrderChooseServiceEntity.
                OrderChooseServiceEntity entity = (OrderChooseServiceEntity) objData[1];
                if (entity != null && entity.sameOutlineCourse != null) {
                    // Status 1 opens the adjust page for this stuCourseId; any other status toasts
                    // the server's statusName, falling back to the no-course text when it is
                    // blank, as does a missing entity or sameOutlineCourse.
                    if (entity.sameOutlineCourse.status == 1) {
                        AdjustSameOutlineCourseActivity.intentTo((Activity) context, stuCourseId);
                    } else {
                        String statusName = entity.sameOutlineCourse.statusName;
                        XesToastUtils.showToast(TextUtils.isEmpty(statusName) ? context.getString(R.string.text_order_change_no_course) : statusName);
                    }
                } else {
                    XesToastUtils.showToast(context.getString(R.string.text_order_change_no_course));
                }
            }
        });
    }

}
