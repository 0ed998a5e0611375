/*
 * Drives the comment section under a community work's detail page: it pages top-level comments
 * into a RecyclerView adapter, opens a reply-detail view with its own paging, and sends posts,
 * deletes, pins, likes and reports through the CommentDataBll singleton. A comment click stores
 * the target in beClickedComment, beClickedPosition, beClickedObjectId, parentComment and
 * parentPosition, and the reply, delete and pin handlers later read that shared state. The
 * constructor only stores references, so init() must run before any other call. After each list
 * change fillBlank swaps in a freshly sized footer, and updateCommentNum copies the total into the
 * three count views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.share.ShareFragment;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XhsImageEntity;
import com.evrirex.lib.share.entity.XhsVideoEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.adpater.CommentAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.GetCommunityDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.data.CommentDataBll;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.event.CommunityLikeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.ViewUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentDetailView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentEditView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.DataLoadViewForRecyclerView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.CommentEditDialog;
import com.evrirex.contentcommon.comment.view.CommentLoadMoreView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.LoadMoreView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.ReportContentDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.event.ReportNoticeRefreshDataEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommentCallback so the adapter, both dialogs and the detail and edit views route
 * every user action on comments back into this one controller, which keeps the shared target
 * fields consistent between the click and the follow-up action.
 */
public class CommunityCommentController implements CommentCallback {

    private Context context;
    private RecyclerView rvComment;
    private CommentAdapter adapter;
    /**
     * Footer currently attached to the adapter that shows the loading, fail or end state; each
     * fillBlank call hides it, builds newLoadMoreView and, in a posted step, removes it and adopts
     * the new one, while topComment replaces it outright.
     */
    private LoadMoreView loadMoreView;
    /**
     * Footer created by the latest fillBlank call and sized to pad the list down to the screen
     * bottom; it becomes loadMoreView once the posted runnable in fillBlank has run.
     */
    private LoadMoreView newLoadMoreView;
    /**
     * Holds the running comment total; null means no page has loaded yet, and the fail handlers,
     * getCommentList and topComment all branch on that null state.
     */
    private CommentListEntity commentListData;
    private CommentTitleView commentTitleView;
    /**
     * Second count title that onScroll shows only after the list has scrolled past
     * titleCanScrollHeight, and hides again below it.
     */
    private CommentTitleView commentTitleViewInTop;

    private CommentDataBll commentDataBll;

    /**
     * Comment the current action applies to, or null when the action targets the work itself; set
     * by onCommentBeClicked or showCommentEditDialog(entity, position).
     */
    private CommentListEntity.CommentEntity beClickedComment;
    /**
     * Top-level comment that owns beClickedComment when the target is a reply, otherwise null;
     * deleteComment and replyComment pick the list path or the detail-view path from this value.
     */
    private CommentListEntity.CommentEntity parentComment;

    private CommunityWorkDetailEntity workData;

    private CommentDialog commentDialog;
    private CommentEditDialog commentEditDialog;
    /**
     * 内容举报
     */
    private ReportContentDialog reportContentDialog;

    private CommentDetailView commentDetailView;

    private CommentEditView commentEditView;

    private String objectId;
    /**
     * Id used as the object of a new comment and as the key for the edit dialog's draft cache; it
     * is the work id for a new top-level comment and the clicked comment's id otherwise.
     */
    private String beClickedObjectId;

    /**
     * Next page to request for top-level comments; starts at 1, grows by one only after a
     * successful page, and topComment resets it to 1.
     */
    private int commentPageNum = 1;
    /**
     * Next reply page for the open detail view; closeDetailView resets it to 1.
     */
    private int detailPageNum = 1;
    /**
     * Reply list of the open detail view; null means the detail's first page has not loaded yet,
     * which switches showCommentDetail between its first-load and append branches.
     */
    private CommentListEntity detailComments;

    /**
     * Set once a page returns fewer than 20 comments; it makes the footer show the end state and
     * re-applies loadMoreEnd after a new comment is inserted.
     */
    private boolean commentIsEnd = false;
    private boolean commentIsLoadingOrFail = false; // 评论列表正在加载或加载数据失败

    private int beClickedPosition;
    private int parentPosition;

    /**
     * True only when the very first page failed; replyComment refuses to send and the public
     * fillBlank() does nothing while it is set.
     */
    private boolean commentIsError = false;
    /**
     * Guards the filter-tip footer so it is inserted at most once; topComment and fillBlank move
     * it to the end instead of adding it again.
     */
    private boolean isAddFilterTipsFooter = false;
    private View filterTipView;

    /**
     * Sum of every dy passed to onScroll, used both for the top title's visibility and for
     * commentToTop's offsets.
     */
    private int scrollY = 0;
    private int titleCanScrollHeight = 0;
    private DetailCallback detailCallback;

    /**
     * Heights for the empty/error footer: errorHeight when the title bar is shown, errorMinHeight
     * when the video has collapsed; refreshErrorHeight picks between them.
     */
    private int errorHeight;
    private int errorMinHeight;

    public ShareFragment shareFragment;
    private FragmentActivity fragmentActivity;
    private DataLoadViewForRecyclerView dataErrorViewForRecyclerView;
    /**
     * Passed to the adapter and to the detail view; setIsComment may change it before or after
     * init.
     */
    private boolean isComment = true;

    private String from;
    /**
     * When non-empty, the first comment of the first loaded page is flagged for highlight, at most
     * once per controller because of firstSweep.
     */
    private String anchorCommentId; // 锚点评论 id

    /**
     * Only stores references and reads the work id, so workData must already be non-null here;
     * nothing is drawn or loaded until init() runs.
     */
    public CommunityCommentController(Context context,
                                      CommentTitleView commentTitleView,
                                      CommentTitleView commentTitleViewInTop,
                                      RecyclerView rvComment,
                                      CommentEditView commentEditView,
                                      CommentDetailView commentDetailView,
                                      CommunityWorkDetailEntity workData,
                                      DetailCallback detailCallback,
                                      FragmentActivity fragmentActivity,
                                      String anchorCommentId) {
        this.context = context;
        this.commentTitleView = commentTitleView;
        this.commentTitleViewInTop = commentTitleViewInTop;
        this.rvComment = rvComment;
        this.commentEditView = commentEditView;
        this.commentDetailView = commentDetailView;
        this.workData = workData;
        objectId = workData.getId();
        this.detailCallback = detailCallback;
        this.fragmentActivity = fragmentActivity;
        this.anchorCommentId = anchorCommentId;
    }

    /**
     * Builds the dialogs, report handling, adapter and footers, then requests the first page.
     * commentEditView.getHeight() is read here, so a view not yet laid out contributes 0 to the
     * error-view heights.
     */
    public void init() {
        commentEditView.setLikeNum(workData.getStarCount());
        commentEditView.setLikeIconState(workData.getIsStar());
        // A work with canComment 2 shows a count of 0 whatever its stored comment count is.
        commentEditView.setCommentNum(workData.getCanComment() == 2 ? 0 : workData.getCommentCount());

        commentDialog = new CommentDialog(context);
        commentDialog.setCommentCallback(this);
        commentEditDialog = new CommentEditDialog(context);
        commentEditDialog.setSubjectId(workData.getSubjectId());
        // Cancelling the editor keeps the typed text as a draft keyed by beClickedObjectId; a
        // successful send in replyComment deletes the same key, so the key must not change between
        // showing the dialog and sending.
        commentEditDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                commentEditDialog.saveCache(beClickedObjectId);
            }
        });
        commentEditDialog.setCommentCallback(this);
        commentDetailView.setController(this);
        commentEditView.setController(this);

        commentDataBll = CommentDataBll.getInstance(context);

        if (workData != null) {
            commentEditView.setIsShowReport(workData.isHiddenReport());
            reportContentDialog = new ReportContentDialog(context);
            // On a successful work report the dialog closes, a toast confirms receipt, a
            // ReportNoticeRefreshDataEvent is posted and the hosting activity is finished, which
            // closes the detail page.
            reportContentDialog.setReportCallback(() -> {
                if (reportContentDialog != null) {
                    reportContentDialog.dismiss();
                }
                commentDataBll.report(workData.getId(), String.valueOf(workData.getAuthorId()), workData.getTitle(), new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        XesToastUtils.showToastCenter("已收到你的举报", R.layout.content_toast_center_bg_layout, R.id.tv_common_toast);
                        EventBus.getDefault().post(new ReportNoticeRefreshDataEvent());
                        if (fragmentActivity != null) {
                            fragmentActivity.finish();
                        }
                    }
                });
            });
        }

        // The adapter starts empty; the first successful page later hands this same data list to
        // commentListData.
        adapter = new CommentAdapter(context, new ArrayList<>(), 0, workData.getAuthorId(), objectId, anchorCommentId);
        adapter.setIsComment(isComment);
        adapter.setSubjectId(workData.getSubjectId());
        adapter.setLoadMoreView(new CommentLoadMoreView());
        adapter.enableLoadMoreEndClick(false); // 关闭默认的点击加载更多的监听
        adapter.disableLoadMoreIfNotFullPage(rvComment); // 关闭自动加载更多,防止 一屏没有充满时，自动加载更多
        adapter.setCommentCallback(this);
        rvComment.setAdapter(adapter);


        // The adapter's scroll-triggered load-more, the footer's retry and the error view's
        // refresh all call getCommentList, which always fetches page commentPageNum, so a retry
        // after a failure re-requests the page that failed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentList();
            }
        }, rvComment);

        loadMoreView = new LoadMoreView(context);
        loadMoreView.setRefreshListener(new LoadMoreView.RefreshListener() {
            @Override
            public void refresh() {
                getCommentList();
            }
        });

        dataErrorViewForRecyclerView = new DataLoadViewForRecyclerView(context);
        dataErrorViewForRecyclerView.setEmptyText("评论模块正在升级");
        // Room left for the list under the title bar; for example a 2000px screen, 200px title,
        // 150px edit bar and density 3 give 2000 - 200 - 150 - 144 - 24 = 1482px.
        errorHeight = detailCallback.getScreenHeight() - detailCallback.getDetailTitleViewHeight()
                - commentEditView.getHeight() - DensityUtil.dp2px(context, 48) - DensityUtil.dp2px(context, 8);
        // Same room when the video is collapsed: the minimum pager height replaces the title bar
        // and there is no 8dp gap.
        errorMinHeight = detailCallback.getScreenHeight() - detailCallback.getMinRotationViewPagerHeight()
                - commentEditView.getHeight() - DensityUtil.dp2px(context, 48);
        dataErrorViewForRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, errorHeight));
        dataErrorViewForRecyclerView.setMinHeight(errorMinHeight);
        dataErrorViewForRecyclerView.setErrorRefreshListener(new DataLoadViewForRecyclerView.RefreshListener() {
            @Override
            public void onClickRefresh() {
                getCommentList();
            }
        });
        // Added before the first request so the empty or error state has somewhere to show; it is
        // removed once a non-empty page arrives or a comment is posted.
        adapter.addFooterView(dataErrorViewForRecyclerView);
        getCommentList();
    }

    /**
     * Fetches page commentPageNum for the work together with the anchor id and merges it into the
     * adapter; the first successful page sets up commentListData, later pages only refresh its
     * total.
     */
    private void getCommentList() {
        if (workData.getCanComment() == 2) { // 不允许评论
            dataErrorViewForRecyclerView.showEmptyView();
            return;
        }
        // Set before the request and cleared only on success, so fillBlank treats a pending or
        // failed load as not empty and shows the fail state on its footer.
        commentIsLoadingOrFail = true;
        // The inline loading indicator is shown only when comments are already listed; the first
        // load has no footer content to update.
        if (loadMoreView != null && commentListData != null && commentListData.getComments().size() != 0) {
            loadMoreView.loading();
        }
        commentDataBll.getComment(objectId, commentPageNum, anchorCommentId, new GetCommunityDataCallback<CommentListEntity>() {

            @Override
            public void onDataSuccess(CommentListEntity data) {
                // A null page leaves commentIsLoadingOrFail set and the page number unchanged, so
                // the next request repeats the same page.
                if (data == null) return;
                commentIsError = false;
                commentIsLoadingOrFail = false;
                loadMoreView.blank();
                adapter.resetBackgroundForLastOne(); // 重置最后一个item的背景为item的背景
                commentPageNum++;
                workData.setCommentCount(data.getTotal());
                if (filterTipView == null) {
                    filterTipView = View.inflate(context, R.layout.layout_community_comment_filter, null);
                }
                if (commentListData == null) {
                    adapter.setEnableLoadMore(true);
                    commentListData = new CommentListEntity();
                    commentListData.setTotal(data.getTotal());
                    // Passes the adapter's data list instead of the page's list, so the adapter's
                    // rows are what commentListData refers to.
                    commentListData.setComments(adapter.getData());
                    commentListData.setStatusInfo(data.getStatusInfo());
                    // Only the first comment of the first loaded page is marked, and only when an
                    // anchor id was given.
                    if (!TextUtils.isEmpty(anchorCommentId) && data.getComments().size() > 0 && firstSweep) {
                        firstSweep = false;
                        data.getComments().get(0).setNeedSweep(true); // 设置需要展示涂色
                    }
                } else {
                    commentListData.setTotal(data.getTotal());
                }

                // Runs before the filter-tip check because it is what sets commentIsEnd for a
                // short page.
                setCommentData(data);

                if (!isAddFilterTipsFooter && data.getHideTotal() > 0 && (commentIsEnd || data.getComments() == null || data.getComments().size() == 0)) { // 已过滤展示无需帮助的评论 && （已加载完成 || 加载数据为空）
                    adapter.resetBackgroundForLastOne(); // 重置最后一个item的背景为item的背景
                    TextView view = filterTipView.findViewById(R.id.tv_filter);
                    view.setText(String.format("已过滤%d条对你没有帮助的评论", data.getHideTotal()));

                    // Chooses the footer slot for the filter tip: before the lower-indexed
                    // load-more footer when both are attached, before whichever one is attached
                    // otherwise, and at childCount when neither is. For example index 2 and
                    // newIndex 3 give 2, index -1 and newIndex 3 give 3, both -1 give the end.
                    final int childCount = adapter.getFooterLayout().getChildCount();
                    int index = adapter.getFooterLayout().indexOfChild(loadMoreView);
                    int newIndex = -1;
                    if (newLoadMoreView != null) {
                        newIndex = adapter.getFooterLayout().indexOfChild(newLoadMoreView);
                    }
                    int maxIndex = Math.max(index, newIndex);
                    if (Math.max(index, newIndex) >= 0) {
                        if (index >= 0 && newIndex >= 0) {
                            maxIndex = Math.min(newIndex, index);
                        } else if (index < 0) {
                            maxIndex = newIndex >= 0 ? newIndex : maxIndex;
                        }
                    }

                    // When the error view is still a footer, its background is switched so it sits
                    // under the tip.
                    if (dataErrorViewForRecyclerView != null) {
                        int errIndex = adapter.getFooterLayout().indexOfChild(dataErrorViewForRecyclerView);
                        if (errIndex >= 0) {
                            dataErrorViewForRecyclerView.setBottomWhiteBg();
                        }
                    }

                    // With no load-more footer the tip becomes the last footer and gets an 8dp
                    // bottom margin; its parent layout params are treated as RelativeLayout
                    // params.
                    if (maxIndex < 0) {
                        RelativeLayout.LayoutParams ttt = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ttt.bottomMargin = XesDensityUtils.dp2px(context, 8);
                        view.setLayoutParams(ttt);
                    }
                    adapter.addFooterView(filterTipView, maxIndex >= 0 ? maxIndex : childCount);
                    adapter.addCommentFilter(true);
                    isAddFilterTipsFooter = true;
                }

                // Requires commentListData, which both branches above have set by this point.
                updateCommentNum();


                if (data.getComments() == null || data.getComments().size() == 0) { // 无评论时展示空view，并非加载错误
                    dataErrorViewForRecyclerView.showEmptyView();
                } else {
                    // The error view is removed in a Runnable posted to the list, after the rows
                    // added above have been handed to the adapter.
                    rvComment.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.removeFooterView(dataErrorViewForRecyclerView);
                        }
                    });
                }
            }

            @Override
            public void onDataFail(String msg) {
                // A failed first page shows the error view, sets commentIsError and ends load-more
                // for good; a failed later page only puts the footer and adapter into the fail
                // state so the user can retry the same page.
                if (commentListData == null) {
                    dataErrorViewForRecyclerView.showErrorView();
                    commentIsError = true;
                    if (loadMoreView != null) {
                        adapter.removeFooterView(loadMoreView);
                    }
                    adapter.loadMoreEnd();
                } else {
                    commentIsLoadingOrFail = true;
                    loadMoreView.loadFail();
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onDataFail(int errStatus) {
                // Same handling as the message variant, for a failure that reports a status code
                // instead of a text.
                if (commentListData == null) {
                    dataErrorViewForRecyclerView.showErrorView();
                    commentIsError = true;
                    adapter.loadMoreEnd();
                    if (loadMoreView != null) {
                        adapter.removeFooterView(loadMoreView);
                    }
                } else {
                    commentIsLoadingOrFail = true;
                    loadMoreView.loadFail();
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * A page shorter than 20 is treated as the last one: 20 items keeps load-more on, 7 items ends
     * it and sets commentIsEnd. fillBlank then re-sizes the bottom footer for the longer list.
     */
    private void setCommentData(CommentListEntity data) {
        adapter.addData(data.getComments());
        if (data.getComments().size() < 20) {
            adapter.loadMoreEnd();
            commentIsEnd = true;
        } else {
            adapter.loadMoreComplete();
        }
        fillBlank(adapter.getData(), -1, 0, false);
    }

    public void setTitleCanScrollHeight(int titleCanScrollHeight) {
        this.titleCanScrollHeight = titleCanScrollHeight;
    }

    /**
     * Writes one total to both titles and the edit bar; commentListData must be non-null, so it is
     * only called after a page has loaded.
     */
    private void updateCommentNum() {
        commentTitleView.setCommentNum(commentListData.getTotal());
        commentTitleViewInTop.setCommentNum(commentListData.getTotal());
        commentEditView.setCommentNum(commentListData.getTotal());
    }

    /**
     * Builds a local placeholder for the comment just sent, shown before the list reloads. The
     * display name falls back from real name to nickname to English name to the student id, and
     * stuId is parsed as an int for the user id.
     */
    private CommentListEntity.CommentEntity createNewComment(String content) {
        CommentListEntity.CommentEntity newComment = new CommentListEntity.CommentEntity();
        CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity = new CommentListEntity.CommentEntity.UserInfoEntity();
        MyUserInfoEntity myUserInfo = UserBll.getInstance().getMyUserInfoEntity();
        userInfoEntity.setUserId(Integer.parseInt(myUserInfo.getStuId()));
        userInfoEntity.setUserName(!TextUtils.isEmpty(myUserInfo.getRealName()) ? myUserInfo.getRealName() :
                !TextUtils.isEmpty(myUserInfo.getNickName()) ? myUserInfo.getNickName() :
                        !TextUtils.isEmpty(myUserInfo.getEnglishName()) ? myUserInfo.getEnglishName() : myUserInfo.getStuId());
        userInfoEntity.setUserAvatar(myUserInfo.getHeadImg());
        userInfoEntity.setUserType(0);
        userInfoEntity.setUserGrade(myUserInfo.getGradeName());
        newComment.setUserInfo(userInfoEntity);
        newComment.setNewComment(true);
        // Only a reply to a reply (parentComment set) records whom it answers, taken from
        // beClickedComment's user.
        if (parentComment != null) {
            newComment.setToUserInfo(beClickedComment.getUserInfo());
        }
        newComment.setContent(content);
        newComment.setIpProvince("");
        // Placeholder time text meaning "just now"; the province is left empty for the same local
        // entry.
        newComment.setCreateTime("刚刚");
        return newComment;
    }

    @Override
    public void showCommentDetail(CommentListEntity.CommentEntity commentEntity, int beClickedPosition) {
        detailCallback.pauseVideoOnShowDetail(); // 打开评论详情页时暂停视频
        commentDetailView.setVisibility(View.VISIBLE);
        if (!detailCallback.needImmersive()) {
            // The status bar is only switched when the page is not in immersive mode, and
            // closeDetailView undoes it under the same condition.
            detailCallback.setStateBarLight(true);
        }
        if (detailComments == null) {
            commentDetailView.setData(context, commentEntity, beClickedPosition, workData.getAuthorId(), objectId);
            commentDetailView.setIsComment(isComment);
            commentDetailView.setSubjectId(workData.getSubjectId());
            commentDetailView.showLoading();
        }

        commentDataBll.getReply(commentEntity.getCommentId(), detailPageNum, workData.getId(), new GetCommunityDataCallback<CommentListEntity>() {
            @Override
            public void onDataSuccess(CommentListEntity data) {
                if (data == null) return;
                detailPageNum++;
                if (detailComments == null) {
                    detailComments = new CommentListEntity();
                    detailComments.setTotal(data.getTotal());
                    detailComments.setComments(data.getComments());
                    detailComments.setStatusInfo(data.getStatusInfo());
                    // After handing the page to the view, detailComments is pointed at the view's
                    // own data list, which deleteComment later walks to rebuild the parent's
                    // inline replies.
                    commentDetailView.setReplyData(detailComments);
                    detailComments.setComments(commentDetailView.getData());
                    commentEntity.setReplyTotal(detailComments.getTotal());
                    if (commentEntity.getReplies() == null) {
                        commentEntity.setReplies(new ArrayList<>());
                    }
                    // For example a comment listing one inline reply whose detail returns five
                    // replies ends up with replies 0 and 1 inline, and its row in the main list is
                    // refreshed.
                    if (commentEntity.getReplies().size() < 2) { // 主列表中的回复不足两条时，用详情里的回复重新填充
                        commentEntity.getReplies().clear();
                        for (int i = 0; i < 2 && i < detailComments.getComments().size(); i++) { // 取前两条回复
                            commentEntity.getReplies().add(detailComments.getComments().get(i));
                        }
                        adapter.refreshNotifyItemChanged(beClickedPosition); // 刷新下评论列表
                    }
                } else {
                    commentDetailView.addData(data.getComments());
                    commentDetailView.upDataRepliesCount();
                }
                // Lets the detail view decide from the page whether more replies can be loaded.
                commentDetailView.setLoadMore(data);

            }

            @Override
            public void onDataFail(String msg) {
                // A failure before the first detail page shows the view's error state; a later
                // failure only marks its load-more as failed.
                if (detailComments == null) {
                    commentDetailView.showError(1, 1);
                } else {
                    commentDetailView.setLoadFail();
                }
            }

            @Override
            public void onDataFail(int errStatus) {
                if (detailComments == null) {
                    commentDetailView.showError(1, 1);
                } else {
                    commentDetailView.setLoadFail();
                }
            }
        });
    }

    @Override
    public void commentLike(String objectId, int objectType, NoDataCallback noDataCallback) {
        String id = objectId;
        if (objectId == null && objectType == 1) { // 评论当前作品
            id = workData.getId();
        }

        commentDataBll.like(id, objectType, noDataCallback);
    }

    @Override
    public void commentUnLike(String objectId, int objectType, NoDataCallback noDataCallback) {
        String id = objectId;
        if (objectId == null && objectType == 1) { // 评论当前作品
            id = workData.getId();
        }
        commentDataBll.unLike(id, objectType, noDataCallback);
    }

    @Override
    public void deleteComment() {
        detailCallback.beginScreenLoading();
        commentDataBll.deleteComment(beClickedComment.getCommentId(), new NoDataCallback() {
            @Override
            public void onDataSuccess() {
                if (parentComment == null) { // 主评论
                    // The row is not removed here; fillBlank skips it while measuring, removes it
                    // in its posted step, and gets the row's height as the amount the content
                    // shrinks.
                    fillBlank(adapter.getData(), beClickedPosition, ViewUtil.getCommentViewHeight(context, beClickedComment), false);
                    commentListData.setTotal(commentListData.getTotal() - beClickedComment.getReplyTotal() - 1);
                } else { // 回复
                    // Measured before the reply count and inline replies change, so the difference
                    // from afterHeight is how much the parent row shrank.
                    int beforeHeight = ViewUtil.getCommentViewHeight(context, parentComment);
                    parentComment.setReplyTotal(parentComment.getReplyTotal() - 1);
                    commentDetailView.remove(beClickedPosition);
                    detailComments.setTotal(detailComments.getTotal() - 1);
                    commentDetailView.upDataRepliesCount();
                    commentListData.setTotal(commentListData.getTotal() - 1);
                    // Rebuilds the inline replies from the detail list: the first two entries are
                    // kept, plus any later ones that are new local comments, stopping at the first
                    // older entry from index 2 on. For example [new, new, new, old] keeps three
                    // and [old, old, old] keeps two.
                    parentComment.setReplies(new ArrayList<>());

                    for (int i = 0; i < detailComments.getComments().size(); i++) {
                        if (detailComments.getComments().get(i).isNewComment() || i < 2) { // 当新增评论或小于2时，增加到父评论的回复中
                            parentComment.getReplies().add(detailComments.getComments().get(i));
                        } else {
                            break;
                        }
                    }
                    int afterHeight = ViewUtil.getCommentViewHeight(context, parentComment);
                    // beNotify makes the posted step refresh the parent row at parentPosition
                    // instead of removing a row.
                    fillBlank(adapter.getData(), -1, beforeHeight - afterHeight, true);
                }
                updateCommentNum();
                detailCallback.endScreenLoading();
                XesToastUtils.showToast("评论已删除");
            }

            @Override
            public void onDataFail(String msg) {
                detailCallback.endScreenLoading();
                XesToastUtils.showToast(msg);
            }

        });
    }

    @Override
    public void replyComment(String content) {
        // When the first page failed there is no commentListData whose total the success path
        // could update, so sending is refused.
        if (commentIsError) {
            XesToastUtils.showToast("网络异常");
            return;
        }
        detailCallback.beginScreenLoading();
        CommentListEntity.CommentEntity newComment = createNewComment(content);
        if (beClickedComment == null) { // 回复当前作品
            if (beClickedObjectId != null) {
                commentDataBll.addComment(beClickedObjectId, 1, content, workData.getAuthorId(), null, new GetCommunityDataCallback<ResponseEntity>() {
                    @Override
                    public void onDataSuccess(ResponseEntity res) {
                        // Scrolls the list to its top before the new comment is inserted at
                        // position 0.
                        commentToTop();
                        int commentId = -1;
                        String message = "评论发送成功";
                        try {
                            JSONObject object = new JSONObject(res.getJsonObject().toString());
                            // optInt yields 0 when commentId is absent; any parse failure keeps
                            // commentId -1 and the default message.
                            commentId = object.optInt("commentId");
                            message = object.optString("message", "评论发送成功");
                            newComment.setCommentId(commentId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.addData(0, newComment);
                        // Re-applies the end state after the insert when all pages have already
                        // loaded.
                        if (commentIsEnd) {
                            adapter.loadMoreEnd();
                        }
                        commentListData.setTotal(commentListData.getTotal() + 1);
                        updateCommentNum();
                        commentEditDialog.deleteCache(beClickedObjectId);
                        fillBlank(adapter.getData(), -1, 0, false);
                        adapter.removeFooterView(dataErrorViewForRecyclerView);
                        detailCallback.endScreenLoading();
                        // The server message is shown unless it is empty or just "ok", in which
                        // case the default success text is used.
                        XesToastUtils.showToast(TextUtils.isEmpty(message) || TextUtils.equals(message, "ok") ? "评论发送成功" : message);
                    }

                    @Override
                    public void onDataFail(String msg) {
                        detailCallback.endScreenLoading();
                        XesToastUtils.showToast(msg);
                    }

                    @Override
                    public void onDataFail(int errStatus) {
                        detailCallback.endScreenLoading();
                        XesToastUtils.showToast("网络异常");
                    }
                });
            }
        } else {
            GetCommunityDataCallback getCommunityDataCallback = new GetCommunityDataCallback<ResponseEntity>() {
                @Override
                public void onDataSuccess(ResponseEntity res) {
                    int commentId = -1;
                    String message = "评论发送成功";
                    try {
                        JSONObject object = new JSONObject(res.getJsonObject().toString());
                        // getInt throws when commentId is missing, which skips setCommentId and
                        // leaves the message at its default.
                        commentId = object.getInt("commentId");
                        message = object.optString("message", "评论发送成功");
                        newComment.setCommentId(commentId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reply to a top-level comment: inserted at the head of its inline replies
                    // with both reply counters raised, and mirrored into the detail view only when
                    // that view has loaded.
                    if (parentComment == null) {
                        if (beClickedComment.getReplies() == null) {
                            beClickedComment.setReplies(new ArrayList<>());
                        }
                        beClickedComment.getReplies().add(0, newComment);
                        beClickedComment.setReplyTotal(beClickedComment.getReplyTotal() + 1);
                        beClickedComment.setNewReplyTotal(beClickedComment.getNewReplyTotal() + 1);
                        adapter.refreshNotifyItemChanged(beClickedPosition);

                        if (detailComments != null) {
                            commentDetailView.addData(0, newComment);
                            detailComments.setTotal(detailComments.getTotal() + 1);
                            commentDetailView.upDataRepliesCount();
                        }
                    } else {
                        if (parentComment.getReplies() == null) {
                            parentComment.setReplies(new ArrayList<>());
                        }
                        parentComment.getReplies().add(0, newComment);
                        parentComment.setReplyTotal(parentComment.getReplyTotal() + 1);
                        parentComment.setNewReplyTotal(parentComment.getNewReplyTotal() + 1);
                        adapter.refreshNotifyItemChanged(parentPosition);

                        commentDetailView.addData(0, newComment);
                        detailComments.setTotal(detailComments.getTotal() + 1);
                        commentDetailView.upDataRepliesCount();
                    }
                    // The total counts replies as well as top-level comments, so every successful
                    // send adds one.
                    commentListData.setTotal(commentListData.getTotal() + 1);
                    updateCommentNum();
                    commentEditDialog.deleteCache(beClickedObjectId);
                    fillBlank(adapter.getData(), -1, 0, false);
                    adapter.removeFooterView(dataErrorViewForRecyclerView);
                    detailCallback.endScreenLoading();
                    XesToastUtils.showToast(TextUtils.isEmpty(message) || TextUtils.equals(message, "ok") ? "评论发送成功" : message);
                }

                @Override
                public void onDataFail(String msg) {
                    detailCallback.endScreenLoading();
                    XesToastUtils.showToast(msg);
                }

                @Override
                public void onDataFail(int errStatus) {
                    detailCallback.endScreenLoading();
                    XesToastUtils.showToast("网络异常");
                }
            };
            if (parentComment == null) { // 回复一级评论
                commentDataBll.addComment(beClickedObjectId, 2, content, -1, beClickedObjectId, getCommunityDataCallback);
            } else { // 回复二级评论
                // A missing user entry is replaced with an empty-named placeholder so getUserId
                // can still be read.
                CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity = beClickedComment.getUserInfo();
                if (userInfoEntity == null) {
                    userInfoEntity = new CommentListEntity.CommentEntity.UserInfoEntity();
                    userInfoEntity.setUserName("");
                    beClickedComment.setUserInfo(userInfoEntity);
                }
                commentDataBll.replyComment(String.valueOf(parentComment.getCommentId()), 2, userInfoEntity.getUserId(), content, -1, String.valueOf(beClickedComment.getCommentId()), getCommunityDataCallback);
            }
        }
    }

    @Override
    public void topComment() {
        if (beClickedComment == null) return;
        if (beClickedComment.isNewComment()) {
            XesToastUtils.showToast("评论审核中，请稍后再试");
            return;
        }
        detailCallback.beginScreenLoading();
        commentDataBll.topComment(beClickedComment.getCommentId(), beClickedComment.getStatus() == 7 ? 1 : 0, new NoDataCallback() {
            @Override
            public void onDataSuccess() {
                if (beClickedComment.getStatus() == 7) {
                    XesToastUtils.showToast("已取消置顶");
                } else {
                    XesToastUtils.showToast("已置顶");
                }
                commentToTop();
                commentPageNum = 1;
                commentIsEnd = false;
                // Resets the list to its pre-load state: error view re-added, rows cleared, filter
                // tip moved back to the end, and a fresh footer that is not yet attached.
                adapter.addFooterView(dataErrorViewForRecyclerView);
                adapter.getData().clear();
                if (isAddFilterTipsFooter) {
                    adapter.removeFooterView(filterTipView);
                    adapter.addFooterView(filterTipView);
                }
                adapter.removeFooterView(loadMoreView);
                loadMoreView = new LoadMoreView(context);
                adapter.notifyDataSetChanged();
                // Cleared before getCommentList so the reload takes the first-page branch and
                // rebuilds commentListData from the now empty adapter list.
                commentListData = null;
                getCommentList();
                detailCallback.endScreenLoading();
            }

            @Override
            public void onDataFail(String msg) {
                detailCallback.endScreenLoading();
                XesToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Lets the anchor highlight apply only on the first loaded page of this controller, so a
     * reload from topComment does not highlight again.
     */
    private boolean firstSweep = true;

    @Override
    public void showCommentEditDialog(boolean isReply) {
        if (workData.getCanComment() == 2) return; // 不允许评论
        if (beClickedComment != null && beClickedComment.isNewComment()) {
            XesToastUtils.showToast("评论审核中，请稍后回复");
            return;
        }
        if (isReply) {
            if (beClickedComment != null) {
                // onCommentBeClicked fills in a missing user entry before it calls this with true,
                // so getUserInfo is non-null on that path.
                commentEditDialog.show("回复 " + beClickedComment.getUserInfo().getUserName(), beClickedObjectId);
            }
        } else {
            commentEditDialog.show("用善良的语言传递温暖的力量", beClickedObjectId);
        }
    }

    @Override
    public void showCommentEditDialog(CommentListEntity.CommentEntity commentEntity, int position) {
        beClickedComment = commentEntity;
        beClickedPosition = position;
        parentComment = null;
        parentPosition = 0;
        if (beClickedComment != null) {
            beClickedObjectId = String.valueOf(beClickedComment.getCommentId());
        } else {
            beClickedObjectId = workData.getId();
        }
        showCommentEditDialog(false);
    }

    @Override
    public void onCommentBeClicked(CommentListEntity.CommentEntity commentEntity, int position, CommentListEntity.CommentEntity parentComment, int parentPosition) {
        beClickedComment = commentEntity;
        beClickedPosition = position;
        beClickedObjectId = String.valueOf(commentEntity.getCommentId());
        this.parentComment = parentComment;
        this.parentPosition = parentPosition;

        if (workData.getIsSelf() == 1) {  // 如果是自己的帖子
            if (parentComment == null) { // 主评论
                commentDialog.showTopReplyDeleteButton(beClickedComment.getStatus() == 7);
            } else {
                commentDialog.showReplyAndDeleteButton();
            }
        } else {
            CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity = beClickedComment.getUserInfo();
            if (userInfoEntity == null) {
                userInfoEntity = new CommentListEntity.CommentEntity.UserInfoEntity();
                userInfoEntity.setUserName("");
                beClickedComment.setUserInfo(userInfoEntity);
            }
            // The comment's int user id is compared as text with the logged-in student id.
            if (TextUtils.equals(String.valueOf(userInfoEntity.getUserId()), UserBll.getInstance().getMyUserInfoEntity().getStuId())) { // 自己的评论
                commentDialog.showReplyAndDeleteButton();
            } else {
                showCommentEditDialog(true);
            }
        }
    }

    @Override
    public void share(String from, String objectId) {
        showShare(from, workData);
        Map<String, String> param = new HashMap<>();
        param.put("from", this.from);
        param.put("objectId", objectId);
        XrsBury.clickBury4id("click_mnmdOU70", param);
    }

    /**
     * 展示分享弹窗
     */
    private void showShare(String from, CommunityWorkDetailEntity data) {
        // Reports a view of the work with type 1; both results are ignored.
        if (commentDataBll != null) {
            commentDataBll.updateView(objectId, 1, new NoDataCallback() {
                @Override
                public void onDataFail(String msg) {

                }

                @Override
                public void onDataSuccess() {

                }
            });
        }
        ShareEntity shareEntity = new ShareEntity();
        int shareScene = 47;
        // Sharing one's own work uses a custom channel order and a different share scene.
        if (data.getIsSelf() == 1) { // 自己
            shareEntity.setSortShare(createShareSort());
            shareScene = 4143;
        }

        // The from value is appended with '&', joining it to the query string already on the share
        // URL.
        String shareUrl = data.getShareUrl() + "&from=" + from;
        shareEntity.setImgUrl(shareUrl);
        shareEntity.setCommImgUrl(shareUrl);
        shareEntity.setXhsTopic(data.getXhsTipText());
        shareEntity.setShareScene(shareScene);
        shareEntity.setBgColor("#e7e8eb");
        shareEntity.setShareType(5);
        shareEntity.setAgentKey("CreatorDetailNewActivity");
        shareEntity.setSaveImageTitle("保存作品");
        shareEntity.setTitle(data.getTitle());
        shareEntity.setDescription(data.getDesc());
        setXhsConfig(shareEntity, data); // 小红书
        shareEntity.setBusinessType(from);
        shareFragment = ShareFragment.openXesShare(fragmentActivity, shareEntity, AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId(), AppSDkInfo.getXhsAppKey(), new XesShareListener() {
            @Override
            public void onSuccess(int channel) {

            }

            @Override
            public void onFailed(int channel) {

            }

            @Override
            public void onCancel(int channel) {

            }
        });
    }

    /**
     * Fills the Xhs share content from the work's media list: for types 1 and 3 the first item
     * with media 1 becomes the video, with its cover when one is present; for type 2 every media-2
     * item with a non-empty url becomes an image. Other types leave the Xhs content unset.
     */
    private void setXhsConfig(ShareEntity shareEntity, CommunityWorkDetailEntity data) {
        switch (data.getMedia()) {
            case 1: // 视频
            case 3:
                if (data.getCntList() != null) {
                    XhsVideoEntity xhsVideoEntity;
                    XhsImageEntity coverImageEntity;
                    for (int i = 0; i < data.getCntList().size(); i++) {
                        if (data.getCntList().get(i).getMedia() == 1) {
                            xhsVideoEntity = new XhsVideoEntity(3);
                            xhsVideoEntity.setVideoPath(data.getCntList().get(i).getUrl());
                            if (!TextUtils.isEmpty(data.getCntList().get(i).getCover())) {
                                coverImageEntity = new XhsImageEntity(3);
                                coverImageEntity.setImagePath(data.getCntList().get(i).getCover());
                                xhsVideoEntity.setCover(coverImageEntity);
                            }
                            shareEntity.setXhsVideoEntity(xhsVideoEntity);
                            break;
                        }
                    }
                }
                break;
            case 2: // 图文
                ArrayList<XhsImageEntity> images = new ArrayList<>();
                XhsImageEntity xhsImageEntity;
                for (int i = 0; i < data.getCntList().size(); i++) {
                    if (data.getCntList().get(i).getMedia() == 2 && !TextUtils.isEmpty(data.getCntList().get(i).getUrl())) {
                        xhsImageEntity = new XhsImageEntity(3);
                        xhsImageEntity.setImagePath(data.getCntList().get(i).getUrl());
                        images.add(xhsImageEntity);
                    }
                }
                shareEntity.setXhsImageList(images);
                break;
        }
    }

    /**
     * Fixed channel order used only when sharing one's own work.
     */
    private List<Integer> createShareSort() {
        List<Integer> sortList = new ArrayList<>();
        sortList.add(1);
        sortList.add(2);
        sortList.add(4096);
        sortList.add(4);
        sortList.add(8);
        sortList.add(32);

        return sortList;
    }

    @Override
    public void closeDetailView() {
        commentDetailView.setVisibility(View.GONE);
        if (!detailCallback.needImmersive()) {
            detailCallback.setStateBarLight(false);
        }
        detailCallback.playVideoOnCloseDetail(); // 关闭评论详情页时播放视频

        detailComments = null;
        detailPageNum = 1;
    }

    /**
     * dy is accumulated even before titleCanScrollHeight is known, so scrollY stays accurate. The
     * top title shows once scrollY reaches the threshold minus its translation: with 600 and a
     * translation of 100 it shows from 500.
     */
    public void onScroll(int dy) {
        scrollY += dy;
        if (titleCanScrollHeight == 0) return;

        if (scrollY >= titleCanScrollHeight - commentTitleViewInTop.getTranslationY()) {
            commentTitleViewInTop.setVisibility(View.VISIBLE);
        } else {
            commentTitleViewInTop.setVisibility(View.GONE);
        }
    }

    public int getScrollY() {
        return scrollY;
    }

    /**
     * Must run after init, since the adapter is created there.
     */
    public void setAdapterHeader(View headerView) {
        adapter.addHeaderView(headerView);
    }

    @Override
    public void notifyCommentLike(int position) {
        adapter.refreshNotifyItemChanged(position);
    }

    /**
     * 确保能滚到置顶
     */
    @Override
    public void commentToTop() {
        if (detailCallback.videoScrollToTop()) {
            rvComment.scrollBy(0, titleCanScrollHeight - getScrollY());
        } else {
            rvComment.scrollBy(0, titleCanScrollHeight - getScrollY());
            rvComment.scrollBy(0, titleCanScrollHeight + detailCallback.getMinRotationViewPagerHeight() - detailCallback.getDetailTitleViewHeight() - DensityUtil.dp2px(context, 8) - getScrollY());
        }
    }

    /**
     * 评论列表底部填充
     */
    public void fillBlank() {
        if (adapter != null && !commentIsError)
            fillBlank(adapter.getData(), -1, 0, false);
    }

    /**
     * Pads the list bottom with a new footer whose height fills the screen space the rows leave,
     * at least 48dp, then in a posted step optionally scrolls, removes the row at beRemovePosition
     * or refreshes the parent row, drops the old footer and adopts the new one. beRemovePosition
     * -1 means nothing to remove, and beScrollPosition is how many pixels the content shrank.
     */
    private void fillBlank(List<CommentListEntity.CommentEntity> list, int beRemovePosition, int beScrollPosition, boolean beNotify) {
        // An empty list with no pending or failed load just drops the footer; the error view
        // carries the empty state.
        if (list.size() == 0 && !commentIsLoadingOrFail) { // 评论列表为空
            adapter.removeFooterView(loadMoreView);
            return;
        } else if (list.size() == 1 && beRemovePosition != -1 && !commentIsLoadingOrFail) { // 删除评论时,只剩下一条要删的评论,展示空评论列表
            adapter.removeFooterView(loadMoreView);
            adapter.remove(beRemovePosition);
            adapter.addFooterView(dataErrorViewForRecyclerView);
            dataErrorViewForRecyclerView.showEmptyView();
            // The filter tip is removed and re-added so it stays below the re-added empty view.
            if (isAddFilterTipsFooter) {
                adapter.removeFooterView(filterTipView);
                adapter.addFooterView(filterTipView);
            }
            return;
        }
        // Minimum footer height; with ten or more comments the rows are not measured and the
        // footer stays at this size.
        int maxEmptyHeight = DensityUtil.dp2px(context, 48);
        newLoadMoreView = new LoadMoreView(context);
        newLoadMoreView.setRefreshListener(new LoadMoreView.RefreshListener() {
            @Override
            public void refresh() {
                getCommentList();
            }
        });
        // The new footer copies the current state: end when all pages have loaded, fail while a
        // load is pending or has failed.
        if (commentIsEnd) {
            newLoadMoreView.loadEnd();
        } else if (commentIsLoadingOrFail) {
            newLoadMoreView.loadFail();
        }
        if (list.size() < 10) {
            int availableHeight = 0;
            // The space starts from the screen height minus the 48dp and the edit bar, then
            // subtracts either the collapsed video height or the title bar and 8dp, matching
            // errorMinHeight and errorHeight.
            if (detailCallback.videoScrollToTop()) {
                availableHeight = detailCallback.getScreenHeight() - DensityUtil.dp2px(context, 48) - commentEditView.getHeight() - detailCallback.getMinRotationViewPagerHeight();
            } else {
                availableHeight = detailCallback.getScreenHeight() - detailCallback.getDetailTitleViewHeight() - DensityUtil.dp2px(context, 48) - commentEditView.getHeight() - DensityUtil.dp2px(context, 8);
            }
            // Each row's height is subtracted, skipping the row being removed, and the result
            // never goes below 48dp; for example 1500 with a 144px minimum and rows of 600, 700
            // and 400 gives 900, 200, then 144.
            for (int i = 0; i < list.size(); i++) {
                if (i == beRemovePosition) continue;
                CommentListEntity.CommentEntity entity = list.get(i);
                availableHeight = availableHeight - ViewUtil.getCommentViewHeight(context, entity);
                if (availableHeight < maxEmptyHeight) {
                    availableHeight = maxEmptyHeight;
                }
            }
            maxEmptyHeight = availableHeight;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxEmptyHeight);
        newLoadMoreView.setLayoutParams(params);
        adapter.addFooterView(newLoadMoreView);
        // The old footer is only hidden now and is removed in the posted step, after the new one
        // is in place.
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
        // Runs later on the UI thread, where newLoadMoreView.getHeight() is read for the scroll
        // check.
        rvComment.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreView != null) {
                    // Scroll correction only when the content shrank by more than the footer grew;
                    // the last visible adapter position is clamped to list.size() and one less is
                    // used as the list index.
                    if (beScrollPosition > 0 && beScrollPosition > newLoadMoreView.getHeight() - loadMoreView.getHeight()) {
                        int beClickedViewPosition = detailCallback.getLastVisiblePosition();
                        if (beClickedViewPosition >= list.size() + 1) {
                            beClickedViewPosition = list.size();
                        }
                        View view = detailCallback.getViewByPosition(beClickedViewPosition);
                        int position = beClickedViewPosition - 1;
                        final int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        int beClickedCommentViewY = location[1] - detailCallback.getLocationOnScreenCorrected();
                        // Starts from minus the space between the target row and the edit bar plus
                        // the new footer's height, then adds row heights until the sum exceeds the
                        // shrinkage; if it never does, the host scrolls back by the shortfall.
                        int needScrollHeight = -(detailCallback.getScreenHeight() - commentEditView.getHeight() - beClickedCommentViewY) + newLoadMoreView.getLayoutParams().height;
                        for (; position < list.size(); position++) { // 获取需要滚动的评论列表高度
                            CommentListEntity.CommentEntity entity = list.get(position);
                            needScrollHeight = needScrollHeight + ViewUtil.getCommentViewHeight(context, entity);
                            if (needScrollHeight > beScrollPosition) {
                                break;
                            }
                        }
                        if (needScrollHeight < beScrollPosition) {
                            detailCallback.setAllScrollY(needScrollHeight - beScrollPosition);
                        }

                    }
                    // The row removal and the parent refresh happen here, after the new footer has
                    // been added.
                    if (beRemovePosition != -1) {
                        adapter.remove(beRemovePosition);
                    } else {
                        if (beNotify) {
                            adapter.refreshNotifyItemChanged(parentPosition);
                        }
                    }
                    adapter.removeFooterView(loadMoreView);
                }
                // The new footer becomes the current one even when there was no old footer to
                // remove.
                loadMoreView = newLoadMoreView;
            }
        });
    }

    public void removeAllHeader() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void sendLikeEvent(CommunityLikeEvent event) {
        event.setObjectId(workData.getId());
        EventBus.getDefault().post(event);
    }

    @Override
    public int getScreenHeight() {
        return detailCallback.getScreenHeight();
    }

    @Override
    public void playLikeLottie(ImageView likeLottie, int scale, int range, boolean isLike) {
        detailCallback.playLikeLottie(likeLottie, scale, range, isLike);
    }

    @Override
    public void getReportList(HttpCallBack callBack) {
        commentDataBll.getReportReasonList(callBack);
    }

    @Override
    public void submitReport(CommentListEntity.CommentEntity beClickedComment, ReportReasonEntity reason, HttpCallBack callBack) {
        int reasonId = reason != null ? reason.getId() : 1;
        commentDataBll.reportComment(beClickedComment.getUserInfo().getUserId(), objectId,
                beClickedComment.getCommentId(), reasonId,
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        String message = "提交成功";
                        try {
                            JSONObject object = new JSONObject(responseEntity.getJsonObject().toString());
                            message = object.optString("message", "提交成功");
                            XesToastUtils.showToast(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callBack != null) {
                            callBack.onPmSuccess(responseEntity);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        XesToastUtils.showToast("提交失败，请重试");
                        if (callBack != null) {
                            callBack.onPmFailure(error, msg);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        XesToastUtils.showToast("提交失败，请重试");
                        if (callBack != null) {
                            callBack.onPmError(responseEntity);
                        }
                    }
                });
    }

    @Override
    public void moreFunction() {
        if (reportContentDialog != null) {
            reportContentDialog.show();
        }
    }

    /**
     * Uses the collapsed-video height when the video has scrolled to the top, otherwise the full
     * height, and applies it both to the view and to its layout params.
     */
    public void refreshErrorHeight() {
        if (dataErrorViewForRecyclerView != null) {
            int height = detailCallback.videoScrollToTop() ? errorMinHeight : errorHeight;
            dataErrorViewForRecyclerView.setHeight(height);
            dataErrorViewForRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Dismisses each dialog that init created, so calling it before init is harmless.
     */
    public void onDestroy() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        if (reportContentDialog != null) {
            reportContentDialog.dismiss();
        }
        if (commentEditDialog != null) {
            commentEditDialog.dismiss();
        }
    }

    public void sweep() {
        if (adapter != null) {
            adapter.sweep();
        }
    }

    /**
     * May be called before init: the value is stored and init passes it to the adapter, while a
     * later call updates the existing adapter directly.
     */
    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
        if (adapter != null) {
            adapter.setIsComment(isComment);
        }
    }
}
