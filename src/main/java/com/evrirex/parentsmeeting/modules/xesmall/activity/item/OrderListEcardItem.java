/*
 * Binds one electronic card entity to an order-list row. The title shows an image tag drawn in
 * front of the card name, and the grade and end-time lines are filled in. A single action button
 * is then set by the card's status. Each bind first restores the button's defaults, so a recycled
 * row keeps no look from an earlier card, and the status switch then changes only what differs.
 * Clicks open a browser module or the drop-course screen and cast the stored context to Activity,
 * so the item must be built with an Activity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.DropCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ElectronicCardEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderListEcardItem implements AdapterItemInterface<ElectronicCardEntity> {
    /**
     * Used for resources and toasts, and cast to Activity for starting screens; any other Context
     * type makes those casts throw ClassCastException on click.
     */
    private Context mContext;
    /**
     * 课程包名字
     */
    private TextView tvTitle;
    /**
     * 剩余时间
     */
    private TextView tvTimeLeft;
    /**
     * 年级
     */
    private TextView tvGrade;
    /**
     * 过期时间
     */
    private TextView tvEndTime;
    /**
     * 操作按钮
     */
    private TextView tvRecede;
    /**
     * 退课按钮
     */
    private TextView tvReturn;

    public OrderListEcardItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_list_e_card;
    }

    @Override
    public void initViews(View convertView) {
        tvTitle = convertView.findViewById(R.id.tv_order_e_card_name);
        tvTimeLeft = convertView.findViewById(R.id.tv_order_e_card_time_left);
        tvGrade = convertView.findViewById(R.id.tv_order_e_card_limiting);
        tvEndTime = convertView.findViewById(R.id.tv_order_e_card_time_limiting);
        tvRecede = convertView.findViewById(R.id.tv_order_e_card_recede);
        tvReturn = convertView.findViewById(R.id.tv_order_e_card_return);
    }

    @Override
    public void updateViews(final ElectronicCardEntity entity, int position, Object object) {
        // The first two characters are placeholders covered by the image span set next. The two
        // trailing spaces stay as text and put a gap before the appended name.
        SpannableStringBuilder builder = new SpannableStringBuilder("su  ");
        // The span covers indexes 0 to 2, end exclusive, so only the two placeholders are
        // replaced. EXCLUSIVE_EXCLUSIVE keeps text appended after index 2, the card name, outside
        // the span.
        builder.setSpan(new VericalImageSpan(BusinessUtils.createTermDrawableFromCache("预购")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(entity.getName());
        tvTitle.setText(builder);
        tvGrade.setText("适用范围：" + entity.getGradeNames());
        tvEndTime.setText("有效期截止时间：" + entity.getEndTime());
        // Defaults for a recycled view: the button is visible and enabled with a grey background
        // and grey text, and the second button is hidden. Each case below overrides only what it
        // needs, so removing these lines would let a previous card's colors or state leak into
        // this row.
        tvRecede.setVisibility(View.VISIBLE);
        tvRecede.setEnabled(true);
        tvRecede.setBackgroundResource(R.drawable.shape_corners_4dp_f1f1f1);
        tvRecede.setTextColor(Color.parseColor("#999999"));
        tvReturn.setVisibility(View.GONE);
        // Status 0 hides the button, 1 and 2 show it with a click action, 3 shows it disabled, and
        // any other value hides it like 0.
        switch (entity.getStatus()) {
            //未开始
            case 0:
                tvRecede.setVisibility(View.GONE);
                break;
            //可兑换
            case 1:
                tvRecede.setText("兑换课程");
                // Only the exchangeable state swaps the grey default for the gradient background
                // and white text.
                tvRecede.setBackgroundResource(R.drawable.shape_gradient_corners_f13232_to_f0773c);
                tvRecede.setTextColor(Color.parseColor("#ffffff"));
                tvRecede.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The card id is appended to the page path, so each card opens its own
                        // course-selection page.
                        bundle.putString("url", "https://shop.example/CardExchange/CourseSelect/" + entity.getCardId());
                        bundle.putInt("result_code", 10);
                        // The values 11 and result_code 10 are handed to the router unchanged.
                        EvriRexRouter.startModuleForResult((Activity) mContext, "/module/Browser",
                                null, 11, bundle);
                    }
                });
                tvReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the student card id, not the card id used for the selection page,
                        // together with 202.
                        DropCourseActivity.openDropCourseActivity((Activity) mContext, entity.getStuCardId(), 202);
                    }
                });
                break;
            //已兑换
            case 2:
                // Keeps the default grey style, unlike status 1, but opens the same selection page
                // as status 1.
                tvRecede.setText("重新选择");
                tvRecede.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://shop.example/CardExchange/CourseSelect/" + entity.getCardId());
                        bundle.putInt("result_code", 10);
                        EvriRexRouter.startModuleForResult((Activity) mContext, "/module/Browser",
                                null, 11, bundle);
                    }
                });
                tvReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For an exchanged card, return is refused with a toast instead of opening
                        // the drop-course screen.
                        XESToastUtils.showToast(mContext, "已经选择课程，无法退课");
                    }
                });
                break;
            case 3:
                tvRecede.setText("已退课");
                // Shown with the default grey style but disabled, so taps do nothing.
                tvRecede.setEnabled(false);
                break;
            default:
                tvRecede.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void bindListener() {
    }

}
