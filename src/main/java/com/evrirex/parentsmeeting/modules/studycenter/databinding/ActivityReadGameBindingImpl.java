/*
 * Concrete binding for activity_read_game that locates every view with an id in one pass over the
 * inflated tree and hands them to ActivityReadGameBinding's constructor. The static sViewsWithIds
 * table maps each view id to a slot in the array that mapBindings fills. The private constructor
 * then casts those slots to the field types in the order the base constructor expects. No
 * variables or observed fields are bound, so the rebind cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears a dirty flag.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityReadGameBindingImpl extends ActivityReadGameBinding {

  /**
   * Null, so mapBindings has no included layouts to resolve.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is left out because mapBindings stores the root there. The 28 ids take slots 1 to 28.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fl_read_game_view, 1);
    sViewsWithIds.put(R.id.pag_read_game_main_pet_proscenium, 2);
    sViewsWithIds.put(R.id.cl_read_game_main_pet, 3);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_proscenium, 4);
    sViewsWithIds.put(R.id.pag_read_game_main_pet, 5);
    sViewsWithIds.put(R.id.view_read_game_main_pet_hot_click, 6);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_light_board, 7);
    sViewsWithIds.put(R.id.pag_read_game_hand, 8);
    sViewsWithIds.put(R.id.ll_read_game_main_return_current_book, 9);
    sViewsWithIds.put(R.id.iv_read_game_main_return_current_book_arrow, 10);
    sViewsWithIds.put(R.id.tv_read_game_main_return_current_book, 11);
    sViewsWithIds.put(R.id.cl_read_game_main_pet_right_chat, 12);
    sViewsWithIds.put(R.id.tv_read_game_main_pet_right_chat, 13);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_right_chat_close, 14);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_right_chat_arrow, 15);
    sViewsWithIds.put(R.id.cl_read_game_main_pet_right_chat_anti, 16);
    sViewsWithIds.put(R.id.tv_read_game_main_pet_right_chat_anti, 17);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_right_chat_close_anti, 18);
    sViewsWithIds.put(R.id.iv_read_game_main_pet_right_chat_arrow_anti, 19);
    sViewsWithIds.put(R.id.ll_read_game_main_books_catalogue, 20);
    sViewsWithIds.put(R.id.tv_read_game_main_books_catalogue, 21);
    sViewsWithIds.put(R.id.iv_read_game_main_books_catalogue_arrow, 22);
    sViewsWithIds.put(R.id.iv_read_game_main_close, 23);
    sViewsWithIds.put(R.id.fl_read_game_main_guide_view, 24);
    sViewsWithIds.put(R.id.fl_read_game_main_root, 25);
    sViewsWithIds.put(R.id.fl_read_game_main_activity_entry, 26);
    sViewsWithIds.put(R.id.dlv_read_game_view, 27);
    sViewsWithIds.put(R.id.iv_read_game_root_close, 28);
  }

  /**
   * 29 is the array size: the 28 ids in sViewsWithIds plus slot 0 for the root.
   */
  public ActivityReadGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivityReadGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of watched observable fields. Each slot is cast by position. For example,
    // slot 27 is filled by dlv_read_game_view and becomes dlvReadGameView. A mismatched table
    // entry or argument would therefore bind a view to the wrong field or fail the cast.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (com.evrirex.ui.dataload.DataLoadView) bindings[27]
        , (android.widget.FrameLayout) bindings[26]
        , (android.widget.FrameLayout) bindings[24]
        , (android.widget.FrameLayout) bindings[25]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[9]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[8]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[5]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[2]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (com.evrirex.parentsmeeting.modules.studycenter.readgame.widget.PetHotClickView) bindings[6]
        );
    // Clears the root's tag. setRootTag then records this binding on the root view so the binding
    // can later be retrieved from that view.
    this.clReadGame.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use, and any nonzero value means a pass is pending. The
        // all-ones starting value is replaced here when the constructor calls invalidateAll.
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
      // Returns true for any id and ignores the value, because there is no variable to set.
      return true;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so a pass only clears the flags. After that,
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so no change is ever reported.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
