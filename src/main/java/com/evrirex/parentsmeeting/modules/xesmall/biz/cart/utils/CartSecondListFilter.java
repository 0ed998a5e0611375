/*
 * Drives the grade, subject and extra-filter dropdowns of a cart list, keeping the selected IDs
 * and turning them into request parameters. After construction, init must be called with the three
 * header check boxes; it builds the three pagers, wires their listeners and asks CartFilterBll for
 * the first filter data. Every selection change rebuilds the parameter map through createParams
 * and fetches again, and the shared callback pushes the returned lists into all three pagers and
 * restyles the check boxes. Callers learn of pager show, dismiss, confirm and visibility changes
 * through OnFilterListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.CourseMultiFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterSetEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the dismiss listener of all three pagers, so closing any of them runs
 * onPopDismiss.
 */
public class CartSecondListFilter implements CourseMultiFilterPager.OnFilterDismissListener {
    private Context mContext;
    private CourseMultiFilterPager courseGradePager, courseSubjectPager, courseFilterPager;
    private CartFilterBll cartFilterBll;
    /**
     * Filled only by the callback; an empty or null list makes the matching show method refetch or
     * refuse to open.
     */
    private List<CourseFilterSetEntity> gradeList, subjectList, filterList;
    private Drawable iconSubjectTop, iconSubjectBottom, iconSubjectNormal, iconFilter, iconFilterNormal;
    private CheckBox cbGradeFilter, cbSubjectFilter, cbFilterFilter;
    private DataLoadEntity dataLoadEntity;
    private OnFilterListener onFilterListener;
    /**
     * Extra-filter selections keyed by each item's parameter key name; cleared whenever grade or
     * subject changes or the filter pager is reset.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * An empty gradeId or subjectId, or the value "0", means nothing is selected; createParams
     * then leaves that key out.
     */
    private String gradeId, subjectId, promotionId, promotionType, ruleId;

    /**
     * Promotion and rule IDs stay fixed for the object's life and are sent with every request when
     * non-empty.
     */
    public CartSecondListFilter(Context context,String promotionId, String ruleId, String promotionType){
        mContext = context;
        this.promotionId = promotionId;
        this.ruleId = ruleId;
        this.promotionType = promotionType;
        cartFilterBll = new CartFilterBll(context);
        // One loading entity is kept and handed to the requests that pass one; the others pass
        // null instead.
        dataLoadEntity = new DataLoadEntity(context).setShowLoadingBackground(false);
    }

    /**
     * Does nothing unless all three boxes are non-null. The pagers must exist before the listeners
     * are attached, and both before the first fetch, because the callback writes data into the
     * pagers.
     */
    public void init(CheckBox cbGradeFilter, CheckBox cbSubjectFilter, CheckBox cbFilterFilter){
        if (cbGradeFilter != null && cbSubjectFilter != null && cbFilterFilter != null){
            this.cbGradeFilter = cbGradeFilter;
            this.cbSubjectFilter = cbSubjectFilter;
            this.cbFilterFilter = cbFilterFilter;

            initFilterPagers();
            setListener();
            cartFilterBll.getFilterData(createParams(), null, callBack);
        }
    }

    /**
     * Each drawable gets bounds equal to its minimum size because setCompoundDrawables, used
     * later, draws nothing without bounds.
     */
    private void initFilterPagers(){
        iconFilter = mContext.getResources().getDrawable(R.drawable.list_screen_icon_foucse);
        iconFilter.setBounds(0, 0, iconFilter.getMinimumWidth(), iconFilter.getMinimumHeight());
        iconFilterNormal = mContext.getResources().getDrawable(R.drawable.list_screen_icon);
        iconFilterNormal.setBounds(0, 0, iconFilterNormal.getMinimumWidth(), iconFilterNormal.getMinimumHeight());
        iconSubjectTop = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon_focsed);
        iconSubjectTop.setBounds(0, 0, iconSubjectTop.getMinimumWidth(), iconSubjectTop.getMinimumHeight());
        iconSubjectBottom = mContext.getResources().getDrawable(R.drawable.tongbuke_list_subject_arrow_icon2_focsed);
        iconSubjectBottom.setBounds(0, 0, iconSubjectBottom.getMinimumWidth(), iconSubjectBottom.getMinimumHeight());
        iconSubjectNormal = mContext.getResources().getDrawable(R.drawable.list_subject_arrow_icon);
        iconSubjectNormal.setBounds(0, 0, iconSubjectNormal.getMinimumWidth(), iconSubjectNormal.getMinimumHeight());

        courseGradePager = new CourseMultiFilterPager(mContext);
        // Grade and subject pagers hide their operator controls, so a single tap in onClick is the
        // whole choice; only the filter pager keeps them and confirms through onSure or onReset.
        courseGradePager.hideFilterOperator();
        courseGradePager.setRecyclerPadding(16);
        courseSubjectPager = new CourseMultiFilterPager(mContext);
        courseSubjectPager.hideFilterOperator();
        courseSubjectPager.setRecyclerPadding(16);
        courseFilterPager = new CourseMultiFilterPager(mContext);
    }

    private void setListener(){
        if (courseGradePager != null){
            courseGradePager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity entity, int index) {
                    // A new grade discards extra-filter choices before the refetch, even when the
                    // entity is null and the grade stays unchanged.
                    filterParams.clear();
                    if (entity != null){
                        if (entity.isChecked()){
                            cbGradeFilter.setText(entity.getName());
                            gradeId = entity.getId();
                        } else {
                            // Unchecking restores the default label and stores "0", which
                            // createParams treats as no grade.
                            cbGradeFilter.setText("年级");
                            gradeId = "0";
                        }
                    }

                    courseGradePager.hide();

                    // Adds chooseType "1" to this request only; other requests built by
                    // createParams carry no chooseType.
                    HashMap map = createParams();
                    map.put("chooseType", "1");
                    cartFilterBll.getFilterData(map, null, callBack);
                    if (onFilterListener != null){
                        onFilterListener.onSure();
                    }
                }

                // Left empty because this pager shows no operator controls to confirm with.
                @Override
                public void onSure(List<OrderFilterItemEntity> list) {
                }
            });

            courseGradePager.setOnFilterDismissListener(this);
        }

        if (courseSubjectPager != null){
            courseSubjectPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity entity, int index) {
                    // Same flow as the grade pager: clearing extra filters, storing the ID or "0",
                    // closing, then refetching with chooseType "2".
                    filterParams.clear();
                    if (entity != null){
                        if (entity.isChecked()){
                            cbSubjectFilter.setText(entity.getName());
                            subjectId = entity.getId();
                        } else {
                            cbSubjectFilter.setText("学科");
                            subjectId = "0";
                        }
                    }

                    courseSubjectPager.hide();
                    HashMap map = createParams();
                    map.put("chooseType", "2");
                    cartFilterBll.getFilterData(map, null, callBack);
                    if (onFilterListener != null){
                        onFilterListener.onSure();
                    }
                }

                @Override
                public void onSure(List<OrderFilterItemEntity> list) {

                }
            });

            courseSubjectPager.setOnFilterDismissListener(this);
        }

        if (courseFilterPager != null){
            courseFilterPager.setOnFilterClickListener(new CourseMultiFilterPager.OnFilterClickListener() {
                @Override
                public void onClick(OrderFilterItemEntity entity, int index) {
                    // Unlike grade and subject, a tap here only edits the extra-filter map and
                    // refetches while the pager stays open, so several items can be toggled before
                    // confirming.
                    if (entity != null){
                        if (entity.isChecked()){
                            filterParams.put(entity.getParamKeyName(), entity.getId());
                        } else {
                            filterParams.remove(entity.getParamKeyName());
                        }
                    }

                    // Passes the shared loading entity, unlike the grade and subject taps, which
                    // pass null.
                    cartFilterBll.getFilterData(createParams(), dataLoadEntity, callBack);
                }

                // Confirming sends no new request, since each tap already refetched; it only
                // closes the pager and notifies the caller.
                @Override
                public void onSure(List<OrderFilterItemEntity> list) {
                    courseFilterPager.hide();
                    if (onFilterListener != null){
                        onFilterListener.onSure();
                    }
                }
            });
            courseFilterPager.setOnFilterResetListener(new CourseMultiFilterPager.OnFilterResetListener() {
                @Override
                public void onReset() {
                    // Reset drops all extra filters but keeps grade and subject, then refetches
                    // with those alone.
                    filterParams.clear();
                    courseFilterPager.hide();
                    cartFilterBll.getFilterData(createParams(), null, callBack);
                    if (onFilterListener != null){
                        onFilterListener.onSure();
                    }
                }
            });

            courseFilterPager.setOnFilterDismissListener(this);
        }
    }

    /**
     * Builds a new map per call from the current selections. filterParams is merged last, so an
     * extra-filter key equal to one of the fixed keys overrides it. Example: gradeId "3",
     * subjectId "0", promotionId "p1", empty ruleId, promotionType "2", filterParams {k=v} gives
     * {grades=3, promotionId=p1, promotionType=2, k=v}.
     */
    private HashMap<String, String> createParams(){
        HashMap<String, String> selectedParams = new HashMap<>();
        if (!TextUtils.isEmpty(gradeId) && !"0".equals(gradeId)){
            selectedParams.put("grades", gradeId);
        }

        if (!TextUtils.isEmpty(subjectId) && !"0".equals(subjectId)){
            selectedParams.put("subjects", subjectId);
        }

        if (!TextUtils.isEmpty(promotionId)){
            selectedParams.put("promotionId", promotionId);
        }

        if (!TextUtils.isEmpty(ruleId)){
            selectedParams.put("ruleId", ruleId);
        }

        if (!TextUtils.isEmpty(promotionType)){
            selectedParams.put("promotionType", promotionType);
        }

        if (filterParams != null){
            selectedParams.putAll(filterParams);
        }

        return selectedParams;
    }

    /**
     * When no grade data has arrived yet, this only starts a fetch and returns without opening, so
     * a later call opens the pager once the callback has filled the list.
     */
    public void showGradePager(View view, int height){
        if (XesEmptyUtils.size(gradeList) <= 0){
            cartFilterBll.getFilterData(createParams(), dataLoadEntity, callBack);
            return;
        }

        if (onFilterListener != null){
            onFilterListener.onPagerShow();
        }

        // Open state: highlight colour with the upward arrow; setFilterTextColor restores the
        // closed look on dismiss.
        cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbGradeFilter.setCompoundDrawables(null, null, iconSubjectTop, null);

        courseGradePager.show(view, mContext,height);
    }

    /**
     * Same as showGradePager, but for the subject list and pager.
     */
    public void showSubjectPager(View view, int height){
        if (XesEmptyUtils.size(subjectList) <= 0){
            cartFilterBll.getFilterData(createParams(), dataLoadEntity, callBack);
            return;
        }

        if (onFilterListener != null){
            onFilterListener.onPagerShow();
        }

        cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectTop, null);

        courseSubjectPager.show(view, mContext,height);
    }

    /**
     * The extra-filter pager opens only after both a grade and a subject are chosen and filter
     * data exists; each failed check shows a toast and returns, and unlike the other two show
     * methods it never starts a fetch.
     */
    public void showFilterPager(View view, int height){
        if (TextUtils.isEmpty(gradeId) || "0".equals(gradeId)){
            XesToastUtils.showToast("请先选择年级");
            return;
        }

        if (TextUtils.isEmpty(subjectId) || "0".equals(subjectId)){
            XesToastUtils.showToast("请先选择学科");
            return;
        }

        if (XesEmptyUtils.size(filterList) <= 0){
            XesToastUtils.showToast("无筛选数据");
            return;
        }

        if (onFilterListener != null){
            onFilterListener.onPagerShow();
        }

        cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
        cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);

        courseFilterPager.show(view, mContext,height);
    }

    /**
     * Shared by every request. Responses are used only when they carry exactly four values: grade,
     * subject and filter lists, then a visibility flag; anything else is ignored and the old lists
     * stay.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            if (objData != null && objData.length == 4){
                gradeList = (List<CourseFilterSetEntity>) objData[0];
                subjectList = (List<CourseFilterSetEntity>) objData[1];
                filterList = (List<CourseFilterSetEntity>) objData[2];
                boolean visible = (boolean) objData[3];
                courseGradePager.setFilterData(gradeList);
                courseSubjectPager.setFilterData(subjectList);
                // All three pagers are refreshed on every response, so options shown in one pager
                // follow changes made in another.
                courseFilterPager.setFilterData(filterList);

                setFilterTextColor();

                if (onFilterListener != null){
                    onFilterListener.onVisible(visible);
                }
            }
        }
    };

    /**
     * Closed-state styling: each box gets the highlight colour when it has a selection, otherwise
     * the normal colour and icon; grade and subject use the downward arrow when selected.
     */
    private void setFilterTextColor(){
        if (!filterParams.isEmpty()){
            cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilter, null);
        } else {
            cbFilterFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbFilterFilter.setCompoundDrawables(null, null, iconFilterNormal, null);
        }

        if (!TextUtils.isEmpty(gradeId) && !"0".equals(gradeId)){
            cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbGradeFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        } else {
            cbGradeFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbGradeFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        }

        if (!TextUtils.isEmpty(subjectId) && !"0".equals(subjectId)){
            cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectBottom, null);
        } else {
            cbSubjectFilter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_212831));
            cbSubjectFilter.setCompoundDrawables(null, null, iconSubjectNormal, null);
        }
    }

    public void setOnFilterListener(OnFilterListener onFilterListener){
        this.onFilterListener = onFilterListener;
    }

    /**
     * Runs when any of the three pagers closes, by tap, confirm or outside touch, so the boxes
     * always return to their closed-state styling.
     */
    @Override
    public void onPopDismiss() {
        setFilterTextColor();
        if (onFilterListener != null){
            onFilterListener.onPagerDismiss();
        }
    }

    /**
     * Returns a newly built map each time, so changing it does not touch the stored selections.
     */
    public HashMap<String, String> getSelectedParams() {
        return createParams();
    }

    /**
     * Callbacks for the host screen. onSure fires after a grade or subject tap, a filter confirm
     * or a reset. onVisible forwards the flag from each accepted response.
     */
    public interface OnFilterListener{

        void onPagerShow();

        void onPagerDismiss();

        void onSure();

        void onVisible(boolean visible);
    }
}
