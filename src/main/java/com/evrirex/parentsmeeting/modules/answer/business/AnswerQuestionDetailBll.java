/*
 * Runs the chat screen for one open answer question. It keeps the question's ID, its record and an
 * in-memory message list, and reaches the views only by posting EventBus events. A screen first
 * calls one of the initHeadInfo overloads. With an existing record, that loads the first page of
 * cached messages and asks AnswerMessageManager for new ones. With a local image path,
 * uploadAnswerImage later sends the image to cloud storage and then registers it with the server.
 * Outgoing text, tag and voice messages, resends and recalls go through AnswerMessageManager.
 * Subscriber methods merge incoming messages, recalls, single-message updates and status notices
 * into the list, but only for the open question. changeAnswerQuestion maps each status code to the
 * banners, controls and delayed system messages that are shown.
 */
package com.evrirex.parentsmeeting.modules.answer.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.business.chatmanager.AnswerMessageManager;
import com.evrirex.parentsmeeting.modules.answer.data.AnswerCacheData;
import com.evrirex.parentsmeeting.modules.answer.database.AnswerMessageDao;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerNoticeEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpManager;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Holds state for one question at a time: calling initHeadInfo or finishing an upload replaces
 * mCurrentOpenQuestionID and mAnswerRecordEntity, and every event handler below drops anything
 * whose question ID differs from that value.
 */
public class AnswerQuestionDetailBll extends BaseBll {
    //当前打开的问题ID
    private String mCurrentOpenQuestionID = "";
    //当前问题的所有的聊天记录
    private List<AnswerMessageEntity> mLstAnswerMessage = new ArrayList<>();
    /**
     * Record of the open question; changeAnswerQuestion and the status handlers read and change
     * its status, mark flag and reject reason, so it must be set by initHeadInfo or an upload
     * before they run.
     */
    private AnswerRecordEntity mAnswerRecordEntity;
    /**
     * Guards loadHistroyMessage so only one older-page load runs at a time; every path that sets
     * it true clears it again on empty, failed or completed loads.
     */
    private boolean mIsLoadHistroy;
    //带上传的图片本地地址
    private String mWaitLocalImgPath;
    //是否提交过评价
    private boolean mIsSurveryCommit;

    /**
     * Returned as is by getAnswerQuestionType, one entry per evaluation question.
     */
    private int[] answerQuestionType = {1, 2, 3};
    /**
     * Labels of the first evaluation question; getQuestionOne turns them back into codes 1 and 2
     * by their position here.
     */
    private String[] oneQuestionStr = {"已解决", "未解决"};
    /**
     * Labels of the second evaluation question, mapped to codes 1 to 3 by getQuestionTwo.
     */
    private String[] twoQuestionStr = {"非常满意", "满意", "不满意"};
    /**
     * Labels of the third evaluation question, mapped to codes 1 to 4 by getQuestionThree.
     */
    private String[] threeQuestionStr = {"答疑质量", "答疑速度", "答疑态度", "很好,不用提高"};


    /**
     * Callback told of each status code passed to changeAnswerQuestion, before any event for that
     * status is posted.
     */
    public interface OnStatusChangeListener {
        void onStatusChange(int status);
    }

    private OnStatusChangeListener statusChangeListener;
    //是不是需要默认跳到最后一条位置
    public boolean mIsScrollNewPostion = false;
    /**
     * Built from the shared DBManager handle in both constructors; used for cached message pages,
     * loading-to-failed fixes, recall updates and voice-download saves.
     */
    private AnswerMessageDao mAnswerMessageDao;
    AnswerHttpManager mAnswerHttpManager;
    AnswerHttpResponseParser mAnswerHttpResponseParser;
    /**
     * Page size passed to every cached-page query and to the server history request.
     */
    public static final int ANSWER_PAGE_COUNT = 100;

    public static float IMG_ROUND = 20;

    public AnswerQuestionDetailBll(Context context) {
        super(context);
        mAnswerHttpManager = new AnswerHttpManager(context);
        mAnswerHttpResponseParser = new AnswerHttpResponseParser();
        mAnswerMessageDao = new AnswerMessageDao(DBManager.getInstance().getDbUtils());
    }


    /**
     * Keeps the caller's list object rather than a copy, so every change made here is seen by the
     * caller. It also registers with EventBus, so unRegisterEventBus must be called when the owner
     * goes away, or the bus keeps this instance alive.
     */
    public AnswerQuestionDetailBll(Context context, List<AnswerMessageEntity> mLstAnswerMessage) {
        super(context);
        this.mLstAnswerMessage = mLstAnswerMessage;
        mAnswerHttpManager = new AnswerHttpManager(context);
        mAnswerHttpResponseParser = new AnswerHttpResponseParser();
        mAnswerMessageDao = new AnswerMessageDao(DBManager.getInstance().getDbUtils());
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reorders its arguments for the event, which takes the time before the image path.
     */
    private void initHeadInfo(String headUrl, String nickName, String imgPath, String time, String questionTitle) {
        EventBus.getDefault().post(new AnswerEvent.OnAnswerDetailUserInfoInitEvent(headUrl, nickName, time, imgPath, questionTitle));
    }


    //初始化头数据
    public void initHeadInfo(AnswerRecordEntity answerRecordEntity) {
        //保存当前问题
        mAnswerRecordEntity = answerRecordEntity;
        //设置当前的问题ID
        mCurrentOpenQuestionID = answerRecordEntity.getQuestionId();
        // Fills the header from the record's head image, creator, image, date and remark.
        initHeadInfo(answerRecordEntity.getAnswerHeadImage(), answerRecordEntity.getQuestionCreator(),
                answerRecordEntity.getAnswerImage(), answerRecordEntity.getAnswerDate(), answerRecordEntity.getRemark());


        // For answer type 1, the status decides the rest: changeAnswerQuestion returns false for
        // statuses 0 and 1. In those cases no cached history is loaded and only the upload or
        // rejection views are shown.
        if (answerRecordEntity.getAnswerType() == 1) {
            //加载本地数据库,请求聊天记录
            mAnswerMessageDao.changeAllLoadingMessageToFailed();
            // Before any list load, messages left in a loading state become failed, and recalls
            // for this question are applied to the cache.
            mAnswerMessageDao.updateRecallMessage(answerRecordEntity.getQuestionId());
            boolean isNeedLocalHistory = changeAnswerQuestion(answerRecordEntity.getAnswerStatus());
            if (isNeedLocalHistory) {
                getLstMessageByQuestionId(mAnswerRecordEntity.getQuestionId());
            }

        } else {
            // Any other answer type always loads history and hides both the follow-up control and
            // the reject banner; only status 5 adds the closing line.
            mAnswerMessageDao.changeAllLoadingMessageToFailed();
            mAnswerMessageDao.updateRecallMessage(answerRecordEntity.getQuestionId());
            getLstMessageByQuestionId(mAnswerRecordEntity.getQuestionId());
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageControlEvent(false));
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageDisperseEvent(false, ""));
            if (mAnswerRecordEntity.getAnswerStatus() == 5) {
                //显示问题结束
                sendAnswerCloseMessageEntity(mAnswerRecordEntity.getQuestionId());
            }
        }
    }

    //初始化一个待上传的问题(图片问题)
    public void initHeadInfo(String imgPath) {
        // Used for a picture question that is not yet uploaded: the header shows the current
        // user's own avatar and nickname, with no time or title.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String nickName = myUserInfoEntity.getNickName();
        initHeadInfo(myUserInfoEntity.getHeadImg(), nickName, imgPath, null, null);
        // Kept so the public uploadAnswerImage can send it later; that call does nothing until
        // this overload has run.
        mWaitLocalImgPath = imgPath;
    }


    /**
     * Call order matters: initHeadInfo(String) must come first, or the stored path is empty and no
     * upload starts.
     */
    public void uploadAnswerImage(String questionTitle) {
        //数据初始化完成之后再上传
        if (!TextUtils.isEmpty(mWaitLocalImgPath)) {
            uploadAnswerImage(mWaitLocalImgPath, questionTitle);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and passing null stops the
     * callbacks.
     */
    public void setStatusChangeListener(OnStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    //如果时直接上传一张图，还需要先上传到阿里云，再上传到服务器
    private void uploadAnswerImage(final String waitUploaPath, final String questionTitle) {

        // An empty path ends here with a toast, and no upload events are posted.
        if (TextUtils.isEmpty(waitUploaPath)) {
            XESToastUtils.showToast(mContext, "图片加载失败，请重新拍照");
            return;
        }

        final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        final String nickName = UserBll.getInstance().getMyUserInfoEntity().getNickName();
        final String headUrl = UserBll.getInstance().getMyUserInfoEntity().getHeadImg();
        // A null or empty title is sent as an empty remark.
        final String submitTitle = TextUtils.isEmpty(questionTitle) ? "" : questionTitle;

        // This JSON object is built only for the path log below; the server call takes its values
        // as separate arguments.
        JSONObject contentObj = new JSONObject();
        try {
            contentObj.put("remark", submitTitle);
            contentObj.put("subjectId", AnswerCacheData.currentSelectUploadSubjectId);
            contentObj.put("gradeId", AnswerCacheData.currentQuestionGradeId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //开始上传
        EventBus.getDefault().post(new AnswerEvent.OnStartUploadAnswerEvent());
        // Two-stage upload: the file goes to cloud storage first, and only on success is the
        // returned HTTP path sent to the server with the user, title, subject, grade and group.
        UmsAgentUtil.answerPathLog(mContext, "上传答疑图片,参数:" + contentObj.toString());
        mAnswerHttpManager.aliUpload(waitUploaPath, new XesStsUploadListener() {

            // Runs only after the cloud upload succeeds; a cloud error skips the server call and
            // goes straight to onError below.
            @Override
            public void onSuccess(XesCloudResult result) {
                //上传到阿里云的地址
                mAnswerHttpManager.uploadAnswerQuestion(enStuId, nickName, headUrl, result.getHttpPath(), submitTitle,AnswerCacheData.currentSelectUploadSubjectId, AnswerCacheData.currentSelectUploadGrade,AnswerCacheData.currentSelectUploadGroup,
                        new HttpCallBack(false) {
                            // The parsed record becomes the open question, and its ID is also
                            // stored in AnswerCacheData.currentQuestionId for other screens.
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                //上传成功
                                AnswerRecordEntity answerRecordEntity = mAnswerHttpResponseParser.answerUploadParser(responseEntity);
                                mAnswerRecordEntity = answerRecordEntity;
                                //设置当前的答疑问题ID
                                mCurrentOpenQuestionID = answerRecordEntity.getQuestionId();
                                AnswerCacheData.currentQuestionId = mCurrentOpenQuestionID;
                                StringBuilder uploadStatus = new StringBuilder();
                                uploadStatus.append("答疑上传成功");
                                //直接回答给提示
                                if (answerRecordEntity.getAnswerStatus() == 0) {
                                    EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadingEvent(100));
                                    EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadSuccessEvent(answerRecordEntity));
                                    uploadStatus.append("待回复");
                                } else if (answerRecordEntity.getAnswerStatus() == 1) {
                                    changeAnswerQuestion(answerRecordEntity.getAnswerStatus());
                                    uploadStatus.append("驳回");
                                }
                                uploadStatus.append(",id:" + mCurrentOpenQuestionID);
                                UmsAgentUtil.answerPathLog(mContext, uploadStatus.toString());
                                // The cached grade ID is cleared after every successful server
                                // upload, whatever the returned status.
                                AnswerCacheData.currentQuestionGradeId = "";
                                EventBus.getDefault().post(new AnswerEvent.UpdatePageEvent());
                            }

                            // Network failures show a fixed message, while server errors below
                            // pass the server's own message on to the view.
                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                UmsAgentUtil.answerPathLog(mContext, "上传失败:" + msg);
                                EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadFailedEvent("网络错误，请稍后再试"));
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                UmsAgentUtil.answerPathLog(mContext, "上传失败:" + responseEntity.getErrorMsg());
                                EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadFailedEvent(responseEntity.getErrorMsg()));
                            }
                        });
            }

            // Forwards the cloud upload's current step as the progress value shown by the view.
            @Override
            public void onProgress(XesCloudResult result, int currentStep) {
                EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadingEvent(currentStep));
            }

            @Override
            public void onError(XesCloudResult result) {
                UmsAgentUtil.answerPathLog(mContext, "上传失败:" + result.getErrorMsg());
                EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadFailedEvent(result.getErrorMsg()));
            }
        });
    }


    //根据问题ID去数据库中取一个聊天的长度

    public void getLstMessageByQuestionId(String questionID) {
        // Clears the list first, so switching questions never mixes messages from two questions.
        mLstAnswerMessage.clear();
        // Reads the first cached page for the question with version 0 and ANSWER_PAGE_COUNT; the
        // view is told only when that page has rows.
        List<AnswerMessageEntity> answerEntityList = mAnswerMessageDao.getAnswerMessageByQuestionID(questionID, 0, ANSWER_PAGE_COUNT);
        if (answerEntityList != null && answerEntityList.size() > 0) {
            mLstAnswerMessage.addAll(0, answerEntityList);
            //通知View数据来了
            sendNewMessageToView(questionID);
        }
        // Debug log of the cached count, written as "null" when the DAO returned null.
        UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_ANSWER_MESSAGE, "get Local Message:" + (answerEntityList == null ? "null" : answerEntityList.size() + "") + "questionId:" + questionID);

        //请求和问题所有的消息
        AnswerMessageManager.getInstance().requestNewMessageForQuestionID(questionID);
    }

    /**
     * Loads the page before the oldest shown message, from the cache first and from the server if
     * the cache has none.
     */
    public void loadHistroyMessage() {
        new XSAsykTask() {
            List<AnswerMessageEntity> lstEntity;

            // Trace: with 3 messages whose first has version 40, the cache is read below version
            // 40 and those rows are prepended. With fewer than 2 messages, or a first version of 1
            // or less, it returns before setting the flag.
            @Override
            public void doInBack() {
                //正在加载；
                if (mIsLoadHistroy)
                    return;

                //取第一条消息的版本ID
                long versionID = mLstAnswerMessage.size() > 1 ? mLstAnswerMessage.get(0).getVersionId() : 0;
                //已经是第一条了。已经无法加载数据了。
                if (versionID <= 1)
                    return;
                mIsLoadHistroy = true;


                // The same DAO query as the first page, now bounded by the oldest shown version.
                lstEntity = mAnswerMessageDao.getAnswerMessageByQuestionID(mCurrentOpenQuestionID, versionID, ANSWER_PAGE_COUNT);

                final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
                //查数据库没查出来；
                if (isEmpty(lstEntity)) {
                    // The server request uses the same version bound and page size; its callbacks
                    // clear the flag on failure or on an empty result.
                    mAnswerHttpManager.requestAnswerDetail(enStuId, mCurrentOpenQuestionID, versionID, false, ANSWER_PAGE_COUNT,
                            new HttpCallBack() {
                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) {
                                    //请求成功
                                    AnswerRecordEntity answerRecordEntity = mAnswerHttpResponseParser.answerDetailMessageParser(responseEntity);

                                    //当前问题已读
                                    EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionReaedEvent(mCurrentOpenQuestionID));
                                    // Server messages are prepended to the list in the same way as
                                    // cached ones; the flag is then cleared on the main thread
                                    // after the merge.
                                    if (answerRecordEntity != null && answerRecordEntity.getLstAnswerMessage().size() > 0) {
                                        saveHistroyMesageToDB(answerRecordEntity.getQuestionId(), answerRecordEntity.getLstAnswerMessage(), true);
                                    } else {
                                        mIsLoadHistroy = false;
                                    }
                                }

                                @Override
                                public void onPmFailure(Throwable error, String msg) {
                                    mIsLoadHistroy = false;

                                }

                                @Override
                                public void onPmError(ResponseEntity responseEntity) {
                                    mIsLoadHistroy = false;
                                }
                            });

                    //说明是最后一个了。。。
                } else if (lstEntity.get(0).getVersionId() == 1) {
                    // Both branches prepend the cached rows the same way, whether or not the first
                    // one has version 1.
                    saveHistroyMesageToDB(mCurrentOpenQuestionID, lstEntity, false);
                } else {
                    saveHistroyMesageToDB(mCurrentOpenQuestionID, lstEntity, false);
                }
            }

            @Override
            public void postTask() {
            }

            @Override
            public void preTask() {

            }
        }.execute(true);
    }

    /**
     * The list change is posted to the main Looper and the flag is cleared only after it. doInBack
     * runs on the task's thread, while the event handlers touch the same list on the main thread.
     * Prepending keeps older messages above newer ones.
     */
    private void saveHistroyMesageToDB(final String questionID, final List<AnswerMessageEntity> lstMessage, boolean isRequestData) {
        // Because Looper.getMainLooper is used, the merge runs on the main thread, even when this
        // is called from a worker or callback thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLstAnswerMessage.addAll(0, lstMessage);
                mIsLoadHistroy = false;
                sendNewMessageToView(questionID);
            }
        });


    }


    //发送一条text消息
    public void sendMessageForText(String content) {
        // Empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            XESToastUtils.showToast(mContext, "请输入追问内容");
            return;
        }
        UserBll.getInstance().getMyUserInfoEntity();
        AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
        // Outgoing messages have comeMsg false; type 1 is plain text, while the tag and voice
        // senders below use types 7 and 2.
        answerMessageEntity.setComeMsg(false);
        answerMessageEntity.setMessageType(1);
        answerMessageEntity.setContent(content);
        sendMessage(answerMessageEntity);
    }

    //发送一调标签消息
    public void sendMessageForTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            XESToastUtils.showToast(mContext, "请输入追问内容");
            return;
        }

        UserBll.getInstance().getMyUserInfoEntity();
        AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
        answerMessageEntity.setComeMsg(false);
        // A tag goes out as a type-7 message whose content is the tag text; an empty tag gets the
        // same toast as empty text.
        answerMessageEntity.setMessageType(7);
        answerMessageEntity.setContent(tag);
        sendMessage(answerMessageEntity);
    }

    //发送一个语音的消息
    public void sendMessageForVoice(String localSavePath, float voicdLength) {
        UserBll.getInstance().getMyUserInfoEntity();
        AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
        answerMessageEntity.setComeMsg(false);
        answerMessageEntity.setMessageType(2);
        answerMessageEntity.setLocalResourceUrl(localSavePath);
        // The duration is truncated to whole units by the cast: 3.7 becomes 3.
        answerMessageEntity.setVoiceDuration((int) voicdLength);
        sendMessage(answerMessageEntity);
    }

    //真实的发送消息逻辑
    private void sendMessage(AnswerMessageEntity answerMessageEntity) {

        // Sender fields come from the current user. Status 2 is set before handing off, so a
        // resend also goes back to status 2.
        answerMessageEntity.setNickName(UserBll.getInstance().getMyUserInfoEntity().getNickName());
        answerMessageEntity.setHeadImage(UserBll.getInstance().getMyUserInfoEntity().getHeadImg());
        answerMessageEntity.setMessageStatus(2);
        // Messages always take the open question's ID, including resent ones, whatever ID they
        // carried before.
        answerMessageEntity.setQuestionId(mCurrentOpenQuestionID);
        AnswerMessageManager.getInstance().sendMessage(answerMessageEntity);
    }

    /**
     * questionID must not be null. The view event is posted only for the open question and only
     * when the list has at least one message.
     */
    private void sendNewMessageToView(String questionID) {
        if (questionID.equals(mCurrentOpenQuestionID)) {
            if (mLstAnswerMessage.size() > 0) {
                EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageToViewEvent());
            }
        }
    }

    /**
     * Posts the evaluation page event only when the ID matches the open question; the 500 ms delay
     * is added by sendWaitSurveryMessageEntity.
     */
    private void sendEvalutionView(String questionID) {
        if (questionID.equals(mCurrentOpenQuestionID)) {
            EventBus.getDefault().post(new AnswerEvent.OnAnswerShowEvalutionPageEvent());
        }
    }


    /**
     * Merges a batch of new messages for the open question: recalls are applied, a single-message
     * list may move status 0 or 2 to 6, duplicates by messageId are replaced, and the batch is
     * appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNewMessagesForQuestion(AnswerEvent.OnNewAnswerMessageToBusinessEvent newMessageEvent) {
        String questionId = newMessageEvent.questionId;

        //只处理当前问题的逻辑

        if (questionId.equals(mCurrentOpenQuestionID)) {
            List<AnswerMessageEntity> lstAnswerMessageEntity = newMessageEvent.lstAnswerMessageEntity;
            //同步处理消息列表
            synchronized (mLstAnswerMessage) {
                //处理一下撤回消息
                for (Iterator<AnswerMessageEntity> iter = lstAnswerMessageEntity.iterator(); iter.hasNext(); ) {
                    // Type-4 entries are recall notices. Their content holds the version ID of the
                    // recalled message. They are taken out of the batch, so they are never
                    // appended.
                    AnswerMessageEntity messageEntity = iter.next();
                    if (messageEntity.getMessageType() == 4) {
                        iter.remove();
                        for (int j = 0; j < mLstAnswerMessage.size(); j++) {
                            AnswerMessageEntity tempEntity = mLstAnswerMessage.get(j);
                            // Trace: a notice with content "57" marks the local message with
                            // version 57 as status 3 and refreshes it in place.
                            if (messageEntity.getContent().equals(tempEntity.getVersionId() + "")) {
                                tempEntity.setMessageStatus(3);
                                changeMessageOnlyOne(tempEntity);
                            }
                        }
                    }
                }

                //图片问答没有解决问题
                if (mLstAnswerMessage.size() <= 1) {
                    // The check uses the list before this batch is appended: with at most one
                    // message and status 0 or 2, the status becomes 6. That change shows the
                    // follow-up control and tells other screens.
                    if (mAnswerRecordEntity.getAnswerStatus() == 0 || mAnswerRecordEntity.getAnswerStatus() == 2) {
                        mAnswerRecordEntity.setAnswerStatus(6);
                        changeAnswerQuestion(mAnswerRecordEntity.getAnswerStatus());
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionStatusEvent(mAnswerRecordEntity.getQuestionId(), mAnswerRecordEntity.getAnswerStatus()));
                    }
                }

                if (ListUtil.isNotEmpty(lstAnswerMessageEntity)) {
                    // Runs backwards so removals do not shift unvisited indexes. Trace: list
                    // [A,B,C] and batch [B',D], where B' shares B's messageId, end as [A,C,B',D]
                    // after the append.
                    for (int i = mLstAnswerMessage.size() - 1; i >= 0; i--) {
                        for (int k = 0; k < lstAnswerMessageEntity.size(); k++) {
                            if (mLstAnswerMessage.get(i).getMessageId().equals(lstAnswerMessageEntity.get(k).getMessageId())) {
                                mLstAnswerMessage.remove(i);
                            }
                        }
                    }
                }
                mLstAnswerMessage.addAll(lstAnswerMessageEntity);
            }
            // Outside the lock; the view refreshes once per batch, even if the batch was all
            // recall notices.
            sendNewMessageToView(questionId);

        }
    }


    //某一条消息需要更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageUpdateEvent(AnswerEvent.OnAnswerMessageUpdateEvent messageUpdateEvent) {
        changeMessageOnlyOne(messageUpdateEvent.messageEntity);
    }

    /**
     * Replaces a message in place for the open question. The match uses the entity's equals
     * through indexOf; if it is not in the list, nothing changes and the view is not refreshed.
     */
    private void changeMessageOnlyOne(AnswerMessageEntity answerMessageEntity) {
        String questionID = answerMessageEntity.getQuestionId();
        if (questionID.equals(mCurrentOpenQuestionID)) {
            int index = mLstAnswerMessage.indexOf(answerMessageEntity);
            if (index != -1) {
                mLstAnswerMessage.remove(index);
                mLstAnswerMessage.add(index, answerMessageEntity);
                sendNewMessageToView(questionID);
            }
        }
    }


    /**
     * A resend goes through sendMessage again, which resets the status to 2 and the question ID to
     * the open one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageSendAgainEvent(AnswerEvent.OnAnswerMessageAgainSendEvent answerMessageAgainSendEvent) {
        sendMessage(answerMessageAgainSendEvent.messageEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageRecall(AnswerEvent.OnAnswerMessageRecallEvent messageRecallEvent) {
        AnswerMessageManager.getInstance().recallMessage(messageRecallEvent.messageEntity);
    }


    //答疑状态发生改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAnswerQuestionStatusChangeEvent(AnswerEvent.OnAnswerQuestionStatusChangeEvent answerQuestionStatusChangeEvent) {
        // The notice's notify type becomes the record's new status and its disperse text becomes
        // the reject reason; notices for other questions, or before a record is set, are ignored.
        PushAnswerNoticeEntity answerNoticeEntity = answerQuestionStatusChangeEvent.noticeEntity;
        if (answerNoticeEntity.getQuestionId().equals(mCurrentOpenQuestionID)) {
            if (mAnswerRecordEntity != null) {
                mAnswerRecordEntity.setAnswerStatus(answerNoticeEntity.getNotifyType());
                mAnswerRecordEntity.setRejectReason(answerNoticeEntity.getDisperse());
                //待评价的数据
                if (mAnswerRecordEntity.getAnswerStatus() == 3) {
                    // Status 3 sets the mark, so changeAnswerQuestion below schedules the
                    // evaluation page.
                    mAnswerRecordEntity.setMark(true);
                }
                changeAnswerQuestion(mAnswerRecordEntity.getAnswerStatus());
            }
        }
    }


    /**
     * 答疑问题发生状态改变回调(图片答疑)
     *
     * @param answerType 问题状态
     */
    public boolean changeAnswerQuestion(int answerType) {
        // The listener hears every status, including unknown codes that post no events.
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChange(answerType);
        }
        //待回复
        if (answerType == 0) {
            EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadingEvent(100));
            EventBus.getDefault().post(new AnswerEvent.OnAnswerUploadSuccessEvent(mAnswerRecordEntity));
            return false;
        } else if (answerType == 2) {
            EventBus.getDefault().post(new AnswerEvent.OnShowTeacherReciveEvent());
            sendTeacherReciveMessageEntity(mAnswerRecordEntity.getQuestionId());
        } else if (answerType == 1) {
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageDisperseEvent(true, mAnswerRecordEntity.getRejectReason()));
            return false;
            //解决问题,弹出评价
        } else if (answerType == 3 || answerType == 4 || answerType == 6) {
            //显示追问
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageControlEvent(true));
            // For statuses 3 to 6, a marked record also schedules the evaluation page 500 ms
            // later.
            if (mAnswerRecordEntity.isMark()) {
                sendWaitSurveryMessageEntity(mAnswerRecordEntity.getQuestionId());
            }
            return true;
            //问题已经结束、
        } else if (answerType == 5) {
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageControlEvent(false));
            EventBus.getDefault().post(new AnswerEvent.OnShowAnswerMessageDisperseEvent(false, ""));
            sendAnswerCloseMessageEntity(mAnswerRecordEntity.getQuestionId());
            if (mAnswerRecordEntity.isMark()) {
                sendWaitSurveryMessageEntity(mAnswerRecordEntity.getQuestionId());
            }
            return true;
        }
        // Status 2 and any unknown code end here and return true.
        return true;
    }

    //额外发送一条等待评价消息
    private void sendWaitSurveryMessageEntity(final String questionID) {
        //显示评价
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendEvalutionView(questionID);
            }
        }, 500);
    }

    //额外发送一条消息，告诉学生消息已经被老师接收了
    private void sendTeacherReciveMessageEntity(final String questionID) {
        // After 500 ms, adds a locally built incoming text message to the in-memory list only and
        // refreshes the view if the question is still open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
                answerMessageEntity.setQuestionId(questionID);
                answerMessageEntity.setComeMsg(true);
                answerMessageEntity.setNickName("辅导老师");
                answerMessageEntity.setHeadImage("manager");
                answerMessageEntity.setMessageType(1);
                answerMessageEntity.setContent("老师已经认领你的问题啦，审题还需要一点时间，请稍候片刻");
                mLstAnswerMessage.add(answerMessageEntity);
                sendNewMessageToView(questionID);
            }
        }, 500);
    }

    //发送一条问题已经结束的消息
    public void sendAnswerCloseMessageEntity(final String questionID) {
        // After 1000 ms, appends a closing line of type 200 with no question ID. The refresh check
        // uses the captured questionID, not the entity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
                answerMessageEntity.setMessageType(200);
                answerMessageEntity.setContent("本次问题已结束");
                mLstAnswerMessage.add(answerMessageEntity);
                sendNewMessageToView(questionID);
            }
        }, 1000);
    }


    //评价老师
    public void uplaodAnswerQuestionEvalution(final String questionID, int question_one, int question_two, int question_three, String remark) {
        // The three answer codes come from getQuestionOne, getQuestionTwo and getQuestionThree. On
        // success a toast is shown and the survey-success and close-page events are posted; server
        // errors and failures are ignored.
        final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mAnswerHttpManager.requestTeacherEvalution(enStuId, questionID, question_one, question_two, question_three, remark,
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(mContext, "评价成功");
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerSurverySuccessEvent(questionID));
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerEvalutionClosePageEvent());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }
                });
    }


    //请求已读
    private void requestAnswerReaded(final String questionID) {
        //已经读过
        if (mAnswerRecordEntity.getReadStatus() == 1) {
            // An already-read record only sets the scroll flag and makes no request.
            mIsScrollNewPostion = true;
            return;
        }
        final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // Only a successful request posts the read event; errors and failures change nothing.
        mAnswerHttpManager.rqeustAnswerReaded(enStuId, questionID, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionReaedEvent(questionID));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }


    /**
     * POSTING mode runs the DAO update on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AnswerEvent.AnswerChatMessageSaveDBEvent messageSaveDB) {
        AnswerMessageEntity answerMessageEntity = messageSaveDB.entity;
        mAnswerMessageDao.update(answerMessageEntity);
    }


    /**
     * Starts a voice download for one message and shows its progress bar; a message already
     * downloading only shows the bar again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AnswerEvent.AnswerChatMessageVoiceDownload messageVoiceDownload) {
        final AnswerMessageEntity entity = messageVoiceDownload.entity;
        ProgressBar pbReceive = messageVoiceDownload.pbReceive;
        // A null folder means external storage is missing; a toast is shown and no download
        // starts.
        File folder = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (folder == null) {
            XESToastUtils.showToast(mContext, "存储卡不存在");
            return;
        }

        // Each download gets a new file named by the current time in milliseconds, such as
        // <millis>.mp3, inside the voice folder.
        final String savePath = folder.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp3";
        if (entity.isDownloading()) {
            pbReceive.setVisibility(View.VISIBLE);
            return;
        }
        // The flag is set before the request, so a repeated tap during the download returns at the
        // check above.
        entity.setDownloading(true);
        pbReceive.setVisibility(View.VISIBLE);
        sendNewMessageToView(entity.getQuestionId());
        mAnswerHttpManager.download(entity.getContent(), savePath, new DownloadCallBack() {
            @Override
            public void onDownloadSuccess() {
                // On success the local path and status 1 are saved to the DAO, and the view is
                // refreshed.
                entity.setDownloading(false);
                entity.setLocalResourceUrl(savePath);
                entity.setMessageStatus(1);
                mAnswerMessageDao.update(entity);
                sendNewMessageToView(entity.getQuestionId());
            }

            @Override
            public void onDownloadFailed() {
                // The downloading flag is cleared after 2 s, so a later bind of the row can start
                // the download again. The row is rebound at once only if the network is back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        entity.setDownloading(false);
                        if (NetWorkHelper.isNetworkAvailable(mContext)) {
                            sendNewMessageToView(entity.getQuestionId());
                        }
                    }
                }, 2000);

            }
        });
    }


    //请求名师答疑的详情
    public void getAnsewrDocentMessage(String messageId, String questionId, final AbstractBusinessDataCallBack dataCallBack) {
        // The load entity is tied to the teacher-answer list view. It starts in the loading state,
        // and it is passed to HttpCallBack so that class can report load results.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.lv_answer_message_docent, 1).setWebErrorTip(R.string.web_error_tip_homework);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mAnswerHttpManager.requestAnswerDocent(enStuId, messageId, questionId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                AnswerRecordEntity answerRecordEntity = mAnswerHttpResponseParser.answerDetailMessageParser(responseEntity);
                // A record with at least one message goes to the callback before the success state
                // is posted; a null or empty result is reported as empty data.
                if (answerRecordEntity != null && answerRecordEntity.getLstAnswerMessage().size() > 0) {
                    dataCallBack.onDataSucess(answerRecordEntity);
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                } else {
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                }
            }
        });
    }

    /**
     * Each call returns a new list copied from the array, so callers may change it without
     * touching the labels.
     */
    public List<String> getOneQuestionStr() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < oneQuestionStr.length; i++) {
            data.add(oneQuestionStr[i]);
        }
        return data;
    }

    public List<String> getTwoQuestionStr() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < twoQuestionStr.length; i++) {
            data.add(twoQuestionStr[i]);
        }
        return data;
    }

    public List<String> getThreeQuestionStr() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < threeQuestionStr.length; i++) {
            data.add(threeQuestionStr[i]);
        }
        return data;
    }

    /**
     * Returns the array itself, so changes made by a caller are seen by later calls.
     */
    public int[] getAnswerQuestionType() {
        return answerQuestionType;
    }


    /**
     * The labels map to their 1-based position in oneQuestionStr, such as "未解决" to 2; any other
     * text gives 0, and null throws.
     */
    public int getQuestionOne(String str) {
        if (str.equals("已解决")) {
            return 1;
        } else if (str.equals("未解决")) {
            return 2;
        }
        return 0;
    }

    /**
     * The labels map to their 1-based position in twoQuestionStr, such as "满意" to 2; any other
     * text gives 0.
     */
    public int getQuestionTwo(String str) {
        if (str.equals("非常满意")) {
            return 1;
        } else if (str.equals("满意")) {
            return 2;
        } else if (str.equals("不满意")) {
            return 3;
        }
        return 0;
    }

    /**
     * The labels map to their 1-based position in threeQuestionStr, such as "很好,不用提高" to 4; any
     * other text gives 0.
     */
    public int getQuestionThree(String str) {
        if (str.equals("答疑质量")) {
            return 1;
        } else if (str.equals("答疑速度")) {
            return 2;
        } else if (str.equals("答疑态度")) {
            return 3;
        }else if (str.equals("很好,不用提高")){
            return 4;
        }
        return 0;
    }
    //获取等待信息
    public void getLineUpInfo(final String questionID, final AbstractBusinessDataCallBack dataCallBack) {
        // Queue status poll. If isReceived is 1, the question's messages are reloaded and status 2
        // is announced before the callback runs.
        mAnswerHttpManager.requesLineUpInfo(questionID, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                LoggerFactory.getLogger("AnswerLineUp").i(responseEntity.getJsonObject().toString());
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                // optInt gives 0 when the field is missing, so a missing flag is treated as not
                // yet received.
                int isReceived = data.optInt("isReceived");
                //老师已经接受，需要重新拉取信息
                if (isReceived == 1) {
                    //首先需要更新数据
                    getLstMessageByQuestionId(questionID);
                    // Status 2 is posted as a fixed value because a received question counts as
                    // claimed by a teacher.
                    EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionStatusEvent(questionID, 2));
                }

                // optString gives an empty string for a missing field, so the callback never gets
                // null for these three values.
                String msg = data.optString("waitLineMsg");
                String waitTime = data.optString("waitTime");
                String waitNumber = data.optString("waitNum");

                // The callback is called with four values, isReceived first, whether or not the
                // question was received.
                dataCallBack.onDataSucess(isReceived, msg, waitTime, waitNumber);
            }
        });
    }

    //结束问题
    public void closeQuestion(HttpCallBack httpCallBack) {
        // Closes whichever question is open now; the result goes only to the caller's callback,
        // and no state here changes.
        mAnswerHttpManager.closeQuestion(mCurrentOpenQuestionID, httpCallBack);
    }

    /**
     * Returns "" until a question has been opened or uploaded.
     */
    public String getmCurrentOpenQuestionID() {
        return mCurrentOpenQuestionID;
    }


}
