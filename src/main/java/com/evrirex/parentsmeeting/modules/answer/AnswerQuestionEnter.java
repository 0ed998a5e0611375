/*
 * Static entry points that other parts of the app call to open the answer screens, release the
 * shared message manager, and turn incoming push messages into EventBus events. Push handlers wrap
 * the PushEntity in a module entity or a JSONObject and post it on the default EventBus, so only
 * subscribers registered at that moment receive it. enterAnswerQuestionListFromChat shows an
 * animated loading image and requests the question list. The returned ask status then decides
 * between opening the list and showing a toast, and every callback path hides the image and stops
 * the animation.
 */
package com.evrirex.parentsmeeting.modules.answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionActivity;
import com.evrirex.parentsmeeting.modules.answer.activity.AnswerQuestionListActivity;
import com.evrirex.parentsmeeting.modules.answer.business.chatmanager.AnswerMessageManager;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.PushAnswerNoticeEntity;
import com.evrirex.parentsmeeting.modules.answer.event.AnswerEvent;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpManager;
import com.evrirex.parentsmeeting.modules.answer.http.AnswerHttpResponseParser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AnswerQuestionEnter {

    /**
     * 打开答疑Activity
     */
    public static void openAnswerQuestionActivityForIntent(Context context) {
        context.startActivity(new Intent(context, AnswerQuestionActivity.class));
    }

    /**
     * 回收答疑管理对象
     */
    public static void gcAnswerManager() {
        AnswerMessageManager.gcAnswerObject();
    }

    /**
     * 修改老师推送的答疑消息
     */
    public static void revisePushAnswerMessage(PushEntity baseLiveMessageEntity) {
        // The raw push is wrapped in a PushAnswerMessageEntity and applied through the manager's
        // shared instance, not posted on EventBus.
        AnswerMessageManager.getInstance().revisePushAnswerMessage(new PushAnswerMessageEntity(baseLiveMessageEntity));
    }

    public static void receiveLineUp(PushEntity baseLiveMessageEntity) {
        // Any exception, including a JSONException when the action content is not valid JSON, is
        // caught and only printed, so a malformed line-up push posts no event.
        try {
            // Logging the raw content before parsing keeps malformed payloads visible in the log.
            LoggerFactory.getLogger("AnswerLineUp").i("receivePush:"+baseLiveMessageEntity.getActionContent());
            AnswerEvent.OnAnswerLineUp onAnswerLineUp = new AnswerEvent.OnAnswerLineUp(new JSONObject(baseLiveMessageEntity.getActionContent()));
            EventBus.getDefault().post(onAnswerLineUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送答疑状态变更
     */
    public static void answerQuestionStatusChangeEvent(PushEntity baseLiveMessageEntity) {
        // Unlike receiveLineUp, there is no try/catch here, so an exception while building the
        // notice entity reaches the caller.
        AnswerEvent.OnAnswerQuestionStatusChangeEvent onAnswerQuestionStatusChangeEvent = new AnswerEvent.OnAnswerQuestionStatusChangeEvent(new PushAnswerNoticeEntity(baseLiveMessageEntity));
        EventBus.getDefault().post(onAnswerQuestionStatusChangeEvent);
    }

    /**
     * 获取答疑的列表Intent
     */
    public static Intent getAnswerQuestionListActivity(Context context) {
        return new Intent(context, AnswerQuestionListActivity.class);
    }

    /**
     * 请求答疑记录并跳入答疑列表
     */
    public static void enterAnswerQuestionListFromChat(final Context context, final String roomId, final ImageView v) {
        UserBll.getInstance().getMyUserInfoEntity().getEnstuId();

        v.setVisibility(View.VISIBLE);
        // The ImageView's drawable must be an AnimationDrawable; any other drawable makes this
        // cast throw before the request is sent.
        final AnimationDrawable animationDrawable = (AnimationDrawable) v.getDrawable();
        // Starting only when not already running avoids restarting an animation still going from
        // an earlier call.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        new AnswerHttpManager(context).getMyQuestionList(0, 0, 1, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                AnswerTotalRecordEntity mAnswerTotalRecordEntity = new AnswerHttpResponseParser().myQuestionListParser(responseEntity);
                // An ask status of 0 counts as no answer service: the toast says the course was
                // not bought or the service is not enabled, and the list is not opened. Any other
                // value opens the list with the room id and the parsed record.
                if (mAnswerTotalRecordEntity.getAskStatus() == 0) {
                    XESToastUtils.showToast(context, "未购课或未开通答疑服务");
                } else {
                    context.startActivity(AnswerQuestionListActivity.newIntent(context, roomId, mAnswerTotalRecordEntity));
                }
                // The loader is hidden after either branch, so it never stays on screen after a
                // successful response.
                v.setVisibility(View.GONE);
                animationDrawable.stop();
            }

            @Override
            public void onPmFailure(Throwable error, String errorMsg) {
                // Failure and error paths let the base callback run first and then hide the loader
                // the same way as the success path.
                super.onPmFailure(error, errorMsg);
                v.setVisibility(View.GONE);
                animationDrawable.stop();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                v.setVisibility(View.GONE);
                animationDrawable.stop();
            }
        });
    }
}
