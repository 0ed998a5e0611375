package com.garrora.publish.business.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyReawakeResultWhetherSignBean;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.business.main.contact.BookRewakeContract;
import com.garrora.publish.business.main.databinding.MainActivityRewakeBinding;
import com.garrora.publish.business.main.dialog.MyActivateSelfSupportDialog;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.RequestCodeConfig;
import com.garrora.publish.common.config.RouterConfig;
import com.garrora.publish.common.config.RouterDataKeyConfig;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.common.utils.LottieFileUtils;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

/**
 * 手动输入激活码界面：卡号和密码激活商品，激活成功弹窗展示商品的图书，去学习打开商品页
 */
public class BookRewakeActivity extends BaseActivity<BookRewakeActivityPresenter> implements BookRewakeContract.View, View.OnClickListener {

    /**
     * 商品页的入口，按商品的 page_style 下标（0 为教材详情页）
     */
    private static final String[] PRODUCT_PAGES = {"/bookstudy/StudyContentDetailActivity", "/mk/BookReadListActivity",
            "/mk/MobiReadListActivity", "/mk/BookListActivity", "/mk/LeapBookChapterListActivity", "/mk/BookLeapGiftActivity",
            "/mk/BookLeapAnimActivity", "/mk/DisneyMapActivity", "/mk/RazChapterListActivity",
            "/mk/ReadingTreeListActivity", "/mk/XtBookActivity"};

    private MainActivityRewakeBinding mBinding;

    /**
     * 扫码得到的卡号和密码，手动输入时为空
     */
    private String wakeCode;

    private String wakePassword;

    /**
     * 请求码：区分来源
     */
    private int requestCode;

    /**
     * 需要签约的商品：签约单号和签约状态，随卡号再次激活
     */
    private String signOrderId = "";

    private int userHasSign = 0;

    private MyActivateSelfSupportDialog activateDialog;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_rewake;
    }

    @Override
    protected BookRewakeActivityPresenter getPresenter() {
        return new BookRewakeActivityPresenter(this);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        wakeCode = intent.getStringExtra(RequestCodeConfig.WAKE_REQUEST_CODE);
        wakePassword = intent.getStringExtra(RequestCodeConfig.WAKE_REQUEST_PASSWORD);
        requestCode = intent.getIntExtra(RequestCodeConfig.WAKE_REQUEST_CODE_WATCH_KEY, 10001);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        mBinding = MainActivityRewakeBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mBinding.aboutMeCloseViewLayout.setOnClickListener(this);
        mBinding.iconClearCard.setOnClickListener(this);
        mBinding.iconClearPassword.setOnClickListener(this);
        mBinding.iconRewakeScan.setOnClickListener(this);
        mBinding.rewakeButton.setOnClickListener(this);
        mBinding.alreadyRewakeLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(wakeCode)) {
            mBinding.inputCardNumber.setText(wakeCode);
        }
        if (!TextUtils.isEmpty(wakePassword)) {
            mBinding.inputPasswordNumber.setText(wakePassword);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainTrack.pvBookRewakeActivityTrack(TextUtils.isEmpty(wakeCode) ? "手动输入" : "扫码");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.about_me_close_view_layout) {
            finish();
        } else if (v.getId() == R.id.icon_clear_card) {
            mBinding.inputCardNumber.setText("");
        } else if (v.getId() == R.id.icon_clear_password) {
            mBinding.inputPasswordNumber.setText("");
        } else if (v.getId() == R.id.icon_rewake_scan) {
            ARouter.getInstance().build(RouterConfig.MAIN_REWAKE_CAMERA)
                    .withInt(RequestCodeConfig.WAKE_REQUEST_CODE_WATCH_KEY, requestCode)
                    .navigation(this, requestCode);
        } else if (v.getId() == R.id.already_rewake_layout) {
            MainTrack.clickBookAlreadyReWakeListActivityTrack();
            ARouter.getInstance().build(RouterConfig.MAIN_ALREADY_REWAKE).navigation();
        } else if (v.getId() == R.id.rewake_button) {
            signOrderId = "";
            userHasSign = 0;
            activate();
        }
    }

    /**
     * 卡号（去掉空格）和密码激活
     */
    private void activate() {
        showLoadingView();
        mPresenter.getBookMyReWakeResult(mBinding.inputCardNumber.getBankCardText(),
                mBinding.inputPasswordNumber.getText().toString().trim(), signOrderId, userHasSign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码页激活完成后关闭，本页一并关闭
        if (data != null && RouterDataKeyConfig.REWAKE_BACK.equals(data.getStringExtra(RouterDataKeyConfig.REWAKE_BACK))) {
            closeWithRewakeBack();
        }
    }

    @Override
    public void showLoadingView() {
        mBinding.rewakeLottieView.setVisibility(View.VISIBLE);
        mBinding.rewakeLottieView.showLottieChange(LottieFileUtils.INSTANCE.getLoadingJson(),
                getString(R.string.common_lottie_loading));
    }

    private void hideLoadingView() {
        mBinding.rewakeLottieView.closeLottieChange();
        mBinding.rewakeLottieView.setVisibility(View.GONE);
    }

    @Override
    public void serverBookMyReWakeResultDataSuccess(BookMyRewakeResultBean bookMyRewakeResultBean) {
        hideLoadingView();
        // 需要签约的商品先查签约状态，再带上签约单号激活
        if ("1".equals(bookMyRewakeResultBean.getNeedSign()) && TextUtils.isEmpty(signOrderId)
                && !TextUtils.isEmpty(bookMyRewakeResultBean.getSignOrderId())) {
            signOrderId = bookMyRewakeResultBean.getSignOrderId();
            showLoadingView();
            mPresenter.getBookMyReWakeResultWhetherSign(BookUserManager.getInstance().getUserid(), signOrderId);
            return;
        }
        if (!TextUtils.isEmpty(bookMyRewakeResultBean.getShowMsg())) {
            ToastUtils.show(bookMyRewakeResultBean.getShowMsg());
        }
        if (bookMyRewakeResultBean.getBindItem() == null || bookMyRewakeResultBean.getBindItem().isEmpty()) {
            openProduct(bookMyRewakeResultBean);
            return;
        }
        String count = String.valueOf(bookMyRewakeResultBean.getBindItem().size());
        MainTrack.showBookReWakeSelfDialogTrack(String.valueOf(bookMyRewakeResultBean.getBusinessType()), count,
                bookMyRewakeResultBean.getUnionId(), bookMyRewakeResultBean.getActivationTitle());
        activateDialog = new MyActivateSelfSupportDialog(this, bookMyRewakeResultBean.getBindItem(),
                bookMyRewakeResultBean.getGoldNum(), () -> {
            MainTrack.clickBookReWakeSelfDialogTrack(String.valueOf(bookMyRewakeResultBean.getBusinessType()), count,
                    bookMyRewakeResultBean.getUnionId(), bookMyRewakeResultBean.getActivationTitle());
            openProduct(bookMyRewakeResultBean);
        });
        activateDialog.initData();
    }

    /**
     * 打开激活的商品页（来源为激活页），本页与扫码页关闭
     */
    private void openProduct(BookMyRewakeResultBean bean) {
        int style = bean.getPageStyle();
        if (style >= 0 && style < PRODUCT_PAGES.length && !TextUtils.isEmpty(bean.getUnionId())) {
            ARouter.getInstance().build(PRODUCT_PAGES[style])
                    .withString(RouterDataKeyConfig.STUDY_CONTENT_FROM_KEY, Constants.BOOK_RE_WAKE_ACTIVITY_VALUE)
                    .withBoolean("study", true)
                    .withString("bookId", bean.getUnionId())
                    .withString("key_level_id", bean.getUnionId())
                    .withString("key_title", bean.getActivationTitle())
                    .navigation();
        }
        closeWithRewakeBack();
    }

    private void closeWithRewakeBack() {
        Intent intent = new Intent();
        intent.putExtra(RouterDataKeyConfig.REWAKE_BACK, RouterDataKeyConfig.REWAKE_BACK);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void serverBookMyReWakeResultDataFailure(String msg) {
        hideLoadingView();
        BookLogger.e(TAG, "激活失败：" + msg);
        ToastUtils.show(msg);
    }

    @Override
    public void serverBookMyReWakeResultSignDataSuccess(BookMyReawakeResultWhetherSignBean bookMyReawakeResultWhetherSignBean) {
        userHasSign = bookMyReawakeResultWhetherSignBean.getSignStatus();
        activate();
    }

    @Override
    public void serverBookMyReWakeResultSignDataFailure(String msg) {
        hideLoadingView();
        ToastUtils.show(msg);
    }

    @Override
    public void serverHttpFailure(String msg, String errorCode) {
        hideLoadingView();
        BookLogger.e(TAG, "serverHttpFailure:errorCode==" + errorCode);
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        if (activateDialog != null) {
            activateDialog.dialogDismiss();
        }
        super.onDestroy();
    }
}
