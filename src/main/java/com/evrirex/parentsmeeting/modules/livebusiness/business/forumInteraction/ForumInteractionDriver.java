package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.bll.ForumInteractionBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.IRCConnection;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.MessageAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;

import org.json.JSONObject;

/**
 * 论坛互动（聊天区连乘，插件 68）: the room builds it when the plan has the plugin; every chat line
 * (private message of type 130) is counted by {@link ForumInteractionBll}, whose keyword list sits
 * in the container {@code rl_livebusiness_foruminteraction_liancheng} over the room.
 */
public class ForumInteractionDriver extends LiveBaseBll implements MessageAction {
    private ForumInteractionBll mBll;

    public ForumInteractionDriver(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
    }

    @Override
    public void initView() {
        if (mGetInfo == null || mBll != null) {
            return;
        }
        // The room's layout has no place for the list: the container is added here under its id.
        if (findViewById(R.id.rl_livebusiness_foruminteraction_liancheng) == null) {
            RelativeLayout container = new RelativeLayout(mContext);
            container.setId(R.id.rl_livebusiness_foruminteraction_liancheng);
            addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mBll = new ForumInteractionBll(mContext, getLiveViewAction(), mGetInfo, this);
        mBll.attachView();
    }

    /** A plugin gets its views before the room's info: the list is built once both are there. */
    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        if (getLiveViewAction() != null) {
            initView();
        }
    }

    public void log(String msg) {
        logger.i(msg);
        mLogtf.d(msg);
    }

    @Override
    public void onModeChange(String oldMode, String mode, boolean isPresent) {
        if (mBll != null && oldMode != null) {
            mBll.onModeChange(oldMode, mode, isPresent);
        }
    }

    @Override
    public void onPrivateMessage(boolean isRecall, String sender, String login, String hostname, String recipient, String message) {
        if (mBll == null || message == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            if (json.optInt("type") == 130) {
                mBll.addMsgData(sender, json.optString("msg"));
            }
        } catch (Exception e) {
            logger.d("not a chat line: " + message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBll != null) {
            mBll.detachView();
            mBll.destory();
        }
    }

    @Override
    public void onMessage(String target, String sender, String login, String hostname, String message) {
    }

    @Override
    public void onChannelInfo(String channel, int userCount, String topic) {
    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
    }

    @Override
    public void onJoin(String channel, String sender, String login, String hostname) {
    }

    @Override
    public void onDisconnect(IRCConnection connection, boolean tryingReconnect) {
    }

    @Override
    public void onRegister() {
    }

    @Override
    public void onUnknown(String line) {
    }

    @Override
    public void onUserList(String recipient, User[] users) {
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onKick(String recipient, String senderNick, String senderLogin, String senderHostname, String recipientNick, String reason) {
    }

    @Override
    public void onConnect(IRCConnection connection) {
    }
}
