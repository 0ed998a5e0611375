/*
 * Provides the concrete binding for item_read_game_study_model_type. It finds the layout's views
 * once, passes them up to the parent class, and tracks whether a rebind is pending. It holds no
 * variables and observes no fields, so a rebind only clears the dirty flag.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemReadGameStudyModelTypeBindingImpl extends ItemReadGameStudyModelTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so these four ids take slots 1 to 4. For example, R.id.tv_study_model_type_title maps to
        // 2, and bindings[2] becomes tvStudyModelTypeTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_study_model_type, 1);
        sViewsWithIds.put(R.id.tv_study_model_type_title, 2);
        sViewsWithIds.put(R.id.ll_study_model_type_rewards, 3);
        sViewsWithIds.put(R.id.tv_study_model_type_status, 4);
    }

    public ItemReadGameStudyModelTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReadGameStudyModelTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields. The root in slot 0 is passed as
        // cvStudyModelType.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the root's plain tag after mapBindings has read it. setRootTag then records this
        // binding on the root so it can be found from the view.
        this.cvStudyModelType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks the one binding as dirty. requestRebind then schedules
                // executeBindings, which resets the flag.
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
        // No variables are held, so nothing is stored and every id reports true.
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
            // There are no expressions to evaluate, so binding only marks the work as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
