/*
 * Shows the strategy recommendation list in the detail header only when the play-complete
 * recommendation holds more than two videos. onLoad either builds the view at header index 6 or
 * skips it. reLoad checks the same rule again, removing the view when the data falls short or
 * refilling it and re-adding it at index 9 when it is detached. If onLoad did not create the view,
 * reLoad never creates it.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoRecommendView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.ArrayList;

/**
 * 策略看点推荐
 */
public class StrategyRecommendFun extends BaseDetailFun {

    //策略看点推荐
    CtVideoRecommendView ctVideoRecommendView;

    public StrategyRecommendFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, mBinding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public String getMode() {
        return "strategyRecommend";
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderRecommend(loadReturnData,detailHead);
    }

    private void initHeaderRecommend(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead) {
        // When the data is too short, no view is created, and any view in the header is removed.
        if (!isDataShow(loadReturnData)){
            detailHead.removeView(ctVideoRecommendView);
            return;
        }
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2); there are no margins, unlike the
        // exercise card.
        ctVideoRecommendView = new CtVideoRecommendView(activity,playerControlHelper);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
        ctVideoRecommendView.setLayoutParams(layoutParams);
        ctVideoRecommendView.fileData(loadReturnData);
        detailHead.addView(ctVideoRecommendView,6);
    }

    /**
     * Needs at least three entries. For example, 3 videos give true and 2 give false, and null
     * data, a null recommendation or a null list all give false.
     */
    private boolean isDataShow(CtLiteracyDetailHeadReturnData data) {
        VideoRecommendListEntity playCompleteRecommend = data == null?null:data.getPlayCompleteRecommend();
        if (playCompleteRecommend != null){
            ArrayList<VideoRecommendEntity> videoRecommendEntities = playCompleteRecommend.getVideoRecommendEntities();
            if (videoRecommendEntities != null && videoRecommendEntities.size() > 2){
                return true;
            }
        }
        return false;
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
        if (!isDataShow(loadReturnData)){
            // Removes the view when a reload brings too few recommendations, and keeps the
            // instance for a later refill.
            detailHead.removeView(ctVideoRecommendView);
            return;
        }
        // The view is null when onLoad skipped creation, so a reload cannot make it appear.
        if (ctVideoRecommendView!= null){
            ctVideoRecommendView.fileData(loadReturnData);
            // A null parent means an earlier reload removed the view; it comes back at index 9,
            // not the index 6 used on first load.
            if (ctVideoRecommendView.getParent() == null){
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -2);
                ctVideoRecommendView.setLayoutParams(layoutParams);
                detailHead.addView(ctVideoRecommendView,9);
            }
        }

    }
}
