/*
 * Drives the main preview screen: each request goes through the ChipvApiManager singleton, and its
 * callback reports to the view or to a callback the caller supplies. A successful preload feeds a
 * lazily built ResChecker, which then checks resources and rotates loading tips. When statistics
 * or topic progress fail, the view shows an error with a retry action that reissues the same
 * request with the captured arguments. getView() is overridden to fall back to a new
 * ChiPreviewEmptyView, so view calls made before attach or after detach go to that object instead
 * of failing.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.ChiPreviewEmptyView;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.contract.ChiPreviewMainContract;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvApiManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.http.ChipvHttpCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.PreviewDocument;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSteps;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitData;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicSubmitResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.BaseTopicPage;

import java.util.Map;
import java.util.Random;

public class ChiPreviewMainPresenter extends BasePresenter<ChiPreviewMainContract.View> implements ChiPreviewMainContract.Presenter {
    private static final String TAG = "ChiPreviewMainPresenter";
    /**
     * Built on the first successful preload and then reused, so the resource URL, MD5 and subType
     * from that first response stay fixed; later calls only refresh the ids and the tip.
     */
    private ResChecker mResChecker;

    @Override
    public void getReloadDocument(String courseId, String stuCouId, final String catalogId, final String planId, String taskId, String originPlanId, final String subType) {
        // Stage 0 shows a loading message before the request is sent; on success, stage 1 replaces
        // it with a tip taken from the response.
        getView().showProgress(0, "资源加载中...");
        ChipvApiManager.getInstance().getPreloadDocument(subType, new ChipvHttpCallback<PreviewDocument>(false) {
            @Override
            protected void onPmSuccess(PreviewDocument data) {
                if (getView() == null) {
                    return;
                }
                if (mResChecker == null) {
                    mResChecker = new ResChecker(ChiPreviewMainPresenter.this, data.getResource_url(), data.getResource_md5(), subType);
                }
                Random random = new Random();
                // Picks one tip at random to show first, so the documents list must not be empty,
                // because Random.nextInt(0) throws; with three documents, the index is 0, 1 or 2.
                int i = random.nextInt(data.getDocuments().size());
                String s = data.getDocuments().get(i);
                getView().showProgress(1, s);
                // The ids are set on every call before checkAll(), so the check uses the current
                // course, plan and task even when an earlier call built the checker.
                mResChecker.setCatId(catalogId).setStuCouId(stuCouId).setPlanId(planId)
                        .setTaskId(taskId).setOriginPlanId(originPlanId)
                        .setProgressTip(s);
                mResChecker.setCourseId(courseId);
                // The reused checker may still hold the failure flag from an earlier call, so the
                // flag is cleared before checkAll() starts.
                mResChecker.setHasFail(false);
                mResChecker.checkAll();
                // Tip rotation starts after the check is launched and receives the whole tip list,
                // not just the tip shown above.
                mResChecker.startRefreshTip(data.getDocuments());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (getView() == null) {
                    return;
                }
                // Failure and error both end in showProgressError with the transport message or
                // the server's message, and unlike getStatistics, no retry action is offered.
                getView().showProgressError(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (getView() == null) {
                    return;
                }
                getView().showProgressError(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * The body is empty: calling this sends no request and changes no state.
     */
    @Override
    public void getReloadRes(String stuCouId, String catalogId, String planId) {
    }

    public void getShareGold(String stuCouId, String planId, String originPlanId, String catalogId, String type, String subType, final AbstractBusinessDataCallBack callBack) {
        ChipvApiManager.getInstance().getShareGold(stuCouId, planId, originPlanId,
                catalogId, type, subType, new ChipvHttpCallback<Map<String, String>>() {
            @Override
            protected void onPmSuccess(Map<String, String> data) {
                // Passes on only the "shareNum" entry of the returned map, so a response without
                // that key hands null to the callback; no failure or error override here calls
                // callBack.
                callBack.onDataSucess(data.get("shareNum"));
            }
        });
    }

    @Override
    public void submitTopic(TopicSubmitData data, String subType, final BaseTopicPage.TopicSubmitCallback callback) {
        ChipvApiManager.getInstance().submitTopic(data, subType, new ChipvHttpCallback<TopicSubmitResult>(false) {
            @Override
            protected void onPmSuccess(TopicSubmitResult data) {
                // A null callback is allowed; each of the three outcomes then returns without
                // reporting.
                if (callback == null) {
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback == null) {
                    return;
                }
                callback.onFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (callback == null) {
                    return;
                }
                // Server errors reach the same onFailure as transport failures and carry the
                // server's error message.
                callback.onFailure(responseEntity.getErrorMsg());
            }
        });
    }

    @Override
    public void getStatistics(final String stuCouId, final String planId, final String catalogId, final String originPlanId, final String planNum, final String subType) {
        // Loading is shown before the request and hidden only on success; on failure or error, the
        // error view with its retry takes over, and each retry calls this method again, which
        // shows loading again.
        getView().showLoading();
        ChipvApiManager.getInstance().getStatistics(stuCouId, planId, catalogId, originPlanId, planNum, subType, new ChipvHttpCallback<StatisticsResult>(false) {
            @Override
            protected void onPmSuccess(StatisticsResult data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().onStatisticsSuccess(data);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (getView() == null) {
                    return;
                }
                // The retry reuses the same final arguments, so the user can repeat the request
                // from the error view any number of times.
                getView().showProgressError("加载失败，请检查网络", new Runnable() {
                    @Override
                    public void run() {
                        getStatistics(stuCouId, planId, catalogId, originPlanId, planNum, subType);
                    }
                });
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (getView() == null) {
                    return;
                }
                getView().showProgressError("出了点错误，请稍后重试", new Runnable() {
                    @Override
                    public void run() {
                        getStatistics(stuCouId, planId, catalogId, originPlanId, planNum, subType);
                    }
                });
            }
        });
    }

    @Override
    public void releaseReward(String stuCouId, String planId, String catalogId, String subType) {
        // Only success is handled, and the view receives the returned string unchanged.
        ChipvApiManager.getInstance().releaseReward(stuCouId, planId, catalogId, subType,
                new ChipvHttpCallback<String>(false) {
                    @Override
                    protected void onPmSuccess(String data) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onReleaseRewardSuccess(data);
                    }
                });
    }

    @Override
    public void getTopicProgress(final String type, final String stuCouId, final String catalogId, final String planId,
                                 final String taskId, final String originPlanId, final boolean showLoading, final String subType) {
        // The indicator is optional, but the retry on the error path shows loading
        // unconditionally, while the retry on the failure path shows it only when showLoading is
        // true.
        if (showLoading) {
            getView().showLoading();
        }
        ChipvApiManager.getInstance().getTopicProgress(type, stuCouId, catalogId, planId, taskId, originPlanId,
                subType, new ChipvHttpCallback<TopicSteps>(false) {
                    @Override
                    protected void onPmSuccess(TopicSteps data) {
                        // getView() here always returns a view object, so the result is delivered
                        // even after detach, in which case it goes to the empty view.
                        getView().onSyncTopicProgress(data);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        getView().showProgressError("加载失败，请检查网络", new Runnable() {
                            @Override
                            public void run() {
                                getTopicProgress(type, stuCouId, catalogId, planId, taskId,
                                        originPlanId, showLoading, subType);
                            }
                        });
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        getView().showProgressError("出了点错误，请稍后重试", new Runnable() {
                            @Override
                            public void run() {
                                getView().showLoading();
                                getTopicProgress(type, stuCouId, catalogId, planId, taskId,
                                        originPlanId, showLoading, subType);
                            }
                        });
                    }
                });
    }

    @Override
    protected ChiPreviewMainContract.View getView() {
        // A cleared or unset reference yields a new ChiPreviewEmptyView on every call, so callers
        // never get null, and repeated calls do not share one instance.
        return vReference == null || vReference.get() == null ? new ChiPreviewEmptyView() : vReference.get();
    }
}
