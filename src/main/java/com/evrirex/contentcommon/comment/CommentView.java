/*
 * Shows a paged list of comments for one item in a RecyclerView, under a header that holds the
 * title, the count, a sort toggle and a two-sided vote view. It drives a bottom input toolbox, a
 * reply detail panel, a guidance bubble and a read-aloud recorder, all supplied through setters.
 * Setting an item ID starts loadBasicCommentData; its result sets the input hint, the vote state
 * and the bubble state, then loads page 0, and the adapter's load-more callback fetches later
 * pages. Posting, replying, deleting and voting go through CommentStore callbacks, after which the
 * shared videoCommentEntity counts and the adapter rows are patched in place rather than reloaded.
 * setHeaderView, setSuspendTitle and setBottomView must run before data arrives, because the load
 * callbacks write to those views directly, and onDestroy must run to unregister from EventBus.
 */
package com.evrirex.contentcommon.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.MD5Util;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.BrowserTextUtil;
import com.evrirex.contentcommon.comment.adapter.CommentAdapter;
import com.evrirex.contentcommon.comment.entity.BasicCommentEntity;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.comment.entity.CommentLikeEntity;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.CommentPKInfo;
import com.evrirex.contentcommon.comment.entity.DeleteCommentEntity;
import com.evrirex.contentcommon.comment.entity.ReciteInfo;
import com.evrirex.contentcommon.comment.entity.ReplyWriteBean;
import com.evrirex.contentcommon.comment.entity.TaskBean;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointResultEntity;
import com.evrirex.contentcommon.comment.entity.WriteCommentEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.listener.IBottomToolbarBurySender;
import com.evrirex.contentcommon.comment.listener.ICommentDetailView;
import com.evrirex.contentcommon.comment.listener.ICommentView;
import com.evrirex.contentcommon.comment.listener.OnDataLoadedListener;
import com.evrirex.contentcommon.comment.listener.VideoCommentListener;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.comment.utils.CtGsonUtil;
import com.evrirex.contentcommon.comment.utils.RecyclerViewExposureUtil;
import com.evrirex.contentcommon.comment.view.BrowserBottomToolboxView;
import com.evrirex.contentcommon.comment.view.CommentBubbleView;
import com.evrirex.contentcommon.comment.view.CommentLoadMoreView;
import com.evrirex.contentcommon.comment.view.CtCommentVoteView;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.contentcommon.entity.CommentMessage;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.fragment.WriteCommentDialog;
import com.evrirex.contentcommon.readers.ReadersRecorder;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.contentcommon.readers.ResultEntity;
import com.evrirex.contentcommon.view.CustomImageSpan;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论主界面
 */
public class CommentView extends LinearLayout implements VideoCommentListener, ICommentView, CtCommentVoteView.VoteViewListener {
    private RecyclerView rvLocalComment;
    /**
     * Owns the visible rows; getList() returns its data list, so every position kept in this class
     * (parentPosition, delete and reply positions) indexes that list.
     */
    private CommentAdapter commentAdapter;

    /**
     * Header row found in the view passed to setHeaderView. Its height is part of the scroll
     * offset in scrollCommentTop, and its window position drives setListenScroll.
     */
    private RelativeLayout commentTitle;
    // 评论标题
    private TextView tvCommentTitleName;
    // 评论数量
    private TextView tvCommentTitleNum;
    // 评论排序
    private TextView tvCommentSort;
    //投票
    public CtCommentVoteView mVoteView;

    //双方观点实体类
    private VideoViewPointEntity mViewPointEntity;

    /**
     * Kept as a field so scrollCommentTop can jump to a given adapter position with a pixel
     * offset.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shows loading, empty and error states. On empty or error it becomes the adapter footer, so
     * the state image fills the list area.
     */
    private DataLoadView dataLoadView;
    /**
     * Holds the last page response. Its topicId goes into every post, delete and like request. Its
     * commentAmount and pageInfo.total are adjusted locally after each add or delete, so the title
     * count stays right without a reload. Until the first page arrives it is a freshly constructed
     * entity with default values.
     */
    public VideoCommentEntity videoCommentEntity = new VideoCommentEntity();
    private CommentStore commentStore;
    /**
     * Only the first backing list given to the adapter; setNewData can swap the adapter's list, so
     * read rows through getList().
     */
    private final List<CommentListBean> lists = new ArrayList<>();
    /**
     * Floating copy of the title, count and sort controls, bound by setSuspendTitle.
     * setCommentSort and setCommentCount update it together with the header copies.
     */
    private RelativeLayout mSuspendTitleLayout;
    private TextView mSuspendTitleName;

    private TextView mSuspendTitle;
    private TextView mCommentSortLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * Zero-based page index sent to CommentStore. It is reset on refresh, raised before each
     * load-more request, and lowered again if that request fails.
     */
    private int pageNum = 0;
    // 1 时间最新，2 热度
    public int sortType = 1;

    // 模块 ID
    private String itemId = "";
    /**
     * Cast to Activity in showReciteEntrance, so the read-aloud path requires the view to be
     * created with an Activity context.
     */
    private final Context mContext;
    /**
     * Compared with CommentType.FROM_MOMENTS_DETAIL and FROM_IMAGE_TEXT to enable read-aloud,
     * bubbles and app bar collapsing. It is also passed unchanged to every XrsBury call.
     */
    private int sourceType;

    // 底部输入框
    private BrowserBottomToolboxView mBottomView;
    /**
     * Unsent drafts saved by onDismiss. Key 0 is the main top-level input, key 1 is the top-level
     * input opened while the detail panel is showing, and any other key is the comment ID of a
     * reply target. A sent text message removes the entry for the current replyWriteId.
     */
    private HashMap replyWriteMap = new HashMap();

    /**
     * Set by replyComment and replyCommentChildren so that onDismiss keeps replyWriteId as the
     * reply target instead of resetting it to 0; cleared in onDismiss.
     */
    private boolean isReply = false;
    /**
     * Detail-panel counterpart of isReply, set when the panel opens a reply input; onDismiss then
     * keeps the panel's replyWriteId instead of using key 1.
     */
    private boolean isDetailReply = false;
    /**
     * Panel listing one comment's replies, set by setDetailView. While it is VISIBLE,
     * showCommentDetailPage() is true, sends are treated as replies, and the third value in click
     * events becomes 3.
     */
    private CtVideoCommentDetailView ctVideoCommentDetailView;
    // 输入框默认提示
    private String commentHintString = "说点什么，老师可以听的到";

    /**
     * Reply inside a thread that is being answered. Null means the reply goes to the top-level
     * comment at parentPosition; the add-reply paths pick the target ID from whichever applies.
     */
    private CommentListBean replyBean;
    /**
     * Receives onLoaded after each load attempt and onLoadEnd when no more pages exist or the list
     * is empty; set to null in onDestroy.
     */
    private OnDataLoadedListener onDataLoadedListener;

    private boolean isMomentAnswer = false;//是否从作文回调进入
    /**
     * Latch that makes setListenScroll send the show event only once each time the title scrolls
     * into view.
     */
    private boolean isCommentShow = false;

    /**
     * Single progress dialog shared by all post and delete requests; hideLoadingView closes
     * whichever one is showing.
     */
    private DataLoadDialog dataLoadDialog;

    /**
     * Result of getBasicCommentInfo, null until it arrives. Its topicId gates voting and is used
     * for read-aloud posts and badge dialogs.
     */
    private BasicCommentEntity mBasicCommentEntity;

    /**
     * Key into replyWriteMap for the current draft: 0, 1 or a comment ID, as described for the
     * map.
     */
    private int replyWriteId;
    // 当前评论的主体位置
    private int parentPosition;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and adapter setup happen before EventBus registration, so onReaderRecorderUpdate
     * can fire as soon as the view exists and onDestroy is needed to unregister.
     */
    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        EventBusUtil.register(this);
    }

    /**
     * Builds the list: the adapter starts in COMMENT_LIST mode with an empty itemId, which
     * setItemId replaces later. Load more is enabled with a custom footer view, and the load view
     * gets its empty and error images. Listeners that need header views are attached later, by
     * setHeaderView.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.browser_layout_comment, this, true);
        rvLocalComment = findViewById(R.id.rv_local_comment);
        dataLoadView = new DataLoadView(mContext);
        commentAdapter = new CommentAdapter(lists, itemId, CommentType.COMMENT_LIST);
        commentAdapter.setListener(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvLocalComment.setLayoutManager(linearLayoutManager);
        // Nested scrolling is switched off for the list, so it does not take part in nested
        // scrolling with the surrounding layout.
        rvLocalComment.setNestedScrollingEnabled(false);
        commentAdapter.setLoadMoreView(new CommentLoadMoreView());
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.enableLoadMoreEndClick(false);
        // Keeps a first page that does not fill the screen from triggering the load-more callback
        // straight away.
        commentAdapter.disableLoadMoreIfNotFullPage(rvLocalComment);
        rvLocalComment.setAdapter(commentAdapter);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setEmptyBackgroundImageResId(R.drawable.bg_follow_request_empty);
        dataLoadView.setErrorBackgroundImageResId(R.drawable.bg_follow_request_error);
        commentStore = new CommentStore(mContext);

        initExposure();
    }

    /**
     * Adds the header to the adapter and binds the title, count, sort and vote views from it, then
     * attaches all list listeners. It must run before any load callback, because initListener and
     * setCommentCount use these views without null checks.
     */
    public void setHeaderView(View view) {
        commentAdapter.addHeaderView(view);
        commentTitle = view.findViewById(R.id.browser_video_title);
        mVoteView = view.findViewById(R.id.browser_comment_vote_view);
        // 评论标题
        tvCommentTitleName = view.findViewById(R.id.center_video_comment_title);
        // 评论数量
        tvCommentTitleNum = view.findViewById(R.id.center_video_comment_title_num);
        tvCommentSort = view.findViewById(R.id.tv_comment_sort_title);
        initListener();
    }

    public RecyclerView getRvLocalComment() {
        return rvLocalComment;
    }

    public CommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    /**
     * Stores the source for the bubble, read-aloud and event logic and forwards it to the adapter.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        if (commentAdapter != null) {
            commentAdapter.setSourceType(sourceType);
        }
    }

    /**
     * Passed through to every add-comment call of CommentStore; it stays null unless
     * setSpaceClassId is called.
     */
    private String spaceClassId;

    public void setSpaceClassId(String classId) {
        this.spaceClassId = classId;
    }

    /**
     * Forwards the ID to the adapter and the bubble view, then starts loading. An empty ID makes
     * loadBasicCommentData return with no request. The bubble, bottom, header and floating title
     * views should be set first, so that the load callbacks can find them.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
        if (commentAdapter != null) {
            commentAdapter.setItemId(itemId);
        }
        if (commentBubbleView != null) {
            commentBubbleView.setItemId(itemId);
        }
        loadBasicCommentData();
    }

    /**
     * Wires load more to loadCommentData(false), the load view's retry click to a full reload, row
     * child clicks to replies, and the header sort text to a sort switch without scrolling. Each
     * entry point first checks isReadersIntercepted, so nothing happens while the recorder is
     * showing.
     */
    private void initListener() {
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadCommentData(false);
            }
        }, rvLocalComment);
        mVoteView.setVoteViewListener(this);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                loadBasicCommentData();
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isReadersIntercepted()) {
                    return;
                }
                // CommentUtil.isLogin() gates the reply; when it returns false the click is
                // dropped and no event is sent.
                if (!CommentUtil.isLogin()) {
                    return;
                }
                // Only rows with isReview == 1 can be answered; other rows get a toast instead.
                // The click event below is sent in both cases.
                if (getList().get(position).isReview == 1) {
                    replyComment(commentAdapter.getData().get(position), position);
                } else {
                    XesToastUtils.showToast("评论审核ing，请稍后回复");
                }
                XrsBury.clickBury(mContext.getString(R.string.click_12_08_005),
                        // 模块类型
                        sourceType,
                        // 模块ID
                        itemId,
                        // 被点击内容的id
                        getList().get(position).commentId,
                        // 点击的内容类型
                        1);
            }
        });
        // 排序
        tvCommentSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                // Passes false, so sorting from the header reloads without moving the list; the
                // floating title passes true.
                setCommentSort(false);
            }
        });
    }

    /**
     * Runs the first request for an item, and also runs on sort changes and retries. A topicId
     * above 0 means comments exist: the hint, page 0, read-aloud, vote and bubble are all set up.
     * Otherwise the list shows its empty or error state. getResponseWrite runs on every outcome,
     * so the input shows a hint even when loading fails.
     */
    public void loadBasicCommentData() {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        dataLoadView.showLoadingView();
        commentStore.getBasicCommentInfo(itemId, new CtLiteracyFetchBack<BasicCommentEntity>() {
            @Override
            public void onDataSuccess(BasicCommentEntity entity) {
                mBasicCommentEntity = entity;
                dataLoadView.hideLoadingView();
                // A null entity, or a topicId of 0 or below, is handled as "no comments" rather
                // than as an error.
                if (entity != null && entity.topicId > 0) {
                    if (!TextUtils.isEmpty(entity.inputText)) {
                        commentHintString = entity.inputText;
                    }
                    // Passing true resets pageNum to 0 and makes loadData replace the rows instead
                    // of appending.
                    loadCommentData(true);
                    initDeclaimer(entity.reciteInfo);
                    getResponseWrite();
                    if (entity.activityInfo != null) {
                        getActivityInfo(entity.activityInfo);
                    }
                    mBubbleInfo = entity.bubbleInfo;
                    getBubbleInfo(mBubbleInfo, false);
                } else {
                    // 赋值失败，默认的输入提示
                    onDataIsEmpty();
                    // The hint written here is whatever commentHintString currently holds, because
                    // the branch that would replace it did not run.
                    getResponseWrite();
                    if (onDataLoadedListener != null) {
                        onDataLoadedListener.onLoaded();
                    }

                }
            }

            @Override
            public void onFail(String error) {
                dataLoadView.hideLoadingView();
                getResponseWrite();
                // 接口请求没拿到
                if (TextUtils.equals("0", error)) {
                    onDataIsEmpty();
                } else {
                    onDataIsError(error);
                }
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.onLoaded();
                }
            }
        });
    }

    /**
     * Bubble data from basic info. While it is null, isCanBubbleView is false and no guidance
     * bubble is shown.
     */
    private BubbleInfoBean mBubbleInfo;

    // 指引气泡view
    private CommentBubbleView commentBubbleView;

    /**
     * True only for the moments-detail and image-text sources, only with a bubble view and bubble
     * info present, and only until setMomentWebView marks the page.
     */
    public boolean isCanBubbleView() {
        return (sourceType == CommentType.FROM_MOMENTS_DETAIL
                || sourceType == CommentType.FROM_IMAGE_TEXT)
                && commentBubbleView != null && mBubbleInfo != null && !isMomentAnswer;
    }

    // 作文结果回调评论回调
    public void setMomentWebView() {
        // Cancels any bubble and sets isMomentAnswer, which keeps isCanBubbleView false from then
        // on, then sets guidance "3". It does nothing if no bubble view has been set.
        if (commentBubbleView == null) {
            return;
        }
        // 作文不需要气泡
        commentBubbleView.cancelBubble();
        isMomentAnswer = true;
        commentBubbleView.setCommentGuidance("3");
    }

    /**
     * Called when the user opens the input or the recorder: it clears the current bubble and calls
     * setShowBubble(true) on the bubble view.
     */
    private void setBubbleClick() {
        if (commentBubbleView == null) {
            return;
        }
        commentBubbleView.cancelBubble();
        commentBubbleView.setShowBubble(true);
    }

    // 点赞后出气泡引导收藏
    private void getBubbleInfo(BubbleInfoBean infoBean, boolean isCollect) {
        // With isCollect false (after basic info loads), guidance is "1" when bubbleTime is 1 and
        // "2" otherwise, and the data is shown. With isCollect true (after a like), guidance "4"
        // and clickCollect run only when bubbleTime is not 1. For example, bubbleTime 1 gives
        // guidance "1" on load and nothing after a like. The isCanBubbleView check also ensures
        // infoBean is not null, because callers pass mBubbleInfo.
        if (!isCanBubbleView()) {
            return;
        }
        if (isCollect) {
            if (infoBean.bubbleTime != 1) {
                commentBubbleView.setCommentGuidance("4");
                commentBubbleView.clickCollect();
            }
        } else {
            commentBubbleView.setCommentGuidance(infoBean.bubbleTime == 1 ? "1" : "2");
            commentBubbleView.setData(infoBean, false);
        }
    }

    /**
     * Public way to show bubble data, passing true to setData. Unlike getBubbleInfo it skips the
     * isCanBubbleView check.
     */
    public void showBubbleView(BubbleInfoBean infoBean) {
        if (commentBubbleView != null) {
            commentBubbleView.setData(infoBean, true);
        }
    }

    /**
     * 设置输入框提示文案
     */
    private void getResponseWrite() {
        // Writes the current hint into the toolbar text and the write dialog; it does nothing
        // until setBottomView has run.
        if (mBottomView != null) {
            mBottomView.getReplyET().setText(commentHintString);
            mBottomView.getWriteCommentDialog().setResponseWrite(commentHintString);
        }
    }

    // 写评论框
    private final WriteCommentDialog.CommentListener writeCommentDialogListener = new WriteCommentDialog.CommentListener() {

        @Override
        public void voiceSend() {
            XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                    sourceType,
                    itemId,
                    showCommentDetailPage() ? 3 : 1,
                    6
            );
        }

        @Override
        public void sendVoice() {
        }

        @Override
        public void sendVoiceFail() {
        }

        @Override
        public void onVoiceStop() {
            CommentView.this.onVoiceStop();
        }

        @Override
        public void onVoicePlay() {
            CommentView.this.onVoicePlay();
        }

        // Re-recording reopens the recorder with the same mReciteInfo.
        @Override
        public void rerecording() {
            // 重录
            showReciteEntrance();
        }

        @Override
        public void sendComment() {
            // 发布评论
            XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                    sourceType,
                    itemId,
                    showCommentDetailPage() ? 3 : 1,
                    3
            );
            // A second event is sent under the literal ID with the item and the hint text shown at
            // send time.
            Map<String, String> commentMap = new HashMap<>();
            commentMap.put("item_id", itemId);
            commentMap.put("copywriting", commentHintString);
            XrsBury.clickBury4id("click_12_08_023", commentMap);
        }

        @Override
        public void clickEmoji() {
            // 表情
            XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                    sourceType,
                    itemId,
                    showCommentDetailPage() ? 3 : 1,
                    7
            );
        }

        @Override
        public void switchVoice(boolean isEn) {
            // 切换语音类型
            XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                    sourceType,
                    itemId,
                    showCommentDetailPage() ? 3 : 1,
                    isEn ? 8 : 9
            );
        }
    };

    /**
     * Opens the input as a reply to the top-level comment at pos. replyBean is cleared so the
     * reply targets that comment itself, and parentPosition and replyWriteId are stored for the
     * send and draft paths. The prefill is WriteCommentEntity JSON holding "回复", the nickname and
     * a colon. isReply keeps onDismiss from overwriting replyWriteId.
     */
    public void replyComment(CommentListBean commentBean, int pos) {
        if (!CommentUtil.isLogin()) {
            return;
        }
        replyBean = null;
        parentPosition = pos;
        replyWriteId = commentBean.commentId;

        String s = CtGsonUtil.toJson(new WriteCommentEntity("回复" + commentBean.userList.nickName + ":"));
        isReply = true;
        mBottomView.showWriteCommentPop(s, 0);
    }

    /**
     * 时间和热度排序
     */
    private void setCommentSort(boolean isSwitch) {
        XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                sourceType,
                itemId,
                showCommentDetailPage() ? 3 : 1,
                1
        );
        if (sortType == 1) {
            sortType = 2;
            tvCommentSort.setText("按热度");
            if (mCommentSortLayout != null) {
                mCommentSortLayout.setText("按热度");
            }
        } else {
            sortType = 1;
            tvCommentSort.setText("按时间");
            if (mCommentSortLayout != null) {
                mCommentSortLayout.setText("按时间");
            }
        }
        loadCommentDataSort(isSwitch);
    }

    /**
     * Loads one page for the current sortType. If a load-more fails while rows exist, pageNum is
     * lowered so the next attempt asks for the same page. For example, pages 0 and 1 are shown,
     * load more sends 2, the request fails, and pageNum returns to 1. A failed refresh, or a
     * failure with no rows, shows the error state instead.
     */
    public void loadCommentData(final boolean isRefreyh) {
        if (isRefreyh) {
            pageNum = 0;
        } else {
            pageNum++;
        }
        commentStore.loadCommentData(itemId, "" + sortType, pageNum, new CtLiteracyFetchBack<VideoCommentEntity>() {
            @Override
            public void onDataSuccess(VideoCommentEntity entity) {
                videoCommentEntity = entity;
                // The topicId is pushed to the adapter on every page, so rows always carry the
                // topic of the latest response.
                commentAdapter.setTopicId(videoCommentEntity.topicId);
                loadData(entity, isRefreyh);
            }

            @Override
            public void onFail(String error) {
                if (!isRefreyh && commentAdapter.getData().size() > 0) {
                    pageNum--;
                    commentAdapter.loadMoreFail();
                } else {
                    onDataIsEmpty(error);
                }
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.onLoaded();
                }
            }
        });
    }

    /**
     * Set by initDeclaimer only for the moments-detail source when the info is present.
     * showReciteEntrance reads its content, title, author and audioType.
     */
    private ReciteInfo mReciteInfo;

    /**
     * The recorder most recently built; onBackPressed gives it the first chance to handle back.
     */
    private ReadersRecorder readersRecorder;

    // 作文页面大声朗读是否开启
    private void initDeclaimer(ReciteInfo reciteInfo) {
        // Only the moments-detail source with non-null info enables read-aloud. Both titles are
        // renamed, the toolbar's read-aloud entrance is shown, and the toolbar voice icon is
        // hidden. The floating title write needs setSuspendTitle to have run first.
        if (sourceType == CommentType.FROM_MOMENTS_DETAIL) {
            if (reciteInfo == null) {
                return;
            }
            mReciteInfo = reciteInfo;
            if (mBottomView != null) {
                // 大声朗读开启
                tvCommentTitleName.setText("跟读评论");
                mSuspendTitleName.setText("跟读评论");
                mBottomView.getDeclaimerEntranceLayout().setVisibility(View.VISIBLE);
                mBottomView.getDeclaimerEntranceLayout().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CommentUtil.isLogin()) {
                            return;
                        }
                        showReciteEntrance();
                    }
                });
                mBottomView.getIvVoiceImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The click event is sent first, then the flow stops if the permission check or the network
     * check fails. Otherwise a broadcast stops other audio, and a non-fullscreen, non-persistent
     * recorder is built for this item and shown; it is English when audioType is 2. Showing it
     * also clears the bubble and tells the host listener.
     */
    private void showReciteEntrance() {
        Map<String, String> bsrEgInfo = new HashMap<>();
        bsrEgInfo.put("con_type", "5");
        bsrEgInfo.put("item_id", itemId);
        bsrEgInfo.put("read_enter", "1");
        XrsBury.clickBury4id("click_12_08_010", bsrEgInfo);
        if (!XesPermission.checkPermission(mContext, new int[]{202})) {
            return;
        }
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            XesToastUtils.showToastCenterWithDuration("网络异常，请重试", R.drawable.browser_shape_mid_toast_bg, 0);
            return;
        }
        // 停止正在播放的音频
        mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));

        // The builder needs an Activity, so mContext is cast here; a non-Activity context makes
        // this cast throw.
        readersRecorder = new ReadersRecorder.Builder((Activity) mContext)
                .setContent(mReciteInfo.audioContent)
                .setTitle(mReciteInfo.title)
                .setCreator(mReciteInfo.author)
                .setFullscreen(false)
                .setPersistence(false)
                .setItemId(itemId)
                .setSourceType(String.valueOf(CommentType.FROM_MOMENTS_DETAIL))
                .setEnglish(mReciteInfo.audioType == 2)
                .setOnDismissListener(new ReadersRecorder.OnDismissListener() {
                    @Override
                    public void onDismiss(ResultEntity resultEntity) {
                        // A null result closes without opening the input. A result opens the text
                        // input with that result attached, so the post goes through
                        // addDeclaimerComment.
                        if (resultEntity != null && mBottomView != null) {
                            // 弹出评论框
                            mBottomView.showWriteCommentPop(false, 0);
                            if (mBottomView.getWriteCommentDialog() != null) {
                                mBottomView.getWriteCommentDialog().showDeclaimer(resultEntity);
                            }
                        }
                        // The host hears about every dismissal, with or without a result.
                        if (mCommentViewListener != null) {
                            mCommentViewListener.onRecorderDismiss();
                        }
                    }
                }).create();
        readersRecorder.show();

        setBubbleClick();
        if (mCommentViewListener != null) {
            mCommentViewListener.onRecorderShow();
        }
    }

    @Override
    public void onlyShowInput(boolean isVoice, int sourceType) {
        ReplyWriteBean mReplyWriteBean;
        if (showCommentDetailPage()) {
            mReplyWriteBean = (ReplyWriteBean) replyWriteMap.get(1);
        } else {
            mReplyWriteBean = (ReplyWriteBean) replyWriteMap.get(0);
        }
        if (mReplyWriteBean == null) {
            mReplyWriteBean = new ReplyWriteBean();
        }
        mBottomView.getWriteCommentDialog().fillData(mReplyWriteBean);
    }

    @Override
    public void onlyShowInput(String replayTag, int sourceType) {
        ReplyWriteBean mReplyWriteBean;
        if (replyWriteMap.containsKey(replyWriteId)) {
            mReplyWriteBean = (ReplyWriteBean) replyWriteMap.get(replyWriteId);
        } else {
            mReplyWriteBean = new ReplyWriteBean();
        }
        mBottomView.getWriteCommentDialog().fillData(mReplyWriteBean);
    }

    @Override
    public void showWriteCommentPop(boolean isVoice, int sourceType) {
        if (isCanBubbleView()) {
            setBubbleClick();
        }
    }

    @Override
    public void showWriteCommentPop(String replayTag, int sourceType) {
        if (isCanBubbleView()) {
            setBubbleClick();
        }
    }

    //获取双方观点投票活动
    public void getActivityInfo(VideoViewPointEntity response) {
        mViewPointEntity = response;
        if (response != null && response.getDeploy() == 1 && response.getType() == 1) {
            // mVoteView comes from the header, so setHeaderView must have run before basic info
            // loads.
            mVoteView.setVisibility(VISIBLE);
            mVoteView.setData(response);
            if (response.getDeploy() > 0 && response.getType() == 1 && response.getDetail() != null && response.getDetail().getPoint() > 0) {
                //已经投过票了 添加标记
                int point = response.getDetail().getPoint();
                if (mBottomView.getWriteCommentDialog() != null) {
                    mBottomView.getWriteCommentDialog().setVoteType(point);
                }

                if (mBottomView.getReplyET() != null) {
                    int p = response.getDetail().getPoint();
                    //红方 1 蓝方 2
                    String voteType = p == 1 ? "红方" : "蓝方";
                    String strColor = p == 1 ? "#E02727" : "#3E8DFF";
                    String backGroundColor = p == 1 ? "#FBE9E9" : "#EBF3FF";

                    Drawable drawable = BrowserTextUtil.createVoteDrawable(voteType
                            , Color.parseColor(strColor)
                            , Color.parseColor(backGroundColor));

                    CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
                    // The two characters exist only to carry the image span, which covers indexes
                    // 0 and 1, so the badge replaces them in the displayed text.
                    SpannableString spannableString = new SpannableString("xl");
                    spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(spannableString).append(" ").append(commentHintString);
                    mBottomView.getReplyET().setText(builder);

                }
            }
        } else {
            mVoteView.setVisibility(GONE);
        }

    }

    //双方投票
    public void submitViewPoint(int topicId, final int type) {
        // A positive status marks the dialog and rebuilds the toolbar badge in the same way as
        // getActivityInfo. Whatever the status, the stored point is updated and the vote view
        // shows the result.
        commentStore.submitViewPoint(topicId, type, new CtLiteracyFetchBack<VideoViewPointResultEntity>() {
            @Override
            public void onDataSuccess(VideoViewPointResultEntity entity) {
                int status = entity.getStatus();
                //投过票的人才能拥有标记 红 status: 1, 蓝 2
                if (status > 0) {
                    if (mBottomView.getWriteCommentDialog() != null) {
                        mBottomView.getWriteCommentDialog().setVoteType(status);
                    }

                    if (mBottomView.getReplyET() != null) {
                        //红方 1 蓝方 2
                        String voteType = status == 1 ? "红方" : "蓝方";
                        String strColor = status == 1 ? "#E02727" : "#3E8DFF";
                        String backGroundColor = status == 1 ? "#FBE9E9" : "#EBF3FF";

                        Drawable drawable = BrowserTextUtil.createVoteDrawable(voteType
                                , Color.parseColor(strColor)
                                , Color.parseColor(backGroundColor));

                        CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
                        SpannableString spannableString = new SpannableString("xl");
                        spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(spannableString).append(" ").append(commentHintString);
                        mBottomView.getReplyET().setText(builder);

                    }
                }
                if (mViewPointEntity != null && mViewPointEntity.getDetail() != null) {
                    // Keeping the stored point current makes addCommentView tag comments posted
                    // after the vote with this side.
                    mViewPointEntity.getDetail().setPoint(status);
                }
                mVoteView.updateViewPoint(entity);

            }

            @Override
            public void onFail(String equestCode) {
                XesToastUtils.showToastAtCenter(equestCode);
                // The vote animation faded the buttons out; setting the data again shows them for
                // a retry.
                mVoteView.setData(mViewPointEntity);
            }
        });

    }

    @Override
    public void onVoteTypeClick(int type) {
        if (mBasicCommentEntity != null && mBasicCommentEntity.topicId > 0) {
            submitViewPoint(mBasicCommentEntity.topicId, type);
            XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                    sourceType,
                    itemId,
                    showCommentDetailPage() ? 3 : 1,
                    type == 1 ? 10 : 11
            );
        }
    }

    /**
     * Applies a page. The count is always updated. An empty page shows the empty state when no
     * rows exist, and otherwise ends load more. A non-empty page replaces the rows on refresh or
     * appends them, and load more ends once the row count reaches pageInfo.total. For example,
     * with a total of 25, 20 rows keep loading going and 25 rows end it. onLoaded fires after
     * every outcome.
     */
    public void loadData(VideoCommentEntity entity, boolean isRefreyh) {
        setCommentCount(entity.commentAmount);
        if (entity.commentList == null || entity.commentList.size() == 0) {
            if (commentAdapter.getData().size() == 0) {
                //没有数据
                onDataIsEmpty();
            } else {
                commentAdapter.loadMoreEnd();
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.onLoadEnd();
                }
            }
        } else {
            if (isRefreyh) {
                commentAdapter.setNewData(entity.commentList);
            } else {
                commentAdapter.addData(entity.commentList);
            }
            if (commentAdapter.getData().size() >= entity.pageInfo.total) {
                commentAdapter.loadMoreEnd();
                if (onDataLoadedListener != null) {
                    onDataLoadedListener.onLoadEnd();
                }
            } else {
                commentAdapter.loadMoreComplete();
            }
        }
        if (onDataLoadedListener != null) {
            onDataLoadedListener.onLoaded();
        }
    }

    /**
     * A positive count is formatted by CommentUtil.setPraiseFormat into " · " plus the formatted
     * text for both titles, and the raw count goes to the toolbar. Zero or a negative value clears
     * both titles and sends 0.
     */
    private void setCommentCount(int commentCount) {
        if (commentCount > 0) {
            String commentAmountStr = CommentUtil.setPraiseFormat(commentCount);
            CharSequence commentTitleInfo = " · " + commentAmountStr;
            tvCommentTitleNum.setText(commentTitleInfo);
            mSuspendTitle.setText(commentTitleInfo);
            mBottomView.setReplyCount(commentCount);
        } else {
            tvCommentTitleNum.setText("");
            mSuspendTitle.setText("");
            mBottomView.setReplyCount(0);
        }
    }

    @Override
    public void clickCommentDetailMore(int position) {
        parentPosition = position;
        ctVideoCommentDetailView.setCommentView(iCommentDetailView);
        ctVideoCommentDetailView.setSourceType(sourceType);
        ctVideoCommentDetailView.setController(commentStore, getList().get(parentPosition), parentPosition, itemId);
        ctVideoCommentDetailView.setAppBarLayout(mAppBarLayout);
        ctVideoCommentDetailView.findViewById(R.id.iv_voice_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(mContext, false, null);
                    return;
                }
                // Clearing replyBean makes the next send answer the panel's top-level comment,
                // unless the panel later sets one through setCommentListBean.
                replyBean = null;
                onClickBottomVoiceImage();
                mBottomView.showWriteCommentPop(true, 0);
            }
        });
        TextView tvMessage = ctVideoCommentDetailView.findViewById(R.id.tv_write_comment);

        tvMessage.setText(commentHintString);
        tvMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                if (!AppBll.getInstance().isAlreadyLogin()) {
                    LoginEnter.openLogin(mContext, false, null);
                    return;
                }
                replyBean = null;
                XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                        sourceType,
                        itemId,
                        showCommentDetailPage() ? 3 : 1,
                        2
                );
                mBottomView.showWriteCommentPop(false, 0);
            }
        });

        if (ctVideoCommentDetailView.getVisibility() == VISIBLE) {
            ctVideoCommentDetailView.setVisibility(GONE);
        } else {
            ctVideoCommentDetailView.setHide(200);
            ctVideoCommentDetailView.setVisibility(VISIBLE);
        }
        ctVideoCommentDetailView.refreshData(true);
    }

    @Override
    public void loadCommentDataSort(boolean isSwitch) {
        loadBasicCommentData();
        if (isSwitch) {
            scrollCommentTop();
        }
    }

    /**
     * For the moments-detail source the app bar collapses without animation. Then adapter position
     * 1, the first comment after the single header, is placed at a top offset equal to the title
     * height plus the vote view height.
     */
    public void scrollCommentTop() {
        if (sourceType == CommentType.FROM_MOMENTS_DETAIL) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(false, false);
            }
        } else if (sourceType == CommentType.FROM_IMAGE_TEXT) {
        }
        linearLayoutManager.scrollToPositionWithOffset(1, commentTitle.getHeight() + mVoteView.getHeight());
    }

    /**
     * Same app bar handling, but the list then moves by offYaxis pixels from where it is instead
     * of jumping to a position.
     */
    public void scrollCommentTop(int offYaxis) {
        if (sourceType == CommentType.FROM_MOMENTS_DETAIL) {
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(false, false);
            }
        } else if (sourceType == CommentType.FROM_IMAGE_TEXT) {
        }
        rvLocalComment.scrollBy(0, offYaxis);
    }

    @Override
    public void removeChildrenComment(final int commentId, final int parentPosition, final int position) {
        showLoadingView("删除中...");
        commentStore.removeComment("" + videoCommentEntity.topicId, "" + commentId, new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity entity) {
                hideLoadingView();
                XesToastUtils.showToastAtCenter("评论删除成功");
                removeCommentChildrenView(parentPosition, position);
            }

            @Override
            public void onFail(String error) {
                hideLoadingView();
            }
        });
    }

    /**
     * Variant used by the detail panel: on success, the panel's own updated reply list replaces
     * the parent's replyComments instead of an index being removed.
     */
    public void removeChildrenComment(final int commentId, final int parentPosition, final int position, final CopyOnWriteArrayList<CommentListBean> data) {
        showLoadingView("删除中...");
        commentStore.removeComment("" + videoCommentEntity.topicId, "" + commentId, new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity entity) {
                hideLoadingView();
                XesToastUtils.showToastAtCenter("评论删除成功");
                removeCommentChildren(parentPosition, position, data);
            }

            @Override
            public void onFail(String error) {
                hideLoadingView();
            }
        });
    }

    /**
     * The total drops by one in every case. The parent's replyNum and reply list change only when
     * parentPosition is inside the list.
     */
    public void removeCommentChildren(int parentPosition, int position, CopyOnWriteArrayList<CommentListBean> data) {
        videoCommentEntity.commentAmount--;
        setCommentCount(videoCommentEntity.commentAmount);
        if (commentAdapter.getData().size() > parentPosition) {
            commentAdapter.getData().get(parentPosition).replyNum--;
            (commentAdapter.getData().get(parentPosition)).replyComments = data;
            commentAdapter.refreshNotifyItemChanged(parentPosition);
        }
    }

    /**
     * The total drops by one in every case. The reply is removed, and replyNum lowered, only when
     * both indexes are in range.
     */
    public void removeCommentChildrenView(int parentPosition, int position) {
        videoCommentEntity.commentAmount--;
        setCommentCount(videoCommentEntity.commentAmount);
        if (commentAdapter.getData().size() > parentPosition &&
                (commentAdapter.getData().get(parentPosition)).replyComments.size() > position) {
            (commentAdapter.getData().get(parentPosition)).replyNum--;
            (commentAdapter.getData().get(parentPosition)).replyComments.remove(position);
            commentAdapter.refreshNotifyItemChanged(parentPosition);
        }
    }

    @Override
    public void removeComment(final int commentId, final int position) {
        showLoadingView("删除中...");
        commentStore.removeComment("" + videoCommentEntity.topicId, "" + commentId, new CtLiteracyFetchBack<DeleteCommentEntity>() {
            @Override
            public void onDataSuccess(DeleteCommentEntity entity) {
                hideLoadingView();
                XesToastUtils.showToastAtCenter("评论删除成功");
                removeCommentView(position);
            }

            @Override
            public void onFail(String error) {
                hideLoadingView();
            }
        });
    }

    /**
     * Removing a top-level comment also removes its replies from the count. For example, an amount
     * of 30 with a comment holding 4 replies gives 30 − 4 − 1 = 25. pageInfo.total is compared
     * with the number of top-level rows, so it drops by one. Position must be a valid row, and an
     * emptied list shows the empty state.
     */
    public void removeCommentView(int position) {
        videoCommentEntity.pageInfo.total--;
        videoCommentEntity.commentAmount = videoCommentEntity.commentAmount - (commentAdapter.getData().get(position)).replyNum;
        videoCommentEntity.commentAmount--;
        setCommentCount(videoCommentEntity.commentAmount);
        commentAdapter.remove(position);
        if (commentAdapter.getData().size() == 0) {
            onDataIsEmpty();
        }
    }

    // 更新点赞
    public void updateTopDetailLike(int pos) {
        if (commentAdapter != null) {
            commentAdapter.refreshNotifyItemChanged(pos);
        }
    }

    @Override
    public void commentLike(String commentId, int position) {
        commentStore.addLike(videoCommentEntity.topicId + "", commentId, new CtLiteracyFetchBack<CommentLikeEntity>() {
            @Override
            public void onDataSuccess(CommentLikeEntity entity) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void commentunLike(String commentId, int position) {
        commentStore.unLike(videoCommentEntity.topicId + "", commentId, new CtLiteracyFetchBack<CommentLikeEntity>() {
            @Override
            public void onDataSuccess(CommentLikeEntity entity) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void replyCommentChildren(int position, CommentListBean commentBean) {
        if (!CommentUtil.isLogin()) {
            return;
        }
        replyBean = commentBean;
        parentPosition = position;
        replyWriteId = commentBean.commentId;
        String s = CtGsonUtil.toJson(new WriteCommentEntity("回复" + commentBean.userList.nickName + ":"));
        isReply = true;
        mBottomView.showWriteCommentPop(s, 0);
    }


    /**
     * Sends a text or emoji reply only when parentPosition is inside the list; otherwise nothing
     * happens. The target is replyBean's ID when set, else the top-level row's ID. On success the
     * reply goes first in that row and, while the panel is showing, in the panel too. The second
     * (task) callback or a failure closes the dialog.
     */
    public void addCommentChildren(String commentText, EmojiBean imageEmojiBean) {
        if (0 <= parentPosition && parentPosition < getList().size()) {
            String commentId;
            if (replyBean != null) {
                commentId = replyBean.commentId + "";
            } else {
                commentId = getList().get(parentPosition).commentId + "";
            }
            showLoadingView("发表中...");
            commentStore.addComment(replyBean, videoCommentEntity.topicId + "", commentId, commentText, imageEmojiBean, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                                @Override
                                public void onDataSuccess(CommentListBean entity) {
                                    addCommentChildren(entity, parentPosition);
                                    if (showCommentDetailPage()) {
                                        ctVideoCommentDetailView.addCommentDetailReply(entity);
                                    }
                                }

                                @Override
                                public void onFail(String error) {
                                    hideLoadingView();
                                    XesToastUtils.showToastAtCenter(error);
                                }
                            },
                    new CtLiteracyFetchBack<TaskBean>() {
                        @Override
                        public void onDataSuccess(TaskBean entity) {
                            hideLoadingView();
                        }

                        @Override
                        public void onFail(String equestCode) {
                            hideLoadingView();
                        }
                    });
        }
    }

    /**
     * The total rises by one for any position. The reply is put first in the row's replyComments,
     * and replyNum raised, only for a valid position.
     */
    public void addCommentChildren(CommentListBean commentListBean, int position) {
        videoCommentEntity.commentAmount++;
        setCommentCount(videoCommentEntity.commentAmount);
        if (position >= 0 && position < commentAdapter.getData().size()) {
            (commentAdapter.getData().get(position)).replyNum++;
            commentAdapter.getData().get(position).replyComments.add(0, commentListBean);
            commentAdapter.refreshNotifyItemChanged(position);
        }
    }

    private void addCommentVoiceChildren(String voiceUrl, long voiceTime) {
        String commentId;
        // Chooses the same target as the text path. As there, an out-of-range parentPosition
        // makes the send do nothing.
        if (parentPosition < 0 || parentPosition >= getList().size()) {
            return;
        }
        if (replyBean != null) {
            commentId = replyBean.commentId + "";
        } else {
            commentId = getList().get(parentPosition).commentId + "";
        }
        showLoadingView("发表中...");
        // Besides the target, the request carries the dialog's voice type, the URL, the MD5 of the
        // URL as UTF-8, and the duration.
        commentStore.addVoiceComment(replyBean, videoCommentEntity.topicId + "", commentId, mBottomView.getWriteCommentDialog().getVoiceType(), voiceUrl, MD5Util.md5(voiceUrl, "utf-8", false), voiceTime, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean entity) {
                        addCommentChildren(entity, parentPosition);
                        if (showCommentDetailPage()) {
                            ctVideoCommentDetailView.addCommentDetailReply(entity);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoadingView();
                        XesToastUtils.showToastAtCenter(error);
                    }
                },
                new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean entity) {
                        hideLoadingView();
                    }

                    @Override
                    public void onFail(String equestCode) {

                    }
                });
    }

    /**
     * Posts a top-level text or emoji comment; the null replyBean and the empty parent ID tell the
     * store it is not a reply.
     */
    private void addComment(final String commentText, EmojiBean emojiBean) {
        showLoadingView("发表中...");
        commentStore.addComment(null, videoCommentEntity.topicId + "", "", commentText, emojiBean, spaceClassId, new CtLiteracyFetchBack<CommentListBean>() {
            @Override
            public void onDataSuccess(CommentListBean entity) {
                addCommentView(entity);
            }

            @Override
            public void onFail(String error) {
                hideLoadingView();
                XesToastUtils.showToastAtCenter(error);
            }
        }, new CtLiteracyFetchBack<TaskBean>() {
            @Override
            public void onDataSuccess(TaskBean entity) {
                hideLoadingView();
            }

            @Override
            public void onFail(String equestCode) {
                hideLoadingView();
            }
        });
    }

    /**
     * Puts a new top-level comment first. If the user has voted, it gets a CommentPKInfo holding
     * the side, and the total and amount both rise by one. When the response has an unHoldNotice,
     * the badge icon is loaded with Glide and a badge dialog opens once it is ready. The list then
     * scrolls to the comments and the empty state is cleared.
     */
    public void addCommentView(final CommentListBean commentListBean) {
        if (mViewPointEntity != null && mViewPointEntity.getDeploy() > 0 && mViewPointEntity.getType() == 1 && mViewPointEntity.getDetail() != null && mViewPointEntity.getDetail().getPoint() > 0) {
            CommentPKInfo pkInfo = new CommentPKInfo();
            pkInfo.viewPoint = mViewPointEntity.getDetail().getPoint();
            commentListBean.pkInfo = pkInfo;
        }
        videoCommentEntity.pageInfo.total++;
        videoCommentEntity.commentAmount++;
        setCommentCount(videoCommentEntity.commentAmount);
        // Index 0 puts the newest comment at the top whatever the current sort.
        commentAdapter.addData(0, commentListBean);
        // userBadgeList must be present on every posted comment, since it is read without a null
        // check.
        if (!TextUtils.isEmpty(commentListBean.userBadgeList.unHoldNotice)) {
            Glide.with(mContext).load(commentListBean.userBadgeList.unHoldIcon).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The badge dialog uses mBasicCommentEntity.topicId, so it assumes basic info
                    // has loaded.
                    CommentUtil.showBadgeDialog(mContext, resource, commentListBean.userBadgeList.unHoldNotice, commentListBean.userBadgeList.unHoldId + "", itemId, mBasicCommentEntity.topicId + "", sourceType + "", new CommentUtil.Listener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void verify() {

                        }
                    });
                }
            });
        }
        scrollCommentTop();
        if (commentAdapter.getData().size() != 0) {
            // onHasData hides the empty or error view that onDataIsEmpty left in the footer and
            // sets load more from the new total.
            onHasData();
        }
    }

    /**
     * 跟读完成后发表评论
     */
    private void addDeclaimerComment(final String commentText, final ResultEntity resultEntity) {
        // Posts a read-aloud comment under the basic-info topicId. The saved reciterInfo is copied
        // into resultEntity before the row is added, so the share dialog opened by the task
        // callback can pass its reciterUrl when confirmed.
        showLoadingView("发表中...");
        commentStore.getAddReciterComment(mBasicCommentEntity.topicId + "",
                commentText,
                resultEntity,
                spaceClassId,
                new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean entity) {
                        resultEntity.setReciterInfo(entity.reciterInfo);
                        addCommentView(entity);
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoadingView();
                        XesToastUtils.showToastAtCenter(error);
                    }
                },
                new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean entity) {
                        hideLoadingView();
                        // 使用分享弹框展示评论成功
                        String success = "获得【" + resultEntity.getEvaluateTitle() + "】称谓可太棒了，快去分享自己的作品吧";
                        // A non-zero score switches to the message that names the reward. For
                        // example, a score of 5 yields "…学思力+5奖励…".
                        if (entity.score != 0) {
                            success = "【" + resultEntity.getEvaluateTitle() + "】恭喜你获得学思力+" + entity.score + "奖励，快去分享自己的作品吧";
                        }
                        CommentUtil.showShareDialog(mContext,
                                "作品发表成功",
                                success,
                                new CommentUtil.Listener() {
                                    @Override
                                    public void verify() {
                                        if (resultEntity != null
                                                && resultEntity.getReciterInfo() != null) {
                                            CommentUtil.setActionReport(mContext, resultEntity.getReciterInfo().reciterUrl);
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }

                    @Override
                    public void onFail(String equestCode) {
                        hideLoadingView();
                    }
                });
    }

    /**
     * Posts a top-level voice comment with the dialog's voice type, the URL, its UTF-8 MD5 and the
     * duration.
     */
    private void addVoiceComment(final String voiceUrl, long voiceTime) {
        showLoadingView("发表中...");
        commentStore.addVoiceComment(null, videoCommentEntity.topicId + "", "", mBottomView.getWriteCommentDialog().getVoiceType(), voiceUrl, MD5Util.md5(voiceUrl, "utf-8", false), voiceTime,
                spaceClassId,
                new CtLiteracyFetchBack<CommentListBean>() {
                    @Override
                    public void onDataSuccess(CommentListBean entity) {
                        addCommentView(entity);
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoadingView();
                        XesToastUtils.showToastAtCenter(error);
                    }
                },
                new CtLiteracyFetchBack<TaskBean>() {
                    @Override
                    public void onDataSuccess(TaskBean entity) {
                        hideLoadingView();
                    }

                    @Override
                    public void onFail(String equestCode) {
                        hideLoadingView();
                    }
                });
    }

    /**
     * Routes a sent message. Empty json with the panel closed means top-level: a result with an
     * audio URL posts through addDeclaimerComment, otherwise it is text or voice. Non-empty json
     * or a showing panel means a reply to parentPosition. Only the text paths drop the stored
     * draft.
     */
    public void onWriteMessageBack(CommentMessage commentMessage) {
        if (TextUtils.isEmpty(commentMessage.json) && !showCommentDetailPage()) {
            if (commentMessage.resultEntity != null && !TextUtils.isEmpty(commentMessage.resultEntity.getAudioUrl())) {
                addDeclaimerComment(commentMessage.send_comment, commentMessage.resultEntity);
            } else {
                if (TextUtils.isEmpty(commentMessage.voiceUrl)) {
                    replyWriteMap.remove(replyWriteId);
                    addComment(commentMessage.send_comment, commentMessage.emojiBean);
                } else {
                    addVoiceComment(commentMessage.voiceUrl, commentMessage.voiceTime);
                }
            }
        } else {
            if (TextUtils.isEmpty(commentMessage.voiceUrl)) {
                replyWriteMap.remove(replyWriteId);
                addCommentChildren(commentMessage.send_comment, commentMessage.emojiBean);
            } else {
                addCommentVoiceChildren(commentMessage.voiceUrl, commentMessage.voiceTime);
            }
        }

    }

    @Override
    public void onWriteMessageTooLength(CommentMessage commentMessage) {
        // Over-long input is not sent; the message's content is shown as a toast.
        XesToastUtils.showToastAtCenter(commentMessage.content);
    }

    private boolean showCommentDetailPage() {
        // The panel is set and VISIBLE. This decides reply routing, the draft keys and the 3-or-1
        // value sent in click events.
        return ctVideoCommentDetailView != null && ctVideoCommentDetailView.getVisibility() == VISIBLE;
    }

    /**
     * Binds the toolbar: its extra reply area scrolls to the comments, the write dialog reports
     * through writeCommentDialogListener, and a like with option true triggers the collect bubble.
     * Call it before data loads, because hint, count and vote updates go straight to this toolbar.
     */
    public void setBottomView(BrowserBottomToolboxView bottomView) {
        mBottomView = bottomView;
        mBottomView.setExtReplyLLClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                scrollCommentTop();
            }
        });
        mBottomView.getWriteCommentDialog().setCommentListener(writeCommentDialogListener);
        // 底部点赞回调
        mBottomView.setBurySender(new IBottomToolbarBurySender() {
            @Override
            public void onClickCommentInputBury() {
            }

            @Override
            public void onClickPublishReplyView() {
            }

            @Override
            public void onClickLikeBury(boolean option) {
                // 点赞后引导收藏
                if (option && isCanBubbleView()) {
                    getBubbleInfo(mBubbleInfo, true);
                }
            }

            @Override
            public void onClickReplyView() {
            }
        });
    }

    /**
     * Stores the panel and gives it the passed source type; this view's own sourceType stays as it
     * is.
     */
    public void setDetailView(CtVideoCommentDetailView ctVideoCommentDetailView,
                              int sourceType) {
        this.ctVideoCommentDetailView = ctVideoCommentDetailView;
        ctVideoCommentDetailView.setSourceType(sourceType);
    }

    /**
     * Host callbacks for voice playback and for the recorder showing and closing. They come from
     * the write dialog, the detail panel and showReciteEntrance.
     */
    public interface CommentViewListener {
        void onVoicePlay();

        void onVoiceStop();

        void onRecorderShow();

        void onRecorderDismiss();
    }

    /**
     * Callbacks given to the detail panel. Likes pass position 0, and reply deletes use the
     * list-replacing overload. Opening the input sets isDetailReply and replyWriteId, so onDismiss
     * stores the draft under that reply ID. getVideoCommentEntity shares this view's entity with
     * the panel.
     */
    private final ICommentDetailView iCommentDetailView = new ICommentDetailView() {
        @Override
        public void commentLike(String commentId) {
            CommentView.this.commentLike(commentId, 0);

        }

        @Override
        public void commentunLike(String commentId) {
            CommentView.this.commentunLike(commentId, 0);
        }

        @Override
        public void updateTopDetailLike(int pos) {
            CommentView.this.updateTopDetailLike(pos);
        }

        @Override
        public void removeChildrenComment(int commentId, int parentPosition, int position, CopyOnWriteArrayList<CommentListBean> data) {
            CommentView.this.removeChildrenComment(commentId, parentPosition, position, data);
        }

        @Override
        public void removeComment(int commentId, int position) {
            CommentView.this.removeComment(commentId, position);
        }

        @Override
        public void showWriteCommentPop(int replyWriteId, String replayTag, int sourceType) {
            isDetailReply = true;
            CommentView.this.replyWriteId = replyWriteId;
            mBottomView.showWriteCommentPop(replayTag, sourceType);
        }

        @Override
        public void setCommentListBean(CommentListBean bean) {
            replyBean = bean;
        }

        @Override
        public VideoCommentEntity getVideoCommentEntity() {
            return videoCommentEntity;
        }

        @Override
        public void onVoicePlay() {
            CommentView.this.onVoicePlay();
        }

        @Override
        public void onVoiceStop() {
            CommentView.this.onVoiceStop();
        }
    };

    /**
     * Binds the floating title. Tapping it scrolls to the comments only when
     * CommentUtil.doubleClick() returns true, and its sort text switches the order and scrolls.
     * setCommentCount and initDeclaimer write to its views, so it must run before data loads.
     */
    public void setSuspendTitle(RelativeLayout mSuspendTitle) {
        mSuspendTitleLayout = mSuspendTitle;
        mSuspendTitleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                if (!CommentUtil.doubleClick()) {
                    return;
                }
                scrollCommentTop();
            }
        });
        mSuspendTitleName = mSuspendTitleLayout.findViewById(R.id.center_video_comment_title);
        this.mSuspendTitle = mSuspendTitleLayout.findViewById(R.id.center_video_comment_title_num);
        mCommentSortLayout = mSuspendTitleLayout.findViewById(R.id.tv_comment_sort_title);
        mCommentSortLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadersIntercepted()) {
                    return;
                }
                setCommentSort(true);
            }
        });
    }

    public void setAppBarLayout(AppBarLayout mAppBarLayout) {
        this.mAppBarLayout = mAppBarLayout;
    }

    public void setBubbleView(CommentBubbleView bubbleView) {
        commentBubbleView = bubbleView;
    }

    /**
     * Returns the adapter's data list itself, so changes made through it are changes to the shown
     * rows.
     */
    public List<CommentListBean> getList() {
        return commentAdapter.getData();
    }

    /**
     * Shows a cancelable progress dialog only when the context is an Activity that is not
     * finishing. If one is already showing, msg is ignored and the existing dialog stays.
     */
    private void showLoadingView(String msg) {
        if (mContext == null) {
            return;
        }
        Activity activity = null;
        if (mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity != null && !activity.isFinishing()) {
            if (dataLoadDialog != null && dataLoadDialog.isShowing()) {
                return;
            }
            dataLoadDialog = new DataLoadDialog(getContext(), msg);
            dataLoadDialog.setCancelable(true);
            dataLoadDialog.show();
        }
    }

    /**
     * Safe to call with no dialog, which matters because the success and task callbacks can both
     * reach it.
     */
    private void hideLoadingView() {
        if (dataLoadDialog != null && dataLoadDialog.isShowing()) {
            dataLoadDialog.dismiss();
        }
    }

    /**
     * Empty state: clears the rows, ends load more, and puts the load view in the footer so it
     * fills the list. Apart from the tip text, it differs from the error variants only in
     * showErrorView(1, 2) versus (1, 1).
     */
    public void onDataIsEmpty() {
        // 空数据提示
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource("快来发表你的评论吧");
            dataLoadView.showErrorView(1, 2);
        }
        // 展示空背景占满 recyclerview
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
            commentAdapter.loadMoreEnd(true);
            commentAdapter.setFooterView(dataLoadView);
        }
        if (onDataLoadedListener != null) {
            onDataLoadedListener.onLoadEnd();
        }
    }

    /**
     * Error state for a failed basic-info request; the server's error text becomes the tip.
     */
    public void onDataIsError(String error) {
        // 加载失败
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(error);
            dataLoadView.showErrorView(1, 1);
        }
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
            commentAdapter.loadMoreEnd(true);
            commentAdapter.setFooterView(dataLoadView);
        }
        if (onDataLoadedListener != null) {
            onDataLoadedListener.onLoadEnd();
        }
    }

    /**
     * Error state for a failed page request; it behaves exactly like onDataIsError.
     */
    public void onDataIsEmpty(String error) {
        // 加载失败提示
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(error);
            dataLoadView.showErrorView(1, 1);
        }
        // 展示空背景占满 recyclerview
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
            commentAdapter.loadMoreEnd(true);
            commentAdapter.setFooterView(dataLoadView);
        }
        if (onDataLoadedListener != null) {
            onDataLoadedListener.onLoadEnd();
        }
    }

    /**
     * Hides the state view and sets load more to ended or complete by comparing the row count with
     * pageInfo.total, the same test loadData uses.
     */
    public void onHasData() {
        if (dataLoadView != null) {
            dataLoadView.hideErrorView();
        }

        if (commentAdapter.getData().size() >= videoCommentEntity.pageInfo.total) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onVoicePlay() {
        if (mCommentViewListener != null) {
            mCommentViewListener.onVoicePlay();
        }
    }

    @Override
    public void onVoiceStop() {
        if (mCommentViewListener != null) {
            mCommentViewListener.onVoiceStop();
        }
    }

    /**
     * Releases the adapter, panel and bubble, stops any playing audio by broadcast, unregisters
     * from EventBus and drops the data listener.
     */
    public void onDestroy() {
        if (commentAdapter != null) {
            commentAdapter.onDestroy();
        }
        if (ctVideoCommentDetailView != null) {
            ctVideoCommentDetailView.onDestroy();
        }
        if (commentBubbleView != null) {
            commentBubbleView.onDestroy();
        }
        // 停止正在播放的音频
        mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        EventBusUtil.unregister(this);
        onDataLoadedListener = null;
    }

    /**
     * Passes the activity on to the write dialog and lets the bubble run again after onPause.
     */
    public void onResume(Activity activity) {
        if (mBottomView != null && mBottomView.getWriteCommentDialog() != null) {
            mBottomView.getWriteCommentDialog().onResume(activity);
        }
        if (commentBubbleView != null) {
            commentBubbleView.setPause(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            isReadersRecording = event.isShowing();
        } else {
            isReadersRecording = false;
        }
    }

    /**
     * True while a recorder reports that it is showing; every click entry point checks it through
     * isReadersIntercepted.
     */
    private boolean isReadersRecording;

    /**
     * Shows a toast and returns true while recording, so callers return before doing anything
     * else.
     */
    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            XesToastUtils.showToastCenterWithDuration(getContext().getString(R.string.audio_reader_recording_toast),
                    R.drawable.browser_shape_mid_toast_bg, 0);
            return true;
        }
        return false;
    }

    /**
     * Back goes to the recorder first if it takes the event, then closes the detail panel. A false
     * result lets the host handle back.
     */
    public boolean onBackPressed() {
        if (readersRecorder != null && readersRecorder.onBackPressed()) {
            return true;
        }
        if (showCommentDetailPage()) {
            ctVideoCommentDetailView.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public VideoViewPointEntity getViewPointEntity() {
        return mViewPointEntity;
    }

    private CommentViewListener mCommentViewListener;

    public void setCommentViewListener(CommentViewListener commentViewListener) {
        this.mCommentViewListener = commentViewListener;
    }

    public void setOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
        this.onDataLoadedListener = onDataLoadedListener;
    }

    /**
     * 进入监听评论的位置
     */
    public void setListenScroll() {
        // Call on scroll. When the screen height minus the title's window y is more than 120, the
        // show event is sent once with sortType; otherwise the latch resets. For example, a screen
        // of 2000 and y 1900 give 100, so nothing is sent, while y 1800 gives 200, so the event is
        // sent once.
        int[] location = new int[2];
        commentTitle.getLocationInWindow(location);
        if (XesScreenUtils.getScreenHeight() - location[1] > 120) {
            if (!isCommentShow) {
                XrsBury.showBury(mContext.getString(R.string.show_12_08_002),
                        sourceType,
                        itemId,
                        sortType
                );
                isCommentShow = true;
            }
        } else {
            isCommentShow = false;
        }
    }


    private RecyclerViewExposureUtil recyclerViewExposureUtil;

    /**
     * Creates the exposure helper only once. Row events fire only when the first visible child's
     * top is 0, and each visible position is looked up in the adapter data; positions past the
     * data size are skipped.
     */
    private void initExposure() {
        if (recyclerViewExposureUtil != null) {
            return;
        }
        recyclerViewExposureUtil = new RecyclerViewExposureUtil();
        recyclerViewExposureUtil.setRecyclerItemExposeListener(rvLocalComment, new RecyclerViewExposureUtil.OnItemExposeListener() {
            @Override
            public void onItemViewVisible(int firstVisibleItem, int visibleItemCount, List<Integer> itemViewVisiblePostions, int firstVisibleChildViewTop) {
                // 评论列表曝光
                if (firstVisibleChildViewTop == 0) {
                    for (int pos : itemViewVisiblePostions) {
                        if (commentAdapter.getData().size() > pos) {
                            XrsBury.showBury(mContext.getString(R.string.show_12_08_008),
                                    sourceType,
                                    itemId,
                                    1,
                                    commentAdapter.getData().get(pos).commentId
                            );
                        }
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {

    }

    // 点击评论输入框
    @Override
    public void onClickCommentInputBury() {
        // Tapping the input sends action code 2, with 3 or 1 depending on whether the panel is
        // showing.
        XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                sourceType,
                itemId,
                showCommentDetailPage() ? 3 : 1,
                2
        );
    }

    // 点击底部小语音icon
    @Override
    public void onClickBottomVoiceImage() {
        // The small voice icon sends action code 5; clickCommentDetailMore also calls this from
        // the panel's voice icon.
        XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                sourceType,
                itemId,
                showCommentDetailPage() ? 3 : 1,
                5
        );
    }

    // 点击底部评论数量
    @Override
    public void onClickBottomReplyCount() {
        // Tapping the reply count sends action code 4.
        XrsBury.clickBury(mContext.getString(R.string.click_12_08_004),
                sourceType,
                itemId,
                showCommentDetailPage() ? 3 : 1,
                4
        );
    }

    /**
     * Stops audio by broadcast and pauses the bubble; onResume lets it run again.
     */
    public void onPause() {
        //暂停播放
        mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        if (commentBubbleView != null) {
            commentBubbleView.setPause(true);
        }
    }

    @Override
    public void onWriteMessage(CommentMessage commentMessage) {
        // The toolbox's send path goes through the same routing as the write dialog.
        onWriteMessageBack(commentMessage);
    }

    @Override
    public void onDismiss() {
        ReplyWriteBean mReplyWriteBean = new ReplyWriteBean();
        mReplyWriteBean.text = mBottomView.getWriteCommentDialog().getEtWriteComment().getText().toString();
        mReplyWriteBean.emojiBean = mBottomView.getWriteCommentDialog().getImageEmojiBean();
        if (showCommentDetailPage()) {
            if (!isDetailReply) {
                replyWriteId = 1;
            }
        } else if (!isReply) {
            replyWriteId = 0;
        }
        replyWriteMap.put(replyWriteId, mReplyWriteBean);
        isDetailReply = false;
        isReply = false;
    }

}
