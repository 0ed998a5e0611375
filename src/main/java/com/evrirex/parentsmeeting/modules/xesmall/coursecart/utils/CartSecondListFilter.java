/*
 * Drives three filter popups (grade, subject and other filters) bound to three checkboxes on a
 * cart list screen. Every request goes through createParams, which merges the chosen grade and
 * subject, the fixed promotion and rule ids, and the extra filter pairs. The shared callback then
 * loads the three returned lists into the popups and recolors the checkboxes. Changing grade or
 * subject clears the extra filters and refetches. The constructor must be followed by init before
 * any show method, since the checkboxes and popups are null until then; the listener reports
 * visibility, popup open and close, and confirmed changes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车商品筛选工具类
 */
public class CartSecondListFilter implements CourseMultiFilterPager.OnFilterDismissListener {

    /**
     * Created in init; the grade and subject popups hide their operator row, while the filter
     * popup keeps it for its confirm and reset actions.
     */
    private CourseMultiFilterPager courseFilterPager, courseSubjectPager, courseGradePager;
    /**
     * A null, empty or "0" grade or subject id means none chosen; promotionId and ruleId are fixed
     * at construction.
     */
    private String promotionId, gradeId, subjectId, ruleId;
    private CartFilterBll cartFilterBll;
    /**
     * Last lists from the callback; an empty grade or subject list makes the matching show method
     * fetch instead of open.
     */
    private List<CourseFilterSetEntity> gradeList, subjectList, filterList;
    /**
     * Maps each checked filter item's parameter key to its id; merged last into every request.
     */
    private Map<String, String> filterParams = new HashMap<>();
    private Context mContext;
    private CheckBox cbGradeFilter, cbSubjectFilter, cbFilterFilter;
    /**
     * The focused arrow marks an open grade or subject popup, the other focused arrow a chosen
     * value, and the normal icons nothing chosen.
     */
    private Drawable iconFilter, iconFilterNormal, iconSubjectTop, iconSubjectNormal, iconSubjectBottom;
    private DataLoadEntity dataLoadEntity;
    private OnFilterListener onFilterListener;

    public CartSecondListFilter(Context context, String promotionId, String ruleid) {
        mContext = context;
        this.promotionId = promotionId;
        this.ruleId = ruleid;
        cartFilterBll = new CartFilterBll(context);
        dataLoadEntity = new DataLoadEntity(context);
    }

    /**
     * Does nothing unless all three checkboxes are given; otherwise it builds the popups, wires
     * their listeners, then requests the first filter data without a loading view.
     */
    public void init(CheckBox gradeCheckBox, CheckBox subjectCheckBox, CheckBox filterCheckBox) {
        if (gradeCheckBox == null || subjectCheckBox == null || filterCheckBox == null)
            return;
        cbGradeFilter = gradeCheckBox;
        cbSubjectFilter = subjectCheckBox;
        cbFilterFilter = filterCheckBox;
        initFilterPagers();
        setListener();
        cartFilterBll.getFilterData(createParams(), null, callBack);
    }

    private void initFilterPagers() {
        iconFilter = mContext.getResources().getDrawable(
                R.drawable.list_screen_icon_foucse);
        iconFilter.setBounds(0, 0, iconFilter.getMinimumWidth(), iconFilter
                .getMinimumHeight());
        iconFilterNormal = mContext.getResources().getDrawable(
                R.drawable.list_screen_icon);
        iconFilterNormal.setBounds(0, 0, iconFilterNormal.getMinimumWidth(), iconFilterNormal
                .getMinimumHeight());
        iconSubjectTop = mContext.getResources().getDrawable(
                R.drawable.list_subject_arrow_icon_focsed);
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(),
                iconSubjectTop.getMinimumHeight());
        iconSubjectBottom = mContext.getResources().getDrawable(
                R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
        iconSubjectBottom.setBounds(0, 0,
                iconSubjectBottom.getMinimumWidth(),
                iconSubjectBottom.getMinimumHeight());
        iconSubjectNormal = mContext.getResources().getDrawable(
                R.drawable.list_subject_arrow_icon);
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal
                .getMinimumHeight());

        // Padding of 16 is passed to both single-choice popups.
        courseGradePager = new CourseMultiFilterPager(mContext);
        courseGradePager.hideFilterOperator();
        courseGradePager.setRecyclerPadding(16);
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        courseSubjectPager.hideFilterOperator();
        courseSubjectPager.setRecyclerPadding(16);
        courseFilterPager = new CourseMultiFilterPager(mContext);
    }

    private void setListener() {
        if (courseGradePager != null) {
            courseGradePager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity selectedItemData, int position) {
                    // Picking a grade drops all extra filters, because the filter options returned
                    // depend on grade and subject.
                    filterParams.clear();
                    if (selectedItemData != null) {
                        if (selectedItemData.isChecked()) {
                            cbGradeFilter.setText(selectedItemData.getName());
                            gradeId = selectedItemData.getId();
                        } else {
                            cbGradeFilter.setText("年级");
                            // Unchecking resets the label and stores "0", which createParams
                            // treats as no grade.
                            gradeId = "0";
                        }
                    }
                    courseGradePager.hide();
                    HashMap params = createParams();
                    // The request is tagged with chooseType "1" for a grade change, and the
                    // subject popup uses "2".
                    params.put("chooseType", "1");
                    cartFilterBll.getFilterData(params,
                            null,
                            callBack);
                    if (onFilterListener != null) {
                        onFilterListener.onSure();
                    }
                }

                @Override
                public void onSure(List<OrderFilterItemEntity> list) {

                }
            });
            // All three popups share this object's onPopDismiss.
            courseGradePager.setOnFilterDismissListener(this);
        }
        if (courseSubjectPager != null) {
            courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity selectedItemData, int position) {
                    filterParams.clear();
                    if (selectedItemData != null) {
                        if (selectedItemData.isChecked()) {
                            cbSubjectFilter.setText(selectedItemData.getName());
                            subjectId = selectedItemData.getId();
                        } else {
                            cbSubjectFilter.setText("学科");
                            subjectId = "0";
                        }
                    }
                    courseSubjectPager.hide();
                    HashMap params = createParams();
                    params.put("chooseType", "2");
                    cartFilterBll.getFilterData(params,
                            null,
                            callBack);
                    if (onFilterListener != null) {
                        onFilterListener.onSure();
                    }
                }

                @Override
                public void onSure(List<OrderFilterItemEntity> list) {

                }
            });
            courseSubjectPager.setOnFilterDismissListener(this);
        }
        if (courseFilterPager != null) {
            courseFilterPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity itemEntity, int position) {
                    // Each tap toggles one key in filterParams and refetches with the loading
                    // view, but keeps the popup open until onSure.
                    if (itemEntity != null) {
                        if (itemEntity.isChecked()) {
                            filterParams.put(itemEntity.getParamKeyName(), itemEntity.getId());
                        } else {
                            filterParams.remove(itemEntity.getParamKeyName());
                        }
                    }
                    cartFilterBll.getFilterData(createParams(), dataLoadEntity, callBack);
                }

                @Override
                public void onSure(List<OrderFilterItemEntity> list) {
                    courseFilterPager.hide();
                    if (onFilterListener != null) {
                        onFilterListener.onSure();
                    }
                }
            });
            courseFilterPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener() {
                @Override
                public void onReset() {
                    // Reset empties the extra filters, closes the popup and refetches with grade
                    // and subject kept.
                    filterParams.clear();
                    courseFilterPager.hide();
                    cartFilterBll.getFilterData(createParams(), null, callBack);
                    if (onFilterListener != null) {
                        onFilterListener.onSure();
                    }
                }
            });
            courseFilterPager.setOnFilterDismissListener(this);
        }
    }

    /**
     * Builds a new map on each call, for example grade "5", subject "0", promotion "p" and filter
     * {k: v} give {grades: 5, promotionId: p, k: v}. A filter key equal to a base key overrides
     * it, since filterParams is added last.
     */
    private HashMap<String, String> createParams() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(gradeId) && !"0".equals(gradeId)) {
            map.put("grades", gradeId);
        }
        if (!TextUtils.isEmpty(subjectId) && !"0".equals(subjectId)) {
            map.put("subjects", subjectId);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            map.put("promotionId", promotionId);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            map.put("ruleId", ruleId);
        }
        if (filterParams != null) {
            map.putAll(filterParams);
        }
        return map;
    }

    public void showGradePager(View rootView, int gravity) {
        // With no grade data, it fetches with the loading view instead of opening; the popup is
        // not opened here, and a later call opens it once the callback has filled the list.
        if (ListUtil.size(gradeList) <= 0) {
            cartFilterBll.getFilterData(createParams(),
                    dataLoadEntity,
                    callBack);
            return;
        }
        // Listener is told before the checkbox is highlighted and the popup opens.
        if (onFilterListener != null) {
            onFilterListener.onPagerShow();
        }
        cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbGradeFilter.setCompoundDrawables(null, null, iconSubjectTop, null);
        courseGradePager.show(rootView, mContext, gravity);
    }

    public void showSubjectPager(View rootView, int gravity) {
        if (ListUtil.size(subjectList) <= 0) {
            cartFilterBll.getFilterData(createParams(),
                    dataLoadEntity,
                    callBack);
            return;
        }
        if (onFilterListener != null) {
            onFilterListener.onPagerShow();
        }
        cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectTop, null);
        courseSubjectPager.show(rootView, mContext, gravity);
    }

    /**
     * Opens only when a grade and a subject are chosen and filter data exists, showing a toast for
     * the first missing condition.
     */
    public void showFilterPager(View rootView, int gravity) {
        if (TextUtils.isEmpty(gradeId) || "0".equals(gradeId)) {
            XESToastUtils.showToast("请先选择年级");
            return;
        }
        if (TextUtils.isEmpty(subjectId) || "0".equals(subjectId)) {
            XESToastUtils.showToast("请先选择学科");
            return;
        }
        if (ListUtil.size(filterList) <= 0) {
            XESToastUtils.showToast("无筛选数据");
            return;
        }
        if (onFilterListener != null) {
            onFilterListener.onPagerShow();
        }
        cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        courseFilterPager.show(rootView, mContext, gravity);
    }

    /**
     * Recolors all three checkboxes from the current selection: highlighted when something is
     * chosen, normal otherwise. Called after each data load and on popup dismiss, it replaces the
     * open-state icons.
     */
    private void setFilterTextColor() {
        if (!filterParams.isEmpty()) {
            cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        } else {
            cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilterNormal, null);
        }
        if (!TextUtils.isEmpty(gradeId) && !"0".equals(gradeId)) {
            cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbGradeFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        } else {
            cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbGradeFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        }
        if (!TextUtils.isEmpty(subjectId) && !"0".equals(subjectId)) {
            cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        } else {
            cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        }
    }

    /**
     * Expects exactly four values, the grade, subject and filter lists, then a Boolean visibility
     * flag; any other shape is ignored.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objects) {
            if (objects == null || objects.length != 4)
                return;
            gradeList = (List<CourseFilterSetEntity>) objects[0];
            subjectList = (List<CourseFilterSetEntity>) objects[1];
            filterList = (List<CourseFilterSetEntity>) objects[2];
            boolean visible = (Boolean) objects[3];
            // The popups are refreshed on every response, including ones triggered from inside an
            // open popup.
            courseGradePager.setFilterData(gradeList);
            courseSubjectPager.setFilterData(subjectList);
            courseFilterPager.setFilterData(filterList);
            // Recoloring runs before the listener hears whether the filter bar should show.
            setFilterTextColor();
            if (onFilterListener != null) {
                onFilterListener.onVisible(visible);
            }
        }
    };

    /**
     * Host callbacks: onVisible carries the flag from each response, onPagerShow and
     * onPagerDismiss bracket popups, and onSure follows any applied grade, subject, filter or
     * reset change.
     */
    public interface OnFilterListener {
        void onVisible(boolean visible);

        void onPagerShow();

        void onPagerDismiss();

        void onSure();
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    /**
     * Runs when any of the three popups closes, restoring checkbox styles before notifying the
     * host.
     */
    @Override
    public void onPopDismiss() {
        setFilterTextColor();
        if (onFilterListener != null) {
            onFilterListener.onPagerDismiss();
        }
    }

    /**
     * Returns the same map a new request would send, built fresh on each call.
     */
    public HashMap<String, String> getSelectedParams() {
        return createParams();
    }
}
