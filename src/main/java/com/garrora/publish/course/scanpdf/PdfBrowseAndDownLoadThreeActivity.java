/*
 * Shows a vertical list of the e-books held by a SmallColumnBean passed in the intent, and opens
 * the PDF viewer when a book is tapped. onPrepareIntent reads the column bean and a column id.
 * onViewCreate builds the adapter and click listeners. initData fills the list, title and download
 * button from the bean, so it depends on the adapter from onViewCreate existing first. Tapping a
 * book with a non-empty unionid routes to /course/PdfScanActivity with that book, and the top
 * download icon opens PdfBrowseAndDownLoadFourActivity with the same column bean.
 */
package com.garrora.publish.course.scanpdf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.List;

public class PdfBrowseAndDownLoadThreeActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    /**
     * Built in onViewCreate with false; initData assumes it already exists.
     */
    private StudyMaterialPdfThreeAdapter threePdfAdapter;



    /**
     * Comes from the "pdf_three" extra and may be null, so every use checks it first.
     */
    private SmallColumnBean smallColumn;

    /**
     * Starts empty, but getStringExtra returns null when the "column_id" extra is absent, so it
     * can become null.
     */
    private String column_id="";


    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        // NewInstanceFactory creates the view model through its no-arg constructor, scoped to this
        // activity.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
        if (intent!=null){
          smallColumn = (SmallColumnBean) intent.getSerializableExtra("pdf_three");
            column_id =  intent.getStringExtra("column_id");
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        mBinding.pdfHintContent.setVisibility(View.GONE);
        threePdfAdapter = new StudyMaterialPdfThreeAdapter(false);
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(threePdfAdapter);

        threePdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Returns early whenever CommonUtil.isFastClick() is true, so that tap neither
                // navigates nor shows a toast.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                EBookBean item = (EBookBean) threePdfAdapter.getItem(position);
                if (item!=null){
                    if (!TextUtils.isEmpty(item.unionid)) {
                        // Both branches open the same route. Only this one copies the intent's
                        // column id and the column's own id into the item, and PdfScanActivity
                        // later passes both to ScanPdfFragment and to the learn-time upload.
                        if (smallColumn!=null && smallColumn.column_id !=null){
                            item.column_id=column_id;
                            // column_id is converted with String.valueOf because the item stores
                            // it as a String.
                            item.min_column_id = String.valueOf(smallColumn.column_id);
                            ARouter.getInstance().build("/course/PdfScanActivity").withSerializable("unionid_bean", item).navigation();
                        }else {
                            ARouter.getInstance().build("/course/PdfScanActivity").withSerializable("unionid_bean", item).navigation();
                        }

                    } else {
                        ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                    }
                }else {
                    // A null item gets the same empty-unionid toast as a book without a unionid.
                    ToastUtils.show(getResources().getString(R.string.main_pdf_unionid_is_empty));
                }
            }
        });

        mBinding.imageDownloadTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing unless the column has at least one book; the next screen receives
                // the whole column bean as "pdf_four".
                if (smallColumn!=null && smallColumn.ebooks!=null && smallColumn.ebooks.size()>0){
                    Intent intent = new Intent(PdfBrowseAndDownLoadThreeActivity.this, PdfBrowseAndDownLoadFourActivity.class);
                    intent.putExtra("pdf_four", smallColumn);
                    startActivity(intent);
                    //不播放动画:R.anim.anim_silent
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_silent);
                }
            }
        });

        mBinding.imagePdfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one on the back stack.
                finish();
            }
        });

    }


    @Override
    public void initData() {
        if (smallColumn!=null){
            // An empty or missing book list leaves the adapter unset and the download button
            // untouched; the title is still applied.
            if (smallColumn.ebooks!=null && smallColumn.ebooks.size()>0){
                threePdfAdapter.setList(smallColumn.ebooks);
                isShowDownLoadButton(smallColumn.ebooks);
                // notifyDataSetChanged redraws the rows after setList swaps the data.
                threePdfAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(smallColumn.title)){
                mBinding.pdfTitle.setText(smallColumn.title);
            }
        }
    }


    /**
     * Stops at the first non-null book with download == 1 and shows the top download icon. For
     * example, [null, download 0, download 1] stops at the third entry. It never hides the icon,
     * so otherwise it keeps the layout's visibility.
     */
    private void isShowDownLoadButton(List<EBookBean> ebooks){
        boolean isDownload = false;
        for (int i = 0, l = ebooks.size(); i < l; i++) {
            EBookBean  eBook = ebooks.get(i);
            if (eBook!=null && eBook.download==1){
                isDownload=true;
                break;
            }
        }
        if (isDownload){
            mBinding.imageDownloadTop.setVisibility(View.VISIBLE);
        }
    }
}
