/*
 * Loads one moment and keeps its state for the detail screen. requestMomentsDetail posts the item
 * id through FollowHttpManager, parses the JSON reply into a MomentDetailBean and hands it to the
 * view, or shows a net-error state when the request fails or the moment is offline. The bean is
 * kept in a field and later changed in place by the follow, like and reply-count setters, which
 * then ask the view to redraw the header or the bottom toolbar. The view is held only weakly, so
 * each UI update fetches it first and returns when it is null, and most also return when isAlive
 * is false. The analytics sender reads the same bean, so its events rely on a finished load.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter;

import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.MomentsDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.http.FollowHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp.MomentsDetailContact;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.StringUtils;
import com.evrirex.common.util.BuryUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MomentsDetailPresenter implements MomentsDetailContact.Presenter {

    private Logger logger = new Logger("RecommendationListPresenter") {
    };

    /**
     * Weak so that a pending HTTP callback holding this presenter does not keep the screen in
     * memory; getView returns null once the view is collected.
     */
    private WeakReference<MomentsDetailContact.View> viewReference;
    private Map<String, String> extraParams = null;
    private String provinceId;
    private String gradeId;
    private String traceId = "";
    /**
     * Null until the first reply is parsed with a view attached. It is set even when the moment is
     * offline, so a non-null value does not mean the content was shown. The follow and like
     * setters return early while it is null.
     */
    private MomentDetailBean momentDetailBean = null;

    /**
     * Analytics hooks the activity calls. Most click events read momentDetailBean for the item id
     * and the first creator's id, so they rely on the detail having loaded.
     */
    private MomentsDetailActivity.IMomentsDetailBurySender mMomentsBurySender = new MomentsDetailActivity.IMomentsDetailBurySender() {
        private long preInMs;

        @Override
        public void onMomentsPVStart() {
            // Records the page-view start time; the stop callback only reads it once a bean has
            // loaded.
            preInMs = System.currentTimeMillis();
        }

        @Override
        public void onMomentsPVStop() {
            if (momentDetailBean != null) {
                long startInMs = preInMs;
            }
        }

        @Override
        public void onMomentsReplyShow() {
            BuryUtil.show(R.string.show_12_05_001);

        }

        @Override
        public void onClickHeadBury() {

            BuryUtil.click(R.string.click_12_05_002, momentDetailBean.getRequestItemId()
                    , 6, momentDetailBean.getCreatorInfo().getLists()
                            .get(0)
                            .getCreatorId());
        }

        @Override
        public void onClickFollowBury() {
            BuryUtil.click(R.string.click_12_05_003);
        }

        @Override
        public void onClickLikeBury(boolean likeState) {
            if (momentDetailBean == null) return;
            // likeState picks one of two event ids. The item id, the fixed value 6 and the first
            // creator id are sent in both cases.
            if (likeState) {
                BuryUtil.click(R.string.click_12_05_008, momentDetailBean.getRequestItemId()
                        , 6, momentDetailBean.getCreatorInfo().getLists().get(0)
                                .getCreatorId());

            } else {
                BuryUtil.click(R.string.click_12_05_009, momentDetailBean.getRequestItemId()
                        , 6, momentDetailBean.getCreatorInfo().getLists().get(0)
                                .getCreatorId());
            }


        }

        @Override
        public void onClickImageItem(int position, String url) {
            // Unlike the other clicks, this event also carries the clicked image's url and its
            // position in the list.
            BuryUtil.click(R.string.click_12_05_004, momentDetailBean.getRequestItemId()
                    , 6, url, position);

        }

        @Override
        public void onClickCommentInputBury() {
            BuryUtil.click(R.string.click_12_05_005, momentDetailBean.getRequestItemId()
                    , 6);
        }

        @Override
        public void onClickReplyView() {
            BuryUtil.click(R.string.click_12_05_006, momentDetailBean.getRequestItemId()
                    , 6);
        }

        @Override
        public void onClickPublishReplyView() {
            BuryUtil.click(R.string.click_12_05_007, momentDetailBean.getRequestItemId()
                    , 6);

        }
    };

    @Override
    public void initView(MomentsDetailContact.View view) {
        // Must run before requestMomentsDetail, because until then getView returns null and the
        // success callback discards the reply.
        this.viewReference = new WeakReference<>(view);
    }

    @Override
    public void requestMomentsDetail(final String itemId) {
        if (getView() != null) {
            getView().showLoading();
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // String.valueOf turns a null id into the text "null" instead of throwing.
        httpRequestParams.addBodyParam("itemId", String.valueOf(itemId));
        new FollowHttpManager(BaseApplication.getContext()).getMomentsDetail(new HttpCallBack(){

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // With no view, the reply is dropped before parsing, so momentDetailBean keeps its
                // previous value.
                if (getView() == null) return;
                momentDetailBean = JsonUtil.jsonToObject(
                        responseEntity.getJsonObject().toString(), MomentDetailBean.class);
                // refreshUI runs before hideLoading, so the content or error state is set while
                // the loading indicator is still visible.
                refreshUI(momentDetailBean);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            private void refreshUI(MomentDetailBean bean) {
                MomentsDetailContact.View view = getView();
                // A collected view, or one that stopped being alive while the request was in
                // flight, gets no update.
                if (view == null || !view.isAlive()) return;

                // A moment that parsed but is not online is shown with the same net-error state as
                // a failed request.
                if (bean != null && bean.isIsOnline()) {
                    view.onHideNetError();
                    view.onDetailLoaded(bean);
                } else {
                    view.onShowNetError();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                if (getView() != null) {
                    getView().hideLoading();
                }
                // Passing null always takes the net-error branch, so a server error and a network
                // failure look the same to the user.
                refreshUI(null);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (getView() != null) {
                    getView().hideLoading();
                }
                refreshUI(null);
            }
        }, httpRequestParams);
    }

    @Override
    public void setFollow(String creatorId, boolean followed) {
        if(momentDetailBean == null) return;

        // Only the first creator in the list is compared and updated.
        MomentDetailBean.CreatorInfoBean.ListsBean creatorInfo = momentDetailBean.getCreatorInfo().getLists().get(0);
        // The creator id is turned into text by concatenation and compared with the caller's id;
        // on a mismatch nothing changes and only a warning is logged.
        if(creatorInfo != null && TextUtils.equals(creatorId, "" + creatorInfo.getCreatorId())){
            creatorInfo.setIsFollowed(followed ? 1 : 0);
            // When StringUtils.isNumeric rejects the stored text, the fan count is left as is
            // while the follow flag still changes. Example: "12" becomes "13" on follow and "11"
            // on unfollow.
            if(StringUtils.isNumeric(creatorInfo.getFansNum())) {
                int prevFans = Integer.parseInt(creatorInfo.getFansNum());
                // fan count changes by one, never below zero
                int afterFans = Math.max(0, prevFans + (followed ? 1 : -1));
                creatorInfo.setFansNum(afterFans + "");
            }

            MomentsDetailContact.View view = getView();
            if(view == null || !view.isAlive()) return ;

            // Only the header is redrawn; the flag and the count are already written into the
            // bean.
            view.onFillHeaderData(creatorInfo);
        } else {
            logger.w("setFollow creator id 不相同.");
        }
    }

    @Override
    public void setFollow(String creatorId, boolean followed, int fansCount) {
        if(momentDetailBean == null) return;

        MomentDetailBean.CreatorInfoBean.ListsBean creatorInfo = momentDetailBean.getCreatorInfo().getLists().get(0);
        if(creatorInfo != null && TextUtils.equals(creatorId, "" + creatorInfo.getCreatorId())){
            creatorInfo.setIsFollowed(followed ? 1 : 0);
            // A negative fansCount updates only the follow flag and skips the header redraw, so
            // the screen keeps showing the old state until the next redraw.
            if(fansCount >= 0) {
                creatorInfo.setFansNum(String.valueOf(fansCount));

                MomentsDetailContact.View view = getView();
                if (view == null || !view.isAlive()) return;

                view.onFillHeaderData(creatorInfo);
            }
        } else {
            logger.w("setFollow creator id 不相同.");
        }
    }

    @Override
    public String getItemID() {
        // Returns the item id echoed back in the loaded bean, or null before any load.
        if (momentDetailBean!=null)
            return momentDetailBean.getRequestItemId();
        else return null;
    }

    @Override
    public String getCreatorID() {
        // Requires an online moment with at least one creator entry, so an offline moment yields
        // null even though its bean is loaded.
        if(momentDetailBean != null && momentDetailBean.isIsOnline() && momentDetailBean.getCreatorInfo()!=null &&momentDetailBean.getCreatorInfo().getLists()!=null && momentDetailBean.getCreatorInfo().getLists().size()>0)
            return String.valueOf(momentDetailBean.getCreatorInfo().getLists().get(0).getCreatorId());
        else return null;
    }

    @Override
    public MomentDetailBean getMomentDetailBean() {
        return momentDetailBean;
    }

    @Override
    public void setLike(String itemId, boolean likeState, String likeNum) {
        if(momentDetailBean == null) return;

        MomentDetailBean.CreatorInfoBean.ListsBean creatorInfo = momentDetailBean.getCreatorInfo().getLists().get(0);
        // Matches on the item id, not the creator; the creator lookup only requires that a first
        // list entry exists.
        if(creatorInfo != null && TextUtils.equals(itemId, momentDetailBean.getRequestItemId())){

            LikeEntity like = momentDetailBean.getLike();
            // Creates a like record when the reply had none, so the toolbar can show a count after
            // the first like.
            if (like == null) {
                like = new LikeEntity();
            }
            // likeNum is stored as given; it is not derived from likeState or from the previous
            // count.
            like.setLikeNum(likeNum);
            like.setIsLiked(likeState?1:0);
            momentDetailBean.setLike(like);

            MomentsDetailContact.View view = getView();
            if(view == null || !view.isAlive()) return ;

            view.onShowBottomToolbar(momentDetailBean);
        } else {
            logger.w("setFollow creator id 不相同.");
        }
    }

    @Override
    public void setReplyCount(int replyCount) {
        // Writes the count onto the loaded bean, then redraws the bottom toolbar from that bean.
        momentDetailBean.setReplyCount(replyCount);
        MomentsDetailContact.View view = getView();
        if(view != null) {
            view.onShowBottomToolbar(momentDetailBean);
        }
    }

    private MomentEntity parseMomentsEntity(MomentDetailBean bean) {
        MomentEntity momentEntity = new MomentEntity();
        return null;
    }

    @Override
    public MomentsDetailContact.View getView() {
        // Null both before initView and after the view has been garbage collected.
        return viewReference != null ? viewReference.get() : null;
    }

    @Override
    public MomentsDetailActivity.IMomentsDetailBurySender getBurySender() {
        // Returns the same sender instance on every call, so preInMs set by onMomentsPVStart is
        // still there when onMomentsPVStop reads it.
        return mMomentsBurySender;
    }
}
