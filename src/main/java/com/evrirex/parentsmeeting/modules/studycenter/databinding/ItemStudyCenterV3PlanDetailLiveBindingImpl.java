package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

/**
 * Binding of item_study_center_v3_plan_detail_live: no variables or expressions, only the views with
 * ids, found once when the binding is made. Slot 0 is the root; the other slots follow the
 * order of ItemStudyCenterV3PlanDetailLiveBinding's constructor.
 */
public class ItemStudyCenterV3PlanDetailLiveBindingImpl extends ItemStudyCenterV3PlanDetailLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_course_study_v3_live_task_icon_container, 1);
        sViewsWithIds.put(R.id.iv_course_study_v3_live_task_icon, 2);
        sViewsWithIds.put(R.id.lav_course_study_v3_live_task_living_lottie, 3);
        sViewsWithIds.put(R.id.ll_course_study_v3_live_task_desc_container, 4);
        sViewsWithIds.put(R.id.ll_course_study_v3_live_task_detail_layout, 5);
        sViewsWithIds.put(R.id.rl_course_study_v3_live_task_info, 6);
        sViewsWithIds.put(R.id.tv_course_study_v3_live_task_desc, 7);
        sViewsWithIds.put(R.id.tv_course_study_v3_live_task_state, 8);
        sViewsWithIds.put(R.id.tv_course_study_v3_live_task_status, 9);
        sViewsWithIds.put(R.id.tv_course_study_v3_live_task_title, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemStudyCenterV3PlanDetailLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemStudyCenterV3PlanDetailLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (LottieAnimationView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (WeightTextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is answered true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
