/*
 * Shows the refund agreement in a CourseBlurPager as a list where each agreement has a title
 * followed by its clauses as checkable lines. The agreement list is handed in at construction.
 * initViewImpl finds the views and sets the fixed page title. initData attaches an adapter that
 * creates a ReturnAgreementItem for each row, then caps the content area at 80% of the screen
 * height after the first layout.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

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
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * 退款协议
 */
public class ReturnAgreementPage extends CourseBlurPager {

    /**
     * Passed straight to the adapter; each entry becomes one row.
     */
    private final List<RefundInfoEntity.AgreementEntity> mAgreement;
    private ListView lvWelfare;
    private RelativeLayout rlContent;

    public ReturnAgreementPage(Context context , List<RefundInfoEntity.AgreementEntity>  agreement) {
        super(context);
        mAgreement = agreement;
        // Needs both mAgreement, set just above, and the views assigned in initViewImpl.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_return_agreement_page;
    }


    @Override
    protected void initViewImpl(View view) {
        TextView tvTitle = view.findViewById(R.id.tvPageTitle);
        tvTitle.setText("退费协议");
        tvClose = view.findViewById(R.id.tvPagerBottomClose);
        lvWelfare = view.findViewById(R.id.lvPageWelfare);
        rlContent = view.findViewById(R.id.rlPagerRefundApply);
    }

    @Override
    public void initData() {
        lvWelfare.setAdapter(new CommonAdapter<RefundInfoEntity.AgreementEntity>(mAgreement) {
            @Override
            public AdapterItemInterface<RefundInfoEntity.AgreementEntity> getItemView(Object type) {
                return new ReturnAgreementItem();
            }
        });

        // The height can only be compared once the content has been measured, so the check waits
        // for a global layout pass.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: on a 2000 px screen the cap is 1600. Content laid out at 1800 px is
                // pinned to 1600, while 1200 px is left as it is.
                if (rlContent.getHeight() >= XesScreenUtils.getScreenHeight() * 0.8f) {
                    ViewGroup.LayoutParams params = rlContent.getLayoutParams();
                    params.height = (int) (XesScreenUtils.getScreenHeight() * 0.8f);
                    rlContent.setLayoutParams(params);
                }
                // Removes itself after the first pass, so the cap is checked only once and later
                // growth of the content is not limited.
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Inner (non-static) class so it can use the pager's mContext when inflating clause views.
     */
    public class ReturnAgreementItem implements AdapterItemInterface<RefundInfoEntity.AgreementEntity> {

        TextView tvTitle;
        LinearLayout llChildReasonList;

        @Override
        public int getLayoutResId() {
            return R.layout.item_return_agreement_layout;
        }

        @Override
        public void initViews(View root) {
            tvTitle = root.findViewById(R.id.itemTitle);
            llChildReasonList = root.findViewById(R.id.llChildReasonList);
        }

        @Override
        public void bindListener() {

        }

        @Override
        public void updateViews(RefundInfoEntity.AgreementEntity bean, int itemPosition, Object objTag) {
            tvTitle.setText(bean.getAgreementTitle());
            // Cleared first so that calling updateViews again on the same item replaces the
            // clauses instead of appending to them.
            llChildReasonList.removeAllViews();
            // With no clauses the row shows only its title, and a toast reports the empty
            // agreement.
            if (bean.getAgreementInfo() == null || bean.getAgreementInfo().isEmpty()){
                XesToastUtils.showToast("协议内容为空");
                return;
            }
            for (int i =0 ; i< bean.getAgreementInfo().size() ; i++){
                View childReasonItem = View.inflate(mContext, R.layout.child_item_course_refund_xieyi, null);
                CheckedTextView ctvChildItem = childReasonItem.findViewById(R.id.item_course_refund_xieyi_ctx);
                ctvChildItem.setText(bean.getAgreementInfo().get(i));
                // Only the view's checked state changes; nothing is written back to the bean, so
                // the check marks are not kept in the data.
                ctvChildItem.setOnClickListener(v -> {
                    ctvChildItem.setChecked(!ctvChildItem.isChecked());
                });
                llChildReasonList.addView(childReasonItem);
            }
        }
    }
}
