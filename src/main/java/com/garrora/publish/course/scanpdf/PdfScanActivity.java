/*
 * Displays a PDF in a ScanPdfFragment and counts how many seconds the user spends on it. The
 * EBookBean from the "unionid_bean" extra supplies the unionid, title and download flag. initData
 * registers observers on the view model's LiveData and then calls downloadPdf(unionid). A file
 * path emitted by the download-PDF LiveData swaps in a fragment for that file, while the
 * column-PDF observer can instead install a fragment built from a list of items. The download
 * buttons fetch a URL that is offered in a confirmation dialog and opened in a browser. Viewing
 * time is summed over resume/pause intervals and uploaded from that dialog at most once.
 */
package com.garrora.publish.course.scanpdf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonTitleMsgTwoBtnOtherDialog;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ColumnPdfBean;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.databinding.MainActivityScanResultMainBinding;
import com.garrora.publish.course.track.PdfTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.tencent.mmkv.MMKV;

@Route(path = "/course/PdfScanActivity")
public class PdfScanActivity extends BaseVmActivity<MainActivityScanResultMainBinding, PdfStudyFirstViewModel> {


    /**
     * Created lazily on the first download-URL response and then reused. Its listener keeps the
     * url and the from value of the call that created it; later calls only show it again.
     */
    private CommonTitleMsgTwoBtnOtherDialog mDialog;

    /**
     * Replaced each time a data observer fires; the dialog's upload check reads whichever instance
     * is current.
     */
    private ScanPdfFragment mScanPdfFragment;

    private EBookBean unionIdBean;

    private String unionid;

    private String title;

    /**
     * Copied from EBookBean.download. The value 1 shows both download icons, and the flag is also
     * passed to the guide dialog.
     */
    private int downloadStatus;

    private PdfGuideDialogFragment dialogFragment;

    /**
     * Becomes true after the learn time is uploaded here or through setHaveUploadTime, which
     * blocks any further upload from the dialog.
     */
    private boolean is_have_upload_time = false;

    /**
     * Total seconds spent on the screen across every interval counted so far.
     */
    private long have_learn_time = 0;
    //pdf开始学习的时间戳
    private long beginLearnTimeStamp = 0;

    /**
     * Start, in epoch seconds, of the interval now being counted; it is reset in onResume and
     * after each allowed browser download.
     */
    private long beginLearnTimeStampAgain = 0L;


    @Override
    protected MainActivityScanResultMainBinding getViewBinding() {
        return MainActivityScanResultMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        if (null != intent) {
            unionIdBean = (EBookBean) intent.getSerializableExtra("unionid_bean");
            if (null != unionIdBean) {
                downloadStatus = unionIdBean.download;
                unionid = unionIdBean.unionid;
                title = unionIdBean.title;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored in seconds, not milliseconds, because onPause and the dialog subtract it from a
        // seconds value.
        beginLearnTimeStampAgain = System.currentTimeMillis() / 1000;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For example, resuming at 1000 and pausing at 1090 adds 90 seconds.
        have_learn_time += System.currentTimeMillis() / 1000 - beginLearnTimeStampAgain;
    }

    @Override
    public void initData() {
        // Both start times begin here. beginLearnTimeStamp is never reassigned afterwards and is
        // uploaded as the session start.
        beginLearnTimeStampAgain = beginLearnTimeStamp = System.currentTimeMillis() / 1000;
        // Applies the current orientation's layout at startup; onConfigurationChanged only covers
        // later changes.
        changeOrientation(getResources().getConfiguration());
        if (downloadStatus == 1) {
            mBinding.scanDownloadTop.setVisibility(View.VISIBLE);
            mBinding.cardDownloadIv.setVisibility(View.VISIBLE);
            PdfTrackUtil.hmkShowPdfDownload();
        }
        if (!TextUtils.isEmpty(title)) {
            mBinding.scanResultTitleTv.setText(title);
        }
        CommonAioTrackUtil.scanResultPdf("plearning_materials_page", "pdfscan_result_pdf_page");

        // Without a unionid nothing loads, and the close, guide and download buttons get no
        // listeners.
        if (TextUtils.isEmpty(unionid)) {
            ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
        } else {
            mBinding.scanResultCourseStatusView.showLoading();
            mViewModel.getScanPdfLiveData().observe(this, t -> {
                // This LiveData emits plain objects: a ColumnPdfBean with content, a String
                // message, or a BookException on error.
                if (t instanceof ColumnPdfBean) {
                    ColumnPdfBean bean = (ColumnPdfBean) t;
                    if (bean != null) {
                        if (bean.items != null && bean.items.size() > 0) {
                            showContentView();

                            mScanPdfFragment = new ScanPdfFragment();
                            mScanPdfFragment.setData(bean.items, "2");
                            // unionIdBean is non-null here because unionid is only ever set from
                            // it and was checked non-empty. Missing column ids are passed as empty
                            // strings.
                            mScanPdfFragment.setPdfInfo(TextUtils.isEmpty(unionIdBean.column_id) ? "" : unionIdBean.column_id,
                                    TextUtils.isEmpty(unionIdBean.min_column_id) ? "" : unionIdBean.min_column_id, bean.content_id);
                            replace(mScanPdfFragment);
                        } else {
                            mBinding.scanResultCourseStatusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_empty_txt));
                        }
                    } else {
                        mBinding.scanResultCourseStatusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_empty_txt));
                    }
                } else if (t instanceof String) {
                    // Only this exact message switches to the empty view; any other string leaves
                    // the loading state showing.
                    if (("数据为空").equals((String) t)) {
                        mBinding.scanResultCourseStatusView.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.common_data_empty_txt));
                    }
                } else if (t instanceof BookException) {
                    mBinding.scanResultCourseStatusView.showError();
                }
            });
            View.OnClickListener downloadClickListener = view -> {
                // Nothing happens unless CommonUtil.hasBrowser(this, true) returns true, because
                // the URL is later opened in a browser.
                if (CommonUtil.hasBrowser(this,true)) {
                    if (!TextUtils.isEmpty(unionid)){
                       mViewModel.downLoadPdfUrl(unionid);
                       PdfTrackUtil.hmkClickPdfDownload();
                   }else {
                       ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                   }
                }
            };
            mBinding.scanDownloadTop.setOnClickListener(downloadClickListener);
            mBinding.cardDownloadIv.setOnClickListener(downloadClickListener);

            // One listener serves both the portrait and landscape close buttons, since
            // changeOrientation shows only one set at a time.
            View.OnClickListener closeClickListener = view -> {
                finish();
            };
            mBinding.scanResultCloseIv.setOnClickListener(closeClickListener);
            mBinding.cardCloseIv.setOnClickListener(closeClickListener);

            View.OnClickListener guideClickListener = view -> {
                // dialog展示
                showGuideDialog(downloadStatus);
            };
            mBinding.scanGuideTop.setOnClickListener(guideClickListener);
            mBinding.cardGuideIv.setOnClickListener(guideClickListener);

            // Delivers the result of downLoadPdfUrl. A PdfUrlDownLoadBean goes to the dialog,
            // while the empty-data message or a BookException shows the URL-empty toast.
            mViewModel.getDownLoadPdfUrlLiveData().observe(this, t -> {
                if (t instanceof PdfUrlDownLoadBean){
                    PdfUrlDownLoadBean pdfBean= (PdfUrlDownLoadBean) t;
                    showDownLoadPdfDialog(pdfBean);
                }else if (t instanceof String){
                    if (("数据为空").equals((String) t)){
                        ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                    }
                }else if (t instanceof BookException){
                    ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                }
            });

            // Each emitted path builds a fresh fragment that replaces the previous one. The guide
            // dialog opens automatically while the MMKV flag "pdf_guide_show" is true, which is
            // also its default when the flag is unset.
            mViewModel.getDownloadPdfLiveData().observe(this, pdfFilePath -> {
                mScanPdfFragment = new ScanPdfFragment();
                mScanPdfFragment.setPdfPath(pdfFilePath);
                replace(mScanPdfFragment);
                mBinding.scanResultCourseStatusView.showContent();
                if (MMKV.defaultMMKV().getBoolean("pdf_guide_show", true)) {
                    showGuideDialog(downloadStatus);
                }
            });

            mViewModel.getDownloadPdfFailureLiveData().observe(this, t -> {
                // The failure value is shown as a toast without any change.
                ToastUtils.show(t);
            });

            // Runs after every observer above has been attached to this activity's lifecycle.
            mViewModel.downloadPdf(unionid);
        }
    }


    /**
     * Swaps whatever is in R.id.replace_fragment. A plain commit throws IllegalStateException if
     * it runs after the activity state has been saved.
     */
    private void replace(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.replace_fragment, fragment);
        transaction.commit();
    }

    public void showContentView() {
        if (mBinding.scanResultCourseStatusView != null) {
            mBinding.scanResultCourseStatusView.showContent();
        }
    }

    /**
     * A null bean or an empty url shows the URL-empty toast; otherwise the dialog opens with this
     * page's tracking source.
     */
    private void showDownLoadPdfDialog(PdfUrlDownLoadBean pdfBean){
        if (pdfBean!=null){
            if (!TextUtils.isEmpty(pdfBean.url)){
                String  downLoadUrl = pdfBean.url;
                showDownLoadPdfDialog(downLoadUrl,"pdfscan_result_pdf_page");
            }else {
                ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
            }
        }else {
            ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
        }
    }

    private void showDownLoadPdfDialog(String downLoadUrl, String from) {
        if (null == mDialog) {
            mDialog = new CommonTitleMsgTwoBtnOtherDialog(this, "",
                    getResources().getString(com.garrora.publish.common.R.string.common_pdf_scan_download_dialog_hint_content),
                    "取消",
                    "允许",
                    new BaseCommonActionListener() {

                        @Override
                        public void onClickRight(Dialog dialog) {
                            // The right button is tracked as "allow" and the left one as "cancel",
                            // both under the from source.
                            CommonUtil.pdfDownLoadClickTrack(from,"allow");
                            dialog.dismiss();
                            CommonUtil.openBrowser(PdfScanActivity.this, downLoadUrl);
                            // Adds the seconds since the current interval began, so the uploaded total
                            // includes the current visit.
                            have_learn_time = have_learn_time + System.currentTimeMillis() / 1000 - beginLearnTimeStampAgain;
                            // Logs the running total, the session start and the seconds just
                            // added.
                            BookLogger.d("time", "haveLearnTime"+ have_learn_time+"---beginLearnTimeStamp"+ beginLearnTimeStamp+"----"+( System.currentTimeMillis() / 1000 - beginLearnTimeStampAgain));
                            // Restarts the interval so the seconds just added are not counted
                            // again at onPause. Resuming at 1000 and allowing at 1060 adds 60;
                            // pausing at 1090 then adds 30.
                            beginLearnTimeStampAgain = System.currentTimeMillis() / 1000;
                            // Uploads only when a fragment exists and no upload has happened yet.
                            // It sends the column ids, unionid, session start and total seconds as
                            // strings, and tells the fragment the upload is done.
                            if (mScanPdfFragment!=null && !is_have_upload_time){
                                mViewModel.uploadPdfLearnTime(unionIdBean.column_id,unionIdBean.min_column_id,unionIdBean.unionid,String.valueOf(beginLearnTimeStamp),String.valueOf(have_learn_time));
                                mScanPdfFragment.setHaveUploadTime();
                                is_have_upload_time =true;
                            }
                        }

                        @Override
                        public void onClickLeft(Dialog dialog) {
                            CommonUtil.pdfDownLoadClickTrack(from,"cancel");
                            dialog.dismiss();
                        }
                    });

        }
        // Neither a touch outside the dialog nor the back key dismisses it; only its two buttons
        // do.
        mDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialog.setWidth(300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Public so other code can mark the time as uploaded, which stops the dialog from uploading
     * again.
     */
    public void setHaveUploadTime(){
        is_have_upload_time = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeOrientation(newConfig);
    }

    private void changeOrientation(Configuration configuration) {
        // Landscape hides the title bar and shows the card guide and close layouts; portrait does
        // the reverse.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.scanResultTitleConLayout.setVisibility(View.GONE);
            mBinding.cardGuideLayout.setVisibility(View.VISIBLE);
            mBinding.cardCloseLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.scanResultTitleConLayout.setVisibility(View.VISIBLE);
            mBinding.cardGuideLayout.setVisibility(View.GONE);
            mBinding.cardCloseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses a single PdfGuideDialogFragment and calls its show overload that takes the download
     * flag.
     */
    public void showGuideDialog(int isDownLoad) {
        if (dialogFragment == null) {
            dialogFragment = new PdfGuideDialogFragment();
        }
        dialogFragment.show(getSupportFragmentManager(), isDownLoad);
    }
}
