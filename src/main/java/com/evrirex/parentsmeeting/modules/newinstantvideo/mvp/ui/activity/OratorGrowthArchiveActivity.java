package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationCertification;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationReword;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasure;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTreasureInfo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecord;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OratorOrationRecords;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.adapter.OrationRVAdapter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview.ItemArchivePlan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OratorGrowthArchiveContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.OratorGrowthArchivePresenter;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorCertificationDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.treasureview.ScaleBox;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.treasureview.TreasureView;

import java.util.ArrayList;

/**
 * 成长档案: how many lectures are recorded, the treasure boxes along that progress (an openable box is opened on the
 * server when its animation ends, then shows the certificate it earned) and the list of lectures (a tapped one opens
 * its lecture screen).
 */
public class OratorGrowthArchiveActivity extends OratorActivity<OratorGrowthArchiveContract.View, OratorGrowthArchivePresenter>
        implements OratorGrowthArchiveContract.View, TreasureView.OnBoxOpenCallback, ItemArchivePlan.OnSelectCallback {

    private TextView tvProgress;
    private TreasureView treasureView;
    private OrationRVAdapter<OratorOrationRecord> recordAdapter;
    private OratorParams mainParams;

    public static void startActivity(Context context, OratorParams mainParams) {
        Intent intent = new Intent(context, OratorGrowthArchiveActivity.class);
        intent.putExtra("ORATOR_COMMON_ARGS_KEY", mainParams);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutResource() {
        int pad = XesDensityUtils.dp2px(16f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView tvBack = new TextView(this);
        tvBack.setText("〈 成长档案");
        tvBack.setPadding(pad, pad, pad, pad);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tvBack);
        tvProgress = new TextView(this);
        tvProgress.setGravity(Gravity.CENTER);
        root.addView(tvProgress);
        treasureView = new TreasureView(this);
        root.addView(treasureView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                XesDensityUtils.dp2px(90f)));
        RecyclerView rvRecords = new RecyclerView(this);
        rvRecords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recordAdapter = new OrationRVAdapter<>(this);
        ItemArchivePlan itemPlan = new ItemArchivePlan(recordAdapter);
        itemPlan.setSelectCallback(this);
        recordAdapter.addItemViewDelegate(itemPlan);
        rvRecords.setAdapter(recordAdapter);
        root.addView(rvRecords, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public OratorGrowthArchivePresenter createPresenter() {
        return new OratorGrowthArchivePresenter();
    }

    @Override
    protected void initView() {
        treasureView.setOnBoxOpenCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mainParams = oratorParams;
        if (mainParams == null) {
            XesToastUtils.showToast("参数异常");
            finish();
            return;
        }
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        mPresenter.getGrowthData(mainParams.getCourseId(), mainParams.getStuCouId(), stuId);
        mPresenter.getTreasure(mainParams.getCourseId(), stuId, mainParams.getMaxPlanNum());
    }

    @Override
    public void onGetGrowthDataSuccess(OratorOrationRecords records) {
        recordAdapter.updateData(records == null || records.getSpeechList() == null
                ? new ArrayList<OratorOrationRecord>() : records.getSpeechList());
    }

    @Override
    public void onGetTreasureDataSuccess(OrationTreasureInfo treasureInfo) {
        if (treasureInfo == null) {
            return;
        }
        tvProgress.setText("已录制 " + treasureInfo.getRecordVideoNum() + "/" + treasureInfo.getPlanVideoNum() + " 讲");
        treasureView.setTreasureInfo(treasureInfo);
    }

    @Override
    public void onSelected(int pos, OratorOrationRecord item) {
        OrationLectureActivity.startActivity(this, mainParams, JsonUtil.toJson(item));
    }

    @Override
    public void onReselected(int pos, OratorOrationRecord item) {
        onSelected(pos, item);
    }

    @Override
    public void onNetFailure(String msg) {
        XesToastUtils.showToast(msg);
    }

    @Override
    public void onOpen(ScaleBox box, OrationTreasure treasure) {
        mPresenter.openTreasureBox(UserBll.getInstance().getMyUserInfoEntity().getStuId(), mainParams.getStuCouId(),
                mainParams.getCourseId(), mainParams.getMaxPlanNum() + "", treasure);
    }

    @Override
    public void openTreasureSuccess(OrationReword reword, OrationTreasure treasure) {
        XesToastUtils.showToast("宝箱已开启，奖励已发放");
        mPresenter.getCertification(UserBll.getInstance().getMyUserInfoEntity().getStuId(), mainParams.getCourseId(),
                mainParams.getGradeId(), treasure);
    }

    @Override
    public void openTreasureFailure(String msg, OrationTreasure treasure) {
        XesToastUtils.showToast(msg);
        // the box showed itself open when its animation ended: reload the boxes as the server keeps them
        mPresenter.getTreasure(mainParams.getCourseId(), UserBll.getInstance().getMyUserInfoEntity().getStuId(),
                mainParams.getMaxPlanNum());
    }

    @Override
    public void getCertificationSuccess(OrationCertification certification, OrationTreasure treasure) {
        new OratorCertificationDialog(this, getApplication()).showDialog(certification);
        mPresenter.updateCertificationTipState(true);
    }

    @Override
    public void getCertificationFailure(String msg, OrationTreasure treasure) {
        XesToastUtils.showToast(msg);
    }
}
