/*
 * Shows the top level of the study-material browser. initData asks the ViewModel for the user's
 * big columns and observes one LiveData that may carry the result bean, a message string or a
 * BookException, switching the study container between loading, content, empty and error states.
 * Tapping a big column that holds at least one small column opens the second-level screen with
 * that column as the "pdf_second" extra. The container's retry repeats the same request.
 */
package com.garrora.publish.course.scanpdf;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BigColumnBean;
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean;
import com.garrora.publish.course.databinding.MainPdfBrowseDownloadFirstBinding;
import com.garrora.publish.framework.utils.ScreenUtil;

@Route(path = "/course/PdfBrowseAndDownLoadFirstActivity")
public class PdfBrowseAndDownLoadFirstActivity extends BaseVmActivity<MainPdfBrowseDownloadFirstBinding, PdfStudyFirstViewModel> implements OnViewClickListener {
    /**
     * Holds BigColumnBean rows; filled by the observer in initData and read by position on item
     * clicks.
     */
    private StudyMaterialPdfFirstAdapter firstPdfAdapter;

    @Override
    protected MainPdfBrowseDownloadFirstBinding getViewBinding() {
        return MainPdfBrowseDownloadFirstBinding.inflate(getLayoutInflater());
    }

    /**
     * Kept from onViewCreate; the cast there assumes the recycler's parent is a ConstraintLayout
     * and throws ClassCastException otherwise.
     */
    private ConstraintLayout.LayoutParams lp;

    @Override
    protected PdfStudyFirstViewModel getViewModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PdfStudyFirstViewModel.class);
    }

    @Override
    public void onPrepareIntent(Intent intent) {
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The divider line is hidden on this level only; the second and fourth screens reuse this
        // layout without hiding it.
        mBinding.viewPdfLine.setVisibility(View.GONE);
        firstPdfAdapter = new StudyMaterialPdfFirstAdapter();
        mBinding.firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lp = (ConstraintLayout.LayoutParams) mBinding.firstLevelRecycler.getLayoutParams();
        // Only this level gets a top margin, sized by ScreenUtil.dip2px from 28; the params are
        // set back so the view is laid out again with the new margin.
        lp.setMargins(0, ScreenUtil.dip2px(this,28), 0, 0);
        mBinding.firstLevelRecycler.setLayoutParams(lp);
        mBinding.firstLevelRecycler.setAdapter(firstPdfAdapter);
        // Registers this activity so the container's retry action reaches OnRetryClick.
        mBinding.studyContainer.setOnViewClickListener(this);
        // item点击监听
        firstPdfAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, int position) {
                // A click that CommonUtil.isFastClick flags returns before the item is read, so no
                // second screen opens for it.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                BigColumnBean bigColumnBean = firstPdfAdapter.getItem(position);
                // Columns with a null or empty small_column list are ignored, so tapping them does
                // nothing; otherwise the whole bean is serialized into the route.
                if (bigColumnBean != null &&
                        bigColumnBean.small_column != null
                        && bigColumnBean.small_column.size() > 0) {
                    ARouter.getInstance().build("/course/PdfBrowseAndDownLoadSecondActivity").withSerializable("pdf_second", bigColumnBean).navigation();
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
        CommonAioTrackUtil.pdfColumnAboutShowTrack("学习资料-大专栏列表页-pv","show_blearning_materials_page");
        mBinding.studyContainer.showLoading();
        // The request goes out before the observer is attached; LiveData hands its latest value to
        // an observer once it becomes active, so an early result still arrives.
        mViewModel.getUserColumList();
        mViewModel.getColumnPdfLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof StudyMaterialPdfFirstBean) {
                    StudyMaterialPdfFirstBean studyMaterialPdfFirstBean = (StudyMaterialPdfFirstBean) o;
                    // A bean with a null or empty big_column list gets the empty state rather than
                    // an empty list.
                    if (studyMaterialPdfFirstBean.big_column != null && studyMaterialPdfFirstBean.big_column.size() > 0) {
                        mBinding.studyContainer.showContent();
                        firstPdfAdapter.setList(studyMaterialPdfFirstBean.big_column);
                        firstPdfAdapter.notifyDataSetChanged();
                    } else {
                        mBinding.studyContainer.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.main_study_material_is_empty));
                    }
                } else if (o instanceof String) {
                    String msg = (String) o;
                    // Only this exact message switches to the empty state; any other string leaves
                    // the container showing loading.
                    if ("数据为空".equals(msg)) {
                        mBinding.studyContainer.showDataNot(R.drawable.common_data_data_not_icon, getResources().getString(R.string.main_study_material_is_empty));
                    }
                } else if (o instanceof BookException) {
                    // Any BookException shows the error view, whose retry leads to OnRetryClick.
                    mBinding.studyContainer.showError();
                }
            }
        });
    }

    @Override
    public void OnRetryClick() {
        // Resets to loading and repeats the request; the observer attached in initData handles the
        // new result, so none is added here.
        mBinding.studyContainer.showLoading();
        mViewModel.getUserColumList();
    }

}
