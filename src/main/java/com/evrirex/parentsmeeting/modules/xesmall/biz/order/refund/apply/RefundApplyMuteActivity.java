/*
 * Runs the refund application screen for an order. The order number and product ids come from the
 * launching intent, and the view model is asked for refund info shortly after start. The info
 * observer stores the return reasons and agreement, fills the warning text and builds the course
 * list. The reason dialog fills strReasonIds. Commit checks the agreement box and the reasons,
 * then sends the joined reason ids and the note. The confirm observer either lays failure tips
 * over the window or opens the success screen and closes this one. Most user actions also send an
 * analytics event keyed by the order number.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.RefundApplyReasonPage;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item.RefundMixtureCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.item.RefundProductCourseItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.page.ReturnAgreementPage;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.ProductListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.entity.RefundInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.viewmodel.RefundApplyMuteViewModel;
import com.evrirex.parentsmeeting.modules.xesmall.databinding.ActivityRefundApplyMuteLayoutBinding;
import com.evrirex.parentsmeeting.modules.xesmall.widget.RefundFailedTips;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 静音课
 */
public class RefundApplyMuteActivity extends BaseActivity<RefundApplyMuteViewModel, ActivityRefundApplyMuteLayoutBinding> {
    /**
     * Set by the refund info observer and passed to each new reason page; it stays null until that
     * data arrives.
     */
    private List<RefundInfoEntity.ReturnReasonEntity> returnReasonList;
    /**
     * Set by the refund info observer; both agreement click handlers do nothing while it is null
     * or empty, so taps before loading are ignored.
     */
    private List<RefundInfoEntity.AgreementEntity> agreement;
    /**
     * Chosen reasons keyed by id, replaced whole by each reason dialog confirm. A TreeMap iterates
     * keys in string order, so the id list built in onCommit is sorted by id text, not by the
     * order the reasons were picked.
     */
    private Map<String, String> strReasonIds = new TreeMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply_mute_layout);
        mTitleBar = new AppTitleBar(this, "申请退款");
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_F7F7F7);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * One loading state shared by the refund info request and the refund confirm request.
     */
    private DataLoadEntity dataLoadEntity;

    @Override
    protected void initView() {
        if (dataLoadEntity == null) {
            // Loading, error and empty states are drawn over courseContentLayout; the null check
            // keeps a single instance if initView runs again.
            dataLoadEntity = new DataLoadEntity(R.id.courseContentLayout, 1)
                    .setWebErrorTip(R.string.web_error_tip_study_center)
                    .setDataIsEmptyTip(R.string.data_is_empty_tip_study_center)
                    .setOverrideBackgroundColor();
        }
        setStatusBar();
        // 监听键盘显示
        bindingView.courseContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout pass. Example: root 2000px, visible frame 1100px, status bar
            // 60px, 50dp title = 150px at density 3, giving 2000 - (1100 + 60 + 150) = 690. That
            // is above 15% of 2000 (300), so the bottom padding becomes 690 and the note field
            // stays above the keyboard. The threshold absorbs small gaps that are not a keyboard.
            int rootViewHeight = bindingView.courseContentLayout.getRootView().getHeight();
            Rect r = new Rect();
            bindingView.courseContentLayout.getWindowVisibleDisplayFrame(r);
            // 状态栏高度
            int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
            // Fixed 50dp title bar height is used in the keyboard height calculation.
            int titleBarHeight = XesDensityUtils.dp2px(50.0f);
            // 计算键盘高度
            int keyboardHeight = rootViewHeight - (r.height() + statusBarHeight + titleBarHeight);
            if (keyboardHeight > rootViewHeight * 0.15) {
                // 键盘显示 设置底部Padding键盘高度
                bindingView.courseContentLayout.setPadding(0, 0, 0, keyboardHeight);
            } else {
                // 键盘隐藏 重置底部Padding
                bindingView.courseContentLayout.setPadding(0, 0, 0, 0);
            }
        });

    }

    public void setStatusBar() {
        // Light status bar mode, then the placeholder view is sized to the real status bar height
        // so the content starts below it.
        XesBarUtils.setLightStatusBar(RefundApplyMuteActivity.this, true);

        ViewGroup.LayoutParams layoutParams = bindingView.statusBarView.getLayoutParams();
        layoutParams.height = XesBarUtils.getStatusBarHeight(this);
        bindingView.statusBarView.setLayoutParams(layoutParams);

    }

    @Override
    protected void initData() {
        // May be null if the extra is absent; it is sent as ordernumberid in every analytics map
        // and the page view params.
        viewModel.orderNum = getIntent().getStringExtra("orderNum");// 订单号
        viewModel.productIdList = getIntent().getStringArrayListExtra("orderDetailIds");// 退课列表

        // Fires after a 100ms delay; the result comes back through refundInfoLiveData, observed in
        // initListener.
        AppMainHandler.postDelayed(() -> viewModel.getRefundInfo(dataLoadEntity), 100);
    }

    @Override
    protected void initListener() {

        // 退款原因选择页面
        bindingView.llRefundedReasonChoose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Closes the keyboard first so it does not cover the reason page. A new page is
                // built on each tap from the current reasons and selection, so earlier choices are
                // shown again.
                KeyboardUtils.hideSoftInput((Activity) mContext);
                getRefundApplyReasonPage().show(v);

                Map<String, String> map = new HashMap<>();
                map.put("ordernumberid", viewModel.orderNum);
                XrsBury.showBury4id("mall_show_05_16_007", GSONUtil.GsonString(map));

                Map<String, String> map1 = new HashMap<>();
                map1.put("ordernumberid", viewModel.orderNum);
                XrsBury.clickBury4id("mall_click_05_10_002", GSONUtil.GsonString(map1));

            }
        });

        // 我已阅读并同意点击选择框
        bindingView.agreementCheckBox.setOnClickListener(v -> bindingView.agreementCheckBox.setChecked(!bindingView.agreementCheckBox.isChecked()));

        // 点击退款协议弹出协议页面
        bindingView.chooseServiceLayout.setOnClickListener(v -> {
            // Opens the agreement page only once agreement data has loaded.
            if (XesEmptyUtils.isNotEmpty(agreement)) {
                new ReturnAgreementPage(mContext, agreement).show(v);

                Map<String, String> map = new HashMap<>();
                map.put("ordernumberid", viewModel.orderNum);
                XrsBury.clickBury4id("mall_show_05_16_008", GSONUtil.GsonString(map));
            }
        });
        bindingView.tvReturnAgreement.setOnClickListener(v -> {
            // Hides the keyboard, then shows the agreement page in a 10ms post instead of in the
            // same call.
            KeyboardUtils.hideSoftInput((Activity) mContext);

            if (XesEmptyUtils.isNotEmpty(agreement)) {
                bindingView.tvReturnAgreement.postDelayed(() -> new ReturnAgreementPage(mContext, agreement).show(v), 10);

                Map<String, String> map = new HashMap<>();
                map.put("ordernumberid", viewModel.orderNum);
                XrsBury.showBury4id("mall_show_05_16_008", GSONUtil.GsonString(map));

                Map<String, String> map1 = new HashMap<>();
                map1.put("ordernumberid", viewModel.orderNum);
                XrsBury.clickBury4id("mall_click_05_16_005", GSONUtil.GsonString(map1));

            }
        });


        // 联系客服
        bindingView.courseServiceButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens customer service with the order number as orderId, then stores the flag
                // user_un_reading_is_customer_service.
                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", viewModel.orderNum);
                CustomServiceProvider.openCustomService(mContext, "15", "28", map);
                mShareDataManager.put("user_un_reading_is_customer_service", true, 1);

                Map<String, String> map1 = new HashMap<>();
                map1.put("ordernumberid", viewModel.orderNum);
                XrsBury.clickBury4id("mall_click_05_16_001", GSONUtil.GsonString(map1));

            }
        });

        // 提交
        bindingView.courseCommitText.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onCommit();
            }
        });

        // 获取退款信息成功
        viewModel.refundInfoLiveData.observe(this, refundInfoEntity -> {

            // Fields are stored first because the reason and agreement click handlers read them
            // later.
            returnReasonList = refundInfoEntity.getReturnReason();

            agreement = refundInfoEntity.getAgreement();

            setWaringText(refundInfoEntity.getWarning());

            setCourseInfo(refundInfoEntity.getProductList());


        });


        // 提交退款
        viewModel.refundConfirmLiveData.observe(this, refundConfirmEntity -> {

            // A non-empty reason means the refund was refused, and the failure tips are shown.
            // Otherwise the success screen is opened with type 3, the view model's product ids and
            // the order number. finish() keeps back from returning to this form.
            if (!TextUtils.isEmpty(refundConfirmEntity.getReason())) {
                addTipsView(refundConfirmEntity.getReason(), refundConfirmEntity.getTips());
            } else {
                Intent intent = new Intent(mContext, RefundMuteSuccessActivity.class);
                intent.putExtra("type", 3);
                intent.putStringArrayListExtra("orderDetailIds", viewModel.getOrderProductId());// 退课列表
                intent.putExtra("orderNum", viewModel.orderNum);
                startActivity(intent);
                finish();

            }

        });

    }

    /**
     * The confirm callback replaces strReasonIds with the dialog's map and shows the reason text
     * in the darker 666666 color in place of the placeholder.
     */
    private RefundApplyReasonPage getRefundApplyReasonPage() {
        RefundApplyReasonPage refundApplyReasonPage = new RefundApplyReasonPage(mContext, returnReasonList, strReasonIds, "退款原因");

        refundApplyReasonPage.setOnDialogConfirmListener((strReasonIds, reason) -> {

            this.strReasonIds = strReasonIds;
            bindingView.tvRefundedReasonChoose.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_666666));
            bindingView.tvRefundedReasonChoose.setText(reason);

            Map<String, String> map = new HashMap<>();
            map.put("ordernumberid", viewModel.orderNum);
            map.put("raesonrefundclick_ID", reason);
            XrsBury.clickBury4id("click_RlIGWGiL", GSONUtil.GsonString(map));

        });
        return refundApplyReasonPage;
    }

    // 提交
    private void onCommit() {
        // The agreement is checked before the reasons. Each failure shows a toast, sends its show
        // event and returns, so no request is made.
        if (!bindingView.agreementCheckBox.isChecked()) {
            XesToastUtils.showToast("请阅读并同意《退费协议》");

            Map<String, String> map = new HashMap<>();
            map.put("ordernumberid", viewModel.orderNum);
            XrsBury.showBury4id("mall_show_05_16_012", GSONUtil.GsonString(map));
            return;
        }

        if (strReasonIds == null || strReasonIds.isEmpty()) {
            XesToastUtils.showToast("请选择退课原因");

            Map<String, String> map = new HashMap<>();
            map.put("ordernumberid", viewModel.orderNum);
            XrsBury.showBury4id("mall_show_05_16_011", GSONUtil.GsonString(map));
            return;
        }

        // Builds the reason id list. Example: keys "12" and "3" iterate as "12", "3" (string
        // order), giving "12,3," and then "12,3" after the trailing comma is removed.
        StringBuilder stringBuilder = new StringBuilder();
        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(0);
        }

        for (Map.Entry<String, String> s : strReasonIds.entrySet()) {
            stringBuilder.append(s.getKey()).append(",");
        }

        if (stringBuilder.toString().endsWith(",")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }


        // Commit analytics run only after both checks pass, just before the request.
        viewModel.buryRefundCommit();

        // An empty string is sent when the note field has no text object.
        String leaveWord = bindingView.suggestionEditText.getText() != null ? bindingView.suggestionEditText.getText().toString() : "";

        viewModel.getRefundConfirm(stringBuilder.toString(), leaveWord, dataLoadEntity);
    }


    /**
     * 设置 ⚠️退款注意
     * 逻辑：如果有多条 则⚠️⚠️⚠️后换行加内容
     */
    private void setWaringText(List<String> warningList) {
        // Lines are joined with a newline between them and none after the last. Example: ["A","B"]
        // gives "A\nB". A null or empty list sets the notice to empty text.
        StringBuilder stringBuffer = new StringBuilder();
        if (warningList != null && !warningList.isEmpty()) {
            for (int i = 0; i < warningList.size(); i++) {
                if (i < warningList.size() - 1) {
                    stringBuffer.append(warningList.get(i)).append("\n");
                } else {
                    stringBuffer.append(warningList.get(i));
                }
            }
        }
        bindingView.tvRefundNotice.setText(stringBuffer.toString());

    }


    /**
     * 课程信息滑动列表
     */
    private void setCourseInfo(List<ProductListEntity> productList) {
        // A null or empty list leaves the current list and adapter unchanged.
        if (XesEmptyUtils.isNotEmpty(productList)) {
            CommonAdapter adapter = new CommonAdapter<ProductListEntity>(productList) {
                @Override
                public AdapterItemInterface<ProductListEntity> getItemView(Object type) {
                    // The row type is the value of getIsList. 0 selects the single product row;
                    // any other value selects the expandable mixed product row.
                    if ((Integer) type == 0) {// 单商品
                        return new RefundProductCourseItem(mContext);
                    }
                    // 混合商品 展开收起
                    return new RefundMixtureCourseItem(mContext);
                }

                @Override
                public Object getItemViewType(ProductListEntity productListEntity) {
                    return productListEntity.getIsList();
                }
            };
            bindingView.courseContentList.setDec(true);
            bindingView.courseContentList.setAdapter(adapter);
        }
    }


    /**
     * 添加提示View
     *
     * @param failMsg  失败提示
     * @param phoneMsg 提示文案
     */
    private void addTipsView(String failMsg, String phoneMsg) {
        // The tips view fills the whole window on top of the layout, and the status bar is tinted
        // translucent black to match the overlay.
        RefundFailedTips refundFailedTips = new RefundFailedTips(mContext, failMsg, phoneMsg, () -> {

        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getWindow().addContentView(refundFailedTips, params);
        XesBarUtils.setStatusBarColor(this, Color.parseColor("#70000000"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered.
        EventBus.getDefault().unregister(this);
    }


    // 埋点
    @Override
    protected Object getPvBuryParams() {
        // Page view analytics carry the order number as ordernumberid, serialized to JSON.
        Map<String, String> params = new HashMap<>();
        params.put("ordernumberid", viewModel.orderNum);
        return GSONUtil.GsonString(params);
    }


}
