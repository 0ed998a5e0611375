/*
 * Paged comment list: getArguments fills the shared CommentRequest, getVMCommentList fetches a
 * refresh or the next page through BoardStore, and the callbacks merge results into one list
 * published through LiveData together with no-more and empty flags. Page number, direction and
 * list are state shared between a request and its callback. The view model is also an EventBus
 * subscriber from construction until onDestroy, inserting a newly posted comment at the head of
 * the list when the sort type is "1".
 */
package com.evrirex.contentcommon.comment.dialog.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListViewModel extends BaseViewModel {
    private CommentRequest mCommentListRequset = new CommentRequest();
    private MutableLiveData<List<CommentInfo>> mCommentData = new MutableLiveData<>();
    /**
     * 没有更多数据
     */
    private MutableLiveData<Boolean> mNoMore = new MutableLiveData<>();
    /**
     * 空数据
     */
    private MutableLiveData<Boolean> mEmptyData = new MutableLiveData<>();
    /**
     * 滚动到位置
     */
    private MutableLiveData<Integer> mScrollToPosition = new MutableLiveData<>();

    public LiveData<List<CommentInfo>> getCommentLiveData() {
        return mCommentData;
    }

    public LiveData<Boolean> noMore() {
        return mNoMore;
    }

    public LiveData<Boolean> emptyData() {
        return mEmptyData;
    }

    public LiveData<Integer> getScrollToposition() {
        return mScrollToPosition;
    }

    /**
     * One list instance accumulates every page and is what mCommentData carries; a refresh clears
     * it on success, not at request time, so the old rows stay visible until the new page arrives.
     */
    private List<CommentInfo> mData = new ArrayList<>();
    private int mCurrentPage = 1;
    private final int LIMIT_PAGE = 20;

    //加载更多recyclerView的滑动的方向，
    private int mDirection;

    public CommentListViewModel(Application application) {
        super(application);
        // Registration here pairs with onDestroy; the owner must call onDestroy, or the bus keeps
        // holding this view model and keeps delivering events to it.
        EventBus.getDefault().register(this);
        mCommentListRequset.setLimit(LIMIT_PAGE + "");
        mCommentListRequset.setPage("" + mCurrentPage);
    }

    public void getVMCommentList(int type) {
        mDirection = type;
        // 0 为刷新，其他为加载下一页
        if (type == 0) {
            // The page is moved before the request: with page 3 shown, a load-more asks for 4; a
            // failed call puts it back to 3 in onCommentListFailure, so the next load-more asks
            // for 4 again.
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        mCommentListRequset.setPage(mCurrentPage + "");
        boardStore.getDataCommentList(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), mCommentListRequset.getSortType(), mCommentListRequset.getPage(), mCommentListRequset.getLimit(), new CtLiteracyFetchBack<CommentList>() {
            @Override
            public void onDataSuccess(CommentList commentList) {
                onCommentListSuccess(commentList);
            }

            @Override
            public void onFail(String failMsg) {
                onCommentListFailure(failMsg);
            }
        });
    }


    public void getVMLike(String mid) {
        mCommentListRequset.setMid(mid);
        // Reuses the shared request's origin and cid; no callback is passed, so the like result
        // never reaches this view model.
        boardStore.getDataLike(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), mCommentListRequset.getMid());
    }

    public void getVMUnlike(String mid) {
        mCommentListRequset.setMid(mid);
        boardStore.getDataUnlike(mCommentListRequset.getOrigin(), mCommentListRequset.getCid(), mCommentListRequset.getMid());
    }

    public void getArguments(Bundle bundle) {
        if (bundle != null) {
            // Must run before getVMCommentList, since these three fields are sent with every list
            // request.
            mCommentListRequset.setSortType(bundle.getString("sort_type"));
            mCommentListRequset.setCid(bundle.getString("course_id"));
            mCommentListRequset.setOrigin(bundle.getString("course_type"));
        }
    }

    public CommentRequest getCommentRequset() {
        return mCommentListRequset;
    }

    /**
     * 通知刷新未读消息数量
     */

    private void notifyRefreshMessageCount(String msgCount) {
        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = msgCount;
        EventBus.getDefault().post(msg);
    }

    public void onCommentListSuccess(CommentList commentList) {
        mLoadLiveData.setValue(false);
        if (mDirection == 0) {
            mData.clear();
        }
        if (commentList != null && commentList.getList() != null) {
            if (!commentList.getList().isEmpty()) {
                // A short page ends paging: with LIMIT_PAGE 20, a page of 13 items sets noMore
                // true, while exactly 20 leaves it false so another page may be asked for.
                if (commentList.getList().size() < LIMIT_PAGE) {
                    mNoMore.setValue(true);
                } else {
                    mNoMore.setValue(false);
                }
                notifyRefreshMessageCount(commentList.getMsgCount());
                mData.addAll(commentList.getList());
                mCommentData.setValue(mData);
                return;
            }
        }
        // An empty or null page leaves the list unchanged, sets noMore, and flags empty only when
        // nothing is held.
        if (mData.isEmpty()) {
            mEmptyData.setValue(true);
        }
        mNoMore.setValue(true);
    }

    public void onCommentListFailure(String errorMessage) {
        if (mDirection != 0) {
            // A refresh failure leaves the page at 1.
            mCurrentPage--;
        }
        mErrorLiveData.setValue(errorMessage);
    }

    //特指老师发布的动态或者我发表的评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        message.getData();
        // Every Message on the default bus arrives here, including this class's own 101 posts, so
        // only what 102 carrying a CommentInfo is taken.
        if (message.what == 102 && message.obj instanceof CommentInfo) {
            //只有最新的时候才展示老师的哪里
            if ("1".equals(mCommentListRequset.getSortType())) {
                CommentInfo info = (CommentInfo) message.obj;
                // Both branches put the item at index 0; the scroll to position 0 then brings it
                // into view.
                if (mData.isEmpty()) {
                    mData.add(info);
                } else {
                    mData.add(0, info);
                }
                mCommentData.setValue(mData);
                mScrollToPosition.setValue(0);
            }
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
