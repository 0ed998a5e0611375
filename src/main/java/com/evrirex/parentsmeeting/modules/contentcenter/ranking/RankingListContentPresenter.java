/*
 * Loads one page of ranking content at a time and passes the result to a weakly held view. The
 * constructor fixes the frame, grade and province used by every request, and the view must be
 * attached with attachView before refreshData does anything. refreshData sends the page number
 * through HomeHttpManager, parses the JSON reply into a RankingContentEntity and calls the view's
 * title, head image, success or failure methods. The caller keeps track of which page comes next.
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

public class RankingListContentPresenter {
    /**
     * Holds the view weakly so the presenter does not keep the screen alive. It is null until
     * attachView runs and null again after detachView.
     */
    private WeakReference<RankingListContentView> viewReference;
    private String frameId;
    private String gradeId;
    private String provinceId;
    private Context context;
    private HomeHttpManager homeHttpManager;

    public RankingListContentPresenter(Context context, String frameId, String gradeId, String provinceId){
        this.context = context;
        this.frameId = frameId;
        this.gradeId = gradeId;
        this.provinceId = provinceId;
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // user's selected grade. The same rule applies to province below.
        if (TextUtils.isEmpty(gradeId)) {
            this.gradeId = XesGradeUtils.getSelectGradeId();
        }
        if (TextUtils.isEmpty(provinceId)) {
            this.provinceId = XesProvinceUtils.getSelectProvinceId();
        }
        homeHttpManager = new HomeHttpManager(context);
    }

    public void attachView(RankingListContentView homeView){
        viewReference = new WeakReference<>(homeView);
    }

    public void refreshData(final boolean showLoading, final int page){
        // With no view attached, or once it has been collected, no request is sent. The callbacks
        // below look the view up again with getView() and skip it once it is gone.
        final RankingListContentView mHomeView = getView();
        if(mHomeView == null){
            return;
        }
        if (showLoading){
            mHomeView.showLoading();
        }
        // The page is sent exactly as the caller passed it, and no page state is kept here. The
        // argument order is frame, province, grade, page.
        homeHttpManager.getHomeContentMore(frameId,provinceId, gradeId,page, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                final RankingListContentView mHomeView = getView();
                if (mHomeView == null) {
                    return;
                }
                // Loading is hidden only when this call showed it, so showLoading and hideLoading
                // stay paired.
                if (showLoading){
                    mHomeView.hideLoading();
                }
                if (responseEntity != null){
                    RankingContentEntity rankingContentEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), RankingContentEntity.class);
                    // Title and head image are set only from the first page. A blank title leaves
                    // the current title unchanged, but the head image is set even when the list is
                    // empty.
                    if(page == 1 && !TextUtils.isEmpty(rankingContentEntity.getTitle())){
                        mHomeView.setTitle(rankingContentEntity.getTitle());
                    }
                    if(page == 1){
                        mHomeView.setHeadImage(rankingContentEntity.getImageList());
                    }
                    List<RankingContentEntity.ContentItemBean> list = rankingContentEntity.getList();
                    // A missing list counts as a failure with an empty message. An empty but
                    // present list is passed on as a success, together with the bottom flag.
                    if (list != null){
                        mHomeView.onLoadDataSucceed(list,rankingContentEntity.getIsBottom());
                    } else {
                        mHomeView.onLoadDataFailure("");
                    }
                    return;
                }
                mHomeView.onLoadDataFailure("");
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                final RankingListContentView mHomeView = getView();
                if (mHomeView == null) {
                    // The base failure handling runs whether or not a view is still attached. When
                    // there is a view, it runs before the view is told about the failure.
                    super.onPmFailure(error, msg);
                    return;
                }
                if (showLoading) {
                    mHomeView.hideLoading();
                }
                super.onPmFailure(error, msg);
                mHomeView.onLoadDataFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                final RankingListContentView mHomeView = getView();
                if (mHomeView == null) {
                    super.onPmError(responseEntity);
                    return;
                }
                if (showLoading) {
                    mHomeView.hideLoading();
                }
                super.onPmError(responseEntity);
                // On a server error the view gets the message carried in the response entity.
                mHomeView.onLoadDataFailure(responseEntity.getErrorMsg());
            }
        });

    }


    private RankingListContentView getView(){
        if (viewReference != null) {
            return viewReference.get();
        }
        return null;
    }

    void detachView(){
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    void onDestroy(){
        // Only the context is released here. The view is detached separately through detachView.
        context = null;
    }
}
