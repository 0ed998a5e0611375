/*
 * Fetches one page of the creator ranking and forwards the result to an attached view. The
 * constructor fills a missing grade or province id from the current selection, and attachView must
 * be called before refreshData, which otherwise sends no request. The view is held weakly and
 * looked up again in each callback, so after detachView or collection the view calls are skipped.
 * Page 1 also delivers the title and header image. A parsed list goes to onLoadDataSucceed, while
 * a null response, a null list, a transport failure or a server error ends in onLoadDataFailure.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.ranking;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class RankingListCreatorPresenter {
    /**
     * A weak reference, so a pending request does not keep the view alive.
     */
    private WeakReference<RankingListCreatorView> viewReference;

    private Context context;
    private HomeHttpManager homeHttpManager;
    private String provinceId;
    private String gradeId;
    private String rankId;
    private String frameId;

    public RankingListCreatorPresenter(Context context, String frameId, String gradeId, String provinceId, String rankId) {
        this.context = context;
        this.frameId = frameId;
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        this.rankId = rankId;
        // Null or empty ids fall back to the selected grade and province, so requests always carry
        // the current selection when the caller passes none.
        if(TextUtils.isEmpty(gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }
        if(TextUtils.isEmpty(provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }
        homeHttpManager = new HomeHttpManager(context);
    }

    public void attachView(RankingListCreatorView homeView) {
        viewReference = new WeakReference<>(homeView);
    }

    public void refreshData(final boolean showLoading, final int page) {
        // Returns without a request when no view is attached or it has been collected. Callbacks
        // look the view up again with getView() and skip it once it is gone.
        final RankingListCreatorView view = getView();
        if (view == null) {
            return;
        }
        if (showLoading) {
            view.showLoading();
        }
        homeHttpManager.getHomeCreatorMore(frameId, provinceId, gradeId, page, rankId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                final RankingListCreatorView view = getView();
                if (view == null) {
                    return;
                }
                if (showLoading) {
                    view.hideLoading();
                }
                if (responseEntity != null) {
                    // The response's JSON object is serialised back to text and parsed into the
                    // entity.
                    RankingCreatorEntity entity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), RankingCreatorEntity.class);
                    List<RankingCreatorEntity.ContentItemBean> list = entity.getList();
                    // The title is set only on page 1 and only when non-empty. The header images
                    // are passed on page 1 even when null, leaving the view to decide what to
                    // show.
                    if (page == 1 && !TextUtils.isEmpty(entity.getTitle())) {
                        view.setTitle(entity.getTitle());
                    }
                    if (page == 1) {
                        view.setHeadImage(entity.getImageList());
                    }
                    if (list != null) {
                        view.onLoadDataSucceed(list, entity.getIsBottom());
                        return;
                    }
                }
                // Reached when the response or its list is null, and reported with an empty
                // message.
                view.onLoadDataFailure("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                final RankingListCreatorView view = getView();
                if (view == null) {
                    // The base handling still runs when no view remains, just without view
                    // updates.
                    super.onPmFailure(error, msg);
                    return;
                }
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmFailure(error, msg);
                view.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                final RankingListCreatorView view = getView();
                if (view == null) {
                    super.onPmError(responseEntity);
                    return;
                }
                if (showLoading) {
                    view.hideLoading();
                }
                super.onPmError(responseEntity);
                // The server's error message is shown to the view.
                view.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });
    }

    private RankingListCreatorView getView() {
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    /**
     * Clearing and dropping the reference makes getView return null, so in-flight callbacks stop
     * touching the view.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * Only the stored context is released; the HTTP manager keeps whatever it was built with.
     */
    void onDestroy() {
        context = null;
    }
}
