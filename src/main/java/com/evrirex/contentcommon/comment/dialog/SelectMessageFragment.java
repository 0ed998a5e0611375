/*
 * Shows a course's comment count and comment list, and opens the write-comment or all-comments
 * screen from two entry views. creatViewModel obtains the view model through ViewModelProviders.
 * initOthers hands it the course id and type, then starts the fetch. Results arrive through
 * getCommentData: the observer hides the loading view, sets the count, and then either builds the
 * list adapter once or refreshes it. Like and unlike taps from list items go to the view model by
 * comment id.
 */
package com.evrirex.contentcommon.comment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.dialog.adapter.CourseCommentListAdpater;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.contentcommon.comment.dialog.ui.MVVMBaseFragment;
import com.evrirex.contentcommon.comment.dialog.viewmodel.SelectMessageModel;
import com.evrirex.contentcommon.databinding.FragmentSelectMessageBinding;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @describe: 评论列表，入口跳转写评论和全部评论
 */
public class SelectMessageFragment extends MVVMBaseFragment<SelectMessageModel, FragmentSelectMessageBinding> implements CourseCommentListAdpater.OnItemClickListener {

    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";

    /**
     * This is the same instance creatViewModel returns, kept here for typed access.
     */
    private SelectMessageModel mMessageModel;

    private CourseCommentListAdpater mCourseCommentListAdpater;

    public static SelectMessageFragment newInstance(String courseId, String courseType) {
        SelectMessageFragment fragment = new SelectMessageFragment();
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        args.putString(COURSE_TYPE, courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onLayout() {
        return R.layout.fragment_select_message;
    }

    @Override
    protected void initClicks() {
        //去评论
        RxView.clicks(mBinding.imgWriteComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A click event is recorded with the course id and origin from the view model's
                // request. The screen is then opened with true for the write entry; the
                // all-comments entry below passes false.
                XrsBury.clickBury(getString(R.string.comment_click_02_03_037),mMessageModel.getCommentRequest().getCid(), mMessageModel.getCommentRequest().getOrigin());
                mMessageModel.startCourseMesssageActivity(mActivity, true);
            }
        });
        //全部评论
        RxView.clicks(mBinding.tvAllComment).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Besides the id and origin, this event also reports the message count taken from
                // the currently loaded comment data.
                XrsBury.clickBury(getString(R.string.comment_click_02_03_035),mMessageModel.getCommentRequest().getCid(),  mMessageModel.getCommentRequest().getOrigin(),mMessageModel.getCommentData().getValue().getMsgCount());
                mMessageModel.startCourseMesssageActivity(mActivity, false);
            }
        });
    }

    @Override
    protected void initOthers() {
        // The arguments are handed to the view model before the fetch starts.
        mMessageModel.getArguments(getArguments());
        mMessageModel.getVMRecommended();

        // The observer is bound to the fragment itself, not to its view lifecycle.
        mMessageModel.getCommentData().observe(this, new Observer<CommentList>() {
            @Override
            public void onChanged(CommentList commentList) {
                mBinding.rlLoading.setVisibility(View.GONE);
                List<CommentInfo> infoList = commentList.getList();

                mBinding.tvMessageCount.setText(commentList.getMsgCount());
                // 有评论时显示全部评论入口并刷新列表
                if (infoList != null && !infoList.isEmpty()) {
                    mBinding.tvAllComment.setVisibility(View.VISIBLE);
                    // The adapter is created and attached only on the first non-empty result, with
                    // 1 and the shared request. Later results only replace its data.
                    if (mCourseCommentListAdpater == null) {
                        mCourseCommentListAdpater = new CourseCommentListAdpater(infoList, 1, mMessageModel.getCommentRequest());
                        mCourseCommentListAdpater.setOnItemClickListener(SelectMessageFragment.this);
                        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
                        mBinding.rvComment.setAdapter(mCourseCommentListAdpater);
                    } else {
                        mCourseCommentListAdpater.setData(infoList);
                    }
                } else {
                    // An empty or null list hides the all-comments entry but leaves any items
                    // already shown in the adapter.
                    mBinding.tvAllComment.setVisibility(View.GONE);
                }
            }
        });

        mMessageModel.getErrorResponse().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // An error only hides the loading view; the count and list keep their previous
                // state.
                mBinding.rlLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void erorRequst() {
    }

    @Override
    protected View onLoad() {
        // The loading view is handed to the base fragment.
        return mBinding.rlLoading;
    }

    @Override
    protected SelectMessageModel creatViewModel() {
        mMessageModel = ViewModelProviders.of(this).get(SelectMessageModel.class);
        return mMessageModel;
    }


    @Override
    public void like(String commentId) {
        // Like and unlike callbacks from the adapter's item listener are forwarded by comment id.
        mMessageModel.getVMLike(commentId);
    }

    @Override
    public void unLike(String commentId) {
        mMessageModel.getVMUnlike(commentId);
    }
}
