/*
 * Builds and maintains the header of the video detail comment list and decides when the video's
 * follow button is shown. Header views are kept in headerViewList in the same order as the
 * children of the CommentAdapter header layout, because list indexes are reused as layout
 * positions. A CommentH5View, once added, stays last, and most later views are inserted before it.
 * Scroll exposure of adapter position 0, layout changes, configuration changes and the vertical
 * full-screen flag each report through HeadCallBack whether to hide that button.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.contentcommon.comment.adapter.CommentAdapter;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.store.CommentType;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode.HomePageExposeUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CommentH5View;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtCourseRecommendView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyTeacherView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoRecommendView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页的头部实现
 * */
public class ViewDetailHead implements DetailHead {
    private String TAG = "ViewDetailHead";
    protected Logger logger = LoggerFactory.getLogger(TAG);
    private CtVideoActivityDetailBinding mBinding;
    private FragmentActivity activity;
    private RecyclerView commentRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private HomePageExposeUtil homePageExposeUtil;
    private CtLiteracyCommentViewModel ctLiteracyCommentViewModel;
    private HeadCallBack headCallBack;
    public CommentAdapter commentAdapter;
    /**
     * Mirrors the header layout order; updateView and the insert paths rely on both sharing
     * indexes.
     */
    private List<View> headerViewList = new ArrayList<>();
    /**
     * Data list handed to CommentAdapter; this class never fills it.
     */
    private List<CommentListBean> lists = new ArrayList<>();
    /**
     * Null until a CommentH5View is added; while set, new views go in front of it instead of at
     * the end.
     */
    private CommentH5View commentH5View = null;

    public ViewDetailHead(FragmentActivity activity, String videoId, final HeadCallBack headCallBack, CtVideoActivityDetailBinding mBinding, boolean isVerticalVideo) {
        this.activity = activity;
        // Scoped to the activity, so other components using the same activity get the same comment
        // view model and its measured heights.
        this.ctLiteracyCommentViewModel = ViewModelProviders.of(activity).get(CtLiteracyCommentViewModel.class);
        this.mBinding = mBinding;
        this.headCallBack = headCallBack;
        logger.setLogMethod(false);
        commentRecyclerView = this.mBinding.rvComment;
        CtVideoClassDetailViewModel ctVideoClassDetailViewModel = CtVideoClassDetailViewModel.getInstance(activity);
        // When vertical full screen turns on and the player plus comment area still fit in the
        // parent, the follow button on the video is shown again.
        ctVideoClassDetailViewModel.isVerticalVideoFullScreen.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    if (headCallBack != null){
                        if (!isVideoFullScreen()){
                            headCallBack.hideVideoAttentionBtn(false);
                        }
                    }

                }
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(activity);
        commentRecyclerView.setLayoutManager(mLinearLayoutManager);
        commentAdapter = new CommentAdapter(lists, videoId, CommentType.COMMENT_LIST);
        commentRecyclerView.setAdapter(commentAdapter);


        // Any relayout of the list, such as a header being added or removed, lets the callback
        // re-check the follow button against the new positions.
        commentRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (headCallBack != null)
                    headCallBack.attentionButton(mLinearLayoutManager);
            }
        });

        homePageExposeUtil = new HomePageExposeUtil();
        homePageExposeUtil.setRecyclerItemExposeListener(commentRecyclerView, new HomePageExposeUtil.OnItemExposeListener() {
            @Override
            public void onItemViewBoundVisible(int firstVisibleItemPosition, int lastVisibleItemPosition, boolean[] isVisbles) {

                // All header views, the teacher view included, sit inside the single header layout
                // item at adapter position 0.
                int attentLastIndex = 0;
                // Example: first=2, last=5 and the flag at index 0 false means the header is
                // scrolled past, so the second branch hides the button; first=0 with the flag true
                // hits the first branch; a partly visible header (first=0, flag false) falls to
                // the else and shows it.
                if (attentLastIndex <= lastVisibleItemPosition && isVisbles[attentLastIndex] && firstVisibleItemPosition <= attentLastIndex && lastVisibleItemPosition >= attentLastIndex) {
                    // 完全曝光
                    if (headCallBack != null)
                        headCallBack.hideVideoAttentionBtn(true);
                } else if (attentLastIndex <= lastVisibleItemPosition && !isVisbles[attentLastIndex] && firstVisibleItemPosition > attentLastIndex) {
                    // 已滑过
                    if (headCallBack != null)
                        headCallBack.hideVideoAttentionBtn(true);
                } else {
                    // 其他情况显示视频的关注按钮
                    if (headCallBack != null)
                        headCallBack.hideVideoAttentionBtn(false);
                }

            }

            @Override
            public void onItemViewVisible(boolean visibleFirst, final int currentIndex) {
            }
        });
    }

    // 查找老师视图（关注按钮）在头部列表中的位置
    private int findAttenPosInList() {
        // Defaults to 0 when no teacher view exists, so a course view then goes to index 1.
        int result = 0;
        for (int i = 0; i < headerViewList.size(); i++) {
            View view = headerViewList.get(i);
            if (view instanceof CtLiteracyTeacherView) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (headCallBack != null)
            headCallBack.attentionButton(mLinearLayoutManager);
    }

    private boolean isVideoFullScreen() {
        // Example: player 1000 px, comment height 700 px, 2 dp = 6 px at density 3 gives 1706,
        // which exceeds a parent of 1700 and counts as full screen.
        return (mBinding.vvTopWindowVideoViewPlayer.getMeasuredHeight() + ctLiteracyCommentViewModel.debugCommentHeight + XesDensityUtils.dp2px(2.0F) > ctLiteracyCommentViewModel.deBugParentHeight);
    }

    @Override
    public void addView(View view, int itemViewType, int dataRealIndex) {
        if (interactAddView(view)) {
            return;
        }
        // List.add throws when dataRealIndex exceeds the current size; the exception is printed
        // and the view is not added.
        try {
            headerViewList.add(dataRealIndex, view);
            commentAdapter.addHeaderView(view, dataRealIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addView(View view, int itemViewType) {
        if (interactAddView(view)) {
            return;
        }
        if (view instanceof CommentH5View){
            // The H5 comment view is appended at the end and remembered so later views are placed
            // ahead of it.
            commentH5View = (CommentH5View) view;
            headerViewList.add(view);
            commentAdapter.addHeaderView(view, headerViewList.size() - 1);
        }else{
            if (commentH5View != null){
                if (view instanceof CtCourseRecommendView){
                    // Example: [A, Teacher, H5] gives index 1, so the course view lands at 2: [A,
                    // Teacher, Course, H5].
                    int index = findAttenPosInList();
                    headerViewList.add(index + 1, view);
                    commentAdapter.addHeaderView(view, index + 1);
                }else{
                    // The list index comes from headerViewList and the layout index from the
                    // header layout itself; both point just before the H5 view.
                    headerViewList.add(headerViewList.indexOf(commentH5View), view);
                    commentAdapter.addHeaderView(view, commentAdapter.getHeaderLayout().indexOfChild(commentH5View));
                }
            }else{
                headerViewList.add(view);
                commentAdapter.addHeaderView(view, headerViewList.size() - 1);
            }
        }
    }

    @Override
    public void updateView(View view) {
        // Views never added give -1 and are ignored; for a known view the same index is used as
        // the layout position.
        int dataRealIndex = headerViewList.indexOf(view);
        if (dataRealIndex != -1) {
            commentAdapter.getHeaderLayout().removeViewAt(dataRealIndex);
            commentAdapter.getHeaderLayout().addView(view, dataRealIndex);
        }
    }

    private boolean interactAddView(View view) {
        // When the hide-recommend flag equals 1, recommend views are silently skipped on both add
        // and remove.
        return CtVideoClassDetailViewModel.getInstance(activity).getIsHideRecommend() == 1 && view instanceof CtVideoRecommendView;
    }

    @Override
    public void removeView(final View view) {
        if (interactAddView(view)) {
            return;
        }
        int dataRealIndex = headerViewList.indexOf(view);
        headerViewList.remove(view);
        boolean isCommentH5View = commentH5View == view;
        if (isCommentH5View){
            // Clearing the reference returns later adds to plain appending at the end.
            commentH5View = null;
        }
        if (dataRealIndex != -1) {
            commentAdapter.removeHeaderView(view);
        }
    }

    @Override
    public boolean isEmpty() {
        return headerViewList.isEmpty();
    }

    @Override
    public void onDestroy() {
        headerViewList.clear();
        // Both the list and the adapter headers are emptied, so isEmpty reports true afterwards.
        commentAdapter.removeAllHeaderView();
    }

    /**
     * Supplied by the constructor's caller and may be null, so every call in this class checks it
     * first.
     */
    public interface HeadCallBack {
        // 隐藏视频的关注按钮
        void hideVideoAttentionBtn(boolean hide);

        // 操作关注按钮
        void attentionButton(LinearLayoutManager mLinearLayoutManager);
    }
}
