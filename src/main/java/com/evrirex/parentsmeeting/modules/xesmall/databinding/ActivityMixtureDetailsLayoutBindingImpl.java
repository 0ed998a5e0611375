/*
 * Concrete binding for activity_mixture_details_layout that locates its views and tracks pending
 * rebinds. The static block assigns each of nineteen ids a slot. mapBindings fills a 20-slot array
 * from it, and the private constructor casts the slots into the parent's fields, with slot 0 as
 * the root RelativeLayout. A single dirty-flag word under synchronized(this) is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. No variables or
 * observed fields exist, so binding changes no view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class ActivityMixtureDetailsLayoutBindingImpl extends ActivityMixtureDetailsLayoutBinding  {

    /**
     * Null: no included layouts need expanding during mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array slots. For example, tab_course maps to 11, and the constructor casts
        // bindings[11] to View for tabCourse. Slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlDetailMallContent, 1);
        sViewsWithIds.put(R.id.flDetailMallContent, 2);
        sViewsWithIds.put(R.id.detailToolbarBg, 3);
        sViewsWithIds.put(R.id.toolbarGuideLine, 4);
        sViewsWithIds.put(R.id.titleCourse, 5);
        sViewsWithIds.put(R.id.titleMainLayout, 6);
        sViewsWithIds.put(R.id.titleDefaultText, 7);
        sViewsWithIds.put(R.id.titleLineMain, 8);
        sViewsWithIds.put(R.id.llTitleCourse, 9);
        sViewsWithIds.put(R.id.tvTitleCourse, 10);
        sViewsWithIds.put(R.id.tab_course, 11);
        sViewsWithIds.put(R.id.llTitleOutline, 12);
        sViewsWithIds.put(R.id.tvTitleOutline, 13);
        sViewsWithIds.put(R.id.tab_outline, 14);
        sViewsWithIds.put(R.id.llTitleSummary, 15);
        sViewsWithIds.put(R.id.tvTitleSummary, 16);
        sViewsWithIds.put(R.id.tab_summary, 17);
        sViewsWithIds.put(R.id.titleBackImageButton, 18);
        sViewsWithIds.put(R.id.titleShareImageButton, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMixtureDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 plus nineteen mapped ids in slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMixtureDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. detailToolbarBg, taken from slot 3, comes
        // first, and tvTitleSummary, from slot 16, comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag leaves root marked with this binding,
        // so later lookups from the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this binding sets; any non-zero value means pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is discarded, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so nothing triggers a rebind this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
