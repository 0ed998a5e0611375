/*
 * Drives a paged comment list: getArguments fills the shared CommentRequest, and getVMCommentList
 * sends it through DataRepository, which answers through the CommentListCallBack methods. Loaded
 * pages build up in one list that is republished with no-more, empty and scroll-position signals.
 * The instance registers with EventBus when built and puts a newly written comment on top when a
 * 102 message arrives.
 */
package com.evrirex.parentsmeeting.modules.comment.vmode;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import com.evrirex.parentsmeeting.modules.comment.data.DataRepository;
import com.evrirex.parentsmeeting.modules.comment.datacallback.CommentListCallBack;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：评价列表ViewModel层
 */

public class CommentListViewModel extends BaseViewModel implements CommentListCallBack {
    /**
     * Paging, like and unlike calls share this request, so each call overwrites only the fields it
     * sets and leaves the rest, such as mid, in place.
     */
    private CommentRequest mCommentListRequset;
    private MutableLiveData<List<CommentInfo>> mCommentData;
    private MutableLiveData<Boolean> mNoMore;
    private MutableLiveData<Boolean> mEmptyData;
    private MutableLiveData<Integer> mScrollToPosition;
    /**
     * Holds every page loaded since the last refresh; this same list instance is what mCommentData
     * publishes.
     */
    private List<CommentInfo> mData;
    private int mCurrentPage;
    private final int LIMIT_PAGE = 20;
    /**
     * Direction of the latest request, kept so the callbacks know whether to clear the list or
     * roll back the page.
     */
    private int mDirection;

    public CommentListViewModel(@NonNull Application application) {
        super(application);
        mCommentListRequset = new CommentRequest();
        mCommentData = new MutableLiveData<>();
        mNoMore = new MutableLiveData<>();
        mEmptyData = new MutableLiveData<>();
        mScrollToPosition = new MutableLiveData<>();
        mData = new ArrayList<>();
        mCurrentPage = 1;
        EventBus.getDefault().register(this);
        // Page size and page number are sent as strings, starting at page 1 with 20 items.
        mCommentListRequset.setLimit(LIMIT_PAGE + "");
        mCommentListRequset.setPage("" + mCurrentPage);
    }

    /**
     * 获取评论列表
     *
     * @return LiveData<List < CommentInfo>>
     */
    public LiveData<List<CommentInfo>> getCommentLiveData() {
        return mCommentData;
    }

    /**
     * 是否还有更多数据
     *
     * @return LiveData<Boolean> mNoMore
     */
    public LiveData<Boolean> noMore() {
        return mNoMore;
    }

    /**
     * 获取空内容
     *
     * @return LiveData<Boolean> mEmpty
     */
    public LiveData<Boolean> emptyData() {
        return mEmptyData;
    }

    /**
     * 获取更新后列表位置
     *
     * @return LiveData<Integer> mScrollToPosition
     */
    public LiveData<Integer> getScrollToposition() {
        return mScrollToPosition;
    }

    /**
     * 获取直播点评列表
     *
     * @param direction 方向标志
     */
    public void getVMCommentList(int direction) {
        // 0 means refresh and resets to page 1; any other value loads the next page, e.g. page 2
        // becomes 3.
        mDirection = direction;
        if (direction == 0) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        mCommentListRequset.setPage("" + mCurrentPage);
        DataRepository.getInstance().getDataCommentList(this, mCommentListRequset);
    }

    /**
     * 点赞
     *
     * @param mid 评论id
     */
    public void getVMLike(String mid) {
        mCommentListRequset.setMid(mid);
        DataRepository.getInstance().getDataLike(mCommentListRequset);
    }

    /**
     * 取消点赞
     *
     * @param mid 评论id
     */
    public void getVMUnlike(String mid) {
        mCommentListRequset.setMid(mid);
        DataRepository.getInstance().getDataUnlike(mCommentListRequset);
    }

    /**
     * 获取activity传入的值
     *
     * @param mBundle mBundle
     */
    public void getArguments(Bundle mBundle) {
        if (mBundle != null) {
            // A sort type of "1" is what lets onEvent put new comments at the top.
            mCommentListRequset.setSortType(mBundle.getString("sort_type"));
            mCommentListRequset.setCid(mBundle.getString("course_id"));
            mCommentListRequset.setOrigin(mBundle.getString("course_type"));
        }
    }

    /**
     * 获取CommentRequest的实体类
     *
     * @return mCommentListRequset
     */
    public CommentRequest getCommentRequset() {
        return mCommentListRequset;
    }

    /**
     * 更新评论数
     *
     * @param msg 评论数
     */
    private void notifyRefreshMessageCount(String msg) {
        Message message = Message.obtain();
        // Posted as a plain Message with what 101 and the count string as obj.
        message.what = 101;
        message.obj = msg;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onCommentListSuccess(CommentList commentList) {
        mLoadLiveData.setValue(false);
        if (mDirection == 0) {
            // A refresh drops earlier pages before the new one is appended.
            mData.clear();
        }
        if (commentList == null || commentList.getList() == null || commentList.getList().isEmpty()) {
            // The empty state is shown only when nothing is loaded at all. An empty later page
            // leaves the current items shown and sets noMore.
            if (mData.isEmpty()) {
                mEmptyData.setValue(true);
            }
            mNoMore.setValue(true);
        } else {
            // A page shorter than the limit is the last one: 19 items sets noMore true, while
            // exactly 20 sets it false and allows another load.
            if (commentList.getList().size() < LIMIT_PAGE) {
                mNoMore.setValue(true);
            } else {
                mNoMore.setValue(false);
            }
            notifyRefreshMessageCount(commentList.getMsgCount());
            mData.addAll(commentList.getList());
            // Republishes the same mData instance, so observers get the whole accumulated list,
            // not just the new page.
            mCommentData.setValue(mData);
        }
    }

    @Override
    public void onCommentListFailure(String msg) {
        // Loading stays on: the page's error view ends it and offers the retry.
        if (mDirection != 0) {
            // Undoes the increment from getVMCommentList, e.g. a failed request for page 3 leaves
            // page 2, so the next load asks for page 3 again.
            mCurrentPage--;
        }
        mErrorLiveData.setValue(msg);
    }

    /**
     * Runs on the main thread and uses only a 102 message carrying a CommentInfo, and only under
     * sort type "1"; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        Bundle bundle = message.getData();
        if (message.what == 102 && message.obj instanceof CommentInfo) {
            //根据最新排序原则，添加在首位
            if ("1".equals(mCommentListRequset.getSortType())) {
                CommentInfo commentInfo = (CommentInfo) message.obj;
                if (mData.isEmpty()) {
                    mData.add(commentInfo);
                } else {
                    mData.add(0, commentInfo);
                }
                mCommentData.setValue(mData);
                mScrollToPosition.setValue(0);
            }
        }
    }

    /**
     * The owner must call this when done, since the constructor registered this instance with
     * EventBus.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
