/*
 * Base class for the teacher detail tab fragments; it keeps the Context passed to onAttach in
 * mContext for subclasses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class TeacherDetailBaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
