/*
 * Shows the reward history for one submitted homework: the accumulated reward counts in one list
 * and the reward plans in a second list below it. In onViewCreated, the arguments are copied into
 * fields and the views are built, with the host activity's title chosen by the "source" argument.
 * In onActivityCreated, a presenter is created and asked for the history using the token and
 * commit ids. The success callback fills both adapters, sizes the plan list to fit its rows and
 * sets up the live entry view. A failure leaves the screen empty.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.AlreadySubmitActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.CorrectFinishActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.SubmitSuccessPageActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.IRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.RewardHistoryCountAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.RewardPlanAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.RewardHistoryFragmentContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.RewardHistoryEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter.RewardHistoryFragmentPresenter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.GoLiveView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.RecyclerViewDivider;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示酬学历史的fragment
 */
public class RewardHistoryFragment extends BaseHomeworkFragment implements RewardHistoryFragmentContract.View {

    private RecyclerView rvRewardCount, rvRewardPlan;
    private GoLiveView glvLive;
    private RewardHistoryFragmentContract.Presenter mPresenter;
    /**
     * These start as empty strings, but initBundleParams overwrites them with whatever getString
     * returns for each key, which is null when a key is absent.
     */
    private String sourceFrom = "";
    private String commitId = "";
    private String mTokenId = "";
    private RewardPlanAdapter planAdapter;
    private RewardHistoryCountAdapter countAdapter;
    private LinearLayout llRewardPlan;
    private String stuCouId;
    private String planId;
    private String nowPlanId;
    /**
     * When this is 0, the "规则" label is shown for the AlreadySubmit and SubmitSuccess sources;
     * getInt yields 0 when the key is missing.
     */
    private int multidimensional;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reward_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read first because initView branches on sourceFrom and
        // multidimensional.
        initBundleParams();
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is requested only after initView has created the adapters that the success callback
        // fills.
        initData();
        initListener();
    }

    private void initBundleParams() {
        Bundle bundle = getArguments();
        sourceFrom = bundle.getString("source");
        commitId = bundle.getString("commitId");
        mTokenId = bundle.getString("tokenId");
        stuCouId = bundle.getString("stuCourseId");
        planId = bundle.getString("planId");
        nowPlanId = bundle.getString("nowPlanId");
        multidimensional = bundle.getInt("multidimensional");
    }

    private void initView(View v) {
        // The back icon is shown whenever the host is a SubmitSuccessPageActivity, whatever the
        // source is.
        if (mActivity instanceof SubmitSuccessPageActivity) {
            ((SubmitSuccessPageActivity) mActivity).showBackIcon(true);
        }
        // The source's simple class name decides which activity type mActivity is cast to and
        // whether the second title argument is "规则" or empty; a source matching none of the four
        // leaves the title untouched.
        if (sourceFrom.equals(AlreadySubmitFragment.class.getSimpleName())) {
            ((AlreadySubmitActivity) mActivity).setTitleName(getString(R.string.gold_reward_homework), multidimensional == 0 ? "规则" : "");
        } else if (sourceFrom.equals(CorrectFinishPaperFragment.class.getSimpleName())) {
            ((CorrectFinishActivity) mActivity).setTitleName(getString(R.string.gold_reward_homework), "规则");
        } else if (sourceFrom.equals(SubmitSuccessPageFragment.class.getSimpleName())) {
            ((SubmitSuccessPageActivity) mActivity).setTitleName(getString(R.string.gold_reward_homework), multidimensional == 0 ? "规则" : "");
        } else if (sourceFrom.equals(VariantCorrectFinishFragment.class.getSimpleName())) {
            ((CorrectFinishActivity) mActivity).setTitleName(getString(R.string.gold_reward_homework), "");
        }
        rvRewardCount = v.findViewById(R.id.rv_reward_count_homework);
        rvRewardPlan = v.findViewById(R.id.rv_reward_plan_homework);
        llRewardPlan = v.findViewById(R.id.ll_reward_plan_homework);
        glvLive = v.findViewById(R.id.glv_go_live);
        // Vertical scrolling is turned off for this list, so it never scrolls its rows by itself.
        rvRewardCount.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 取消此recycleview的滑动
                return false;
            }
        });
        // This puts a 10dp divider between reward count rows.
        rvRewardCount.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayout.VERTICAL, XesDensityUtils.dp2px(10), 0));
        // This list also cannot scroll, and it gets no divider; its height is set explicitly by
        // setListViewHeight.
        rvRewardPlan.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 取消此recycleview的滑动
                return false;
            }
        });
        // Both item click listeners are empty, so tapping a row in either list does nothing.
        countAdapter = new RewardHistoryCountAdapter(new IRecyclerAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(int postion, View view) {

            }
        });
        planAdapter = new RewardPlanAdapter(new IRecyclerAdapter.OnItemCLickListener() {
            @Override
            public void onItemClick(int postion, View view) {

            }
        });
        rvRewardCount.setAdapter(countAdapter);
        rvRewardPlan.setAdapter(planAdapter);
    }

    private void initData() {
        mPresenter = new RewardHistoryFragmentPresenter(this);
        Map<String, String> params = new HashMap<>(1);
        // The request carries two keys: unique_id from the tokenId argument and commit_id from the
        // commitId argument.
        params.put("unique_id", mTokenId);
        params.put("commit_id", commitId);
        mPresenter.getRewardHistory(mActivity, params);
    }

    private void initListener() {

    }

    @Override
    public void getRewardHistorySuccess(RewardHistoryEntity entity) {
        // Counts are appended to the adapter. When there are none, the count list is hidden and
        // the plan block gets a 20dp top margin; the cast requires that block's parent to be a
        // LinearLayout.
        if (entity.accumulative_award != null && entity.accumulative_award.size() > 0) {
            countAdapter.add(entity.accumulative_award);
            countAdapter.notifyDataSetChanged();
        } else {
            rvRewardCount.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRewardPlan.getLayoutParams();
            layoutParams.topMargin = XesDensityUtils.dp2px(20);
            llRewardPlan.setLayoutParams(layoutParams);
        }

        // The plan block is made visible only when plans exist; otherwise it keeps whatever
        // visibility the layout gave it.
        if (entity.plan_award != null && entity.plan_award.size() > 0) {
            llRewardPlan.setVisibility(View.VISIBLE);
            planAdapter.add(entity.plan_award);
            // The height is computed after the add, so the item count already includes the new
            // plans.
            setListViewHeight();
            planAdapter.notifyDataSetChanged();
        }
        // The live entry is set up on every successful response, whether or not either list has
        // data.
        GoLiveViewHelper.setGoLiveView(mActivity, glvLive, nowPlanId, stuCouId, false);
    }

    /**
     * Each plan row is given 60dp of height. For example, 3 plans give a height of dp2px(60) × 3,
     * which is 180dp in pixels. The guard covers a call made before initView has created the
     * adapter.
     */
    public void setListViewHeight() {
        if (planAdapter == null) return;
        ViewGroup.LayoutParams layoutParams = rvRewardPlan.getLayoutParams();
        layoutParams.height = XesDensityUtils.dp2px(60) * planAdapter.getItemCount();
        rvRewardPlan.setLayoutParams(layoutParams);
    }

    /**
     * A failure is ignored, so both lists stay empty and the live entry is never set up.
     */
    @Override
    public void getRewardHistoryFailure(String failureMsg) {

    }
}
