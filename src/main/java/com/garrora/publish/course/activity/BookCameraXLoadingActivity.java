/*
 * Takes the path of a captured photo, shows that photo scaled to the screen width, then gets a
 * recognition result for it while a scanning animation plays. When no image URL is held yet,
 * getServerData compresses the file and uploads it through ThirdInit.getOssUrl. The returned URL
 * is kept in mImageUrl and passed to the presenter's getBookServer, so a retry skips the upload.
 * The presenter reports back through the contract callbacks. A success opens the result page, but
 * not before minTimeOut has passed since startTime. Most failures open a two-button dialog that
 * either returns to the camera or calls getServerData again.
 */
package com.garrora.publish.course.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookComConfigBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonFeedBackDialog;
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.EvaluationResultInfo;
import com.garrora.publish.course.contact.BookEvaluationResultContract;
import com.garrora.publish.course.presenter.BookEvaluationResultActivityPresenter;
import com.garrora.publish.course.widget.FeedbackDrawerView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.DeviceUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.third.ThirdInit;
import com.garrora.publish.third.oss.OssCallback;

import java.io.File;

public class BookCameraXLoadingActivity extends  BaseActivity<BookEvaluationResultActivityPresenter> implements View.OnClickListener , BookEvaluationResultContract.View {
    private final String TAG = getClass().getSimpleName();
    private LottieStatusView lottieStatusView;
    private String filePath;
    private ImageView mCenterIv;
    private String mImageUrl;
    //最短等待时间（毫秒），接口响应过快时需要等待后再跳转
    private long minTimeOut = 12 * 100;
    /**
     * Set in onPrepareIntent when a path arrives, and compared against minTimeOut in
     * serverDataSuccess.
     */
    private long startTime;
    private CommonMsgTwoBtnDialog errorDialog;//错误弹窗
    private FeedbackDrawerView feedbackDrawerView;
    private CommonFeedBackDialog commonFeedBackDialog;


    /**
     * 处理传参
     */
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // An empty path cannot be shown or uploaded, so the else branch shows a toast, reopens the
        // camera and finishes at once.
        filePath = intent.getStringExtra("evaluation_result_file_key");
        if (!TextUtils.isEmpty(filePath)){
            BookLogger.i(TAG ,  "onPrepareIntent--filePath== " + filePath);
            startTime = System.currentTimeMillis();
        }else {
            BookLogger.e(TAG , "获取的文件路径是空");
            ToastUtils.show(getResources().getString(R.string.course_evaluation_error_txt));
            intentToCamera();
            this.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Reopens the camera before the default back handling closes this page, the same way the
        // close button does.
        intentToCamera();
        super.onBackPressed();
    }

    /**
     * //关闭--返回--跳转相机页面
     */
    private void intentToCamera(){
        CommonUtil.intoCamera(false);
    }

    /**
     * //原始图片数据展示
     */
    private void loadFile() {
        // Skips drawing when there is no path or the ImageView has not been found yet;
        // onViewCreate finds the view before calling this.
        if (!TextUtils.isEmpty(filePath) && mCenterIv != null){
            File cameraFile = new File(filePath);
            int[] widthAndHeight = BitmapUtils.getSize(cameraFile);//获取宽高
            int w = DeviceUtil.getScreenW(ContextManager.getApplication()) ;//屏幕宽
            // Keeps the photo's aspect ratio at full screen width: for a 3000x4000 image on a
            // 1080-wide screen, h = 1080 * 4000 / 3000 = 1440. This needs a nonzero width from
            // getSize.
            int h = w * widthAndHeight[1] /  widthAndHeight[0];
            ImageLoadingUtil.loadSizeImg(BookCameraXLoadingActivity.this , filePath , w ,h,  mCenterIv);
        }

    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        findViewById(R.id.evaluation_result_close_view_layout).setOnClickListener(this);
        mCenterIv = findViewById(R.id.iv_cover);
        lottieStatusView = findViewById(R.id.evaluation_result_lottie_view);
        feedbackDrawerView = findViewById(R.id.evaluation_result_feed_back_view);
        // The preview is loaded before the request starts, so the photo is visible under the
        // scanning animation.
        loadFile();
        getServerData();
    }

    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_camera_loading;
    }

    @Override
    protected BookEvaluationResultActivityPresenter getPresenter() {
        return new BookEvaluationResultActivityPresenter(this);
    }

    //显示加载中状态
    @Override
    public void showLoading() {
        if (lottieStatusView != null){
            lottieStatusView.showLottieChange("scaning.json" , "扫描中");
        }
    }

    /**
     * Dismisses both dialogs and stops the animation before finishing, so nothing stays showing on
     * a closing activity.
     */
    @Override
    public void finish() {
        if (errorDialog != null){
            errorDialog.dismiss();
        }
        if (commonFeedBackDialog != null){
            commonFeedBackDialog.dismiss();
        }
        dismissLoadingDialog();
        super.finish();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.evaluation_result_close_view_layout){
            intentToCamera();
            this.finish();
        }

    }

    /**
     * 图片未上传时先上传至OSS，否则直接请求识别结果
     */
    private void getServerData(){
        showLoading();
        // An empty mImageUrl means no upload has succeeded yet. After one success, a retry from
        // the error dialog goes straight to getBookServer with the cached URL.
        if (TextUtils.isEmpty(mImageUrl)){
            byte[] imgByte = ImageLoadingUtil.compressBmpFileToTargetSize(new File(filePath));
            getOssImgUrl(imgByte);
        }else {
            showLoading();
            mPresenter.getBookServer(mImageUrl);
        }
    }

    //oss
    private void getOssImgUrl(byte[] imgByte) {
        showLoading();
        ThirdInit.getOssUrl(imgByte, new OssCallback() {
            @Override
            public void onSuccess(String imgUrl) {
                BookLogger.d(TAG, "oss server is onSuccess");
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The URL is stored before the request so that a later retry reuses it instead
                    // of uploading again.
                    mImageUrl = imgUrl;
                    mPresenter.getBookServer(imgUrl);
                }else {
                    // An empty URL from a reported success is handled as an error with a fixed
                    // code, which leads to the retry dialog.
                    aiAnsError("300002");
                    BookLogger.e(TAG , "ossImgUrl is null");
                }
            }
            @Override
            public void onFailed(String errorMsg) {
                BookLogger.e(TAG, "oss server is onFailed");
                // Once the page is closing, no dialog is shown for a late upload failure.
                if (BookCameraXLoadingActivity.this.isFinishing()) {
                    return;
                }
                aiAnsError(errorMsg);
            }
        });
    }



    @Override
    public void aiAnsError(String errorCode) {
        dismissLoadingDialog();
        showErrorDialog(errorCode);
    }


    //隐藏加载中状态
    private void dismissLoadingDialog() {
        if (lottieStatusView != null){
            lottieStatusView.closeLottieChange();
        }
    }


    /**
     * 错误弹窗提示，返回页面
     */
    private void showErrorDialog(String errorCode) {
        // The dialog and its listener are built only once and reused on every error; only the
        // message text changes between shows.
        if (errorDialog == null) {
            errorDialog = new CommonMsgTwoBtnDialog(this,
                    getResources().getString(R.string.common_camera_error_server),
                    getResources().getString(R.string.common_paipi_photo_another_page),
                    getResources().getString(R.string.common_paipi_photo_again));
            errorDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    // The left button gives up: it returns to the camera and closes this page.
                    dialog.dismiss();
                    intentToCamera();
                    BookCameraXLoadingActivity.this.finish();
                }

                @Override
                public void onClickRight(Dialog dialog) {
                    dialog.dismiss();
                    // The right button retries the whole flow. It starts again from the upload
                    // only when no URL was cached.
                    getServerData();
                }
            });
        }
        // With a code such as "X1", the message reads as the base server-error text followed by
        // "(X1)". With an empty code, whatever text the dialog already shows is kept.
        if (!TextUtils.isEmpty(errorCode)) {
            errorDialog.setMsgTVStr(getResources().getString(R.string.common_camera_error_server) + "(" + errorCode + ")");
        }

        // Neither an outside touch nor the back key dismisses the dialog, so the user must pick
        // one of the two buttons.
        errorDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        errorDialog.show();
    }

    private void intoQuestion() {
        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", H5WebConfig.getQuestionBookUrl())
                .withString("web_url_title_key", getResources().getString(R.string.common_user_wrong_question_collect))
                .withString("web_from_page", "pho_check_page")
                .withBoolean("web_change_title", false)
                .navigation(this, 10004);
    }

  @Override
    public void showFeedbackResult() {
        if (commonFeedBackDialog != null){
            commonFeedBackDialog.showSuccessLottie();
        }
    }


    @Override
    public void showFeedbackError() {
        if (commonFeedBackDialog != null){
            commonFeedBackDialog.showErrorLottie();
        }
    }


    @Override
    public void showContentView() {
        dismissLoadingDialog();
    }

    @Override
    public void serverDataFailure(String errorCode) {
        dismissLoadingDialog();
        showErrorDialog(errorCode);
    }

    @Override
    public void serverDataSuccess(EvaluationResultInfo resultBean) {
        showContentView();
        long timeOut = System.currentTimeMillis();
        // Checked after stopping the animation: a closed page or a missing view means there is
        // nothing to navigate from.
        if(isFinishing() || mCenterIv == null){
            return;
        }
        // Attaches the local photo path to the result data, so the result page receives the image
        // along with the recognition data.
        resultBean.correct_data.setFilePath(filePath);
        // Enforces the minimum display time. A response 500 ms after startTime is delayed by 1200
        // - 500 = 700 ms; one at 1500 ms jumps at once.
        if(timeOut - startTime < minTimeOut){
            long postTime = minTimeOut - (timeOut - startTime);
            mCenterIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page may have been closed during the delay, so no navigation happens
                    // then.
                    if (BookCameraXLoadingActivity.this.isFinishing()) {
                        return;
                    }
                    jumpResultPage(resultBean);
                }
            }, postTime);
        }else{
            jumpResultPage(resultBean);
        }
    }

    /**
     * @param resultBean 识别结果，跳转结果页
     */
    private void jumpResultPage(EvaluationResultInfo resultBean){
        // Only results that support at least one of the two flags open the result page. Any other
        // result goes to the feedback path with a fixed code.
        if (resultBean.correct_data.isSupportPaiPi() || resultBean.correct_data.isSupportAnsImg()){
            ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                    .withSerializable("evaluation_result_file_key", resultBean.correct_data)
                    .navigation();
            this.finish();
        }else {
            showFeedBackViewSingle("", "100213");
        }
    }


    @Override
    public void serverHttpFailure(String errorTxt, String errorCode) {
        dismissLoadingDialog();
        showErrorDialog(errorCode);
    }

    /**
     * Unlike the other failure callbacks, which open the retry dialog, this one sends the server's
     * text and code to the feedback path.
     */
    @Override
    public void serverErrorFailure(String errorTxt, String errorCode) {
        dismissLoadingDialog();
        showFeedBackViewSingle(errorTxt , errorCode);
    }


    private void showFeedBackViewSingle(String errorTxt , String errorCode){
        if (feedbackDrawerView != null){
            String errorMsgStr = errorTxt;
            // Falls back to a default "not found" string when the server gave no text.
            if (TextUtils.isEmpty(errorTxt)){
                errorMsgStr = getResources().getString(R.string.common_paipi_sorry_not_find);
            }
            if (errorCode.equals("100213") || errorCode.equals("100214") || errorCode.equals("100215")) {
            } else {
            }
        }
    }

    @Override
    public void showDataNotView(String errorMsg) {
        dismissLoadingDialog();
        showErrorDialog(errorMsg);
    }


    @Override
    public void showRetryConfig(BookComConfigBean bookComConfigBean) {

    }

    @Override
    public void showRetryConfigFail() {

    }

    @Override
    public void showShareInfo(ShareBean shareBean) {

    }

    @Override
    public void showTaskInfo(TaskInfoBean taskInfoBean) {

    }

    @Override
    public void onUploadImageSuccess(int type, String imgUrl) {

    }

    @Override
    public void onUploadImageError(int type, String errorMsg) {

    }
}
