/*
 * Shows a class ranking page inside CorrectFinishActivity, built from fragment arguments alone.
 * onCreateView first calls initBundleParams to parse the rank list from JSON, then whether that
 * list is empty picks the layout. The same check gates onViewCreated and onActivityCreated, so
 * initView, initData and initListener run only when the ranking layout and its views exist. The
 * ranking case switches the host's status and bar, and onDestroyView switches the status back and
 * ends the page tracking started in onCreateView.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.CorrectFinishActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.adapter.ClassRankAdapter;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseHomeworkFragment;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;

import java.util.List;

public class ClassRankFragment extends BaseHomeworkFragment implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvAvrScore;
    private ImageView ivBack;
    //头像图片宽高比
    private float headScale = 0.50666666F;
    /**
     * Display width in pixels, cached by initView for the layout listener.
     */
    private int wW;
    private String classId;
    private String courseId;
    private String planId;
    private String subjetId;
    private int avrScore;
    private int multidimensional;
    private int rankNum;
    private List<TopRankingEntity> rankList;
    private ClassRankAdapter mAdapter;

    public ClassRankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the emptiness check, since rankList is filled only here.
        initBundleParams();
        // Paired with pageEndBury in onDestroyView, which uses the same arguments.
        XrsBury.pageStartBury(mActivity.getResources().getString(R.string.pv_03_85), classId, subjetId, courseId, planId);
        // Missing arguments leave rankList null, so they lead to the empty layout as well.
        if (rankList == null || rankList.size() <= 0) {
            return inflater.inflate(R.layout.fragment_class_rank_empty, container, false);
        } else {
            ((CorrectFinishActivity) mActivity).replaceStatus(true);
            // Comes after replaceStatus(true), whose cast requires the host to be a
            // CorrectFinishActivity or it throws ClassCastException.
            XesBarUtils.transparencyBar(mActivity);
            return inflater.inflate(R.layout.fragment_class_rank_homework, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty layout lacks the views initView looks up, so only the title is set in that
        // case.
        if (rankList == null || rankList.size() <= 0) {
            ((CorrectFinishActivity) mActivity).setTitleName(getString(R.string.honor_ranking_homework), "");
        } else {
            initView(view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData writes to mAdapter and tvAvrScore, which exist only after initView ran for the
        // same non-empty list.
        if (rankList != null && rankList.size() > 0) {
            initData();
            initListener();
        }
    }

    private void initView(View v) {
        ivHead = (ImageView) v.findViewById(R.id.iv_head_class_rank_homework);
        RecyclerView view = (RecyclerView) v.findViewById(R.id.rv_class_rank_homework);
        tvAvrScore = (TextView) v.findViewById(R.id.tv_avrScore_homework);
        ivBack = (ImageView) v.findViewById(R.id.iv_back_rank_homework);
        wW = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // The header size is set once the view is laid out, so the layout params read here belong
        // to its RelativeLayout parent.
        ivHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once; otherwise each layout
                // pass, including the one setLayoutParams triggers, would run it again.
                ivHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
                layoutParams.width = wW;
                // For a width of 1080 the height is 1080 * 0.50666666 ≈ 547.2, truncated to 547.
                layoutParams.height = (int) (wW * headScale);
                ivHead.setLayoutParams(layoutParams);
            }
        });
        view.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts without data; initData adds the parsed list afterwards.
        mAdapter = new ClassRankAdapter(multidimensional, rankNum, null);
        view.setAdapter(mAdapter);
    }

    private void initData() {
        if (rankList != null && rankList.size() > 0) {
            mAdapter.addAll(rankList);
            mAdapter.notifyDataSetChanged();
        }
        // A positive multidimensional value shows the average as stars, otherwise as points; the
        // int score is printed through %s.
        if (multidimensional > 0) {
            tvAvrScore.setText(String.format("班级平均%s颗星", avrScore));
        } else {
            tvAvrScore.setText(String.format("班级平均%s分", avrScore));
        }
    }

    private void initBundleParams() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String rankListJson = arguments.getString("rankList");
            classId = arguments.getString("classId");
            courseId = arguments.getString("courseId");
            planId = arguments.getString("planId");
            subjetId = arguments.getString("subjectId");
            // getInt yields 0 for missing keys, so absent values show as zero and select the
            // points wording.
            avrScore = arguments.getInt("avrScore");
            multidimensional = arguments.getInt("multidimensional");
            rankNum = arguments.getInt("rankNum");
            rankList = JSON.parseArray(rankListJson, TopRankingEntity.class);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whichever layout was shown, so replaceStatus(false) and the bar resets happen even
        // after the empty page.
        XrsBury.pageEndBury(mActivity.getResources().getString(R.string.pv_03_85), classId, subjetId, courseId, planId);
        ((CorrectFinishActivity) mActivity).replaceStatus(false);
        XesBarUtils.transparencyBar(mActivity);
        XesBarUtils.statusBarLightMode(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, in initListener.
        if (v.getId() == R.id.iv_back_rank_homework) {
            mActivity.onBackPressed();
        }
    }
}
