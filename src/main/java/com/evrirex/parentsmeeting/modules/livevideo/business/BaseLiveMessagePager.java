package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveMessageEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.User;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoQuestionLiveEntity;
import com.evrirex.parentsmeeting.modules.livevideo.message.IRCState;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageEmojiParser;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveThreadPoolExecutor;
import com.evrirex.ui.adapter.CommonAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the live room's chat pagers: keeps the chat state the room's message logic hands over
 * (IRC state, room info, registration, flowers, people online, closed chat), the input text and
 * the expression panel. The IRC and teacher callbacks are handled by each pager; here they do
 * nothing.
 */
public class BaseLiveMessagePager extends BasePager {
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    protected LogToFile mLogtf;
    /** sender name of system tips added from other parts of the room */
    public static final String SYSTEM_TIP_STATIC = "系统通知";
    /** sender name of this pager's system tips */
    protected String SYSTEM_TIP = SYSTEM_TIP_STATIC;
    /** 1: links in messages can be clicked */
    public int urlclick;
    protected IRCState ircState;
    protected LiveGetInfo getInfo;
    protected EditText etMessageContent;
    protected ArrayList<LiveMessageEntity> liveMessageEntities = new ArrayList<>();
    /** name colours of own, teacher (two) and system messages */
    protected int[] nameColors = new int[4];
    protected boolean keyboardShowing;
    protected boolean isRegister;
    protected boolean haveFlowers;
    protected boolean isCloseChat;
    protected XesAtomicInteger peopleCount = new XesAtomicInteger(0);
    /** messages of all pagers are prepared off the main thread, one at a time, in arrival order */
    private static final ExecutorService MESSAGE_POOL = Executors.newSingleThreadExecutor();
    protected ExecutorService pool = MESSAGE_POOL;
    protected LiveThreadPoolExecutor liveThreadPoolExecutor = LiveThreadPoolExecutor.getInstance();
    /** seconds left of each running count down, by tag */
    private final Map<String, Integer> countDowns = new HashMap<>();
    private GridView expressionGrid;

    public BaseLiveMessagePager(Context context) {
        super(context);
        mLogtf = new LogToFile(context, getClass().getSimpleName());
    }

    public BaseLiveMessagePager(Context context, boolean isNewView) {
        super(context, isNewView);
        mLogtf = new LogToFile(context, getClass().getSimpleName());
    }

    @Override
    public View initView() {
        return mView;
    }

    @Override
    public void initData() {
    }

    public void onModeChange(String mode) {
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /** system debug log of the room this pager is in */
    public void umsAgentDebugSys(String eventId, Map<String, String> eventMap) {
        new ContextLiveAndBackDebug(mContext).umsAgentDebugSys(eventId, eventMap);
    }

    /** interaction debug log of the room this pager is in */
    public void umsAgentDebugInter(String eventId, Map<String, String> eventMap) {
        new ContextLiveAndBackDebug(mContext).umsAgentDebugInter(eventId, eventMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The back key: closes the keyboard when it is up; true when this pager took the key. */
    public boolean onBack() {
        if (keyboardShowing) {
            hideInput();
            return true;
        }
        return false;
    }

    /** Told when a link in a chat message is clicked. */
    public interface OnMsgUrlClick {
        void onMsgUrlClick(String url);
    }

    public void setIrcState(IRCState ircState) {
        this.ircState = ircState;
    }

    public void setGetInfo(LiveGetInfo getInfo) {
        this.getInfo = getInfo;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setHaveFlowers(boolean haveFlowers) {
        this.haveFlowers = haveFlowers;
    }

    public boolean isHaveFlowers() {
        return haveFlowers;
    }

    public void setPeopleCount(XesAtomicInteger peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void closeChat(boolean close) {
        isCloseChat = close;
    }

    public boolean isCloseChat() {
        return isCloseChat;
    }

    /** the text being typed, kept when the room swaps pagers */
    public String getMessageContentText() {
        if (etMessageContent == null) {
            return "";
        }
        return etMessageContent.getText().toString();
    }

    public void setEtMessageContentText(String text) {
        if (etMessageContent != null) {
            etMessageContent.setText(text);
            etMessageContent.setSelection(etMessageContent.getText().length());
        }
    }

    /** whether the text holds a Chinese (CJK) character */
    public boolean isChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                return true;
            }
        }
        return false;
    }

    /** A student sent flowers (ftype: the kind): shown as a system tip (type 3) in the chat. */
    public void addDanmaKuFlowers(int ftype, String name) {
        mLogtf.d("addDanmaKuFlowers:ftype=" + ftype + ",name=" + name);
        addMessage(SYSTEM_TIP, 3, name + "送给老师鲜花", "");
    }

    /**
     * Fills the expression panel of the input layout with the live expressions; a click puts
     * the expression's code into the input.
     */
    public void initExpressionView(View inputLayout) {
        View panel = inputLayout.findViewById(R.id.rl_livevideo_message_content2);
        if (!(panel instanceof ViewGroup)) {
            return;
        }
        final List<String> codes = new ArrayList<>(LiveMessageEmojiParser.map.keySet());
        expressionGrid = new GridView(mContext);
        expressionGrid.setNumColumns(Math.max(1, codes.size()));
        expressionGrid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return codes.size();
            }

            @Override
            public Object getItem(int position) {
                return codes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
                imageView.setImageResource(LiveMessageEmojiParser.map.get(codes.get(position)));
                return imageView;
            }
        });
        expressionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (etMessageContent != null) {
                    int start = Math.max(etMessageContent.getSelectionStart(), 0);
                    etMessageContent.getText().insert(start, codes.get(position));
                }
            }
        });
        ((ViewGroup) panel).addView(expressionGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** shows or hides the expressions of the panel */
    public void showExpressionView(boolean show) {
        if (expressionGrid != null) {
            expressionGrid.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Starts counting down the given seconds under the tag (e.g. the wait before the next send). */
    public void startCountDown(final String tag, int seconds) {
        countDowns.put(tag, seconds);
        final Handler handler = mainHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Integer left = countDowns.get(tag);
                if (left == null || left <= 1) {
                    countDowns.remove(tag);
                } else {
                    countDowns.put(tag, left - 1);
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /** hides the soft keyboard of the input */
    protected void hideInput() {
        if (etMessageContent != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etMessageContent.getWindowToken(), 0);
            }
        }
    }

    public void addMessage(String sender, int type, String text, String headUrl) {
    }

    public CommonAdapter<LiveMessageEntity> getMessageAdapter() {
        return null;
    }

    public void setOtherMessageAdapter(CommonAdapter<LiveMessageEntity> otherMessageAdapter) {
    }

    public void setVideoLayout(LiveVideoPoint liveVideoPoint) {
    }

    public void onStartConnect() {
    }

    public void onConnect() {
    }

    public void onDisconnect() {
    }

    public void onRegister() {
    }

    public void onUserList(String channel, User[] users) {
    }

    public void onJoin(String channel, String sender, String login, String hostname) {
    }

    public void onQuit(String sourceNick, String sourceLogin, String sourceHostname, String reason) {
    }

    public void onKick(String channel, String kickerNick, String kickerLogin, String kickerHostname,
                       String recipientNick, String reason) {
    }

    public void onMessage(String channel, String sender, String login, String hostname, String text, String headUrl) {
    }

    public void onPrivateMessage(boolean isComment, String sender, String login, String hostname, String target,
                                 String message) {
    }

    public void onSystemNotice(JSONObject jsonObject) {
    }

    public void onTopic(LiveTopic liveTopic, JSONObject msgObj, boolean voice, boolean pub) {
    }

    public void onopenchat(boolean open, String mode, boolean fromNotice) {
    }

    public void onDisable(boolean disable, boolean fromNotice) {
    }

    /** another student was muted or unmuted */
    public void onOtherDisable(String target, String nick, boolean disable) {
    }

    public void onOpenbarrage(boolean open, boolean fromNotice) {
    }

    public void onFDOpenbarrage(boolean open, boolean fromNotice) {
    }

    public void onOpenVoicebarrage(boolean open, boolean fromNotice) {
    }

    public void onOpenVoiceNotic(boolean open, String type) {
    }

    public void onTeacherModeChange(String lastMode, String mode, boolean start, boolean changeToClass, boolean isFrist) {
    }

    public void onTitleShow(boolean isShow) {
    }

    public void onGetMyGoldDataEvent(String data) {
    }

    public void onNewH5Event(int type, JSONObject jsonObject) {
    }

    /** a question opened: the keyboard goes away */
    public void onQuestionShow() {
        hideInput();
    }

    public void onQuestionShow(VideoQuestionLiveEntity videoQuestionLiveEntity, boolean isPlayBack) {
        hideInput();
    }

    public void onQuestionHide() {
    }

    public void onClickSwitch(boolean onSwitch) {
    }

    public void onDispatchTouchEvent(MotionEvent event) {
    }

    public void onAllItemFadeOut() {
    }

    public void onHide() {
    }

    public void onSHow() {
    }
}
