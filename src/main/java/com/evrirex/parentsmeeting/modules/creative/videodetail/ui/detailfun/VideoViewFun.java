/*
 * Supplies the video player slot of the detail page header. On load it builds an EmptyVideoView
 * and hands it to the DetailHead, and getView returns it afterwards. The instance keeps no other
 * state, and onDestroy releases nothing.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.EmptyVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

/**
 * 视频播放器在头部的实现
 * */
public class VideoViewFun extends BaseDetailFun {
    private EmptyVideoView emptyVideoView;

    public VideoViewFun(FragmentActivity activity, CtVideoActivityDetailBinding mBinding, CtVideoClassDetailViewModel viewModel, PlayerControlHelper helper, CtLiteracyJsonParam ctLiteracyJsonParam) {
        super(activity, mBinding, viewModel, helper, ctLiteracyJsonParam);
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData, DetailHead detailHead, ModuleInfo b2CtListCell) {
        // A new view is built on each load, so only the view from the latest load is returned by
        // getView; before the first load getView returns null.
        emptyVideoView = new EmptyVideoView(activity);
        // The 0 goes to the two-argument addView; in ViewDetailHead that argument is the item
        // type, not a position, so the view is placed by that method's own ordering rules.
        detailHead.addView(emptyVideoView, 0);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        return emptyVideoView;
    }

    @Override
    public String getMode(){
        // Fixed key that names this function's mode; callers compare against this exact string.
        return "videoView";
    }
}
