/*
 * Fetches personal-page data in the background and hands only changed values to one Callback on
 * the main thread. Public request methods queue a Runnable on a lazily built single-thread
 * executor; each Runnable starts several business requests whose success callbacks feed cached
 * holder objects, and each holder's equal both detects and stores a change. The gold total travels
 * differently: the request goes through PersonalsEnter and the answer returns as an EventBus
 * event. Changed holders, and cart, collection and achievement entities unconditionally, are
 * posted through a main-looper Handler. stop() shuts the executor, drops pending deliveries and
 * unregisters from EventBus.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.mine2.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertEntity;
import com.evrirex.parentsmeeting.modules.personals.PersonalsEnter;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.business.GiftCardBll;
import com.evrirex.parentsmeeting.modules.personals.business.MsgStackBll;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.parentsmeeting.modules.personals.entity.CollectNumEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyAchieveEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.MyUdcEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.ShoppingCartNumEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 数据请求
 */

public class RequestManager {
    private Logger logger = LoggerFactory.getLogger("RequestManager");
    /**
     * Counter appended to worker thread names; it grows each time the pool creates a thread, e.g.
     * RequestManager_0, then RequestManager_1 after an idle timeout.
     */
    int index = 0;

    /**
     * Receiver of every posted update; it is read on the main thread at delivery time, so a null
     * callback silently drops updates.
     */
    private Callback callback;
    /**
     * Holders below are created on the first result and then kept, so each new result is compared
     * against the last one seen; clear() resets most of them.
     */
    private Mine2GoldTotalData mine2GoldTotalData;
    private Mine2CashCouponData mine2CashCouponData;
    private Mine2MyAccountData mine2MyAccountData;
    private Mine2RecommendData mine2RecommendData;
    private Mine2StudyCardData mine2StudyCardData;
    private Mine2MsgCountData mine2MsgCountData;
    //UDC提醒
    private Mine2UdcData mine2UdcData;
    private Mine2ExpressStateData mine2ExpressStateData;
    private Context context;
    private PersonalBll personalBll;
    private GiftCardBll giftCardBll;
    private MsgStackBll msgStackBll;
    /**
     * Main-looper handler, created lazily by postCallback and emptied of pending posts in stop().
     */
    private Handler handler;
    /**
     * Single-thread executor built by createPool; it stays non-null after stop(), so later
     * submissions are rejected and only logged.
     */
    private ExecutorService requestExecutor;

    public RequestManager(Context context) {
        this.context = context;
        // Registration lets subMyGoldTotalEvent receive gold totals; it lasts until stop()
        // unregisters this object.
        EventBus.getDefault().register(this);
        this.personalBll = new PersonalBll(context);
        this.giftCardBll = new GiftCardBll(context);
        this.msgStackBll = new MsgStackBll(context);
        logger.setLogMethod(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /***
     * 获取快递包裹状态
     */
    public void requestExpressState() {
        // createPool must run before each submission because the executor is only built on first
        // use.
        createPool();
        requestExecutor.execute(queryExpressStateRunnable);
    }

    /**
     * Marks the package red dot as read; on success the cached state becomes NO_PACKAGE and is
     * posted if it was set before.
     */
    public void requestUpdateExpressRedDotState() {
        createPool();
        requestExecutor.execute(updateExpresRedDotRunnable);
    }

    public void requestTogether() {
        createPool();
        requestExecutor.execute(requestRunnable);
    }

    /**
     * Wider bundle for requestRunnable3: adds cart, collection, achievement, express and reminder
     * queries but leaves out the account balance.
     */
    public void requestTogetherPerson3() {
        createPool();
        requestExecutor.execute(requestRunnable3);
    }

    /**
     * Guest bundle: only the recommendation is fetched.
     */
    public void requestTogetherPersonTourist() {
        createPool();
        requestExecutor.execute(requestRunnableTourist);
    }

    private void createPool() {
        if (requestExecutor == null) {
            // Core and max size 1 with an unbounded LinkedBlockingQueue, so tasks run one at a
            // time in submission order and are never rejected before shutdown.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            logger.d("newThread:r=" + r);
                            return new Thread(r, "RequestManager_" + (index++));
                        }
                    }, new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    // Reached after stop() has shut the pool; the task is dropped with only a log
                    // line.
                    logger.d("rejectedExecution:r=" + r);
                }
            });
            // Lets the single thread end after 30 seconds idle; the next task then gets a new
            // thread with the next index.
            executor.allowCoreThreadTimeOut(true);
            requestExecutor = executor;
        }
    }

    /**
     * Bundle for requestTogether; the gold total returns through the event bus instead of a
     * callback.
     */
    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            if (personalBll != null) {
                requestRecommend();
                requestCashCoupon();
                requestStudyCard();
                requestGoldTotal();
                requestMyAccount();
                requestMsgCount();
            }
        }
    };

    private Runnable updateExpresRedDotRunnable = new Runnable() {
        @Override
        public void run() {
            if (personalBll != null) {
                updateExpressRedDotState();
            }
        }
    };

    private Runnable queryExpressStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (personalBll != null) {
                requestQueryExpressState();
            }
        }
    };
    private Runnable requestRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (personalBll != null) {
                requestRecommend();
                requestCashCoupon();
                requestStudyCard();
                requestGoldTotal();
                requestMsgCount();
                getCartCount();
                getMyLike();
                getMyAchieve();
                // This submits queryExpressStateRunnable to the same single-thread executor, so it
                // runs only after this Runnable has returned.
                requestExpressState();
                requestUdc();
            }
        }
    };

    private Runnable requestRunnableTourist = new Runnable() {
        @Override
        public void run() {
            if (personalBll != null) {
                requestRecommend();
            }
        }
    };


    /***
     * 最常累积推荐
     */
    public void requestRecommend() {
        personalBll.getNewRecommendData(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // An empty result array posts nothing.
                if (objData.length > 0) {
                    /** 广告数据 */
                    AdvertEntity advertEntity = (AdvertEntity) objData[0];
                    if (mine2RecommendData == null) {
                        mine2RecommendData = new Mine2RecommendData();
                    }
                    // equal both compares and stores, so a changed advert is already cached when
                    // the holder is posted.
                    if (!mine2RecommendData.equal(advertEntity)) {
                        postCallback(mine2RecommendData);
                    }
                }
            }
        });
    }

    /***
     * 查询udc状态
     */
    public void requestUdc() {
        personalBll.getUdc(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (objData.length > 0) {
                    MyUdcEntity entity = (MyUdcEntity) objData[0];
                    if (mine2UdcData == null) {
                        mine2UdcData = new Mine2UdcData();
                    }
                    // Only a first entity or a change in the show flag is posted.
                    if (!mine2UdcData.equal(entity)) {
                        postCallback(mine2UdcData);
                    }
                }
            }
        });
    }

    /**
     * Moves delivery to the main thread; the shared holder itself is posted, so if another result
     * changes it before the Runnable runs, the callback sees the newer value. It also carries null
     * from the cart, collection and achievement failures.
     */
    private void postCallback(final IMine2Data iMine2Data) {
        if (handler == null) {
            // Bound to the main looper so Callback.data runs on the main thread whatever thread
            // calls postCallback.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the Runnable runs, so clearing or swapping the callback also
                // affects updates already queued.
                if (callback != null) {
                    callback.data(iMine2Data);
                }
            }
        });

    }

    /***
     * 代金券
     */
    public void requestCashCoupon() {
        personalBll.getCashCoponInfo(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // The holder starts at 0, so a first count of 0 posts nothing, while a count of 3
                // is stored and posted.
                final int numCoupons = (Integer) objData[0];
                if (mine2CashCouponData == null) {
                    mine2CashCouponData = new Mine2CashCouponData();
                }
                if (!mine2CashCouponData.equal(numCoupons)) {
                    postCallback(mine2CashCouponData);
                }
            }

        });
    }

    /**
     * 学习卡
     */
    public void requestStudyCard() {
        giftCardBll.getGiftCardNum(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // Same scheme as coupons: cached 2 and new 2 posts nothing, new 5 replaces it and
                // is posted.
                final int numCoupons = (Integer) objData[0];
                if (mine2StudyCardData == null) {
                    mine2StudyCardData = new Mine2StudyCardData();
                }
                if (!mine2StudyCardData.equal(numCoupons)) {
                    postCallback(mine2StudyCardData);
                }
            }
        });
    }

    /**
     * 查询快递包裹状态
     */
    public void requestQueryExpressState() {
        msgStackBll.getExpressState(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // With a cached 0 (NO_PACKAGE), a result of 1 (HAS_PACKAGE) is stored and posted
                // so the red dot can show.
                int expressStateStatus = (Integer) objData[0];
                if (mine2ExpressStateData == null) {
                    mine2ExpressStateData = new Mine2ExpressStateData();
                }
                if (!mine2ExpressStateData.equal(expressStateStatus)) {
                    postCallback(mine2ExpressStateData);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (mine2ExpressStateData == null) {
                    mine2ExpressStateData = new Mine2ExpressStateData();
                }
                // A failed query is treated as no package: a cached 1 drops to 0 and is posted, a
                // cached 0 posts nothing.
                if (!mine2ExpressStateData.equal(Mine2ExpressStateData.NO_PACKAGE)) {
                    postCallback(mine2ExpressStateData);
                }
            }
        });
    }

    /**
     * 更新状态为已读
     */
    private void updateExpressRedDotState() {
        msgStackBll.updateExpressRedDotState(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                if (mine2ExpressStateData == null) {
                    mine2ExpressStateData = new Mine2ExpressStateData();
                }
                // Success clears the red dot locally by forcing NO_PACKAGE, without querying the
                // state again.
                if (!mine2ExpressStateData.equal(Mine2ExpressStateData.NO_PACKAGE)) {
                    postCallback(mine2ExpressStateData);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // On failure the cached state stays as it was.
                super.onDataFail(errStatus, failMsg);

            }
        });
    }

    /**
     * 学币（金币）
     */
    public void requestGoldTotal() {
        // No result is returned here; it arrives as OnGetMyGoldTotalEvent in subMyGoldTotalEvent.
        PersonalsEnter.requestGoldTotal(context);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posts the event;
     * postCallback still moves delivery to the main thread.
     */
    @Subscribe
    public void subMyGoldTotalEvent(PersonalsEvent.OnGetMyGoldTotalEvent event) {
        if (mine2GoldTotalData == null) {
            mine2GoldTotalData = new Mine2GoldTotalData();
        }
        // A throwaway instance carries the event values for comparison; the cached holder is what
        // gets updated and posted.
        Mine2GoldTotalData goldTotalData = new Mine2GoldTotalData();
        goldTotalData.total = event.myGoldTotalNum;
        goldTotalData.isUseDuiBa = event.isUserDuiBa;
        goldTotalData.protocol = event.protocol;
        if (!mine2GoldTotalData.equal(goldTotalData)) {
            postCallback(mine2GoldTotalData);
        }
    }

    /***
     * 我的账户（余额）
     */
    public void requestMyAccount() {
        personalBll.getMyAccount(new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // The holder stores an empty or null balance as "0", and a first "0" counts as
                // unchanged.
                String accountBalanceStr = (String) objData[0];
                if (mine2MyAccountData == null) {
                    mine2MyAccountData = new Mine2MyAccountData();
                }
                if (!mine2MyAccountData.equal(accountBalanceStr)) {
                    postCallback(mine2MyAccountData);
                }

            }
        });
    }

    /**
     * 消息数量
     */
    public void requestMsgCount() {
        msgStackBll.getMsgStackCount(null, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                // Unlike the balance holder, the cached count starts as null, so any first
                // non-null count is posted.
                String count = (String) objData[0];
                if (mine2MsgCountData == null) {
                    mine2MsgCountData = new Mine2MsgCountData();
                }
                if (!mine2MsgCountData.equal(count)) {
                    postCallback(mine2MsgCountData);
                }
            }
        });
    }

    /**
     * 购物车数量请求
     */
    public void getCartCount() {
        msgStackBll.getCartCount(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Posted every time without caching or comparison; since postCallback takes
                // IMine2Data, this entity type implements it.
                ShoppingCartNumEntity entity = (ShoppingCartNumEntity) objData[0];
                postCallback(entity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failure posts null, so the Callback must accept a null argument.
                postCallback(null);
            }
        });
    }

    /**
     * 我的收藏数量请求
     */
    public void getMyLike() {
        msgStackBll.getCollectNum(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                CollectNumEntity entity = (CollectNumEntity) objData[0];
                postCallback(entity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // As with the cart count, failure delivers null to the Callback.
                postCallback(null);
            }
        });
    }

    /**
     * 我的成就请求
     */
    public void getMyAchieve() {
        msgStackBll.getMyAchieve(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                MyAchieveEntity entity = (MyAchieveEntity) objData[0];
                postCallback(entity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // As with the cart count, failure delivers null to the Callback.
                postCallback(null);
            }
        });
    }

    /**
     * Forgets cached values so the next results are compared against fresh defaults; the
     * express-state holder is not reset and keeps its last state.
     */
    public void clear() {
        mine2GoldTotalData = null;
        mine2CashCouponData = null;
        mine2MyAccountData = null;
        mine2RecommendData = null;
        mine2StudyCardData = null;
        mine2MsgCountData = null;
        mine2UdcData = null;
    }

    /**
     * Queued executor tasks still finish after shutdown, but deliveries already posted and not yet
     * run are removed, and the event subscription ends.
     */
    public void stop() {
        if (requestExecutor != null) {
            requestExecutor.shutdown();
        }
        if (handler != null) {
            // Removes every pending Runnable on this handler, so updates posted but not yet
            // delivered never reach the Callback.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Single receiver for all updates; the argument is a cached holder, a cart, collection or
     * achievement entity, or null after one of those fails.
     */
    public interface Callback {
        void data(IMine2Data iMine2Data);
    }
}
