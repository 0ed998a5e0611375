/*
 * Binds the views of one course info list item, a title, a data description, a teacher info row
 * and an undo image inside a root container, to public fields. The static inflate and bind methods
 * all end in the constructor, which maps the views into slots once and marks the binding dirty.
 * The layout binds no variables, so each rebind pass only takes and clears the dirty flags, under
 * this object's lock.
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
import android.widget.TextView;

import com.evrirex.parentsmeeting.R;

public class ItemCourseInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes 1 to 4; slot 0 is left for the root. The title id comes from
     * the app R class and the other three ids come from the module R class.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgUndo;
    @NonNull
    public final LinearLayout llTeacherInfo;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final TextView tvDataDescription;
    @NonNull
    public final TextView tvTitle;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_data_description, 2);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.ll_teacher_info, 3);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.img_undo, 4);
    }

    /**
     * Starts with all bits set so a binding counts as pending before its first pass; only bit 0 is
     * used afterwards.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views with ids, indexed exactly as in sViewsWithIds,
        // so the casts below must match that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imgUndo = (ImageView) bindings[4];
        this.llTeacherInfo = (LinearLayout) bindings[3];
        // The root container comes from slot 0 and its layout marker tag is cleared once mapping
        // is done; setRootTag then links this binding to the root view.
        this.rlParent = (RelativeLayout) bindings[0];
        this.rlParent.setTag(null);
        this.tvDataDescription = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Changing the flags under the lock keeps this from racing with executeBindings on
            // another thread.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that will run executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together, so an invalidation made during a pass stays set for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflates the item layout through DataBindingUtil, attaching it to root only if
        // attachToRoot is true, and returns the typed binding.
        return DataBindingUtil.<ItemCourseInfoBinding>inflate(inflater,
                R.layout.item_course_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and hands the view to bind so the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_course_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseInfoBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, or is null, makes bind throw
        // RuntimeException instead of mapping the wrong views.
        if (!"layout/item_course_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): empty
    flag mapping end*/

}
