/*
 * Shows one top-level comment with its paged replies, and lets the user like the top comment and
 * reply to or delete replies. onCreate reads the author id, object id and anchor comment id from
 * the intent, builds the views, wires listeners and requests the first page; later pages come
 * through the adapter's load-more callback, which calls the same request. The first successful
 * response sets level1Comment and builds the adapter with its header views, and whether that field
 * is still null decides whether an error covers the whole screen or shows as a load-more failure.
 * Taps on comments arrive through the CommentCallback methods, which store the tapped comment, its
 * position and its parent in fields that the dialogs' later reply and delete calls read back.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.CommentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.GetCommunityDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.data.CommentDataBll;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.community.player.MusicPlayer;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CommentUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentEditDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentLoadMoreViewForDetail;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailActivity extends XesBaseActivity implements CommentCallback {
    /**
     * Root container; playLikeLottie adds a short-lived animation view here and removes it when
     * the animation ends.
     */
    private FrameLayout flParent;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private RecyclerView rvCommentDetail;
    private TextView tvWriteComment;
    /**
     * dataLoadView shows the empty-reply state below the headers; dataLoadViewForWholeScreen
     * covers the page while the first page loads or when it fails.
     */
    private DataLoadView dataLoadView, dataLoadViewForWholeScreen;

    /**
     * Created once, on the first successful page; later pages only append to it.
     */
    private CommentAdapter commentAdapter;
    private CommentDataBll commentDataBll;
    private CommentListEntity replyList;

    /**
     * Kept as the raw intent string, parsed to an int on every request and also handed to the
     * adapter.
     */
    private String anchorCommentId;

    //点击的评论entity
    private CommentListEntity.CommentEntity beClickedComment;
    //点击的评论位置
    private int beClickedPosition;
    //点击的评论entity的父评论entity
    private CommentListEntity.CommentEntity parentComment;
    //点击的评论的对象objectId，回复父评论时，此id就是父评论的objectId
    private String beClickedObjectId;

    private CommentEditDialog commentEditDialog;
    private CommentDialog commentDialog;

    /**
     * Defaults to 0 when the extra is missing; compared as a string with the current user's stuId
     * to decide author rights.
     */
    private int authorId;
    private String objectId;
    private int screenHeight;
    /**
     * Running sum of vertical scroll deltas, so scrollToTop can scroll back by exactly this
     * amount.
     */
    private int commentScrollY;

    /**
     * Page to request next, starting at 1; it is raised only after a successful page, so a retry
     * after a failure asks for the same page again.
     */
    private int detailPageNum = 1;

    /**
     * Header view holding the top-level comment; also used to post the height measurement that
     * sizes the empty-state view.
     */
    private View level1View;
    /**
     * Set by getReplyStatisticView, so upDataRepliesCount works only after that header has been
     * built.
     */
    private TextView repliesCount;
    /**
     * Null until the first successful page; its null state is what marks the first load throughout
     * this class.
     */
    private CommentListEntity.CommentEntity level1Comment;

    /**
     * Created on first use by playVoice and released in onDestroy.
     */
    private MusicPlayer mVoicePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail_view);
        Intent intent = getIntent();
        authorId = intent.getIntExtra("authorId", 0);
        objectId = intent.getStringExtra("objectId");
        anchorCommentId = intent.getStringExtra("anchorCommentId");

        // Order matters: initView looks up the views that initEvent attaches listeners to, and the
        // request started by initData writes into both.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        flParent = findViewById(R.id.fl_parent);
        rlTitle = findViewById(R.id.rl_title);
        ivBack = findViewById(R.id.iv_back);
        rvCommentDetail = findViewById(R.id.rv_comment_detail);
        tvWriteComment = findViewById(R.id.tv_write_comment);
        dataLoadView = findViewById(R.id.detail_data_load_view);
        dataLoadViewForWholeScreen = findViewById(R.id.detail_data_load_view_for_whole_screen);
        dataLoadView.setDataIsEmptyTipResource("暂无回复");
        dataLoadView.setShowLoadingBackground(false);
        dataLoadViewForWholeScreen.setShowLoadingBackground(false);
        rvCommentDetail.setLayoutManager(new LinearLayoutManager(this));
        // Screen height plus status bar height, the same value getScreenHeight returns.
        screenHeight = XesScreenUtils.getScreenHeight() + XesBarUtils.getStatusBarHeight(mContext);
        commentDialog = new CommentDialog(this);
        commentDialog.setCommentCallback(this);

        commentEditDialog = new CommentEditDialog(this);
        // Cancelling the edit dialog keeps the typed text as a draft keyed by the current reply
        // target, so reopening for the same comment can restore it; replyComment deletes that
        // draft once the reply succeeds.
        commentEditDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                commentEditDialog.saveCache(beClickedObjectId);
            }
        });
        commentEditDialog.setCommentCallback(this);
    }

    private void initEvent() {
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
        tvWriteComment.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showCommentEditDialog(level1Comment, 0);
            }
        });
        // Both retry handlers run the same request; which view shows the next error again depends
        // on whether level1Comment is set.
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                getReplyCommentList();
            }
        });
        dataLoadViewForWholeScreen.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                getReplyCommentList();
            }
        });
        // dy is signed, so scrolling down adds and scrolling up subtracts, leaving the current
        // offset from the top.
        rvCommentDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                commentScrollY += dy;
            }
        });

    }

    private void initData() {
        commentDataBll = CommentDataBll.getInstance(mContext);
        getReplyCommentList();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    /**
     * Requests page detailPageNum of the replies to anchorCommentId under objectId; only the first
     * request, before level1Comment exists, shows the full-screen loading view.
     */
    private void getReplyCommentList() {
        if (level1Comment == null) {
            dataLoadViewForWholeScreen.showLoadingView();
        }
        commentDataBll.getReplyV2(detailPageNum, objectId, Integer.parseInt(anchorCommentId), new GetCommunityDataCallback<CommentListEntity>() {
            @Override
            public void onDataSuccess(CommentListEntity data) {
                // A null response, or a first response without the top-level comment, counts as a
                // failure; once level1Comment is set the adapter also exists, because both are set
                // in the same success pass.
                if (data == null || (level1Comment == null && data.getLevel1Comment() == null)) {
                    if (level1Comment == null) {
                        dataLoadViewForWholeScreen.hideLoadingView();
                        dataLoadViewForWholeScreen.showSmallIconErrorView(1, 1);
                    } else {
                        commentAdapter.loadMoreFail();
                    }
                    return;
                }

                // An empty list replaces a missing one, so the size checks and addData below never
                // see null.
                if (data.getComments() == null) {
                    data.setComments(new ArrayList<CommentListEntity.CommentEntity>());
                }
                // Only the first page sets the top comment; its reply total comes from the
                // response total, and later posts and deletes adjust it locally by one.
                if (level1Comment == null) {
                    level1Comment = data.getLevel1Comment();
                    level1Comment.setReplyTotal(data.getTotal());
                    dataLoadViewForWholeScreen.hideLoadingView();
                }
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(CommentDetailActivity.this, new ArrayList<CommentListEntity.CommentEntity>(),
                            1, level1Comment, 0, authorId, objectId, anchorCommentId);
                    // Header order is the top-level comment, an 8dp grey spacer, then the reply
                    // count row.
                    if (level1Comment != null) {
                        commentAdapter.addHeaderView(getHeaderView());
                        commentAdapter.addHeaderView(getBlankView());
                    }
                    commentAdapter.addHeaderView(getReplyStatisticView());
                    // Posted so it runs after layout, when level1View has a measured height; the
                    // empty-state view fills the space left under the headers. For example, with a
                    // 2000px screen, a 150px title, a 400px header and density 2 (8dp = 16px,
                    // 56.5dp = 113px), the height is 2000 - 150 - 400 - 16 - 113 = 1321px.
                    level1View.post(new Runnable() {
                        @Override
                        public void run() {
                            int screenHeight = XesScreenUtils.getScreenHeight();
                            int titleHeight = rlTitle.getLayoutParams().height;
                            int level1ViewHeight = level1View.getHeight();
                            int statisticsViewHeight = DensityUtil.dp2px(mContext, 8f);
                            int writeCommentViewHeight = DensityUtil.dp2px(mContext, 56.5f);
                            int isNeedHeightBound = screenHeight - titleHeight - level1ViewHeight - statisticsViewHeight - writeCommentViewHeight;
                            ViewGroup.LayoutParams layoutParams = dataLoadView.getLayoutParams();
                            layoutParams.height = isNeedHeightBound;
                            dataLoadView.setLayoutParams(layoutParams);
                        }
                    });

                    // Uses a custom footer, disables tapping the end footer, and turns auto
                    // load-more off when the first page does not fill the list.
                    commentAdapter.setLoadMoreView(new CommentLoadMoreViewForDetail());
                    commentAdapter.enableLoadMoreEndClick(false);
                    commentAdapter.disableLoadMoreIfNotFullPage(rvCommentDetail);
                    commentAdapter.setCommentCallback(CommentDetailActivity.this);
                    //加载更多
                    commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            getReplyCommentList();
                        }
                    }, rvCommentDetail);
                    rvCommentDetail.setAdapter(commentAdapter);

                    // Only the first page's first reply is marked for the sweep effect, because
                    // this block runs only when the adapter is created.
                    if (data.getComments().size() > 0) {
                        data.getComments().get(0).setNeedSweep(true);
                        commentAdapter.setSweepByConvert(true);
                    }
                }
                commentAdapter.addData(data.getComments());
                // Load-more is enabled again on every page; setLoadMore then marks the page as
                // complete or as the end.
                commentAdapter.setEnableLoadMore(true);
                // Shows the empty-state view when even the first page brought no replies.
                if (commentAdapter.getData().size() == 0) {
                    dataLoadView.showSmallIconErrorView(4, 2);
                }
                upDataRepliesCount();
                setLoadMore(data);
                // Raised only here, after a page has been added.
                detailPageNum ++;
            }

            @Override
            public void onDataFail(String msg) {
                if (level1Comment == null) {
                    dataLoadViewForWholeScreen.hideLoadingView();
                    dataLoadViewForWholeScreen.showSmallIconErrorView(1, 1);
                } else {
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onDataFail(int errStatus) {
                if (level1Comment == null) {
                    dataLoadViewForWholeScreen.hideLoadingView();
                    dataLoadViewForWholeScreen.showSmallIconErrorView(1, 1);
                } else {
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Inflates the list item layout as the header for the top-level comment and binds its user,
     * badge, text, time and like state, plus a link to the video detail page.
     */
    private View getHeaderView() {
        level1View = LayoutInflater.from(this).inflate(R.layout.item_community_comment, null);
        level1View.setPadding(DensityUtil.dp2px(this, 16f), 0, DensityUtil.dp2px(this, 16f), 0);
        CommentListEntity.CommentEntity.UserInfoEntity userInfo = level1Comment.getUserInfo();
        ImageView avatar = level1View.findViewById(R.id.iv_comment_head);
        // A missing user is replaced by an empty-name placeholder stored back on the comment, so
        // the click handlers below that read level1Comment.getUserInfo() get an object.
        if (userInfo == null) {
            userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
            userInfo.setUserName("");
            level1Comment.setUserInfo(userInfo);
        }
        // Loads the avatar only when the URL is non-empty; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(userInfo.getUserAvatar())) {
            ImageLoader.with(this).load(userInfo.getUserAvatar())
                    .placeHolder(R.drawable.personal_default_head_img).error(R.drawable.personal_default_head_img).asCircle().into(avatar);
        }
        TextView userName = level1View.findViewById(R.id.tv_comment_name);
        TextView areaAndGrade = level1View.findViewById(R.id.tv_comment_area_grade);
        userName.setText(userInfo.getUserName());
        if (!TextUtils.isEmpty(userInfo.getUserGrade())) {
            areaAndGrade.setVisibility(View.VISIBLE);
            areaAndGrade.setText(userInfo.getUserGrade());
        } else {
            areaAndGrade.setVisibility(View.GONE);
        }
        // Avatar and name both open the user's home page scheme, and only when that URL is
        // present.
        avatar.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(level1Comment.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme(CommentDetailActivity.this, level1Comment.getUserInfo().getUserHomePageUrl());
                }
            }
        });
        userName.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(level1Comment.getUserInfo().getUserHomePageUrl())) {
                    TemplateUtil.jumpScheme(CommentDetailActivity.this, level1Comment.getUserInfo().getUserHomePageUrl());
                }
            }
        });

        TextView identity = level1View.findViewById(R.id.tv_identity);
        // The teacher badge (userType 1) takes priority; the author badge appears only when the
        // user id equals authorId.
        if (userInfo.getUserType() == 1) {
            identity.setVisibility(View.VISIBLE);
            identity.setText("老师");
            identity.setTextColor(Color.parseColor("#C07D3C"));
            identity.setBackgroundResource(R.drawable.bg_corners_4_1aff8800);
        } else if (userInfo.getUserId() == authorId) {
            identity.setVisibility(View.VISIBLE);
            identity.setText("作者");
            identity.setTextColor(Color.parseColor("#F93834"));
            identity.setBackgroundResource(R.drawable.bg_corners_4_1af93834);
        } else {
            identity.setVisibility(View.GONE);
        }
        TextView content = level1View.findViewById(R.id.tv_comment_content);
        content.setText(level1Comment.getContent());
        TextView time = level1View.findViewById(R.id.tv_comment_publish_time);
        // Time and province are joined with a space; locally created comments set an empty
        // province.
        time.setText(level1Comment.getCreateTime() + " " + level1Comment.getIpProvince());
        ConstraintLayout likeArea = level1View.findViewById(R.id.cl_praise);
        TextView likeCount = level1View.findViewById(R.id.tv_comment_praise_count);
        ImageView likeIcon = level1View.findViewById(R.id.iv_comment_praise);
        LottieAnimationView likeAnimationIcon = level1View.findViewById(R.id.liv_comment_praise);
        // The initial state comes from the entity; the handlers below rebind with true after the
        // server confirms a change.
        CommentUtil.setPraise(likeAnimationIcon, likeIcon, likeCount,
                level1Comment.getIsStar(), level1Comment.getLikeNum(), false);
        likeArea.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The local star flag and count change only after the server call succeeds, by
                // exactly one each way; only a new like plays the particle animation.
                if (level1Comment.getIsStar() == 1) {
                    //取消点赞
                    commentUnLike(String.valueOf(level1Comment.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            level1Comment.setIsStar(0);
                            level1Comment.setLikeNum(level1Comment.getLikeNum() - 1);
                            CommentUtil.setPraise(likeAnimationIcon, likeIcon, likeCount, level1Comment.getIsStar(), level1Comment.getLikeNum(), true);
                        }

                        @Override
                        public void onDataFail(String errorMsg) {
                            XesToastUtils.showToast(errorMsg);
                        }
                    });
                } else {
                    //点赞
                    commentLike(String.valueOf(level1Comment.getCommentId()), 2, new NoDataCallback() {
                        @Override
                        public void onDataSuccess() {
                            level1Comment.setIsStar(1);
                            level1Comment.setLikeNum(level1Comment.getLikeNum() + 1);
                            CommentUtil.setPraise(likeAnimationIcon, likeIcon, likeCount, level1Comment.getIsStar(), level1Comment.getLikeNum(), true);
                            // 15dp is the like icon's size, used to centre the animation on it.
                            playLikeLottie(likeIcon, DensityUtil.dp2px(CommentDetailActivity.this, 15f),
                                    DensityUtil.dp2px(CommentDetailActivity.this, 15f), true);
                        }

                        @Override
                        public void onDataFail(String errorMsg) {
                            XesToastUtils.showToast(errorMsg);
                        }
                    });
                }
            }
        });

        // In this header the divider is hidden and the link to the video detail page is shown.
        View lineView = level1View.findViewById(R.id.v_line);
        lineView.setVisibility(View.GONE);
        LinearLayout toVideoDetail = level1View.findViewById(R.id.ll_to_video_detail);
        toVideoDetail.setVisibility(View.VISIBLE);
        toVideoDetail.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the video detail page for the same objectId, tagged with this page as its
                // source.
                Intent intent = new Intent(CommentDetailActivity.this, VideoDetailActivity.class);
                intent.putExtra("objectId", objectId);
                intent.putExtra("from", "commentDetailsPage");
                startActivity(intent);
            }
        });
        return level1View;
    }

    /**
     * 8dp grey spacer placed between the top comment header and the reply count row.
     */
    private View getBlankView() {
        View blankView = new View(this);
        blankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 8f)));
        blankView.setBackgroundColor(Color.parseColor("#F7F7F8"));
        return blankView;
    }

    private View getReplyStatisticView() {
        View statisticView = LayoutInflater.from(this).inflate(R.layout.view_community_comment_statistic, null);
        repliesCount = statisticView.findViewById(R.id.tv_detail_count);
        return statisticView;
    }

    /**
     * Needs both repliesCount and level1Comment set; the total is formatted by CommentUtil and
     * followed by the "条回复" suffix.
     */
    public void upDataRepliesCount() {
        repliesCount.setText(CommentUtil.setPraiseFormat(level1Comment.getReplyTotal()) + "条回复");
    }

    /**
     * Treats 20 as the page size: a page of fewer than 20 ends loading, a full page lets the next
     * scroll request more. For example, pages of 20 then 7 give two requests and then the end
     * footer; if the total is an exact multiple of 20, one more request returns 0 and ends it.
     */
    public void setLoadMore(CommentListEntity data) {
        if (data.getComments().size() < 20) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    /**
     * Shows the empty state when the last reply has been removed.
     */
    public void remove(int position) {
        commentAdapter.remove(position);
        if (commentAdapter.getData().size() == 0) {
            dataLoadView.showSmallIconErrorView(4, 2);
        }
    }

    /**
     * Scrolls to the top before inserting, so a new reply at position 0 is in view, and hides any
     * empty state.
     */
    public void addData(int position, CommentListEntity.CommentEntity newComment) {
        scrollToTop();
        commentAdapter.addData(position, newComment);
        dataLoadView.hideErrorView();
    }


    public void scrollToTop() {
        // Scrolling by the negative offset makes the scroll listener receive the reverse delta,
        // bringing commentScrollY back to zero.
        rvCommentDetail.scrollBy(0, -commentScrollY);
    }


    @Override
    public void commentLike(String objectId, int objectType, NoDataCallback noDataCallback) {
        commentDataBll.like(objectId, objectType, noDataCallback);
    }

    @Override
    public void commentUnLike(String objectId, int objectType, NoDataCallback noDataCallback) {
        commentDataBll.unLike(objectId, objectType, noDataCallback);
    }

    @Override
    public void commentToTop() {

    }

    @Override
    public void closeDetailView() {

    }

    @Override
    public void showCommentDetail(CommentListEntity.CommentEntity commentEntity, int position) {

    }

    @Override
    public void getReportList(HttpCallBack httpCallBack) {

    }

    @Override
    public void submitReport(CommentListEntity.CommentEntity commentEntity, ReportReasonEntity reportReasonEntity, HttpCallBack httpCallBack) {

    }

    @Override
    public void deleteComment() {
        // Deletes the comment stored by onCommentBeClicked; on success the reply total drops by
        // one and the row at beClickedPosition is removed.
        commentDataBll.deleteComment(beClickedComment.getCommentId(), new NoDataCallback() {
            @Override
            public void onDataSuccess() {
                level1Comment.setReplyTotal(level1Comment.getReplyTotal() - 1);
                remove(beClickedPosition);
                upDataRepliesCount();
                XesToastUtils.showToast("评论已删除");
            }

            @Override
            public void onDataFail(String errorMsg) {
                XesToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void topComment() {

    }

    /**
     * Builds the local comment first so it can be shown at once, then posts either a direct reply
     * to the stored target or a reply to a reply, sharing one result callback.
     */
    @Override
    public void replyComment(String content) {
        CommentListEntity.CommentEntity newComment = createNewComment(content);
        GetCommunityDataCallback getCommunityDataCallback = new GetCommunityDataCallback<ResponseEntity>() {
            @Override
            public void onDataSuccess(ResponseEntity data) {
                String toastMsg = "评论发送成功";
                try {
                    // Reads the new commentId and an optional message; if parsing fails, the local
                    // comment is still inserted without a server id and the default toast is used.
                    JSONObject jsonObject = new JSONObject(data.getJsonObject().toString());
                    int commentId = jsonObject.getInt("commentId");
                    toastMsg = jsonObject.optString("message", "评论发送成功");
                    newComment.setCommentId(commentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Inserts the local comment at the top and raises the shown total by one.
                if (level1Comment != null) {
                    level1Comment.setReplyTotal(level1Comment.getReplyTotal() + 1);
                    addData(0, newComment);
                    upDataRepliesCount();
                }
                commentEditDialog.deleteCache(beClickedObjectId);
                // An empty message or "ok" is replaced by the default success text.
                XesToastUtils.showToast(TextUtils.isEmpty(toastMsg) || TextUtils.equals(toastMsg, "ok") ? "评论发送成功" : toastMsg);
            }

            @Override
            public void onDataFail(String errorMsg) {
                XesToastUtils.showToast(errorMsg);
            }

            @Override
            public void onDataFail(int errStatus) {
                XesToastUtils.showToast("网络错误");
            }
        };
        // parentComment is null when the write bar opened the dialog, so the reply goes straight
        // to beClickedObjectId; otherwise it is filed under the parent, aimed at the tapped
        // comment's user and id.
        if (parentComment == null) {
            commentDataBll.addComment(beClickedObjectId, 2, content, -1, beClickedObjectId, getCommunityDataCallback);
        } else {
            // A missing user gets an empty-name placeholder so getUserId can be read below.
            CommentListEntity.CommentEntity.UserInfoEntity userInfo = beClickedComment.getUserInfo();
            if (userInfo == null) {
                userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
                userInfo.setUserName("");
                beClickedComment.setUserInfo(userInfo);
            }
            commentDataBll.replyComment(String.valueOf(parentComment.getCommentId()), 2,
                    userInfo.getUserId(), content, -1, String.valueOf(beClickedComment.getCommentId()), getCommunityDataCallback);
        }
    }

    /**
     * Comments created locally carry the new flag, so replying to one is blocked with a toast.
     * true shows a "回复 name" hint and needs a tapped comment, otherwise nothing opens; false shows
     * the generic hint. Either way beClickedObjectId is the draft key.
     */
    @Override
    public void showCommentEditDialog(boolean showToUser) {
        if (beClickedComment != null && beClickedComment.isNewComment()) {
            XesToastUtils.showToast("评论审核中，请稍后回复");
            return;
        }
        if (showToUser) {
            if (beClickedComment != null) {
                commentEditDialog.show("回复 " + beClickedComment.getUserInfo().getUserName(), beClickedObjectId);
            }
        } else {
            commentEditDialog.show("用善良的语言传递温暖的力量", beClickedObjectId);
        }
    }

    /**
     * The write bar calls this with level1Comment and 0; clearing parentComment makes replyComment
     * take the direct addComment path.
     */
    @Override
    public void showCommentEditDialog(CommentListEntity.CommentEntity commentEntity, int position) {
        beClickedComment = commentEntity;
        beClickedPosition = position;
        parentComment = null;
        if (commentEntity != null) {
            // With a null entity the previous target id is kept.
            beClickedObjectId = String.valueOf(commentEntity.getCommentId());
        }
        showCommentEditDialog(false);
    }

    /**
     * Stores the tapped comment and its parent, then chooses the UI: the author gets the
     * reply/delete dialog for any comment, others get it only for their own comments, and
     * otherwise the reply editor opens directly.
     */
    @Override
    public void onCommentBeClicked(CommentListEntity.CommentEntity commentEntity, int position, CommentListEntity.CommentEntity parentComment, int parentPosition) {
        beClickedComment = commentEntity;
        beClickedPosition = position;
        beClickedObjectId = String.valueOf(commentEntity.getCommentId());
        this.parentComment = parentComment;
        // Ids are compared as strings, because stuId is a string and authorId is an int.
        if (TextUtils.equals(String.valueOf(authorId), UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
            //我是作者，且点击的评论为一级、二级评论时，弹出对话框
            commentDialog.showReplyAndDeleteButton();
        } else {
            //我不是作者
            CommentListEntity.CommentEntity.UserInfoEntity userInfo = beClickedComment.getUserInfo();
            if (userInfo == null) {
                userInfo = new CommentListEntity.CommentEntity.UserInfoEntity();
                userInfo.setUserName("");
                beClickedComment.setUserInfo(userInfo);
            }
            if (TextUtils.equals(String.valueOf(userInfo.getUserId()), UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
                //点击了自己的评论或者回复
                commentDialog.showReplyAndDeleteButton();
            } else {
                //点击了别人的评论或回复
                showCommentEditDialog(true);
            }
        }
    }

    @Override
    public int getScreenHeight() {
        // Recomputed on each call rather than read from the field.
        return XesScreenUtils.getScreenHeight() + XesBarUtils.getStatusBarHeight(mContext);
    }

    /**
     * Places a 400dp particle animation centred on the like icon inside flParent and plays a
     * sound. For example, with the icon at x = 500, a 45px icon and 400dp = 1200px, the left
     * margin is 500 - 600 + 22 = -78, so the animation can extend past the edges.
     */
    @Override
    public void playLikeLottie(ImageView likeIcon, int likeIconW, int likeIconH, boolean commnet) {
        int[] location = new int[2];
        likeIcon.getLocationOnScreen(location);
        // Screen coordinates include the status bar, which this layout's top does not.
        location [1] -= XesBarUtils.getStatusBarHeight(mContext);
        // On a landscape tablet the content is centred at a suggested width, so half the side gap
        // is removed from x to match flParent's coordinates.
        if (DeviceUtils.isTablet(this) && PadAdaptionGlobalConfig.isLandscapeMode()) {
            int deltaWidth = (XesScreenUtils.getScreenWidth() - XesScreenUtils.getSuggestWidth(this)) / 2;
            location[0] -= deltaWidth;
        }
        LottieAnimationView lottieAnimationView = new LottieAnimationView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(mContext, 400f), DensityUtil.dp2px(mContext, 400f));
        params.height = DensityUtil.dp2px(mContext, 400f);
        params.width = DensityUtil.dp2px(mContext, 400f);
        params.setMargins(location[0] - params.width / 2 + likeIconW / 2, location[1] - params.height / 2 + likeIconH / 2, 0, 0);
        lottieAnimationView.setLayoutParams(params);
        flParent.addView(lottieAnimationView);
        // Picks one of five particle assets, numbered 1 to 5.
        int i = new Random().nextInt(5) + 1;
        String assetName = "star/like_particle_" + i + ".json";
        lottieAnimationView.setAnimation(assetName);
        lottieAnimationView.setRepeatCount(0);
        // Removing the view at the end keeps repeated likes from piling up views in flParent.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flParent.removeView(lottieAnimationView);
            }
        });
        lottieAnimationView.playAnimation();
        playVoice(R.raw.comm_like);
    }

    /**
     * One player is reused for every like sound.
     */
    private void playVoice(int voice) {
        if (mVoicePlayer == null) {
            mVoicePlayer = new MusicPlayer(this);
        }
        mVoicePlayer.play(voice);
    }


    @Override
    public void notifyCommentLike(int position) {

    }

    @Override
    public void sendLikeEvent(CommunityLikeEvent communityLikeEvent) {

    }

    @Override
    public void share(String posterCreateFrom, String objectId) {
    }

    @Override
    public void moreFunction() {

    }

    /**
     * Builds the entity shown right after posting from the current user; the name falls back from
     * real name to nickname to English name to stuId, and stuId is parsed as the user id.
     */
    private CommentListEntity.CommentEntity createNewComment(String content) {
        CommentListEntity.CommentEntity comment = new CommentListEntity.CommentEntity();
        CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity = new CommentListEntity.CommentEntity.UserInfoEntity();
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        userInfoEntity.setUserId(Integer.parseInt(myUserInfoEntity.getStuId()));
        userInfoEntity.setUserName(!TextUtils.isEmpty(myUserInfoEntity.getRealName()) ? myUserInfoEntity.getRealName() :
                !TextUtils.isEmpty(myUserInfoEntity.getNickName()) ? myUserInfoEntity.getNickName() :
                        !TextUtils.isEmpty(myUserInfoEntity.getEnglishName()) ? myUserInfoEntity.getEnglishName() :
                                myUserInfoEntity.getStuId());
        userInfoEntity.setUserAvatar(myUserInfoEntity.getHeadImg());
        userInfoEntity.setUserType(0);
        userInfoEntity.setUserGrade(myUserInfoEntity.getGradeName());
        comment.setUserInfo(userInfoEntity);
        // Marks the entity as new, which blocks replies to it until the list is reloaded.
        comment.setNewComment(true);
        // The target user is set only when replying to a reply.
        if (parentComment != null) {
            comment.setToUserInfo(beClickedComment.getUserInfo());
        }
        comment.setContent(content);
        comment.setIpProvince("");
        comment.setCreateTime("刚刚");
        return comment;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVoicePlayer != null) {
            mVoicePlayer.onDestroy();
        }
    }
}
