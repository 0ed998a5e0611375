/*
 * Renders the teacher introduction from detail info passed in at creation, without making any
 * request of its own. newInstance stores the tab and detail info in the arguments, and onCreate
 * reads them back. onCreateView inflates the layout and calls fillUi, which adds one
 * title-and-content row per entry and reports an exposure event. When there are no entries it
 * shows an empty-content tip instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadView;

/**
 * 老师介绍页面
 */
public class TeacherIntroduceFragment extends TeacherDetailBaseFragment {

    private LinearLayout mContentLayout;

    public TeacherDetailInfoEntity mTeacherDatailInfo;

    private TeacherDetailTabEntity mTabInfo;

    private DataLoadView mLoadingView;


    /**
     * Tab info and detail info go into the arguments, so both are restored when the system
     * recreates the fragment.
     */
    public static TeacherIntroduceFragment newInstance(TeacherDetailTabEntity tabInfo, TeacherDetailInfoEntity infoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabInfo);
        bundle.putSerializable("detailinfo", infoEntity);
        TeacherIntroduceFragment teacherIntroduceFragment = new TeacherIntroduceFragment();
        teacherIntroduceFragment.setArguments(bundle);
        // The field is also set directly so the instance holds the data before onCreate; onCreate
        // then replaces it with the copy read from the arguments.
        teacherIntroduceFragment.mTeacherDatailInfo = infoEntity;
        return teacherIntroduceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable("tabinfo");
            mTeacherDatailInfo = (TeacherDetailInfoEntity) bundle.getSerializable("detailinfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_introduce, container, false);
        mContentLayout = rootView.findViewById(R.id.mall_teacher_detail_introduce_ll);
        mLoadingView = rootView.findViewById(R.id.mall_teacher_detail_introduce_loadingView);
        fillUi();
        return rootView;
    }

    private void fillUi() {
        if (mTeacherDatailInfo != null && mTeacherDatailInfo.contents != null && !mTeacherDatailInfo.contents.isEmpty()) {
            mLoadingView.hideLoadingView();
            // Existing rows are removed first so a repeated fillUi does not add them twice.
            if (mContentLayout.getChildCount() > 0)
                mContentLayout.removeAllViews();
            StringBuilder sb = new StringBuilder();
            for (TeacherDetailInfoEntity.ContentInfo info : mTeacherDatailInfo.contents) {
                // Each row is inflated without a parent and added to mContentLayout. Ids are
                // collected along the way; for example, ids 5 and 8 give "5_8_" for the exposure
                // event.
                LinearLayout contentItem = (LinearLayout) LayoutInflater.from(mContext).
                        inflate(R.layout.layout_teacher_detail_introduce, null, false);
                TextView title = contentItem.findViewById(R.id.mall_teacher_detail_introduce_title);
                TextView content = contentItem.findViewById(R.id.mall_teacher_detail_introduce_content);
                title.setText(info.title);
                content.setText(info.content);
                sb.append(info.id);
                sb.append("_");
                mContentLayout.addView(contentItem);
            }
            // Missing tab info or base info throws a NullPointerException, which is caught and
            // ignored, so the rows stay on screen without the event.
            try {
                BuryUtil.show(R.string.mall_show_02_35_001, mTabInfo.getType(), mTeacherDatailInfo.base.id,
                        mTeacherDatailInfo.base.type, sb.toString());
            } catch (NullPointerException e) {
            }

        } else {
            // Null detail info, null contents and an empty list all lead here.
            mLoadingView.setDataIsEmptyTipResource("暂无内容");
            mLoadingView.showErrorView(4, 2);
        }

    }
}
