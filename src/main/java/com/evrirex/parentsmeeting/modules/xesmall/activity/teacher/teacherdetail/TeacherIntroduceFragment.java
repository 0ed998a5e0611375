/*
 * Shows a teacher's introduction as titled text sections, built from detail info passed in at
 * creation, with no request of its own. onCreate reads the tab and the detail info back from the
 * arguments. Each onCreateView inflates the container and rebuilds the sections in fillUi, which
 * sends one exposure event listing all section ids.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.ui.dataload.DataLoadView;

/**
 * 老师介绍Fragment
 */
public class TeacherIntroduceFragment extends TeacherDetailBaseFragment {
    /**
     * Also kept in the arguments bundle, so it is restored when the framework recreates the
     * fragment.
     */
    public TeacherDetailInfoEntity mTeacherDatailInfo;
    private LinearLayout mContentLayout;
    private DataLoadView mLoadingView;
    private TeacherDetailTabEntity mTabInfo;

    public static TeacherIntroduceFragment newInstance(TeacherDetailTabEntity tabinfo, TeacherDetailInfoEntity detailInfoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabinfo", tabinfo);
        bundle.putSerializable("detailinfo", detailInfoEntity);
        TeacherIntroduceFragment fragment = new TeacherIntroduceFragment();
        fragment.setArguments(bundle);
        fragment.mTeacherDatailInfo = detailInfoEntity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTabInfo = (TeacherDetailTabEntity) bundle.getSerializable("tabinfo");
            mTeacherDatailInfo = (TeacherDetailInfoEntity) bundle.getSerializable("detailinfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_introduce, container, false);
        mContentLayout = view.findViewById(R.id.mall_teacher_detail_introduce_ll);
        mLoadingView = view.findViewById(R.id.mall_teacher_detail_introduce_loadingView);
        fillUi();
        return view;
    }

    private void fillUi() {
        // With no detail info or no sections the empty tip is shown instead, and no exposure event
        // is sent.
        if (mTeacherDatailInfo == null || mTeacherDatailInfo.contents == null || mTeacherDatailInfo.contents.isEmpty()) {
            mLoadingView.setDataIsEmptyTipResource("暂无内容");
            mLoadingView.showErrorView(4, 2);
            return;
        }
        mLoadingView.hideLoadingView();
        if (mContentLayout.getChildCount() > 0) {
            mContentLayout.removeAllViews();
        }
        StringBuilder introduceId = new StringBuilder();
        for (TeacherDetailInfoEntity.ContentInfo item : mTeacherDatailInfo.contents) {
            // Inflated with a null root, so the row's root layout_ attributes are dropped and
            // addView gives it the container's default layout parameters.
            LinearLayout introduceItemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_teacher_detail_introduce, null, false);
            TextView title = introduceItemLayout.findViewById(R.id.mall_teacher_detail_introduce_title);
            TextView content = introduceItemLayout.findViewById(R.id.mall_teacher_detail_introduce_content);
            title.setText(item.title);
            content.setText(item.content);
            // Section ids are joined with a trailing underscore, so ids 7 and 9 give "7_9_".
            introduceId.append(item.id).append("_");
            mContentLayout.addView(introduceItemLayout);
        }
        // A missing tab info or base entity skips the event through the swallowed
        // NullPointerException.
        try {
            BuryUtil.show(R.string.mall_show_02_35_001,
                    mTabInfo.getType(),
                    mTeacherDatailInfo.base.id,
                    mTeacherDatailInfo.base.type,
                    introduceId.toString());
        } catch (NullPointerException e) {
        }
    }

}
