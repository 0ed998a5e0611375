/*
 * Concrete binding for the literacy detail layout. The constructor runs mapBindings once over the
 * inflated tree into nineteen slots. Slot 0 is the root, a CtPageStateLayout, and slots 1 to 18
 * come from the ids in sViewsWithIds. It then passes each slot to the parent constructor in that
 * constructor's parameter order, not in slot order. No variables or observed fields exist, so a
 * dirty flag, set by invalidateAll and cleared by executeBindings under this object's lock, is the
 * only state.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.view.CtLiteracyShowAllCourseView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.CtVideoPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget.XESVideoView2;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class CtLiteracyActivityDetailBindingImpl extends CtLiteracyActivityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot. For example, R.id.rl_parent maps to 1, and bindings[1] becomes
     * rlParent. A new view needs a fresh index here and a larger array size below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_parent, 1);
        sViewsWithIds.put(R.id.cdtl, 2);
        sViewsWithIds.put(R.id.abl_title, 3);
        sViewsWithIds.put(R.id.fl_video_por_container, 4);
        sViewsWithIds.put(R.id.fakePlaceHolder, 5);
        sViewsWithIds.put(R.id.pull_refresh, 6);
        sViewsWithIds.put(R.id.rv_comment, 7);
        sViewsWithIds.put(R.id.rl_write_comment, 8);
        sViewsWithIds.put(R.id.tv_write_comment, 9);
        sViewsWithIds.put(R.id.ct_literacy_show_all_view, 10);
        sViewsWithIds.put(R.id.fl_video_container, 11);
        sViewsWithIds.put(R.id.videoPageStateLayout, 12);
        sViewsWithIds.put(R.id.vv_course_detail_banner_video, 13);
        sViewsWithIds.put(R.id.rl_stay_title, 14);
        sViewsWithIds.put(R.id.rl_stay_title_container, 15);
        sViewsWithIds.put(R.id.iv_stay_title_img, 16);
        sViewsWithIds.put(R.id.tv_stay_title_content, 17);
        sViewsWithIds.put(R.id.iv_rl_stay_back, 18);
    }

    public CtLiteracyActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 must exceed the highest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CtLiteracyActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. ablTitle comes first from slot 3,
        // then cdtl from slot 2, so every index must match the id mapped above.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CoordinatorLayout) bindings[2]
            , (CtLiteracyShowAllCourseView) bindings[10]
            , (View) bindings[5]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[16]
            , (CtPageStateLayout) bindings[0]
            , (SmartRefreshLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[17]
            , (EditText) bindings[9]
            , (CtVideoPageStateLayout) bindings[12]
            , (XESVideoView2) bindings[13]
            );
        // Clears the tag the binding used to locate the root, once it is captured.
        this.pageStateLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding; it replaces the all-ones value from the field
                // initializer, which runs before this constructor body.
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

    /**
     * Returns true for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields exist, so changes never request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to evaluate; a pass only resets the flag, so hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
