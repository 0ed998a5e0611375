/*
 * Shows a local PDF file and measures how long the user stays on it, sending that learning time to
 * the server once through the presenter. Timestamps in seconds are taken in createView and
 * onResume; each pause adds the elapsed stretch to haveLearnTime, and uploadPdfLearnTimes adds the
 * current stretch before sending. The package-visible fields (items, recyclerView,
 * verticalSeekBar, handler, isSeeking, lastProgress, haveUploadTime) are read and written by
 * ScanPdfScrollListener and ScanPdfSeekBarListener, which decide when the end is reached and set
 * haveUploadTime before calling the upload. getPdfUrl asks the presenter for a download URL by
 * unionid, and the presenter answers through showPdfDialog or serverErrorFailure. setPdfPath must
 * run before the view is created, because createView reads pdfPath only once.
 */
package com.garrora.publish.course.scanpdf;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonTitleMsgTwoBtnOtherDialog;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.contact.BookScanPdfFragmentContract;
import com.garrora.publish.course.track.PdfTrackUtil;
import com.garrora.publish.course.widget.ObservableScrollView;
import com.garrora.publish.course.widget.VerticalSeekBar;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.pdf.PDFView;
import com.garrora.publish.pdf.listener.OnPageChangeListener;
import com.garrora.publish.pdf.listener.OnPageScrollListener;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import java.io.File;
import java.util.List;

public class ScanPdfFragment extends BaseFragment<ScanPdfFragmentPresenter>
        implements BookScanPdfFragmentContract.View, OnViewClickListener {

    /**
     * Tag for the page-change and page-scroll log lines written in initPdfView.
     */
    String TAG = "ScanPdfFragment";
    /**
     * Rows whose height values the scroll and seek bar listeners sum and index; those listeners
     * read the last element, so it must not be empty when they run.
     */
    List<BookScanResultBean.Items> items;
    RecyclerView recyclerView;
    VerticalSeekBar verticalSeekBar;
    private ObservableScrollView nsv;
    private PDFView pdfView;
    private String pdfPath;
    private CommonTitleMsgTwoBtnOtherDialog dialog;
    private String dialogUrl;
    /**
     * Created lazily by ScanPdfSeekBarListener on the first drag end and used to fade the thumb; a
     * new drag clears its pending messages.
     */
    Handler handler;
    /**
     * Once true, none of the scroll or seek callbacks starts another upload; they set it before
     * calling uploadPdfLearnTimes.
     */
    boolean haveUploadTime = false;
    /**
     * True only while the user drags the seek bar; ScanPdfScrollListener skips its updates then.
     */
    boolean isSeeking = false;
    /**
     * Seek bar progress as last derived by ScanPdfScrollListener, in the same units as the item
     * heights.
     */
    int lastProgress = 0;

    /**
     * Seconds summed over every resume-to-pause stretch.
     */
    private long haveLearnTime = 0;
    /**
     * Epoch seconds at view creation, sent unchanged as the upload's start time.
     */
    private long beginLearnTimeStamp = 0;
    /**
     * Epoch seconds at the start of the current visible stretch.
     */
    private long beginLearnTimeStampAgain = 0;
    /**
     * True after an upload has been sent; reported by the end-of-view tracking in onDestroy.
     */
    private boolean isFinish;
    private String column_id;
    private String content_id;
    private String min_column_id;
    private String pageFrom = "1";

    public void setData(List<BookScanResultBean.Items> list, String fromType) {
        items = list;
        pageFrom = fromType;
    }
    public void setPdfInfo(String column, String min_column, String content) {
        column_id = column;
        min_column_id = min_column;
        content_id = content;
    }

    /**
     * Read by createView; a null path leaves the PDF view unloaded.
     */
    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    /**
     * Lets a host mark the time as already sent, which blocks every later upload from this
     * fragment's callbacks.
     */
    public void setHaveUploadTime() {
        haveUploadTime = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_scanpdf_fragment;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected ScanPdfFragmentPresenter getPresenter() {
        return new ScanPdfFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stretch so time spent paused is not counted, e.g. resumed at 1000 and
        // paused at 1090 adds 90 to haveLearnTime.
        beginLearnTimeStampAgain = System.currentTimeMillis() / 1000;
        PdfTrackUtil.hmkPvPdfBlankBlank(column_id,content_id,pageFrom);
        BookTrackUtil.trackTimerStart("show_materialslearn_blank_end");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds this stretch in whole seconds; the stretch start is reset by the next onResume.
        haveLearnTime += System.currentTimeMillis() / 1000 - beginLearnTimeStampAgain;
    }

    @Override
    public void OnRetryClick() {
        //重试
    }

    @Override
    protected void createView(View view) {
        // Both timestamps start equal, so the first stretch counts from view creation.
        beginLearnTimeStamp = System.currentTimeMillis() / 1000;
        beginLearnTimeStampAgain = beginLearnTimeStamp;
        verticalSeekBar = view.findViewById(R.id.verticalSeekBar);
        pdfView = view.findViewById(R.id.pdfView);
        initPdfView(pdfPath);
    }

    /**
     * The bottom is reached only when y equals the exact scroll range, e.g. content 3000 high in
     * an 800-high viewport matches only at y == 2200.
     */
    private void onScrollToBottom(NestedScrollView scroll, int x, int y, int oldX, int oldY) {
        if (y == scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight()) {
            //滑到底部后上传学习时长
            if (!haveUploadTime) {
                haveUploadTime = true;
                uploadPdfLearnTimes();
            }
        }
    }

    public void getPdfUrl(String unionid) {
        // A null or empty id shows a toast and sends no request.
        if (TextUtils.isEmpty(unionid)) {
            ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
            return;
        }
        if (mPresenter != null) {
            mPresenter.getPdfDownLoadUrl(unionid);
        }
    }

    /**
     * 显示pdf下载弹窗---一般在获取到PdfUrlDownLoadBean之后用这个方法
     */
    @Override
    public void showPdfDialog(PdfUrlDownLoadBean bean) {
        // A null bean and an empty URL both end in the same toast; only a non-empty URL opens the
        // dialog.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.url)) {
                showDownLoadPdfDialog(bean.url, "pdfscan_result_pdf_page");
            } else {
                ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
        }
    }

    @Override
    public void serverErrorFailure(String msg, String code) {
        // An empty message is silent, and the code is not used.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    private void showDownLoadPdfDialog(String url, String from) {
        // The dialog is built once and reused. The from passed on that first build is the one its
        // buttons keep using; the url is the latest one passed.
        dialogUrl = url;
        if (dialog == null) {
            dialog = new CommonTitleMsgTwoBtnOtherDialog(mContext, "",
                    getResources().getString(com.garrora.publish.common.R.string.common_pdf_scan_download_dialog_hint_content),
                    "取消", "允许", new BaseCommonActionListener() {
                @Override
                public void onClickRight(Dialog dialog) {
                    //统计（PDF下载)
                    CommonUtil.pdfDownLoadClickTrack(from, "allow");
                    //确定允许
                    dialog.dismiss();
                    CommonUtil.openBrowser(mContext, dialogUrl);
                }

                @Override
                public void onClickLeft(Dialog dialog) {
                    //统计（PDF下载)
                    CommonUtil.pdfDownLoadClickTrack(from, "cancel");
                    //取消down
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        // Showing only when hidden lets repeated calls update dialogUrl without stacking a second
        // show.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setWidth(300.0f);
    }

    /**
     * Callers check and set haveUploadTime first; this method does not check it. With no presenter
     * nothing is sent, and isFinish stays false.
     */
    final void uploadPdfLearnTimes() {
        if (mPresenter != null) {
            // For example, a stretch that began at 1000 and ends now at 1120, with nothing counted
            // before, gives 120.
            haveLearnTime += System.currentTimeMillis() / 1000 - beginLearnTimeStampAgain;
            // Start time and learned seconds go as decimal strings, e.g. "1000" and "120".
            mPresenter.uploadPdfLearnTime(column_id, min_column_id, content_id
                    , String.valueOf(beginLearnTimeStamp), String.valueOf(haveLearnTime));
            // Tells a hosting PdfScanActivity that the time was sent.
            if (getActivity() != null && getActivity() instanceof PdfScanActivity) {
                ((PdfScanActivity) getActivity()).setHaveUploadTime();
            }
            isFinish = true;
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the download dialog if it was ever built, so it does not outlive the fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reports whether an upload was sent during this fragment's life.
        PdfTrackUtil.hmkShowPdfTimeEnd(column_id, content_id, isFinish);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only when items and both scroll containers exist, then returns whichever one is
        // visible to the top.
        if (items != null && nsv != null && recyclerView != null) {
            if (nsv.getVisibility() == View.VISIBLE) {
                nsv.scrollTo(0, 0);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void serverOnFailure(BookException exception) {

    }

    @Override
    public void serverOnSuccess() {

    }


    private void initPdfView(String pdfPath) {
        // Without a path the seek bar keeps its visibility and nothing is loaded.
        if (pdfPath == null) {
            return;
        }
        // The seek bar is hidden because the PDF view scrolls with its own PdfScrollHandle.
        verticalSeekBar.setVisibility(View.GONE);
        pdfView.useBestQuality(true);
        // The page listeners only log; reading progress and the upload are driven elsewhere.
        pdfView.fromFile(new File(pdfPath))
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        //页数改变
                        BookLogger.e(TAG, "page= " + page + " pageCount = " + pageCount);
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        BookLogger.e(TAG, "page= " + page + " positionOffset = " + positionOffset);
                    }
                })
                .scrollHandle(new PdfScrollHandle(requireContext()))
                .enableUseNativeRender(true)
                .enableOnlyThumbnailDraw()
                .load();
    }

    public float positionOffset;
}
