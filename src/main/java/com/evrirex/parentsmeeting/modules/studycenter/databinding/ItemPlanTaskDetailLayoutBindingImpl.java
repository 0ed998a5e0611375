/*
 * Concrete binding for a view tree rooted at a LinearLayout. The public constructor has
 * mapBindings walk the root into a 13-slot array guided by sViewsWithIds. The private constructor
 * then hands each slot to the base class as a typed view, tags the root and marks the binding
 * dirty. No variables or observed fields are held, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears mDirtyFlags, and every access to it synchronizes on
 * the instance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanTaskDetailLayoutBindingImpl extends ItemPlanTaskDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the ids
     * use 1 through 12, e.g. R.id.tv_task_title lands in slot 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_task_icon_parent, 1);
        sViewsWithIds.put(R.id.lottie_view, 2);
        sViewsWithIds.put(R.id.iv_task_icon, 3);
        sViewsWithIds.put(R.id.rl_task_info, 4);
        sViewsWithIds.put(R.id.ll_task_title, 5);
        sViewsWithIds.put(R.id.tv_task_title, 6);
        sViewsWithIds.put(R.id.tv_task_sub_state, 7);
        sViewsWithIds.put(R.id.tv_task_time, 8);
        sViewsWithIds.put(R.id.tv_task_state, 9);
        sViewsWithIds.put(R.id.ll_button_container, 10);
        sViewsWithIds.put(R.id.tv_study_status, 11);
        sViewsWithIds.put(R.id.tv_status_finished, 12);
    }

    public ItemPlanTaskDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover the root plus the twelve mapped ids; with sIncludes null, no
        // included layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPlanTaskDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false;
        // each cast must match the view type in the layout, e.g. bindings[2] must be a
        // RecyclerLottieAnimationView or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag once mapBindings has read it; setRootTag then records this binding
        // on the root so it can be looked up from the view.
        this.llTaskParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is the only dirty bit used; the all-ones starting value of
                // mDirtyFlags is replaced here when the constructor calls this method.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
