/*
 * Fetches data for the Q&A screens: the personal and class question lists, the user's answering
 * permission, and the grade and subject options. List requests move a DataLoadEntity through
 * loading and success events. They report results or failures on the default EventBus, tagged 1
 * for the personal list and 2 for the class list. Permission and subject requests answer through
 * an AbstractBusinessDataCallBack instead. Every request goes through AnswerHttpManager and, on
 * success, AnswerHttpResponseParser, both built in the constructor, so they exist before any
 * request method runs.
 */
package com.evrirex.parentsmeeting.modules.answer.business;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerGradeSubjectEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerQuestionInfo;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpManager;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提问Bll类
 */

public class AnswerQuestionBll extends BaseBll {
    /**
     * 是否请求过答疑权限接口
     */
    private boolean isRequestHaveQuestion;

    /**
     * 答疑提示文案
     */
    private String msgTipInfo;
    private AnswerHttpManager mAnswerHttpManager;

    public AnswerQuestionBll(Context context) {
        super(context);
        mAnswerHttpManager = new AnswerHttpManager(context);
        mAnswerHttpResponseParser = new AnswerHttpResponseParser();
    }

    /**
     * Assigned in the constructor even though it is declared below it; the success callbacks rely
     * on it being non-null.
     */
    private AnswerHttpResponseParser mAnswerHttpResponseParser;

    /**
     * 获取我的提问列表
     */
    public void getMyQuestionList(final boolean showLoading,
                                  final DataLoadEntity mDataLoadEntityMain,
                                  final int pageIndex,
                                  final int pageSize,
                                  final int subject,
                                  @Nullable final String beginTime) {
        // Loading is shown only on request, but the success path calls webDataSuccess on the same
        // entity either way.
        if(showLoading){
            postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        }
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();

        mAnswerHttpManager.getMyQuestionList(pageIndex, pageSize, subject,
                new HttpCallBack(mDataLoadEntityMain) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        AnswerTotalRecordEntity answerTotalRecordEntity = mAnswerHttpResponseParser
                                .myQuestionListParser(responseEntity);
                        myQuestionListRequestSuccess(answerTotalRecordEntity, mDataLoadEntityMain);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                        // A transport failure shows a fixed retry message, and the event's last
                        // argument true marks it as a failure. A server-reported error instead
                        // passes the server's message with false.
                        EventBus.getDefault().post(new AnswerEvent
                                .OnGetAnswerRecordFailureDataEvent(1,"出了点意外，请稍后重试",true));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                        EventBus.getDefault().post(new AnswerEvent
                                .OnGetAnswerRecordFailureDataEvent(1,responseEntity.getErrorMsg(),false));
                    }
                });
    }

    /**
     * 获取我的提问列表成功
     *
     * @param dataLoadEntity
     */
    public void myQuestionListRequestSuccess(AnswerTotalRecordEntity answerTotalRecord, DataLoadEntity dataLoadEntity) {

        // A nonzero ask status means the response carries permission details, so they are
        // published before the list; with status 0 only the list event goes out. For example,
        // status 2 posts OnExtraDataReceivedEvent, then the load success, then the list event
        // tagged 1.
        if (answerTotalRecord.getAskStatus() != 0) {
            analysisExtraDataNInform(answerTotalRecord);
        }
        postDataLoadEvent(dataLoadEntity.webDataSuccess());


        AnswerEvent.OnGetAnswerQuestionDataEvent onGetAnswerQuestionDataEvent= new AnswerEvent.OnGetAnswerQuestionDataEvent(answerTotalRecord,1);
        EventBus.getDefault().post(onGetAnswerQuestionDataEvent);
    }

    /**
     * Same flow as getMyQuestionList but for the class list: events carry tag 2, and the parsed
     * record's ask status is never examined.
     */
    public void getClassQuestionList(final boolean showLoading, final DataLoadEntity dataLoadEntity, final int pageIndex, final int pageSize,final int subject) {
        if(showLoading){
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        //http调用
        mAnswerHttpManager.getClassQuestionList(pageIndex, pageSize,subject, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                AnswerTotalRecordEntity answerTotalRecordEntity = mAnswerHttpResponseParser
                        .classQuestionListParser(responseEntity);
                // Success is posted through the callback's mDataLoadEntity field rather than the
                // dataLoadEntity parameter.
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                EventBus.getDefault().post(new AnswerEvent.OnGetAnswerQuestionDataEvent(answerTotalRecordEntity,2));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XESToastUtils.showToast(mContext, "出了点意外，请稍后重试");
                EventBus.getDefault().post(new AnswerEvent
                        .OnGetAnswerRecordFailureDataEvent(2,"出了点意外，请稍后重试",true));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                EventBus.getDefault().post(new AnswerEvent
                        .OnGetAnswerRecordFailureDataEvent(2,responseEntity.getErrorMsg(),false));
            }

        });
    }


    /**
     * 扩展字段 通知界面更新
     *
     * @param answerTotalRecord
     */
    private void analysisExtraDataNInform(AnswerTotalRecordEntity answerTotalRecord) {
        // Publishes the whole record so listeners read the permission fields themselves, then logs
        // the status, remaining count and start/end times as one string.
        AnswerEvent.OnExtraDataReceivedEvent extraDataReceiveEvent = new AnswerEvent.OnExtraDataReceivedEvent(answerTotalRecord);
        EventBus.getDefault().post(extraDataReceiveEvent);
        UmsAgentUtil.answerPathLog(mContext, "答疑列表页权限请求结果,答疑状态" + answerTotalRecord.getAskStatus() + ",答疑次数" + answerTotalRecord.getRemainTimes() + ",答疑时间" + answerTotalRecord.getStartTime() + "  " + answerTotalRecord.getEndTime());
    }

    /**
     * 是否有权限
     *
     */
    public void isHaveAnswerService(AbstractBusinessDataCallBack callBack) {
        // The stored flag is a string, and Integer.parseInt throws NumberFormatException if it is
        // null or not numeric, so such a value never reaches the callback. Only 1 grants the
        // service; for example "0" or "2" calls onDataFail with code 0 and an empty message.
        int isServer = Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getIsAnsweringQuestion());
        if (isServer == 1) {
            callBack.onDataSucess();
        } else {
            callBack.onDataFail(0,"");
        }
    }

    /**
     * 获取答疑权限信息
     */
    public void getQuestionInfo(final DataLoadEntity mDataLoadEntityMain, final AbstractBusinessDataCallBack callBack) {
        // Set before the request is sent, so it stays true even if the request fails; callers can
        // clear it with setRequestHaveQuestion.
        isRequestHaveQuestion = true;
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        MyUserInfoEntity serviceList = UserBll.getInstance().getMyUserInfoEntity();
        final String enstuId = serviceList.getEnstuId();
        // Same parse as isHaveAnswerService; the numeric flag is sent along with the student id.
        int isAnsweringQuestion = Integer.parseInt(serviceList.getIsAnsweringQuestion());
        mAnswerHttpManager.getQuestionInfo(enstuId, isAnsweringQuestion,new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Load success is posted before parsing, and the raw JSON is logged after the
                // callback runs.
                postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                AnswerQuestionInfo answerQuestionInfo = mAnswerHttpResponseParser.questionInfoParser(responseEntity);
                callBack.onDataSucess(answerQuestionInfo);
                UmsAgentUtil.answerPathLog(mContext, "答疑权限请求成功," + responseEntity.getJsonObject().toString());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Both failure paths report code 0 with the transport or server message and log it
                // under the same prefix.
                callBack.onDataFail(0,msg);
                UmsAgentUtil.answerPathLog(mContext, "答疑权限请求失败," + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(0,responseEntity.getErrorMsg());
                UmsAgentUtil.answerPathLog(mContext, "答疑权限请求失败," + responseEntity.getErrorMsg());

            }

        });
    }


    /**
     * Tells whether getQuestionInfo has been called since the flag was last cleared.
     */
    public boolean isRequestHaveQuestion() {
        return isRequestHaveQuestion;
    }

    public void setRequestHaveQuestion(boolean requestHaveQuestion) {
        isRequestHaveQuestion = requestHaveQuestion;
    }


    public void setAnswerMsgTip(String msgTipInfo) {
        this.msgTipInfo = msgTipInfo;
    }

    /**
     * Always answers through onDataSucess, never onDataFail. A parse error yields null, while a
     * transport failure or server error yields an empty list, so callers can tell the two apart.
     */
    public void getGradeSubject(final AbstractBusinessDataCallBack callBack) {
        mAnswerHttpManager.requestGradeSubject(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                List<AnswerGradeSubjectEntity> entities;
                try {
                    // The response JSON is read by fastjson as an array of
                    // AnswerGradeSubjectEntity.
                    entities = JSON.parseArray(
                            responseEntity.getJsonObject().toString(),
                            AnswerGradeSubjectEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    entities = null;
                }
                callBack.onDataSucess(entities);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The base handler runs first, then the empty list is passed on.
                super.onPmFailure(error, msg);
                callBack.onDataSucess(new ArrayList<AnswerGradeSubjectEntity>());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataSucess(new ArrayList<AnswerGradeSubjectEntity>());
            }
        });
    }
}
