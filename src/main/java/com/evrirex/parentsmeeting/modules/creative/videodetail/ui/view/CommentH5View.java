/*
 * Builds the header of a video detail page's comment section and drives the shared CommentAdapter
 * that lists comments in the binding's rvComment list. The constructor inflates the header, takes
 * the adapter from CommentFun's detail head and installs the header on it. It then wires the
 * retry, load-more, reply, sort and vote callbacks, each of which calls back into CommentFun.
 * Results come back through loadData, onDataIsEmpty, onDataIsError and the add/remove methods.
 * These keep the counters in CommentFun's comment entity in step with the adapter list, and they
 * mirror the count and sort label onto both this header and the binding's title bar. onShow takes
 * scroll offsets and fires each exposure event once per pass over its threshold.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.comment.adapter.CommentAdapter;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.CommentPKInfo;
import com.evrirex.contentcommon.comment.entity.ReciteInfo;
import com.evrirex.contentcommon.comment.entity.VideoCommentEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointEntity;
import com.evrirex.contentcommon.comment.entity.VideoViewPointResultEntity;
import com.evrirex.contentcommon.comment.listener.VideoCommentListener;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.contentcommon.comment.utils.RecyclerViewExposureUtil;
import com.evrirex.contentcommon.comment.view.CommentLoadMoreView;
import com.evrirex.contentcommon.comment.view.CtCommentVoteView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.CommentFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.ViewDetailHead;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *  评论
 */
public class CommentH5View extends RelativeLayout implements CtCommentVoteView.VoteViewListener {

    private  String TAG = CommentH5View.class.getSimpleName();
    private Logger logger = LoggerFactory.getLogger(TAG);
    private CommentAdapter commentAdapter;

    public RelativeLayout commentTitleLayout;
    public View dividerView;
    public CtCommentVoteView mVoteView;
    private TextView tvCommendTitle;
    private TextView tvCommentTitleNum;
    private LinearLayout llCommentSort;
    private TextView tvCommentSortTitle;
    private DataLoadView dataLoadView;
    private String itemId;
    private VideoViewPointEntity mViewPointEntity;
    private DataLoadDialog dataLoadDialog;
    private boolean isLoading;
    private CommentFun commentFun;
    /**
     * Main-thread handler that showLog is posted to and removed from, so a pending exposure can be
     * cancelled when the page scrolls back.
     */
    private Handler mHandler = AppMainHandler.getMainHandler();
    /**
     * True once showLog has been posted during the current stay above the title threshold; onShow
     * clears it when the offset drops below, and reLoad clears it too.
     */
    private boolean hasSend = false;
    private CtVideoActivityDetailBinding mBinding;
    private RecyclerViewExposureUtil recyclerViewExposureUtil;
    private boolean isCommentShow=false;//评论区曝光埋点是否已上报

    /**
     * The context is cast to FragmentActivity; any exception, such as a failed cast, is caught and
     * printed, so the event is simply not sent.
     */
    Runnable showLog = new Runnable() {
        @Override
        public void run() {
            try {
                CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_019();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * commentFun must already hold a ViewDetailHead with its adapter, because init casts
     * detailHead and reads its adapter.
     */
    public CommentH5View(Context context, CommentFun commentFun, CtVideoActivityDetailBinding mBinding, String itemId) {
        super(context);
        this.commentFun = commentFun;
        this.mBinding = mBinding;
        this.itemId = itemId;
        logger.setLogMethod(false);
        init();
    }

    private void init() {
        // Inflated with a null root because the view is attached as the adapter's header below,
        // not as a child of this layout.
        View view = inflate(getContext(), R.layout.ct_video_comment_h5_test, null);
        commentTitleLayout = view.findViewById(R.id.layout_rl_video_comment_title);
        dividerView= view.findViewById(R.id.v_recommend_line);
        mVoteView = view.findViewById(R.id.creative_comment_vote_view);
        tvCommendTitle = view.findViewById(R.id.creative_video_comment_title);
        tvCommentTitleNum = view.findViewById(R.id.creative_video_comment_title_num);
        llCommentSort = view.findViewById(R.id.ll_comment_sort);
        tvCommentSortTitle = view.findViewById(R.id.tv_comment_sort_title);
        try {
            CtDetailLog.getInstance((FragmentActivity) getContext()).show_12_03_007();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVoteView.setVoteViewListener(this);
        dataLoadView = view.findViewById(R.id.loading_view);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setEmptyBackgroundImageResId(R.drawable.bg_follow_request_empty);
        dataLoadView.setErrorBackgroundImageResId(R.drawable.bg_follow_request_error);
        // The adapter belongs to ViewDetailHead, so every setting made here changes that shared
        // instance.
        commentAdapter = ((ViewDetailHead) commentFun.detailHead).commentAdapter;
        commentAdapter.setSourceType(CommentType.FROM_VIDEO_DETAILS);
        commentAdapter.setLoadMoreView(new  CommentLoadMoreView());
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.enableLoadMoreEndClick(false);
        // Called with rvComment before setAdapter, so the adapter can check whether the first page
        // fills the list before it offers load-more.
        commentAdapter.disableLoadMoreIfNotFullPage(mBinding.rvComment);
        // The header, which holds the title, vote view and loading view, scrolls with the comments
        // as the adapter's header.
        commentAdapter.addHeaderView(view);//评论区相关UI
        mBinding.rvComment.setAdapter(commentAdapter);
        initListener();
        initExposure();
        initCommentSort();//初始化评论排序状态
    }

    public CommentAdapter getAdapter() {
        return commentAdapter;
    }

    /**
     * Does nothing when the adapter is null; the adapter is assigned in init, so it is null only
     * if ViewDetailHead had none.
     */
    public void setListener(VideoCommentListener videoCommentListener){
        if (commentAdapter != null) {
            commentAdapter.setListener(videoCommentListener);
        }
    }



    /**
     * The guard keeps a second call from registering another exposure listener on the same list.
     */
    private void initExposure() {
        if (recyclerViewExposureUtil != null) {
            return;
        }
        recyclerViewExposureUtil = new RecyclerViewExposureUtil();
        recyclerViewExposureUtil.setRecyclerItemExposeListener(mBinding.rvComment, new RecyclerViewExposureUtil.OnItemExposeListener() {
            @Override
            public void onItemViewVisible(int start, int end, List<Integer> visibleList, int state) {
                // Reports only when state is 0. Each visible index that falls inside the data list
                // sends one exposure carrying that comment's id, and larger indices are skipped.
                if(state==0){
                    // 评论
                    for (int i : visibleList) {
                        if (commentAdapter.getData().size() > i) {
                            XrsBury.showBury(commentFun.getActivity().getString(R.string.show_12_08_008),1,itemId,
                                    1,commentAdapter.getData().get(i).commentId);
                        }
                    }
                }
            }
        });
    }

    //重新加载数据
    public void reLoad() {
        // Clearing hasSend lets the next onShow above the threshold report the title exposure
        // again.
        commentAdapter.setNewData(null);
        hasSend = false;
    }

    //初始化跟读评论
    public void initDeclaimer(ReciteInfo recite) {
        // Both titles change together: the header one and the binding's title bar. A non-null
        // recite selects the read-along label, and null restores the plain comment label.
        if (recite != null) {
            TextView ctCommendTitle=mBinding.layoutVideoCommentTitle.creativeVideoCommentTitle;
            ctCommendTitle.setText("跟读评论");
            tvCommendTitle.setText("跟读评论");
        } else {
            TextView ctCommendTitle=mBinding.layoutVideoCommentTitle.creativeVideoCommentTitle;
            ctCommendTitle.setText("评论");
            tvCommendTitle.setText("评论");
        }
    }

    //初始化评论控件监听
    private void initListener() {

        //数据异常点击
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error or empty view retries the first load through CommentFun.
                commentFun.loadBasicCommentData();
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Paging is only requested here; CommentFun decides what to fetch.
                    commentFun.setOnLoadMore();
                }
            }, mBinding.rvComment);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Without a login, neither the reply nor the click event happens.
                    if (!CommentUtil.isLogin()) {
                        return;
                    }
                    // The position is used as an index into the adapter's data list. Only comments
                    // with isReview equal to 1 can be replied to; others show an under-review
                    // toast. The click event below is sent in both cases.
                    if (getList().get(position).isReview == 1) {
                        commentFun.replyComment(commentAdapter.getData().get(position), position);
                    } else {
                        XesToastUtils.showToast("评论审核ing，请稍后回复");
                    }
                    XrsBury.clickBury(commentFun.getActivity().getString(R.string.click_12_08_005),1,commentFun.getItemId(),
                            getList().get(position).commentId,1);
                }
            });

        //点击评论排序 评论排序点击交互
        llCommentSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's sort control passes false and the title bar's passes true; the flag
                // is handed on to loadCommentDataSort.
                setCommentSort(false);
            }
        });

        mBinding.layoutVideoCommentTitle.llCommentSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommentSort(true);
            }
        });
    }

    /**
     * 设置评论排序方向
     * */
    private void setCommentSort(boolean isLocate) {
        //判断当前的排序状态 更换评论排序状态 1按时间 2按热度

        //埋点
        XrsBury.clickBury(commentFun.getActivity().getString(R.string.click_12_08_004),
                1,commentFun.getItemId(),
                1,1);
        // Flips between 1 (time) and 2 (hot); any value other than 1 becomes 1. For example,
        // sortType 2 becomes 1 and both labels read "按时间". The click event is sent before the
        // flip.
        if(commentFun.sortType==1){
            commentFun.sortType=2;
            tvCommentSortTitle.setText("按热度");
            mBinding.layoutVideoCommentTitle.tvCommentSortTitle.setText("按热度");
        }else{
            commentFun.sortType=1;
            tvCommentSortTitle.setText("按时间");
            mBinding.layoutVideoCommentTitle.tvCommentSortTitle.setText("按时间");
        }
        // Reloads only after both labels are updated, so the new order and its label appear
        // together.
        commentFun.loadCommentDataSort(isLocate);
    }

    /**
     * 初始化评论排序状态
     * */
    private void initCommentSort() {

        //判断当前的评论排序状态
        if(commentFun.sortType==1){
            // Any sortType other than 1 shows the hot label, the same split setCommentSort uses.
            tvCommentSortTitle.setText("按时间");
            mBinding.layoutVideoCommentTitle.tvCommentSortTitle.setText("按时间");
        }else{
            tvCommentSortTitle.setText("按热度");
            mBinding.layoutVideoCommentTitle.tvCommentSortTitle.setText("按热度");
        }
    }

    /**
     * 更新点赞
     */
    public void updateTopDetailLike(int position) {
        if (commentAdapter != null) {
            // Redraws only that row so a changed like state appears without rebinding the list.
            commentAdapter.refreshNotifyItemChanged(position);
        }
    }

    /**
     * 添加发布评论
     */
    public void addComment(CommentListBean commentInfo) {
        // 观点
        if (mViewPointEntity != null && mViewPointEntity.getDeploy() > 0
                && mViewPointEntity.getType() == 1
                && mViewPointEntity.getDetail() != null
                && mViewPointEntity.getDetail().getPoint() > 0) {
            // The user's chosen viewpoint is attached only while a type-1 vote is deployed and a
            // point above 0 was picked. mViewPointEntity is stored by onGetActivityInfo.
            CommentPKInfo pkInfo = new CommentPKInfo();
            pkInfo.viewPoint = mViewPointEntity.getDetail().getPoint();
            commentInfo.pkInfo = pkInfo;
        }
        // pageInfo.total counts top-level comments, while commentAmount also counts replies; a new
        // top-level comment raises both by one.
        commentFun.getCommentEntity().pageInfo.total++;
        commentFun.getCommentEntity().commentAmount++;
        setCommentCount(commentFun.getCommentEntity().commentAmount);
        // Inserted at index 0, so the new comment appears first whatever the sort order.
        commentAdapter.addData(0, commentInfo);
        commentFun.showBadgeDialog(commentInfo);
        // localComment runs on the main handler 500 ms after the insert.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentFun.localComment();
            }
        }, 500);
        // After the insert the list holds at least one item, so onHasData hides the empty view and
        // rechecks load-more against the raised total.
        if (commentAdapter.getData().size() != 0) {
            onHasData();
        }
    }

    /**
     * 删除顶级评论
     */
    public void removeTopComment(int position) {
        // position must be a valid data index, because get(position) is read before removal.
        // commentAmount falls by the comment's replyNum plus one: amount 10 with a 3-reply comment
        // becomes 6.
        commentFun.getCommentEntity().pageInfo.total--;
        commentFun.getCommentEntity().commentAmount -= commentAdapter.getData().get(position).replyNum;
        commentFun.getCommentEntity().commentAmount--;
        setCommentCount(commentFun.getCommentEntity().commentAmount);
        commentAdapter.remove(position);
        // Removing the last comment switches to the empty state.
        if (commentAdapter.getData().size() == 0) {
            onDataIsEmpty();
        }
    }

    /**
     * 添加子评论
     */
    public void addCommentChildren(CommentListBean commentInfo, int position) {
        // The count rises before the bounds check, so an out-of-range position still changes the
        // shown total but leaves the list as it is.
        commentFun.getCommentEntity().commentAmount++;
        setCommentCount(commentFun.getCommentEntity().commentAmount);
        if (position < 0 || position >= commentAdapter.getData().size()) {
            return;
        }
        commentAdapter.getData().get(position).replyNum++;
        // The new reply goes first in the parent's reply list, and the parent row is redrawn.
        commentAdapter.getData().get(position).replyComments.add(0, commentInfo);
        commentAdapter.refreshNotifyItemChanged(position);
    }

    /**
     * 删除子评论
     */
    public void removeCommentChildren(int topPosition, int position) {
        // The count drops even when the indices are out of range; only the list change is guarded.
        commentFun.getCommentEntity().commentAmount--;
        setCommentCount(commentFun.getCommentEntity().commentAmount);
        // The reply list shrinks and replyNum drops by one, as in the overload below.
        if (commentAdapter.getData().size() > topPosition
                && commentAdapter.getData().get(topPosition).replyComments.size() > position) {
            commentAdapter.getData().get(topPosition).replyNum--;
            commentAdapter.getData().get(topPosition).replyComments.remove(position);
            commentAdapter.refreshNotifyItemChanged(topPosition);
        }
    }

    /**
     * 删除子评论
     */
    public void removeCommentChildren(int topPosition, int position, CopyOnWriteArrayList<CommentListBean> replyList) {

        // Rather than removing an element, this replaces the parent's reply list with replyList,
        // which the caller supplies without the removed reply. The count drops even when
        // topPosition is out of range.
        commentFun.getCommentEntity().commentAmount--;
        setCommentCount(commentFun.getCommentEntity().commentAmount);
        if (commentAdapter.getData().size() > topPosition) {
            commentAdapter.getData().get(topPosition).replyNum--;
            commentAdapter.getData().get(topPosition).replyComments = replyList;
            commentAdapter.refreshNotifyItemChanged(topPosition);
        }
    }

    /**
     * 获取运营活动 观点
     */
    public void onGetActivityInfo(VideoViewPointEntity viewPointEntity) {
        // Stored even when hidden, because addComment reads it later. The vote view shows only for
        // deploy 1 and type 1, while addComment accepts any deploy above 0.
        mViewPointEntity = viewPointEntity;
        if (viewPointEntity != null && viewPointEntity.getDeploy() == 1 && viewPointEntity.getType() == 1) {
            mVoteView.setData(viewPointEntity);
            mVoteView.setVisibility(VISIBLE);
        } else {
            mVoteView.setVisibility(GONE);
        }
    }

    /**
     * 获取观点结果
     */
    public void onGetViewPointResult(VideoViewPointResultEntity viewPointResultEntity) {
        mVoteView.updateViewPoint(viewPointResultEntity);
    }


    /**
     * 数据加载
     */
    public void loadData(VideoCommentEntity videoCommentEntity, boolean isLoad) {
        // The count is refreshed first, even for an empty page.
        setCommentCount(videoCommentEntity.commentAmount);
        List<CommentListBean> commentList = videoCommentEntity.commentList;
        // An empty page means the empty state when nothing is listed yet; otherwise it ends
        // paging.
        if (commentList == null || commentList.size() == 0) {
            if (commentAdapter.getData().size() == 0) {
                onDataIsEmpty();
            } else {
                commentAdapter.loadMoreEnd();
            }
            return;
        }
        //顶级评论刷新评论
        if (isLoad) {
            // isLoad true replaces the list, as a first or sorted load does; false appends a
            // further page.
            commentAdapter.setNewData(commentList);
        } else {
            //分页加载评论
            commentAdapter.addData(commentList);
        }

        // Compares the loaded top-level count to pageInfo.total. With a total of 25, 20 loaded
        // keeps load-more open, and 25 loaded closes it.
        if (commentAdapter.getData().size() >= videoCommentEntity.pageInfo.total) {
            //关闭上拉加载
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    public List<CommentListBean> getList() {
        return commentAdapter.getData();
    }

    /**
     * 设置评论数量
     */
    private void setCommentCount(int amount) {
        // Positive amounts are formatted by setPraiseFormat and shown as " · " plus the value in
        // both titles and the view model. Zero or negative clears all three.
        if (amount > 0) {
            String formatAmount = CommentUtil.setPraiseFormat(amount);
            CtLiteracyCommentViewModel.changeCommentStatus(mBinding, (FragmentActivity) getContext(), formatAmount);
            tvCommentTitleNum.setText(" · " + formatAmount);
            mBinding.layoutVideoCommentTitle.creativeVideoCommentTitleNum.setText(" · " + formatAmount);
        } else {
            mBinding.layoutVideoCommentTitle.creativeVideoCommentTitleNum.setText("");
            tvCommentTitleNum.setText("");
            CtLiteracyCommentViewModel.changeCommentStatus(mBinding, (FragmentActivity) getContext(), "");
        }
    }


    //根据滚动位置上报曝光埋点
    public void onShow(int top) {
        // The threshold is 68 dp in pixels plus 210. At 3x density that is 204 + 210 = 414.
        int b = getShowTitleThreshold();
        logger.d("onShow:show=" + top + ",b=" + b + ",hasSend=" + hasSend);
        // At or past the threshold, showLog is posted once. Dropping below cancels any pending
        // post and re-arms it.
        if (top >= b) {
            if (!hasSend) {
                hasSend = true;
                mHandler.removeCallbacks(showLog);
                mHandler.post(showLog);
            }
        } else {
            mHandler.removeCallbacks(showLog);
            hasSend = false;
        }

        // A separate threshold of 120 governs the comment-area exposure, which carries the current
        // sortType and re-arms below it.
        if(top>120){
            if(!isCommentShow){
                CtBuryUtil.showBury(commentFun.getActivity().getString(R.string.show_12_08_002),
                        1,itemId,commentFun.sortType);
                isCommentShow=true;
            }
        }else{
            isCommentShow=false;
        }
    }

    private int getShowTitleThreshold() {
        return XesDensityUtils.dp2px(68.0F) + 210;
    }

    //观点点击
    @Override
    public void onVoteTypeClick(int viewPointType) {
        // The chosen side goes to CommentFun for the comment input. The click event sends 10 for
        // type 1 and 11 for any other type.
        commentFun.setInputVoteType(viewPointType);

         XrsBury.clickBury(commentFun.getActivity().getString(R.string.click_12_08_004),
                 1,commentFun.getItemId(),
                 1, viewPointType==1?10:11);
    }


    public boolean isLoading() {
        // One flag is shared by the inline loading view and the dialog, so either pair of show and
        // hide calls changes it.
        return isLoading;
    }

    //显示Load
    public void showLoading() {
        if (dataLoadView != null) {
            isLoading = true;
            dataLoadView.showLoadingView();
        }
    }

    //隐藏Load
    public void hideLoadView() {
        if (dataLoadView != null) {
            isLoading = false;
            // Restores the no-background, no-tip look so the next showLoading starts plain.
            dataLoadView.setShowLoadingBackground(false);
            dataLoadView.setLoadingTextTips("");
            dataLoadView.hideLoadingView();
        }
    }

    //显示Loading
    public void showLoading(String textTips) {
        // Skipped when the activity is gone or finishing, and when a dialog is already showing.
        // Otherwise a new dialog is made each time.
        if (commentFun != null && commentFun.getActivity() != null && !commentFun.getActivity().isFinishing()) {
            if (dataLoadDialog != null && dataLoadDialog.isShowing()) {
                return;
            }
            dataLoadDialog = new DataLoadDialog(getContext(), textTips);
            dataLoadDialog.setCancelable(true);
            dataLoadDialog.show();
            isLoading = true;
        }
    }

    //隐藏Loading
    public void hideLoading() {
        // isLoading is cleared only when a showing dialog was dismissed.
        if (dataLoadDialog != null && dataLoadDialog.isShowing()) {
            dataLoadDialog.dismiss();
            isLoading = false;
        }
    }

    //异常数据
    public void onDataIsError(String tips) {
        // Error and empty handling run the same steps. They differ only in the tip text and the
        // second argument to showErrorView.
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource(tips);
            dataLoadView.showErrorView(1, 1);
        }
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
            // Passing true to loadMoreEnd also hides the load-more footer, so only the header with
            // its error view is left.
            commentAdapter.loadMoreEnd(true);
            setDataIsEmptyOrErrorHeight();
        }
    }
    //暂无评论
    public void onDataIsEmpty() {
        if (dataLoadView != null) {
            dataLoadView.setDataIsEmptyTipResource("快来发表你的评论吧");
            dataLoadView.showErrorView(1, 2);
        }
        if (commentAdapter != null) {
            commentAdapter.setNewData(null);
            commentAdapter.loadMoreEnd(true);
            setDataIsEmptyOrErrorHeight();
        }
    }

    private void setDataIsEmptyOrErrorHeight() {
        // Runs 30 ms later on the main handler so the heights read below reflect layout after the
        // list was cleared.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (dataLoadView == null) {
                        return;
                    }
                    // The available height is the page-state layout minus the write-comment bar.
                    // With 1600 and 100, that gives 1500.
                    int pageHeight = mBinding.pageStateLayout.getHeight() - mBinding.includeCtVideoCourseDetailComment.rlWriteComment.getHeight();
                    int headHeight = commentAdapter.getHeaderLayout().getHeight();
                    // The loading view sits inside the header, so growing it stretches the header.
                    // With a 900 header, a 300 view and 1500 available, the view becomes 1500 -
                    // 900 + 300 = 900 and the header fills the page. A failed layout-params cast
                    // is caught.
                    if (headHeight < pageHeight) {
                        LayoutParams params = (LayoutParams) dataLoadView.getLayoutParams();
                        params.height = pageHeight - headHeight + dataLoadView.getHeight();
                        dataLoadView.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30);

    }

    //有数据
    public void onHasData() {
        if (dataLoadView != null) {
            dataLoadView.hideErrorView();
        }
        // Uses CommentFun's total, which addComment and removeTopComment keep in step with the
        // list.
        if (commentAdapter.getData().size() >= commentFun.getCommentEntity().pageInfo.total) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    public void onDestroy() {
        logger.d("onDestroy");
        if (commentAdapter != null) {
            // Only the adapter is torn down here; the adapter's own onDestroy does the cleanup.
            commentAdapter.onDestroy();
        }
    }

}
