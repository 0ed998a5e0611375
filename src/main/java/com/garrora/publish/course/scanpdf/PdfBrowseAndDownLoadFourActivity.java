/*
 * Lists the downloadable PDFs of one small column, taken from the "pdf_four" extra, and opens a
 * chosen PDF in an external browser. A tap on a downloadable item with a unionid asks the
 * ViewModel for its URL; the observer set in initData receives the URL bean, an empty-data message
 * or a BookException. A valid URL goes into pdfUrl and into one reusable confirm dialog whose
 * allow button opens it. finish adds an exit animation and onDestroy dismisses the dialog.
 */
package com.garrora.publish.course.scanpdf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonTitleMsgTwoBtnOtherDialog;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ToastUtils;

@Route(path = "/course/PdfBrowseAndDownLoadFourActivity")
public class PdfBrowseAndDownLoadFourActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    /**
     * Built with its flag set to true; rows are EBookBean items from smallColumn.
     */
    private StudyMaterialPdfThreeAdapter fourPdfAdapter;
    /**
     * Null when the intent lacks the extra; initData then leaves the list empty.
     */
    private SmallColumnBean smallColumn;
    /**
     * Created on the first URL result and reused afterwards.
     */
    private CommonTitleMsgTwoBtnOtherDialog dialog;
    // url opened by the reused dialog, updated on every request
    private String pdfUrl;

    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        if (intent != null) {
            // The cast throws ClassCastException if the extra holds another Serializable type.
            smallColumn = (SmallColumnBean) intent.getSerializableExtra("pdf_four");
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Hides header parts the shared layout shows on other levels and turns the back icon into
        // a close icon.
        mBinding.imageDownloadTop.setVisibility(View.GONE);
        mBinding.pdfHintContent.setVisibility(View.GONE);
        mBinding.imagePdfBack.setImageResource(R.drawable.common_close_icon_black);
        mBinding.pdfTitle.setText(getResources().getString(R.string.main_study_material_download));
        fourPdfAdapter = new StudyMaterialPdfThreeAdapter(true);
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(fourPdfAdapter);
        fourPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                EBookBean ebooksBean = fourPdfAdapter.getItem(position);
                if (ebooksBean != null) {
                    // Only download == 1 counts as downloadable; any other value, including 0,
                    // gets the can-not-download toast.
                    if (ebooksBean.download == 1) {
                        // The URL request is skipped unless CommonUtil.hasBrowser returns true,
                        // since the URL is later opened through a browser.
                        if (CommonUtil.hasBrowser(PdfBrowseAndDownLoadFourActivity.this,true)) {
                            if (!TextUtils.isEmpty(ebooksBean.unionid)) {
                                // The result arrives later through getDownLoadPdfUrlLiveData,
                                // observed in initData.
                                mViewModel.downLoadPdfUrl(ebooksBean.unionid);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                            }
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_can_not_download));
                    }
                }
            }
        });
        mBinding.imagePdfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-pdf列表页-pv","show_plearning_materials_page");
        // Items come straight from the intent; with no ebooks the list stays empty and no empty
        // state is shown.
        if (smallColumn != null && smallColumn.ebooks != null && smallColumn.ebooks.size() > 0) {
            fourPdfAdapter.setList(smallColumn.ebooks);
            fourPdfAdapter.notifyDataSetChanged();
        }
        mViewModel.getDownLoadPdfUrlLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof PdfUrlDownLoadBean) {
                    PdfUrlDownLoadBean pdfUrlDownLoadBean = (PdfUrlDownLoadBean) o;
                    showDownLoadPdfDialog(pdfUrlDownLoadBean);
                } else if (o instanceof String) {
                    String msg = (String) o;
                    // This message and a BookException end in the same URL-empty toast; other
                    // strings are ignored.
                    if ("数据为空".equals(msg)) {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                    }
                } else if (o instanceof BookException) {
                    ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
                }
            }
        });
    }

    /**
     * A null bean or an empty url ends in a toast; only a non-empty url reaches the dialog, tagged
     * with a fixed page name for tracking.
     */
    private void showDownLoadPdfDialog(PdfUrlDownLoadBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.url)) {
                showDownLoadPdfDialog(bean.url,"plearning_materials_page");
            } else {
                ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.main_pdf_url_is_empty));
        }
    }

    private void showDownLoadPdfDialog(String url, String pdfView) {
        // Set before the dialog is built or shown because the allow callback reads the field at
        // click time, so a reused dialog opens the newest URL; pdfView, by contrast, is captured
        // once when the dialog is first created.
        pdfUrl = url;
        if (dialog == null) {
            dialog = new CommonTitleMsgTwoBtnOtherDialog(this, "", getResources().getString(com.garrora.publish.common.R.string.common_pdf_scan_download_dialog_hint_content)
                    , "取消", "允许", new BaseCommonActionListener() {
                @Override
                public void onClickRight(Dialog dialog) {
                    // Tracks the choice before dismissing and opening the browser; the cancel path
                    // tracks and only dismisses.
                    CommonUtil.pdfDownLoadClickTrack(pdfView,"allow");
                    dialog.dismiss();
                    CommonUtil.openBrowser(PdfBrowseAndDownLoadFourActivity.this, pdfUrl);
                }

                @Override
                public void onClickLeft(Dialog dialog) {
                    CommonUtil.pdfDownLoadClickTrack(pdfView,"cancel");
                    dialog.dismiss();
                }
            });
        }
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        // A dialog already on screen is not shown again; a second result only swaps the pdfUrl it
        // will open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.setWidth(300f);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so this screen leaves with anim_out while the one
        // underneath enters with anim_silent.
        overridePendingTransition(R.anim.anim_silent, R.anim.anim_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity, which Android
        // reports as a leaked window.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
