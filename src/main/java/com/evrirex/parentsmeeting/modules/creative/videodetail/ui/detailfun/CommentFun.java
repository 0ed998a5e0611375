/*
 * Drives the comment area of a video detail screen: it loads the comment header and paged comment
 * list through CommentStore, shows them in a CommentH5View, and posts text, emoji, voice and
 * recitation comments and replies through one shared WriteCommentDialog. onLoad has to run first,
 * because it creates the comment view, the dialog and the click listeners that the other methods
 * use directly; reLoad reuses them for the next item. Video playback is paused and resumed around
 * voice clips, the recorder, dialogs and the last seconds of the video through the saveVideoStatus
 * and saveCommentVideoStatus flags. Unsent drafts are kept per reply target in replyWriteMap and
 * restored when the input dialog opens again.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.MD5Util;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.contentcommon.Utils.BrowserTextUtil;
import com.evrirex.contentcommon.comment.entity.BasicCommentEntity;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.comment.entity.CommentLikeEntity;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.DeleteCommentEntity;
import com.evrirex.contentcommon.comment.entity.ReciteInfo;
import com.evrirex.contentcommon.comment.entity.ReplyWriteBean;
import com.evrirex.contentcommon.comment.entity.TaskBean;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointResultEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.listener.ICommentDetailView;
import com.evrirex.contentcommon.comment.listener.OnNestedPreScroll;
import com.evrirex.contentcommon.comment.listener.VideoCommentListener;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.fragment.CommentCallBack;
import com.evrirex.contentcommon.fragment.WriteCommentDialog;
import com.evrirex.contentcommon.readers.ReadersRecorder;
import com.evrirex.contentcommon.readers.ResultEntity;
import com.evrirex.contentcommon.view.CustomImageSpan;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.module.browser.fragment.WriteVoiceListener;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.contentcommon.comment.entity.WriteCommentEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CommentH5View;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Description: 评论模块
 */
public class CommentFun extends BaseDetailFun implements VideoCommentListener {

    private final String TAG = "CommentFun";
    private final Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Recitation settings from the header response; when null the recitation entrance stays hidden
     * and showReciteEntrance returns at once.
     */
    private ReciteInfo mReciteInfo;
    /**
     * Index in commentH5View's list of the top-level row that a reply goes under; it is checked
     * against the list size before each reply is sent.
     */
    private int parentPosition;
    /**
     * Child comment being replied to; null means the reply targets the top-level row at
     * parentPosition itself.
     */
    private CommentListBean replyBean;
    private WriteCommentDialog writeCommentDialog;
    /**
     * True while a voice clip in the comments plays; the detail page's nested pre-scroll check
     * answers false while it is set.
     */
    private boolean isVoicePlay;
    /**
     * Hint shown in the bottom bar and in the dialog; replaced by the header's inputText when that
     * is non-empty, and reported with each text send.
     */
    private String commentHintString = "说点什么，老师可以听的到";
    /**
     * Handed to the detail page so its likes, deletes, replies and voice events run through this
     * class; likes from there always pass position 0.
     */
    private final ICommentDetailView iCommentDetailView;


    /**
     * Sets up the view models, the store and the observers at construction, before any item is
     * loaded; a fromType of 1 switches the sort value sent with every page request from 1 to 2.
     */
    public CommentFun(FragmentActivity activity, CtVideoActivityDetailBinding binding,
                      CtVideoClassDetailViewModel mViewModel, PlayerControlHelper playerControlHelper,
                      CtLiteracyJsonParam jsonParam) {
        super(activity, binding, mViewModel, playerControlHelper, jsonParam);
        logger.setLogMethod(false);
        this.activity = activity;
        ctLiteracyCommentViewModel = ViewModelProviders.of(activity).get(CtLiteracyCommentViewModel.class);
        commentStore = new CommentStore(activity);
        observeViewModel(activity);
        spaceClassId = jsonParam.getSpaceClassId();
        if (jsonParam.getFromType() == 1) {
            sortType = 2;
        }
        iCommentDetailView = new ICommentDetailView() {
            @Override
            public void commentLike(String commentId) {
                CommentFun.this.commentLike(commentId, 0);
            }

            @Override
            public void commentunLike(String commentId) {
                CommentFun.this.commentunLike(commentId, 0);
            }

            @Override
            public void updateTopDetailLike(int mParentPosition) {
                CommentFun.this.updateTopDetailLike(mParentPosition);
            }

            @Override
            public void removeChildrenComment(int commentId, int parentPosition, int position,
                                              CopyOnWriteArrayList<CommentListBean> list) {
                CommentFun.this.removeChildrenComment(commentId, parentPosition, position, list);
            }

            @Override
            public void removeComment(int commentId, int position) {
                CommentFun.this.removeTopComment(commentId, position);
            }

            @Override
            public void showWriteCommentPop(int commentId, String content, int index) {
                // Marks the dialog as a detail-page reply, so onDismiss keeps replyWriteId and
                // saves the draft under the replied comment's id instead of key 1.
                isDetailReply = true;
                replyWriteId = commentId;
                CommentFun.this.showWriteCommentPop(content, false);
            }

            @Override
            public void setCommentListBean(CommentListBean commentListBean) {
                CommentFun.this.replyBean = commentListBean;
            }

            @Override
            public VideoCommentEntity getVideoCommentEntity() {
                return videoCommentEntity;
            }

            @Override
            public void onVoicePlay() {
                // Voice playback in the detail page pauses the video through onVideoStop, and
                // onVoiceStop resumes it only if that pause recorded a playing video.
                isVoicePlay = true;
                onVideoStop();
            }

            @Override
            public void onVoiceStop() {
                isVoicePlay = false;
                onVideoPlay();
            }
        };
    }

    /**
     * Item id captured in onLoad or reLoad from jsonParam; null before the first load.
     */
    public String getItemId() {
        return item_id;
    }

    /**
     * Runs once per screen: builds the comment view and adds it at index 5 of the header, starts
     * the header request, wires the heart button, and creates the input dialog, which exists only
     * once initWriteCommentPop has run at the end.
     */
    @Override
    public void onLoad(CtLiteracyDetailHeadReturnData detailHeadReturnData, DetailHead detailHead,
                       ModuleInfo moduleInfo) {
        item_id = jsonParam.getItem_id();
        this.detailHead = detailHead;
        // Both flags restart per item so the end-of-video pause and the recorder pause apply
        // afresh.
        isLastComment = false;
        isExistRecorder = false;

        commentH5View = new CommentH5View(activity, this, mBinding, item_id);
        detailHead.addView(commentH5View, 5);
        VideoCollectLayout rlCreateCollect = mBinding.includeCtVideoCourseDetailComment.rlCreateCollect;
        LikeEntity likeEntity = detailHeadReturnData.getLikeEntity();
        ctDetailLog = CtDetailLog.getInstance(activity);
        commentH5View.setListener(this);
        // Started before the listeners and the dialog are built; getResponseWrite in its callback
        // guards the dialog with a null check.
        loadBasicCommentData();
        //点赞
        rlCreateCollect.setOnHeartClick(likeEntity, new VideoCollect("1", item_id) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack baseBusinessDataCallBack) {
                super.giveFlower(baseBusinessDataCallBack);
                // A like may show the bubble again; with mBubbleInfo still null, getBubbleInfo
                // returns at once.
                getBubbleInfo(mBubbleInfo, true);
                ctDetailLog.click_12_03_013("1");
            }

            @Override
            public void cancelFlower(AbstractBusinessDataCallBack baseBusinessDataCallBack) {
                super.cancelFlower(baseBusinessDataCallBack);
                ctDetailLog.click_12_03_013("2");
            }
        });
        rlCreateCollect.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {

            @Override
            public void onStatusChanged(boolean isCollected, String totalNum) {
                // Posts a LikeEvent with the item id, the new state and the total count on the
                // event bus.
                EventBusUtil.post(new LikeEvent(jsonParam.getItem_id(), isCollected, totalNum));
            }
        });
        // 打开练习时关闭评论输入框
        CtVideoClassDetailViewModel.getInstance(activity).openExercises.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean && writeCommentDialog.isShowing()) {
                    writeCommentDialog.dismiss();
                }
            }
        });
        // Click handlers come before the dialog; each write entry reaches it through
        // showWriteCommentPop, which returns while the dialog is null.
        initListener();
        initWriteCommentPop();
    }

    @Override
    public void reLoad(CtLiteracyDetailHeadReturnData detailHeadReturnData, DetailHead detailHead) {
        item_id = jsonParam.getItem_id();
        this.detailHead = detailHead;
        isExistRecorder = false;
        isLastComment = false;
        isSendComment = false;
        isSendVoice = false;
        VideoCollectLayout rlCreateCollect = mBinding.includeCtVideoCourseDetailComment.rlCreateCollect;
        rlCreateCollect.setOnHeartClick(detailHeadReturnData.getLikeEntity(), new VideoCollect("1", item_id) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack baseBusinessDataCallBack) {
                super.giveFlower(baseBusinessDataCallBack);
            }
        });
        rlCreateCollect.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollected, String totalNum) {
                EventBusUtil.post(new LikeEvent(jsonParam.getItem_id(), isCollected, totalNum));
            }
        });
        commentH5View.reLoad();
        mBinding.rvComment.scrollToPosition(0);
        loadBasicCommentData();
        if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
            writeCommentDialog.dismiss();
        }
        mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setVisibility(View.GONE);
        if (showCommentDetailPage()) {
            ctVideoCommentDetailView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the bottom bar: voice icon, text hint, comment count, sticky title and recitation
     * entrance. Each write entry checks login first, then needs a header with topicId above 0,
     * otherwise a toast says sending is unavailable.
     */
    private void initListener() {
        mBinding.includeCtVideoCourseDetailComment.ivVoiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(activity, false, null);
                    return;
                }
                if (mBasicCommentEntity != null && mBasicCommentEntity.topicId > 0) {
                    // The fourth argument is 1 when the detail page is hidden and 3 when it is
                    // shown; the last value tells the entries apart, 5 for the voice icon here, 2
                    // for the text hint and 4 for the comment count.
                    XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                            jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 5);
                    showWriteCommentPop(true, true);
                } else {
                    XesToastUtils.showToastAtCenter("暂时不可发送评论");
                }
            }
        });
        // throttleFirst passes the first click and drops the others in the next 500 ms, so a
        // double tap opens the dialog once.
        RxView.clicks(mBinding.includeCtVideoCourseDetailComment.tvWriteComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(activity, false, null);
                    return;
                }
                if (mBasicCommentEntity != null && mBasicCommentEntity.topicId > 0) {
                    XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                            jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 2);
                    showWriteCommentPop(false, true);
                    ctDetailLog.click_12_03_014();
                } else {
                    XesToastUtils.showToastAtCenter("暂时不可发送评论");
                }

            }
        });
        RxView.clicks(mBinding.includeCtVideoCourseDetailComment.rlCreateComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setClickBottomComment();
            }
        });
        mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sticky title scrolls to the comments only on a tap that
                // CommentUtil.doubleClick accepts.
                if (CommentUtil.doubleClick()) {
                    localComment();
                }
            }
        });
        RxView.clicks(mBinding.includeCtVideoCourseDetailComment.llDeclaimerEntrance)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!CommentUtil.isLogin()) {
                    return;
                }
                showReciteEntrance();
            }
        });
    }

    /**
     * 点击评论栏
     * 如果有已发表的评论，则滑动评论区顶部到可视区
     * 如果还没有评论，则弹出写评论输入框
     */
    private void setClickBottomComment() {
        CharSequence text = mBinding.includeCtVideoCourseDetailComment.tvCreateWriteComment.getText();
        // The count text picks the branch: text such as "12" means comments exist and the list
        // scrolls to them; empty text or "0" opens the input dialog instead.
        boolean localComment = !TextUtils.isEmpty(text) && !"0".equals(text.toString());
        PlayHelper playHelper = playerControlHelper.getPlayHelper();
        if (localComment) {
            if (ctLiteracyCommentViewModel.isVerticalVideo()) {
                // Vertical videos scroll the player first; localComment reads screen positions, so
                // it runs in a task posted 40 ms later.
                playHelper.scorllToVer();
            }
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    localComment();
                    ctDetailLog.click_12_03_015();
                    setSameVideoHeight();
                }
            }, 40);
        } else {
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.openLogin(activity, false, null);
                return;
            }
            if (mBasicCommentEntity != null && mBasicCommentEntity.topicId > 0) {
                showWriteCommentPop(false, true);
            } else {
                XesToastUtils.showToastAtCenter("暂时不可发送评论");
                return;
            }
        }
        // The scroll branch logs its own click inside the delayed task, so this log covers only
        // the dialog branch; the final report fires in both branches unless the login redirect or
        // the topic check returned early.
        if (!localComment) {
            ctDetailLog.click_12_03_015();
        }
        XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 4);
    }


    /**
     * After 30 ms, compares the video view's bottom edge with the status bar plus the portrait
     * video height and scrolls the app bar up by the difference. Example: top 200 and height 600
     * give 800; status bar 72 and portrait height 600 give 672; the offset of 128 leads to
     * onAppBarScroll(-128). A zero or negative offset leaves the bar alone.
     */
    private void setSameVideoHeight() {
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerControlHelper == null) {
                    return;
                }
                PlayHelper playHelper = playerControlHelper.getPlayHelper();
                int[] location = new int[2];
                View videoView = ((CtVideoDetailActivity) activity).getVideoView();
                if (videoView == null) {
                    return;
                }
                videoView.getLocationOnScreen(location);
                int topY = location[1];
                int realHeight = topY + videoView.getHeight();
                int titleHeight = XesBarUtils.getStatusBarHeight(activity) + playHelper.getPortraitVideoHeight();
                int offset = realHeight - titleHeight;
                if (offset > 0) {
                    playHelper.onAppBarScroll(-offset);
                }
            }
        }, 30);
    }

    /**
     * 获取评论头部
     */
    public void loadBasicCommentData() {
        // Fetches the header for the item. A header with topicId above 0 unlocks the rest: the
        // first page, the recitation entrance, the hint, the vote label and the bubble; any other
        // result only updates the hint and shows the empty state.
        commentH5View.showLoading();
        commentStore.getBasicCommentInfo(jsonParam.getItem_id(), new CtLiteracyFetchBack<BasicCommentEntity>() {
            @Override
            public void onDataSuccess(BasicCommentEntity basicCommentEntity) {
                commentH5View.hideLoadView();
                mBasicCommentEntity = basicCommentEntity;
                if (basicCommentEntity != null && basicCommentEntity.topicId > 0) {
                    if (!TextUtils.isEmpty(basicCommentEntity.inputText)) {
                        // The server hint replaces the default only when non-empty;
                        // getResponseWrite then copies it to the bar and the dialog.
                        commentHintString = basicCommentEntity.inputText;
                    }
                    refreshCommentData(true);
                    initDeclaimer(basicCommentEntity.reciteInfo);
                    getResponseWrite();
                    getActivityInfo(basicCommentEntity.activityInfo);
                    mBubbleInfo = basicCommentEntity.bubbleInfo;
                    getBubbleInfo(mBubbleInfo, false);
                } else {
                    commentH5View.onDataIsEmpty();
                    getResponseWrite();
                }
            }

            @Override
            public void onFail(String message) {
                commentH5View.hideLoadView();
                getResponseWrite();
                // A failure message of "0" is shown as no data rather than as an error.
                if (TextUtils.equals("0", message)) {
                    commentH5View.onDataIsEmpty();
                } else {
                    commentH5View.onDataIsError(message);
                }
            }
        });
    }

    /**
     * Bubble data from the last header; reused when the user likes the item.
     */
    private BubbleInfoBean mBubbleInfo;

    /**
     * 点击吐泡
     */
    private void setBubbleClick() {
        // Cancels any bubble on screen and sets its show flag; runs whenever the input dialog or
        // the recorder opens.
        mBinding.bubbleVideoComment.cancelBubble();
        mBinding.bubbleVideoComment.setShowBubble(true);
    }


    /**
     * 获取吐泡信息
     */
    private void getBubbleInfo(BubbleInfoBean bubbleInfo, boolean clickCollet) {
        if (bubbleInfo == null) { //数据为空 返回
            return;
        }
        // Two modes: on load, bubbleTime 1 sets guidance "1" and any other value "2", then the
        // bubble gets the data; after a like, bubbleTime 1 does nothing and any other value sets
        // guidance "4" and calls clickCollect.
        mBinding.bubbleVideoComment.setItemId(getItemId());
        if (clickCollet) {
            if (bubbleInfo.bubbleTime == 1) {
                return;
            } else {
                mBinding.bubbleVideoComment.setCommentGuidance("4");
                mBinding.bubbleVideoComment.clickCollect();
            }
        } else {
            if (bubbleInfo.bubbleTime == 1) {
                mBinding.bubbleVideoComment.setCommentGuidance("1");
            } else {
                mBinding.bubbleVideoComment.setCommentGuidance("2");
            }
            mBinding.bubbleVideoComment.setData(bubbleInfo, false);
        }
    }


    /**
     * Writes the current hint to the bar as plain text, which drops any vote label; after a
     * successful header load getActivityInfo runs next and can put the label back.
     */
    private void getResponseWrite() {
        mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setText(commentHintString);
        if (writeCommentDialog != null) {
            writeCommentDialog.setResponseWrite(commentHintString);
        }
    }

    public void refreshCommentData(final boolean isFirst) {
        // pageNum restarts at 0 for a first load and grows by one for each load-more. Example:
        // after pages 0 to 2, a load-more asks for 3; if that fails with rows on screen, pageNum
        // goes back to 2 so the retry asks for 3 again.
        pageNum = isFirst ? 0 : pageNum + 1;
        commentStore.loadCommentData(jsonParam.getItem_id(), sortType + "", pageNum, new CtLiteracyFetchBack<VideoCommentEntity>() {
            @Override
            public void onDataSuccess(VideoCommentEntity videoCommentEntity) {
                CommentFun.this.videoCommentEntity = videoCommentEntity;
                commentH5View.getAdapter().setTopicId(videoCommentEntity.topicId); //topicId赋值
                commentH5View.loadData(videoCommentEntity, isFirst);
                // Only the first successful page runs the jump check; reLoad does not reset
                // hasDiscoverShow.
                if (!hasDiscoverShow) {
                    setDiscoverLocation();
                    hasDiscoverShow = true;
                }
            }

            @Override
            public void onFail(String message) {
                // A failed load-more keeps the loaded comments, steps the page back and lets the
                // footer retry.
                if (!isFirst && commentH5View.getAdapter().getData().size() > 0) {
                    pageNum--;
                    commentH5View.getAdapter().loadMoreFail();
                } else {
                    commentH5View.onDataIsError(message);
                }
            }
        });
    }

    /**
     * discover跳转到评论，需要滑动到聚焦到评论
     */
    private void setDiscoverLocation() {
        // A localComment value of "1" in the launch params is consumed once by setting it to "0",
        // then the list scrolls to the comments as the comment-count tap does; otherwise the list
        // goes back to the top.
        if (TextUtils.equals(jsonParam.getLocalComment(), "1")) {
            jsonParam.setLocalComment("0");
            PlayHelper playHelper = playerControlHelper.getPlayHelper();
            if (ctLiteracyCommentViewModel.isVerticalVideo()) {
                playHelper.scorllToVer();
            }
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    localComment();
                    setSameVideoHeight();
                }
            }, 40);
        } else {
            mBinding.rvComment.scrollToPosition(0);
        }
    }

    /**
     * 初始化朗读
     **/
    private void initDeclaimer(ReciteInfo reciteInfo) {
        // Recitation info swaps the voice icon for the recitation entrance; without it the voice
        // icon returns. The comment view gets the same info.
        mReciteInfo = reciteInfo;
        if (reciteInfo != null) {
            mBinding.includeCtVideoCourseDetailComment.ivVoiceImage.setVisibility(View.GONE);
            mBinding.includeCtVideoCourseDetailComment.llDeclaimerEntrance.setVisibility(View.VISIBLE);
        } else {
            mBinding.includeCtVideoCourseDetailComment.ivVoiceImage.setVisibility(View.VISIBLE);
            mBinding.includeCtVideoCourseDetailComment.llDeclaimerEntrance.setVisibility(View.GONE);
        }
        commentH5View.initDeclaimer(reciteInfo);
    }

    /**
     * 子页面返回
     */
    public boolean onBackPressed() {
        // The recorder gets the back key first, then the detail page; false leaves back handling
        // to the caller.
        if (readersRecorder != null && readersRecorder.onBackPressed()) {
            return true;
        }
        if (showCommentDetailPage()) {
            ctVideoCommentDetailView.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Open recorder; set in showReciteEntrance and cleared in its dismiss listener.
     */
    private ReadersRecorder readersRecorder;
    /**
     * Detail page view, taken from the binding when more replies are first opened; null until
     * then.
     */
    private CtVideoCommentDetailView ctVideoCommentDetailView;
    /**
     * Vote info from the header; its point is updated after a vote and read when the dialog opens
     * from the bottom bar.
     */
    private VideoViewPointEntity mViewPointEntity;

    /**
     * 朗读入口
     */
    private void showReciteEntrance() {
        // The click is reported before the permission and network checks, so failed attempts are
        // counted too.
        if (mReciteInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("con_type", "1");
        params.put("item_id", getItemId());
        params.put("read_enter", "1");
        XrsBury.clickBury4id("click_12_08_010", params);
        // When XesPermission.checkPermission reports false for code 202, the recorder does not
        // open.
        if (!XesPermission.checkPermission(activity, new int[]{202})) {
            return;
        }
        if (!NetWorkHelper.isNetworkAvailable(activity)) {
            XesToastUtils.showToastCenterWithDuration("网络异常，请重试", R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
            return;
        }
        // Other voice players are stopped through the STOP_VOICE broadcast and the video pauses
        // before the recorder opens.
        activity.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        onVideoStop();
        readersRecorder = new ReadersRecorder.Builder(activity)
                .setContent(mReciteInfo.audioContent)//朗读内容
                .setTitle(mReciteInfo.title)//朗读标题
                .setCreator(mReciteInfo.author)//朗读作者
                .setFullscreen(true)
                .setItemId(getItemId())
                .setSourceType(String.valueOf(CommentType.FROM_VIDEO_DETAILS))
                .setEnglish(mReciteInfo.audioType == 2) // 是不是英语朗读
                .setPersistence(false) //是否缓存并持久化
                .setOnDismissListener(new ReadersRecorder.OnDismissListener() {
                    @Override
                    public void onDismiss(ResultEntity res) {
                        readersRecorder = null;
                        // A non-null result holds a recording, so the text dialog opens with it
                        // attached; null means the recording was left, and playback resumes.
                        // Either way orientation changes are allowed again.
                        if (res != null) {//非空表示朗读成功 有语音文件路径
                            showWriteCommentPop(false, false);
                            if (writeCommentDialog != null) {
                                writeCommentDialog.showDeclaimer(res);
                            }
                        } else { //取消朗读 继续播放视频
                            onVideoPlay();
                        }
                        setCanChangeOrientation(true);
                    }
                })
                .create();
        // Orientation stays locked while the recorder is open.
        setCanChangeOrientation(false);
        readersRecorder.show();
        setBubbleClick();
    }

    /**
     * 全屏切换开关
     * 朗读时全屏不能切换
     */
    private void setCanChangeOrientation(boolean enable) {
        // Does nothing while the player helper or its PlayHelper is absent.
        if (playerControlHelper != null && playerControlHelper.getPlayHelper() != null) {
            playerControlHelper.getPlayHelper().setCanChangeOrientation(enable);
        }
    }


    /**
     * 获取投票活动标签
     */
    public void getActivityInfo(VideoViewPointEntity detailEntity) {
        // Stores the vote info and passes it to the comment view. The label shows only when deploy
        // is above 0, type is 1, detail is present and point is above 0; otherwise the dialog's
        // vote type becomes 0 and the bar shows the plain hint.
        if (detailEntity == null) {
            return;
        }
        mViewPointEntity = detailEntity;
        commentH5View.onGetActivityInfo(detailEntity);
        if (detailEntity.getDeploy() <= 0 || detailEntity.getType() != 1 || detailEntity.getDetail() == null ||
                detailEntity.getDetail().getPoint() <= 0) {
            if (writeCommentDialog != null) {
                writeCommentDialog.setVoteType(0);
            }
            mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setText(commentHintString);
            return;
        }
        if (writeCommentDialog != null) {
            writeCommentDialog.setVoteType(detailEntity.getDetail().getPoint());
        }
        // Point 1 draws the red-side label and any other positive point the blue side. The
        // two-character placeholder "xl" is fully covered by the image span, so only the drawable,
        // a space and the hint are seen.
        int point = detailEntity.getDetail().getPoint();
        Drawable drawable = BrowserTextUtil.createVoteDrawable(point == 1 ? "红方" : "蓝方",
                Color.parseColor(point == 1 ? "#E02727" : "#3E8DFF"),
                Color.parseColor(point == 1 ? "#FBE9E9" : "#EBF3FF"));
        CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
        SpannableString spannableString = new SpannableString("xl");
        spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(spannableString).append(" ").append(commentHintString);
        mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setText(spannableBuilder);
    }

    public void submitViewPoint(int topicId, int result) {
        // Sends the vote; a positive status redraws the bar label as getActivityInfo does and sets
        // the dialog's vote type. The status, even when 0 or less, is written into
        // mViewPointEntity so the next bottom-bar dialog uses it.
        commentStore.submitViewPoint(topicId, result, new CtLiteracyFetchBack<VideoViewPointResultEntity>() {
            @Override
            public void onDataSuccess(VideoViewPointResultEntity response) {
                int status = response.getStatus();
                if (status > 0) {
                    if (writeCommentDialog != null) {
                        writeCommentDialog.setVoteType(status);
                    }
                    Drawable drawable = BrowserTextUtil.createVoteDrawable(status == 1 ? "红方" : "蓝方",
                            Color.parseColor(status == 1 ? "#E02727" : "#3E8DFF"),
                            Color.parseColor(status == 1 ? "#FBE9E9" : "#EBF3FF"));
                    CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
                    SpannableString spannableString = new SpannableString("xl");
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    spannableBuilder.append(spannableString).append(" ").append(commentHintString);
                    mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setText(spannableBuilder);
                }
                if (mViewPointEntity != null && mViewPointEntity.getDetail() != null) {
                    mViewPointEntity.getDetail().setPoint(status);
                }
                commentH5View.onGetViewPointResult(response);
            }

            @Override
            public void onFail(String message) {
                XesToastUtils.showToastAtCenter(message);
                // Only the vote failed: the comments stay, and the faded vote buttons show again.
                commentH5View.onGetActivityInfo(mViewPointEntity);
            }
        });
    }

    public VideoCommentEntity getCommentEntity() {
        return videoCommentEntity;
    }

    /**
     * True only when the detail page was created and is VISIBLE; INVISIBLE counts as hidden. Many
     * branches use it to choose between top-level and reply behavior and between the draft keys 0
     * and 1.
     */
    private boolean showCommentDetailPage() {
        return ctVideoCommentDetailView != null && ctVideoCommentDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Unsent drafts keyed by target: 0 for the main input, 1 for the detail page's own input,
     * otherwise the id of the comment being replied to.
     */
    private HashMap replyWriteMap = new HashMap();
    /**
     * Key of the current draft; set by the reply paths and overwritten with 0 or 1 in onDismiss
     * for plain input.
     */
    private int replyWriteId;

    /**
     * Both start as empty objects so topicId reads work before the first response; the header
     * entity is then replaced by the response, possibly with null, which the topicId checks guard
     * against.
     */
    private VideoCommentEntity videoCommentEntity = new VideoCommentEntity();
    private BasicCommentEntity mBasicCommentEntity = new BasicCommentEntity();

    /**
     * Set when the end-of-video window paused playback for the dialog or a pending post; cleared
     * when playback restarts.
     */
    private boolean saveCommentVideoStatus = false; //评论区播放器状态恢复
    /**
     * Whether playback was running when a voice clip, the recorder or the voice input paused it;
     * onVideoPlay restarts only when it is set.
     */
    private boolean saveVideoStatus = false; //朗读时暂停，恢复播放器状态
    /**
     * Both let onDismiss keep a reply id as the draft key; both reset after each dismiss.
     */
    private boolean isDetailReply = false;
    private boolean isReply = false;
    private int pageNum = 0;
    /**
     * 1 by default, 2 when launched with fromType 1; sent as a string with every page request.
     */
    public int sortType = 1;
    /**
     * Set after the first page loads so the jump to the comments runs at most once.
     */
    private boolean hasDiscoverShow;
    /**
     * Set when the dialog reports a send; onDismiss then leaves the end-of-video restart to
     * onLastCommentVoicePlay.
     */
    private boolean isSendComment;
    private boolean isSendVoice;
    private boolean commentGrident;
    private String item_id;

    private CommentH5View commentH5View;
    public DetailHead detailHead;

    // 评论输入框弹出次数
    private int index = 0;

    /**
     * Set by onPaused and cleared by onResume; while it is set, onVideoPlay does not restart
     * playback.
     */
    private boolean isPaused = false;


    /**
     * Next page for the list footer; pageNum advances inside refreshCommentData.
     */
    public void setOnLoadMore() {
        refreshCommentData(false);
    }

    @Override
    public void loadCommentDataSort(boolean anchorBottom) {
        refreshCommentData(true);
        if (anchorBottom) {
            localComment(); //定位
        }
    }

    /**
     * 删除自己发表的顶层评论
     */
    public void removeTopComment(int commentId, final int position) {
        // Deletes through the store under the current topic and removes the row at position only
        // on success; a failure just hides the loading view without a message.
        commentH5View.showLoading("删除中...");
        commentStore.removeComment(videoCommentEntity.topicId + "", commentId + "", new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity deleteCommentEntity) {
                commentH5View.hideLoading();
                XesToastUtils.showToastAtCenter("评论删除成功");
                commentH5View.removeTopComment(position);
                setSameVideoHeight();
            }

            @Override
            public void onFail(String message) {
                commentH5View.hideLoading();
            }
        });
    }

    @Override
    public void removeChildrenComment(final int commentId, final int parentPosition, final int position) {
        commentH5View.showLoading("删除中...");
        commentStore.removeComment(videoCommentEntity.topicId + "", commentId + "", new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity deleteCommentEntity) {
                commentH5View.hideLoading();
                XesToastUtils.showToastAtCenter("评论删除成功");
                commentH5View.removeCommentChildren(parentPosition, position);
            }

            @Override
            public void onFail(String message) {
                commentH5View.hideLoading();
            }
        });
    }

    /**
     * Detail page variant; it also passes the detail page's reply list to
     * commentH5View.removeCommentChildren.
     */
    public void removeChildrenComment(final int commentId, final int parentPosition, final int position
            , final CopyOnWriteArrayList<CommentListBean> list) {
        commentH5View.showLoading("删除中...");
        commentStore.removeComment(videoCommentEntity.topicId + "", commentId + "", new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity deleteCommentEntity) {
                commentH5View.hideLoading();
                XesToastUtils.showToastAtCenter("评论删除成功");
                commentH5View.removeCommentChildren(parentPosition, position, list);
            }

            @Override
            public void onFail(String message) {
                commentH5View.hideLoading();
            }
        });
    }

    /**
     * Called from the detail page so the matching top-level row updates its like state.
     */
    private void updateTopDetailLike(int position) {
        commentH5View.updateTopDetailLike(position);
    }

    /**
     * 点赞
     */
    @Override
    public void commentLike(String commentId, int position) {
        commentStore.addLike(getCommentEntity().topicId + "", commentId, new CtLiteracyFetchBack<CommentLikeEntity>() {
            @Override
            public void onDataSuccess(CommentLikeEntity commentLikeEntity) {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * 取消点赞
     */
    @Override
    public void commentunLike(String commentId, int position) {
        commentStore.unLike(getCommentEntity().topicId + "", commentId, new CtLiteracyFetchBack<CommentLikeEntity>() {
            @Override
            public void onDataSuccess(CommentLikeEntity commentLikeEntity) {
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    @Override
    public void replyCommentChildren(int position, CommentListBean replyCommentBean) {
        if (!CommentUtil.isLogin()) {
            return;
        }
        replyBean = replyCommentBean;
        parentPosition = position;
        replyWriteId = replyCommentBean.commentId;
        showWriteCommentPop(CtGsonUtil.toJson(new WriteCommentEntity("回复" + replyCommentBean.userList.nickName + ":")), false);
        XrsBury.clickBury(getActivity().getString(R.string.click_12_08_005), 1,
                getItemId(), replyCommentBean.commentId, 1);
    }

    /**
     * Replying to a top-level row: replyBean is cleared so addCommentChildren targets the row at
     * position itself.
     */
    public void replyComment(CommentListBean replyCommentBean, int position) {
        if (!CommentUtil.isLogin()) {
            return;
        }
        replyBean = null;
        parentPosition = position;
        replyWriteId = replyCommentBean.commentId;
        showWriteCommentPop(CtGsonUtil.toJson(new WriteCommentEntity("回复" + replyCommentBean.userList.nickName + ":")), false);
    }


    /**
     * Posts a top-level comment under the header topic. The first callback handles the comment,
     * the second the task result; the loading view closes on the first one's failure or the second
     * one's success, and both of those paths let onLastCommentVoicePlay resume an end-of-video
     * pause.
     */
    private void addComment(final String content, EmojiBean emojiBean) {
        commentH5View.showLoading("发表中...");
        commentStore.addComment(null, mBasicCommentEntity.topicId + "", ""
                , content, emojiBean,
                spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean addCommentEntity) {
                        commentH5View.addComment(addCommentEntity);
                        setSameVideoHeight();
                    }

                    @Override
                    public void onFail(String message) {
                        commentH5View.hideLoading();
                        XesToastUtils.showToastAtCenter(message);
                        onLastCommentVoicePlay();
                    }
                }, new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean taskBean) {
                        commentH5View.hideLoading();
                        onLastCommentVoicePlay();
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    /**
     * Posts a recitation with its result. The response's reciterInfo is copied into resultEntity
     * so the share dialog's confirm button can open its reciterH5Url. When the task result arrives
     * the video pauses for the share dialog, and either button resumes it.
     */
    private void addDeclaimerComment(final String content, final ResultEntity resultEntity) {
        commentH5View.showLoading("发表中...");
        commentStore.getAddReciterComment(mBasicCommentEntity.topicId + "", content, resultEntity,
                spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean addCommentEntity) {
                        resultEntity.setReciterInfo(addCommentEntity.reciterInfo);
                        commentH5View.addComment(addCommentEntity);
                    }

                    @Override
                    public void onFail(String message) {
                        commentH5View.hideLoading();
                        XesToastUtils.showToastAtCenter(message);
                        onLastCommentVoicePlay();
                    }
                }, new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean taskBean) {
                        commentH5View.hideLoading();
                        onVideoStop();
                        // taskBean.score picks the message: a nonzero score gives a text with the
                        // evaluate title and the score, e.g. score 5 puts "+5" in it; zero gives a
                        // text with only the title.
                        CommentUtil.showShareDialog(getActivity(), "作品发表成功", taskBean.score != 0 ? "【" + resultEntity.getEvaluateTitle() + "】恭喜你获得学思力+" + taskBean.score + "奖励，快去分享自己的作品吧" : "获得【" + resultEntity.getEvaluateTitle() + "】称谓可太棒了，快去分享自己的作品吧", new CommentUtil.Listener() {
                            @Override
                            public void cancel() {
                                onVideoPlay();
                            }

                            @Override
                            public void verify() {
                                onVideoPlay();
                                if (resultEntity != null && resultEntity.getReciterInfo() != null) {
                                    CommentUtil.setActionReport(getActivity(), resultEntity.getReciterInfo().reciterH5Url);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    /**
     * Posts a voice clip at the top level with the dialog's voice type, the URL, its MD5 digest
     * computed over UTF-8 and the duration; it relies on writeCommentDialog already existing.
     */
    private void addVoiceComment(final String voiceUrl, long voiceTime) {
        commentH5View.showLoading("发表中...");
        commentStore.addVoiceComment(null, mBasicCommentEntity.topicId + "", ""
                , writeCommentDialog.getVoiceType(),
                voiceUrl, MD5Util.md5(voiceUrl, "utf-8", false), voiceTime, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean addCommentEntity) {
                        commentH5View.addComment(addCommentEntity);
                    }

                    @Override
                    public void onFail(String message) {
                        commentH5View.hideLoading();
                        XesToastUtils.showToastAtCenter(message);
                        onLastCommentVoicePlay();
                    }
                }, new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean taskBean) {
                        commentH5View.hideLoading();
                        onLastCommentVoicePlay();
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    public void addCommentChildren(final String content, EmojiBean emojiBean) {
        // Drops the reply without a message when parentPosition is outside the current list; e.g.
        // with 3 rows a parentPosition of 3 sends nothing. The target id is replyBean's commentId
        // when replying to a child, else that of the row at parentPosition.
        if (!(parentPosition >= 0 && parentPosition < commentH5View.getList().size())) {
            return;
        }
        String topicId = (replyBean == null ?
                commentH5View.getList().get(parentPosition) : replyBean).commentId + "";
        commentH5View.showLoading("发表中...");
        commentStore.addComment(replyBean, getCommentEntity().topicId + "", topicId,
                content, emojiBean, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean addCommentEntity) {
                        // The new reply goes into the main list and, when the detail page is open,
                        // into its list too.
                        commentH5View.addCommentChildren(addCommentEntity, parentPosition);
                        if (showCommentDetailPage()) {
                            ctVideoCommentDetailView.addCommentDetailReply(addCommentEntity);
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        commentH5View.hideLoading();
                        XesToastUtils.showToastAtCenter(message);
                        onLastCommentVoicePlay();
                    }
                }, new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean taskBean) {
                        commentH5View.hideLoading();
                        onLastCommentVoicePlay();
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    /**
     * Voice version of addCommentChildren; it sends the voice type, URL, digest and duration as
     * addVoiceComment does.
     */
    private void addCommentVoiceChildren(String voiceUrl, long voiceTime) {
        // Same parent choice and range check as addCommentChildren.
        if (!(parentPosition >= 0 && parentPosition < commentH5View.getList().size())) {
            return;
        }
        String topicId = (replyBean == null ?
                commentH5View.getList().get(parentPosition) : replyBean).commentId + "";
        commentH5View.showLoading("发表中...");
        commentStore.addVoiceComment(replyBean, getCommentEntity().topicId + "", topicId
                , writeCommentDialog.getVoiceType(), voiceUrl, MD5Util.md5(voiceUrl, "utf-8", false), voiceTime, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean addCommentEntity) {
                        commentH5View.addCommentChildren(addCommentEntity, parentPosition);
                        if (showCommentDetailPage()) {
                            ctVideoCommentDetailView.addCommentDetailReply(addCommentEntity);
                        }

                    }

                    @Override
                    public void onFail(String message) {
                        commentH5View.hideLoading();
                        XesToastUtils.showToastAtCenter(message);
                        onLastCommentVoicePlay();
                    }
                }, new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean taskBean) {
                        commentH5View.hideLoading();
                        onLastCommentVoicePlay();
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    /**
     * 发表结束后，恢复因视频临近结束而暂停的播放
     */
    public void onLastCommentVoicePlay() {
        // Acts only inside the end-of-video window. Two seconds later the video restarts if
        // saveCommentVideoStatus is still set, and the flag is cleared first so a second call in
        // the same window does not start it again.
        if (isLastComment) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (saveCommentVideoStatus) {
                        saveCommentVideoStatus = false;
                        playerControlHelper.startPlayer();
                    }
                }
            }, 2000);
        }
    }


    public void onWriteMessageBack(CommentMessage commentMessage) {
        // With empty json and no detail page open the message is top-level: a result with an audio
        // URL is a recitation, else a voiceUrl makes a voice comment, else it is text. Anything
        // else, such as a reply opened with json or input from the detail page, goes under
        // parentPosition. Text sends drop the draft for replyWriteId; voice sends keep it.
        if (TextUtils.isEmpty(commentMessage.json) && !showCommentDetailPage()) {
            if (commentMessage.resultEntity != null && !TextUtils.isEmpty(commentMessage.resultEntity.getAudioUrl())) {
                // 有朗读
                addDeclaimerComment(commentMessage.send_comment, commentMessage.resultEntity);
                return;
            }
            if (TextUtils.isEmpty(commentMessage.voiceUrl)) {
                replyWriteMap.remove(replyWriteId);
                addComment(commentMessage.send_comment, commentMessage.emojiBean);
            } else {//语音评论
                addVoiceComment(commentMessage.voiceUrl,commentMessage.voiceTime);
            }
        } else {
            if (TextUtils.isEmpty(commentMessage.voiceUrl)) {
                replyWriteMap.remove(replyWriteId);
                addCommentChildren(commentMessage.send_comment, commentMessage.emojiBean);
            } else {//语音评论
                addCommentVoiceChildren(commentMessage.voiceUrl,commentMessage.voiceTime);
            }
        }
    }

    @Override
    public void removeComment(int commentId, int position) {
        removeTopComment(commentId, position);
    }

    /**
     * Set once the player opened while the recorder was up, so that pause happens once per item.
     */
    private boolean isExistRecorder;
    /**
     * True while the video sits in its end window and the dialog or a post paused it; see
     * videoProgress.
     */
    private boolean isLastComment;
    private CtDetailLog ctDetailLog;
    private CtLiteracyCommentViewModel ctLiteracyCommentViewModel;
    /**
     * Filled lazily in observeViewModel from the same activity's provider.
     */
    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;
    private CommentStore commentStore;

    /**
     * Class id from the launch params, sent with every comment post.
     */
    private String spaceClassId;

    /**
     * 创建评论输入对话框
     */
    private void initWriteCommentPop() {
        // Any fragment already registered under this class's simple name is dismissed, or removed
        // if it is not a dialog, before the new dialog is built; the event is logged.
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment findFragment = manager.findFragmentByTag(getClass().getSimpleName());
        if (findFragment != null) {
            XrsCrashReport.d("CommentFun", "initWriteCommentPop:fragment=" + findFragment);
            if (findFragment instanceof DialogFragment) {
                DialogFragment fragment = (DialogFragment) findFragment;
                fragment.dismiss();
            } else {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(findFragment);
                transaction.commit();
            }
        }
        // Send results go to onWriteMessageBack; a too-long message shows its content as a toast;
        // the cache passed on dismiss is ignored.
        CommentCallBack commentCallBack = new CommentCallBack() {
            @Override
            public void onWriteMessage(CommentMessage information) {
                onWriteMessageBack(information);
            }

            @Override
            public void onWriteMessageTooLength(CommentMessage information) {
                XesToastUtils.showToastAtCenter(information.content);
            }

            @Override
            public void onDissmissCacheMessage(String cache) {

            }

        };

        // Reports dialog actions with the same call as the bar: 6 for a voice send, 3 for a text
        // send, 7 for emoji, 8 or 9 for the English or other voice switch. The send flags tell
        // onDismiss not to restart end-of-video playback.
        WriteCommentDialog.CommentListener commentListener = new WriteCommentDialog.CommentListener() {
            @Override
            public void voiceSend() {//语音
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 6);
            }

            @Override
            public void sendComment() {
                isSendComment = true;
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 3);
                Map<String, String> params = new HashMap<>();
                params.put("item_id", jsonParam.getItem_id());
                params.put("copywriting", commentHintString);
                XrsBury.clickBury4id("click_12_08_023", params);
            }

            @Override
            public void sendVoiceFail() {
                // A failed voice upload closes the loading view opened in sendVoice and lets
                // end-of-video playback resume.
                if (commentH5View != null) {
                    commentH5View.hideLoading();
                }
                onLastCommentVoicePlay();
            }

            @Override
            public void rerecording() {
                // Re-recording reopens the recorder from the start, with the same checks and
                // report.
                showReciteEntrance();
            }

            @Override
            public void sendVoice() {//语音
                if (commentH5View != null) {
                    commentH5View.showLoading("发表中...");
                }
                isSendVoice = true;
            }

            @Override
            public void clickEmoji() {
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 7);
            }

            @Override
            public void switchVoice(boolean isEnglish) {
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, isEnglish ? 8 : 9);
            }

            @Override
            public void onVoiceStop() {
                isVoicePlay = false;
                onVideoPlay();
            }

            @Override
            public void onVoicePlay() {
                isVoicePlay = true;
                onVideoStop();
            }
        };

        // onVoiceStart pauses a running video and sets saveVideoStatus, so onVideoPlay can resume
        // it later.
        WriteVoiceListener voiceListener = new WriteVoiceListener() {

            @Override
            public void onVoiceStart() {
                if (playerControlHelper.isPlaying()) {
                    saveVideoStatus = true;
                    playerControlHelper.pausePlayer();
                }
            }

            @Override
            public void onVoiceQuite() {

            }

            @Override
            public void onDismiss() {
                // Restarts end-of-video playback right away when the dialog closes without a send;
                // with a send pending, onLastCommentVoicePlay does it after the post.
                if (isLastComment && !isSendComment && !isSendVoice && saveCommentVideoStatus) {
                    saveCommentVideoStatus = false;
                    playerControlHelper.startPlayer();
                }
                // Saves the text and emoji as a draft. The key is the reply id for replies, 1 for
                // the detail page input and 0 for the main input; e.g. closing a reply to comment
                // 42 stores the draft under 42, so reopening that reply restores it.
                ReplyWriteBean bean = new ReplyWriteBean();
                bean.text = writeCommentDialog.getEtWriteComment().getText().toString();
                bean.emojiBean = writeCommentDialog.getImageEmojiBean();
                if (showCommentDetailPage()) {
                    if (!isDetailReply) {
                        replyWriteId = 1;
                    }
                } else {
                    if (!isReply) {
                        replyWriteId = 0;
                    }
                }
                replyWriteMap.put(replyWriteId, bean);
                isDetailReply = false;
                isReply = false;
            }
        };
        // Built once per onLoad and reused; onResume here is called again from this class's
        // onResume.
        writeCommentDialog = new WriteCommentDialog(activity);
        writeCommentDialog
                .setCommentCallBack(commentCallBack)
                .setVoiceListener(voiceListener)
                .setBusinessFrom("1")
                .setCommentPage("1")
                .setCommentListener(commentListener)
                .showEmoji();

        writeCommentDialog.setResourceId(jsonParam.getItem_id());
        writeCommentDialog.onResume(activity);
    }

    /**
     * Time of the last dialog open in ms, shared by both showWriteCommentPop overloads.
     */
    private long lastShowTime = 0;

    /**
     * 弹出评论输入框（语音或文字）
     */
    public void showWriteCommentPop(boolean showVoice, boolean isClickBottom) {
        // Opens the dialog unless one opened within the last 510 ms; e.g. opens at 1000 and 1400
        // ms leave the second ignored and logged. Only bottom-bar opens carry the vote side. Each
        // accepted open locks orientation, counts in index and dismisses the bubble.
        if (writeCommentDialog == null) {
            return;
        }
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastShowTime > 510) {
            lastShowTime = nowTime;
            if (isClickBottom && mViewPointEntity != null && mViewPointEntity.getDetail() != null) {
                writeCommentDialog.setVoteType(mViewPointEntity.getDetail().getPoint());
            } else {
                writeCommentDialog.setVoteType(0);
            }
            // Clears any json set by an earlier reply open.
            writeCommentDialog.setJson(null);
            if (showVoice) {
                writeCommentDialog.showByVoice();
            } else {
                writeCommentDialog.showByInput();
                ReplyWriteBean replyWriteBean;
                // Text mode restores the draft under key 1 on the detail page or key 0 otherwise,
                // or fills an empty bean when none is saved.
                if (showCommentDetailPage()) {
                    replyWriteBean = (ReplyWriteBean) replyWriteMap.get(1);
                } else {
                    replyWriteBean = (ReplyWriteBean) replyWriteMap.get(0);
                }
                if (replyWriteBean == null) {
                    replyWriteBean = new ReplyWriteBean();
                }
                writeCommentDialog.fillData(replyWriteBean);
            }
            playerControlHelper.banCanChangeOrientation();
            index++;
            setBubbleClick();
        } else {
            XrsCrashReport.d("CommentFun", "showWriteCommentPop2");
        }
    }


    //投票
    public void setInputVoteType(int status) {
        // Votes only when the header has a topic.
        if (mBasicCommentEntity != null && mBasicCommentEntity.topicId > 0) {
            submitViewPoint(mBasicCommentEntity.topicId, status);
        }
    }


    /**
     * 按json中的设置弹出回复输入框
     */
    public void showWriteCommentPop(final String json, boolean isClickBottom) {
        if (writeCommentDialog == null) {
            return;
        }
        // Set before the throttle check, so onDismiss keeps replyWriteId even when this open was
        // throttled.
        isReply = true;
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastShowTime > 510) {
            lastShowTime = nowTime;
            if (isClickBottom && mViewPointEntity != null && mViewPointEntity.getDetail() != null) {
                writeCommentDialog.setVoteType(mViewPointEntity.getDetail().getPoint());
            } else {
                writeCommentDialog.setVoteType(0);
            }
            XrsCrashReport.d("CommentFun", "showWriteCommentPop:json:index=" + index);
            // Posted to the main thread. A used.isVoice of 1 in the json opens voice mode after
            // the permission check; missing or malformed json falls back to text mode, which
            // restores the draft for replyWriteId or an empty one.
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    boolean showVoice = false;
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject used = jsonObject.getJSONObject("used");
                        showVoice = used.getInt("isVoice") == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (showVoice) {
                        if (!XesPermission.checkPermission(activity, new int[]{202})) {
                            return;
                        }
                    }
                    writeCommentDialog.setJson(json);
                    if (showVoice) {
                        writeCommentDialog.showByVoice();
                    } else {
                        writeCommentDialog.showByInput();
                        ReplyWriteBean replyWriteBean;
                        if (replyWriteMap.containsKey(replyWriteId)) {
                            replyWriteBean = (ReplyWriteBean) replyWriteMap.get(replyWriteId);
                        } else {
                            replyWriteBean = new ReplyWriteBean();
                        }
                        writeCommentDialog.fillData(replyWriteBean);
                    }

                }
            });
            playerControlHelper.banCanChangeOrientation();
            index++;
            setBubbleClick();
        } else {
            XrsCrashReport.d("CommentFun", "showWriteCommentPop2");
        }
    }


    public void localComment() {
        // Scrolls the list so the first comment sits under the sticky title. The base offset is 44
        // dp when the title bar shows, else the video container's bottom minus the status bar; the
        // comment title and vote view heights are added. Example: container bottom 800, status bar
        // 72, title 120 and vote 0 give 848.
        int[] location = new int[2];
        mBinding.flVideoContainer.getLocationOnScreen(location);
        int flMarginTop = location[1] + mBinding.flVideoContainer.getHeight();

        int commentHeight = commentH5View.commentTitleLayout.getHeight() + commentH5View.mVoteView.getHeight();
        int offset;
        if (playerControlHelper.getPlayHelper().getTitleLayout().getVisibility() == View.VISIBLE) {
            offset = CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);//初始高度
        } else {
            offset = flMarginTop - XesBarUtils.getStatusBarHeight(getActivity());//初始高度
        }
        offset = commentHeight + offset;
        logger.d("offset:" + offset);
        // With no comments the list scrolls by the header's measured height instead of to a row.
        if (commentH5View.getList() == null || commentH5View.getList().size() == 0) {
            mBinding.rvComment.scrollBy(0, (commentH5View.getAdapter().getHeaderLayout()).getMeasuredHeight());
        } else {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.rvComment.getLayoutManager();
            // Moves item 1 to offset pixels below the list's top edge.
            layoutManager.scrollToPositionWithOffset(1, offset);
        }
    }

    public void showBadgeDialog(final CommentListBean addCommentEntity) {
        // Runs only when the new comment carries a notice for an unheld badge. The icon loads
        // first; if the dialog shows, the video pauses and cancel resumes it; a failed image load
        // shows nothing.
        if (!TextUtils.isEmpty(addCommentEntity.userBadgeList.unHoldNotice)) {
            ImageLoader.with(getActivity()).load(addCommentEntity.userBadgeList.unHoldIcon).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable res) {
                    boolean result = CommentUtil.showBadgeDialog(getActivity(), res, addCommentEntity.userBadgeList.unHoldNotice, addCommentEntity.userBadgeList.unHoldId + "", getItemId(),
                            "" + mBasicCommentEntity.topicId, "1", new CommentUtil.Listener() {
                                @Override
                                public void verify() {
                                }

                                @Override
                                public void cancel() {
                                    onVideoPlay();
                                }
                            });
                    if (result) {
                        onVideoStop();
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    public void showEdit(boolean canShow) {
        // Showing the bar is skipped while the show-all view is visible; hiding always applies.
        if (canShow) {
            if (mBinding.ctLiteracyShowAllView.getVisibility() != View.VISIBLE) {
                mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.GONE);
        }
    }

    public void refreshLikeArea(CtLiteracyDetailHeadReturnData detailHeadReturnData) {
        // Rebinds the heart button to fresh like data and closes an open dialog.
        String itemId = jsonParam.getItem_id();
        VideoCollectLayout rlCreateCollect = mBinding.includeCtVideoCourseDetailComment.rlCreateCollect;
        rlCreateCollect.setOnHeartClick(detailHeadReturnData.getLikeEntity(), new VideoCollect("1", itemId) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack baseBusinessDataCallBack) {
                super.giveFlower(baseBusinessDataCallBack);
            }
        });
        rlCreateCollect.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollected, String totalNum) {
                EventBusUtil.post(new LikeEvent(jsonParam.getItem_id(),isCollected,totalNum));
            }
        });
        if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
            writeCommentDialog.dismiss();
        }
    }

    @Override
    public View getView() {
        return commentH5View;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void onShow(int state) {
        // Forwards the shown state to the comment view once it exists.
        super.onShow(state);
        if (commentH5View != null) {
            commentH5View.onShow(state);
        }
    }

    public void setCeilingTitle(RecyclerView recyclerView, int dx, int dy) {
        // Shows the sticky title once the bottom of item 0 rises to offset1 and places it offset
        // pixels from the top. Example: title bar shown, 44 dp = 132 px at density 3, title 120
        // and vote 0 give offset1 252; an item bottom of 300 hides the title and 250 shows it. A
        // missing item 0 also shows it; dy of 0 changes nothing.
        if (dy == 0) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        View count1View = lm.findViewByPosition(0);
        int[] location = new int[2];
        mBinding.flVideoContainer.getLocationOnScreen(location);
        int flMarginTop = location[1] + mBinding.flVideoContainer.getHeight();
        int commentHeight = commentH5View.commentTitleLayout.getHeight() + commentH5View.mVoteView.getHeight();
        int offset;
        int offset1;
        if (playerControlHelper.getPlayHelper().getTitleLayout().getVisibility() == View.VISIBLE) {
            offset = CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);//初始高度
            offset1 = commentHeight + CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);//初始高度
        } else {
            offset = flMarginTop - XesBarUtils.getStatusBarHeight(getActivity());//初始高度
            offset1 = commentHeight + flMarginTop - XesBarUtils.getStatusBarHeight(getActivity());//初始高度
        }
        if (count1View != null && count1View.getBottom() - offset1 > 0) {
            mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setVisibility(View.GONE);
        } else {
            mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams mlLayoutParams = (RelativeLayout.LayoutParams) mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.getLayoutParams();
            mlLayoutParams.setMargins(0, offset, 0, 0);
            mBinding.layoutVideoCommentTitle.rlVideoCommentTitle.setLayoutParams(mlLayoutParams);
        }
    }

    private boolean isLand = false;

    public void showHideCommentHeadTitle(int newConfig) {
        // Landscape cancels a visible bubble and stops voice players through the broadcast;
        // portrait only updates the bubble's flag.
        isLand = newConfig == Configuration.ORIENTATION_LANDSCAPE;
        mBinding.bubbleVideoComment.setLand(isLand);
        if (isLand) {
            if (mBinding.bubbleVideoComment.isVisibility()) {
                mBinding.bubbleVideoComment.cancelBubble();
            }
            activity.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        }
    }

    private void observeViewModel(final FragmentActivity activity) {
        // Registers observers bound to the activity's lifecycle; called from the constructor. The
        // comment bar height is published as 56 dp.
        if (ctLiteracyCommentViewModel != null) {
            ctLiteracyCommentViewModel.commentHeight.setValue(XesDensityUtils.dp2px(56));
            ctLiteracyCommentViewModel.commentPosStatus.observe(activity, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == null) {
                        return;
                    }
                    // Values other than 1 to 3 keep the defaults: transparent background, gray
                    // text, dark share icon. 1 gives white; 2 black with white text and icon; 3
                    // transparent with white text and icon and the divider hidden.
                    int backgroundRes = R.color.COLORS_00000000;
                    int commentHit = R.color.COLOR_999999;
                    int shareRes = R.drawable.create_iv_write_share_enable;
                    int lineVisible = View.VISIBLE;
                    commentGrident = false;
                    if (integer == 1) {
                        backgroundRes = R.color.COLOR_FFFFFF;
                        lineVisible = View.VISIBLE;
                    } else if (integer == 2) {
                        backgroundRes = R.color.COLOR_000000;
                        shareRes = R.drawable.create_iv_write_share_enable_white;
                        commentHit = R.color.COLOR_FFFFFF;
                        lineVisible = View.VISIBLE;
                    } else if (integer == 3) {
                        shareRes = R.drawable.create_iv_write_share_enable_white;
                        commentHit = R.color.COLOR_FFFFFF;
                        commentGrident = true;
                        lineVisible = View.GONE;
                    }

                    //设置评论和点赞状态
                    CtLiteracyCommentViewModel.changeCommentStatus(mBinding, activity);
                    CtLiteracyCommentViewModel.changeCommentLikeStatus(mBinding, activity);

                    //状态2、3时底栏文字为白色
                    mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setHintTextColor(ContextCompat.getColor(activity,
                            commentHit));
                    mBinding.includeCtVideoCourseDetailComment.tvWriteComment.setTextColor(ContextCompat.getColor(activity,
                            commentHit));
                    mBinding.includeCtVideoCourseDetailComment.vWriteCommentLine.setVisibility(lineVisible);
                    //分享icon颜色
                    mBinding.includeCtVideoCourseDetailComment.ivCreateShare.setImageDrawable(activity.getDrawable(shareRes));

                    mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setBackground(
                            activity.getDrawable(backgroundRes));
                }
            });

            if (ctVideoClassDetailViewModel == null) {
                ctVideoClassDetailViewModel = ViewModelProviders.of(activity).get(CtVideoClassDetailViewModel.class);
            }
            ctVideoClassDetailViewModel.isFullScreen.observe(activity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean == null) {
                        return;
                    }

                    // 横版视频全屏时隐藏评论
                    if (!ctLiteracyCommentViewModel.isVerticalVideo() && aBoolean) {
                        mBinding.rlVideoCommentDetail.setVisibility(View.GONE);
                        mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.GONE);
                    } else if (mBinding.ctLiteracyShowAllView.getVisibility() != View.VISIBLE) {
                        mBinding.includeCtVideoCourseDetailComment.rlWriteComment.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        mViewModel.playVerticalFullScreen.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.bubbleVideoComment.setVerticalFullScreen(aBoolean);
            }
        });
    }

    public void onPlayOpenSuccess() {
        // If the recorder is open when the player opens, the video pauses; isExistRecorder limits
        // this to once until the next load.
        if (!isExistRecorder && readersRecorder != null) {
            onVideoStop();
            isExistRecorder = true;
        }
    }


    public void videoProgress(long progress, long totalTime) {
        // The window is progress between totalTime-2200 and totalTime-1200; e.g. a total of 60000
        // gives 57800 to 58800. Inside it, an open dialog, or a pending post while playing, pauses
        // playback and marks isLastComment so a send or dismiss can restart it. Otherwise the
        // three flags reset.
        if (progress + 2200 > totalTime && progress < totalTime - 1200) {
            if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                saveCommentVideoStatus = true;
                playerControlHelper.pausePlayer();
                isLastComment = true;
            } else if (commentH5View != null && commentH5View.isLoading() && playerControlHelper.isPlaying()) {
                saveCommentVideoStatus = true;
                playerControlHelper.pausePlayer();
                isLastComment = true;
            } else {
                isLastComment = false;
                isSendComment = false;
                isSendVoice = false;
            }
        } else {
            isLastComment = false;
            isSendComment = false;
            isSendVoice = false;
        }
    }


    @Override
    public void onVoicePlay() {
        isVoicePlay = true;
        onVideoStop();
    }

    @Override
    public void onVoiceStop() {
        isVoicePlay = false;
        onVideoPlay();
    }

    public boolean getVoicePlay() {
        return isVoicePlay;
    }

    /**
     * The first pause records whether the video was playing; later calls keep that record, so a
     * second voice clip does not overwrite it with false. Example: playing video, clip A pauses it
     * and records true; clip B sees true and pauses again.
     */
    private void onVideoStop() {
        if (playerControlHelper == null) {
            return;
        }
        if (!saveVideoStatus) {
            saveVideoStatus = playerControlHelper.isPlaying();
        }
        if (saveVideoStatus) {
            playerControlHelper.pausePlayerUser();
        }
    }

    /**
     * Restarts only if a pause recorded playback and the screen is not paused, clearing the record
     * first; while paused the record stays for a later call.
     */
    private void onVideoPlay() {
        if (playerControlHelper == null) {
            return;
        }
        if (isPaused) {
            return;
        }
        if (saveVideoStatus) {
            saveVideoStatus = false;
            playerControlHelper.startPlayer();
        }

    }

    @Override
    public void clickCommentDetailMore(int position) {
        parentPosition = position;
        ctVideoCommentDetailView = mBinding.rlVideoCommentDetail;
        ctVideoCommentDetailView.setSourceType(CommentType.FROM_VIDEO_DETAILS);
        if (!(parentPosition >= 0 && parentPosition < commentH5View.getList().size())) {
            return;
        }
        ctVideoCommentDetailView.setController(commentStore,
                commentH5View.getList().get(parentPosition), parentPosition,
                jsonParam.getItem_id());
        ctVideoCommentDetailView.setCommentView(iCommentDetailView);
        ctVideoCommentDetailView.findViewById(R.id.iv_voice_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(activity, false, null);
                    return;
                }
                // The detail page's own input entries clear replyBean, so a send goes to the
                // opened row.
                replyBean = null;
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 5);
                showWriteCommentPop(true, false);
            }
        });
        TextView tvWriteComment = ctVideoCommentDetailView.findViewById(R.id.tv_write_comment);
        tvWriteComment.setText(commentHintString);
        tvWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(activity, false, null);
                    return;
                }
                replyBean = null;
                XrsBury.clickBury(getActivity().getString(R.string.click_12_08_004), 1,
                        jsonParam.getItem_id(), !showCommentDetailPage() ? 1 : 3, 2);
                showWriteCommentPop(false, false);
            }
        });
        if (ctVideoCommentDetailView.getVisibility() == View.VISIBLE) {
            ctVideoCommentDetailView.setVisibility(View.INVISIBLE);
        } else {
            int offset = 0;
            if (activity instanceof CtVideoDetailActivity) {
                offset = ((CtVideoDetailActivity) activity).getVideoTopHeight();
            }
            ctVideoCommentDetailView.setHide(offset);
            ctVideoCommentDetailView.setVisibility(View.VISIBLE);
        }
        ctVideoCommentDetailView.refreshData(true);
        ctVideoCommentDetailView.getRvCommentDetail().setOnNestedPreScroll(new OnNestedPreScroll() {
            @Override
            public boolean onScorll(int offset) {
                return playerControlHelper.getPlayHelper().getXesVideoView().isUserPause()
                        && playerControlHelper.getPlayHelper().getTitleLayout().getVisibility() != View.VISIBLE && !getVoicePlay();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (writeCommentDialog != null) {
            writeCommentDialog.onResume(activity);
        }
        mBinding.bubbleVideoComment.setPause(false);
    }

    @Override
    public void onPaused() {
        super.onPaused();
        isPaused = true;
        if (writeCommentDialog != null) {
            writeCommentDialog.activityPause();
        }
        mBinding.bubbleVideoComment.setPause(true);
    }

    @Override
    public void onDestroy() {
        if (commentH5View != null) {
            commentH5View.onDestroy();
        }
        if (writeCommentDialog != null) {
            writeCommentDialog.activityDestroy();
        }
        if (ctVideoCommentDetailView != null) {
            ctVideoCommentDetailView.onDestroy();
        }
        mBinding.bubbleVideoComment.onDestroy();
    }

    @Override
    public void videoStatus(boolean isPlay) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public String getMode() {
        return "commentList";
    }

    public void setAppBarScroll(int playDistance, boolean isVerticalVideo) {

    }

}
