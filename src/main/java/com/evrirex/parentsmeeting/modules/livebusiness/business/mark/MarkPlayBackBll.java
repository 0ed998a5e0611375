/*
 * Manages timeline mark points during playback. It fetches the mark list over HTTP and shows it in
 * a right-aligned sliding panel. From there the user can jump to a mark or delete one, and
 * skipMark steps the player to the next or previous teacher mark. The full list in
 * markItemEntityList is shared by initData, getMarkListData and the delete path; teacherMarkList
 * is rebuilt from it by setTeacherMarkData after each successful fetch or delete. Offsets are
 * multiplied by 1000 before PlayerService.seekTo, and skipMark compares its position directly
 * against offsets, so that position is in offset units.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkItemEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkRequestEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.http.MarkHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.http.MarkParse;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MarkPlayBackBll extends BusinessBaseBll {
    private View relativeLayout;
    private MarkHttpManager markHttpManager;

    private MarkParse markParse;
    private Animation mAnimSlideIn;
    private Animation mAnimSlideOut;
    private final LiveHttpAction mHttpAction;
    /**
     * Full mark list from the last successful fetch; null until then. Deletions edit it in place:
     * the item is removed first and put back if the server request fails.
     */
    private List<MarkItemEntity> markItemEntityList;
    private MarkListPager markListPager;//大班标记点列表
    /**
     * Entries of markItemEntityList whose getTeacherMark() is true, in the same order. getMartItem
     * searches it for the first entry whose offset is at or after the position, so results follow
     * this list order.
     */
    private List<MarkItemEntity> teacherMarkList = new ArrayList<>();//老师标记点列表
    private PlayerService playerService;
    private LiveAndBackDebug contextLiveAndBackDebug;
    private LivebackMediaCtr livebackMediaCtr;


    public MarkPlayBackBll(Context context, LiveViewAction liveVPlayAction, LiveGetInfo getInfo, LiveHttpAction httpAction) {
        super(context, liveVPlayAction, getInfo);
        this.mHttpAction = httpAction;
        // The log helper may be absent, and every logging call below checks it for null first.
        contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
    }


    public void setPlayerService(PlayerService playerService) {
        this.playerService = playerService;
    }

    public void setLivebackMediaCtr(LivebackMediaCtr livebackMediaCtr) {
        this.livebackMediaCtr = livebackMediaCtr;
    }

    /**
     * Preloads the list without touching the UI, so skipMark has teacher marks before the panel is
     * ever opened; error and failure are left to the base callback.
     */
    public void initData() {
        //标记点列表接口
        if (markHttpManager == null) {
            markHttpManager = new MarkHttpManager(mHttpAction);
        }
        MarkRequestEntity markRequestEntity = new MarkRequestEntity();
        markRequestEntity.bizId = mGetInfo.getBizId();
        // A non-numeric id only prints the stack trace, leaving planId at the entity's default.
        try {
            markRequestEntity.planId = Integer.parseInt(mGetInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String getUrl = mGetInfo.getProperties(57, "getUrl");
        markHttpManager.getMarkList(getUrl, markRequestEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (markParse == null) {
                    markParse = new MarkParse();
                }
                List<MarkItemEntity> resultList = markParse.parseMarkList(responseEntity);
                markItemEntityList = resultList;
                setTeacherMarkData();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });

    }

    /**
     * Loads both slide animations once, guarded by mAnimSlideIn. The slide-out listener sets the
     * panel GONE when the animation ends, which is how hideMarkList actually hides it.
     */
    private void initAnimation() {
        if (mAnimSlideIn == null) {
            mAnimSlideIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_livevideo_rank_in);
            mAnimSlideOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_livevideo_rank_out);
            mAnimSlideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void showMarkList() {
        initAnimation();
        // The pager is built, sized and added to the view manager only once; later calls just
        // reshow it.
        if (markListPager == null || relativeLayout == null) {
            markListPager = new MarkListPager(mContext, contextLiveAndBackDebug, mGetInfo);
            relativeLayout = markListPager.getRootView();
            //标记点 宽度240dp（半身直播167dp），高度铺满，靠右显示
            RelativeLayout.LayoutParams lp1;
            int widthPixels = SizeUtils.Dp2Px(mContext, 240);
            int WidthPixels2 =(mGetInfo != null&&mGetInfo.isBigliveHalfBodyLive())?SizeUtils.Dp2Px(mContext,167):widthPixels ;
            lp1 = new RelativeLayout.LayoutParams(WidthPixels2, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mViewManager.addView(new LiveVideoLevel(11), relativeLayout, lp1);
            markListPager.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    getMarkListData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            markListPager.setOnItemClickListener(new MarkListPager.OnItemClickListener() {
                @Override
                public void onItemClick(MarkItemEntity markItemEntity) {
                    markListPager.setLastClickId(markItemEntity.getId());
                    //当前播放
                    markListPager.notifyDataSetChanged();
                    //seekTo
                    if (playerService != null) {
                        // Offsets are seconds-to-milliseconds converted for seekTo, e.g. offset 75
                        // seeks to 75000 ms.
                        playerService.seekTo(markItemEntity.getOffset() * 1000L);
                    }
                    hideMarkList();
                    if (livebackMediaCtr != null) {
                        livebackMediaCtr.show();
                    }
                }

                @Override
                public void onItemDelete(final MarkItemEntity itemEntity) {
                    //点击删除按钮-确认后删除标记（网络请求）
                    ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
                    if(mGetInfo!=null && mGetInfo.isBigliveHalfBodyLive()){
                        // 半身直播不使用暗色风格
                        confirmAlertDialog.initInfo("确认删除该标记点吗？");
                    }else {
                        // Sessions other than half-body live use the dark style unless mGetInfo
                        // reports a primary-school live.
                        confirmAlertDialog.initInfo("确定删除该标记点？");
                        if (mGetInfo == null || !mGetInfo.isBigLivePrimarySchool()) {
                            confirmAlertDialog.setDarkStyle();
                        }
                    }
                    confirmAlertDialog.showDialog();
                    confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            //确认删除
                            if (ListUtil.isNotEmpty(markItemEntityList)) {
                                // Removes the item locally and refreshes the pager before the
                                // request is sent. deleteMarkPoint receives the old index i so a
                                // failed request can restore the item at that spot; an index of -1
                                // sends nothing.
                                int i = markItemEntityList.indexOf(itemEntity);
                                if (i > -1) {
                                    markItemEntityList.remove(i);
                                    markListPager.updateResultList(markItemEntityList);
                                    deleteMarkPoint(i, itemEntity);
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    if (contextLiveAndBackDebug != null) {
                        // The logged position is 1-based and taken while the dialog opens, before
                        // any removal, e.g. the third item logs "3".
                        LiveRoomLog.deleteMarker(contextLiveAndBackDebug, String.valueOf(itemEntity.getVideoTime()),
                                itemEntity.getFormatTimeOffset(), String.valueOf(markItemEntityList.indexOf(itemEntity) + 1));
                    }
                }
            });
        }
        // Shown on every call, then slides in; hiding happens only through the slide-out listener.
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.startAnimation(mAnimSlideIn);
        //更新列表，有数据直接设置数据，无数据去获取数据
        if (ListUtil.isEmpty(markItemEntityList) || markItemEntityList.size() <= 0) {
            // Fetches when the cache is null or empty, which also covers a list emptied by
            // deletions; otherwise the cached list is pushed to the pager.
            getMarkListData();
        } else {
            if (markListPager != null) {
                markListPager.updateResult(markItemEntityList);
            }
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.viewMarkerList(contextLiveAndBackDebug);
        }
    }

    /**
     * Sends the delete for an item already removed locally. On success only the teacher list is
     * rebuilt from the shortened list. On error or failure a toast is shown and the item is
     * reinserted at i, or appended when the list now has i or fewer items, e.g. i = 4 with 3
     * remaining items goes to the end.
     */
    private void deleteMarkPoint(final int i, final MarkItemEntity itemEntity) {
        MarkRequestEntity markRequestEntity = new MarkRequestEntity();
        markRequestEntity.bizId = mGetInfo.getBizId();
        try {
            markRequestEntity.planId = Integer.parseInt(mGetInfo.getId());
            markRequestEntity.id = Long.parseLong(itemEntity.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String delUrl = mGetInfo.getProperties(57, "delUrl");
        mHttpAction.sendJsonPost(delUrl, markRequestEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                setTeacherMarkData();
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                BigLiveToast.showToast("删除失败，请重试");
                if (null != markItemEntityList) {
                    if (i > markItemEntityList.size() - 1) {
                        markItemEntityList.add(itemEntity);
                    } else {
                        markItemEntityList.add(i, itemEntity);
                    }
                    if (null != markListPager) {
                        markListPager.updateResultList(markItemEntityList);
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                BigLiveToast.showToast("删除失败，请重试");
                if (null != markItemEntityList) {
                    if (i > markItemEntityList.size() - 1) {
                        markItemEntityList.add(itemEntity);
                    } else {
                        markItemEntityList.add(i, itemEntity);
                    }
                    if (null != markListPager) {
                        markListPager.updateResultList(markItemEntityList);
                    }
                }
            }
        });
    }

    /**
     * Works like initData but also drives the pager: loading state first, then the parsed result,
     * or updateResult(null) on error or failure. It is also the retry action. markListPager must
     * already exist, since showLoading is called on it unchecked.
     */
    private void getMarkListData() {
        if (markHttpManager == null) {
            markHttpManager = new MarkHttpManager(mHttpAction);
        }
        MarkRequestEntity markRequestEntity = new MarkRequestEntity();
        markRequestEntity.bizId = mGetInfo.getBizId();
        try {
            markRequestEntity.planId = Integer.parseInt(mGetInfo.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        markListPager.showLoading();
        String getUrl = mGetInfo.getProperties(57, "getUrl");
        markHttpManager.getMarkList(getUrl, markRequestEntity, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (markParse == null) {
                    markParse = new MarkParse();
                }
                List<MarkItemEntity> resultList = markParse.parseMarkList(responseEntity);
                if (markListPager != null) {
                    markListPager.updateResult(resultList);
                }
                // The cache is replaced even by an empty result, and teacher marks are rebuilt
                // from it.
                markItemEntityList = resultList;
                setTeacherMarkData();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (markListPager != null) {
                    markListPager.updateResult(null);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (markListPager != null) {
                    markListPager.updateResult(null);
                }
            }
        });
    }

    /**
     * Starts the slide-out only while the panel is visible; it stays VISIBLE until the animation's
     * end listener sets it GONE.
     */
    public void hideMarkList() {
        if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {
            if (mAnimSlideOut != null) {
                relativeLayout.startAnimation(mAnimSlideOut);
                if (contextLiveAndBackDebug != null) {
                    LiveRoomLog.closeMarkerList(contextLiveAndBackDebug);
                }
            }
        }
    }

    /**
     * Rebuilds teacherMarkList in list order. When markItemEntityList is null, the previous
     * teacher list is kept as it was.
     */
    private void setTeacherMarkData() {
        if (markItemEntityList != null) {
            teacherMarkList.clear();
            for (int i = 0; i < markItemEntityList.size(); i++) {
                if (markItemEntityList.get(i).getTeacherMark()) {
                    teacherMarkList.add(markItemEntityList.get(i));
                }
            }
        }
    }

    /**
     * Time of the last accepted click in milliseconds; 0 lets the first click through.
     */
    private long ckicTime = 0;

    // 1.2 秒内的重复点击视为快速点击
    private boolean isFastClick() {
        // The window runs from the last accepted click, because rejected clicks don't update
        // ckicTime. Clicks at 0, 1000 and 1300 ms let through the first and third.
        if (System.currentTimeMillis() - ckicTime < 1200) {
            return true;
        }
        ckicTime = System.currentTimeMillis();
        return false;
    }
    /**
     * Set by getMartItem when no earlier mark exists but going back should land at position 0;
     * skipMark reads and clears it.
     */
    private boolean seekToZero = false;
    /**
     * Steps to the next (right) or previous teacher mark from currCurPos. It returns the new
     * position in offset units, 0 after a jump to the start, or currCurPos unchanged for a fast
     * click or when no mark applies. Each jump hides the panel and shows the media controller.
     */
    public long skipMark(boolean right, long currCurPos) {
        //连续快速点击，过滤掉
        if (isFastClick()) {
            return currCurPos;
        }
        MarkItemEntity markItemEntity = getMartItem(right, currCurPos);
        if (markItemEntity != null) {
            if (playerService != null) {
                playerService.seekTo(markItemEntity.getOffset() * 1000L);
            }
            currCurPos = markItemEntity.getOffset();
            hideMarkList();
            //显示控制栏
            if (livebackMediaCtr != null) {
                livebackMediaCtr.show();
            }
        } else {
            // No target mark: either getMartItem asked for a jump to 0, or a toast reports the end
            // or start was reached. When the teacher list is empty, the toast says there are no
            // usable marks instead.
            if(seekToZero){
                seekToZero = false;
                if (playerService != null) {
                    playerService.seekTo(0);
                }
                hideMarkList();
                //显示控制栏
                if (livebackMediaCtr != null) {
                    livebackMediaCtr.show();
                }
                return 0;
            }
            XESToastUtils.showToast(teacherMarkList != null && teacherMarkList.size() > 0 ? right ? "已经到最后一页了~" : "已经到第一页了~" : "暂无可用的标记点");
        }
        return currCurPos;
    }

    /**
     * Example with offsets 10, 20, 30: right from 15 gives 20; left from 25 gives 10, skipping the
     * mark the position sits after. Left from 15 finds nothing two back and sets seekToZero. Left
     * from 5, and right from 35, both return null with no flag. Null entries are skipped.
     */
    private MarkItemEntity getMartItem(boolean right, long currCurPos) {
        // Reset on every call so a flag from an earlier search never carries into this one.
        seekToZero = false;
        List<MarkItemEntity> itemEntityList = teacherMarkList;
        if ( itemEntityList != null) {
            for (int i = 0; i < itemEntityList.size(); i++) {
                if (teacherMarkList.get(i) == null) {
                    continue;
                }
                MarkItemEntity markItemEntity = null;
                // Position lies before mark i: right picks mark i, left picks mark i-2, the one
                // before the mark the position has passed.
                if (currCurPos < teacherMarkList.get(i).getOffset()) {
                    if (right) {
                        markItemEntity = teacherMarkList.get(i);
                    } else if (i >= 2) {
                        markItemEntity = teacherMarkList.get(i - 2);
                    }
                    // 上一个点不存在时返回进度0的位置
                    if(i==1){
                        // Also set when going right, but skipMark reads the flag only when no mark
                        // is returned.
                        seekToZero = true;
                    }
                    return markItemEntity;
                } else if (currCurPos == teacherMarkList.get(i).getOffset()) {
                    if (right) {
                        if (i < teacherMarkList.size() - 1) {
                            markItemEntity = teacherMarkList.get(i + 1);
                        }
                    } else if (i >= 1) {
                        markItemEntity = teacherMarkList.get(i - 1);
                    }
                    if(i==0){
                        seekToZero = true;
                    }
                    return markItemEntity;
                } else if (i == teacherMarkList.size() - 1 && !right && currCurPos >= teacherMarkList.get(i).getOffset()) {
                    if (i >= 1) {
                        markItemEntity = teacherMarkList.get(i - 1);
                    }
                    if(i==0){
                        seekToZero = true;
                    }
                    return markItemEntity;
                }
            }
        }
        return null;
    }
}
