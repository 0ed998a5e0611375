/*
 * Runs the chat panel of a live room. It builds one message pager inside a full-size
 * RelativeLayout, picks the pager kind from the live info, and forwards chat-connection events to
 * whichever pager is current: messages, joins, quits, mode changes, chat-open changes and notices.
 * The constructor registers this object under four interfaces, and a SendMessageIRCState under one
 * more, with ProxUtil for the activity so other modules can find them. setLiveBll must run before
 * any init*View method, because each of those calls mLiveBll.getMode(). Most rebuilds read the old
 * pager's draft text, register flag and close-chat flag before destroying it and copy them onto
 * the new pager. The people count and the nickname list live here, so they outlast pager swaps.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.mvp.ISmallEnglishLiveMsg;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.GroupClassMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.HalfBodyLiveMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LiveMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.LivePsMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.SmallEnglishHalfBodyLiveMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.SmallEnglishLivePsMsgPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.pager.VerticalLiveMsgPager;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.RoomAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.XesAtomicInteger;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.modules.livevideo.message.KeyBordAction;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.KeyboardShowingReg;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.SendMessageIRCState;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.SendMessageReg;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.QuestionShowAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveMessageBll implements RoomAction, QuestionShowAction, KeyBordAction, KeyboardShowingReg,
        LiveMessageSend, ILiveMsgService, KeyboardUtil.OnKeyboardShowingListener, NoticeAction {

    /**
     * Tag passed to LogToFile in the constructor.
     */
    private String TAG = "LiveMessageBll";
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Holds the IRC state after sendMessageReg has wrapped it, so anything a pager sends through
     * it passes through the wrapper first. It is null until setLiveBll is called.
     */
    private IRCState mLiveBll;
    /** the pagers send through it, so SendMessageReg's listeners hear what the student sent */
    private final SendMessageIRCState sendMessageReg = new SendMessageIRCState();
    public LiveGetInfo getInfo;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds this
     * object. onMessage, onSystemNotice and the kick path of onPrivateMessage post their UI work
     * to it.
     */
    private Handler mHandler = new Handler();
    /**
     * Last teacher mode received by onopenchat. It stays null until that call, and
     * initVerticalView replays the chat-open state only when it is set.
     */
    private String mode = null;
    /**
     * The same list is handed to each new pager built by initViewLive, initHalfBodyView and
     * initView.
     */
    private ArrayList<LiveMessageEntity> liveMessageLandEntities = new ArrayList<>();
    private ArrayList<LiveMessageEntity> liveMessagePortEntities = new ArrayList<>();
    /**
     * Online head count. onUserList sets it, onJoin adds one and onQuit subtracts one. Each init
     * method replays it into the new pager as a User array of that length whose slots are all
     * null.
     */
    private XesAtomicInteger peopleCount = new XesAtomicInteger(0);
    /**
     * Copied from getInfo in onLiveInited and pushed to every pager when it is built.
     */
    public int urlclick = 0;
    private BaseLiveMediaControllerBottom baseLiveMediaControllerBottom;
    private BaseLiveMessagePager mLiveMessagePager;
    private RelativeLayout rlLiveMessageContent;
    private Activity activity;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listeners that onKeyboardShowing fans out to. onDestroy clears it.
     */
    ArrayList<KeyboardUtil.OnKeyboardShowingListener> keyboardShowingListeners = new ArrayList<>();
    /**
     * Last chat-open flag from onopenchat, paired with mode for the replay in initVerticalView.
     */
    private boolean openchat;
    /** 过滤消息 */
    private int mCurentMsgFilter;
    /** 直播的类型 */
    private int mLiveType;
    private BaseLiveMediaControllerTop baseLiveMediaControllerTop;
    private ILiveMsgService.Param mParam;
    /**
     * Nicknames already counted. It keeps onJoin and onQuit from counting the same user twice.
     */
    private List<String> users = new ArrayList<>();
    /**
     * View manager saved by onLiveInited and used for the rebuild it triggers.
     */
    private LiveViewAction mViewManager;


    private LogToFile mLogtf;

    /**
     * mLiveBll is still null after construction. Callers must call setLiveBll before any init
     * method runs.
     */
    public LiveMessageBll(Activity activity, int liveType) {
        this.activity = activity;
        mLiveType = liveType;
        mLogtf = new LogToFile(activity, TAG);
        // Every registration is keyed by the activity, so lookups in this activity resolve to this
        // instance, or to sendMessageReg for SendMessageReg.
        ProxUtil.getProxUtil().put(activity, LiveMessageSend.class, this);
        ProxUtil.getProxUtil().put(activity, KeyBordAction.class, this);
        ProxUtil.getProxUtil().put(activity, KeyboardShowingReg.class, this);
        ProxUtil.getProxUtil().put(activity, ILiveMsgService.class, this);
        ProxUtil.getProxUtil().put(activity, SendMessageReg.class, sendMessageReg);
    }

    /**
     * Wraps the raw state so outgoing messages reach SendMessageReg listeners. A pager that
     * already exists gets the wrapped state at once; otherwise the next init method passes it on.
     */
    public void setLiveBll(IRCState liveBll) {
        this.mLiveBll = sendMessageReg.wrap(liveBll);
        if (null != mLiveMessagePager) {
            mLiveMessagePager.setIrcState(mLiveBll);
        }
    }

    public BaseLiveMediaControllerBottom getLiveMediaControllerBottom() {
        return baseLiveMediaControllerBottom;
    }

    public void setLiveMediaControllerBottom(BaseLiveMediaControllerBottom baseLiveMediaControllerBottom) {
        this.baseLiveMediaControllerBottom = baseLiveMediaControllerBottom;
    }

    public void setBaseLiveMediaControllerTop(BaseLiveMediaControllerTop baseLiveMediaControllerTop) {
        this.baseLiveMediaControllerTop = baseLiveMediaControllerTop;
    }

    public View getView() {
        return rlLiveMessageContent;
    }

    /**
     * 初始化界面
     */
    public void initViewLive(LiveViewAction viewManager) {
        // Reuses the container if there is one, saves the old pager's state, picks a pager class
        // from getInfo, restores the saved state on it, then attaches its root view.
        LiveVideoLevel livemessagelevel = LiveVideoLevel.LEVEL_MES;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The first call creates the container and adds it at LEVEL_MES. Later calls only clear
        // its children, so it keeps whatever level it was first added at.
        if (rlLiveMessageContent == null) {
            rlLiveMessageContent = new RelativeLayout(activity);
            viewManager.addView(livemessagelevel, rlLiveMessageContent, layoutParams);
        } else {
            rlLiveMessageContent.removeAllViewsInLayout();
        }
        String messageContentText = null;
        boolean isRegister = false;
        boolean isCloseChat = false;
        // The old pager's state must be read before onDestroy. A first build, with no old pager,
        // falls back to an empty draft, unregistered and chat open.
        if (mLiveMessagePager != null) {
            messageContentText = mLiveMessagePager.getMessageContentText();
            isRegister = mLiveMessagePager.isRegister();
            mLiveMessagePager.isHaveFlowers();
            isCloseChat = mLiveMessagePager.isCloseChat();
            mLiveMessagePager.onDestroy();
        }
        // A primary-school big live whose first subject id is "3" or "24" gets the small-English
        // pager. For example, ids {"24","2"} select SmallEnglishLivePsMsgPager and {"2"} selects
        // LivePsMsgPager. Any other live gets LiveMsgPager.
        if (getInfo != null && getInfo.isBigLivePrimarySchool()) {
            if ((getInfo.getSubjectIds() != null && getInfo.getSubjectIds().length > 0) &&
                    ((getInfo.getSubjectIds()[0]).equals("3") || (getInfo.getSubjectIds()[0]).equals("24"))) {
                mLiveMessagePager = new SmallEnglishLivePsMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                        baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
                // Only the small-English pagers are published under BaseLiveMessagePager here. The
                // other kinds leave any earlier entry in place.
                ProxUtil.getProxUtil().put(activity, BaseLiveMessagePager.class, mLiveMessagePager);
            } else {
                mLiveMessagePager = new LivePsMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                        baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
            }
        } else {
            mLiveMessagePager = new LiveMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                    baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
        }
        mLiveMessagePager.setGetInfo(getInfo);
        mLiveMessagePager.urlclick = urlclick;
        mLiveMessagePager.setPeopleCount(peopleCount);
        // The IRC state is set before onModeChange because the mode is read from mLiveBll, which
        // must already be non-null.
        mLiveMessagePager.setIrcState(mLiveBll);
        mLiveMessagePager.onModeChange(mLiveBll.getMode());
        if (messageContentText != null) {
            mLiveMessagePager.setEtMessageContentText(messageContentText);
        } else {
            mLiveMessagePager.setEtMessageContentText("");
        }
        mLiveMessagePager.setIsRegister(isRegister);
        // Only the count is carried over, not the nicknames, so the pager receives an array of
        // null User slots.
        if (peopleCount.get() > 0) {
            mLiveMessagePager.onUserList("", new User[peopleCount.get()]);
        }
        mLiveMessagePager.closeChat(isCloseChat);
        // The root view is attached last, once the pager is fully configured.
        rlLiveMessageContent.addView(mLiveMessagePager.getRootView(), layoutParams);
    }

    /**
     * 初始化半身直播界面
     */
    public void initHalfBodyView(LiveViewAction viewManager) {
        LiveVideoLevel livemessagelevel = LiveVideoLevel.LEVEL_MES;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A group class, meaning pattern 11, places the chat container at LEVEL_MES_GROUPCLASS
        // instead of LEVEL_MES.
        if (isGroupClass())
            livemessagelevel = LiveVideoLevel.LEVEL_MES_GROUPCLASS;
        if (rlLiveMessageContent == null) {
            rlLiveMessageContent = new RelativeLayout(activity);
            viewManager.addView(livemessagelevel, rlLiveMessageContent, layoutParams);
        } else {
            // Unlike initViewLive, an existing container is removed and re-added, so it moves to
            // the level chosen on this call.
            rlLiveMessageContent.removeAllViewsInLayout();
            viewManager.removeView(rlLiveMessageContent);
            viewManager.addView(livemessagelevel, rlLiveMessageContent, layoutParams);
        }
        String messageContentText = null;
        boolean isRegister = false;
        boolean isCloseChat = false;
        if (mLiveMessagePager != null) {
            messageContentText = mLiveMessagePager.getMessageContentText();
            isRegister = mLiveMessagePager.isRegister();
            mLiveMessagePager.isHaveFlowers();
            isCloseChat = mLiveMessagePager.isCloseChat();
            mLiveMessagePager.onDestroy();
        }
        // Group class is checked first, so a group class with English subject ids still gets
        // GroupClassMsgPager. The branch after it reads getInfo with no null check, so getInfo
        // must already be set, as onLiveInited does.
        if (isGroupClass()) {
            GroupClassMsgPager groupClassMsgPager = new GroupClassMsgPager(activity, this, null,
                    baseLiveMediaControllerBottom, baseLiveMediaControllerTop, liveMessageLandEntities, null,
                    viewManager);
            // Applies the Param last passed to config(). It is null if config has not been called
            // yet.
            groupClassMsgPager.config(mParam);
            mLiveMessagePager = groupClassMsgPager;
        } else if (getInfo.getSubjectIds() != null && getInfo.getSubjectIds().length > 0 && ((getInfo.getSubjectIds()[0]).equals("3") || (getInfo.getSubjectIds()[0]).equals("24"))) {
            mLiveMessagePager = new SmallEnglishHalfBodyLiveMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                    baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
            // As in initViewLive, only the small-English pager is published under
            // BaseLiveMessagePager.
            ProxUtil.getProxUtil().put(activity, BaseLiveMessagePager.class, mLiveMessagePager);
        } else {
            mLiveMessagePager = new HalfBodyLiveMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                    baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
        }
        mLiveMessagePager.setGetInfo(getInfo);
        mLiveMessagePager.urlclick = urlclick;
        mLiveMessagePager.setPeopleCount(peopleCount);
        mLiveMessagePager.setIrcState(mLiveBll);
        mLiveMessagePager.onModeChange(mLiveBll.getMode());
        mLiveMessagePager.closeChat(isCloseChat);
        if (messageContentText != null) {
            mLiveMessagePager.setEtMessageContentText(messageContentText);
        } else {
            mLiveMessagePager.setEtMessageContentText("");
        }
        mLiveMessagePager.setIsRegister(isRegister);
        if (peopleCount.get() > 0) {
            mLiveMessagePager.onUserList("", new User[peopleCount.get()]);
        }
        mLiveMessagePager.closeChat(isCloseChat);
        rlLiveMessageContent.addView(mLiveMessagePager.getRootView(), layoutParams);
    }

    /**
     * 初始化竖播布局
     */
    public void initVerticalView(LiveViewAction viewManager) {
        LiveVideoLevel livemessagelevel = LiveVideoLevel.LEVEL_MES;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (rlLiveMessageContent == null) {
            rlLiveMessageContent = new RelativeLayout(activity);
            viewManager.addView(livemessagelevel, rlLiveMessageContent, layoutParams);
        } else {
            rlLiveMessageContent.removeAllViewsInLayout();
            viewManager.removeView(rlLiveMessageContent);
            viewManager.addView(livemessagelevel, rlLiveMessageContent, layoutParams);
        }
        // No state is saved from the old pager. The vertical layout always starts with chat open,
        // unregistered and an empty draft.
        if (mLiveMessagePager != null) {
            mLiveMessagePager.onDestroy();
        }
        // This pager is built from the activity and this object only, without the shared message
        // list or the controllers.
        mLiveMessagePager = new VerticalLiveMsgPager(activity, this);
        mLiveMessagePager.setGetInfo(getInfo);
        mLiveMessagePager.urlclick = urlclick;
        mLiveMessagePager.setPeopleCount(peopleCount);
        mLiveMessagePager.setIrcState(mLiveBll);
        mLiveMessagePager.onModeChange(mLiveBll.getMode());
        mLiveMessagePager.closeChat(false);
        mLiveMessagePager.setIsRegister(false);
        if (peopleCount.get() > 0) {
            mLiveMessagePager.onUserList("", new User[peopleCount.get()]);
        }
        mLiveMessagePager.closeChat(false);
        // Replays the last onopenchat state, always as non-playback, so a vertical pager built
        // after the teacher changed the chat state still shows it.
        if (mode != null) {
            mLiveMessagePager.onopenchat(openchat, mode, false);
        }
        rlLiveMessageContent.addView(mLiveMessagePager.getRootView(), layoutParams);
    }

    /** 是否是分组课 */
    private boolean isGroupClass() {
        // False while getInfo is null, so the half-body path falls back to the normal levels.
        return (null != getInfo && getInfo.getPattern() == 11);
    }

    /**
     * 初始化界面
     */
    public void initView(LiveViewAction viewManager, boolean isFinishing) {
        // Each call creates a fresh container with a fixed id and adds it at LiveVideoLevel(1),
        // instead of reusing the existing container.
        rlLiveMessageContent = new RelativeLayout(activity);
        rlLiveMessageContent.setId(R.id.iv_livevideo_message_content1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewManager.addView(new LiveVideoLevel(1), rlLiveMessageContent, layoutParams);
        // The old pager is kept so that, after the rebuild, it can be pointed at the new pager's
        // message adapter.
        BaseLiveMessagePager oldMessagePager = mLiveMessagePager;
        String messageContentText = null;
        boolean isRegister = false;
        boolean haveFlowers = false;
        boolean isCloseChat = false;
        if (mLiveMessagePager != null) {
            messageContentText = mLiveMessagePager.getMessageContentText();
            isRegister = mLiveMessagePager.isRegister();
            haveFlowers = mLiveMessagePager.isHaveFlowers();
            isCloseChat = mLiveMessagePager.isCloseChat();
            mLiveMessagePager.onDestroy();
        }

        // This path always uses LiveMsgPager, whatever getInfo says.
        mLiveMessagePager = new LiveMsgPager(activity, this, null, baseLiveMediaControllerBottom,
                baseLiveMediaControllerTop, liveMessageLandEntities, null, viewManager);
        mLiveMessagePager.setGetInfo(getInfo);
        mLiveMessagePager.urlclick = urlclick;
        mLiveMessagePager.setPeopleCount(peopleCount);
        mLiveMessagePager.setIrcState(mLiveBll);
        mLiveMessagePager.onModeChange(mLiveBll.getMode());
        mLiveMessagePager.setIsRegister(isRegister);
        if (peopleCount.get() > 0) {
            mLiveMessagePager.onUserList("", new User[peopleCount.get()]);
        }
        if (messageContentText != null) {
            mLiveMessagePager.setEtMessageContentText(messageContentText);
        } else {
            mLiveMessagePager.setEtMessageContentText("");
        }
        // Only this init path carries the flowers state across the rebuild.
        mLiveMessagePager.setHaveFlowers(haveFlowers);
        mLiveMessagePager.closeChat(isCloseChat);
        rlLiveMessageContent.addView(mLiveMessagePager.getRootView(), layoutParams);
        // 旧的消息页面关联新页面的消息适配器
        if (oldMessagePager != null) {
            // The old pager has already had onDestroy by this point. It is linked only after the
            // new pager's root view is attached.
            oldMessagePager.setOtherMessageAdapter(mLiveMessagePager.getMessageAdapter());
        }
    }

    public void onLiveInited(LiveGetInfo getInfo, LiveViewAction viewAction) {
        // getInfo must be non-null, since getUrlClick is read right away.
        this.getInfo = getInfo;
        mViewManager = viewAction;
        this.urlclick = getInfo.getUrlClick();
        // A pager built before the live info arrived gets urlclick and getInfo here, before being
        // replaced by the rebuild below.
        if (mLiveMessagePager != null) {
            mLiveMessagePager.urlclick = this.urlclick;
            mLiveMessagePager.setGetInfo(this.getInfo);
        }
        // Half-body is used only when the mode is "in-class". A half-body live in any other mode
        // goes on to the vertical check and otherwise gets initViewLive.
        if (isHalfBodyLive() && "in-class".equals(getInfo.getMode())) {
            initHalfBodyView(mViewManager);
        } else if (isVerticalLive()) {
            initVerticalView(mViewManager);
        } else {
            initViewLive(mViewManager);
        }
    }

    public void onNewH5Event(int type, JSONObject data) {
        // H5 events are dropped while no pager exists.
        if (mLiveMessagePager != null) {
            mLiveMessagePager.onNewH5Event(type, data);
        }
    }

    //是否半身直播
    private boolean isHalfBodyLive() {
        return (null != getInfo && getInfo.isBigliveHalfBodyLive());
    }

    //是否竖播
    private boolean isVerticalLive() {
        return (null != getInfo && getInfo.isVerticalLive());
    }

    public void onModeChange(String classmode, String teacherMode, boolean isPlayBack) {
        // Only pagers that implement ISmallEnglishLiveMsg get this three-argument mode change.
        // Others ignore it.
        if (null != mLiveMessagePager && mLiveMessagePager instanceof ISmallEnglishLiveMsg) {
            ((ISmallEnglishLiveMsg) mLiveMessagePager).onModeChange(classmode, teacherMode, isPlayBack);
        }
    }

    /** 标题显示状态变化 */
    public void onTitleShow(boolean isTitleShow) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onTitleShow(isTitleShow);
        }
    }

    /** 关闭聊天 */
    public void closeChat(boolean common) {
        // Sets the pager's close-chat flag, which onMessage and onSystemNotice check before
        // delivering anything.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.closeChat(common);
        }
    }

    /** 处理点击返回键 */
    public boolean onBack() {
        // No null check here, so a pager must already have been built.
        return mLiveMessagePager.onBack();
    }

    /** 销毁消息页面并清空键盘监听 */
    public void onDestroy() {
        // Clearing the list means the pager's keyboard listeners get no more callbacks after
        // destruction.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onDestroy();
        }
        keyboardShowingListeners.clear();
    }

    @Override
    public void onUserList(String channel, User[] users) {
        // Each nickname is recorded once, but the count becomes the array length. For example,
        // users [a, b, a] leave the nickname list as {a, b} while the count is 3.
        for (User user : users) {
            if (!this.users.contains(user.getNick())) {
                this.users.add(user.getNick());
            }
        }
        this.peopleCount.set(users.length, new Exception());
        // The full array is still passed to the current pager even though the count was stored
        // here.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onUserList(channel, users);
        }
    }

    @Override
    public void onMessage(final String target, final String sender, final String login, final String hostname, final String msg, final String headimg) {
        // While chat is closed, every message except one whose target is "NOTICE" is dropped. This
        // check runs on the calling thread and reads the pager without a null check.
        if (!"NOTICE".equals(target) && mLiveMessagePager.isCloseChat()) {
            return;
        }
        // Delivery is posted to mHandler, and the pager is checked for null again when it runs,
        // because the field may change before then.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLiveMessagePager) {
                    mLiveMessagePager.onMessage(target, sender, login, hostname, msg, headimg);
                }
            }
        });
    }

    @Override
    public void onKick(String target, String sender, String login, String hostname, String msg, String headimg) {

    }

    /** 模式改变 */
    public void onModeChange(final String mode, final boolean isPlayBack) {

        // Two-argument variant: it forwards only the mode to the pager and ignores isPlayBack.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onModeChange(mode);
        }
    }

    @Override
    public void onPrivateMessage(final boolean nocache, final String target, final String sender, final String login, final String hostname, final String code) {
        // A fresh, uncached message with code "T" means the account signed in on another device.
        // The activity is finished with result code 104 and the notice in the "msg" extra.
        if (nocache && "T".equals(code)) {// 被T踢出
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent();
                    String str = "您的帐号已在其他设备登录，请重新进入直播间";
                    data.putExtra("msg", str);
                    XESToastUtils.showToast(str);
                    activity.setResult(104, data);
                    activity.finish();
                    XESToastUtils.showToast(str);
                }
            });
        } else {
            // Any other private message reaches the pager only while the filter is not 1.
            if (null != mLiveMessagePager && 1 != mCurentMsgFilter) {
                mLiveMessagePager.onPrivateMessage(nocache, target, sender, login, hostname, code);
            }
        }

    }

    /** 开始连接 */
    public void onStartConnect() {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onStartConnect();
        }
    }

    /** 连接 */
    public void onConnect() {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onConnect();
        }
    }

    /** 注册 */
    public void onRegister() {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onRegister();
        }
    }

    /** 断开连接 */
    public void onDisconnect() {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onDisconnect();
        }
    }

    /** 加入聊天 */
    public void onJoin(String target, String sender, String login, String hostname) {
        // Only a sender not seen before raises the count and reaches the pager. For example, with
        // a count of 5, "x" joining makes it 6, and a second join by "x" is ignored.
        if (!users.contains(sender)) {
            peopleCount.set(peopleCount.get() + 1, new Exception(sender));
            users.add(sender);
            if (null != mLiveMessagePager) {
                mLiveMessagePager.onJoin(target, sender, login, hostname);
            }
        }
    }

    @Override
    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
        // The count drops only for a known nickname, but the pager is told about every quit.
        if (users.contains(sourceNick)) {
            peopleCount.set(peopleCount.get() - 1, new Exception(sourceNick));
            users.remove(sourceNick);
        }
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onQuit(sourceNick, sourceLogin, sourceHostname, reason);
        }
    }

    @Override
    public void onDisable(final boolean isForbidden, final boolean isAllday) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onDisable(isForbidden, isAllday);
        }
    }

    @Override
    public void onOtherDisable(String target, String nick, boolean disable) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onOtherDisable(target, nick, disable);
        }
    }

    @Override
    public void onopenchat(final boolean openchat, final String teacherMode, final boolean isplayback) {
        // Stored even when no pager exists, so initVerticalView can replay it later.
        this.openchat = openchat;
        this.mode = teacherMode;
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onopenchat(openchat, teacherMode, isplayback);
        }
    }

    @Override
    public void onOpenbarrage(boolean openBarrage, boolean isInitiative) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onOpenbarrage(openBarrage, isInitiative);
        }
    }

    @Override
    public void onOpenVoicebarrage(boolean openVoiceBarrage, boolean isInitiative) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onOpenVoicebarrage(openVoiceBarrage, isInitiative);
        }
    }

    @Override
    public void onFDOpenbarrage(boolean fdkouquan, boolean openbarrage) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onFDOpenbarrage(fdkouquan, openbarrage);
        }
    }

    @Override
    public void onTeacherModeChange(String lastMode, String mode, boolean isSubmitTestPaper,
                                    boolean aBoolean, boolean isplayback) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onTeacherModeChange(lastMode, mode, isSubmitTestPaper, aBoolean, isplayback);
        }
    }

    @Override
    public void onOpenVoiceNotic(boolean open, String teacherNotice) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onOpenVoiceNotic(open, teacherNotice);
        }
    }

    @Override
    public void onSystemNotice(final JSONObject ircMessage) {
        // Unlike onMessage, system notices have no NOTICE exception and are all dropped while chat
        // is closed. The pager is read here without a null check.
        if (mLiveMessagePager.isCloseChat()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLiveMessagePager) {
                    mLiveMessagePager.onSystemNotice(ircMessage);
                }
            }
        });

    }

    public void setVideoLayout(LiveVideoPoint videoPoint) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.setVideoLayout(videoPoint);
        }
    }

    public void onTopic(LiveTopic liveTopic, JSONObject ircMessage, boolean nocache, boolean isplayback) {
        if (null != mLiveMessagePager && mLiveMessagePager instanceof ISmallEnglishLiveMsg) {
            ((ISmallEnglishLiveMsg) mLiveMessagePager).onTopic(liveTopic, ircMessage, nocache, isplayback);
        }
    }

    @Override
    public void onNotice(String sender, String sourceLogin, final JSONObject ircMessage, int state) {
        // Reaches the pager only when it implements NoticeAction.
        if (null != mLiveMessagePager && mLiveMessagePager instanceof NoticeAction) {
            ((NoticeAction) mLiveMessagePager).onNotice(sender, sourceLogin, ircMessage, state);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Returns an empty filter array.
        return new int[0];
    }

    public void onGetMyGoldDataEvent(String myGold) {
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onGetMyGoldDataEvent(myGold);
        }
    }

    @Override
    public void showInput() {
        // Showing the input is passed to the pager as the question being hidden.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onQuestionHide();
        }
    }

    @Override
    public void hideInput() {

        // Hiding the input is passed to the pager as a question being shown, using the overload
        // that takes no arguments.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onQuestionShow();
        }
    }

    @Override
    public void addMessage(String nick, int type, String message) {
        // Only type 10 is written to the log file, together with the current filter.
        if (type == 10) {
            mLogtf.d("LiveMsgBll_addMessage_" + nick + "_" + type + "_" + message + "_" + mCurentMsgFilter);
        }
        if (null != mLiveMessagePager) {
            // Under filter 1, a message is shown only if its type is 0, 1, 3 or 10. For example,
            // type 2 is dropped, while type 10 on a LiveMsgPager is shown as type 3.
            if (1 == mCurentMsgFilter) {
                if (type == 0 || type == 1 || type == 3 || type == 10) {
                    if (type == 10 && !(mLiveMessagePager instanceof GroupClassMsgPager)) {
                        // 非分组课页面将类型10按3处理
                        type = 3;
                    }
                    mLiveMessagePager.addMessage(nick, type, message, "");
                }
            } else {
                // Without the filter every type passes, but type 10 keeps its value only on a
                // GroupClassMsgPager and becomes 3 everywhere else.
                if (type == 10 && !(mLiveMessagePager instanceof GroupClassMsgPager)) {
                    // 非分组课页面将类型10按3处理
                    type = 3;
                }
                mLiveMessagePager.addMessage(nick, type, message, "");
            }

        }
    }

    @Override
    public void config(ILiveMsgService.Param param) {
        // Stored so that a later initHalfBodyView can configure a new GroupClassMsgPager with it.
        // Only a current group-class pager is updated now.
        mParam = param;
        if (null != mLiveMessagePager && mLiveMessagePager instanceof GroupClassMsgPager) {
            ((GroupClassMsgPager) mLiveMessagePager).config(param);
        }
    }


    @Override
    public void filterMsg(int mode) {
        // Takes effect for later addMessage and onPrivateMessage calls. Messages already shown are
        // not filtered again.
        mCurentMsgFilter = mode;
    }

    @Override
    public void moveMsgLayout(int dis, int duration) {
        // Does nothing unless the current pager is a GroupClassMsgPager.
        if (null != mLiveMessagePager && mLiveMessagePager instanceof GroupClassMsgPager) {
            ((GroupClassMsgPager) mLiveMessagePager).moveMsgLayout(dis, duration);
        }
    }

    @Override
    public void setMsgLayoutVisibility(int visibility) {
        // Does nothing unless the current pager is a GroupClassMsgPager.
        if (null != mLiveMessagePager && mLiveMessagePager instanceof GroupClassMsgPager) {
            ((GroupClassMsgPager) mLiveMessagePager).setMsgLayoutVisiblity(visibility);
        }
    }

    @Override
    public BaseLiveMessagePager getMessagePager() {
        // Returns null before the first init method runs.
        return mLiveMessagePager;
    }

    /** 答题卡显示 */
    @Override
    public void onQuestionShow(VideoQuestionLiveEntity videoQuestionLiveEntity, boolean isPlayBack) {
        // Forwards the question entity and playback flag. This overload comes from
        // QuestionShowAction.
        if (null != mLiveMessagePager) {
            mLiveMessagePager.onQuestionShow(videoQuestionLiveEntity, isPlayBack);
        }
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // Listeners are called in the order they were added. Because add does not check for
        // duplicates, a listener added twice is called twice.
        for (KeyboardUtil.OnKeyboardShowingListener listener : keyboardShowingListeners) {
            listener.onKeyboardShowing(isShowing);
        }
    }

    @Override
    public void addKeyboardShowing(KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener) {
        // No duplicate check, so the same listener can be added more than once.
        keyboardShowingListeners.add(keyboardShowingListener);
    }

    @Override
    public void removeKeyboardShowing(KeyboardUtil.OnKeyboardShowingListener keyboardShowingListener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice needs
        // two removals.
        keyboardShowingListeners.remove(keyboardShowingListener);
    }

    /** 获取直播类型 */
    public int getmLiveType() {
        // Returns the live type given to the constructor, unchanged.
        return mLiveType;
    }

}
