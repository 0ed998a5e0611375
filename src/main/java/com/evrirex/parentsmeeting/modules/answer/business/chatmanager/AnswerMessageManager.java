/*
 * Keeps the locally stored answer-question messages in step with the server and sends the user's
 * own messages. Incoming pushes, confirmed sends, recall results and forced refreshes (version -1)
 * all go into a per-question queue. checkPushMessage takes one message at a time per question and
 * compares its version with the last stored version. A message that directly follows the stored
 * one is saved as is; a gap or a refresh makes the manager fetch everything after the stored
 * version from the server. Each finished step calls nextWiatMessage, which clears the in-progress
 * mark and posts the next check, so each question is handled strictly one message at a time.
 */
package com.evrirex.parentsmeeting.modules.answer.business.chatmanager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.database.AnswerMessageDao;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpManager;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton built on the application context; every path that changes a question's
 * stored version goes through the queue below.
 */
public class AnswerMessageManager extends BaseBll {

    /**
     * Set lazily by getInstance and cleared by gcAnswerObject.
     */
    private static AnswerMessageManager mInstance;

    /**
     * Builds its own HTTP helper, parser and DAO, and loads the last stored version of every
     * question from the database once, here.
     */
    private AnswerMessageManager(Context context) {
        super(context);
        mAnswerHttpManager = new AnswerHttpManager(context.getApplicationContext());
        mAnswerHttpResponseParser = new AnswerHttpResponseParser();
        mAnswerMessageDao = new AnswerMessageDao(DBManager.getInstance().getDbUtils());
        // After construction this map is the only source for version checks; the database is only
        // written to, never read again.
        mMapForVersion = mAnswerMessageDao.initVersionByQuestionID();
    }

    /**
     * The method is already synchronized, so the inner double check adds nothing beyond what the
     * method lock gives; the instance always uses the application context.
     */
    public static synchronized AnswerMessageManager getInstance() {
        if (mInstance == null) {
            synchronized (AnswerMessageManager.class) {
                if (mInstance == null) {
                    Context context = ContextManager.getApplication();
                    mInstance = new AnswerMessageManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh manager whose queues are empty
     * and whose version map is reloaded from the database.
     */
    public static void gcAnswerObject() {
        mInstance = null;
    }

    /**
     * Package-visible and created in the constructor; used for every server call made by this
     * manager.
     */
    AnswerHttpManager mAnswerHttpManager;
    AnswerHttpResponseParser mAnswerHttpResponseParser;

    /**
     * 答疑消息数据库操作
     */
    private AnswerMessageDao mAnswerMessageDao;

    /**
     * 待处理消息
     */
    private Map<String, List<AnswerMessageEntity>> mMapPushMessage = new HashMap<>();

    /**
     * 当前正在处理的答疑id
     */
    private List<String> mLstCurrentDoQuestion = new ArrayList<>();

    /**
     * 各个答疑 对应的 最新信息版本 ID
     */
    private Map<String, Long> mMapForVersion;

    /**
     * 对消息进行检测
     *
     * @param pushAnswerMessageEntity
     */
    public void revisePushAnswerMessage(PushAnswerMessageEntity pushAnswerMessageEntity) {
        // A push that carries no message entity is ignored.
        AnswerMessageEntity answerMessageEntity = pushAnswerMessageEntity.getAnswerMessageEntity();
        if (answerMessageEntity != null) {
            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("获取到新的答疑消息: " + answerMessageEntity.getDebugInfo());
            reviseAnswerMessage(answerMessageEntity);
        }
    }

    /**
     * 发送成功时的数据处理
     *
     * @param answerMessageEntity
     */
    private void sendNewMessageSuccess(AnswerMessageEntity answerMessageEntity) {
        // The confirmed message goes through the same queue as pushes, so it is only stored when
        // its version fits the stored sequence.
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("新消息发送成功: " + answerMessageEntity.getDebugInfo());
        reviseAnswerMessage(answerMessageEntity);
    }

    /**
     * 对消息进行重新获取
     *
     * @param questionID
     */
    public void requestNewMessageForQuestionID(String questionID) {
        // The placeholder carries only the question ID and version -1; the version checks treat -1
        // as "fetch everything after the stored version".
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("准备拉取最新的消息: questionId: " + questionID);
        AnswerMessageEntity answerMessageEntity = new AnswerMessageEntity();
        answerMessageEntity.setQuestionId(questionID);
        answerMessageEntity.setVersionId(-1);
        reviseAnswerMessage(answerMessageEntity);
    }

    /**
     * 处理消息
     *
     * @param answerMessageEntity
     */
    private void reviseAnswerMessage(AnswerMessageEntity answerMessageEntity) {
        // Messages without a question ID are dropped, because every queue and version entry is
        // keyed by it.
        if (!TextUtils.isEmpty(answerMessageEntity.getQuestionId())) {
            synchronized (mMapPushMessage) {
                if (mMapPushMessage.containsKey(answerMessageEntity.getQuestionId())) {
                    mMapPushMessage.get(answerMessageEntity.getQuestionId()).add(answerMessageEntity);
                } else {
                    List<AnswerMessageEntity> lstMessageEntity = new ArrayList<>();
                    lstMessageEntity.add(answerMessageEntity);
                    mMapPushMessage.put(answerMessageEntity.getQuestionId(), lstMessageEntity);
                }
                LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息添加到待处理队列完毕： " +
                        answerMessageEntity.getDebugInfo());
            }
            // A refresh request clears the question's in-progress mark, so the check below can
            // start even if an earlier step never called nextWiatMessage, for example after a
            // failed fetch while offline.
            if (answerMessageEntity.getVersionId() == -1) {
                synchronized (mLstCurrentDoQuestion) {
                    mLstCurrentDoQuestion.remove(answerMessageEntity.getQuestionId());
                }
            }
            // The check takes the queue head, which may be an earlier message rather than the one
            // just added.
            checkPushMessage(answerMessageEntity.getQuestionId());
        }

    }

    /**
     * 消息检测
     */
    private void checkPushMessage(final String questionId) {
        // Lock order is mLstCurrentDoQuestion, then mMapPushMessage; no other method holds them
        // the other way round.
        AnswerMessageEntity answerMessageEntity = null;
        synchronized (mLstCurrentDoQuestion) {
            // Only one message per question is processed at a time; the queued message waits until
            // nextWiatMessage clears this mark and re-checks.
            if (mLstCurrentDoQuestion.contains(questionId)) {
                UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_ANSWER_MESSAGE, "check Message 消息正在处理中无法继续处理:" + questionId);
                LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息正在处理中无法继续处理: questionId" + questionId);
                return;
            }
            // Messages are taken in arrival order (index 0), not by version.
            synchronized (mMapPushMessage) {
                if (mMapPushMessage.containsKey(questionId) && mMapPushMessage.get(questionId).size() > 0) {
                    UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_ANSWER_MESSAGE, "check Message:" + questionId);
                    answerMessageEntity = mMapPushMessage.get(questionId).remove(0);
                }
            }
            // The mark is set under the same lock as the contains check, so an ID is never in the
            // list twice.
            if (answerMessageEntity != null) {
                mLstCurrentDoQuestion.add(questionId);
            }
        }
        if (answerMessageEntity != null) {
            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("开始处理消息: " +
                    answerMessageEntity.getDebugInfo());
            // With nothing taken, the question stays unmarked and the empty list stays in the map.
            checkMessageThread(answerMessageEntity);
        } else {
            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("无待处理的消息: questionId" + questionId);
        }
    }

    private void checkMessageThread(AnswerMessageEntity answerMessageEntity) {
        // run() is called directly rather than start(), so the version check runs on the caller's
        // thread.
        new CheckMessageThread(answerMessageEntity).run();
    }

    /**
     * Decides, for one dequeued message, whether to store it directly, fetch from the server, or
     * skip it.
     */
    private class CheckMessageThread extends Thread {

        AnswerMessageEntity mWaitMessage;

        public CheckMessageThread(AnswerMessageEntity answerMessageEntity) {
            mWaitMessage = answerMessageEntity;
        }

        @Override
        public void run() {
            if (mWaitMessage.getVersionId() == -1) {
                UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_ANSWER_MESSAGE, "check Message Thread run");
            }
            //如果本地存储包含
            if (mMapForVersion.containsKey(mWaitMessage.getQuestionId())) {
                // Example: stored 5, incoming 6 gives a difference of 1 and is saved directly;
                // incoming 8 leaves a gap and fetches from 5; incoming 4 or 5 is already stored
                // and is skipped.
                long currentVersionId = mMapForVersion.get(mWaitMessage.getQuestionId());
                if (mWaitMessage.getVersionId() > currentVersionId) {
                    // A difference of exactly 1 means nothing is missing, so no server call is
                    // needed.
                    if (mWaitMessage.getVersionId() - currentVersionId == 1) {
                        //如果是连续的消息
                        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息是连续的:" + mWaitMessage.getDebugInfo());
                        List<AnswerMessageEntity> lstMessage = new ArrayList<>();
                        lstMessage.add(mWaitMessage);
                        saveNewMessageAndNext(mWaitMessage.getQuestionId(), mWaitMessage.getVersionId(), lstMessage);
                    } else {
                        //消息不连续从服务器拉取数据
                        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息不是连续的:" + mWaitMessage.getDebugInfo());
                        // The fetch starts from the stored version, so the server result fills the
                        // gap up to its newest message.
                        requestNewMessage(mWaitMessage, currentVersionId);
                    }
                } else {
                    //消息提示有更新消息
                    if (mWaitMessage.getVersionId() == -1) {
                        //拉取最新消息
                        requestNewMessage(mWaitMessage, currentVersionId);
                    } else {
                        // Same or older version with a real version number: the message is already
                        // stored, so only the queue moves on.
                        UmsAgentManager.umsAgentDebug(mContext, LogerTag.DEBUG_ANSWER_MESSAGE, "check Message Thread dispose " +
                                mWaitMessage.getQuestionId());
                        //消息已经处理不处理
                        nextWiatMessage(mWaitMessage.getQuestionId(), false);
                    }
                }
            } else {
                //无本地答疑存储
                if (mWaitMessage.getVersionId() == 1) {
                    //如果是第一条则将消息保存到本地
                    List<AnswerMessageEntity> lstAnswerMessage = new ArrayList<>();
                    // With no stored version, only version 1 can be saved without a fetch;
                    // anything else, including -1, fetches everything from version 0.
                    lstAnswerMessage.add(mWaitMessage);
                    saveNewMessageAndNext(mWaitMessage.getQuestionId(), mWaitMessage.getVersionId(), lstAnswerMessage);
                } else {
                    //将之前的所有消息都拉取下来
                    requestNewMessage(mWaitMessage, 0);
                }
            }
        }
    }

    /**
     * 消息重新获取之后完成后处理
     */
    private void requestNewMessage(final AnswerMessageEntity waitAnswerMessage, final long currentVersionId) {
        // The request uses the current user's ID; the reply is handled by reviseNewAnswerMessage
        // or ends the step through nextWiatMessage.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("拉取最新的消息: questionId:" + waitAnswerMessage.getQuestionId() + " / versionId:" +
                currentVersionId);
        //如果获取到消息则返回消息
        mAnswerHttpManager.requestAnswerDetail(enstuId, waitAnswerMessage.getQuestionId(), currentVersionId,
                true, 100, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // The read event is posted on every successful reply, even when the reply
                        // has no new messages.
                        AnswerRecordEntity answerRecordEntity = mAnswerHttpResponseParser.answerDetailMessageParser(responseEntity);
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerQuestionReaedEvent(waitAnswerMessage.getQuestionId()));
                        // A null record or an empty list counts as "nothing new", and the step
                        // ends without touching the stored version.
                        if (answerRecordEntity != null && answerRecordEntity.getLstAnswerMessage().size() > 0) {
                            //有数据返回
                            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息拉取成功: questionId:"
                                    + answerRecordEntity.getQuestionId());
                            reviseNewAnswerMessage(answerRecordEntity.getQuestionId(), answerRecordEntity.getLstAnswerMessage());
                        } else {
                            //正常无数据返回
                            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息拉取成功但无最新消息: questionId:"
                                    + waitAnswerMessage.getQuestionId());
                            nextWiatMessage(waitAnswerMessage.getQuestionId(), false);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息拉取失败: ionId:"
                                + waitAnswerMessage.getQuestionId());
                        // Retries only when the network is available; otherwise the step ends here
                        // and the question stays marked in progress until a refresh request clears
                        // it.
                        if (NetWorkHelper.isNetworkAvailable(mContext)) {
                            sendRequestMessageHandler(waitAnswerMessage.getQuestionId());
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息拉取失败: questionId:"
                                + waitAnswerMessage.getQuestionId());
                        // A server error always schedules the delayed retry check, whatever the
                        // network state.
                        sendRequestMessageHandler(waitAnswerMessage.getQuestionId());
                    }
                });
    }

    /**
     * 拉取数据处理
     *
     * @param answerMessageEntity
     */
    private void reviseNewAnswerMessage(String questionID, List<AnswerMessageEntity> answerMessageEntity) {
        // The last element of the server list is taken as the newest version and becomes the
        // stored version for the question.
        long moreVersionID = answerMessageEntity.get(answerMessageEntity.size() - 1).getVersionId();
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("最新的消息的版本 questionId:" + questionID + " versionId："
                + moreVersionID);
        synchronized (mMapPushMessage) {
            // The queue exists here because the message that led to this fetch was queued under
            // the same question ID before it was processed.
            Iterator<AnswerMessageEntity> answerMessageEntityIterator = mMapPushMessage.get(questionID).iterator();
            while (answerMessageEntityIterator.hasNext()) {
                AnswerMessageEntity entity = answerMessageEntityIterator.next();
                // Queued messages up to the fetched version are covered by this fetch; example:
                // fetched up to 8 with queued 7 and 9, 7 is removed and 9 stays for the next
                // check.
                if (entity.getVersionId() <= moreVersionID) {
                    answerMessageEntityIterator.remove();
                    LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("移除不需要处理的过期questionId:"
                            + questionID + " versionId: " + entity.getVersionId());

                }
            }
        }
        // The same save path as a direct message, so the filtering against the old version happens
        // there.
        saveNewMessageAndNext(questionID, moreVersionID, answerMessageEntity);

    }

    /**
     * 保存消息并且继续执行
     *
     * @param questionID
     * @param moreVersionID
     * @param answerMessageEntity
     */
    private void saveNewMessageAndNext(String questionID, long moreVersionID, List<AnswerMessageEntity> answerMessageEntity) {
        //取出原来的版本号
        long oldVersionID = mMapForVersion.containsKey(questionID) ?
                mMapForVersion.get(questionID) : 0;
        //删除过期的消息
        Iterator<AnswerMessageEntity> answerMessageEntityIterator = answerMessageEntity.iterator();
        // Removes from the caller's list any entry the database already holds; example: old
        // version 5 and fetched 4..8 leaves 6, 7 and 8.
        while (answerMessageEntityIterator.hasNext()) {
            AnswerMessageEntity entity = answerMessageEntityIterator.next();
            if (entity.getVersionId() <= oldVersionID) {
                answerMessageEntityIterator.remove();
            }
        }
        //存储到数据库
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("存储数据库" + questionID);
        // Even when filtering leaves the list empty, both DAO calls still run, the version still
        // moves up and the event still carries the empty list.
        mAnswerMessageDao.updateAnswerMessage(answerMessageEntity);
        mAnswerMessageDao.updateRecallMessage(questionID);
        //保存最新的存储版本
        synchronized (mMapForVersion) {
            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("更新该答疑的最新版本ID: questionId"
                    + questionID + " / versionId:" + moreVersionID);
            // The version is updated after the database write, so the next check compares against
            // what was just stored.
            mMapForVersion.put(questionID, moreVersionID);
        }
        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i(
                "将确认的新消息发送给上层业务: questioId: " + questionID);
        // A single message from this device's own confirmed send or recall is not posted again,
        // because its sender has already posted an update event for it.
        if (answerMessageEntity.size() == 1 && answerMessageEntity.get(0).isCurrentSendSuccess()) {
            nextWiatMessage(questionID, false);
        } else {
            EventBus.getDefault().post(new AnswerEvent.OnNewAnswerMessageToBusinessEvent(questionID, answerMessageEntity));
            nextWiatMessage(questionID, false);
        }
    }

    /**
     * 延时处理数据
     */
    private void sendRequestMessageHandler(final String questionId) {
        // The no-argument Handler posts to the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean hasWaitMessage = false;
                synchronized (mMapPushMessage) {
                    // After the 2-second delay, waiting queue entries are handled first; only an
                    // empty queue triggers a fresh refresh request.
                    if (mMapPushMessage.containsKey(questionId) && mMapPushMessage.get(questionId).size() > 0) {
                        LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("数据拉取失败，2秒后," +
                                "队列中有等待的未处理消息: questionId:" + questionId);
                        hasWaitMessage = true;
                    }

                }
                // Passing true makes nextWiatMessage queue a version -1 refresh, which retries the
                // fetch that just failed.
                nextWiatMessage(questionId, !hasWaitMessage);
            }
        }, 2000);
    }

    /**
     * Ends the current step for a question and schedules either the next queued message or a fresh
     * refresh.
     */
    private void nextWiatMessage(final String questionId, boolean reGetMessage) {
        synchronized (mLstCurrentDoQuestion) {
            LoggerFactory.getLogger(LogerTag.DEBUG_ANSWER_MESSAGE).i("消息处理完成，清除正在处理的状态: questionId:"
                    + questionId);
            // Cleared before posting, so the posted check can take the next message.
            mLstCurrentDoQuestion.remove(questionId);
        }
        // Posting, rather than calling directly, lets the current call return first; a long queue
        // is then worked off one handler message at a time instead of through nested calls.
        if (reGetMessage) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestNewMessageForQuestionID(questionId);
                }
            });
        } else {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkPushMessage(questionId);
                }
            });
        }
    }

    /**
     * <p>
     * 分类发送消息
     *
     * @param answerMessageEntity
     */
    public void sendMessage(AnswerMessageEntity answerMessageEntity) {
        //如果是本地初次发送
        if (answerMessageEntity.getSendType() == 0) {
            //修改发送状态
            answerMessageEntity.setSendType(2);
            //获取当前的versionId
            long currentIDVersion = 0L;
            // Only send types 0 and 3 start a send; both are set to 2 before the request, so a
            // message already in flight falls into the final else and returns.
            synchronized (mMapForVersion) {
                if (mMapForVersion.containsKey(answerMessageEntity.getQuestionId())) {
                    currentIDVersion = mMapForVersion.get(answerMessageEntity.getQuestionId());
                }
            }
            // A new local message takes the currently stored version, or 0 if none, so it sorts
            // after the messages already shown.
            answerMessageEntity.setVersionId(currentIDVersion);
            //删除以前的保留最新的
            mAnswerMessageDao.saveBindingID(answerMessageEntity);
            //发送Event
            EventBus.getDefault().post(new AnswerEvent.OnNewAnswerMessageToBusinessEvent(
                    answerMessageEntity.getQuestionId(), answerMessageEntity));
        } else if (answerMessageEntity.getSendType() == 3) {
            //修改发送状态
            answerMessageEntity.setSendType(2);
            // Type 3 is what sendMessageFailed sets, so this branch resends a failed message with
            // its existing row and content.
            mAnswerMessageDao.update(answerMessageEntity);
            EventBus.getDefault().post(new AnswerEvent.OnNewAnswerMessageToBusinessEvent(
                    answerMessageEntity.getQuestionId()));
        } else {
            return;
        }

        // Types 1 and 7 go through the text request and type 2 through upload plus voice request;
        // any other type is stored and announced but never sent.
        switch (answerMessageEntity.getMessageType()) {
            case 1:
            case 7:
                sendText(answerMessageEntity);
                break;
            case 2:
                sendVoice(answerMessageEntity);
                break;
            default:
                break;
        }
    }

    /**
     * 文本 （图片也是文本）消息的发送
     *
     * @param messageEntity
     */
    private void sendText(final AnswerMessageEntity messageEntity) {
        // On success the local row is replaced by the server copy, which then goes through the
        // shared queue like any other new message.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mAnswerHttpManager.sendNewMessageForText(enstuId, messageEntity.getQuestionId(), messageEntity.getContent(),
                messageEntity.getMessageType(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        AnswerMessageEntity sendSuccessMessage = mAnswerHttpResponseParser.answerMessageSendSuccessParser(
                                responseEntity, messageEntity);
                        // The local entity gets the server message ID before the update event, so
                        // listeners can match the two.
                        messageEntity.setMessageId(sendSuccessMessage.getMessageId());
                        //通知业务层更新消息状态
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageUpdateEvent(messageEntity));
                        //删除本地消息
                        mAnswerMessageDao.delete(messageEntity);
                        //发送成功
                        sendSuccessMessage.setCurrentSendSuccess(true);
                        // The ID is reset to 0 after the local row is deleted, and the copy is
                        // flagged as this device's own send, which saveNewMessageAndNext uses to
                        // skip a duplicate post.
                        sendSuccessMessage.setId(0);
                        sendSuccessMessage.setSendType(1);
                        // The server copy only reaches the database if its version fits the stored
                        // sequence; otherwise a fetch brings it in with the missing messages.
                        sendNewMessageSuccess(sendSuccessMessage);
                    }

                    // sendMessageFailed sets type 3, writes it to the database and posts an
                    // update, so a later sendMessage call can resend it.
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        //发送失败
                        sendMessageFailed(messageEntity);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        //发送失败
                        sendMessageFailed(messageEntity);
                        XESToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * 语音消息的发送
     *
     * @param messageEntity
     */
    private void sendVoice(final AnswerMessageEntity messageEntity) {
        // Two steps: upload the local file, then send the returned server path as the message
        // content; a failure in either step marks the message as failed.
        final String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        //阿里云上传
        mAnswerHttpManager.aliUpload(messageEntity.getLocalResourceUrl(), new XesStsUploadListener() {
            @Override
            public void onSuccess(XesCloudResult result) {
                //上传成功后使用服务器的路径
                messageEntity.setContent(result.getHttpPath());
                // Content is replaced by the uploaded path before the request, and that path is
                // what gets sent.
                mAnswerHttpManager.sendNewMessageForVoice(enstuId, messageEntity.getQuestionId(), messageEntity.getContent(),
                        messageEntity.getMessageType(), messageEntity.getVoiceDuration(), new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // The local path is read before parsing, so it can be copied onto
                                // the server copy below.
                                String localPath = messageEntity.getLocalResourceUrl();
                                AnswerMessageEntity sendSuccessMessage = mAnswerHttpResponseParser.answerMessageSendSuccessParser(
                                        responseEntity, messageEntity);
                                messageEntity.setMessageId(sendSuccessMessage.getMessageId());
                                //通知业务层更新消息状态
                                EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageUpdateEvent(messageEntity));
                                //删除本地消息
                                mAnswerMessageDao.delete(messageEntity);
                                //发送成功的消息存储
                                sendSuccessMessage.setCurrentSendSuccess(true);
                                sendSuccessMessage.setId(0);
                                // Keeps the local file path on the stored copy, so the recording
                                // can still be found locally after the local row is deleted.
                                sendSuccessMessage.setLocalResourceUrl(localPath);
                                sendSuccessMessage.setSendType(1);
                                sendNewMessageSuccess(sendSuccessMessage);
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                sendMessageFailed(messageEntity);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                //发送失败
                                sendMessageFailed(messageEntity);
                            }
                        });
            }

            @Override
            public void onError(XesCloudResult result) {
                // Upload progress is not reported; only success and error change the message.
                sendMessageFailed(messageEntity);
            }

            @Override
            public void onProgress(XesCloudResult result, int percent) {

            }
        });
    }

    /**
     * 消息发送失败
     *
     * @param answerMessageEntity
     */
    private void sendMessageFailed(AnswerMessageEntity answerMessageEntity) {
        //修改发送状态
        answerMessageEntity.setSendType(3);
        //修改数据库
        mAnswerMessageDao.update(answerMessageEntity);
        //发送状态更新通知业务层
        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageUpdateEvent(answerMessageEntity));
    }

    /**
     * 撤回消息
     *
     * @param recallMessage
     */
    public void recallMessage(AnswerMessageEntity recallMessage) {
        // Shows a loading tip, asks the server to recall the message by its version, then sends
        // the result through the shared queue.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // Holds only the question ID; it is the base that answerMessageRecallParser fills from the
        // reply.
        final AnswerMessageEntity recallCallMessage = new AnswerMessageEntity();
        recallCallMessage.setQuestionId(recallMessage.getQuestionId());
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).
                setLoadingTip(R.string.loading_tip_recall);
        // Each of the three callbacks posts webDataSuccess, which ends the loading state.
        postDataLoadEvent(dataLoadEntity.beginLoading());
        mAnswerHttpManager.requestRecallMessage(enstuId, recallMessage.getQuestionId(), recallMessage.getVersionId(),
                new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        AnswerMessageEntity answerMessageEntity = mAnswerHttpResponseParser.
                                answerMessageRecallParser(responseEntity, recallCallMessage);
                        //获取撤回的消息，之后会进行数据库的存储
                        recallMessage.setMessageStatus(3);
                        //同步给上层业务也进行处理
                        EventBus.getDefault().post(new AnswerEvent.OnAnswerMessageUpdateEvent(recallMessage));
                        // Flagged as this device's own result, so if it is the only new message
                        // saveNewMessageAndNext does not post it again.
                        answerMessageEntity.setCurrentSendSuccess(true);
                        sendNewMessageSuccess(answerMessageEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // A failed recall only ends the loading state; the original message and
                        // the queue are left unchanged.
                        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        BaseBll.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    }
                });
    }
}
