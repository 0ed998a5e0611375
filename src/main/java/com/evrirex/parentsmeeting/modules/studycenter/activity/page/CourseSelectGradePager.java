/*
 * Shows a popup with a grade tab and a subject tab that share one RecyclerView and let the user
 * pick one grade filter and one subject filter. The constructor flattens the nested grade list
 * into child grades, then initData opens on the grade tab and wires both tab clicks. Each tab
 * click swaps in a new adapter over the same entity list, so selection flags survive tab switches.
 * Picking a row marks it selected, stores its id and name in the cur* fields, reports both current
 * filters through OnFilterSelect and dismisses the popup. show must run before any row is picked,
 * because it is the only place mPopup is created.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseSelectGradeItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseSelectSubjectItem;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CouStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SubjectEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseSelectGradePager extends BasePager {
    public static final int TYPE_GRADE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_TYPES = 3;
    RecyclerView rvGradeChild;
    TextView tvGradeFilter;
    TextView tvSubjectFilter;
    OnFilterSelect onFilterSelect;
    List<XesGradeEntity> gradeEntityList;
    List<SubjectEntity> subjectEntityList;
    RCommonAdapter<XesGradeEntity> mGradeAdapter;
    RCommonAdapter<SubjectEntity> mSubjectAdapter;
    RCommonAdapter<CouStatusEntity> mTypeAdapter;
    BlurPopupWindow.Builder mPopup;
    /**
     * Caller-supplied tag handed back unchanged in onDismiss, so the caller can tell which filter
     * popup closed.
     */
    int siftType = 0;
    /**
     * List height in dp; 0 keeps the layout's own height, and any other value is converted to
     * pixels in initData.
     */
    int viewHeight = 0;
    /**
     * Until the user picks a row, the listener receives id "0" with the label "全部" for that
     * filter.
     */
    String curGradeId = "0";
    String curGradeName = "全部";
    String curSubjectId = "0";
    String curSubjectName = "全部";

    public CourseSelectGradePager(Activity context, List<XesGradeEntity> gradeList, List<SubjectEntity> subjectEntityList,
                                  OnFilterSelect onFilterSelect, int siftType, int viewHeight) {
        super(context);
        // Grades are flattened before storing, so the list shown holds only child grades (see
        // setData).
        this.gradeEntityList = setData(gradeList);
        this.subjectEntityList = subjectEntityList;
        this.onFilterSelect = onFilterSelect;
        this.siftType = siftType;
        this.viewHeight = viewHeight;
        initData();
    }

    /**
     * Clears every flag except the one at position, so at most one grade is selected. For example,
     * with three grades and position 1 the flags become false, true, false. A position outside the
     * list leaves none selected.
     */
    private void setSelectGrade(int position) {
        for (int i = 0; i < gradeEntityList.size(); i++) {
            if (position == i) {
                gradeEntityList.get(i).setSelected(true);
            } else {
                gradeEntityList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Same single-selection rule as setSelectGrade, applied to the subject list.
     */
    private void setSelectSubject(int position) {
        for (int i = 0; i < subjectEntityList.size(); i++) {
            if (position == i) {
                subjectEntityList.get(i).setSelected(true);
            } else {
                subjectEntityList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.pop_sc_course_select_grade_filter, null);
        tvGradeFilter = inflate.findViewById(R.id.tv_pop_sc_course_select_grade);
        tvSubjectFilter = inflate.findViewById(R.id.tv_pop_sc_course_select_subject);
        rvGradeChild = inflate.findViewById(R.id.rv_sc_body);
        // Both tabs render into this one vertical list; initData swaps its adapter when the tab
        // changes.
        rvGradeChild.setLayoutManager(new LinearLayoutManager(mContext));
        return inflate;
    }

    @Override
    public void initData() {
        // A non-zero height overrides the layout's list height. For example, viewHeight 300
        // becomes XesDensityUtils.dp2px(300) pixels.
        if (viewHeight != 0) {
            ViewGroup.LayoutParams layoutParams = rvGradeChild.getLayoutParams();
            layoutParams.height = XesDensityUtils.dp2px(viewHeight);
            rvGradeChild.setLayoutParams(layoutParams);
        }
        // The popup opens on the grade tab, so that tab starts highlighted and the subject tab
        // starts plain.
        tvGradeFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
        tvSubjectFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        // The null check keeps a repeated initData call from rebuilding the initial grade adapter;
        // tab clicks replace the adapter anyway.
        if (mGradeAdapter == null) {
            mGradeAdapter = new RCommonAdapter<XesGradeEntity>(mContext, gradeEntityList);
            mGradeAdapter.addItemViewDelegate(TYPE_GRADE, new CourseSelectGradeItem(mContext, 0));
            rvGradeChild.setAdapter(mGradeAdapter);
            mGradeAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A negative position carries no row, so the click is ignored.
                    if (position < 0) {
                        return;
                    }
                    setSelectGrade(position);
                    curGradeId = gradeEntityList.get(position).getGradeId();
                    curGradeName = gradeEntityList.get(position).getName();
                    // Type 1 marks a grade pick; the current subject values go along, so the
                    // listener always receives the full filter pair.
                    onFilterSelect.onFilterSelect(1, curGradeId, curGradeName, curSubjectId, curSubjectName, position);
                    // Redraws the rows so the new selection flags show.
                    mGradeAdapter.notifyDataSetChanged();
                    // mPopup is assigned only in show, so a pick assumes the popup has already
                    // been shown.
                    mPopup.dismiss();
                }
            });
        }
        tvGradeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the grade-tab click through XrsBury before switching tabs.
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_24_001),"","");
                tvGradeFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                tvSubjectFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                // A fresh adapter is built on each click over the same gradeEntityList, so
                // selection flags set earlier survive a tab switch; its click handler behaves like
                // the initial one.
                mGradeAdapter = new RCommonAdapter<XesGradeEntity>(mContext, gradeEntityList);
                mGradeAdapter.addItemViewDelegate(TYPE_GRADE, new CourseSelectGradeItem(mContext, 0));
                rvGradeChild.setAdapter(mGradeAdapter);
                mGradeAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (position < 0) {
                            return;
                        }
                        setSelectGrade(position);
                        curGradeId = gradeEntityList.get(position).getGradeId();
                        curGradeName = gradeEntityList.get(position).getName();
                        onFilterSelect.onFilterSelect(1, curGradeId, curGradeName, curSubjectId, curSubjectName, position);
                        mGradeAdapter.notifyDataSetChanged();
                        mPopup.dismiss();
                    }
                });
            }
        });
        tvSubjectFilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Records the subject-tab click through XrsBury before switching tabs.
                XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_24_002),"","");

                tvGradeFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                tvSubjectFilter.setTextColor(mContext.getResources().getColor(R.color.COLOR_F13232));
                // Built anew on each click over the same subjectEntityList, so the chosen subject
                // stays marked when the user returns to this tab.
                mSubjectAdapter = new RCommonAdapter<SubjectEntity>(mContext, subjectEntityList);
                mSubjectAdapter.addItemViewDelegate(TYPE_GRADE, new CourseSelectSubjectItem(mContext, 0));
                rvGradeChild.setAdapter(mSubjectAdapter);
                mSubjectAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (position < 0) {
                            return;
                        }
                        setSelectSubject(position);
                        // The id is converted with String.valueOf, so both ids reach the listener
                        // as strings.
                        curSubjectId = String.valueOf(subjectEntityList.get(position).getId()) ;
                        curSubjectName = subjectEntityList.get(position).getName();
                        // Type 2 marks a subject pick; the current grade values are passed along
                        // unchanged.
                        onFilterSelect.onFilterSelect(2, curGradeId, curGradeName, curSubjectId, curSubjectName, position);
                        mSubjectAdapter.notifyDataSetChanged();
                        mPopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a new BlurPopupWindow around mView on every call and shows it anchored to v, with the
     * given gravity type and a vertical offset in dp. context is optional; when it is null, the
     * builder uses only the pager's own activity.
     */
    public void show(View v, Context context, int gravityType, int offsetY) {
        // An Android view can have only one parent, and adding a view that already has one throws.
        // mView is therefore detached from any earlier popup before it is set as content again.
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
        }
        if (context != null) {
            // mContext is cast to Activity; the constructor accepts only an Activity, so the cast
            // holds.
            mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
        } else {
            mPopup = new BlurPopupWindow.Builder((Activity) mContext);
        }
        mPopup.setShowAtLocationType(gravityType, XesDensityUtils.dp2px(offsetY)).setContentView(mView).show(v);
        // Reports siftType to the caller when the popup closes.
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }

    /**
     * Flattens the two-level grade list into new copies of the child grades, keeping each child's
     * selected flag, id and name. Parent entries are never added, and a parent with a null or
     * empty child list contributes nothing. For example, parent A with children [a1, a2] and
     * parent B with none give [a1, a2]. Because the copies are new objects, selection changes in
     * the popup do not touch the caller's entities.
     */
    private List<XesGradeEntity> setData(List<XesGradeEntity> gradeEntityList) {
        List<XesGradeEntity> gradeList = new ArrayList<>();
        for (int i = 0; i < gradeEntityList.size(); i++) {
            if (gradeEntityList.get(i).getChildGradeList() != null && gradeEntityList.get(i).getChildGradeList().size() > 0) {
                for (int j = 0; j < gradeEntityList.get(i).getChildGradeList().size(); j++) {
                    XesGradeEntity xesGradeEntity = new XesGradeEntity();
                    xesGradeEntity.setSelected(gradeEntityList.get(i).getChildGradeList().get(j).isSelected());
                    xesGradeEntity.setGradeId(gradeEntityList.get(i).getChildGradeList().get(j).getGradeId());
                    xesGradeEntity.setName(gradeEntityList.get(i).getChildGradeList().get(j).getName());
                    gradeList.add(xesGradeEntity);
                }
            }
        }
        return gradeList;
    }

    /**
     * Receives the popup's results: onFilterSelect after each row pick, with type 1 for grade or 2
     * for subject, the row position and both current filter values; and onDismiss with the
     * siftType given at construction.
     */
    public interface OnFilterSelect {
        void onDismiss(int siftType);

        void onFilterSelect(int type, String gradeId, String gradeName, String subjectId, String subjectName, int position);
    }
}
