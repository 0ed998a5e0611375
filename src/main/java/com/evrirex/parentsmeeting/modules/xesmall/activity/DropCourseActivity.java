/*
 * Shows a refund application screen for one or more purchased products. It reads the product ids,
 * order number and type from the launching Intent and requests refund details through
 * OrderDetailBll. It then renders either a list of selectable course rows or a single card
 * summary. Selections live in shared fields: selectedCouId holds the chosen product ids, reasonIds
 * and reasonName hold the chosen reason, and the reason label text records whether a reason is
 * set. refreshBtnDropCommit recolors the submit button from these fields. Submitting opens a
 * confirmation dialog chosen by product type, then posts the refund through the same callback that
 * handled the detail load, which tells the two apart by network tag.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundApplyActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.SelectDropReasonOldDialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.UserDropNotesDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnProductEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * onCreate's order matters: initView must run first, because initData and initEvent both use the
 * views it looks up.
 */
public class DropCourseActivity extends XesBaseActivity {
    /**
     * This tag is passed into each BLL request and comes back as objData[0], which lets
     * dataCallBack tell the detail response from the submit response, so the two values must
     * differ.
     */
    public static final int NET_TAG_GET_DROP_DETAIL = 100;
    public static final int NET_TAG_POST_DROP = 200;
    private LinearLayout llProduct;
    private ScrollView svContent;
    private Button btnDropCommit;
    private TextView tvDropPrice;
    private TextView tvSelectReason;
    private ImageButton imgBtnCustomerService;
    private TextView tvWarning;
    private TextView tvAnnotation;
    private String stuProductIds;
    private OrderDetailBll mOrderDetailBll;
    private DataLoadEntity dataLoadEntity;
    private ReturnProductEntity returnEntity;
    private int productType;
    /**
     * Counted in fillCourse before any row is built. getProductView reads it to pre-check the
     * single refundable row, so it must be set before the first getProductView call.
     */
    private int refundableCount;//可退款的条数
    /**
     * Row views in the same order as returnEntity.getReturnInfoList(). returnOthers relies on
     * index i meaning the same product in both lists.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Comma-separated reason ids as delivered by filterSelect. setReasonSelect splits on commas,
     * so this must be non-null whenever setReasonSelect runs.
     */
    private String reasonIds;
    private String reasonName;
    /**
     * Passed to setResult when a drop of product type 202 succeeds, before the screen finishes.
     */
    private int resultCode = 1;
    private String orderNum;
    /**
     * Kept as a set so an id added twice, for example by the default pre-check and again by
     * returnOthers, stays a single entry and is sent once.
     */
    private Set<String> selectedCouId = new HashSet<>();//记录所有已选择退款的课程id
    /**
     * True while a row flagged isReturnOthers is checked. While it is set, rows without that flag
     * cannot be toggled on their own.
     */
    private boolean returnOthers = false;//是否选择了一并退款
    /**
     * Reason text captured when the reason dialog is confirmed. It is only used for tracking and
     * passed to the success screen; the server request carries reasonIds and reasonName instead.
     */
    private String mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_course);
        initView();//findId
        initData();
        initEvent();
    }

    private void initView() {
        svContent = (ScrollView) findViewById(R.id.sv_drop_course_content);
        btnDropCommit = (Button) findViewById(R.id.btn_drop_course_commit);
        tvDropPrice = (TextView) findViewById(R.id.tv_drop_course_drop_price);
        tvSelectReason = (TextView) findViewById(R.id.tv_drop_course_select_reason);
        imgBtnCustomerService = (ImageButton) findViewById(R.id.ib_drop_course_service);
        tvWarning = (TextView) findViewById(R.id.tv_drop_course_drop_warning);
        tvAnnotation = (TextView) findViewById(R.id.tv_drop_course_drop_annotation);
        llProduct = (LinearLayout) findViewById(R.id.ll_dropcourse_course_list);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
    }

    /**
     * The "type" extra defaults to 0 when absent. orderNum and stuProductIds stay null if the
     * caller did not put them.
     */
    private void initData() {
        imgBtnCustomerService.setVisibility(View.VISIBLE);
        mTitleBar = new AppTitleBar(this, "申请退费");
        stuProductIds = getIntent().getStringExtra("stuProductIds");
        orderNum = getIntent().getStringExtra("orderNum");
        productType = getIntent().getIntExtra("type", 0);
        // dataLoadEntity is built once, bound to rl_drop_course_content with the error and empty
        // tips, and the same instance is passed to both the detail and the submit requests.
        if (dataLoadEntity == null) {
            dataLoadEntity = new DataLoadEntity(R.id.rl_drop_course_content, 1).setWebErrorTip(R.string.web_error_tip_study_center).setDataIsEmptyTip(R.string.data_is_empty_tip_study_center);
        }
        mOrderDetailBll = new OrderDetailBll(mContext);
        // The response reaches dataCallBack with NET_TAG_GET_DROP_DETAIL, which stores
        // returnEntity and fills the layout.
        mOrderDetailBll.getDropProductDetail(NET_TAG_GET_DROP_DETAIL, productType, stuProductIds, dataLoadEntity, dataCallBack);
    }

    /**
     * Resets the label to "请选择". dropCourse and refreshBtnDropCommit compare this label text, so
     * resetting it is what marks the reason as unchosen. With reasonIds set to "", split yields
     * one empty string, which deselects every reason whose id is not empty.
     */
    private void clearSelectedInformation() {
        tvSelectReason.setText("请选择");
        reasonIds = "";
        reasonName = "";
        setReasonSelect();
    }

    /**
     * Shows the gradient only when at least one product is selected and the label reads "已选择";
     * otherwise the button is grey. Only the background changes: taps still reach dropCourse,
     * which repeats both checks and shows a toast on failure.
     */
    private void refreshBtnDropCommit() {
        if (selectedCouId.size() != 0 && "已选择".equals(tvSelectReason.getText())) {
            btnDropCommit.setBackgroundResource(R.drawable.shape_gradient_f13232_to_f0773c);
        } else {
            btnDropCommit.setBackgroundResource(R.color.COLOR_DCDCDC);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start tracking. Type 230 is reported as "card" with the ids in the fifth argument;
        // other types are reported as "course" with the ids in the fourth. onPause sends the
        // matching end event with the same arguments.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_059), orderNum, productType == 230 ? "card" : "course", productType != 230 ? stuProductIds : "", productType == 230 ? stuProductIds : "", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_059), orderNum, productType == 230 ? "card" : "course", productType != 230 ? stuProductIds : "", productType == 230 ? stuProductIds : "", "");
    }

    private void initEvent() {
        // Registered here and unregistered in onDestroy, so registration follows the activity's
        // lifetime.
        EventBus.getDefault().register(this);
        tvSelectReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap from the current reason list. Its isSelect
                // flags were set by setReasonSelect, and its picks flow back through filterSelect.
                final SelectDropReasonOldDialog selectDropReasonDialog =
                        new SelectDropReasonOldDialog(DropCourseActivity.this, ContextManager.getApplication(),
                                false, returnEntity.getReturnReasonList(), filterSelect);
                // Pre-fills the dialog with the last reasonName, so reopening it shows the earlier
                // text.
                selectDropReasonDialog.setEtInputText(reasonName);
                selectDropReasonDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming writes "已选择", the state both submit checks look for.
                        // reasonIds and reasonName were already stored by filterSelect when the
                        // choice was made.
                        tvSelectReason.setText("已选择");
                        refreshBtnDropCommit();
                        mReason = selectDropReasonDialog.getReason();
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_11_001), orderNum, productType == 230 ? "card" : "course", stuProductIds, selectDropReasonDialog.getReason());
                    }
                });
                selectDropReasonDialog.setCancelBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel clears the label, ids and name, so submitting stays blocked until
                        // a reason is picked again.
                        clearSelectedInformation();
                        refreshBtnDropCommit();
                        mReason = "";
                    }
                });
                selectDropReasonDialog.showDialog();
                // Tracks that the dialog was shown and that the label was tapped. The reason is
                // read right after construction, so it reflects whatever the new dialog starts
                // with.
                XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_10_001), orderNum, productType == 230 ? "card" :
                        "course", productType == 230 ? "" : stuProductIds, productType == 230 ? stuProductIds : "");
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_10_002), orderNum,
                        productType == 230 ? "card" : "course", stuProductIds, selectDropReasonDialog.getReason());
            }
        });
        btnDropCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_10_003), orderNum,
                        productType == 230 ? "card" : "course", stuProductIds, mReason);
                // Passes the field productType. Inside dropCourse the parameter shadows it, and
                // the request calls name DropCourseActivity.this.productType explicitly.
                dropCourse(productType);
            }
        });

        imgBtnCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_10_001), orderNum,
                        productType == 230 ? "card" : "course", stuProductIds);
                // Opens customer service with the fixed arguments "15" and "29", then records the
                // key user_un_reading_is_customer_service as true in the shared data store.
                CustomServiceProvider.openCustomService(mContext, "15", "29");
                mShareDataManager.put("user_un_reading_is_customer_service", true, 1);
            }
        });
    }

    /**
     * Checks products first, then the reason; each failure shows a toast and returns without a
     * dialog. Types 100 and 230 show the agreement dialog and send the comma-joined selected ids.
     * Every other type shows a plain confirmation and sends stuProductIds exactly as received from
     * the Intent.
     */
    private void dropCourse(int productType) {
        if (selectedCouId.size() == 0) {
            XesToastUtils.showToast(BaseApplication.getContext(), "请选择商品");
            return;
        }
        if ("请选择".equals(tvSelectReason.getText().toString())) {
            XesToastUtils.showToast(BaseApplication.getContext(), "请选择退课原因");
            return;
        }
        switch (productType) {
            case 100:
            case 230://提交请求
                UserDropNotesDialog userDropNotesDialog = new UserDropNotesDialog(DropCourseActivity.this, ContextManager.getApplication(), false, returnEntity.getAgreement());
                userDropNotesDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_12_001), orderNum, productType == 230 ? "card" : "course", stuProductIds, mReason);
                        // Joins the selected ids with commas, for example {"a","b"} gives "a,b".
                        // The order follows HashSet iteration, not the order shown on screen.
                        StringBuilder courseids = new StringBuilder();
                        for (String id : selectedCouId) {
                            if (courseids.length() != 0) {
                                courseids.append(",");
                            }
                            courseids.append(id);
                        }

                        // The reply returns to dataCallBack tagged NET_TAG_POST_DROP.
                        mOrderDetailBll.postDropProduct(NET_TAG_POST_DROP, DropCourseActivity.this.productType, courseids.toString(), reasonIds, reasonName, dataLoadEntity, dataCallBack);
                    }
                });
                userDropNotesDialog.showDialog();
                XrsBury.showBury(mContext.getResources().getString(R.string.me_show_05_10_002), orderNum, productType == 230 ? "card" : "course", productType == 230 ? "" : stuProductIds, productType == 230 ? stuProductIds : "");
                break;
            default:
                VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(DropCourseActivity.this, ContextManager.getApplication(), false, 1);
                dialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch ignores selectedCouId and sends the ids the screen was
                        // launched with.
                        mOrderDetailBll.postDropProduct(NET_TAG_POST_DROP, DropCourseActivity.this.productType, stuProductIds, reasonIds, reasonName, dataLoadEntity, dataCallBack);
                    }
                });
                // The confirmation reads "您确认要退课吗？" with a verify button labelled "确认".
                dialog.setVerifyShowText("确认").initInfo("您确认要退课吗？", 200).showDialog();
        }
    }

    /**
     * objData[0] must be the integer tag. For the detail response, objData[1] must be a
     * ReturnProductEntity, or the cast throws. Only success responses are handled here.
     */
    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            int nettag = (int) objData[0];
            if (nettag == NET_TAG_GET_DROP_DETAIL) {
                returnEntity = (ReturnProductEntity) objData[1];
                fillData();
            } else if (nettag == NET_TAG_POST_DROP) {
                // Type 202 returns resultCode to the caller and closes. Every other type opens the
                // success screen with the reason text, and this activity stays in the back stack.
                if (productType == 202) {
                    setResult(resultCode);
                    finish();
                } else {
                    DropCourseSuccessActivity.intentTo(DropCourseActivity.this, productType, stuProductIds, orderNum, mReason);
                }
            }
        }
    };
    /**
     * Stores the picked id and text, then re-marks the reason list so the next dialog opens with
     * that choice checked. onDismiss does nothing.
     */
    OnFilterSelect filterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int type, String id, String text, int position) {
            reasonIds = id;
            reasonName = text;
            setReasonSelect();
        }

        @Override
        public void onDismiss(int type) {

        }
    };
    /**
     * On any success this rebuilds the rows through fillCourse, which appends to llProduct and
     * viewList without clearing them first.
     */
    AbstractBusinessDataCallBack businessDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            fillCourse();
        }
    };

    /**
     * Marks each reason whose id appears in reasonIds and clears all others. For example, "3,7"
     * splits to ["3","7"], so reasons 3 and 7 are selected. It returns early if details have not
     * loaded or the list is empty, and null entries are skipped.
     */
    private void setReasonSelect() {
        String[] split = reasonIds.split(",");
        if (returnEntity == null || returnEntity.getReturnReasonList().size() <= 0) {
            return;
        }
        List<ReturnProductEntity.ReturnReason> returnReasonList = returnEntity.getReturnReasonList();
        for (int i = 0; i < returnReasonList.size(); i++) {
            ReturnProductEntity.ReturnReason bean = returnReasonList.get(i);
            if (bean == null) {
                continue;
            }
            String currentReason = bean.getReasonId();
            bean.setSelect(false);
            for (int j = 0; j < split.length; j++) {
                if (split[j].equals(currentReason)) {
                    bean.setSelect(true);
                }
            }
        }
    }

    /**
     * Course and count-card entities share the row-list layout, and e-cards get the single-item
     * summary. Any other kind fills nothing.
     */
    private void fillData() {
        if (returnEntity.isCourse() || returnEntity.isNumCard()) {
            fillCourse();
        } else if (returnEntity.isECard()) {
            fillECard();
        }
    }

    private void fillCourse() {
        svContent.setVisibility(View.VISIBLE);
        List<ReturnProductEntity.ReturnInfo> returnInfoList = returnEntity.getReturnInfoList();
        // Reset before rows are built, because getProductView reads this count to decide on the
        // default check.
        refundableCount = 0; //可退款的条数
        if (returnInfoList != null) {
            for (ReturnProductEntity.ReturnInfo returnInfo : returnInfoList) {
                if (returnInfo.isCanRefund()) {
                    refundableCount++;
                }
            }
            // Shows the submit button only when at least one row is refundable; otherwise its
            // visibility is left as the layout sets it.
            if (refundableCount > 0) {
                btnDropCommit.setVisibility(View.VISIBLE);
            }
            // Every row is added, including non-refundable ones, which getProductView dims and
            // disables. List order is kept so returnOthers can match views to entries by index.
            for (final ReturnProductEntity.ReturnInfo returnInfo : returnInfoList) {
                View productView = getProductView(returnInfo);
                llProduct.addView(productView);
                viewList.add(productView);
            }
        }
        // An empty warning or empty tips text hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(returnEntity.getWarning())) {
            tvWarning.setVisibility(View.GONE);
        } else {
            tvWarning.setText(returnEntity.getWarning());
        }
        if (TextUtils.isEmpty(returnEntity.getTips())) {
            tvAnnotation.setVisibility(View.GONE);
        } else {
            tvAnnotation.setText(returnEntity.getTips());
        }
    }

    /**
     * Uses only the first entry and pre-selects it, so choosing a reason is enough to enable
     * submit. With an empty or null list it returns after showing the content and the button,
     * leaving nothing selected.
     */
    private void fillECard() {
        svContent.setVisibility(View.VISIBLE);
        btnDropCommit.setVisibility(View.VISIBLE);
        List<ReturnProductEntity.ReturnInfo> returnInfoList = returnEntity.getReturnInfoList();
        ReturnProductEntity.ReturnInfo returnInfo = null;
        if (returnInfoList != null && !returnInfoList.isEmpty()) {
            returnInfo = returnInfoList.get(0);
        }
        if (returnInfo == null) {
            return;
        }
        selectedCouId.add(returnInfo.getStuProductId());
        refreshBtnDropCommit();
        ReturnProductEntity.ProductInfo productInfo = returnInfo.getProductInfo();
        String tem = "su  ";
        // The image span covers the first two placeholder characters, and the trailing spaces
        // separate it from the product name appended next.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tem);

        Drawable drawable = BusinessUtils.createTermDrawableFromCache("预购");
        spannableStringBuilder.setSpan(new VericalImageSpan(drawable), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(productInfo.getProductName());
        String returnPrice = returnInfo.getPriceInfo().getReturnPrice();
        // Shows the refund amount prefixed with ¥; for example, returnPrice "300" gives "¥300".
        tvDropPrice.setText("¥" + returnPrice);
        tvWarning.setVisibility(View.GONE);
        tvAnnotation.setText(returnEntity.getTips());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one row. For example, returnPayCnt 5 and returnPrice 300 give the description
     * "(剩余5场，退款金额300元)", while tvMoney shows the real price, such as "¥399".
     */
    private View getProductView(final ReturnProductEntity.ReturnInfo returnInfo) {
        View view = View.inflate(DropCourseActivity.this, R.layout.item_drop_course_list, null);
        final CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_drop_course_list_select);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_drop_course_list_title);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_drop_course_list_time);
        TextView tvTeacher = (TextView) view.findViewById(R.id.tv_drop_course_list_teacher);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_drop_course_list_money);
        TextView tvDescribe = (TextView) view.findViewById(R.id.tv_drop_course_list_describe);
        LinearLayout llMaterial = (LinearLayout) view.findViewById(R.id.ll_drop_course_material);
        TextView tvMaterialPrice = (TextView) view.findViewById(R.id.tv_drop_course_list_material_price);
        ReturnProductEntity.ProductInfo productInfo = returnInfo.getProductInfo();
        ReturnProductEntity.PriceInfo priceInfo = returnInfo.getPriceInfo();
        String desc = "(剩余" + priceInfo.getReturnPayCnt() + "场，退款金额" + priceInfo.getReturnPrice() + "元)";
        tvDescribe.setText(desc);
        tvMoney.setText("¥" + productInfo.getRealPrice());
        String gongbenfei = priceInfo.getGongbenfei();
        // The materials-fee line appears only when the fee is non-empty and not "0"; for example,
        // "50" is shown as "-¥50".
        if (!TextUtils.isEmpty(gongbenfei) && !gongbenfei.equals("0")) {
            llMaterial.setVisibility(View.VISIBLE);
            tvMaterialPrice.setText("-¥" + gongbenfei);
        } else {
            llMaterial.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(productInfo.getShowName())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(productInfo.getShowName());
        }

        String teacherName = productInfo.getTeacherName();
        if (TextUtils.isEmpty(teacherName)) {
            tvTeacher.setVisibility(View.GONE);
        } else {
            tvTeacher.setText("授课：" + teacherName);
            tvTeacher.setVisibility(View.VISIBLE);
        }
        // The title is built as an optional tag image, then an optional subject image, then the
        // product name.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        String productTag = productInfo.getProductTag();
        if (!TextUtils.isEmpty(productTag)) {
            Drawable drawable = BusinessUtils.createDrawable(productTag, getResources().getColor(R.color.COLOR_F07737),
                    getResources().getColor(R.color.COLOR_FFFFFF));
            VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
            String tem = "sl  ";
            SpannableString spannableString = new SpannableString(tem);
            // The tag span covers three of the four placeholder characters, leaving one space
            // before the next part. The subject span below covers two of its three.
            spannableString.setSpan(vericalImageSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }

        String subjectName = productInfo.getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            Drawable drawable = BusinessUtils.createSubjectDrawableFromCache(subjectName);
            if (drawable != null) {
                VericalImageSpan vericalImageSpan = new VericalImageSpan(drawable);
                String tem = "xi ";
                SpannableString spannableString = new SpannableString(tem);
                spannableString.setSpan(vericalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
        }

        spannableStringBuilder.append(productInfo.getProductName());
        tvTitle.setText(spannableStringBuilder);
        // A row flagged isReturnOthers toggles itself and, through returnOthers, every other
        // refundable plain row. A plain row toggles alone but is locked with a toast while the
        // returnOthers flag is set. Every path refreshes the button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String courseId = returnInfo.getStuProductId();
                if (returnInfo.isReturnOthers()) {
                    if (!cbSelect.isChecked()) {
                        cbSelect.setChecked(true);
                        selectedCouId.add(courseId);
                        returnOthers(true);
                        refreshBtnDropCommit();
                    } else {
                        cbSelect.setChecked(false);
                        selectedCouId.remove(courseId);
                        returnOthers(false);
                        refreshBtnDropCommit();
                    }
                } else {
                    if (returnOthers) {
                        XesToastUtils.showToast(DropCourseActivity.this, "抱歉，您不能单独退该课程~");
                    } else if (!cbSelect.isChecked()) {
                        cbSelect.setChecked(true);
                        selectedCouId.add(courseId);
                        refreshBtnDropCommit();
                    } else {
                        cbSelect.setChecked(false);
                        selectedCouId.remove(courseId);
                        refreshBtnDropCommit();
                    }
                }
            }
        });
        //如果只有一个可以退款的课程,默认选中
        if (refundableCount == 1 && returnInfo.isCanRefund()) {
            // This pre-check goes around the click handler, so it does not call returnOthers even
            // when this row has the isReturnOthers flag.
            cbSelect.setChecked(true);
            selectedCouId.add(returnInfo.getStuProductId());
            refreshBtnDropCommit();
        }
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again. Disabled rows use 40% opacity and the normal-state icon.
        if (!returnInfo.isCanRefund()) {
            view.setAlpha(0.4f);
            view.setClickable(false);
            cbSelect.setClickable(false);
            cbSelect.setButtonDrawable(R.drawable.wo_shlist_xz_icon_normal);
        }
        return view;
    }

    /**
     * Only refundable rows without the isReturnOthers flag are changed; flagged rows are skipped
     * so the caller's own add or remove stands. For example, with rows A (flagged), B (plain) and
     * C (not refundable), checking A also checks and adds B and leaves C alone. Unchecking A
     * removes B even if B had been checked by hand earlier.
     */
    private void returnOthers(boolean isChecked) {
        returnOthers = isChecked;
        for (int i = 0; i < viewList.size(); i++) {
            View childView = viewList.get(i);
            // Indexing returnInfoList by the view index depends on fillCourse having added one
            // view per entry in list order.
            ReturnProductEntity.ReturnInfo info = returnEntity.getReturnInfoList().get(i);
            CheckBox cb = (CheckBox) childView.findViewById(R.id.cb_drop_course_list_select);
            if (!info.isCanRefund() || info.isReturnOthers()) {
                continue;
            }
            if (isChecked) {
                cb.setChecked(true);
                selectedCouId.add(info.getStuProductId());
            } else {
                cb.setChecked(false);
                selectedCouId.remove(info.getStuProductId());
            }
        }

    }

    /**
     * initData reads only stuProductIds, orderNum and type. No orderNum is put here, so that field
     * reads null, and type is fixed at 0.
     */
    public static void openDropCourseActivity(Activity mContext, String stuCouId, String title, String otherStr,
                                              String subject, int subjectId, String teacherName) {
        Intent intent = new Intent(mContext, DropCourseActivity.class);
        intent.putExtra("stuProductIds", stuCouId);
        intent.putExtra("courseName", title);
        intent.putExtra("classTime", otherStr);
        intent.putExtra("termName", subject);
        intent.putExtra("termId", subject);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("teacherName", teacherName);
        intent.putExtra("type", 0);
        mContext.startActivityForResult(intent, 10);
    }

    /**
     * Puts cardId and price instead of stuProductIds, with type 1. Any caller waits for request
     * code 10.
     */
    public static void openDropCourseActivityForEcard(Activity mContext, String cardId, String title, String price) {
        Intent intent = new Intent(mContext, DropCourseActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("price", price);
        intent.putExtra("courseName", title);
        intent.putExtra("type", 1);
        mContext.startActivityForResult(intent, 10);
    }

    /**
     * No orderNum is put, so the tracking calls send a null order number.
     */
    public static void openDropCourseActivity(Activity mContext, String stuCourseId, int productType) {
        Intent intent = new Intent(mContext, DropCourseActivity.class);
        intent.putExtra("stuProductIds", stuCourseId);
        intent.putExtra("type", productType);
        mContext.startActivityForResult(intent, 10);
    }

    public static void openDropCourseActivity(Activity mContext, String stuCourseId, int productType, String orderNum) {
        Intent intent = new Intent(mContext, DropCourseActivity.class);
        intent.putExtra("stuProductIds", stuCourseId);
        intent.putExtra("type", productType);
        intent.putExtra("orderNum", orderNum);
        mContext.startActivityForResult(intent, 10);
    }

    /**
     * Starts RefundApplyActivity rather than this screen. It uses the key "productType" instead of
     * "type" and adds a courseids extra.
     */
    public static void openDropJustCourseActivity(Activity mContext, String stuCourseId, int productType, String orderNum, String courseids) {
        Intent intent = new Intent(mContext, RefundApplyActivity.class);
        intent.putExtra("stuProductIds", stuCourseId);
        intent.putExtra("courseids", courseids);
        intent.putExtra("productType", productType);
        intent.putExtra("orderNum", orderNum);
        mContext.startActivityForResult(intent, 10);
    }
}
