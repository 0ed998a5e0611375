/*
 * Adapts the shared video media controller to the creative-course playback page, which is hosted
 * in a FragmentActivity. It keeps the title bar in step with full-screen state and shows or hides
 * the status bar as the comment view model changes. It tells an optional cover view when the
 * controls appear or disappear, and logs player clicks through CtDetailLog and PlayerLog. It
 * builds share payloads from CtVideoClassDetailViewModel and forwards question, exercise and
 * chapter data to the bottom bar only when that bar is a NewBottom. Touch gestures pass through
 * VerVideoTouch, so a VerticalTouchInter can take left or right slides before the default listener
 * gets them.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.IPlayerCoverView;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.CommonGestures;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyShareEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyShare;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.MediaControllerVideoView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.weidget.VerticalTouchInter;

import java.util.List;

public class NewCtLivePlaybackMediaController extends NewCtMediaControllerView {

    /**
     * Timeout that delayHideBottom passes to show when playback is paused; resuming calls show(0)
     * instead.
     */
    private final int HIDE_BOTTOM_DELAY = 5000;
    /**
     * Kept even when the bottom bar is not a NewBottom, in which case nothing else receives the
     * list.
     */
    private List<VideoQuestionEntity> lstQuestionEntity;
    private IPlayerCoverView iPlayerCoverView;
    private VerticalTouchInter verticalTouchInter;

    /**
     * The context is cast to Activity, FragmentActivity and, on pads, PadAdaptionPage, so passing
     * any other kind of Context throws ClassCastException here.
     */
    public NewCtLivePlaybackMediaController(Context context, MediaControllerVideoView player) {
        super(context, player);

        // The title is only shown in full screen (pad full screen or landscape)
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Full screen means the pad page's own flag when pad adaption applies to this activity;
        // otherwise it falls back to landscape orientation.
        boolean isPadFullScreen;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context)) {
            isPadFullScreen = ((PadAdaptionPage) context).isPadFullScreen();
        } else {
            isPadFullScreen = isLandscape;
        }
        hideTitle(!isPadFullScreen);
        initShadowColor(context);
    }

    /**
     * Unlike the other constructor, this one does not set the title visibility or register the
     * comment-position observer.
     */
    public NewCtLivePlaybackMediaController(Context context, MediaControllerVideoView player, boolean isDrawHeight) {
        super(context, player, isDrawHeight);
    }
    /**
     * Observes commentPosStatus for the lifetime of the hosting activity: 1 and 2 hide
     * viewPlayerStatusBottom, 3 shows it, and any other value leaves it unchanged. Null values, or
     * a bottom view not yet created, are ignored.
     */
    private void initShadowColor(Context context){
        CtLiteracyCommentViewModel commentViewModel = ViewModelProviders.of((FragmentActivity) context).get(CtLiteracyCommentViewModel.class);
        if (commentViewModel != null) {
            commentViewModel.commentPosStatus.observe((FragmentActivity) context, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(integer == null || viewPlayerStatusBottom == null){
                        return;
                    }
                    if(integer == 1){
                        viewPlayerStatusBottom.setVisibility(GONE);
                    }else if(integer == 2){
                        viewPlayerStatusBottom.setVisibility(GONE);
                    }else if(integer == 3){
                        viewPlayerStatusBottom.setVisibility(VISIBLE);
                    }

                }
            });
        }
    }

    public void setVerticalTouchInter(VerticalTouchInter verticalTouchInter) {
        this.verticalTouchInter = verticalTouchInter;
    }

    /**
     * Repeats the constructor's title rule after rotation or a window change, reading the current
     * resources configuration rather than newConfig.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isPadFullScreen;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())) {
            isPadFullScreen = ((PadAdaptionPage) getContext()).isPadFullScreen();
        } else {
            isPadFullScreen = isLandscape;
        }
        hideTitle(!isPadFullScreen);

    }

    /**
     * The bottom bar receives the list only if it is a NewBottom.
     */
    public void setLstQuestionEntity(List<VideoQuestionEntity> lstQuestionEntity) {
        this.lstQuestionEntity = lstQuestionEntity;
        if (controllerBottom instanceof NewBottom) {
            NewBottom bottom = (NewBottom) this.controllerBottom;
            bottom.setLstVideoQuestion(lstQuestionEntity);
        }
    }

    /**
     * Does nothing unless the bottom bar is a NewBottom; the overload below also passes a custom
     * label.
     */
    public void showExercises(boolean situation, OnClickListener onClickListener) {
        if (controllerBottom instanceof NewBottom) {
            NewBottom bottom = (NewBottom) this.controllerBottom;
            bottom.showExercises(situation, onClickListener);
        }
    }

    public void showExercises(boolean situation, String text, OnClickListener onClickListener) {
        if (controllerBottom instanceof NewBottom) {
            NewBottom bottom = (NewBottom) this.controllerBottom;
            bottom.showExercises(situation, text, onClickListener);
        }
    }

    public void setiPlayerCoverView(IPlayerCoverView iPlayerCoverView) {
        this.iPlayerCoverView = iPlayerCoverView;
    }

    /**
     * Does not call super, so opening brightness control here only sends the click log.
     */
    @Override
    protected void showBrightness() {
        CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        PlayerLog.click_07_01_012(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "5", "1");
    }

    /**
     * Likewise logs the volume gesture without calling super.
     */
    @Override
    protected void showVolume() {
        CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        PlayerLog.click_07_01_012(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "4", "1");
    }

    /**
     * The cover is told only on the hidden-to-shown change, and before super.show updates
     * mShowing; repeated show calls while visible do not notify it again.
     */
    @Override
    public void show(int timeout) {
        if (!mShowing && iPlayerCoverView != null) {
            iPlayerCoverView.onControllerShow(isLand());
        }
        super.show(timeout);
    }

    /**
     * Mirrors show: the cover hears about hiding only while the controller is still marked as
     * showing.
     */
    @Override
    public void hide() {
        if (mShowing && iPlayerCoverView != null) {
            iPlayerCoverView.onControllerhide(isLand());
        }
        super.hide();
    }

    @Override
    public void hide(int timeout) {
        if (mShowing && iPlayerCoverView != null) {
            iPlayerCoverView.onControllerhide(isLand());
        }
        super.hide(timeout);
    }

    /**
     * After the base pause or resume, logs the click. Resuming shows the controls with show(0);
     * pausing shows them with the HIDE_BOTTOM_DELAY timeout.
     */
    @Override
    public void doPauseResume(boolean doPause) {
        super.doPauseResume(doPause);
        buryClickEvent(doPause);
        if (!doPause) {
            if (getControllerBottom() != null) {
                show(0);
            }
        } else {
            showBottomAndDelayHideBottom();
        }
    }

    /**
     * Skipped when there is no bottom bar, so a pause with no bottom bar does not call show at
     * all.
     */
    void showBottomAndDelayHideBottom() {
        if (getControllerBottom() != null) {
            delayHideBottom();
        }
    }

    void delayHideBottom() {
        show(HIDE_BOTTOM_DELAY);
    }


    /**
     * Sends the same click event with a different action code for pause and for resume.
     */
    void buryClickEvent(boolean doPause) {
        if (doPause) {
            CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            PlayerLog.click_07_01_012(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "2", "1");
        } else {
            CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            PlayerLog.click_07_01_012(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "3", "1");
        }
    }

    /**
     * Runs the base back handling first, then logs a different event for portrait and landscape.
     */
    @Override
    protected void onBackClick() {
        super.onBackClick();
        if (!isLand()) {
            CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            PlayerLog.click_07_11_001(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "1");
        } else {
            CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
            PlayerLog.click_07_01_015(detailLog.getItemId(), detailLog.getCourseId(), detailLog.getPlayId(), "2", "1");
        }
    }

    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfo) {
        if (controllerBottom instanceof NewBottom) {
            NewBottom bottom = (NewBottom) this.controllerBottom;
            bottom.setChapterInfo(chapterInfo);
        }
    }

    /**
     * After the base single-tap handling, an open right-side pop window is closed through
     * onHide(2).
     */
    @Override
    protected void gestureOnSingleTop() {
        super.gestureOnSingleTop();
        if (controllerBottom != null && controllerBottom.isRigthPopWindowShow()) {
            controllerBottom.onHide(2);
        }
    }

    /**
     * Wraps the base listener so that VerVideoTouch sees each gesture first.
     */
    @Override
    protected CommonGestures.GestureTouchListener getTouchListener() {
        CommonGestures.GestureTouchListener touchListener = super.getTouchListener();
        return new VerVideoTouch(touchListener);
    }

    /**
     * Wraps the default gesture listener so that verticalTouchInter can consume slides first.
     */
    class VerVideoTouch implements CommonGestures.GestureTouchListener{

        /**
         * Wrapped base listener; it receives every call that VerVideoTouch does not handle itself.
         */
        CommonGestures.GestureTouchListener touchListener;
        public VerVideoTouch( CommonGestures.GestureTouchListener touchListener){
           this.touchListener = touchListener;
        }

        /**
         * verticalTouchInter is told before the base listener, so its onStart runs first at each
         * gesture start.
         */
        @Override
        public void onGestureBegin() {
            if(verticalTouchInter != null){
                verticalTouchInter.onStart();
            }
            touchListener.onGestureBegin();
        }

        @Override
        public void onGestureEnd() {
            touchListener.onGestureEnd();
        }

        /**
         * If verticalTouchInter returns true from onChange, the slide stops here and the base
         * listener never sees it; with no interceptor set, every slide goes to the base listener.
         */
        @Override
        public void onLeftSlide(float percent) {
            if(verticalTouchInter !=null && verticalTouchInter.onChange(percent)){
                return;
            }
            touchListener.onLeftSlide(percent);
        }

        @Override
        public void onRightSlide(float percent) {
            if(verticalTouchInter !=null && verticalTouchInter.onChange(percent)){
                return;
            }
            touchListener.onRightSlide(percent);
        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float gradientX, float gradientY) {

        }

        /**
         * This call and the seek, tap, double-tap and scale calls below go straight to the wrapped
         * listener.
         */
        @Override
        public void onSeekControl(float detalTime) {
            touchListener.onSeekControl(detalTime);
        }

        @Override
        public void onSeekTo() {
            touchListener.onSeekTo();
        }

        @Override
        public boolean canSeek() {
            return touchListener.canSeek();
        }

        @Override
        public void onSingleTap() {
            touchListener.onSingleTap();
        }

        @Override
        public void onDoubleTap() {
            touchListener.onDoubleTap();
        }

        @Override
        public void onScale(float scaleFactor, int playerState) {
            touchListener.onScale(scaleFactor, playerState);
        }
    }


    /**
     * Does nothing if the view model holds no share data. The scene comes from the passed entity,
     * or 31 when it is null; the other fields come from the view model's entry. Sending goes
     * through the activity-scoped CtLiteracyShare view model, using the caller's shareType.
     */
    @Override
    protected void handleClickShare(ShareEntity shareEntity,int shareType) {

        CtLiteracyShareEntity shareEntity1 = CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).getCtLiteracyShareEntity();
        if (shareEntity1 != null) {
            CtLiteracyShare ctLiteracyShare = ViewModelProviders.of((FragmentActivity)mContext).get(CtLiteracyShare.class);

            ShareEntity share = new ShareEntity();
            if(shareEntity != null){
                share.setShareScene(shareEntity.getShareScene());
            }else{
                share.setShareScene(31);
            }
            share.setTitle(shareEntity1.getTitle());
            share.setDescription(shareEntity1.getDescription());
            share.setTip(shareEntity1.getTip());
            share.setUrl(shareEntity1.getUrl());
            share.setIsNeedPreView(0);
            share.setShareType(1);
            share.setIconUrl(shareEntity1.getImageUrl());

            ctLiteracyShare.share((Activity) getContext(), share,shareType,0);
        }

    }

    /**
     * Builds the share with fixed scene 31 and the current item id as external id, then opens
     * ShareFragment. Results come back through shareListener; no share data means no dialog.
     */
    @Override
    protected void handleClickShare() {
        CtVideoClassDetailViewModel viewModel = CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext());
        CtLiteracyShareEntity shareEntity = viewModel.getCtLiteracyShareEntity();
        if (shareEntity != null) {
            ShareEntity share = new ShareEntity();
            share.setShareScene(31);
            share.setTitle(shareEntity.getTitle());
            share.setDescription(shareEntity.getDescription());
            share.setTip(shareEntity.getTip());
            share.setUrl(shareEntity.getUrl());
            share.setIsNeedPreView(0);
            share.setShareType(1);
            share.setIconUrl(shareEntity.getImageUrl());
            share.setExternalId(viewModel.getCurrentItemId());

            ShareFragment.openXesShare((FragmentActivity) getContext(), share, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), shareListener);
        }
    }

    /**
     * Each callback checks getContext before showing a toast. On success, shareType 3 shows the
     * copy message and every other type shows the success message.
     */
    private XesShareListener shareListener = new XesShareListener() {
        @Override
        public void onSuccess(int shareType) {
            if (getContext() != null) {
                if(shareType == 3){
                    XesToastUtils.showToast(getResources().getString(R.string.ct_literacy_share_copy));
                }else {
                    XesToastUtils.showToast(getResources().getString(R.string.ct_literacy_share_success));
                }
            }
        }

        @Override
        public void onFailed(int arg0) {
            if (getContext() != null) {
                XesToastUtils.showToast(getResources().getString(R.string.ct_literacy_share_fail));
            }
        }

        @Override
        public void onCancel(int arg0) {
            if (getContext() != null) {
                XesToastUtils.showToast(getResources().getString(R.string.ct_literacy_share_cancel));
            }
        }
    };

    /**
     * The base listener is captured once, when this method is called. Each click then logs the
     * share event with course, video and anthology types before running it.
     */
    @Override
    public OnClickListener getOnShareClick() {
        OnClickListener onShareClick = super.getOnShareClick();
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) mContext);
                String courseId = detailLog.getCourseId();
                String videotype = detailLog.getVideotype();
                String anthology_type = detailLog.getAnthology_type();
                String playId = detailLog.getPlayId();
                PlayerLog.click_07_01_009(detailLog.getItemId(), courseId, playId, videotype, anthology_type, "1");
                onShareClick.onClick(v);
            }
        };
    }

    /**
     * Does not call super. For a NewBottom, the bottom bar is told about the new video first, then
     * its controls are re-initialised; other bottom bars are left alone.
     */
    @Override
    public void playNewVideo() {
        if (this.controllerBottom instanceof NewBottom) {
            NewBottom bottom = (NewBottom) this.controllerBottom;
            bottom.playNewVideo();
            bottom.initControls();
        }
    }

    /**
     * The base lock change always runs, but the log is skipped when the item id is null. Status 1
     * sends action code "1" and any other status sends "2".
     */
    @Override
    protected void setLockStatus(int status) {
        super.setLockStatus(status);
        CtDetailLog detailLog = CtDetailLog.getInstance((FragmentActivity) mContext);
        String courseId = detailLog.getCourseId();
        String playId = detailLog.getPlayId();
        String itemId = detailLog.getItemId();
        if(itemId == null){
            return;
        }
        if (status == 1) {
            PlayerLog.click_07_01_005(courseId, playId, "1", itemId, "1");
        } else {
            PlayerLog.click_07_01_005(courseId, playId, "2", itemId, "1");
        }
    }
}
