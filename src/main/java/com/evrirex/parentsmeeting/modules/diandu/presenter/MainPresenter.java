/*
 * Loads the main screen's data by firing an info request and an all-book request together and
 * reporting once both have answered. reqData installs a fresh two-count latch, and each callback
 * compares the latch it captured with the current one: current callbacks store their result and
 * count down, stale ones only release their own latch. A single background thread waits on the
 * latch, then posts to the Activity's UI thread and reports success only if both results exist and
 * no newer round began. Purchase lists go straight to the view, null or empty ones as empty.
 */
package com.evrirex.parentsmeeting.modules.diandu.presenter;

import android.app.Activity;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdAllBook;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdData;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchaseList;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;
import com.evrirex.parentsmeeting.modules.diandu.contract.MainContract;
import com.evrirex.parentsmeeting.modules.diandu.service.DdCallBack;
import com.evrirex.parentsmeeting.modules.diandu.service.DdService;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdLogUtils;
import com.evrirex.parentsmeeting.modules.diandu.utils.DdManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainPresenter implements MainContract.IMainPresenter {
    /**
     * Weak so the presenter does not keep the view alive; every use checks for null.
     */
    private WeakReference<MainContract.IMainView> viewRef;
    private final ExecutorService executorService;
    /**
     * Replaced by each reqData; callbacks and the waiting task compare against it to detect a
     * newer round.
     */
    private CountDownLatch netCountDownLatch;
    private DdService ddService;
    private DdData ddData;
    private DdAllBook allBook;
    /**
     * Only read and written through the accessors at the end of the class.
     */
    private boolean isSyncOrderSucc = false;

    public MainPresenter(MainContract.IMainView view) {
        viewRef = new WeakReference<>(view);
        ddService = new DdService(view.getContext());
        // One thread, so waits from successive reqData calls run one after another.
        executorService = Executors.newSingleThreadExecutor();
    }

    public void reqBookBuy(String bookId, HttpCallBack httpCallBack) {
        ddService.reqBookBuy(bookId, httpCallBack);
    }

    public void reqSyncOrder() {
    }

    @Override
    public void reqDianDuInfo() {
        // Captures the latch current now; reqData must have created it first, because
        // handleSuccess and handleFailure count down the field directly.
        final CountDownLatch latch = netCountDownLatch;
        ddService.reqDianDuInfo(new DdCallBack<DdData>() {
            @Override
            public void onDataSuccess(DdData ddData) {
                if (releaseIfStale(latch)) {
                    return;
                }
                handleSuccess(ddData);
            }

            @Override
            public void onFail(String msg) {
                if (releaseIfStale(latch)) {
                    return;
                }
                handleFailure(msg);
            }
        });
    }

    @Override
    public void reqAllBook() {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        final CountDownLatch latch = netCountDownLatch;
        ddService.reqAllBook(stuId, new DdCallBack<DdAllBook>() {
            @Override
            public void onDataSuccess(DdAllBook ddAllBook) {
                if (releaseIfStale(latch)) {
                    return;
                }
                handleSuccess(ddAllBook);
            }

            @Override
            public void onFail(String msg) {
                DdLogUtils.dianDuLog("sdkReqAllBook", msg);
                if (releaseIfStale(latch)) {
                    return;
                }
                handleFailure(msg);
            }
        });
    }

    @Override
    public void reqData() {
        resetCountDownLatch();
        final CountDownLatch latch = netCountDownLatch;
        // Clearing both results means a round can only succeed with data from its own callbacks.
        ddData = null;
        allBook = null;
        MainContract.IMainView view = viewRef.get();
        if (view != null) {
            view.showLoading(true);
        }
        reqDianDuInfo();
        reqAllBook();

        executorService.execute(() -> {
            try {
                // Blocks until both callbacks of this round have counted down, whether they
                // succeeded or failed.
                latch.await();
                runOnUiThread(() -> {
                    MainContract.IMainView mainView = viewRef.get();
                    // The latch comparison drops the result if reqData started a newer round
                    // meanwhile.
                    if (mainView != null && latch == netCountDownLatch) {
                        mainView.showLoading(false);
                        // A failed request leaves its field null, so one failure of the two turns
                        // the whole round into onDataFail.
                        if (ddData != null && allBook != null) {
                            mainView.onDataSuccess(ddData, allBook);
                        } else {
                            mainView.onDataFail("请求失败");
                        }
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void reqPurchaseList() {
        ddService.reqPurchaseList(new DdCallBack<DdPurchaseList>() {
            @Override
            public void onDataSuccess(DdPurchaseList ddPurchaseList) {
                handlePurchaseList(ddPurchaseList);
            }

            @Override
            public void onFail(String msg) {
                MainContract.IMainView mainView = viewRef.get();
                if (mainView != null) {
                    mainView.onPurchaseListFail(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (executorService != null) {
            if (!executorService.isShutdown()) {
                // shutdown does not interrupt a wait already running; it ends when its latch
                // reaches zero.
                executorService.shutdown();
            }
        }
    }

    private void handleSuccess(Object data) {
        if (data instanceof DdData) {
            ddData = (DdData) data;
        } else if (data instanceof DdAllBook) {
            allBook = (DdAllBook) data;
            // All-book data also goes into DdManager's book map as soon as it arrives, before the
            // other request finishes.
            DdManager.getInstance().updateSdkBookMap(allBook);
        }
        netCountDownLatch.countDown();
    }

    private void handleFailure(String msg) {
        // Counts down without storing anything, so the waiter sees a null result for this request.
        netCountDownLatch.countDown();
    }

    private void handlePurchaseList(DdPurchaseList ddPurchaseList) {
        MainContract.IMainView mainView = viewRef.get();
        if (mainView != null) {
            if (ddPurchaseList != null) {
                List<DdPurchasedBook> ddPurchasedBooks = DdManager.getInstance().getPurchasedBooks(ddPurchaseList);
                // An empty converted list, like a null response, is reported through
                // onPurchaseEmpty.
                if (!ddPurchasedBooks.isEmpty()) {
                    mainView.onPurchaseListSuccess(ddPurchasedBooks);
                } else {
                    mainView.onPurchaseEmpty();
                }
            } else {
                mainView.onPurchaseEmpty();
            }
        }
    }

    private void runOnUiThread(Runnable runnable) {
        MainContract.IMainView mainView = viewRef.get();
        // If the view is gone or its context is not an Activity, the runnable is dropped and the
        // view gets no result for that round.
        if (mainView != null && mainView.getContext() instanceof Activity) {
            ((Activity) mainView.getContext()).runOnUiThread(runnable);
        }
    }

    // 重置倒计时器，每次请求都有两个请求，下载完成回调计数器减一
    private void resetCountDownLatch() {
        this.netCountDownLatch = new CountDownLatch(2);
    }

    /**
     * Example: reqData runs twice, creating latch A then B. A late answer to A's request finds A
     * != B, counts A down so A's waiter can finish, and returns true so its data never overwrites
     * B's round.
     */
    private boolean releaseIfStale(CountDownLatch latch) {
        if (latch == netCountDownLatch) {
            return false;
        }
        if (latch != null) {
            latch.countDown();
        }
        return true;
    }

    public boolean isSyncOrderSuccess() {
        return isSyncOrderSucc;
    }

    public void setSyncOrderSuccess(boolean syncOrderSuccess) {
        isSyncOrderSucc = syncOrderSuccess;
    }
}
