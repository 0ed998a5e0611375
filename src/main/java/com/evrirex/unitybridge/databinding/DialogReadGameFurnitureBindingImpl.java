/*
 * Implements the furniture dialog binding for a layout with no variables. A static table maps
 * eight view ids to slots 1 through 8. mapBindings fills an array of nine from the inflated tree
 * with the root in slot 0, and the private constructor casts each slot to its view type. After
 * tagging the root it calls invalidateAll; executeBindings later only resets mDirtyFlags, since no
 * expressions need evaluating.
 */
package com.evrirex.unitybridge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.unitybridge.R;

public class DialogReadGameFurnitureBindingImpl extends DialogReadGameFurnitureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number indexes the bindings array, so slot numbers must stay unique and below
        // the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pag_game_furniture_bg, 1);
        sViewsWithIds.put(R.id.pag_game_furniture, 2);
        sViewsWithIds.put(R.id.tv_furniture_remind_countdown, 3);
        sViewsWithIds.put(R.id.btn_furniture_placeholder, 4);
        sViewsWithIds.put(R.id.btn_furniture_look, 5);
        sViewsWithIds.put(R.id.tv_furniture_look_chat, 6);
        sViewsWithIds.put(R.id.pag_furniture_look_hand, 7);
        sViewsWithIds.put(R.id.iv_game_furniture_close, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogReadGameFurnitureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: one for each id in sViewsWithIds, plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogReadGameFurnitureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices here must line up with the id table. Slot 5 holds btn_furniture_look and is
        // passed first, as btnFurnitureLook; slot 1 holds pag_game_furniture_bg and is passed
        // sixth, as pagGameFurnitureBg.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (XesPAGView) bindings[7]
            , (XesPAGView) bindings[2]
            , (XesPAGView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, then the constructor body resets it to 1 through invalidateAll,
     * since field initializers run right after super returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
