/*
 * Shows a blurred pager that lists the refund agreements from a RefundProductEntity. Each
 * Agreement becomes a ListView row holding its title and one checkable text line per agreementInfo
 * entry. The constructor stores the entity and its agreement list, then calls initData. initData
 * binds the list adapter and, after the first layout pass, caps the content layout at 80% of the
 * screen height. The check states live only in the inflated views, and nothing here reads them
 * back.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundProductEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class CourseRefundXieyiPage extends CourseBlurPager {
    /**
     * 协议列表
     */
    private ListView lvWelfare;
    /**
     * 协议根布局
     */
    private RelativeLayout rlContent;

    RefundProductEntity returnEntity;
    List<RefundProductEntity.Agreement> agreements;

    public CourseRefundXieyiPage(Context context, RefundProductEntity returnEntity) {
        super(context);
        this.returnEntity = returnEntity;
        // The list has to be assigned before initData runs, because the adapter is built from this
        // field.
        this.agreements = returnEntity.agreement;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_refund_xieyi;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
        rlContent = view.findViewById(R.id.rl_content_pager_refund_xieyi);
    }

    @Override
    public void initData() {
        // Every row uses the same WelfareItem, so the type argument is ignored.
        lvWelfare.setAdapter(new CommonAdapter<RefundProductEntity.Agreement>(agreements) {
            @Override
            public AdapterItemInterface<RefundProductEntity.Agreement> getItemView(Object type) {
                return new WelfareItem();
            }
        });

        //控制布局高度
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: on a 2000 px tall screen the cap is 1600 px. A content height of 1700
                // px is cut to 1600, while 1500 px is left as it is. A height exactly equal to the
                // cap also enters this branch, which changes nothing.
                if (rlContent.getHeight() >= XesScreenUtils.getScreenHeight() * 0.8f) {
                    ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
                    layoutParams.height = (int) (XesScreenUtils.getScreenHeight() * 0.8f);
                    rlContent.setLayoutParams(layoutParams);
                }
                // Removing the listener makes the check run only on the first layout pass, so it
                // is not repeated after setLayoutParams triggers another layout. Later growth of
                // the content is not capped again.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public class WelfareItem implements AdapterItemInterface<RefundProductEntity.Agreement> {

        TextView tvTitle;
        LinearLayout llChildReasonList;

        @Override
        public int getLayoutResId() {
            return R.layout.item_course_refund_xieyi;
        }

        @Override
        public void initViews(View root) {
            tvTitle = root.findViewById(R.id.item_course_refund_xieyi_tv_title);
            llChildReasonList = root.findViewById(R.id.item_course_refund_xieyi_ll);
        }

        @Override
        public void updateViews(RefundProductEntity.Agreement entity, int position, Object objTag) {
            tvTitle.setText(entity.agreementTitle);
            if (entity.agreementInfo != null && entity.agreementInfo.size() != 0) {
                // A row's views may be bound again for another agreement, so the old lines are
                // cleared first; otherwise lines would pile up across positions.
                llChildReasonList.removeAllViews();
                for (int i = 0; i < entity.agreementInfo.size(); i++) {
                    View view = View.inflate(mContext, R.layout.child_item_course_refund_xieyi, null);

                    CheckedTextView ctx = view.findViewById(R.id.item_course_refund_xieyi_ctx);
                    ctx.setText(entity.agreementInfo.get(i));
                    // The click only toggles the visible check mark and stores nothing on the
                    // entity. Rebinding the row recreates the lines, so any checks are lost.
                    ctx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ctx.setChecked(!ctx.isChecked());
                        }
                    });
                    llChildReasonList.addView(view);
                }
            } else {
                // A null or empty info list still clears leftover lines and shows a toast every
                // time such a row is bound.
                llChildReasonList.removeAllViews();
                XesToastUtils.showToast(mContext, "协议内容为空");
            }
        }

        @Override
        public void bindListener() {

        }

    }

}
