/*
 * Shows the answer-result page in a live class. It receives ArtsAnswerResultEvent from EventBus on
 * the main thread and either uses a ready group-class result or parses the event's JSON into an
 * AnswerResultEntity. It then adds an AnswerResultPager at view level 21 and removes that view
 * when the pager closes. Notices 1105, 1145 and 1104 clear the last accepted event so an equal
 * result can be shown again, and two of them post AnswerResultCplShowEvent. Both constructors
 * register with EventBus and onDestroy unregisters.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.answerresult;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.AnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.GroupClassAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.event.AnswerResultCplShowEvent;
import com.evrirex.parentsmeeting.modules.livevideo.event.ArtsAnswerResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.NewCourseLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作答结果
 */
public class AnswerResultBll extends LiveBaseBll implements NoticeAction {
    /**
     * 根布局
     **/
    private RelativeLayout mRlResult;
    /**
     * Set by closeAnswerResult, and reset to false by notice 1104 or by notice 1145 with status
     * "on".
     */
    private boolean forceSumbmit;
    /**
     * The last event accepted by onArtsAnswerResult, used to drop a repeat delivery of an equal
     * event; all three handled notices reset it to null.
     */
    private ArtsAnswerResultEvent mArtsAnswerResultEvent;

    /**
     * Rebuilt for each accepted non-group event with stat 1, then handed to a new pager.
     */
    private AnswerResultEntity mAnswerReulst;

    /**
     * Holds only the most recently created pager, and onDestroy destroys just this one.
     */
    private AnswerResultPager answerResultPager;


    public AnswerResultBll(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
        // Registration here pairs with the unregister in onDestroy; until onDestroy runs, the bus
        // keeps delivering events to this instance.
        EventBus.getDefault().register(this);
    }

    public AnswerResultBll(Activity context, String liveId, int bllType) {
        super(context, liveId, bllType);
        EventBus.getDefault().register(this);
    }

    private boolean close = false;

    @Override
    public void onLiveInited(LiveGetInfo data) {
        super.onLiveInited(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArtsAnswerResult(ArtsAnswerResultEvent artsAnswerResultEvent) {
        logger.d("[zhangyuansun] onArtsAnswerResult() : reulst = " + artsAnswerResultEvent.getDataStr());
        //小组课作答结果直接展示
        if (artsAnswerResultEvent.getGroupClassAnswerResultEntity() != null) {
            GroupClassAnswerResultEntity groupClassAnswerResultEntity = artsAnswerResultEvent.getGroupClassAnswerResultEntity();
            answerResultPager = new AnswerResultPager(mContext, groupClassAnswerResultEntity);
            addView(new LiveVideoLevel(21), answerResultPager.getRootView(),
                    new android.view.ViewGroup
                            .LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup
                            .LayoutParams
                            .FILL_PARENT));
            answerResultPager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
                @Override
                public void onClose(LiveBasePager basePager) {
                    removeView(basePager.getRootView());
                }
            });
            return;
        }

        // An event equal to the last accepted one is ignored until a notice clears
        // mArtsAnswerResultEvent.
        if (!artsAnswerResultEvent.equals(mArtsAnswerResultEvent)) {
            mArtsAnswerResultEvent = artsAnswerResultEvent;
        } else {
            return;
        }
        //解析作答结果数据
        try {
            // The constructor and the get* calls throw JSONException on bad input, which the catch
            // below turns into a toast. The opt* calls instead fall back to defaults.
            JSONObject json = new JSONObject(artsAnswerResultEvent.getDataStr());

            int status = json.optInt("stat");
            JSONObject data = json.optJSONObject("data");
            // Only stat 1 with a data object builds a result. Any other stat, or a missing data
            // object, shows the server's msg as a toast when it is non-empty and returns without a
            // pager.
            if (status == 1 && data != null) {

                // The entity is created before the total check. Data without total therefore still
                // yields a pager whose entity holds only result type 2 and the interaction type.
                mAnswerReulst = new AnswerResultEntity();
                mAnswerReulst.setResultType(2);
                mAnswerReulst.setInteractType(artsAnswerResultEvent.getInteractType());
                if (data.has("total")) {
                    JSONObject result = data.getJSONObject("total");
                    mAnswerReulst.setLiveId(result.optString("liveId"));
                    mAnswerReulst.setStuId(result.optString("stuId"));
                    mAnswerReulst.setVirtualId(result.optString("virtualId"));
                    mAnswerReulst.setTestCount(result.optInt("testCount"));
                    mAnswerReulst.setIsRight(result.optInt("isRight"));
                    mAnswerReulst.setGold(result.optInt("gold"));
                    mAnswerReulst.setEnergy(result.optInt("energy"));
                    mAnswerReulst.setRightRate(result.optDouble("rightRate"));
                    mAnswerReulst.setCreateTime(result.optLong("createTime"));

                    JSONArray idJsonDatas = result.optJSONArray("testIds");
                    // The id list is set only when testIds has at least one element; otherwise the
                    // entity keeps its own default.
                    if (idJsonDatas != null && idJsonDatas.length() > 0) {
                        List<String> idList = new ArrayList<>();
                        for (int i = 0; i < idJsonDatas.length(); i++) {
                            idList.add(idJsonDatas.getString(i));
                        }
                        mAnswerReulst.setIdArray(idList);
                    }

                    int type = result.optInt("type");



                    mAnswerReulst.setType(type);

                    // Per-question answers are read only when total is present, because this block
                    // sits inside that branch.
                    if (data.has("split")) {

                        JSONArray rightJsonDatas = data.getJSONArray("split");

                        List<AnswerResultEntity.Answer> answerList = new ArrayList<>();
                        for (int i = 0; i < rightJsonDatas.length(); i++) {
                            List<String> choiceList = new ArrayList<String>();
                            List<String> blankList = new ArrayList<String>();
                            List<String> rightAnswerList = new ArrayList<>();
                            JSONObject jsonObject = rightJsonDatas.getJSONObject(i);
                            AnswerResultEntity.Answer answer = new AnswerResultEntity.Answer();
                            answer.setLiveId(jsonObject.optString("liveId"));
                            answer.setStuId(jsonObject.optString("stuId"));
                            answer.setTestId(jsonObject.optString("testId"));
                            answer.setTestSrc(jsonObject.optString("testSrc"));
                            answer.setTestType(jsonObject.optInt("testType"));
                            answer.setIsRight(jsonObject.optInt("isRight"));
                            answer.setRightRate(jsonObject.optDouble("rightRate"));
                            answer.setCreateTime(jsonObject.optLong("createTime"));

                            JSONArray firstJsonDatas = jsonObject.optJSONArray("choice");
                            // The null check is part of the loop condition, so a missing choice or
                            // blank array gives an empty list rather than null. The rightAnswer
                            // loop below does the same with an if.
                            for (int k = 0; firstJsonDatas != null && k < firstJsonDatas.length(); k++) {
                                choiceList.add(firstJsonDatas.getString(k));
                            }
                            answer.setChoiceList(choiceList);
                            JSONArray secondJsonDatas = jsonObject.optJSONArray("blank");
                            for (int k = 0; secondJsonDatas != null && k < secondJsonDatas.length(); k++) {
                                blankList.add(secondJsonDatas.getString(k));
                            }
                            answer.setBlankList(blankList);

                            JSONArray rightAnswerJsonDatas = jsonObject.optJSONArray("rightAnswer");
                            if (rightAnswerJsonDatas != null) {
                                for (int k = 0; k < rightAnswerJsonDatas.length(); k++) {
                                    rightAnswerList.add(rightAnswerJsonDatas.getString(k));
                                }
                            }
                            answer.setRightAnswers(rightAnswerList);

                            answerList.add(answer);
                        }
                        mAnswerReulst.setAnswerList(answerList);
                    }
                    // Failures in this logging step are caught and reported, so they cannot stop
                    // the result page from being shown.
                    try {
                        VideoQuestionLiveEntity detail = artsAnswerResultEvent.getDetailInfo();
                        if (detail != null) {
                            int testSec = NewCourseLog.getNewCourseTestIdSec(detail, 1);
                            NewCourseLog.sno8(contextLiveAndBackDebug, testSec, artsAnswerResultEvent.isIspreload(), 0L,
                                    detail.isTUtor());
                        }
                    } catch (Exception e) {
                        LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                    }

                }
            } else {
                String msg = json.optString("msg");
                if (!TextUtils.isEmpty(msg)) {
                    XESToastUtils.showToast(mContext, msg);
                }
                return;
            }
        } catch (JSONException e) {
            // A malformed payload toasts a parse-failure message. No pager is created.
            e.printStackTrace();
            XESToastUtils.showToast(mContext, "答题结果数据解析失败");
            return;
        }


        answerResultPager = new AnswerResultPager(mContext, mAnswerReulst);
        addView(new LiveVideoLevel(21), answerResultPager.getRootView(), new android.view
                .ViewGroup
                .LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams
                .FILL_PARENT));
        answerResultPager.setOnPagerClose(new LiveBasePager.OnPagerClose() {
            @Override
            public void onClose(LiveBasePager basePager) {
                removeView(basePager.getRootView());
            }
        });
    }


    @Override
    public void onDestroy() {
        logger.d("onDestroy()");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the last created pager is destroyed; earlier ones were replaced in
        // answerResultPager.
        if (null != answerResultPager) {
            answerResultPager.onDestroy();
        }

    }

    /**
     * Each handled notice first clears mArtsAnswerResultEvent, so the next result event is
     * accepted even if it equals the previous one.
     */
    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        switch (type) {
            case 1105:
                mArtsAnswerResultEvent = null;
                // The view removal is queued through post and rechecks close and mRlResult when it
                // runs. The AnswerResultCplShowEvent below is posted at once.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!close) {
                            if (mRlResult != null) {
                                removeView(mRlResult);
                            }
                        }
                    }
                });
                EventBus.getDefault().post(new AnswerResultCplShowEvent("ARTS_STOP_QUESTION"));
                break;
            case 1145:
                // A missing status defaults to "off", so such a notice takes the removal branch. A
                // value other than "on" or "off" only clears the last event.
                String status = data.optString("status", "off");
                mArtsAnswerResultEvent = null;
                if ("off".equals(status)) {// 关-切换
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!close) {
                                if (mRlResult != null) {
                                    removeView(mRlResult);
                                }
                            }
                        }
                    });
                    EventBus.getDefault().post(new AnswerResultCplShowEvent("ARTS_H5_COURSEWARE"));
                } else if ("on".equals(status)) {// 开-切换
                    forceSumbmit = false;
                }
                break;
            case 1104:
                mArtsAnswerResultEvent = null;
                forceSumbmit = false;
                break;
            default:
                break;
        }

    }

    @Override
    public int[] getNoticeFilter() {
        // Lists the three notice types that onNotice switches on; a type added to the switch must
        // also be listed here.
        return new int[]{1105, 1145, 1104};
    }

    public void setLiveViewAction(LiveViewAction liveViewAction) {
        this.liveViewAction = liveViewAction;
    }

    /**
     * Posts the close request to EventBus subscribers and records the flag, which stays set until
     * notice 1104 or a 1145 "on" notice resets it.
     */
    public void closeAnswerResult(boolean forceSumbmit) {
        EventBus.getDefault().post(new AnswerResultCplShowEvent("closeAnswerResult2"));
        this.forceSumbmit = forceSumbmit;
    }
}
