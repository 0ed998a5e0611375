/*
 * Shows one parent comment above a paged list of its replies, with a title bar, a "write reply"
 * bar and a load/error view. The host injects a CommentCallback through setController and then
 * calls setData, which builds the adapter with three header rows: the parent comment, a gap and
 * the reply-count row. Pages then arrive through setReplyData, setLoadMore, setLoadFail, addData
 * and remove. Back, write, retry, load-more and like actions are all sent out through the
 * callback, so the view never fetches anything itself. setController and setSubjectId must be
 * called before setData, because setData hands their current values to the adapter it creates.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.CommentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentLoadMoreViewForDetail;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 评论详情页
 */
public class CommentDetailView extends FrameLayout {

    /**
     * Title bar; its height is changed by needImmersive and read again when sizing the load view
     * in setData.
     */
    private RelativeLayout rlTitle;

    private ImageView ivBack;

    private RecyclerView rvCommentDetail;

    private TextView tvWriteComment;

    private DataLoadView dataLoadView;

    private CommentAdapter commentAdapter;

    /**
     * Parent-comment header built by getHeaderView; its measured height is used in the load-view
     * size calculation.
     */
    private View parentCommentView;

    /**
     * Reply-count label in the third header; it is null until setData has built the headers.
     */
    private TextView repliesCount;

    /**
     * Constructor context, used for inflating and cast to Activity when opening a user's home
     * page, so the view must be created with an Activity.
     */
    private Context context;

    /**
     * Passed only to the adapter that setData creates.
     */
    private Context activityContext;

    private CommentCallback callback;

    private CommentListEntity.CommentEntity parentComment;

    /**
     * Most recent page given to setReplyData, after its total has been raised by the prepended new
     * replies.
     */
    private CommentListEntity replyList;

    private int parentPosition;

    private int authorId;

    private String objectId;

    /**
     * Running sum of every vertical scroll delta, which gives the list's current offset from the
     * top; for example, scrolling down 300 then up 100 leaves 200.
     */
    private int commentScrollY;

    /**
     * When false, the write bar shows a toast instead of opening the editor; the adapter receives
     * the same flag.
     */
    private boolean isComment = true;

    /**
     * Only stored here; setData passes it to the adapter, so a value set afterwards does not reach
     * it.
     */
    private int subjectId;

    public CommentDetailView(@NonNull Context context) {
        this(context, null);
    }

    public CommentDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // initView must run before initEvent, because the listeners attach to views found during
        // inflation.
        super(context, attrs);
        this.context = context;
        initView();
        initEvent();
    }

    private void initView() {
        View view = inflate(context, R.layout.view_comment_detail_community, this);
        rlTitle = view.findViewById(R.id.rl_title);
        ivBack = view.findViewById(R.id.iv_back);
        rvCommentDetail = view.findViewById(R.id.rv_comment_detail);
        tvWriteComment = view.findViewById(R.id.tv_write_comment);
        dataLoadView = view.findViewById(R.id.detail_data_load_view);
        // Empty-state text for the load view, which shows no loading background.
        dataLoadView.setDataIsEmptyTipResource("暂无回复");
        dataLoadView.setShowLoadingBackground(false);
        rvCommentDetail.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initEvent() {
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Relies on setController having been called before the user can tap.
                callback.closeDetailView();
            }
        });

        tvWriteComment.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!isComment) {
                    XesToastUtils.showToast("当前账号正在被禁言", true);
                    return;
                }
                callback.showCommentEditDialog(parentComment, parentPosition);
            }
        });

        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Retry re-requests the same parent comment's detail, the same call that load-more
                // uses.
                callback.showCommentDetail(parentComment, parentPosition);
            }
        });

        rvCommentDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A negative dy while scrolling back up reduces the total, so scrollToTop can undo
                // it exactly.
                commentScrollY += dy;
            }
        });
    }

    public void setController(CommentCallback controller) {
        this.callback = controller;
    }

    public void needImmersive(boolean b) {
        ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
        // Height is 44dp, plus the status-bar height when immersive; at density 3 with a 72px
        // status bar that is 132 + 72 = 204px.
        layoutParams.height = DensityUtil.dp2px(context, 44) + (b ? XesBarUtils.getStatusBarHeight(context) : 0);
        rlTitle.setLayoutParams(layoutParams);
    }

    public void setData(Context activityContext, CommentListEntity.CommentEntity parentComment, int parentPosition, int authorId, String objectId) {
        this.activityContext = activityContext;
        this.parentComment = parentComment;
        this.parentPosition = parentPosition;
        this.authorId = authorId;
        this.objectId = objectId;
        // A new adapter with an empty list is made on every call; it receives the parent comment,
        // position, author and object id.
        commentAdapter = new CommentAdapter(activityContext, new ArrayList<>(), 1, parentComment, parentPosition, authorId, objectId, "");
        // Header order matters: parent comment, 8dp gap, then the count row; getHeaderView also
        // sets parentCommentView, which the posted runnable below measures.
        commentAdapter.addHeaderView(getHeaderView());
        commentAdapter.addHeaderView(getBlankView());
        commentAdapter.addHeaderView(getReplyStatisticView());
        commentAdapter.setLoadMoreView(new CommentLoadMoreViewForDetail());
        commentAdapter.enableLoadMoreEndClick(false);
        commentAdapter.disableLoadMoreIfNotFullPage(rvCommentDetail);
        commentAdapter.setSubjectId(subjectId);
        commentAdapter.setIsComment(isComment);
        commentAdapter.setCommentCallback(callback);
        // Loading more uses the same host request as the first load; the host is expected to
        // answer through setReplyData and setLoadMore or setLoadFail.
        commentAdapter.setOnLoadMoreListener(() -> {
            callback.showCommentDetail(parentComment, parentPosition);
        }, rvCommentDetail);
        rvCommentDetail.setAdapter(commentAdapter);

        // 加载视图高度 = 屏幕高度 - 标题栏 - 父评论 - 留白 - 底部输入栏
        parentCommentView.post(new Runnable() {
            @Override
            public void run() {
                // Example at density 2 on a 1600px screen with a 300px parent: 1600 − 88 − 300 −
                // 16 − 113 = 1083px for the load view.
                int dataLoadviewHeight = callback.getScreenHeight()
                        - rlTitle.getLayoutParams().height
                        - parentCommentView.getHeight()
                        - DensityUtil.dp2px(context, 8)
                        - DensityUtil.dp2px(context, 56.5f);

                ViewGroup.LayoutParams layoutParams = dataLoadView.getLayoutParams();
                layoutParams.height = dataLoadviewHeight;
                dataLoadView.setLayoutParams(layoutParams);
            }
        });
    }

    public void setReplyData(CommentListEntity replyList) {
        this.replyList = replyList;

        List<CommentListEntity.CommentEntity> replyCommentEntities = new ArrayList<>();
        int temp = 0;
        // Replies flagged as new come first in the parent's reply list, so the scan stops at the
        // first one that is not new.
        for (CommentListEntity.CommentEntity newReply : parentComment.getReplies()) {
            if (!newReply.isNewComment()) {
                break;
            }
            boolean isAlreadyExisted = false;
            // Matching is by commentId; a new reply already in the fetched page is not prepended
            // twice.
            for (CommentListEntity.CommentEntity reply : replyList.getComments()) {
                if (reply.getCommentId() == newReply.getCommentId()) {
                    isAlreadyExisted = true;
                }
            }
            if (!isAlreadyExisted) {
                replyCommentEntities.add(newReply);
                temp += 1;
            }
        }
        // New replies go before the fetched page; for example, new [A, B] with a page [B, D] gives
        // [A, B, D], and temp is 1.
        replyCommentEntities.addAll(replyList.getComments());

        // The total grows by the number of prepended replies, so a total of 10 shows as 11 in the
        // example above.
        replyList.setTotal(replyList.getTotal() + temp);
        // The items are appended after whatever the adapter already holds, so each page extends
        // the list.
        commentAdapter.addData(replyCommentEntities);
        commentAdapter.setEnableLoadMore(true);

        repliesCount.setText(CommentUtil.setPraiseFormat(replyList.getTotal()) + "条回复");

        // Only an empty adapter after the append shows the error view; otherwise the loading view
        // is hidden.
        if (commentAdapter.getData() == null || commentAdapter.getData().size() == 0) {
            showError(4, 2);
        } else {
            hideLoading();
        }
    }

    private View getHeaderView() {
        // Inflated without a parent and padded by 16dp on each side, because it is added as an
        // adapter header rather than a normal row.
        parentCommentView = LayoutInflater.from(context).inflate(R.layout.item_community_comment, null);
        parentCommentView.setPadding(DensityUtil.dp2px(context, 16), 0, DensityUtil.dp2px(context, 16), 0);
        CommentListEntity.CommentEntity.UserInfoEntity userInfo = parentComment.getUserInfo();
        ImageView ivCommentHead = parentCommentView.findViewById(R.id.iv_comment_head);
        // 避免人为置空评论userInfo导致的空指针异常
        if (userInfo == null) {
            userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
            userInfo.setUserName("");
            parentComment.setUserInfo(userInfo);
        }
        // An avatar is loaded only when a URL is present; the image is circle-cropped and falls
        // back to the default head on error.
        if (!TextUtils.isEmpty(userInfo.getUserAvatar())) {
            ImageLoader.with(context)
                    .load(userInfo.getUserAvatar())
                    .placeHolder(R.drawable.personal_default_head_img)
                    .error(R.drawable.personal_default_head_img)
                    .asCircle()
                    .into(ivCommentHead);
        }
        TextView tvCommentName = parentCommentView.findViewById(R.id.tv_comment_name);
        TextView tvCommentAreaGrade = parentCommentView.findViewById(R.id.tv_comment_area_grade);
        tvCommentName.setText(userInfo.getUserName());
        if (!TextUtils.isEmpty(userInfo.getUserGrade())) {
            tvCommentAreaGrade.setVisibility(VISIBLE);
            tvCommentAreaGrade.setText(userInfo.getUserGrade());
        } else {
            tvCommentAreaGrade.setVisibility(GONE);
        }

        ivCommentHead.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The home page is opened only when a URL is set; this check is repeated for taps
                // on the name.
                if (!TextUtils.isEmpty(parentComment.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, parentComment.getUserInfo().getUserHomePageUrl());
                }
            }
        });

        tvCommentName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(parentComment.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme((Activity) context, parentComment.getUserInfo().getUserHomePageUrl());
                }
            }
        });

        TextView tvIdentity = parentCommentView.findViewById(R.id.tv_identity);
        // The teacher badge is checked first, so a teacher who is also the author is labelled
        // teacher; authorId was set in setData before this method ran.
        if (userInfo.getUserType() == 1) {
            tvIdentity.setVisibility(VISIBLE);
            tvIdentity.setText("老师");
            tvIdentity.setTextColor(Color.parseColor("#C07D3C"));
            tvIdentity.setBackgroundResource(R.drawable.bg_corners_4_1aff8800);
        } else if (userInfo.getUserId() == authorId) {
            tvIdentity.setVisibility(VISIBLE);
            tvIdentity.setText("作者");
            tvIdentity.setTextColor(Color.parseColor("#F93834"));
            tvIdentity.setBackgroundResource(R.drawable.bg_corners_4_1af93834);
        } else {
            tvIdentity.setVisibility(GONE);
        }
        TextView tvCommentContent = parentCommentView.findViewById(R.id.tv_comment_content);
        tvCommentContent.setText(parentComment.getContent());
        // A long press on the text opens the report/cancel dialog anchored to it, and returning
        // true consumes the press.
        tvCommentContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ReportCancelDialogView(context, parentComment, callback).show(v);
                return true;
            }
        });

        TextView tvCommentPublishTime = parentCommentView.findViewById(R.id.tv_comment_publish_time);
        tvCommentPublishTime.setText(parentComment.getCreateTime() + " " + parentComment.getIpProvince());
        ConstraintLayout clPraise = parentCommentView.findViewById(R.id.cl_praise);
        TextView tvCommentPraiseCount = parentCommentView.findViewById(R.id.tv_comment_praise_count);
        ImageView ivLikeIcon = parentCommentView.findViewById(R.id.iv_comment_praise);
        LottieAnimationView ivCommentPraise = parentCommentView.findViewById(R.id.liv_comment_praise);
        // The initial bind passes false as the last argument, while the toggles below pass true.
        CommentUtil.setPraise(ivCommentPraise, ivLikeIcon, tvCommentPraiseCount, parentComment.getIsStar(), parentComment.getLikeNum(), false);
        clPraise.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // An isStar value of 1 means already liked, so a tap unlikes; any other value
                // likes.
                if (parentComment.getIsStar() == 1) {
                    callback.commentUnLike(String.valueOf(parentComment.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            parentComment.setIsStar(0);
                            // The local count and state are changed only after the server reports
                            // success, and notifyCommentLike lets the host update the same comment
                            // at parentPosition.
                            parentComment.setLikeNum(parentComment.getLikeNum() - 1);
                            CommentUtil.setPraise(ivCommentPraise, ivLikeIcon, tvCommentPraiseCount, parentComment.getIsStar(), parentComment.getLikeNum(), true);
                            callback.notifyCommentLike(parentPosition);
                        }

                        @Override
                        public void onDataFail(String errMsg) {
                            XesToastUtils.showToast(errMsg);
                        }
                    });
                } else {
                    callback.commentLike(String.valueOf(parentComment.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            parentComment.setIsStar(1);
                            parentComment.setLikeNum(parentComment.getLikeNum() + 1);
                            CommentUtil.setPraise(ivCommentPraise, ivLikeIcon, tvCommentPraiseCount, parentComment.getIsStar(), parentComment.getLikeNum(), true);
                            // Only liking plays the 15dp animation over the like icon; unliking
                            // just redraws.
                            callback.playLikeLottie(ivLikeIcon, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15), true);
                            callback.notifyCommentLike(parentPosition);
                        }

                        @Override
                        public void onDataFail(String errMsg) {
                            XesToastUtils.showToast(errMsg);
                        }
                    });
                }
            }
        });

        View viewLine = parentCommentView.findViewById(R.id.v_line);
        // The divider is hidden because the gap view below already separates the parent from the
        // replies.
        viewLine.setVisibility(GONE);
        return parentCommentView;
    }

    private View getBlankView() {
        View blankView = new View(context);
        // 8dp high, the same 8dp that setData subtracts when sizing the load view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 8));
        blankView.setLayoutParams(layoutParams);
        blankView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        return blankView;
    }

    private View getReplyStatisticView() {
        View statisticView = LayoutInflater.from(context).inflate(R.layout.view_community_comment_statistic, null);
        repliesCount = statisticView.findViewById(R.id.tv_detail_count);
        return statisticView;
    }

    public void upDataRepliesCount() {
        // Uses the parent's own reply total rather than the page total computed in setReplyData.
        repliesCount.setText(CommentUtil.setPraiseFormat(parentComment.getReplyTotal()) + "条回复");
    }

    public void setLoadMore(CommentListEntity data) {
        // A page with fewer than 20 items is treated as the last one; for example, 7 items ends
        // loading and 20 leaves it open.
        if (data.getComments().size() < 20) {
            // 上拉加载更多已经被关闭
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    public void setLoadFail() {
        commentAdapter.loadMoreFail();
    }

    public void remove(int position) {
        // The position indexes the adapter's data; removing the last reply shows the same error
        // view as an empty first page.
        commentAdapter.remove(position);
        if (commentAdapter.getData().size() == 0) {
            dataLoadView.showSmallIconErrorView(4, 2);
        }
    }

    public List<CommentListEntity.CommentEntity> getData() {
        // Returns null before setData has created the adapter.
        return commentAdapter == null ? null : commentAdapter.getData();
    }

    /**
     * 回到顶部并插入回复.
     */
    public void addData(int posit, CommentListEntity.CommentEntity entity) {
        // The list scrolls first so that the item inserted at the top is visible, and the error
        // view is hidden because the list is no longer empty.
        scrollToTop();
        commentAdapter.addData(posit, entity);
        dataLoadView.hideErrorView();
    }

    public void addData(List<CommentListEntity.CommentEntity> list) {
        commentAdapter.addData(list);
        dataLoadView.hideErrorView();
    }

    public void showLoading() {
        dataLoadView.showLoadingView();
    }

    public void hideLoading() {
        dataLoadView.hideLoadingView();
    }

    public void showError(int layoutType, int dataType) {
        dataLoadView.showSmallIconErrorView(layoutType, dataType);
    }


    public void scrollToTop() {
        // Scrolls by the negative of the accumulated offset; the scroll listener then brings
        // commentScrollY back toward 0.
        rvCommentDetail.scrollBy(0, -commentScrollY);
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
        // Before setData there is no adapter, so only the flag is stored. setData hands it to the
        // adapter it creates.
        if (commentAdapter != null) {
            commentAdapter.setIsComment(isComment);
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
