package com.evrirex.parentsmeeting.modules.chineserecite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.business.ChineseReciteBll;
import com.evrirex.parentsmeeting.modules.chineserecite.entity.ChineseReciteEntity;
import com.evrirex.parentsmeeting.modules.chineserecite.item.ChineseReciteListItem;
import com.evrirex.parentsmeeting.modules.chineserecite.utils.ChineseReciteUtil;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.filter.ChineseFilterItem;
import com.evrirex.parentsmeeting.modules.chineserecite.widget.filter.ChineseFilterRelativeLayout;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 古诗背诵首页：所选年级的诗词集合列表（点集合进入其古诗列表），可换年级，可进成长之路。
 * 由 ChineseReciteDispatcher 打开；extra "grade" 为年级 id，没有时用年级列表里的第一个年级。
 */
public class ChineseReciteListActivity extends XesBaseActivity {
    private TextView tvGrade;
    private ChineseFilterRelativeLayout filterLayout;
    private RecyclerView mRecyclerView;
    private RCommonAdapter<ChineseReciteEntity.SetinfoBean> mAdapter;
    private ChineseReciteBll mChineseReciteBll;
    private DataLoadEntity dataLoadEntity;
    private final List<ChineseFilterItem> mGrades = new ArrayList<>();
    private String mGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinese_recite_list);
        ChineseReciteUtil.setSteep(this, true);
        initView();
        initData();
    }

    private void initView() {
        ImageView ivBack = findViewById(R.id.iv_chinese_recite_list_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_chinese_recite_list_road).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChineseReciteGrowRoadActivity.open(mContext, mGrade);
            }
        });
        tvGrade = findViewById(R.id.tv_chinese_recite_list_grade);
        filterLayout = findViewById(R.id.cfr_chinese_recite_list_filter);
        filterLayout.setVisibility(View.GONE);
        tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setVisibility(filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        filterLayout.setOnGradeClick(new ChineseFilterRelativeLayout.OnGradeClick() {
            @Override
            public void onGradeClick(ChineseFilterItem item) {
                filterLayout.setVisibility(View.GONE);
                selectGrade(item);
                loadCollections();
            }
        });
        mRecyclerView = findViewById(R.id.rv_chinese_recite_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        mGrade = getIntent().getStringExtra("grade");
        mChineseReciteBll = new ChineseReciteBll(this);
        dataLoadEntity = new DataLoadEntity(R.id.rl_chinese_recite_list_content, 1).setOverrideBackgroundColor(R.color.chinese_recite_main_color);
        mChineseReciteBll.getGrades(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                List<List<ChineseFilterItem>> groups = (List<List<ChineseFilterItem>>) objData[0];
                mGrades.clear();
                for (List<ChineseFilterItem> group : groups) {
                    for (ChineseFilterItem item : group) {
                        if (!item.isTitle) {
                            mGrades.add(item);
                        }
                    }
                }
                filterLayout.fillData(mGrades);
                ChineseFilterItem current = null;
                for (ChineseFilterItem item : mGrades) {
                    if (TextUtils.equals(item.getId(), mGrade)) {
                        current = item;
                    }
                }
                if (current == null && !mGrades.isEmpty() && TextUtils.isEmpty(mGrade)) {
                    current = mGrades.get(0);
                }
                if (current != null) {
                    selectGrade(current);
                }
                loadCollections();
            }
        });
    }

    private void selectGrade(ChineseFilterItem item) {
        mGrade = item.getId();
        tvGrade.setText(item.getName());
        for (ChineseFilterItem grade : mGrades) {
            grade.setSelect(grade == item);
        }
        filterLayout.refresh();
    }

    private void loadCollections() {
        if (TextUtils.isEmpty(mGrade)) {
            return;
        }
        mChineseReciteBll.getCollections(mGrade, dataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                ChineseReciteEntity entity = (ChineseReciteEntity) objData[0];
                List<ChineseReciteEntity.SetinfoBean> data = entity.getSetinfo();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The item keeps the grade it was made with, so a new grade gets a new adapter.
                mAdapter = new RCommonAdapter<>(mContext, data);
                mAdapter.addItemViewDelegate(new ChineseReciteListItem(mContext, mGrade));
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }
}
