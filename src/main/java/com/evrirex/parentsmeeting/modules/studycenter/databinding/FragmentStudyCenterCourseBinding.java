/*
 * Data binding class for the course page layout. mapBindings fills eight slots, and the
 * constructor copies each slot into a final view field. No variables or expressions are bound, so
 * the dirty flag only marks a pending pass that executeBindings clears. The inflate and bind
 * factories all end in a tag check or in DataBindingUtil.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * @description: 课程页
 */
public class FragmentStudyCenterCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three empty and error views are plain View fields marked nullable; the rest are
     * non-null.
     */
    @Nullable
    public final View llEmpty;
    @Nullable
    public final View llEmptyHaveCourse;
    @Nullable
    public final View llNetworkError;
    @NonNull
    public final LinearLayout llTab;
    /**
     * The loading RelativeLayout is this layout's root, in slot 0, so it is the same view
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final TabLayout tblStatus;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final ViewPager vpContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 through 7, and the root in slot 0 is found by its tag.
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.ll_empty, 1);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.ll_empty_have_course, 2);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.ll_network_error, 3);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.ll_tab, 4);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.tv_course, 5);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.tbl_status, 6);
        FragmentStudyCenterCourseBinding.sViewsWithIds.put(R.id.vp_container, 7);
    }

    public FragmentStudyCenterCourseBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces the value with 1.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, FragmentStudyCenterCourseBinding.sIncludes, FragmentStudyCenterCourseBinding.sViewsWithIds);
        this.llEmpty = (View) bindings[1];
        this.llEmptyHaveCourse = (View) bindings[2];
        this.llNetworkError = (View) bindings[3];
        this.llTab = (LinearLayout) bindings[4];
        this.rlLoading = (RelativeLayout) bindings[0];
        // The root was located by tag, and that tag is cleared once the field holds it.
        this.rlLoading.setTag((Object) null);
        this.tblStatus = (TabLayout) bindings[6];
        this.tvCourse = (TextView) bindings[5];
        this.vpContainer = (ViewPager) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit, and hasPendingBindings stays true until executeBindings
            // resets it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // There are no expressions, so only the reset has an effect.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // There are no variables: every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.evrirex.parentsmeeting.R.layout.fragment_study_center_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which throws if the root tag does not
        // match.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.fragment_study_center_course, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted; any other view gets a
        // RuntimeException that names its tag.
        if (!"layout/fragment_study_center_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudyCenterCourseBinding(bindingComponent, view);
    }
}
