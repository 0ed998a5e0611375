/*
 * Builds a two-column grade picker shown in a blurred popup: the left list holds parent grades and
 * the right list holds the children of the chosen parent. The constructor deep-copies the incoming
 * grade tree, so selection flags set here do not touch the caller's entities. It starts from the
 * first selected entity found in a depth-first walk, or from the first parent if none is selected.
 * Tapping a parent marks it selected and swaps in its children; tapping a child reports it through
 * OnFilterSelect and dismisses the popup created in show.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseSelectGradeFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchGradePager extends BasePager {


    /**
     * Created in show and null until then, so a child tap assumes the picker was opened through
     * show.
     */
    BlurPopupWindow.Builder mPopup;

    /**
     * 父级年级
     */
    XesGradeEntity parentGrade;

    RecyclerView rvGradeParent;
    RecyclerView rvGradeChild;
    RCommonAdapter<XesGradeEntity> parentAdapter;
    RCommonAdapter<XesGradeEntity> chileAdapter;
    OnFilterSelect onFilterSelect;
    XesGradeEntity childGrade;
    /**
     * Echoed back unchanged in both onFilterSelect and onDismiss.
     */
    int siftType = 0;


    List<XesGradeEntity> gradeEntityList;

    /**
     * Height in dp for both lists; a value of 0 keeps the layout's own heights.
     */
    int viewHeight = 0;

    public CourseSearchGradePager(Activity context, List<XesGradeEntity> gradeList, OnFilterSelect onFilterSelect, int siftType, int viewHeight) {
        super(context);
        // setData runs before the null check below because it may set parentGrade from a selected
        // entity. An empty gradeList makes get(0) throw.
        this.gradeEntityList = setData(gradeList);
        if (parentGrade == null) {
            parentGrade = gradeEntityList.get(0);
        }
        this.onFilterSelect = onFilterSelect;
        this.siftType = siftType;
        this.viewHeight = viewHeight;
        initData();
    }

    /**
     * 设置选中年级
     *
     * @param pos
     */
    private void setParentGrade(int pos) {
        // Only top-level flags change, and only one entry ends up selected; for example, pos 2 of
        // 4 gives false, false, true, false. Flags on child grades are untouched.
        for (int i = 0; i < gradeEntityList.size(); i++) {
            if (pos == i) {
                gradeEntityList.get(i).setSelected(true);
            } else {
                gradeEntityList.get(i).setSelected(false);
            }
        }
    }


    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.pop_xesmall_course_select_grade_filter, null);

        rvGradeParent = view.findViewById(R.id.rv_course_select_grade_filter_main);
        rvGradeParent.setLayoutManager(new LinearLayoutManager(mContext));
        rvGradeChild = view.findViewById(R.id.rv_course_select_grade_filter_body);
        rvGradeChild.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData() {

        // Example: a viewHeight of 300 gives both lists dp2px(300) pixels, so they scroll within
        // the same fixed height.
        if (viewHeight != 0) {
            ViewGroup.LayoutParams layoutParams = rvGradeParent.getLayoutParams();
            layoutParams.height = XesDensityUtils.dp2px(viewHeight);
            rvGradeParent.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = rvGradeChild.getLayoutParams();
            layoutParams2.height = XesDensityUtils.dp2px(viewHeight);
            rvGradeChild.setLayoutParams(layoutParams2);
        }

        // The null checks mean a repeated call keeps the existing adapters and listeners instead
        // of creating new ones.
        if (parentAdapter == null) {
            parentAdapter = new RCommonAdapter<>(mContext, gradeEntityList);
            parentAdapter.addItemViewDelegate(1, new CourseSelectGradeFilterItem(mContext, 8));
            rvGradeParent.setAdapter(parentAdapter);


            parentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                    parentGrade = gradeEntityList.get(pos);
                    setParentGrade(pos);
                    parentAdapter.updateData(gradeEntityList);
                    // chileAdapter already exists here, because initData creates both adapters
                    // before any click can happen.
                    chileAdapter.updateData(parentGrade.getChildGradeList());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });
        }


        if (chileAdapter == null) {
            // Built from the parentGrade chosen in the constructor, so the child column starts
            // with the children of the preselected parent.
            chileAdapter = new RCommonAdapter<>(mContext, parentGrade.getChildGradeList());
            chileAdapter.addItemViewDelegate(1, new CourseSelectGradeFilterItem(mContext, 0));
            rvGradeChild.setAdapter(chileAdapter);
            chileAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                    // Reads from the current parentGrade, which matches what chileAdapter shows
                    // after the last parent tap.
                    childGrade = parentGrade.getChildGradeList().get(pos);

                    onFilterSelect.onFilterSelect(siftType, childGrade.getGradeId(), childGrade.getName(), pos);
                    mPopup.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });
        }
    }

    public void show(View v, Context context, int gravityType, int fz) {

        // A non-null context is passed along with the pager's own Activity; otherwise only the
        // Activity is used. mContext must be an Activity for the cast to succeed.
        if (context != null) {
            mPopup = new BlurPopupWindow.Builder(context, (Activity) mContext);
        } else {
            mPopup = new BlurPopupWindow.Builder((Activity) mContext);
        }

        mPopup.setShowAtLocationType(gravityType, XesDensityUtils.dp2px(fz))
                .setContentView(mView)
                .show(v);
        // Each call to show builds a new builder and listener, so a child tap dismisses the popup
        // from the most recent call.
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                onFilterSelect.onDismiss(siftType);
            }
        });
    }

    /**
     * Recursively copies the name, id, selected flag and any non-empty child list into new
     * entities; null or empty child lists are left unset on the copy. Example: for a parent with
     * children [A, B(selected)], the copied B keeps selected=true and becomes parentGrade unless
     * an earlier entity was selected.
     */
    private List<XesGradeEntity> setData(List<XesGradeEntity> gradeList) {
        List<XesGradeEntity> result = new ArrayList<>();
        for (int i = 0; i < gradeList.size(); i++) {
            XesGradeEntity source = gradeList.get(i);
            XesGradeEntity entity = new XesGradeEntity(source.getName(), source.getGradeId());
            entity.setSelected(source.isSelected());
            if (entity.isSelected() && parentGrade == null) {
                parentGrade = entity;
            }
            if (source.getChildGradeList() != null && source.getChildGradeList().size() > 0) {
                List<XesGradeEntity> childList = setData(gradeList.get(i).getChildGradeList());
                entity.setChildGradeList(childList);
            }
            result.add(entity);
        }
        return result;
    }
}
