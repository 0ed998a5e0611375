/*
 * Concrete binding for the read-game main layout: it finds the layout's views once and hands them
 * to the parent constructor, which stores them in the public fields. A static table maps each view
 * id to a slot in an array that mapBindings fills by walking the root view, with slot 0 reserved
 * for the root ConstraintLayout. There are no variables and no observable fields, so the dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class LayoutReadGameMainViewBindingImpl extends LayoutReadGameMainViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slots 1 through 24 must
        // each be unique and below the size 25 passed to mapBindings. Adding a view means a new
        // entry here, a larger size, and passing the new slot to the parent constructor in field
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_read_game_main_bg, 1);
        sViewsWithIds.put(R.id.rl_read_game_main_go_class_remind, 2);
        sViewsWithIds.put(R.id.iv_read_game_main_go_class_remind, 3);
        sViewsWithIds.put(R.id.tv_read_game_main_go_class_remind, 4);
        sViewsWithIds.put(R.id.pag_read_game_main_class_classroom, 5);
        sViewsWithIds.put(R.id.ll_read_game_main_open_box, 6);
        sViewsWithIds.put(R.id.rl_read_game_main_open_box, 7);
        sViewsWithIds.put(R.id.rl_read_game_main_open_box_progress, 8);
        sViewsWithIds.put(R.id.iv_read_game_main_open_box_progress_time, 9);
        sViewsWithIds.put(R.id.pb_read_game_main_open_box_progress, 10);
        sViewsWithIds.put(R.id.tv_read_game_main_open_box_progress, 11);
        sViewsWithIds.put(R.id.iv_read_game_main_open_box, 12);
        sViewsWithIds.put(R.id.lottie_read_game_main_open_box, 13);
        sViewsWithIds.put(R.id.hsv_right_top_icons_layout, 14);
        sViewsWithIds.put(R.id.themeActivityIcon, 15);
        sViewsWithIds.put(R.id.themeActivityEntry, 16);
        sViewsWithIds.put(R.id.themeActivityStart, 17);
        sViewsWithIds.put(R.id.ll_read_game_main_secondary_icons, 18);
        sViewsWithIds.put(R.id.hrl_read_game_main, 19);
        sViewsWithIds.put(R.id.rv_read_game_main, 20);
        sViewsWithIds.put(R.id.iv_read_game_main_bg_overlay, 21);
        sViewsWithIds.put(R.id.ll_read_game_main_books_catalogue, 22);
        sViewsWithIds.put(R.id.iv_read_game_main_close, 23);
        sViewsWithIds.put(R.id.dlv_read_game_view, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutReadGameMainViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 25-element array, index 0 for the root and 1 to 24
        // for the ids in sViewsWithIds; sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutReadGameMainViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first,
        // dlvReadGameView, reads slot 24 because R.id.dlv_read_game_view maps to 24, and the
        // third, hsvRightTopIconsLayout, reads slot 14. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.evrirex.ui.dataload.DataLoadView) bindings[24]
            , (com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.HorizontalRefreshLayout) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[5]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 always holds the root, which mapBindings fills from root itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, which lets DataBindingUtil look the
        // binding up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and 0x1 is the only bit used
                // because no variables exist. The field starts with all bits set, and this call
                // replaces that value during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields nothing is registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
