/*
 * Supplies one CourseMessageListFragment page per EvaluateSendConfig entry, giving each page the
 * entry's value as its sort type plus the course id and type from the shared CommentRequest.
 */
package com.evrirex.parentsmeeting.modules.comment.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrirex.contentcommon.comment.dialog.entity.CommentRequest;
import com.evrirex.contentcommon.comment.dialog.entity.EvaluateSendConfig;
import com.evrirex.parentsmeeting.modules.comment.ui.fragment.CourseMessageListFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentMainAdapter extends FragmentStatePagerAdapter{

    private List<EvaluateSendConfig> mData = new ArrayList<>();
    private CommentRequest mCommentRequest = new CommentRequest();

    /**
     * The list and request passed in replace the field defaults, so getCount follows the caller's
     * list.
     */
    public CourseCommentMainAdapter(FragmentManager fm, List<EvaluateSendConfig> data, CommentRequest commentRequest) {
        super(fm);
        mData = data;
        mCommentRequest =commentRequest;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this whenever a page must be built, so each call makes a new Bundle and
        // fragment; position 0 gets the first config's value as sort_type.
        Bundle bundle = new Bundle();
        bundle.putString("sort_type",mData.get(position).getValue());
        bundle.putString("course_id",mCommentRequest.getCid());
        bundle.putString("course_type",mCommentRequest.getOrigin());
        return CourseMessageListFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

}
