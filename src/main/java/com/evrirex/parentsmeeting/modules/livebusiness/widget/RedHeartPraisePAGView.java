/*
 * Plays floating heart "like" animations inside a FrameLayout and batches the local user's likes
 * into a periodic peer message. A local click goes through showClickPraiseView, which raises the
 * counters, marks the like list as changed and starts a Timer. Every internalPraiseMS that timer
 * serializes the list into nested JSON and sends it through the room's IRC controller to nickName.
 * A received total goes through showReceivePraiseView, which turns the increase into a backlog
 * that a 100 ms timer drains in batches, posting each animation to the main handler.
 * cancelPraiseTimer, also run on detach, stops both timers and zeroes the counters.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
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
import org.libpag.PAGFile;
import org.libpag.PAGImage;

public class RedHeartPraisePAGView extends FrameLayout {

    Context mContext;
    /**
     * Upper bound on pooled animation views; once the pool holds this many, existing views are
     * replayed in round-robin order instead of new ones being added.
     */
    private int MAX_FLY_COUNT = 6;
    /**
     * 点赞PAG, PAG基础文件名
     */
    private static String[] lottieStrs = {"debate/praise/pag/like_1.pag",
            "debate/praise/pag/like_2.pag",
            "debate/praise/pag/like_3.pag"};

    /**
     * 点赞PAg, 要替换的粒子图片ID
     */
    private static int[] lottieIds = {R.drawable.live_basics_debate_heart_blue,
            R.drawable.live_basics_debate_heart_green,
            R.drawable.live_basics_debate_heart_red,
            R.drawable.live_basics_debate_heart_yellow};
    /**
     * 飞赞的点赞数
     */
    int flyPraiseNum = 0;
    /**
     * Animations started per 100 ms tick, recomputed as backlog/15 + 1, so a backlog of 40 flies 3
     * at a time.
     */
    int increment = 1;
    /**
     * 总点赞数
     */
    private int totalPraiseNum;
    /**
     * 接收到的上一次总点赞数
     */
    private int recLastPraiseNum = 0;
    /**
     * 接收到的最近一次增加点赞数
     */
    private int recAddPraiseNum = 0;
    /**
     * 自己点击的点赞数
     */
    private int clickPraiseNum;
    private List<LottieAnimationView> praiseLottieQueue = new ArrayList<>();
    private List<XesPAGView> pagViewQueue = new ArrayList<>();
    /**
     * Next pool slot to reuse, shared by both pool getters; it also advances while the pool is
     * filling, so after six creations it is 6 and wraps to 0 on the next reuse.
     */
    private int indexFly = 0;

    private Timer sendPraiseTimer;
    private TimerTask sendTask;
    private Timer flyPraiseTimer;
    private TimerTask flyPraiseTask;
    /**
     * 本地维护的点赞列表， 用来发送IRC
     */
    private List<PraiseLabelEntity> localPraiseLabelList = new ArrayList<>();

    /**
     * Carries this user's stuId and running total; it is the only element added to
     * localPraiseLabelList, so later setPraiseNum calls show up in the next send without re-adding
     * it.
     */
    private PraiseLabelEntity myPraiseLabelEntity;

    /**
     * 定时发送频率
     */
    private int internalPraiseMS = 1500;
    /**
     * 前一次点赞的目标
     */
    private long preTargetUid = -1;

    /**
     * targetUid is written into the message as stuId, while nickName is the peer the message is
     * addressed to; an empty nickName blocks sending.
     */
    private long targetUid = -1;
    private String nickName = "";
    private ILiveRoomProvider mLiveRoomProvider;

    public RedHeartPraisePAGView(Context context) {
        this(context, null);
    }

    public RedHeartPraisePAGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedHeartPraisePAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * praiseListChange is declared further down, but field initializers run before the constructor
     * body, so it is already non-null when this runs.
     */
    private void init(Context context) {
        mContext = context;
        MAX_FLY_COUNT = 6;
        indexFly = 0;
        praiseListChange.set(false);
        if (praiseLottieQueue == null) {
            praiseLottieQueue = new ArrayList<>();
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

    public void setFlyCount(int maxFlyCount) {
        MAX_FLY_COUNT = maxFlyCount;
    }

    /**
     * 设置点赞发送频率
     */
    public void setInternalPraiseMS(int internalPraiseMS) {
        this.internalPraiseMS = internalPraiseMS;
    }

    /**
     * 显示自己发送点赞动效
     *
     * @param sendUid
     * @param targetUid
     */
    public void showClickPraiseView(ILiveRoomProvider liveRoomProvider, long sendUid, long targetUid, String nickName) {
        // A click for a different target cancels the timers and zeroes the totals, so likes
        // counted for the old target are never sent to the new one; -1 marks "no previous target".
        if ((preTargetUid > 0) && (preTargetUid != targetUid)) {
            cancelPraiseTimer();
        }
        if (mLiveRoomProvider == null) {
            mLiveRoomProvider = liveRoomProvider;
        }
        this.targetUid = targetUid;
        this.nickName = nickName;
        if (myPraiseLabelEntity != null) {
            // The uid is narrowed to int here, so values outside int range are truncated.
            myPraiseLabelEntity.setStuId((int) sendUid);
        }

        if (localPraiseLabelList.size() <= 0) {
            localPraiseLabelList.add(myPraiseLabelEntity);
        }
        addPraiseNum();
        preTargetUid = targetUid;
        showPraiseLottieAnima(1.0f);
    }

    /**
     * 随机点赞动效文件路径
     *
     * @return
     */
    public static String getLottieBaseStr() {
        int random = new Random().nextInt(3);
        return lottieStrs[random];
    }

    /**
     * 随机点赞动效resId
     *
     * @return
     */
    public static int getLottieImgIds() {
        int random = new Random().nextInt(4);
        return lottieIds[random];
    }

    /**
     * 从资源加载点赞粒子图片
     *
     * @param resId
     * @return
     */
    public static Bitmap getLottieBitmap(Context mContext, int resId) {
        Bitmap bitmap;
        bitmap = DrawableHelper.bitmapFromResource(mContext.getResources(), resId);
        return bitmap;
    }

    /**
     * totalPraiseNum is cumulative per target and is what gets sent, not the per-interval delta;
     * clickPraiseNum is zeroed on each send.
     */
    public void addPraiseNum() {
        clickPraiseNum++;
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
                    sendPraiseToOther();
                }
            };
        }
        // A TimerTask can be scheduled only once, so this flag keeps repeated clicks from
        // rescheduling it; with the default 1500 ms the first send happens 1.5 s after the first
        // click.
        if (!timerRunning) {
            timerRunning = true;
            //按设定频率定时发送点赞数
            sendPraiseTimer.schedule(sendTask, internalPraiseMS, internalPraiseMS);
        }
    }

    private boolean timerRunning = false;
    private AtomicBoolean praiseListChange = new AtomicBoolean(false);

    /**
     * 发送点赞数量给对方
     */
    private void sendPraiseToOther() {
        //点赞列表需要判断非空，避免创建无用对象发送到服务器。
        if (praiseListChange.get()) {
            // If nickName is empty the flag is left set, so the pending likes are retried on the
            // next tick.
            if (localPraiseLabelList.size() > 0 && !TextUtils.isEmpty(nickName)) {
                try {
                    // The flag is cleared before the message is built, so a click that lands
                    // during the build sets it again and is sent on the following tick.
                    praiseListChange.set(false);
                    clickPraiseNum = 0;
                    JSONObject object = new JSONObject();
                    object.put("type", 1);
                    // The list is serialized with fastjson and re-parsed into an org.json array
                    // because the outer message is built with org.json.
                    com.alibaba.fastjson.JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(localPraiseLabelList));
                    object.put("praiseList", new org.json.JSONArray(jsonArray.toString()));
                    object.put("stuId", targetUid);

                    // The inner object is stored as a string "value" under type 5, which is in
                    // turn wrapped as "body" of a message whose type is the string "10127".
                    org.json.JSONObject objectBody = new org.json.JSONObject();
                    objectBody.put("type", 5);
                    objectBody.put("value", object.toString());
                    JSONObject object9 = new JSONObject();
                    object9.put("type", String.valueOf(10127));
                    object9.put("body", objectBody);
                    String result = object9.toString();
                    if (mLiveRoomProvider != null) {
                        if (mLiveRoomProvider.getIrcControllerProvider() != null) {
                            mLiveRoomProvider.getIrcControllerProvider().sendPeerMessage(nickName, result, 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收到总点赞数，按新增数量飞赞
     *
     * @param liveRoomProvider
     * @param totalPraise
     */
    public void showReceivePraiseView(ILiveRoomProvider liveRoomProvider, int totalPraise) {
        if (mLiveRoomProvider == null) {
            mLiveRoomProvider = liveRoomProvider;
        }
        // Only an increase produces flights, for example totals 10 then 25 give 15 animations; a
        // lower total just resets the baseline to it.
        if (recLastPraiseNum < totalPraise) {
            recAddPraiseNum = totalPraise - recLastPraiseNum;
            addFlyReceivePraise(recAddPraiseNum);
        }
        recLastPraiseNum = totalPraise;
    }

    private void addFlyReceivePraise(int userAddPraiseNum) {
        // Locked because the timer thread decrements flyPraiseNum and reads increment
        // concurrently.
        synchronized (this) {
            flyPraiseNum += userAddPraiseNum;
            increment = (flyPraiseNum / 15) + 1;
        }
        if (flyPraiseTask == null) {
            flyPraiseTask = new TimerTask() {
                @Override
                public void run() {
                    int fly = 0;
                    synchronized (RedHeartPraisePAGView.this) {
                        if (flyPraiseNum > 0) {
                            // Capped by the remaining backlog so the last batch does not
                            // overshoot, for example a backlog of 2 with increment 3 flies 2.
                            fly = Math.min(increment, flyPraiseNum);
                            flyPraiseNum -= fly;
                        }
                    }
                    if (fly > 0) {
                        for (int i = 0; i < fly; i++) {
                            // View work is posted to the main handler because this runs on the
                            // Timer's background thread.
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
        // The timer is created only once and keeps ticking with an empty backlog until
        // cancelPraiseTimer clears it.
        if (flyPraiseTimer == null) {
            flyPraiseTimer = new Timer();
            // 每100毫秒飞一批赞，待飞数量越多每批越多
            flyPraiseTimer.schedule(flyPraiseTask, 0, 100);
        }
    }

    private void showPraiseLottieAnima(float scale) {
        XesPAGView pagView = getPAGView();
        if (pagView != null) {
            pagView.setScaleX(scale);
            pagView.setScaleY(scale);
            // A reused view may still be mid-animation, so it is stopped and rewound to progress 0
            // before replaying.
            if (pagView.isPlaying()) {
                pagView.stop();
            }
            pagView.setProgress(0);
            pagView.play();
        }
    }

    private XesPAGView getPAGView() {
        XesPAGView pagView;
        if (pagViewQueue == null) {
            pagViewQueue = new ArrayList<>();
        }
        // While filling, each new view is given a random PAG file and heart image once; reused
        // views keep the look they were created with.
        if (pagViewQueue.size() < MAX_FLY_COUNT) {
            pagView = new XesPAGView(mContext);
            addPraisePAGView(pagView);
            pagViewQueue.add(pagView);
            indexFly++;
            addView(pagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            if (indexFly >= MAX_FLY_COUNT) {
                indexFly = 0;
            }
            pagView = pagViewQueue.get(indexFly++);
        }
        return pagView;
    }

    private void addPraisePAGView(XesPAGView pagView) {
        int position = new Random().nextInt(lottieStrs.length);
        String getpagString = lottieStrs[position];
        // If loading fails the view gets no composition and is still added to the pool.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), getpagString);
        if (pagFile != null) {
            PAGImage pagImage = createPAGImage();
            // Layer image 0 is swapped for a random colored heart; createPAGImage returns null
            // when the bitmap cannot be decoded.
            pagFile.replaceImage(0, pagImage);
            pagView.setComposition(pagFile);
        }
    }

    private PAGImage createPAGImage() {
        int position = new Random().nextInt(lottieIds.length);
        Bitmap bitmap = getLottieBitmap(mContext, lottieIds[position]);
        if (bitmap == null) {
            return null;
        } else {
            return XesPAGImage.FromBitmap(bitmap);
        }
    }

    /**
     * Lottie counterpart of getPAGView, with the same grow-then-round-robin rule and the same
     * shared indexFly counter.
     */
    private LottieAnimationView getPraiseLottie() {
        LottieAnimationView lottieView;
        if (praiseLottieQueue == null) {
            praiseLottieQueue = new ArrayList<>();
        }
        if (praiseLottieQueue.size() < MAX_FLY_COUNT) {
            lottieView = new LottieAnimationView(mContext);
            addPraiseLottieView(lottieView, R.id.livebusiness_orderspeech_praise_lottie);
            praiseLottieQueue.add(lottieView);
            indexFly++;
            addView(lottieView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else {
            if (indexFly >= MAX_FLY_COUNT) {
                indexFly = 0;
            }
            lottieView = praiseLottieQueue.get(indexFly++);
        }
        return lottieView;
    }

    /**
     * Asset paths are built by appending "images" and "data.json" to a randomly chosen base path,
     * and one random heart bitmap is decoded per view.
     */
    private void addPraiseLottieView(LottieAnimationView lottieView, int mOrderSpeechPraiseLottieId) {
        lottieView.setId(mOrderSpeechPraiseLottieId);
        lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        /**点赞动效粒子*/
        String praiseBaseStr = getLottieBaseStr();
        int lottieImgId = RedHeartPraisePAGView.getLottieImgIds();
        Bitmap bitmap = getLottieBitmap(mContext, lottieImgId);
        String imagessPath = praiseBaseStr + "images";
        String dataJsonPath = praiseBaseStr + "data.json";
        LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(
                imagessPath,
                dataJsonPath
        );
        lottieView.setAnimation(dataJsonPath);
        lottieView.setImageAssetsFolder(imagessPath);
        lottieView.useHardwareAcceleration(true);
        lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // Only the particle asset is replaced by the chosen heart, and only when it
                // decoded; every other image is loaded from assets.
                if ("like_particle.png".equals(asset.getFileName())) {
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
                return bubbleEffectInfo.fetchBitmapFromAssets(
                        lottieView,
                        asset.getFileName(),
                        asset.getId(),
                        asset.getWidth(),
                        asset.getHeight(),
                        mContext
                );
            }
        });
    }

    /**
     * 结束定时器方法
     */
    public void cancelPraiseTimer() {
        // Timers and tasks are nulled as well as cancelled, because a cancelled Timer or TimerTask
        // cannot be scheduled again; the next click or received total then creates fresh ones.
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
        // Clearing timerRunning lets the next addPraiseNum schedule its new task.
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
        // Stops the background timers when the view leaves the window, so they do not keep sending
        // messages or posting animations for a detached view.
        cancelPraiseTimer();
    }
}
