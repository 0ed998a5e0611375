/*
 * Shows the list of handouts for one student course: open() packs the ids, type and status into
 * the Intent, and onCreate reads them back in initData. A status of "-1" shows only the overtime
 * tip and never fetches. Otherwise getData asks DatumBll for the list and binds it to the
 * ListView. A return to this screen with request code 10 fetches the list again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.entity.DatumEntity;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.DatumItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.DatumBll;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;

/**
 * 各种教材资源
 */

public class MaterialActivity extends XesBaseActivity {

    private View vOovertime;
    private ListView mListView;
    private CommonAdapter<DatumEntity> mAdapter;
    private DatumBll mDatumBll;
    private DataLoadEntity mDataLoadEntity;
    private int mType;
    private String mCourseId;
    private String mStuCouId;

    /**
     * Callers must use these same extra keys, since initData reads them back by name; a missing
     * "type" becomes 1 there.
     */
    public static void open(Context context, String stuCouId, String courseId, int type, String status) {
        Intent intent = new Intent(context, MaterialActivity.class);
        intent.putExtra("stuCouId", stuCouId);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        // Registered here and unregistered in onDestroy, so each created instance is registered
        // exactly once.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.rv_material_list);
        vOovertime = findViewById(R.id.ll_material_overtime_tip);
    }

    private void initData() {
        mStuCouId = getIntent().getStringExtra("stuCouId");
        // Defaults to 1 when the caller put no "type" extra.
        mType = getIntent().getIntExtra("type", 1);
        mCourseId = getIntent().getStringExtra("courseId");
        String status = getIntent().getStringExtra("status");
        mTitleBar = new AppTitleBar(this, "讲义");
        mDataLoadEntity = new DataLoadEntity(R.id.rl_material_list_root, 1).setOverrideBackgroundColor();
        mDatumBll = new DatumBll(mContext);
        // Comparing with "-1".equals(status) stays false for a null status, so a missing extra
        // still loads the list.
        if ("-1".equals(status)) {
            vOovertime.setVisibility(View.VISIBLE);
        } else {
            getData();
        }
    }

    private void getData() {
        mDatumBll.getMaterialList(mStuCouId, mType, mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The callback must deliver an ArrayList<DatumEntity> as its first argument; any
                // other type makes this cast throw.
                final ArrayList<DatumEntity> arrayList = (ArrayList<DatumEntity>) objData[0];
                // The first successful load creates the adapter and attaches it; later loads, such
                // as the one after request code 10, reuse it and only swap its data, so the list
                // view is not reset.
                if (mAdapter == null) {
                    mAdapter = new CommonAdapter<DatumEntity>(arrayList) {
                        @Override
                        public AdapterItemInterface<DatumEntity> getItemView(Object type) {
                            // Each row gets the course id, so every item in the list shares that
                            // one id.
                            return new DatumItem(mContext, mCourseId,null);
                        }
                    };
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(arrayList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 triggers a reload; all other results are ignored.
        if (requestCode == 10) {
            getData();
        }
    }
}
