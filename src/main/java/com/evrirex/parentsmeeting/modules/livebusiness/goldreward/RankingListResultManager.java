/*
 * Shows and removes the ranking-list result view in response to events on the "rank_list" and
 * "class_pk" bus keys. The constructor registers both observers; a show event parses the result
 * JSON and builds at most one view, which is configured, given an HTTP bridge, loaded and added to
 * a screen region chosen by the quality flags. Hide removes the view, and class_pk events either
 * make it visible again or forward data to its courseware page. onDestroy must be called to
 * unregister the observers, but it does not remove a view that is still shown.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.paper.RankingListResultView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.group3v3game.transfer.HttpDataTransfer;

import org.json.JSONObject;

public class RankingListResultManager {

    private BaseLivePluginDriver mBaseLivePluginDriver;
    private ILiveRoomProvider mILiveRoomProvider;
    /**
     * Non-null exactly while a view is added; it blocks a second view and is cleared by
     * removeRankingListView.
     */
    RankingListResultView rankingListResultView;

    private Observer<PluginEventData> mRLObserver;
    private Observer<PluginEventData> mPkObserver;

    private Context mContext;

    private boolean isQuality;
    private boolean isNewQuality;

    /**
     * Registering here means events can arrive as soon as construction finishes.
     */
    public RankingListResultManager(ILiveRoomProvider iLiveRoomProvider, BaseLivePluginDriver baseLivePluginDriver, boolean isQuality, boolean isNewQuality) {
        // A WeakReference returns null once its referent is collected, so mContext can be null if
        // the room context is already gone.
        this.mContext = iLiveRoomProvider.getWeakRefContext().get();
        this.mILiveRoomProvider = iLiveRoomProvider;
        this.mBaseLivePluginDriver = baseLivePluginDriver;
        this.isQuality = isQuality;
        this.isNewQuality = isNewQuality;
        registerRLEvent();
        registerPkEvent();
    }

    public void addRankingListView(String interactId, JSONObject resultJson, int answerTimeDuration,
                                    boolean isHideButton, String interactionType) {
        // A second show event while a view exists is ignored, keeping the first view and its data.
        if (rankingListResultView != null) {
            return;
        }
        rankingListResultView = new RankingListResultView(mContext, mILiveRoomProvider, mILiveRoomProvider.getDLLogger(), interactId, 59, isHideButton, interactionType,
                new RankingListResultView.Callback() {
                    @Override
                    public void closeWebPage() {
                        // Inside the anonymous Callback, getClass() is the callback's own class,
                        // so that class is sent as the event source.
                        RankingListResultEventBridge.rankListCloseWebPage(getClass());
                        // Posts the close event before tearing down the view, so listeners hear of
                        // it while the view still exists.
                        removeRankingListView();
                    }

                    @Override
                    public void showAnswer(int pageId) {
                        if (rankingListResultView != null) {
                            // INVISIBLE keeps the view and its layout; a "class_pk_bar_click"
                            // event makes it visible again.
                            rankingListResultView.setVisibility(View.INVISIBLE);
                        }
                        RankingListResultEventBridge.rankListShowAnswer(getClass(), pageId);
                    }
                });
        rankingListResultView.setResultJson(resultJson);
        rankingListResultView.setAnswerTimeDuration(answerTimeDuration);
        // The HTTP bridge is bound to the room's HTTP manager and the view's web component before
        // the URL is loaded, so it is in place when the page starts.
        HttpDataTransfer httpDataTransfer = new HttpDataTransfer();
        httpDataTransfer.bind(mILiveRoomProvider.getHttpManager(), rankingListResultView.getStaticWeb());
        rankingListResultView.setHttpDataTransfer(httpDataTransfer);
        rankingListResultView.loadRankingListUrl();

        // Quality rooms use the "course_ware_view_result_rank_list" key in the "ppt" region when
        // isNewQuality is set and in "live_video" otherwise; other rooms use
        // "course_ware_view_result" in "ppt".
        if (isQuality) {
            if (isNewQuality) {
                mILiveRoomProvider.addView(mBaseLivePluginDriver, rankingListResultView,
                        "course_ware_view_result_rank_list", new LiveViewRegion("ppt"));
            } else {
                mILiveRoomProvider.addView(mBaseLivePluginDriver, rankingListResultView,
                        "course_ware_view_result_rank_list", new LiveViewRegion("live_video"));
            }
        } else {
            mILiveRoomProvider.addView(mBaseLivePluginDriver, rankingListResultView,
                    "course_ware_view_result", new LiveViewRegion("ppt"));
        }
    }

    public void removeRankingListView() {
        if (rankingListResultView != null) {
            // The view is destroyed before it is removed, and the field is cleared so the next
            // show event builds a fresh one.
            rankingListResultView.destroy();
            mILiveRoomProvider.removeView(rankingListResultView);
            rankingListResultView = null;
        }
    }

    private void registerRLEvent() {
        if (mRLObserver == null) {
            mRLObserver = (data) -> {
                if (TextUtils.equals(RankingListResultEventBridge.RANK_LIST_SHOW, data.getOperation())) {
                    String interactId = data.getString(RankingListResultEventBridge.RANK_LIST_interactId);
                    String resultJson = data.getString(RankingListResultEventBridge.RANK_LIST_resultJson);
                    JSONObject resultObj = null;
                    try {
                        // If parsing fails, resultObj stays null and the view is still added with
                        // a null result.
                        resultObj = new JSONObject(resultJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addRankingListView(interactId, resultObj, data.getInt(RankingListResultEventBridge.RANK_LIST_answerTimeDuration),
                            data.getBoolean(RankingListResultEventBridge.RANK_LIST_isHideButton), data.getString(RankingListResultEventBridge.RANK_LIST_interactionType));
                } else if (TextUtils.equals(RankingListResultEventBridge.RANK_LIST_HIDE, data.getOperation())) {
                    removeRankingListView();
                } else if (TextUtils.equals(RankingListResultEventBridge.RANK_LIST_VISIBILITY, data.getOperation())) {
                    if (rankingListResultView != null) {
                        rankingListResultView.setVisibility(data.getInt(RankingListResultEventBridge.RANK_LIST_VISIBILITY));
                    }
                }
            };
        }
        // Runs on every call, even when the observer already existed.
        PluginEventBus.register(mBaseLivePluginDriver, RankingListResultEventBridge.DATA_BUS_KEY_RANK_LIST, mRLObserver);
    }

    private void registerPkEvent() {
        if (mPkObserver == null) {
            mPkObserver = (data) -> {
                // class_pk events arriving when no ranking view is shown are dropped.
                if (rankingListResultView == null) {
                    return;
                }
                if (TextUtils.equals("class_pk_bar_click", data.getOperation())) {
                    rankingListResultView.setVisibility(View.VISIBLE);
                } else {
                    // Every class_pk operation other than the bar click forwards its "data" string
                    // to the courseware page.
                    rankingListResultView.transmitToCourseWare(data.getString("data"));
                }
            };
        }
        PluginEventBus.register(mBaseLivePluginDriver, "class_pk", mPkObserver);
    }

    /**
     * Only detaches the observers; a view still on screen is left in place until
     * removeRankingListView is called.
     */
    public void unregisterEvent() {
        if (mRLObserver != null) {
            PluginEventBus.unregister(RankingListResultEventBridge.DATA_BUS_KEY_RANK_LIST, mRLObserver);
        }
        if (mPkObserver != null) {
            PluginEventBus.unregister("class_pk", mPkObserver);
        }
    }

    public void onDestroy() {
        unregisterEvent();
    }
}
