/*
 * Shows the featured comments for a course, together with its message count, and offers buttons to
 * write a comment or open the full list. initOthers hands the arguments to SelectMessageModel,
 * requests the featured list and observes the result. When a result or an error arrives, the
 * loading view is hidden. The first non-empty result creates the adapter, and later results only
 * replace its data. Both buttons record a click through XrsBury.clickBury and open the course
 * message activity, with a flag telling the two apart.
 */
package com.evrirex.parentsmeeting.modules.comment.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.adapter.CourseCommentListAdpater;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentSelectMessageBinding;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.entity.CommentList;
import com.evrirex.parentsmeeting.modules.comment.ui.MVVMBaseFragment;
import com.evrirex.parentsmeeting.modules.comment.vmode.SelectMessageModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 精选列表
 */
public class SelectMessageFragment extends MVVMBaseFragment<SelectMessageModel, FragmentSelectMessageBinding> implements CourseCommentListAdpater.OnItemClickListener {
    /**
     * Argument keys written by newInstance and read by the ViewModel's getArguments.
     */
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";

    private SelectMessageModel mMessageModel;
    /**
     * Created on the first non-empty result and reused afterwards.
     */
    private CourseCommentListAdpater mCourseCommentListAdpater;

    public static SelectMessageFragment newInstance(String courseId, String courseType) {
        SelectMessageFragment selectMessageFragment = new SelectMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        bundle.putString(COURSE_TYPE, courseType);
        selectMessageFragment.setArguments(bundle);
        return selectMessageFragment;
    }

    @Override
    protected int onLayout() {
        return R.layout.fragment_select_message;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initClicks() {
        //写评论
        RxView.clicks(mBinding.imgWriteComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        XrsBury.clickBury(getString(R.string.comment_click_02_03_037), mMessageModel.getCommentRequest().getCid(), mMessageModel.getCommentRequest().getOrigin());
                        // true marks the write-comment entry; the view-all button passes false.
                        mMessageModel.startCourseMesssageActivity(mActivity, true);
                    }
                });
        //查看全部评论
        RxView.clicks(mBinding.tvAllComment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // This event also reports the message count taken from the last comment
                        // data, so it depends on that data having arrived.
                        XrsBury.clickBury(getString(R.string.comment_click_02_03_035), mMessageModel.getCommentRequest().getCid(), mMessageModel.getCommentRequest().getOrigin(), mMessageModel.getCommentData().getValue().getMsgCount());
                        mMessageModel.startCourseMesssageActivity(mActivity, false);
                    }
                });
    }

    @Override
    protected void initOthers() {
        //获取精选列表
        mMessageModel.getArguments(getArguments());
        // Must follow getArguments, because the request uses the course id and type.
        mMessageModel.getVMRecommended();
        mMessageModel.getCommentData().observe(this, new Observer<CommentList>() {
            @Override
            public void onChanged(@Nullable CommentList commentList) {
                // rlLoading, the view returned by onLoad, is hidden once data arrives.
                mBinding.rlLoading.setVisibility(View.GONE);

                List<CommentInfo> commentInfoList = commentList.getList();
                mBinding.tvMessageCount.setText(commentList.getMsgCount());
                // On a null or empty list only the view-all button is hidden; an existing adapter
                // keeps its previous rows.
                if (commentInfoList != null && !commentInfoList.isEmpty()) {
                    mBinding.tvAllComment.setVisibility(View.VISIBLE);

                    if (mCourseCommentListAdpater == null) {
                        // Type argument 1, with the model's comment request, which the adapter
                        // uses for like calls.
                        mCourseCommentListAdpater = new CourseCommentListAdpater(commentInfoList, 1, mMessageModel.getCommentRequest());
                        mCourseCommentListAdpater.setOnItemClickListener(SelectMessageFragment.this);
                        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
                        mBinding.rvComment.setAdapter(mCourseCommentListAdpater);
                    } else {
                        mCourseCommentListAdpater.setData(commentInfoList);
                    }
                } else {
                    mBinding.tvAllComment.setVisibility(View.GONE);
                }
            }
        });
        // On an error the loading view is only hidden; erorRequst is empty, so nothing retries.
        mMessageModel.getErrorResponse().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                mBinding.rlLoading.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected View onLoad() {
        return mBinding.rlLoading;
    }

    @Override
    protected void erorRequst() {

    }

    @Override
    protected SelectMessageModel creatViewModel() {
        mMessageModel = ViewModelProviders.of(this).get(SelectMessageModel.class);
        return mMessageModel;
    }

    @Override
    public void like(String commentId) {
        // Like and unlike taps from the adapter rows are passed straight to the ViewModel.
        mMessageModel.getVMLike(commentId);
    }

    @Override
    public void unLike(String commentId) {
        mMessageModel.getVMUnlike(commentId);
    }
}
