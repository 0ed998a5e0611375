/*
 * Ties the wealth-entrance layout to typed fields for its image, its inner linear layout and a
 * private relative-layout root. The inflate overloads either inflate without a parent and pass the
 * view to bind, or let the library choose the binding. bind checks the view's layout tag before
 * building the binding, and the constructor fills the fields from the array that mapBindings
 * returns. The layout has no variables: the dirty flags only record whether a binding pass is
 * still owed.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ViewStudyCenterWealthEntranceBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives img slot 1 and ll_wealth slot 2 in the mapped array, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.ll_wealth, 2);
    }

    @NonNull
    public final ImageView img;
    @NonNull
    public final LinearLayout llWealth;
    /**
     * Starts with all bits set, drops to 1 in invalidateAll and to 0 once executeBindings runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    public ViewStudyCenterWealthEntranceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 3 covers the root plus the two ids in sViewsWithIds; adding a mapped view
        // means raising it.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.img = (ImageView) bindings[1];
        this.llWealth = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker that bind matched, before setRootTag attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_study_center_wealth_entrance, null, false), bindingComponent);
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewStudyCenterWealthEntranceBinding) DataBindingUtil.inflate(inflater, R.layout.view_study_center_wealth_entrance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewStudyCenterWealthEntranceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one without a tag, fails here, and the
        // RuntimeException message shows the tag that was found.
        if ("layout/view_study_center_wealth_entrance_0".equals(view.getTag())) {
            return new ViewStudyCenterWealthEntranceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
