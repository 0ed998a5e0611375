/*
 * Builds the chapter list view for the video detail header, inserts it into the DetailHead and
 * links its "show more" action to the full chapter overlay (ctLiteracyShowAllView) in the activity
 * binding. onLoad creates coursePresentationView, so it must run before reLoad, getView or any of
 * the forwarding methods at the end. loadReturnData is written by onLoad and reLoad and read later
 * by the "show more" listener, so the overlay always shows the chapters from the latest load.
 * reLoad passes new data to both the overlay and the list view and closes the overlay if it is
 * open.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyCoursePresentationView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChapterInfoVideoModel extends BaseDetailFun {

    private CtLiteracyCoursePresentationView coursePresentationView;
    private CtLiteracyDetailHeadReturnData loadReturnData;
    /**
     * Only set here and private, so it stays 0 and adds nothing to the overlay height.
     */
    private int mAppBarScroll = 0;

    public ChapterInfoVideoModel(FragmentActivity activity, CtVideoActivityDetailBinding binding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, binding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        initHeaderCoursePresentation(returnData, detailHead, moduleInfo);
    }

    /**
     * 初始化介绍
     */
    private void initHeaderCoursePresentation(CtLiteracyDetailHeadReturnData loadReturnData, DetailHead detailHead, ModuleInfo moduleInfo) {
        // Stored in the field, not only used locally, because the "show more" listener runs later
        // and reads the field, and reLoad replaces it.
        this.loadReturnData = loadReturnData;
        coursePresentationView = new CtLiteracyCoursePresentationView(activity);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        coursePresentationView.setLayoutParams(layoutParams);
        coursePresentationView.setPlayerControlHelper(playerControlHelper);
        coursePresentationView.fileData(jsonParam.getPlanId(), jsonParam.getItem_id(), loadReturnData);
        coursePresentationView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
        coursePresentationView.setCoursePresentationListener(new CtLiteracyCoursePresentationView.CoursePresentationListener() {
            @Override
            public void onShowMoreListener() {
                // The overlay's height is set on each open because the parent and video heights
                // can change between opens. For example, parent height 1200 plus video top height
                // 600 plus scroll 0 gives 1800.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ctLiteracyShowAllView.getLayoutParams();
                int videoTopHeight = ChapterInfoVideoModel.this.getPopupWindowHeight(mAppBarScroll);
                layoutParams.height = videoTopHeight;
                mBinding.ctLiteracyShowAllView.setLayoutParams(layoutParams);
                // The overlay gets the current playing index from the list view, so it can mark
                // the chapter that is playing.
                mBinding.ctLiteracyShowAllView.showView(ChapterInfoVideoModel.this.loadReturnData.getChapterInfo(), coursePresentationView.getPlayingIndex());
                // setHide gets the video top height only when the host is CtVideoDetailActivity,
                // and 0 for any other activity.
                mBinding.ctLiteracyShowAllView.setHide(activity instanceof CtVideoDetailActivity ? ((CtVideoDetailActivity) activity).getVideoTopHeight() : 0);
            }
        });
        mBinding.ctLiteracyShowAllView.setCourseIdAndType(jsonParam.getCourseId(), jsonParam.getCourseType() + "");
        ArrayList<ModuleInfo> modelInfos = loadReturnData.getCommonParams().getModelInfos();
        // -1 means "no position found". It stays -1 only when moduleInfo is null and no entry in
        // modelInfos has mode "chapterInfo".
        int index = -1;
        if (moduleInfo == null) {
            // Takes the first entry whose mode matches this class's getMode() value. Later
            // duplicates are ignored.
            for (int i = 0; i < modelInfos.size(); i++) {
                ModuleInfo modelInfo = modelInfos.get(i);
                if ("chapterInfo".equals(modelInfo.getMode())) {
                    index = modelInfo.getIndex();
                    break;
                }
            }
        } else {
            index = moduleInfo.getIndex();
        }
        logger.d("initHeaderCoursePresentation:index=" + index);
        // With no known index the three-argument addView is not used, so the view is added with
        // the argument 4 alone.
        if (index == -1) {
            detailHead.addView(coursePresentationView, 4);
        } else {
            detailHead.addView(coursePresentationView, 4, index);
        }
    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData returnData, DetailHead detailHead) {
        loadReturnData = returnData;
        // The playing index is read before coursePresentationView.reLoad, so the overlay gets the
        // index from before the reload.
        mBinding.ctLiteracyShowAllView.setChapterInfo(loadReturnData.getChapterInfo(), coursePresentationView.getPlayingIndex());
        coursePresentationView.reLoad(returnData, mViewModel.getCurPlanId(), mViewModel.getCurrentItemId());
        // An open overlay would still show the old chapters, so it is hidden and
        // findCommentAndShow(true) is called to restore what sits underneath.
        if (mBinding.ctLiteracyShowAllView.getVisibility() == View.VISIBLE) {
            mBinding.ctLiteracyShowAllView.setVisibility(View.GONE);
            mBinding.ctLiteracyShowAllView.findCommentAndShow(true);
        }
    }

    @Override
    public View getView() {
        return coursePresentationView;
    }

    /**
     * Same string that initHeaderCoursePresentation looks for in modelInfos.
     */
    @Override
    public String getMode() {
        return "chapterInfo";
    }

    /**
     * Parent height plus video top height (0 for any host other than CtVideoDetailActivity) plus
     * the given scroll offset.
     */
    private int getPopupWindowHeight(int appBarScroll) {
        int videoTopHeight = activity instanceof CtVideoDetailActivity ? ((CtVideoDetailActivity) activity).getVideoTopHeight() : 0;
        videoTopHeight = mBinding.creativeRlParent.getHeight() + videoTopHeight + appBarScroll;
        return videoTopHeight;
    }

    @Override
    public void onDestroy() {
        // The null check covers destroy being called when onLoad never ran.
        if (coursePresentationView != null) {
            coursePresentationView.destroy();
        }

    }

    /**
     * This method and the ones below forward to coursePresentationView. They need onLoad to have
     * run first, or the field is null.
     */
    public void setPlayingIndexAndNotify(int index) {
        coursePresentationView.setPlayingIndexAndNotify(index);
    }

    public List<CtLiteracyChapterDetailEntity> getEntityList() {
        return coursePresentationView.getEntityList();
    }

    public void refreshData(CtLiteracyChapterInfoEntity entity) {
        coursePresentationView.refreshData(entity);
    }

    public void switchNext(boolean graduate, boolean haveNextWhileGraduate, boolean inFront) {
        coursePresentationView.switchNext(graduate, haveNextWhileGraduate, inFront);
    }

    public void upDataPlayingIndex(int index) {
        coursePresentationView.upDataPlayingIndex(index);
    }
}
