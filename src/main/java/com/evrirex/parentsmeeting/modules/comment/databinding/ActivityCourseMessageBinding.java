/*
 * Binds the course message screen layout to typed fields for its title bar, back and loading
 * areas, tab row and TabLayout, count text, ViewPager and comment input. The constructor maps the
 * root plus ten id-tagged views into an eleven-slot array and casts each slot to its field.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag long, guarded by the
 * instance lock. Nothing is bound into the views, so a rebind only clears that flag.
 */
package com.evrirex.parentsmeeting.modules.comment.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.comment.R;

public class ActivityCourseMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
        // slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.tv_title_content, 3);
        sViewsWithIds.put(R.id.rl_loading, 4);
        sViewsWithIds.put(R.id.ll_tab, 5);
        sViewsWithIds.put(R.id.tbl_title, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.vp_container, 8);
        sViewsWithIds.put(R.id.rl_write_comment, 9);
        sViewsWithIds.put(R.id.tv_write_comment, 10);
    }
    /**
     * Starts as -1L, with all 64 bits set, so the binding counts as pending before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlWriteComment;
    @NonNull
    public final RelativeLayout rvTitle;
    @NonNull
    public final TabLayout tblTitle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTitleContent;
    /**
     * Declared as EditText, so the view with id tv_write_comment must be an EditText in the
     * layout, or the constructor's cast throws ClassCastException.
     */
    @NonNull
    public final EditText tvWriteComment;
    @NonNull
    public final ViewPager vpContainer;

    public ActivityCourseMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns 11 slots, 1 root plus the 10 mapped ids. The
        // indices cast below must agree with the map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llTab = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the layout marker string that bind() checks for.
        this.mboundView0.setTag(null);
        this.rlBack = (RelativeLayout) bindings[2];
        this.rlLoading = (RelativeLayout) bindings[4];
        this.rlWriteComment = (RelativeLayout) bindings[9];
        this.rvTitle = (RelativeLayout) bindings[1];
        this.tblTitle = (TabLayout) bindings[6];
        this.tvCount = (TextView) bindings[7];
        this.tvTitleContent = (TextView) bindings[3];
        this.tvWriteComment = (EditText) bindings[10];
        this.vpContainer = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under the lock. requestRebind then schedules
                // executeBindings.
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
        // Accepts any variable id and value without storing either, and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the lock, after which hasPendingBindings returns false. No
            // view property is set here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_course_message and returns this binding type, adding
        // the view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityCourseMessageBinding>inflate(inflater, com.evrirex.parentsmeeting.R.layout.activity_course_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.activity_course_message, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string, a null tag included, is rejected
        // with a RuntimeException that names the tag found.
        if (!"layout/activity_course_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseMessageBinding(bindingComponent, view);
    }
}
