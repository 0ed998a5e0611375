/*
 * Builds a CourseBlurPager that explains a multi-subject deduction on a refund. It shows a title,
 * a rule title and description, a promotion label with the deducted amount, and a vertical list of
 * the courses covered. The entity is supplied once at construction and never replaced.
 * initViewImpl finds the views, then initData copies the entity's fields into them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseBlurPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item.RRefundMultiSubjectItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.AdditionalOrderDeductEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class RefundMultiSubjectPager extends CourseBlurPager {

     private TextView tvTitle, tvRuleTitle, tvRuleDesc, tvRefundMoneyTitle, tvRefundMoney;

    private RecyclerView rvList;
    /**
     * Read only by initData, so it has to be stored before initData runs.
     */
    private final AdditionalOrderDeductEntity multiSubjectCourseInfo;

    public RefundMultiSubjectPager(Context context ,
                                    AdditionalOrderDeductEntity multiSubjectCourseInfo) {
        super(context);
        this.multiSubjectCourseInfo = multiSubjectCourseInfo;
        // Runs after the entity is stored just above. It dereferences every view field, so
        // initViewImpl must already have assigned them.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_refund_full_subject_pop;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        tvTitle = view.findViewById(R.id.tv_xesmall_detail_blur_pager_title);
        rvList = view.findViewById(R.id.rv_refund_ms_return_list);
        tvRuleDesc = view.findViewById(R.id.tv_refund_ms_rule_desc);
        tvRefundMoney = view.findViewById(R.id.tv_refund_ms_rule_return_money);
        tvRuleTitle = view.findViewById(R.id.tv_refund_ms_rule_title);
        tvRefundMoneyTitle = view.findViewById(R.id.tv_refund_ms_rule_return_money_title);
    }

    @Override
    public void initData() {
        tvTitle.setText(multiSubjectCourseInfo.getTitle());
        tvRuleTitle.setText(multiSubjectCourseInfo.getMultiSubjectRuleTitle());
        tvRuleDesc.setText(multiSubjectCourseInfo.getMultiSubjectRulesDesc());
        tvRefundMoneyTitle.setText(multiSubjectCourseInfo.getPromotionTitle());
        // Shown as a deduction: a price of 30 renders as "-¥30".
        tvRefundMoney.setText("-" + "¥" +multiSubjectCourseInfo.getPrice());

        List multiSubjectCourseInfos = multiSubjectCourseInfo.getMultiSubjectCourseInfos();
        // With a null course list no adapter is set and the list stays empty, while the texts
        // above are still filled in.
        if (multiSubjectCourseInfos != null) {
            RCommonAdapter adapter = new RCommonAdapter<>(mContext, multiSubjectCourseInfos);
            // RRefundMultiSubjectItem is the only delegate registered, so it lays out every course
            // row.
            adapter.addItemViewDelegate(new RRefundMultiSubjectItem());
            rvList.setLayoutManager(new LinearLayoutManager(mContext));
            rvList.setAdapter(adapter);
        }
    }

}
