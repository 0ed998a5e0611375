/*
 * Fills the abstract binding's fields by locating each view of the layout once, then keeps only a
 * dirty flag, because the layout has no variables or expressions to evaluate. The static table
 * maps each view id to a slot in the array that mapBindings fills. The private constructor hands
 * those slots to the superclass in its parameter order. invalidateAll marks the binding dirty and
 * requests a rebind, executeBindings only clears the flag, and hasPendingBindings reports whether
 * that has happened yet.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.happyexplore.R;

public class ActivityStudyCenterHappyExploreCopyBindingImpl extends ActivityStudyCenterHappyExploreCopyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not in this table; mapBindings puts the layout root there, and it becomes
        // groupRoot. Each id must map to a distinct slot below 36, the array size passed in the
        // public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_status_bar, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rl_top, 3);
        sViewsWithIds.put(R.id.rl_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.icon_tips, 7);
        sViewsWithIds.put(R.id.iv_tip_one, 8);
        sViewsWithIds.put(R.id.iv_tip_one_cover, 9);
        sViewsWithIds.put(R.id.tv_tip_one_desc, 10);
        sViewsWithIds.put(R.id.iv_tip_two, 11);
        sViewsWithIds.put(R.id.tv_image_limit, 12);
        sViewsWithIds.put(R.id.rv_images, 13);
        sViewsWithIds.put(R.id.cl_input, 14);
        sViewsWithIds.put(R.id.et_title, 15);
        sViewsWithIds.put(R.id.tv_title_count, 16);
        sViewsWithIds.put(R.id.view_line, 17);
        sViewsWithIds.put(R.id.et_des, 18);
        sViewsWithIds.put(R.id.tv_des_count, 19);
        sViewsWithIds.put(R.id.view_blank, 20);
        sViewsWithIds.put(R.id.ll_tips, 21);
        sViewsWithIds.put(R.id.fl_happyexplore_suggest, 22);
        sViewsWithIds.put(R.id.tv_suggest, 23);
        sViewsWithIds.put(R.id.tv_suggest_right_text, 24);
        sViewsWithIds.put(R.id.tv_sugg_tip_in, 25);
        sViewsWithIds.put(R.id.ll_pag, 26);
        sViewsWithIds.put(R.id.pag_collied_view, 27);
        sViewsWithIds.put(R.id.ll_agreement, 28);
        sViewsWithIds.put(R.id.checkbox_agreement, 29);
        sViewsWithIds.put(R.id.tv_agreement, 30);
        sViewsWithIds.put(R.id.tv_submit_answer, 31);
        sViewsWithIds.put(R.id.ll_media, 32);
        sViewsWithIds.put(R.id.tv_media, 33);
        sViewsWithIds.put(R.id.iv_media, 34);
        sViewsWithIds.put(R.id.data_load_view, 35);
    }

    public ActivityStudyCenterHappyExploreCopyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is one more than the highest slot used in sViewsWithIds, which is 35 for
        // data_load_view, so every listed view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterHappyExploreCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the id table. For example, checkbox_agreement is slot 29 and lands in
        // checkboxAgreement. The count of observable fields is 0, since nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.evrirex.ui.dataload.DataLoadView) bindings[35]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[27]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            );
        // Clears the tag the layout root carries, which was needed only to identify the layout
        // while binding. setRootTag then stores this binding on the root so it can be looked up
        // from the view.
        this.groupRoot.setTag(null);
        setRootTag(root);
        // Starts dirty so that a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them in; with no variables, a single bit
                // is enough to mean pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, under the same lock that invalidateAll uses, so hasPendingBindings
        // turns false after the first pass; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
