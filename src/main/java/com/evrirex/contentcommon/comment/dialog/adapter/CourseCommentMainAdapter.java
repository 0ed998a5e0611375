/*
 * Serves one CourseMessageListFragment page per EvaluateSendConfig entry, so the page count equals
 * the config list size. Each page receives a fresh Bundle carrying the entry's value as sort_type
 * and the request's cid and origin as course_id and course_type. Because FragmentStatePagerAdapter
 * may discard and rebuild pages, getItem builds a new fragment on every call rather than caching
 * one.
 */
package com.evrirex.contentcommon.comment.dialog.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.contentcommon.comment.dialog.ui.CourseMessageListFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentMainAdapter extends FragmentStatePagerAdapter {
    private List<EvaluateSendConfig> mData = new ArrayList<>();
    private CommentRequest mCommentRequest = new CommentRequest();

    public CourseCommentMainAdapter(FragmentManager fm, List<EvaluateSendConfig> data, CommentRequest commentRequest) {
        super(fm);
        this.mData = data;
        this.mCommentRequest = commentRequest;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("sort_type", mData.get(position).getValue());
        bundle.putString("course_id", mCommentRequest.getCid());
        bundle.putString("course_type", mCommentRequest.getOrigin());
        return CourseMessageListFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
