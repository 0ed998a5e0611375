/*
 * Plays flying heart animations inside a frame layout and batches local praise clicks into IRC
 * peer messages. A click goes through showClickPraiseView, which records the target, counts the
 * click and plays one animation; addPraiseNum starts a repeating timer whose task sends either the
 * click count for the interval or the whole praise list, depending on interactType. A received
 * total goes through showReceivePraiseView, which turns the rise since the last total into a
 * queue; a 100 ms timer drains that queue and posts animations to the main thread. Animations come
 * from a pool of up to MAX_FLY_COUNT views that are reused round-robin. cancelPraiseTimer stops
 * both timers and resets every counter, and it runs on detach and when the click target changes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.entity.PraiseLabelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RedHeartPraiseView extends FrameLayout {
    public static final String PRAISE_HAND_SPEAK = "handSpeak";
    /**
     * Asset folder prefixes. One is picked at random for each new animation view, and "data.json"
     * and "images" are appended to it.
     */
    private static String[] lottieStrs = {"debate/praise/like_1/", "debate/praise/like_2/", "debate/praise/like_3/"};
    /**
     * One of these drawables is picked at random for each new view and drawn in place of its
     * particle image.
     */
    private static int[] lottieIds = {R.drawable.live_basics_debate_heart_blue, R.drawable.live_basics_debate_heart_green, R.drawable.live_basics_debate_heart_red, R.drawable.live_basics_debate_heart_yellow};
    Context mContext;
    /**
     * Upper bound on pooled animation views. Raising it lets more views be created; the pool never
     * shrinks once views exist.
     */
    private int MAX_FLY_COUNT = 6;
    /*全部表情*/
    private List<LottieAnimationView> praiseLottieQueue = new ArrayList<LottieAnimationView>();
    /*表扬列表*/
    private List<PraiseLabelEntity> localPraiseLabelList = new ArrayList<PraiseLabelEntity>();
    /*自己的表扬实体*/
    private PraiseLabelEntity myPraiseLabelEntity;
    /**
     * Next pool slot to reuse. It is also incremented on each creation, so once the pool is full
     * it equals the pool size and wraps to 0 on the next reuse.
     */
    private int indexFly = 0;
    /**
     * Used as both delay and period of the send timer, and read only when that timer is scheduled.
     * A change after the first click does not affect a timer that is already running.
     */
    private int internalPraiseMS = 1500;
    private Timer flyPraiseTimer;
    private TimerTask flyPraiseTask;
    private Timer sendPraiseTimer;
    private TimerTask sendTask;
    /**
     * Clicks since the last send. The click path writes it under synchronized(this), and the timer
     * thread reads it.
     */
    private int clickPraiseNum;
    /**
     * Cumulative clicks for the current target, copied into myPraiseLabelEntity. Only
     * cancelPraiseTimer resets it.
     */
    private int totalPraiseNum;
    /**
     * Target of the previous click, used to detect a switch of target; -1 means no previous click.
     */
    private long preTargetUid = -1;
    private long targetUid = -1;
    private long sendUid;
    private String nickName = "";
    private String ircType = "";
    /**
     * True while the send timer is scheduled. It stops the same TimerTask from being scheduled
     * twice, which java.util.Timer rejects with IllegalStateException.
     */
    private boolean timerRunning = false;
    /**
     * Set by every click and cleared by each send. It is atomic because the timer thread reads and
     * clears it.
     */
    private AtomicBoolean praiseListChange = new AtomicBoolean(false);
    /**
     * Last received total; only a rise above it produces animations.
     */
    private int recLastPraiseNum = 0;
    private int recAddPraiseNum = 0;
    /**
     * Animations still waiting to fly, and how many leave per 100 ms tick. Both are guarded by the
     * view's monitor.
     */
    int flyPraiseNum = 0;
    int increment = 1;
    private ILiveRoomProvider mLiveRoomProvider;
    private String interactType;
    private int groupId;

    public RedHeartPraiseView(Context context) {
        this(context, null);
    }

    public RedHeartPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedHeartPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Index is uniform over 0..2, matching the three prefixes.
     */
    public static String getLottieBaseStr() {
        Random rand = new Random();
        int randomNum = rand.nextInt(3);
        return lottieStrs[randomNum];
    }

    public static int getLottieImgIds() {
        Random rand = new Random();
        int randomNum = rand.nextInt(4);
        return lottieIds[randomNum];
    }

    public static Bitmap getLottieBitmap(Context context, int id) {
        return DrawableHelper.bitmapFromResource(context.getResources(), id);
    }

    /**
     * Runs only from the constructor, so at this point the pool and the lists are already empty.
     */
    private void init(Context context) {
        mContext = context;
        MAX_FLY_COUNT = 6;
        indexFly = 0;
        praiseListChange.set(false);
        if (praiseLottieQueue == null) {
            praiseLottieQueue = new ArrayList<LottieAnimationView>();
        }
        if (myPraiseLabelEntity == null) {
            myPraiseLabelEntity = new PraiseLabelEntity();
        }
        praiseLottieQueue.clear();
        localPraiseLabelList.clear();
        myPraiseLabelEntity.clearData();
        recLastPraiseNum = 0;
        recAddPraiseNum = 0;
    }

    public void setFlyCount(int count) {
        MAX_FLY_COUNT = count;
    }

    public void setInternalPraiseMS(int internalMS) {
        this.internalPraiseMS = internalMS;
    }

    /**
     * The reset happens before the new target is stored, so counts for the old target are not sent
     * to the new one. The provider is kept from the first call only.
     */
    public void showClickPraiseView(ILiveRoomProvider liveRoomProvider, long sendUid, long targetUid, String nickName, String ircType, int groupId, String interactType) {
        this.interactType = interactType;
        this.groupId = groupId;
        if (preTargetUid > 0 && preTargetUid != targetUid) {
            cancelPraiseTimer();
        }
        if (mLiveRoomProvider == null) {
            mLiveRoomProvider = liveRoomProvider;
        }
        this.targetUid = targetUid;
        this.nickName = nickName;
        this.ircType = ircType;
        this.sendUid = sendUid;
        if (myPraiseLabelEntity != null) {
            myPraiseLabelEntity.setStuId((int) sendUid);
        }
        // The list is empty at the first click and after each cancelPraiseTimer, so the view's own
        // entity is added once per target.
        if (localPraiseLabelList.size() <= 0) {
            localPraiseLabelList.add(myPraiseLabelEntity);
        }
        addPraiseNum();

        preTargetUid = targetUid;
        showPraiseLottieAnima(1.0f);
    }

    /**
     * Builds the timer and the task lazily and reuses them. After cancelPraiseTimer both are null,
     * so the next click builds new ones.
     */
    public void addPraiseNum() {
        synchronized (this) {
            clickPraiseNum++;
        }
        totalPraiseNum++;
        praiseListChange.set(true);
        myPraiseLabelEntity.setPraiseNum(totalPraiseNum);
        if (sendPraiseTimer == null) {
            sendPraiseTimer = new Timer();
        }
        if (sendTask == null) {
            sendTask = new TimerTask() {
                @Override
                public void run() {
                    // The hand-speak type sends a per-interval count; any other type sends the
                    // praise list.
                    if (interactType.equals(PRAISE_HAND_SPEAK)) {
                        sendHandSpeakPraiseToOther();
                    } else {
                        sendPraiseToOther();
                    }

                }
            };
        }
        if (!timerRunning) {
            timerRunning = true;
            // The first send fires internalPraiseMS after the first click, then repeats every
            // internalPraiseMS.
            sendPraiseTimer.schedule(sendTask, internalPraiseMS, internalPraiseMS);
        }
    }

    /**
     * Sends a caller-supplied list about targetUid with inner type 7. It does nothing when the
     * list is empty or when nickName or ircType is empty.
     */
    public void sendPraiseToOther(ILiveRoomProvider liveRoomProvider, long targetUid, String nickName, String ircType, List<PraiseLabelEntity> otherPraiseLabelList) {
        if (otherPraiseLabelList.size() > 0 && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(ircType)) {
            try {
                clickPraiseNum = 0;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                // fastjson serializes the entities, and the result is reparsed into an org.json
                // array so that praiseList nests as an array rather than a quoted string.
                JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(otherPraiseLabelList));
                org.json.JSONArray jSONArray2 = new org.json.JSONArray(jsonArray.toString());
                jsonObject.put("praiseList", jSONArray2);
                jsonObject.put("stuId", targetUid);
                JSONObject messageJSOBJ = new JSONObject();
                messageJSOBJ.put("type", 7);
                // The inner object is stored as a JSON string under "value", so it is encoded
                // twice inside the outer message.
                messageJSOBJ.put("value", jsonObject.toString());
                JSONObject jsobj = new JSONObject();
                jsobj.put("type", ircType);
                jsobj.put("body", messageJSOBJ);
                String message = jsobj.toString();
                if (liveRoomProvider != null && liveRoomProvider.getIrcControllerProvider() != null) {
                    liveRoomProvider.getIrcControllerProvider().sendPeerMessage(nickName, message, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送点赞信息
     */
    private void sendHandSpeakPraiseToOther() {
        // Sends only if a click happened since the last send. `count` is the number of clicks in
        // this interval, taken and reset in one step; clicks made during the send go in the next one.
        if (praiseListChange.get() && localPraiseLabelList.size() > 0 && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(ircType)) {
            try {
                // The flag is cleared before the message is built, so a click during the build
                // sets it again and triggers the next send.
                praiseListChange.set(false);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                // Ids go out as strings here, while the list-based sends put them as numbers.
                jsonObject.put("stuId", String.valueOf(sendUid));
                jsonObject.put("toStuId", String.valueOf(targetUid));
                int count;
                synchronized (this) {
                    count = clickPraiseNum;
                    clickPraiseNum = 0;
                }
                jsonObject.put("count", count);
                jsonObject.put("groupId", groupId);
                JSONObject jsobj = new JSONObject();
                jsobj.put("type", ircType);
                // The body is the object itself, not a string-encoded "value" as in the list-based
                // sends.
                jsobj.put("body", jsonObject);
                String message = jsobj.toString();
                if (mLiveRoomProvider != null && mLiveRoomProvider.getIrcControllerProvider() != null) {
                    mLiveRoomProvider.getIrcControllerProvider().sendPeerMessage(nickName, message, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送表扬消息,低频发送点赞信息
     */
    private void sendPraiseToOther() {
        // Unlike the hand-speak send, this path also requires a provider before it clears the
        // flag.
        if (praiseListChange.get() && mLiveRoomProvider != null && localPraiseLabelList.size() > 0 && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(ircType)) {
            try {
                praiseListChange.set(false);
                clickPraiseNum = 0;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", 1);
                // The list holds the view's own entity, whose praise number is the cumulative
                // total, so each send repeats the full count rather than the increment.
                JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(localPraiseLabelList));
                org.json.JSONArray jSONArray2 = new org.json.JSONArray(jsonArray.toString());
                jsonObject.put("praiseList", jSONArray2);
                jsonObject.put("stuId", sendUid);
                jsonObject.put("toStuId", targetUid);
                JSONObject messageJSOBJ = new JSONObject();
                // Inner type 1 here, compared with 7 in the public overload.
                messageJSOBJ.put("type", 1);
                messageJSOBJ.put("value", jsonObject.toString());
                JSONObject jsobj = new JSONObject();
                jsobj.put("type", ircType);
                jsobj.put("body", messageJSOBJ);
                String message = jsobj.toString();
                if (mLiveRoomProvider != null && mLiveRoomProvider.getIrcControllerProvider() != null) {
                    mLiveRoomProvider.getIrcControllerProvider().sendPeerMessage(nickName, message, 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * For example, with a previous total of 10 and a new total of 14, four hearts fly. If the
     * total drops to 3, nothing flies and 3 becomes the new baseline.
     */
    public void showReceivePraiseView(ILiveRoomProvider liveRoomProvider, int totalPraise) {
        if (mLiveRoomProvider == null) {
            mLiveRoomProvider = liveRoomProvider;
        }
        if (recLastPraiseNum < totalPraise) {
            recAddPraiseNum = totalPraise - recLastPraiseNum;
            addFlyReceivePraise(recAddPraiseNum);
        }
        recLastPraiseNum = totalPraise;
    }

    /**
     * The per-tick rate grows with the backlog. 10 pending gives an increment of 1, 30 gives 3
     * (about ten ticks, one second), and 40 gives 3. The rate is recomputed on each new batch.
     */
    private void addFlyReceivePraise(int userAddPraiseNum) {
        synchronized (this) {
            flyPraiseNum += userAddPraiseNum;
            increment = flyPraiseNum / 15 + 1;
        }
        if (flyPraiseTask == null) {
            flyPraiseTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread. Views are touched only through
                    // LiveMainHandler.post on the main thread.
                    int fly = 0;
                    synchronized (RedHeartPraiseView.this) {
                        if (flyPraiseNum > 0) {
                            fly = Math.min(increment, flyPraiseNum);
                            flyPraiseNum = flyPraiseNum - fly;
                        }
                    }
                    if (fly > 0) {
                        for (int i = 0; i < fly; i++) {
                            LiveMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showPraiseLottieAnima(1.0f);
                                }
                            });
                        }
                    }
                }
            };
        }
        // Created once and ticks every 100 ms until cancelPraiseTimer, even when the queue is
        // empty.
        if (flyPraiseTimer == null) {
            flyPraiseTimer = new Timer();
            flyPraiseTimer.schedule(flyPraiseTask, 0, 100);
        }
    }


    /**
     * Plays one animation without counting or sending anything.
     */
    public void showClickPraiseView() {
        showPraiseLottieAnima(1.0f);
    }

    /*加载动画*/
    public void showPraiseLottieAnima(float scale) {
        LottieAnimationView animationView = getPraiseLottie();
        if (animationView != null) {
            animationView.setScale(scale);
            if (animationView.isAnimating()) {
                animationView.pauseAnimation();
            }
            animationView.setProgress(0);
            animationView.playAnimation();
        }
    }

    /*创建或复用LottieView*/
    private LottieAnimationView getPraiseLottie() {
        LottieAnimationView animationView = null;
        if (praiseLottieQueue == null) {
            praiseLottieQueue = new ArrayList<LottieAnimationView>();
        }
        if (praiseLottieQueue.size() < MAX_FLY_COUNT) {
            animationView = new LottieAnimationView(mContext);
            // Every pooled view gets the same id.
            addPraiseLottieView(animationView, R.id.livebusiness_orderspeech_praise_lottie);
            praiseLottieQueue.add(animationView);
            indexFly++;
            addView(animationView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            if (indexFly >= MAX_FLY_COUNT) {
                indexFly = 0;
            }
            animationView = praiseLottieQueue.get(indexFly);
            indexFly++;
        }
        return animationView;
    }

    /**
     * 加载本地动画
     */
    private void addPraiseLottieView(final LottieAnimationView lottieAnimationView, int id) {
        lottieAnimationView.setId(id);
        lottieAnimationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final String lottieBaseStr = RedHeartPraiseView.getLottieBaseStr();
        final int lottieImgIds = RedHeartPraiseView.getLottieImgIds();
        final Bitmap bitmap = RedHeartPraiseView.getLottieBitmap(mContext, lottieImgIds);
        final String folder = lottieBaseStr + "images";
        String fileName = lottieBaseStr + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(folder, fileName);
        lottieAnimationView.setAnimation(fileName);
        lottieAnimationView.setImageAssetsFolder(folder);
        lottieAnimationView.useHardwareAcceleration(true);
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {

            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // Only like_particle.png is swapped for the random heart bitmap; every other image
                // is loaded from the chosen assets folder.
                if ("like_particle.png".equals(asset.getFileName())) {
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        });
    }

    /**
     * Timer.cancel stops future runs, but a run already in progress finishes. The receive baseline
     * is reset to 0, so the next received total counts in full. Pooled views stay attached.
     */
    public void cancelPraiseTimer() {
        if (sendPraiseTimer != null) {
            sendPraiseTimer.cancel();
            sendPraiseTimer = null;
        }
        if (sendTask != null) {
            sendTask.cancel();
            sendTask = null;
        }
        if (flyPraiseTimer != null) {
            flyPraiseTimer.cancel();
            flyPraiseTimer = null;
        }
        if (flyPraiseTask != null) {
            flyPraiseTask.cancel();
            flyPraiseTask = null;
        }
        if (localPraiseLabelList != null) {
            localPraiseLabelList.clear();
        }
        if (myPraiseLabelEntity != null) {
            myPraiseLabelEntity.clearData();
        }
        timerRunning = false;
        clickPraiseNum = 0;
        totalPraiseNum = 0;
        preTargetUid = -1;
        flyPraiseNum = 0;
        increment = 1;
        recLastPraiseNum = 0;
        recAddPraiseNum = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPraiseTimer();
    }

}
