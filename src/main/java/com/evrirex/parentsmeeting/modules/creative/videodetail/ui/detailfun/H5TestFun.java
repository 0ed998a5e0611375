/*
 * Drives the exercise mode of the detail page. onLoad takes the first exercise entity from the
 * loaded data, binds it and the player helper to the exercises panel from the binding, and
 * publishes it to the view model's showExercises. autoShow takes the current playback position and
 * the total, and opens that panel near the end of the video, sizing it from the scroll values that
 * setAppBarScroll stores beforehand. Paging and footer hooks do nothing, and the H5 view field is
 * only used behind null checks.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ExercisesEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyH5View;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoExercisesView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

public class H5TestFun extends BaseDetailFun {
    private CtLiteracyH5View ctLiteracyH5View;
    private CtVideoExercisesView rlVideoDetailExer;
    /**
     * When true, autoShow uses mAppBarScroll itself as the hide height instead of deriving it from
     * the page height.
     */
    private boolean isHeight =false;
    /**
     * App bar scroll offset written by setAppBarScroll and read in autoShow.
     */
    private int mAppBarScroll;

    public H5TestFun(FragmentActivity activity, CtVideoActivityDetailBinding binding, CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper, CtLiteracyJsonParam jsonParam) {
        super(activity, binding, mViewModel, playerControlHelper, jsonParam);
    }

    @Override
    public String getMode() {
        return "exercises";
    }

    @Override
    public boolean loadMore() {
        return false;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData data, DetailHead head) {
        // Only the first exercise is used, and at least one must exist: an empty list makes get(0)
        // throw IndexOutOfBoundsException before anything is bound.
        ExercisesEntity exercisesEntity = data.getExercisesListEntity().getExercisesEntities().get(0);
        rlVideoDetailExer = mBinding.rlVideoDetailExer;
        rlVideoDetailExer.setPlayerControlHelper(playerControlHelper, exercisesEntity);
        // A failure while publishing to the view model is only printed, so onLoad still returns
        // normally after the panel is bound.
        try {
            XrsCrashReport.d("H5TestFun", "onLoad:showExercises");
            CtVideoClassDetailViewModel.getInstance(activity).showExercises.setValue(exercisesEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addScrollEmptyFooterView() {

    }

    @Override
    public void playVideoStatus(boolean isPlay) {

    }

    /**
     * Returns false only when the user has already clicked the panel; otherwise it returns true,
     * whether or not the panel opened during this call, and also when the panel is not yet bound.
     */
    public boolean autoShow(long currentPosition, long videoTotal) {
        if(rlVideoDetailExer != null){
            if (rlVideoDetailExer.isUserClick()) {
                return false;
            }
            // Opens only in a narrow window: position within 2000 of the total but still more than
            // 1000 before it. With a total of 60000, position 58500 passes (60500 > 60000 and
            // 58500 < 59000), while 59500 fails the second test.
            if(currentPosition + 2000 > videoTotal){
                if(currentPosition < videoTotal-1000){
                    // The visibility check keeps repeated calls inside the window from resizing
                    // the panel or pausing the player again while it is already shown.
                    if(rlVideoDetailExer.getVisibility() != View.VISIBLE){
                        //总高度
                        int total = mBinding.pageStateLayout.getHeight();
                        //隐藏高度，控制根布局高度
                        int hight = isHeight ? mAppBarScroll :total - getPopupWindowHeight(mAppBarScroll);
                        // With isHeight false, the hide height is the page height minus the popup
                        // height. For example, page 1000, parent 1200, title 300 and scroll 50
                        // give a popup of 950 and a hide height of 50.
                        logger.d("rlVideoDetailExer:total=" + total + ",height=" + hight);
                        //设置隐藏高度
                        rlVideoDetailExer.setHide(hight);
                        //设置自动弹出
                        rlVideoDetailExer.autoShow(true);
                        //显示
                        rlVideoDetailExer.setVisibility(View.VISIBLE);
                        // If playback has already ended, the playing state is not recorded and no
                        // pause is issued. The disable state is still saved and the player
                        // disabled in both cases.
                        boolean end = playerControlHelper.ismIsEnd();
                        //设置播放结束
                        rlVideoDetailExer.setEnd(end);
                        if (!end) {
                            //设置播放状态
                            rlVideoDetailExer.setPlaying(playerControlHelper.isPlaying());
                            //暂停播放器
                            playerControlHelper.pausePlayerUser();
                        }
                        //设置禁用状态
                        rlVideoDetailExer.setDisable(playerControlHelper.isDisable());
                        //禁用播放器
                        playerControlHelper.disable(true);
                    }
                }
            }
        }
        return true;
    }

    private int getPopupWindowHeight(int scroll) {
        // Popup height is the parent layout height minus the title bar height, plus the scroll
        // offset passed in.
        return mBinding.creativeRlParent.getHeight() - mBinding.ablTitle.getHeight() + scroll;
    }

    @Override
    public void hideSoftInput() {

    }

    @Override
    public View getView() {
        // The returned field can be null; every use of it in this class is null-checked.
        return ctLiteracyH5View;
    }

    @Override
    public void videoStatus(boolean isPlay) {
        // The base class handles the status first; the H5 view, if present, is then told as well.
        super.videoStatus(isPlay);
        //画面播放状态
        if (ctLiteracyH5View != null) {
            ctLiteracyH5View.videoStatus(isPlay);
        }
    }

    @Override
    public void onDestroy() {
        // Only the H5 view is torn down here; the exercises panel is left alone.
        if (ctLiteracyH5View != null) {
            ctLiteracyH5View.onDestroy();
        }
    }

    /**
     * 设置头部滚动高度
     */
    public void setAppBarScroll(int appBarScroll, boolean isHeight) {
        // The next autoShow reads these values; before any call, isHeight is false and the scroll
        // is 0.
        this.isHeight = isHeight;
        mAppBarScroll = appBarScroll;
    }
}
