/*
 * Counts chat messages made of one repeated letter or digit, allowing one vote per sender, and
 * shows the leading keywords with their counts through a pager placed in a container view.
 * Messages arrive through addMsgData, either called directly or through the EventBus event for the
 * local user. Each message goes to a single-thread executor, which updates the shared counting
 * state under the object lock and posts a fresh list to MyHandler, which gives it to the pager.
 * attachView must run before counting starts, because it creates the executor. clearData, together
 * with a generation number, discards work that was queued before a reset.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.bll;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.ForumInteractionDriver;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.ForumInteractionEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity.LianChengEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.pager.ForumInteractionPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumInteractionBll extends BusinessBaseBll implements IForumInteractionAction{

    private static final String TAG = "ForumInteraction";
    private static final int MSG_UPDATE_LIST = 10;

    private Logger mLogger = LoggerFactory.getLogger(TAG);

    private RelativeLayout mContainerLayout;
    private ForumInteractionPager mPager;
    private boolean isOpenChat = true;// 默认为开启
    private boolean isAttachView;
    private LiveGetInfo mGetInfo;
    private Context mContext;
    private LiveViewAction mViewManager;
    private ForumInteractionDriver driver;

    /**
     * Holds the running count for each keyword seen while fewer than four keywords have qualified.
     * Entries start at 1 and are removed only by clearData.
     */
    private List<LianChengEntity> lianChengEntityList = new ArrayList<>();
    /**
     * Holds the keywords that reached a count of four, in the order they first qualified; putting
     * an existing key again keeps its position. New keys are added only while the map has fewer
     * than four entries, so it never holds more than four.
     */
    private Map<String, LianChengEntity> finalKeywordMap = new LinkedHashMap<>();
    private ExecutorService singleThreadExecutor;
    private MyHandler myHandler;
    /**
     * Records senders already counted for any keyword. A sender gets one vote in total until the
     * next clear, not one vote per keyword.
     */
    private Set<String> usersSet = new HashSet<>();
    // Bumped on every clear; counting tasks created before the clear do nothing.
    private int dataGeneration;

    public ForumInteractionBll(Context context, LiveViewAction liveViewAction, LiveGetInfo mGetInfo,
                               ForumInteractionDriver driver) {
        super(context, liveViewAction,mGetInfo);
        EventBus.getDefault().register(this);
        this.mContext = context;
        this.mGetInfo = mGetInfo;
        this.mViewManager = liveViewAction;
        this.driver = driver;
        mLogger.d("ForumInteractionBll init");
        mPager = new ForumInteractionPager(context, mGetInfo.isBigLivePrimarySchool(), isHalfBodyState());
        // The no-argument Handler constructor ties this handler to the constructing thread's
        // looper, so list updates and attach or detach work all run on that thread.
        myHandler = new MyHandler(this);
        mContainerLayout = (RelativeLayout) mViewManager.findViewById(R.id.rl_livebusiness_foruminteraction_liancheng);
    }

    private boolean isHalfBodyState() {
        return mGetInfo!=null && mGetInfo.isBigliveHalfBodyLive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumInteractionEvent<Object> event) {
        // Key 1 carries a Boolean chat-open flag, which sets the container's visibility now and on
        // later attaches. Key 2 carries the local user's own keyword, counted under the sender
        // name self, so repeated own messages count only once.
        if (event != null && event.getKey() == 1) {
            isOpenChat = (Boolean) event.getValue();
            if (mContainerLayout != null) {
                mContainerLayout.setVisibility(isOpenChat ? View.VISIBLE : View.GONE);
                driver.log("聊天区是否开启: " + isOpenChat);
            }
        }
        if (event != null && event.getKey() == 2) {
            String keyword = (String) event.getValue();
            addMsgData("self", keyword);
        }
    }

    /**
     * @param sender 消息发送者，同一发送者只计一次
     * @param msg    消息内容
     */
    public synchronized void addMsgData(final String sender, final String msg) {
        // Before attachView has run on the handler thread, or after detachView, the executor is
        // missing or shut down and the message is dropped.
        if (!isAttachView || singleThreadExecutor == null || singleThreadExecutor.isShutdown()) {
            return;
        }
        // This is captured at submit time. If clearData runs before the task does, the numbers
        // differ and the task leaves the reset state untouched.
        final int generation = dataGeneration;
        final Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
              synchronized (ForumInteractionBll.this) {
                if (generation != dataGeneration) {
                    return;
                }
                if (msg == null || TextUtils.isEmpty(msg.trim())) {
                    return;
                }
                if (usersSet.contains(sender)) {
                    mLogger.d("usersSet里存在: " + sender);
                    return;
                }
                if (!isAllSameCharacter(msg)) {
                    return;
                }
                // The sender is recorded only after the message passes the checks above, so an
                // invalid message does not use up that sender's vote.
                usersSet.add(sender);
                String keyword = msg.substring(0, 1).toLowerCase();
                boolean isTheKeywordExist = false;
                int theKeywordNum = 0;
                // Worked case: four senders each send aaa. The first vote adds a with count 1, the
                // next three raise it to 2, 3 and 4, and at 4 a separate entity is put into
                // finalKeywordMap. While fewer than four keywords have qualified, each later vote
                // for a updates the list entry and replaces the map entry with a fresh copy.
                if (finalKeywordMap.size() < 4) {
                    for (LianChengEntity lianChengEntity : lianChengEntityList) {
                        if (keyword.equals(lianChengEntity.getKeyword())) {
                            theKeywordNum = lianChengEntity.getNumber() + 1;
                            lianChengEntity.setNumber(theKeywordNum);
                            isTheKeywordExist = true;
                            break;
                        }
                    }
                    mLogger.d(String.format("keyword=%s, theKeywordNum=%s, isTheKeywordExist=%s, finalKeywordMap size=%s", keyword, theKeywordNum, isTheKeywordExist, finalKeywordMap.size()));
                    if (isTheKeywordExist) {
                        // 需要选前4个且连乘数不能低于4次
                        if (theKeywordNum >= 4) {
                            finalKeywordMap.put(keyword, new LianChengEntity(keyword, theKeywordNum));
                        }
                    } else {
                        lianChengEntityList.add(new LianChengEntity(keyword, 1));// 新出现的关键字
                    }
                } else {
                    if (!finalKeywordMap.containsKey(keyword)) {
                        return;
                    }
                    LianChengEntity entity = finalKeywordMap.get(keyword);
                    entity.setNumber(entity.getNumber() + 1);
                    finalKeywordMap.put(keyword, entity);
                }
                List<LianChengEntity> newList = new ArrayList<>();
                int count = 0;
                for (Map.Entry<String, LianChengEntity> entry : finalKeywordMap.entrySet()) {
                    if (count < 4) {
                        // Inserting at index 0 reverses the map order, so the most recently
                        // qualified keyword is shown first; for example, qualifying order a, b, c
                        // displays as c, b, a.
                        newList.add(0, entry.getValue());
                        count++;
                        mLogger.d("newList add: " + entry);
                    } else {
                        break;
                    }
                }
                Message message = myHandler.obtainMessage();
                message.what = MSG_UPDATE_LIST;
                message.obj = newList;
                message.sendToTarget();
              }
            }
        };
        singleThreadExecutor.execute(myRunnable);
    }

    public void attachView() {
        mLogger.d(String.format("attachView: mContainerLayout is not null =%s, isAttachView=%s, isOpenChat=%s",
                mContainerLayout != null, isAttachView, isOpenChat));
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                // The guard makes a repeated attach do nothing. Each attach starts from empty
                // counts and a new executor, and sets visibility from the last chat-open flag
                // received.
                if (mContainerLayout != null && !isAttachView) {
                    mContainerLayout.removeAllViews();
                    mContainerLayout.setVisibility(isOpenChat ? View.VISIBLE : View.GONE);
                    mContainerLayout.addView(mPager.getRootView());
                    clearData();
                    singleThreadExecutor = Executors.newSingleThreadExecutor();
                    isAttachView = true;
                    driver.log("聊天区连乘打开");
                }
            }
        });
    }

    public void detachView() {
        mLogger.d(String.format("detachView: mContainerLayout is not null =%s, isAttachView=%s, isOpenChat=%s",
                mContainerLayout != null, isAttachView, isOpenChat));
        myHandler.post(new Runnable() {

            @Override

            public void run() {
                if (mContainerLayout != null && isAttachView) {
                    mContainerLayout.removeAllViews();
                    clearData();
                    // This removes every pending message and runnable on this handler, so list
                    // updates already posted are not applied to the emptied pager, and any other
                    // work still queued here is dropped as well.
                    if (myHandler != null) {
                        myHandler.removeCallbacksAndMessages(null);
                    }
                    try {
                        // shutdownNow discards queued counting tasks, and clearing the field makes
                        // addMsgData return early until the next attach.
                        singleThreadExecutor.shutdownNow();
                        singleThreadExecutor = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isAttachView = false;
                    driver.log("聊天区连乘关闭");
                }
            }
        });
    }

    private synchronized void clearData() {
        // The increment happens under the same lock the counting tasks take, so any task already
        // queued sees a stale generation and returns.
        dataGeneration++;
        if (mPager != null) {
            mPager.clearData();
        }
        lianChengEntityList.clear();
        finalKeywordMap.clear();
        usersSet.clear();
    }

    /**
     * Stops handler work and the executor and unregisters from EventBus. The container and
     * counting state are left as they are.
     */
    public void destory() {
        try {
            if (myHandler != null) {
                myHandler.removeCallbacksAndMessages(null);
            }
            if (singleThreadExecutor != null) {
                singleThreadExecutor.shutdownNow();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ForumInteractionPager getPager() {
        return mPager;
    }

    /**
     * Holds the Bll weakly, so queued messages do not keep it reachable. A message that arrives
     * after the Bll is gone is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ForumInteractionBll> weakReference;

        public MyHandler(ForumInteractionBll bll) {
            super();
            weakReference = new WeakReference<>(bll);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_LIST:
                    List<LianChengEntity> newList = (List<LianChengEntity>) msg.obj;
                    if (newList != null) {
                        if (weakReference != null && weakReference.get() != null) {
                            // 更新adapter数据
                            weakReference.get().mPager.setData(newList);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断一个字符串是不是全字母或数字且均相同
     */
    private static boolean isAllSameCharacter(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        }
        // The first character must be an ASCII digit or letter, and after lowercasing every
        // character must equal it. So AaA passes, while a1, "a a" and anything with a leading
        // space fail.
        char first = str.charAt(0);
        // 0-9, a-z, A-Z
        if ((first >= 48 && first <= 57) || (first >= 97 && first <= 122) || (first >= 65 && first <= 90)) {
            str = str.toLowerCase();
            char c = str.charAt(0);
            int length = str.length();
            if (length > 1) {
                for (int i = 1; i < length; i++) {
                    if (str.charAt(i) != c) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    // 模式变化的回调
    @Override
    public void onModeChange(final String oldMode, final String newMode, boolean isModeTrue) {
        // Acts only on a real mode change while the live is in half-body state, and oldMode must
        // be non-null. detachView is posted at once. 2200 ms later the pager is rebuilt, using the
        // half-body layout only when the new mode is in-class; the container is then looked up
        // again and attachView posts the reattach.
        if (!oldMode.equals(newMode) && isHalfBodyState()) {
            driver.log("切到半身直播状态");
            detachView();
            // 延迟重建pager并重新挂载
            mContainerLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPager = new ForumInteractionPager(mContext, mGetInfo.isBigLivePrimarySchool(),
                            isHalfBodyState() && newMode.equals("in-class"));
                    mContainerLayout = (RelativeLayout) mViewManager.findViewById(R.id.rl_livebusiness_foruminteraction_liancheng);
                    attachView();
                }
            }, 2200);
        }
    }
}
