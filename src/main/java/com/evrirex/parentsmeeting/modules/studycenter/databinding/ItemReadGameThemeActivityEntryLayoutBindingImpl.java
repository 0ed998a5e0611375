package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding of item_read_game_theme_activity_entry_layout: no variables or expressions, only the views with
 * ids, found once when the binding is made. Slot 0 is the root; the other slots follow the
 * order of ItemReadGameThemeActivityEntryLayoutBinding's constructor.
 */
public class ItemReadGameThemeActivityEntryLayoutBindingImpl extends ItemReadGameThemeActivityEntryLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_image_view, 1);
        sViewsWithIds.put(R.id.pag_view, 2);
        sViewsWithIds.put(R.id.start_challenge_button, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.top, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemReadGameThemeActivityEntryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReadGameThemeActivityEntryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (XesPAGView) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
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
