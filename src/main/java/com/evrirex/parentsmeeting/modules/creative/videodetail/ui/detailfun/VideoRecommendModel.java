/*
 * Unlike StrategyRecommendFun, always builds the continue-play recommendation view on load, with
 * no check on how many videos there are, and inserts it at header index 6. reLoad refills the
 * existing view and, if it has been detached from the header, adds it back at the same index 6.
 * onDestroy does nothing.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoRecommendView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

/**
 * 续播推荐的模块
 */
public class VideoRecommendModel extends BaseDetailFun {

    //续播推荐模块的实例对象
    private CtVideoRecommendView ctVideoRecommendView;

    public VideoRecommendModel(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, mBinding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public String getMode() {
        return "videoRecommend";
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderRecommend(loadReturnData,detailHead);
    }

    private void initHeaderRecommend(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // The view takes the player helper, so it can work with playback; it is filled before
        // being added to the header.
        ctVideoRecommendView = new CtVideoRecommendView(activity,playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        ctVideoRecommendView.setLayoutParams(layoutParams);
        ctVideoRecommendView.fileData(loadReturnData);
        detailHead.addView(ctVideoRecommendView ,6);
    }

    @Override
    public View getView() {
        return ctVideoRecommendView;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // Refilling needs a view from onLoad; without one, neither branch of the reload does
        // anything.
        if (ctVideoRecommendView!= null){
            ctVideoRecommendView.fileData(loadReturnData);
        }
        // A null parent means the view is no longer in the header, so it is put back at its
        // original index 6.
        if (ctVideoRecommendView!= null && ctVideoRecommendView.getParent() == null){
            detailHead.addView(ctVideoRecommendView ,6);
        }
    }
}
