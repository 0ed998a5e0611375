/*
 * Backs a moment detail screen: requestMomentsDetailResponse fetches a moment by item id, parses
 * it into a MomentDetailBean and publishes it through the momentDetailBean LiveData, also storing
 * the returned request item id in mItemId. The two bury senders, handed out by getBottomToolBar
 * and getBurySender, read the published bean when an event fires to attach item and creator ids to
 * analytics events, so most of them rely on a bean having been published beforehand. The id
 * getters derive topic, creator and question ids from the same bean. The setFollow overloads edit
 * the first creator entry in place and hand it back through a new LiveData, while answer lists are
 * fetched into their own LiveData.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.contentcommon.comment.listener.IBottomToolbarBurySender;
import com.evrirex.contentcommon.entity.AnswerResultEntity;
import com.evrirex.contentcommon.http.AnswserHttpManager;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.http.FollowHttpManager;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.iBury.IMomentsDetailBurySender;
import com.evrirex.common.util.BuryUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentsDetailViewModel extends BaseViewModel {

    /**
     * Set only from a successfully parsed detail response; getItemID turns an unset value into an
     * empty string.
     */
    public MutableLiveData<String> mItemId = new MutableLiveData<>();
    /**
     * Holds a parsed response, null when parsing yields nothing, or an error placeholder;
     * requestMomentsDetailResponse returns this same instance rather than a new one.
     */
    public MutableLiveData<MomentDetailBean> momentDetailBean = new MutableLiveData<>();

    /**
     * Passed as the type argument on every item-scoped click event in both senders.
     */
    private static final int MOMENT_BURY_TYPE = 5;

    /**
     * Uses the same event ids as the comment, reply and like handlers of mMomentsBurySender, so
     * the bottom toolbar reports those actions identically.
     */
    private IBottomToolbarBurySender bottomToolbarBurySender = new IBottomToolbarBurySender() {
        @Override
        public void onClickCommentInputBury() {
            BuryUtil.click(R.string.click_12_05_005, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);
        }

        @Override
        public void onClickReplyView() {
            BuryUtil.click(R.string.click_12_05_006, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);

        }

        @Override
        public void onClickPublishReplyView() {
            BuryUtil.click(R.string.click_12_05_007, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);
        }

        @Override
        public void onClickLikeBury(boolean isLike) {
            // The like handlers are the only ones that skip a missing bean; past this guard the
            // creator list must still hold at least one entry.
            if (getMomentDetailBean() == null) return;
            if (isLike) {
                BuryUtil.click(R.string.click_12_05_008, getMomentDetailBean().getRequestItemId(),
                        MOMENT_BURY_TYPE, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
            } else {
                BuryUtil.click(R.string.click_12_05_009, getMomentDetailBean().getRequestItemId(),
                        MOMENT_BURY_TYPE, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
            }
        }
    };

    private final IMomentsDetailBurySender mMomentsBurySender = new IMomentsDetailBurySender() {

        @Override
        public void onClickShareView() {
        }

        @Override
        public void onClickHeadBury() {
            BuryUtil.click(R.string.click_12_05_002, getMomentDetailBean().getRequestItemId(),
                    MOMENT_BURY_TYPE, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
        }

        @Override
        public void onClickFollowBury() {
            // Argument order differs from the other clicks: creator id comes first, then item id,
            // type and a fixed extra value.
            BuryUtil.click(R.string.click_12_05_003, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId(),
                    getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE, "7");
        }

        @Override
        public void onClickImageItem(int position, String url) {
            BuryUtil.click(R.string.click_12_05_004, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE, url, position);
        }

        @Override
        public void onClickCommentInputBury() {
            BuryUtil.click(R.string.click_12_05_005, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);
        }

        @Override
        public void onClickReplyView() {
            BuryUtil.click(R.string.click_12_05_006, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);

        }

        @Override
        public void onClickPublishReplyView() {
            BuryUtil.click(R.string.click_12_05_007, getMomentDetailBean().getRequestItemId(), MOMENT_BURY_TYPE);
        }

        @Override
        public void onClickLikeBury(boolean isLike) {
            if (getMomentDetailBean() == null) return;
            if (isLike) {
                BuryUtil.click(R.string.click_12_05_008, getMomentDetailBean().getRequestItemId(),
                        MOMENT_BURY_TYPE, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
            } else {
                BuryUtil.click(R.string.click_12_05_009, getMomentDetailBean().getRequestItemId(),
                        MOMENT_BURY_TYPE, getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
            }
        }

        @Override
        public void onSharePanelShow() {
            BuryUtil.show(R.string.show_12_05_012, getMomentDetailBean().getRequestItemId());
        }

        @Override
        public void onClickShareChannel(String channel) {
            BuryUtil.click(R.string.click_12_05_011, channel, getMomentDetailBean().getRequestItemId());
        }

        @Override
        public void onAnswerItemShow(String con_type) {
            // Each call gets a fresh map from getAnswersParams, so adding con_type here never
            // leaks into later events.
            Map<String, String> map = getAnswersParams();
            map.put("con_type", con_type);
            show4("show_12_05_019", map);
        }

        @Override
        public void onAnswerItemClick(String con_type) {
            Map<String, String> map = getAnswersParams();
            map.put("con_type", con_type);
            // Unlike the show events, this click is not wrapped by show4, so an exception from the
            // bury call reaches the caller.
            com.evrirex.common.util.BuryUtil.click4("click_12_05_019", map);
        }

        @Override
        public void onAnswerListShow() {
            show4("show_12_05_020", getAnswersParams());
        }

        @Override
        public void onAnswerRewardShow() {
            show4("show_12_05_021", getAnswersParams());
        }

        // Values may be null, because getCreatorID and getQuestionId return null when the data is
        // absent; getCreatorID also reads the bean without a null check.
        private Map<String, String> getAnswersParams() {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("item_id",getItemID());
            hashMap.put("creator_id",getCreatorID());
            hashMap.put("question_id",getQuestionId());
            return hashMap;

        }
    };

    public MomentsDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the shared LiveData at once; its value is set later from whichever callback runs.
     * Each call builds a new FollowHttpManager.
     */
    public MutableLiveData<MomentDetailBean> requestMomentsDetailResponse(String item_id, String from_type) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // String.valueOf turns a null item_id into the text "null" rather than omitting the
        // parameter.
        httpRequestParams.addBodyParam("itemId", String.valueOf(item_id));
        httpRequestParams.addBodyParam("fromType", from_type);

        FollowHttpManager followHttpManager = new FollowHttpManager(BaseApplication.getContext());
        followHttpManager.getMomentsDetail(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MomentDetailBean momentDetailBean = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), MomentDetailBean.class);
                // mItemId changes only on a non-null parse, but a null result is still published
                // below, so observers must handle a null value.
                if (momentDetailBean != null) {
                    mItemId.setValue(momentDetailBean.getRequestItemId());
                }
                MomentsDetailViewModel.this.momentDetailBean.setValue(momentDetailBean);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Errors publish a placeholder bean with the error flag and message, replacing any
                // earlier bean, so every getter and bury handler afterwards reads this
                // placeholder.
                MomentDetailBean bean = new MomentDetailBean();
                bean.setError(true);
                bean.setMsg(responseEntity.getErrorMsg());
                MomentsDetailViewModel.this.momentDetailBean.setValue(bean);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                MomentDetailBean bean = new MomentDetailBean();
                bean.setError(true);
                bean.setMsg(msg);
                MomentsDetailViewModel.this.momentDetailBean.setValue(bean);
            }
        }, httpRequestParams);

        return momentDetailBean;
    }

    public IBottomToolbarBurySender getBottomToolBar() {
        return bottomToolbarBurySender;
    }

    public IMomentsDetailBurySender getBurySender() {
        return mMomentsBurySender;
    }

    public String getItemID() {
        if (mItemId.getValue() != null) {
            return mItemId.getValue();
        }
        return "";
    }

    public MomentDetailBean getMomentDetailBean() {
        return momentDetailBean.getValue();
    }

    /**
     * Falls back to an empty string when the bean, the topic list, its first element or that
     * element's id is missing.
     */
    public String getTopicId() {
        if (getMomentDetailBean() != null) {
            List<MomentEntity.Topic> topics = getMomentDetailBean().getTopics();
            if (topics != null && topics.size() > 0) {
                MomentEntity.Topic topic = topics.get(0);
                if (topic != null && topic.topicId != null) {
                    return topic.topicId;
                }
            }
        }
        return "";
    }

    public String getCreatorID() {
        // Returns a value only for an online bean with a non-empty creator list; the first
        // creator's id is stringified, so an id of 123 gives "123".
        if (getMomentDetailBean().isIsOnline() && getMomentDetailBean().getCreatorInfo() != null && getMomentDetailBean().getCreatorInfo().getLists() != null && getMomentDetailBean().getCreatorInfo().getLists().size() > 0) {
            return String.valueOf(getMomentDetailBean().getCreatorInfo().getLists().get(0).getCreatorId());
        }
        return null;
    }

    public String getHasQuestion() {
        // Both a null and an empty hasQuestion value yield null.
        if (!TextUtils.isEmpty(getMomentDetailBean().getHasQuestion())) {
            return getMomentDetailBean().getHasQuestion();
        }
        return null;
    }

    public String getQuestionId() {
        // Only the first question id is used.
        if (getMomentDetailBean() != null && getMomentDetailBean().getQuestion() != null && !XesEmptyUtils.isEmpty(getMomentDetailBean().getQuestion().getIds())) {
            return getMomentDetailBean().getQuestion().getIds().get(0);
        }
        return null;
    }

    public String getQuestionUrl() {
        if (getMomentDetailBean() != null && getMomentDetailBean().getQuestion() != null) {
            return getMomentDetailBean().getQuestion().getUrl();
        }
        return null;
    }

    /**
     * Creates a new LiveData on each call and requests answers for question_id with a fixed
     * argument of 1. Only onPmError is overridden here, and it publishes null so observers can
     * tell the request did not succeed.
     */
    public MutableLiveData<AnswerResultEntity> getAnswerList(String question_id) {
        MutableLiveData<AnswerResultEntity> answerResultEntityMutableLiveData = new MutableLiveData<>();
        AnswserHttpManager answserHttpManager = new AnswserHttpManager(BaseApplication.getContext());
        answserHttpManager.getAnswerList(question_id, 1, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Parsed with GSONUtil, unlike the detail response, which goes through JsonUtil.
                AnswerResultEntity answerResultEntity = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), AnswerResultEntity.class);
                answerResultEntityMutableLiveData.setValue(answerResultEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                answerResultEntityMutableLiveData.setValue(null);
            }

        });
        return answerResultEntityMutableLiveData;
    }

    /**
     * Updates the first creator entry only when followId equals its id as a string. The
     * momentDetailBean LiveData is not re-set, so its observers are not notified; the returned
     * LiveData carries the entry only on a match and stays empty otherwise.
     */
    public MutableLiveData<MomentDetailBean.CreatorInfoBean.ListsBean> setFollow(String followId, boolean isSave) {
        MutableLiveData<MomentDetailBean.CreatorInfoBean.ListsBean> followLiveData = new MutableLiveData<>();
        if (getMomentDetailBean() != null) {
            MomentDetailBean.CreatorInfoBean.ListsBean value = getMomentDetailBean().getCreatorInfo().getLists().get(0);
            if (value != null && TextUtils.equals(followId, "" + value.getCreatorId())) {
                // 0 未关注 1 已关注
                value.setIsFollowed(isSave ? 1 : 0);
                // The fan count is stored as text and adjusted only when numeric: "12" becomes
                // "13" on follow, and "0" stays "0" on unfollow because Math.max clamps it.
                if (XesStringUtils.isNumeric(value.getFansNum())) {
                    int count = Integer.parseInt(value.getFansNum());
                    value.setFansNum("" + Math.max(0, count + (isSave ? 1 : -1)));
                }
                followLiveData.setValue(value);
            }
        }
        return followLiveData;
    }

    /**
     * Same matching and in-place update as the other overload, but the fan count comes from the
     * caller instead of being adjusted by one.
     */
    public MutableLiveData<MomentDetailBean.CreatorInfoBean.ListsBean> setFollow(String followId, boolean isSave, int followCount) {
        MutableLiveData<MomentDetailBean.CreatorInfoBean.ListsBean> followLiveData = new MutableLiveData<>();
        if (getMomentDetailBean() != null) {
            MomentDetailBean.CreatorInfoBean.ListsBean value = getMomentDetailBean().getCreatorInfo().getLists().get(0);
            if (value != null && TextUtils.equals(followId, "" + value.getCreatorId())) {
                // 0 未关注 1 已关注
                value.setIsFollowed(isSave ? 1 : 0);
                // A negative followCount keeps the existing fan count, so -1 changes only the
                // follow flag.
                if (followCount >= 0) {
                    value.setFansNum("" + followCount);
                }
                followLiveData.setValue(value);
            }
        }
        return followLiveData;
    }

    /**
     * Catches and prints any exception from the bury call, so an analytics failure in a show event
     * never propagates into the UI callback that triggered it.
     */
    public static void show4(String buryId, Map<String, String> param) {
        try {
            XrsBury.showBury4id(buryId, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
