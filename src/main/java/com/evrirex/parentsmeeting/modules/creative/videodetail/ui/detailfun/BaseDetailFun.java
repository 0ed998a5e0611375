/*
 * Shared base for the detail screen's function blocks. The constructor stores the activity, layout
 * binding, view model, player helper and request parameters as protected fields for subclasses.
 * onResume, onPaused, onShow, videoStatus and reLoad get empty defaults, so a subclass overrides
 * only the hooks it needs. Members such as onLoad, getView, getMode and onDestroy are left for
 * each subclass to supply.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

public abstract class BaseDetailFun implements DetailFun {
    protected Logger logger;
    protected FragmentActivity activity;
    protected CtVideoActivityDetailBinding mBinding;
    protected CtVideoClassDetailViewModel mViewModel;
    protected RecyclerView commentRecyclerView;
    protected PlayerControlHelper playerControlHelper;
    protected CtLiteracyJsonParam jsonParam;

    public BaseDetailFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel,
                         PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        // The logger is named after the runtime subclass, so each block's log lines carry its own
        // class name.
        logger = LoggerFactory.getLogger(this.getClass().getSimpleName());
        logger.setLogMethod(false);
        this.activity = activity;
        this.mBinding = mBinding;
        this.mViewModel = mViewModel;
        // Taken once from the binding, so every block refers to the same comment list view.
        commentRecyclerView = mBinding.rvComment;

        this.playerControlHelper = playerControlHelper;
        this.jsonParam = jsonParam;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onShow(int show) {

    }

    @Override
    public void videoStatus(boolean isEnd) {

    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData dataEntity, DetailHead detailHead) {
    }
}
