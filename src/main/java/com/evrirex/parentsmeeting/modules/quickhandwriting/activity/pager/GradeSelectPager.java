/*
 * Presents a list of grades as a grid inside a blurred popup and reports the tapped grade. The
 * constructor runs initData, which sets the title, binds the list to a GridView adapter and
 * installs the click handler, using views found in initView. show opens the popup at the given
 * location type. A tap marks that grade as the only selected one, passes it to the OnFilterSelect
 * callback and dismisses the popup.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.activity.pager;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.quickhandwriting.R;
import com.evrirex.parentsmeeting.modules.quickhandwriting.activity.adapter.GradeSelectAdapter;
import com.evrirex.parentsmeeting.modules.quickhandwriting.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.List;

/**
 * 年级筛选窗口
 */
public class GradeSelectPager extends BasePager {
    BlurPopupWindow.Builder mPopup;
    GridView gridView;
    GradeSelectAdapter gradeAdapter;
    List<GradeEntity> gradeEntityList;
    OnFilterSelect onFilterSelect;
    TextView tvRightTitle;
    String title;
    Typeface fontFace;


    public GradeSelectPager(Activity context, List<GradeEntity> gradeEntityList, OnFilterSelect onFilterSelect,
                            String title, Typeface fontFace) {
        super(context);
        this.gradeEntityList = gradeEntityList;
        this.onFilterSelect = onFilterSelect;
        this.fontFace = fontFace;
        this.title = title;
        initData();
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pop_quick_handwriting_grade_list, null);
        gridView = view.findViewById(R.id.gv_quick_handwriting_grade_list_content);
        tvRightTitle = view.findViewById(R.id.tv_page_quick_handwriting_right_title);
        return view;
    }

    @Override
    public void initData() {
        if (fontFace != null) {
            tvRightTitle.setTypeface(fontFace);
        }
        tvRightTitle.setText(title);

        // The adapter is created once; later runs reuse it and push the same list before
        // refreshing.
        if (gradeAdapter == null) {
            gradeAdapter = new GradeSelectAdapter(mContext, gradeEntityList, fontFace);
            gridView.setAdapter(gradeAdapter);
        }
        gradeAdapter.setGradeListData(gradeEntityList);
        gradeAdapter.notifyDataSetChanged();

        //点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection flags are updated before the callback so it sees the tapped grade
                // marked. The position indexes gradeEntityList directly, so the grid and the list
                // must keep the same order.
                setSelectData(position);
                onFilterSelect.onFilterSelect(gradeEntityList.get(position));
                // Dismissing relies on show having set mPopup.
                mPopup.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void show(View view, int type) {
        mPopup = new BlurPopupWindow.Builder((Activity) mContext);
        // The type argument is passed straight through as the popup's location type.
        mPopup.setShowAtLocationType(type).setContentView(mView).show(view);
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    private void setSelectData(int position) {
        // Exactly one entry ends up selected; for example, with three grades and position 1, the
        // flags become false, true, false.
        for (int i = 0; i < gradeEntityList.size(); i++) {
            if (i == position) {
                gradeEntityList.get(i).setSelect(true);
            } else {
                gradeEntityList.get(i).setSelect(false);
            }
        }
    }
}
