/*
 * Shows a list of sub-catalog entries inside a blurred popup window, with a title and a close
 * button. The constructor stores the list and then calls initData, which uses the RecyclerView
 * that initView assigns, so the view must already be built by the time the BasePager constructor
 * returns. show() wraps the built view in a new popup anchored to a given view. The close button
 * can dismiss the popup only after show() has been called.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.SubCatalogAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.SubCatalogEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

import java.util.List;

/**
 * 课程学习弹窗
 */
public class CourseStudyPopup extends BasePager {
    private View rlClose;
    private RecyclerView rvCourseStudy;
    private TextView tvServiceTitle;
    private BlurPopupWindow mPopup;
    private List<SubCatalogEntity> subCatalogEntityList;
    private SubCatalogAdapter subCatalogAdapter;

    /**
     * The list is stored before initData runs so the adapter is created with it rather than with
     * null.
     */
    public CourseStudyPopup(Activity context, List<SubCatalogEntity> courseEntities) {
        super(context);
        this.subCatalogEntityList = courseEntities;
        initData();
    }

    public void setCourseTitle(String courseTitle) {
        // A null or empty title is shown as an empty string.
        tvServiceTitle.setText(TextUtils.isEmpty(courseTitle) ? "" : courseTitle);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.popup_course_study_layout, null);
        View ll = view.findViewById(R.id.ll_course_study_container);
        // The container is at least two fifths of the screen height; on a 1920 px screen that is
        // 1920 * 2 / 5 = 768 px. Multiplying before dividing keeps the integer maths from
        // truncating 2 / 5 to 0.
        ll.setMinimumHeight(XesScreenUtils.getScreenHeight() * 2 / 5);
        rvCourseStudy = (RecyclerView) view.findViewById(R.id.rv_course_study_list);
        tvServiceTitle = (TextView) view.findViewById(R.id.tv_course_study_title);
        rlClose = view.findViewById(R.id.imgbtn_course_study_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPopup stays null until show() runs, so a click before then does nothing.
                if (mPopup != null) {
                    mPopup.dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void initData() {
        rvCourseStudy.setItemAnimator(new DefaultItemAnimator());
        rvCourseStudy.setLayoutManager(new LinearLayoutManager(mContext));
        // The first call creates and attaches the adapter; any later call reuses it, passes in the
        // current list and redraws every row.
        if (subCatalogAdapter == null) {
            subCatalogAdapter = new SubCatalogAdapter(mContext, subCatalogEntityList);
            rvCourseStudy.setAdapter(subCatalogAdapter);
        } else {
            subCatalogAdapter.setCourseEntities(subCatalogEntityList);
            subCatalogAdapter.notifyDataSetChanged();
        }
    }

    public void show(View v) {
        // Each call builds a new popup and replaces mPopup, so the close button dismisses the most
        // recently shown one.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mView)
                .show(v);
    }

}
