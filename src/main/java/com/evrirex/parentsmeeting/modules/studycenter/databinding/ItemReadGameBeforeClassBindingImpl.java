package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding of item_read_game_before_class: no variables or expressions, only the views with
 * ids, found once when the binding is made. Slot 0 is the root; the other slots follow the
 * order of ItemReadGameBeforeClassBinding's constructor.
 */
public class ItemReadGameBeforeClassBindingImpl extends ItemReadGameBeforeClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_before_class_main_teacher_tag, 1);
        sViewsWithIds.put(R.id.iv_before_class_public_account_tag, 2);
        sViewsWithIds.put(R.id.iv_read_game_before_class_title, 3);
        sViewsWithIds.put(R.id.rl_before_class_main_teacher, 4);
        sViewsWithIds.put(R.id.rl_before_class_public_account, 5);
        sViewsWithIds.put(R.id.tv_before_class_go_see, 6);
        sViewsWithIds.put(R.id.tv_before_class_main_teacher, 7);
        sViewsWithIds.put(R.id.tv_before_class_main_teacher_des, 8);
        sViewsWithIds.put(R.id.tv_before_class_public_account, 9);
        sViewsWithIds.put(R.id.tv_before_class_public_account_des, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemReadGameBeforeClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemReadGameBeforeClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is answered true without storing anything.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    //end
}
