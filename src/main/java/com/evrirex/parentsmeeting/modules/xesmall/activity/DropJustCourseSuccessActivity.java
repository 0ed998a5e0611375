/*
 * Shows the outcome of a refund request. The status, amount and tip come from a
 * RefundSuccessEntity passed in the intent. When the refund is under review, the tip is the
 * product message; otherwise it is the payment item messages joined together. Each of the three
 * buttons logs its own click event with the order number and course ids, then opens the order
 * detail or the home course tab. Page start and end are tracked in onResume and onPause. The back
 * key is swallowed, so the user leaves only through the buttons.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundSuccessEntity;

import java.util.List;

/**
 * 退款成功activity
 */
public class DropJustCourseSuccessActivity extends XesActivity {
    /**
     * The intent key that start writes and initData reads.
     */
    private static final String KEY_REFUND_SUCCESS = "REFUND_SUCCESS";
    private TextView tvClose;
    private TextView tvRefundStatus;
    private TextView tvRefundSum;
    private TextView tvRefundTip;
    private TextView tvGoOrderList;
    private TextView tvGoMall;
    private String orderNum;
    private String stuProductIds;
    /**
     * Only the deprecated intentTo writes "courseids". When the page is opened through start,
     * tracking calls receive null here.
     */
    private String courseIds;
    private String realPrice;
    private TextView tvRealPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_just_course_suc);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Reads the plain string extras. The parcelled result is read separately in initData.
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        stuProductIds = intent.getStringExtra("stuProductIds");
        courseIds = intent.getStringExtra("courseids");
        realPrice = intent.getStringExtra("realprice");
        tvClose = findViewById(R.id.tv_refund_succ_close);
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvRefundSum = findViewById(R.id.tv_refund_succ_sum);
        tvRefundTip =  findViewById(R.id.tv_refund_succ_tip);
        tvGoOrderList = findViewById(R.id.tv_refund_succ_back_order);
        tvGoMall = findViewById(R.id.tv_refund_succ_go_on_buy);
    }

    private void initEvent() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click logs its event id together with orderNum and courseIds before
                // navigating.
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_001),
                        orderNum, courseIds);
                OrderListDetailActivity.intentTo(mContext, orderNum);
            }
        });
        tvGoOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_002),
                        orderNum, courseIds);
                OrderListDetailActivity.intentTo(mContext, orderNum);
            }
        });
        tvGoMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.mall_click_05_17_003),
                        orderNum, courseIds);
                MainEnter.gotoHomeSelectCourseTab(DropJustCourseSuccessActivity.this);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no parcelled result, the status, amount and tip views keep whatever the layout
            // shows.
            RefundSuccessEntity result = intent.getParcelableExtra(
                    KEY_REFUND_SUCCESS);
            if (result == null) {
                return;
            }
            // isApply selects between two branches: under review shows the product message as the
            // tip, and submitted shows the payment items.
            tvRefundStatus.setText(result.isApply() ? "退费审核中，请耐心等待" : "提交成功");
            tvRefundSum.setText("应退金额 ¥ " + result.getTips());
            if (result.isApply()) {
                tvRefundTip.setText(result.getProductMsg());
            } else {
                List<RefundSuccessEntity.PayItem> payItems = result.getPayItems();
                // A null or empty item list hides the tip view and stops here.
                if (payItems == null || payItems.isEmpty()) {
                    tvRefundTip.setVisibility(View.GONE);
                    return;
                }
                // Puts "；\n" between messages but not after the last one, so three items a, b, c
                // give "a；\nb；\nc".
                StringBuilder builder = new StringBuilder();
                int size = payItems.size();
                for (int i = 0; i < size; i++) {
                    RefundSuccessEntity.PayItem item = payItems.get(i);
                    builder.append(item.getMsg());
                    if (i < size - 1) {
                        builder.append("；\n");
                    }
                }
                tvRefundTip.setVisibility(View.VISIBLE);
                tvRefundTip.setText(builder.toString());
            }
        }
    }

    /**
     * Passes only string extras and no RefundSuccessEntity, so initData returns early and the
     * result views are left as laid out.
     */
    @Deprecated
    public static void intentTo(Activity mContext, String orderNum, String
            stuProductIds, String realPrice, String courseids) {
        Intent intent = new Intent(mContext, DropJustCourseSuccessActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("courseids", courseids);
        intent.putExtra("stuProductIds", stuProductIds);
        intent.putExtra("realprice", realPrice);
        mContext.startActivity(intent);
    }

    /**
     * Writes the parcelled result and the order number but no course ids.
     */
    public static void start(Activity activity, RefundSuccessEntity result,
                             String orderNum) {
        Intent intent = new Intent(activity, DropJustCourseSuccessActivity.class);
        intent.putExtra(KEY_REFUND_SUCCESS, result);
        intent.putExtra("orderNum", orderNum);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished by it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {//屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same page-view id that onResume starts, using the same order and course values.
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.mall_pv_083),
                orderNum, courseIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        XrsBury.pageStartBury(mContext.getResources().getString(R.string
                .mall_pv_083), orderNum, courseIds);
    }
}
