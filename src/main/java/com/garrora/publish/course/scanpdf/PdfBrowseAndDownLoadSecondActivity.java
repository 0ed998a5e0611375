/*
 * Shows the small columns inside one big column passed as the "pdf_second" extra. No network
 * request is made, so the list, title and page-view track all come from that bean. Tapping a small
 * column with at least one ebook opens the third-level screen with the column as "pdf_three",
 * adding the parent's column_id as a string when it is known.
 */
package com.garrora.publish.course.scanpdf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.bean.BigColumnBean;
import com.garrora.publish.course.bean.SmallColumnBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;

@Route(path = "/course/PdfBrowseAndDownLoadSecondActivity")
public class PdfBrowseAndDownLoadSecondActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> {

    private StudyMaterialPdfSecondAdapter secondPdfAdapter;
    /**
     * Null when the intent lacks the extra; the click handler and initData both check for that.
     */
    private BigColumnBean bigColumn;
    private int num;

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
            // Stays null if the extra is missing; a different Serializable type would throw
            // ClassCastException.
            bigColumn = (BigColumnBean) intent.getSerializableExtra("pdf_second");
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Unlike the first level, the divider line and back icon keep the layout's defaults; only
        // the hint text is hidden.
        mBinding.pdfHintContent.setVisibility(View.GONE);
        secondPdfAdapter = new StudyMaterialPdfSecondAdapter();
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.firstLevelRecycler.setAdapter(secondPdfAdapter);
        secondPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                SmallColumnBean smallColumn = secondPdfAdapter.getItem(position);
                // Columns with no ebooks are ignored, so tapping them opens nothing.
                if (smallColumn != null && smallColumn.ebooks != null && smallColumn.ebooks.size() > 0) {
                    // column_id is sent only when both parent and id are non-null; String.valueOf
                    // turns 12 into "12", and without it the third screen gets no such extra.
                    if (bigColumn != null && bigColumn.column_id != null) {
                        ARouter.getInstance().build("/course/PdfBrowseAndDownLoadThreeActivity")
                                .withSerializable("pdf_three", smallColumn).withString("column_id", String.valueOf(bigColumn.column_id))
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/course/PdfBrowseAndDownLoadThreeActivity")
                                .withSerializable("pdf_three", smallColumn).navigation();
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
        if (bigColumn != null) {
            if (bigColumn.small_column != null && bigColumn.small_column.size() > 0) {
                // The page-view track and the list are set only for a non-empty small_column list;
                // otherwise the screen stays empty and untracked.
                CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-小专栏列表页-pv","show_slearning_materials_page");
                num = bigColumn.small_column.size();
                secondPdfAdapter.setList(bigColumn.small_column);
                secondPdfAdapter.notifyDataSetChanged();
            }
            // An empty title keeps the title the shared layout shows by default.
            if (!TextUtils.isEmpty(bigColumn.title)) {
                mBinding.pdfTitle.setText(bigColumn.title);
            }
        }
    }
}
