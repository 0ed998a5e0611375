/*
 * Lets the user pick refund reasons from groups, each with a title and its own checkable child
 * reasons, inside a blurred pager. The selection lives in reasonIds, a TreeMap from reasonId to
 * description shared by every row. WelfareItem rebuilds each group's checkboxes on every bind and
 * ticks those whose ids are already in the map, so choices survive scrolling. The confirm button
 * closes the popup and passes the map to the confirm listener, and the close button closes it and
 * notifies the close listener. The second constructor preloads earlier selections and sets a
 * custom title.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 退款原因选择
 */
public class CourseRefundReasonPage extends CourseBlurPager {

    /** 退款原因 */
    List<RefundProductEntity.ReturnReason> returnReasons;

    /** 标题 */
    private TextView tvTitle;

    /** 原因列表 */
    private ListView lvWelfare;

    /** 确定按钮 */
    TextView tvSure;

    /**
     * A TreeMap keeps the selection sorted by ascending reasonId; the confirm listener receives
     * this same instance rather than a copy.
     */
    private Map<Integer, String> reasonIds;

    private String title = "退款原因";

    RefundProductEntity returnEntity;

    public interface OnDialogConfirmListener {
        void onDialogConfirm(Map<Integer, String> reasonIds);
    }

    public interface OnDialogCloseListener {
        void onDialogClose();
    }

    private OnDialogCloseListener onDialogCloseListener;

    private OnDialogConfirmListener onDialogConfirmListener;

    public CourseRefundReasonPage(Context context, RefundProductEntity returnEntity) {
        super(context);
        this.returnEntity = returnEntity;
        reasonIds = new TreeMap<>();
        returnReasons = new ArrayList<>();
        if (returnEntity != null) {
            // A null entity leaves an empty reason list, so the dialog shows only its title and
            // buttons.
            returnReasons = returnEntity.returnReason;
        }
        initData();
    }

    public CourseRefundReasonPage(Context context, RefundProductEntity returnEntity, Map<Integer, String> strReasonIds, String title) {
        super(context);
        this.returnEntity = returnEntity;
        reasonIds = new TreeMap<>();
        returnReasons = new ArrayList<>();
        if (returnEntity != null) {
            returnReasons = returnEntity.returnReason;
        }
        this.title = title;
        // strReasonIds must not be null, because TreeMap.putAll throws on null; its entries appear
        // checked on first bind.
        reasonIds.putAll(strReasonIds);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_refund_reason;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        tvSure = view.findViewById(R.id.pager_course_refund_reason_tv_sure);
        tvTitle = view.findViewById(R.id.tv_xesmall_detail_blur_pager_title);
    }

    @Override
    public void initData() {
        // Uses title, which is the default text unless the second constructor replaced it.
        tvTitle.setText(title);
        lvWelfare.setAdapter(
                new CommonAdapter<RefundProductEntity.ReturnReason>(returnReasons) {
                    @Override
                    public AdapterItemInterface<RefundProductEntity.ReturnReason> getItemView(Object type) {
                        return new WelfareItem();
                    }
                });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopup is used without a null check, so the popup must have been shown before
                // either button is tapped.
                mPopup.dismiss();
                if (onDialogConfirmListener != null) {
                    // The listener gets the live selection map, so later taps on a reused page
                    // would change the same map.
                    onDialogConfirmListener.onDialogConfirm(reasonIds);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onDialogClose();
                }
            }
        });
    }

    public class WelfareItem implements AdapterItemInterface<RefundProductEntity.ReturnReason> {
        TextView tvTitle;
        LinearLayout llChildReasonList;

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_refund_reason;
        }

        @Override
        public void initViews(View root) {
            tvTitle = root.findViewById(R.id.item_course_refund_reason_tv_title);
            llChildReasonList = root.findViewById(R.id.item_course_refund_reason_ll);
        }

        @Override
        public void updateViews(RefundProductEntity.ReturnReason entity, int position, Object objTag) {
            // Rows are recycled, so old child views are cleared before the group's reasons are
            // added again.
            llChildReasonList.removeAllViews();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llChildReasonList.getLayoutParams();
            // Only the last group gets a 12 dp bottom margin; the others are reset to 0 because a
            // recycled row may have had the larger margin.
            if (position == returnReasons.size() - 1) {
                layoutParams.bottomMargin = XesDensityUtils.dp2px(12);
            } else {
                layoutParams.bottomMargin = XesDensityUtils.dp2px(0);
            }
            llChildReasonList.setLayoutParams(layoutParams);

            tvTitle.setText(entity.reasonTitle);

            for (int i = 0; i < entity.reasonInfo.size(); i++) {
                View inChildReason = View.inflate(mContext, R.layout.child_item_course_refund_reason, null);
                CheckedTextView ctx = inChildReason.findViewById(R.id.item_course_refund_reason_ctx);
                // Checked state comes only from reasonIds, so a reasonId that appears in two
                // groups is checked or unchecked in both together.
                if (reasonIds.containsKey(entity.reasonInfo.get(i).reasonId)) {
                    ctx.setChecked(true);
                } else {
                    ctx.setChecked(false);
                }
                ctx.setText(entity.reasonInfo.get(i).reasonDesc);
                // The loop index is copied into a final local so the click listener can read this
                // reason.
                int finalI = i;
                ctx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check state is toggled first and the map then follows it: checking
                        // adds id to description, unchecking removes the id.
                        ctx.setChecked(!ctx.isChecked());
                        if (ctx.isChecked()) {
                            reasonIds.put(entity.reasonInfo.get(finalI).reasonId, entity.reasonInfo.get(finalI).reasonDesc);
                        } else {
                            reasonIds.remove(entity.reasonInfo.get(finalI).reasonId);
                        }
                    }
                });
                llChildReasonList.addView(inChildReason);
            }
        }

        @Override
        public void bindListener() {

        }
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener onDialogConfirmListener) {
        this.onDialogConfirmListener = onDialogConfirmListener;
    }
}
