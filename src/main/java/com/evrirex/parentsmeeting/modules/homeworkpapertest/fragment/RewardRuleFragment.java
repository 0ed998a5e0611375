/*
 * Shows the coin reward rules as a list. initView builds the list with 30dp dividers and an
 * adapter that starts with no data. initData reads gradeId from the arguments, asks the presenter
 * for the non-variant rules, and also reads the course and plan ids. The success callback appends
 * the rules and then sets up the live entry view, while a failure shows the presenter's message as
 * a toast.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.RewardRuleAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.RewardRuleFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardRuleEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.RewardRuleFragmentPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.RecyclerViewDivider;

import java.util.List;

/**
 * 金币规则
 */
public class RewardRuleFragment extends BaseHomeworkFragment implements RewardRuleFragmentContract.View {

    private RecyclerView rvRewardRule;
    private RewardRuleFragmentContract.Presenter mPresenter;
    private RewardRuleAdapter mAdapter;
    private GoLiveView glvLive;
    private String stuCouId;
    private String nowPlanId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_rule, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    private void initView(View v) {
        rvRewardRule = v.findViewById(R.id.rv_reward_rule_homework);
        glvLive = v.findViewById(R.id.glv_go_live);
        rvRewardRule.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRewardRule.addItemDecoration(new RecyclerViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL, XesDensityUtils.dp2px(30), 0));
        // The adapter starts with no data and is filled only by getRewardRuleSuccess.
        mAdapter = new RewardRuleAdapter(null);
        rvRewardRule.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter = new RewardRuleFragmentPresenter(this);
        Bundle bundle = getArguments();
        // gradeId stays "" when there are no arguments, but becomes null if the arguments exist
        // without the key.
        String gradeId = "";
        if (bundle != null) {
            gradeId = bundle.getString("gradeId");
        }
        // The false flag marks this as the plain rules request, while RewardRuleVariantFragment
        // passes true.
        mPresenter.getRewardRule(mActivity, gradeId, false);
        // These ids fall back to "" only when the fragment has no arguments at all, and they are
        // used later by the live entry setup.
        stuCouId = bundle != null ? bundle.getString("stuCourseId") : "";
        nowPlanId = bundle != null ? bundle.getString("nowPlanId") : "";
    }

    @Override
    public void getRewardRuleSuccess(List<RewardRuleEntity> list) {
        // Rules are appended to whatever the adapter already holds rather than replacing it.
        mAdapter.add(list);
        mAdapter.notifyDataSetChanged();
        // The live entry is configured only once the rules have loaded successfully.
        GoLiveViewHelper.setGoLiveView(mActivity, glvLive, nowPlanId, stuCouId, false);
    }

    @Override
    public void getRewardRuleFailure(String failureMsg) {
        XesToastUtils.showToast(failureMsg);
    }

    private void initListener() {
    }

    /**
     * Variant content is not shown on this screen, so this callback does nothing.
     */
    @Override
    public void getRewardRuleVariantSuccess(String content) {

    }
}
