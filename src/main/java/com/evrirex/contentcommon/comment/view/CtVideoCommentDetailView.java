/*
 * Shows one parent comment and its paged replies as a sliding panel, and lets the user reply,
 * like, delete and close it. A host calls setController with the store, parent bean, parent
 * position and item id, and optionally setSourceType and setCommentView, before refreshData(true).
 * refreshData then loads page 0 through CommentStore and puts the parent bean at row 0, followed
 * by the replies. Adapter callbacks arrive through VideoCommentListener and are forwarded to the
 * ICommentDetailView, tagged with the parent position. The overridden setVisibility animates the
 * panel, and an EventBus subscription tracks reader recording, which blocks this view's clicks.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.adapter.CommentAdapter;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.ReplyCommentEntity;
import com.evrirex.contentcommon.comment.entity.WriteCommentEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.listener.ICommentDetailView;
import com.evrirex.contentcommon.comment.listener.VideoCommentListener;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CtGsonUtil;
import com.evrirex.contentcommon.comment.utils.RecyclerViewExposureUtil;
import com.evrirex.contentcommon.readers.ReadersRecorderEvent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CtVideoCommentDetailView extends RelativeLayout implements View.OnClickListener, VideoCommentListener {
    private final String TAG = "CtVideoCommentDetailView";
    private final Logger logger = LoggerFactory.getLogger(TAG);
    private final Context mContext;
    private View creativeVVideoExerBlack;
    private RelativeLayout creativeRlVideoExerAnim;
    private TextView mCommentDetailTitle;
    private CommentDetailRecyclerView rvCommentDetail;
    private CommentAdapter mAdapter;
    /**
     * Initial backing list handed to the adapter; later rows come in through setNewData and
     * addData.
     */
    private final List<CommentListBean> list = new ArrayList<>();
    private CommentStore commentStore;
    private TextView tvWriteComment;
    private ImageView ivCommentDetailClose;
    private RecyclerViewExposureUtil recyclerViewExposureUtil;
    private boolean isReadersRecording;
    private DataLoadView dataLoadView;
    /**
     * item 在父条目的位置
     */
    private int mParentPosition;
    /**
     * The comment whose replies are shown; its commentId keys the reply request and a refresh
     * inserts it as row 0.
     */
    private CommentListBean mParentBean;
    /**
     * Loaded from the to-bottom animation resource and played on the panel when it is hidden.
     */
    private Animation fromTopAnimator;
    /**
     * Loaded from the from-bottom animation resource and played on the panel when it is shown.
     */
    private Animation fromBotAnimator;
    private AppBarLayout mAppBarLayout;
    /**
     * Reported with the show and exposure events; set by setController.
     */
    private String itemId;
    /**
     * Chooses the panel background in setSourceType and is reported with every event this view
     * sends.
     */
    private int sourceType;

    public CtVideoCommentDetailView(Context context) {
        this(context, null);
    }

    /**
     * Registers with EventBus here, so onDestroy must run to unregister it.
     */
    public CtVideoCommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        EventBusUtil.register(this);
    }

    private void init() {
        inflate(getContext(), R.layout.ct_browser_comment_detail, this);
        creativeVVideoExerBlack = findViewById(R.id.creative_v_video_exer_black);
        creativeRlVideoExerAnim = findViewById(R.id.creative_rl_video_exer_anim);
        mCommentDetailTitle = findViewById(R.id.tv_comment_detail_title);
        rvCommentDetail = findViewById(R.id.rv_comment_detail);
        dataLoadView = findViewById(R.id.browser_loading_view);
        dataLoadView.setShowLoadingBackground(false);
        tvWriteComment = findViewById(R.id.tv_write_comment);
        ivCommentDetailClose = findViewById(R.id.iv_comment_detail_close);
        mAdapter = new CommentAdapter(list, itemId, CommentType.COMMENT_LIST_DETAILS);
        rvCommentDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setLoadMoreView(new CommentLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.enableLoadMoreEndClick(false);
        // BaseQuickAdapter turns load-more off when the first page does not fill the RecyclerView,
        // so a short list shows no footer.
        mAdapter.disableLoadMoreIfNotFullPage(rvCommentDetail);
        rvCommentDetail.setAdapter(mAdapter);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Row 0 is the parent comment; the 8dp gap under it separates it from the replies.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = XesDensityUtils.dp2px(8.0F);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
        rvCommentDetail.addItemDecoration(decoration);
        fromBotAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.creative_anim_exer_from_bottom);
        fromTopAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.creative_anim_exer_to_bottom);
        // Seeds the cached visibility from the real state, so the first setVisibility call
        // compares against what the view actually shows.
        visibility = getVisibility();
        initListener();
        initExposure();
    }

    /**
     * Must run before refreshData, which dereferences commentStore and mParentBean. The show event
     * uses sourceType as it stands now, so setSourceType has to come first for that event to carry
     * the right source.
     */
    public void setController(CommentStore commentStore, CommentListBean parentBean, int parentPosition, String itemId) {
        this.commentStore = commentStore;
        mParentBean = parentBean;
        mParentPosition = parentPosition;
        this.itemId = itemId;
        XrsBury.showBury(mContext.getString(R.string.show_12_08_003), sourceType, itemId);
    }

    /**
     * The adapter also gets the source type. Only sources other than FROM_VIDEO_DETAILS get the
     * rounded panel, the dim backdrop and the tap-outside-to-close listener.
     */
    public void setSourceType(int source) {
        sourceType = source;
        if (mAdapter != null) {
            mAdapter.setSourceType(source);
        }
        if (creativeRlVideoExerAnim != null) {
            if (sourceType == CommentType.FROM_VIDEO_DETAILS) {
                creativeRlVideoExerAnim.setBackgroundColor(Color.WHITE);
            } else {
                creativeRlVideoExerAnim.setBackgroundResource(R.drawable.shape_comment_detail_bg);
                setBackgroundColor(getResources().getColor(R.color.COLOR_80000000));
                // Makes the dimmed area consume touches, so they do not reach views behind the
                // overlay.
                setClickable(true);
                if (creativeVVideoExerBlack != null) {
                    creativeVVideoExerBlack.setOnClickListener(this);
                }
            }
        }
    }

    private void initExposure() {
        // Guard keeps the exposure listener from being attached twice.
        if (recyclerViewExposureUtil != null) {
            return;
        }
        recyclerViewExposureUtil = new RecyclerViewExposureUtil();
        recyclerViewExposureUtil.setRecyclerItemExposeListener(rvCommentDetail, new RecyclerViewExposureUtil.OnItemExposeListener() {
            @Override
            public void onItemViewVisible(int firstPos, int endPos, List<Integer> mCanShowGroupPositions, int state) {
                // Exposure events are sent only when the reported state is 0.
                if (state == 0) {
                    for (int position : mCanShowGroupPositions) {
                        // Positions can outlast a data reset, so each one is bounds-checked before
                        // its commentId is read.
                        if (mAdapter.getData().size() > position) {
                            XrsBury.showBury(mContext.getString(R.string.show_12_08_008), sourceType, itemId, 3,
                                    mAdapter.getData().get(position).commentId);
                        }
                    }
                }
            }
        });
    }


    /**
     * Zero-based reply page: reset to 0 on refresh, raised by each load-more and lowered again
     * when that load fails.
     */
    private int pageNum = 0;

    public void refreshData(boolean isRefresh) {
        // For example, a refresh sets 0 and the first load-more asks for 1. If that fails, onFail
        // steps back to 0, so the footer retry asks for 1 again.
        pageNum = isRefresh ? 0 : ++pageNum;
        if (isRefresh) {
            // Clearing the rows and ending load-more hides the footer while the loading view is
            // up.
            mAdapter.setNewData(null);
            mAdapter.loadMoreEnd(true);
            dataLoadView.showLoadingView();
        }
        // The topic id comes from the listener's entity, or is an empty string when no listener is
        // set.
        commentStore.replyCommentlist(mCommentListener != null ? mCommentListener.getVideoCommentEntity().topicId + ""
                : "", mParentBean.commentId + "", pageNum, new CtLiteracyFetchBack<ReplyCommentEntity>() {
            @Override
            public void onDataSuccess(ReplyCommentEntity replyCommentList) {
                mAdapter.setCommentSize(replyCommentList.commentAmount);
                mAdapter.setTopicId(replyCommentList.topicId);
                if (isRefresh) {
                    dataLoadView.hideLoadingView();
                    // Putting the parent at index 0 is what addCommentDetailReply, the position
                    // checks in the click and like handlers, and the subList(1, …) in
                    // removeComment rely on.
                    replyCommentList.commentList.add(0, mParentBean);
                    mAdapter.setNewData(replyCommentList.commentList);
                } else {
                    mAdapter.addData(replyCommentList.commentList);
                }
                // The row count includes the parent row. With pageInfo.total 20 and 15 rows,
                // loadMoreComplete keeps the footer ready; at 20 or more rows loading ends.
                if (mAdapter.getData()
                        .size() >= replyCommentList.pageInfo.total) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed refresh shows the error view. A failed load-more keeps the loaded rows,
                // steps the page back and lets the footer retry.
                if (isRefresh) {
                    dataLoadView.hideLoadingView();
                    onDataIsEmpty(msg);
                } else {
                    pageNum--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Shows the error view with the given tip, then empties the list and ends load-more so no
     * footer is drawn under the error.
     */
    public void onDataIsEmpty(String tipMsg) {
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(tipMsg);
            dataLoadView.showErrorView(1, 1);
        }
        if (mAdapter != null) {
            mAdapter.setNewData(null);
            mAdapter.loadMoreEnd(true);
        }
    }

    public void setAppBarLayout(AppBarLayout appbar) {
        this.mAppBarLayout = appbar;
    }

    /**
     * Puts a new reply at index 1, right under the parent, raises the reply count and scrolls to
     * the top so the reply is visible. It then refreshes position 2, the reply that was first
     * before the insert.
     */
    public void addCommentDetailReply(CommentListBean commentList) {
        rvCommentDetail.scrollToPosition(0);
        mAdapter.setCommentSize(mAdapter.getCommentSize() + 1);
        mAdapter.addData(1, commentList);
        mAdapter.refreshNotifyItemChanged(2);
    }

    private void initListener() {
        mCommentDetailTitle.setOnClickListener(this);
        ivCommentDetailClose.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                // While a reader recording is active, tapping retry only shows the toast.
                if (isReadersIntercepted()) {
                    return;
                }
                refreshData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each footer request loads the next page through the same path as a refresh.
                refreshData(false);
            }
        }, rvCommentDetail);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isReadersIntercepted()) {
                    return;
                }
                switch (view.getId()) {
                    default:
                        // Row 0 is the parent, so only reply rows are handed to the listener as
                        // the target bean.
                        if (position != 0) {
                            if (mCommentListener != null) {
                                mCommentListener.setCommentListBean(mAdapter.getData().get(position));
                            }
                        }
                        // Only rows with isReview 1 can be replied to. Other rows show a toast
                        // saying the comment is still under review.
                        if (mAdapter.getData().get(position).isReview == 1) {
                            String hint =
                                    "回复" + mAdapter.getData().get(position).userList.nickName + ":";
                            String wirtContent = CtGsonUtil.toJson(new WriteCommentEntity(hint));
                            if (mCommentListener != null) {
                                mCommentListener.showWriteCommentPop(mAdapter.getData()
                                        .get(position).commentId, wirtContent, 0);
                            }
                        } else {
                            XesToastUtils.showToast("评论审核ing，请稍后回复");
                        }
                        break;
                }
            }
        });
        mAdapter.setListener(this);

    }

    @Override
    public void loadCommentDataSort(boolean dateFlag) {

    }

    @Override
    public void clickCommentDetailMore(int position) {

    }

    @Override
    public void removeComment(int commentId, int most) {
        // most is the adapter position of the deleted row. Position 0 is the parent, so deleting
        // it closes the panel and removes the parent at mParentPosition from the outer list.
        if (most == 0) {
            close();
            if (mCommentListener != null) {
                mCommentListener.removeComment(commentId, mParentPosition);
            }
            return;
        } else {
            // For example, rows [parent, a, b, c] with b deleted at 2 become [parent, a, c]. The
            // listener then gets a new list [a, c] with the parent row left out.
            mAdapter.setCommentSize(mAdapter.getCommentSize() - 1);
            mAdapter.remove(most);
            if (mCommentListener != null) {
                mCommentListener.removeChildrenComment(commentId, mParentPosition,
                        most, new CopyOnWriteArrayList(mAdapter.getData()
                                .subList(1, mAdapter.getData().size())
                                .toArray()));
            }
        }
    }

    @Override
    public void commentunLike(String id, int position) {
        // A like on row 0 is a like on the parent, so the outer list's item at mParentPosition is
        // refreshed too. The like itself is forwarded for every row.
        if (position == 0) {
            if (mCommentListener != null) {
                mCommentListener.updateTopDetailLike(mParentPosition);
            }
        }
        if (mCommentListener != null) {
            mCommentListener.commentunLike(id);
        }
    }

    @Override
    public void commentLike(String id, int position) {
        // Same as the unlike path: row 0 also updates the parent's entry in the outer list.
        if (position == 0) {
            if (mCommentListener != null) {
                mCommentListener.updateTopDetailLike(mParentPosition);
            }
        }
        if (mCommentListener != null) {
            mCommentListener.commentLike(id);
        }
    }

    @Override
    public void replyCommentChildren(int parentPosition, CommentListBean commentBean) {

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored, with a toast, while a reader recording is active.
        if (isReadersIntercepted()) {
            return;
        }
        int id = v.getId();
        // Title taps are consumed without action.
        if (id == R.id.tv_comment_detail_title) {
            return;
        }
        if (id == R.id.iv_comment_detail_close || id == R.id.creative_v_video_exer_black) {
            close();
        }
    }

    /**
     * Stops voice playback through a broadcast, then hides the panel through the overridden
     * setVisibility, which animates it out.
     */
    private void close() {
        mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
        setVisibility(GONE);
    }

    private boolean isPlaying = true;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }


    private boolean isEnd = false;

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    private boolean disable = false;

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * h is the new layout height, in pixels, of the dim area above the panel.
     */
    public void setHide(int h) {
        ViewGroup.LayoutParams layoutParams = creativeVVideoExerBlack.getLayoutParams();
        layoutParams.height = h;
        creativeVVideoExerBlack.setLayoutParams(layoutParams);
    }

    @Override
    public void onVoicePlay() {
        if (mCommentListener != null) {
            mCommentListener.onVoicePlay();
        }
    }

    @Override
    public void onVoiceStop() {
        if (mCommentListener != null) {
            mCommentListener.onVoiceStop();
        }
    }

    /**
     * Last requested visibility. It is kept apart from the View's own state because a hide takes
     * effect only after its animation ends.
     */
    private int visibility;

    @Override
    public void setVisibility(final int visibility) {
        logger.d("setVisibility:visibility=" + visibility + "," + this.visibility);
        // Repeating the current value returns early, so no animation restarts.
        if (this.visibility == visibility) {
            return;
        }
        this.visibility = visibility;
        if (visibility != VISIBLE) {
            // Before init has found the panel, a hide only updates the cached value.
            if (creativeRlVideoExerAnim == null) {
                return;
            }
            creativeRlVideoExerAnim.startAnimation(fromTopAnimator);
            fromTopAnimator.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Applies the hide only if no newer request arrived. Hide followed by show
                    // before the animation ends leaves the cached value at VISIBLE, so the stale
                    // end callback does nothing.
                    if (CtVideoCommentDetailView.this.visibility == visibility) {
                        CtVideoCommentDetailView.super.setVisibility(visibility);
                    }
                }
            });
            if (mAppBarLayout != null) {
                // The app bar is shown again when the panel hides and made invisible while the
                // panel is up.
                mAppBarLayout.setVisibility(VISIBLE);
            }
        } else {
            // Showing takes effect at once and the panel slides in; any playing voice is stopped.
            super.setVisibility(visibility);
            creativeRlVideoExerAnim.startAnimation(fromBotAnimator);
            if (mContext != null) {
                mContext.sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
            }
            if (mAppBarLayout != null) {
                mAppBarLayout.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Returns true, after showing the recording toast, when the caller should abort its action.
     */
    private boolean isReadersIntercepted() {
        if (isReadersRecording) {
            XesToastUtils.showToastCenterWithDuration(getContext().getString(R.string.audio_reader_recording_toast),
                    R.drawable.browser_shape_mid_toast_bg, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Clears any running panel animation, notifies the adapter and unregisters from EventBus, so
     * no recorder events arrive afterwards.
     */
    public void onDestroy() {
        logger.d("onDestroy");
        if (creativeRlVideoExerAnim != null) {
            creativeRlVideoExerAnim.clearAnimation();
        }
        if (mAdapter != null) {
            mAdapter.onDetailView();
        }
        EventBusUtil.unregister(this);
    }

    /**
     * Delivered on the main thread; a null event counts as not recording.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReaderRecorderUpdate(ReadersRecorderEvent event) {
        if (event != null) {
            this.isReadersRecording = event.isShowing();
        } else {
            this.isReadersRecording = false;
        }
    }

    @Override
    public void dismiss() {
        close();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Optional host callback. Every use is null-checked, and refreshData falls back to an empty
     * topic id without it.
     */
    private ICommentDetailView mCommentListener;

    public void setCommentView(ICommentDetailView videoCommentDetailView) {
        this.mCommentListener = videoCommentDetailView;
    }

    public CommentDetailRecyclerView getRvCommentDetail() {
        return rvCommentDetail;
    }

    @Override
    public void removeChildrenComment(int commentId, int parentPosition, int position) {

    }
}
