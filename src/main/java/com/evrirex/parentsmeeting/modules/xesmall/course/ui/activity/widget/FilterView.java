/*
 * Builds one filter tab (a CheckBox with a trailing icon) and ties it to a CourseMultiFilterPager
 * popup that lists the options of a FilterEntity. init must be called first: it stores the entity,
 * inflates the view, and wires the popup before the icons are loaded. Tapping the tab shows the
 * popup. The popup's click, confirm, reset and dismiss callbacks update selectList, selectEntity
 * and view_style, and they report to the FilterSelect listener. setStyle then applies view_style
 * to the icon and text color. The FilterEntity's isMulty flag decides whether a single click ends
 * the selection or a confirm action is needed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.FilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterView {
    /**
     * Kept so the caller can read the weighted params through getLayoutParams after init.
     */
    LinearLayout.LayoutParams layoutParams;
    CheckBox checkBox;
    FilterEntity filterEntity;
    FilterSelect filterSelect;

    /**
     * Three display states used by setStyle: SHOW uses the top icon, HIDE the normal icon and
     * default text color, SELECT the bottom icon.
     */
    int STYLE_SHOW = 1;
    int STYLE_HIDE = 0;
    int STYLE_SELECT = 2;
    int view_style = STYLE_HIDE;
    private Drawable iconSubjectTop, iconSubjectBottom, iconSubjectNormal;
    CourseMultiFilterPager courseSubjectPager;
    Context mContext;
    OrderFilterItemEntity selectEntity;

    public View init(final Context context, FilterEntity mFilterEntity) {
        mContext = context;
        setFilterEntity(mFilterEntity);
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_navigation, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_filter_filter_linear);
        checkBox = view.findViewById(R.id.cb_filter_filter);
        // The inner layout is given weight 1 and full height, so several tabs placed in one row
        // share its width equally.
        layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.weight = 1f;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        linearLayout.setLayoutParams(layoutParams);
        checkBox.setText(mFilterEntity.getName());
        // This must run after setFilterEntity, because onViewClick reads filterEntity to build and
        // configure the popup.
        onViewClick();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the popup always switches the tab to the SHOW state; the dismiss
                // listener decides the state afterwards.
                courseSubjectPager.show(v, mContext, 82);
                view_style = STYLE_SHOW;
                setStyle();
            }
        });
        // The plain-icon set is used for the tab whose name equals this literal, and the arrow
        // icon set is used for all others.
        if (!mFilterEntity.getName().isEmpty() && "筛选".equals(mFilterEntity.getName())) {
            iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_screen_icon_foucse);
            iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.list_screen_icon);
            iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_screen_icon);
        } else {
            iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
            iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
            iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
        }
        // Compound drawables set through setCompoundDrawables need explicit bounds, so each icon
        // is sized to its minimum intrinsic size.
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(), iconSubjectTop.getMinimumHeight());
        iconSubjectBottom.setBounds(0, 0, iconSubjectBottom.getMinimumWidth(), iconSubjectBottom.getMinimumHeight());
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal.getMinimumHeight());
        checkBox.setCompoundDrawables(null, null, iconSubjectNormal, null);
        return view;
    }

    /**
     * Holds the items last passed to FilterSelect.onSelect: replaced with one item on each click
     * and rebuilt on reset.
     */
    List<OrderFilterItemEntity> selectList = new ArrayList<>();


    /**
     * Creates and configures the popup and its listeners. Single-select popups hide the filter
     * operator and use a bottom padding of 16 instead of 12. Every callback calls filterSelect
     * directly, so setFilterSelect must be called before the user can interact with the popup.
     */
    private void onViewClick() {
        int bottomPadding = 12;
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        if (!filterEntity.isMulty()) {
            courseSubjectPager.hideFilterOperator();
            bottomPadding = 16;
        }
        courseSubjectPager.setRecyclerPadding(12, 23, 12, bottomPadding);

        courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
            @Override
            public void onClick(OrderFilterItemEntity filterItemEntity, int position) {
                // A fresh one-item list is reported on every click, in both single and multi mode;
                // in multi mode nothing else happens until onSure.
                selectList = new ArrayList<>();
                selectList.add(filterItemEntity);
                filterSelect.onSelect(selectList);
                if (filterEntity != null) {
                    if (!filterEntity.isMulty()) {// 单选
                        // In single-select mode a click ends the selection: the popup closes, the
                        // listener is told to fetch data, and the tab shows the chosen item's
                        // showName, or its name when showName is empty.
                        courseSubjectPager.hide();
                        // 通知外界
                        filterSelect.onGetData();
                        selectEntity = filterItemEntity;
                        String name = filterItemEntity.getShowName();
                        if (TextUtils.isEmpty(name)) {
                            name = filterItemEntity.getName();
                        }
                        if (filterItemEntity.isChecked()) {
                            if (TextUtils.isEmpty(name)) {
                                checkBox.setText("");
                            } else if (name.length() < 4) {
                                checkBox.setText(name);
                            } else {
                                checkBox.setText(name);
                            }
                        } else {
                            checkBox.setText(name);
                        }
                    }
                }
            }

            @Override
            public void onSure(List<OrderFilterItemEntity> orderFilterItemEntityList) {
                courseSubjectPager.hide();
                // 通知外界
                filterSelect.onGetData();
                checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
            }
        });

        courseSubjectPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener() {
            @Override
            public void onReset() {
                selectList.clear();
                if (filterEntity != null) {
                    List<CourseFilterSetEntity> courseFilterSetEntityList = filterEntity.getSubjectList();
                    if (courseFilterSetEntityList != null && filterEntity.isMulty()) {
                        for (CourseFilterSetEntity entity : courseFilterSetEntityList) {
                            List<OrderFilterItemEntity> orderFilterItemEntityList = entity.getOrderFilterItemEntities();
                            for (int i = 0; i < orderFilterItemEntityList.size(); i++) {
                                OrderFilterItemEntity data = orderFilterItemEntityList.get(i);
                                if (i == 0) {
                                    data.setChecked(true);
                                } else {
                                    data.setChecked(false);
                                }
                                selectList.add(data);
                            }
                        }
                    }
                }
                filterSelect.onSelect(selectList);
                courseSubjectPager.reFreshData();
            }

        });
        // The options come from the same subject list that the reset and dismiss handlers walk, so
        // both see the checked flags the popup changes.
        courseSubjectPager.setFilterData(filterEntity.getSubjectList());

        courseSubjectPager.setOnFilterDismissListener(new CourseMultiFilterPager.OnFilterDismissListener() {
            @Override
            public void onPopDismiss() {
                // A remembered single-select item with no showName gives SELECT when checked; when
                // unchecked, view_style keeps its current value, which is SHOW from the tap that
                // opened the popup.
                if (selectEntity != null && !selectEntity.isMulty() && TextUtils.isEmpty(selectEntity.getShowName())) {
                    if (selectEntity.isChecked()) {
                        view_style = STYLE_SELECT;
                    }
                } else {
                    view_style = STYLE_HIDE;
                    if (filterEntity != null && filterEntity.isMulty()) {
                        List<CourseFilterSetEntity> courseFilterSetEntityList = filterEntity.getSubjectList();
                        if (courseFilterSetEntityList != null) {
                            if (courseFilterSetEntityList.size() > 0) {
                                int count = 0;
                                // Counts groups, not options: the break leaves only the inner loop
                                // once a non-first option is checked. For example, with two groups
                                // where only the second option of group one is checked, count is 1
                                // and the tab stays SHOW.
                                for (CourseFilterSetEntity entity : courseFilterSetEntityList) {
                                    List<OrderFilterItemEntity> orderFilterItemEntityList = entity.getOrderFilterItemEntities();
                                    for (int i = 0; i < orderFilterItemEntityList.size(); i++) {
                                        OrderFilterItemEntity filterItemEntity = orderFilterItemEntityList.get(i);
                                        if (i > 0) {
                                            if (filterItemEntity.isChecked()) {
                                                count++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (count > 0) {
                                    view_style = STYLE_SHOW;
                                }
                            }
                        }
                    }
                }
                setStyle();
            }
        });
    }

    /**
     * STYLE_SHOW and the select state both use the COLOR_EB002A text color, and HIDE uses
     * COLOR_212831; any value other than SHOW or HIDE falls into the bottom-icon branch.
     */
    private void setStyle() {
        if (view_style == STYLE_SHOW) {
            checkBox.setCompoundDrawables(null, null, iconSubjectTop, null);
            checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
        } else if (view_style == STYLE_HIDE) {
            checkBox.setCompoundDrawables(null, null, iconSubjectNormal, null);
            checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
        } else {
            checkBox.setCompoundDrawables(null, null, iconSubjectBottom, null);
            checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
        }
    }

    public FilterEntity getFilterEntity() {
        return filterEntity;
    }

    public void setFilterEntity(FilterEntity filterEntity) {
        this.filterEntity = filterEntity;
    }

    public FilterSelect getFilterSelect() {
        return filterSelect;
    }

    public void setFilterSelect(FilterSelect filterSelect) {
        this.filterSelect = filterSelect;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

}
