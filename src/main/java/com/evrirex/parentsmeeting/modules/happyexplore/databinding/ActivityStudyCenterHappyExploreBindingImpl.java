/*
 * Concrete binding for activity_study_center_happy_explore. Its constructor maps the inflated tree
 * once into a 40-slot array, casts each slot to the type its parent parameter expects, tags the
 * root with this binding and marks it dirty. No variables or expressions are bound, so the rebind
 * cycle only sets and clears a dirty flag.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

public class ActivityStudyCenterHappyExploreBindingImpl extends ActivityStudyCenterHappyExploreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the 39 view ids to slots 1 to 39. Slot 0 holds the root, which gives the array size
        // of 40 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_status_bar, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rl_top, 3);
        sViewsWithIds.put(R.id.rl_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.ll_extra_gold_num, 9);
        sViewsWithIds.put(R.id.iv_occupy, 10);
        sViewsWithIds.put(R.id.iv_monkey, 11);
        sViewsWithIds.put(R.id.rv_images, 12);
        sViewsWithIds.put(R.id.tv_image_limit, 13);
        sViewsWithIds.put(R.id.cl_input, 14);
        sViewsWithIds.put(R.id.et_title, 15);
        sViewsWithIds.put(R.id.tv_title_count, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.et_des, 18);
        sViewsWithIds.put(R.id.tv_des_count, 19);
        sViewsWithIds.put(R.id.view_blank, 20);
        sViewsWithIds.put(R.id.tv_divider, 21);
        sViewsWithIds.put(R.id.ll_tips, 22);
        sViewsWithIds.put(R.id.fl_happyexplore_look_video, 23);
        sViewsWithIds.put(R.id.tv_look_video, 24);
        sViewsWithIds.put(R.id.tv_look_video_right_text, 25);
        sViewsWithIds.put(R.id.v_suggest_video_line, 26);
        sViewsWithIds.put(R.id.fl_happyexplore_suggest, 27);
        sViewsWithIds.put(R.id.tv_suggest, 28);
        sViewsWithIds.put(R.id.tv_suggest_right_text, 29);
        sViewsWithIds.put(R.id.tv_sugg_tip_in, 30);
        sViewsWithIds.put(R.id.ll_pag, 31);
        sViewsWithIds.put(R.id.pag_collied_view, 32);
        sViewsWithIds.put(R.id.ll_agreement, 33);
        sViewsWithIds.put(R.id.checkbox_agreement, 34);
        sViewsWithIds.put(R.id.tv_agreement, 35);
        sViewsWithIds.put(R.id.tv_submit_answer, 36);
        sViewsWithIds.put(R.id.ll_media, 37);
        sViewsWithIds.put(R.id.tv_media, 38);
        sViewsWithIds.put(R.id.iv_media, 39);
    }

    public ActivityStudyCenterHappyExploreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterHappyExploreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not in slot order; for example,
        // bgStatusBar comes from slot 1, checkboxAgreement from slot 34 and groupRoot from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[32]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.evrirex.parentsmeeting.modules.happyexplore.widget.DotLineView) bindings[26]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            );
        // The root is also the groupRoot field, so the tag that mapping used on it is cleared
        // through that field before setRootTag stores this binding.
        this.groupRoot.setTag(null);
        setRootTag(root);
        // Java runs the all-ones field initializer right after super returns, so this call
        // replaces that value with 0x1 and schedules a rebind.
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
            // Any set bit means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no values to write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
