/*
 * Concrete binding for the read game guide layout, which declares no variables. It only finds the
 * views once and then tracks whether a rebind is pending. The public constructor calls mapBindings
 * with the id-to-slot table in sViewsWithIds to collect 38 views. It passes them in the superclass
 * parameter order, tags the root and marks the binding dirty. mDirtyFlags is the only state.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it, each under
 * the instance lock. executeBindings only clears the flag, because there are no expressions to
 * evaluate.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class LayoutReadGameGuideViewBindingImpl extends LayoutReadGameGuideViewBinding {
  /**
   * The layout has no included layouts with bindings, so mapBindings gets null for the include
   * table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slots 1 to 37 are filled here, and slot
    // 0 is left for the root, which makes the 38 slots asked of mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_read_game_guide_bg, 1);
    sViewsWithIds.put(R.id.cl_read_game_guide_welcome, 2);
    sViewsWithIds.put(R.id.iv_read_game_guide_welcome_bg, 3);
    sViewsWithIds.put(R.id.pag_read_game_welcome_first, 4);
    sViewsWithIds.put(R.id.iv_read_game_guide_welcome_title, 5);
    sViewsWithIds.put(R.id.tv_read_game_guide_welcome_content, 6);
    sViewsWithIds.put(R.id.iv_read_game_welcome_right_arrow, 7);
    sViewsWithIds.put(R.id.iv_read_game_welcome_right_skip, 8);
    sViewsWithIds.put(R.id.iv_read_game_guide_welcome_next, 9);
    sViewsWithIds.put(R.id.cl_guide_select_egg, 10);
    sViewsWithIds.put(R.id.iv_guide_select_egg_title, 11);
    sViewsWithIds.put(R.id.iv_guide_select_egg_1, 12);
    sViewsWithIds.put(R.id.iv_guide_select_egg_2, 13);
    sViewsWithIds.put(R.id.iv_guide_select_egg_3, 14);
    sViewsWithIds.put(R.id.iv_guide_select_egg_ok, 15);
    sViewsWithIds.put(R.id.iv_guide_current_egg_arrow, 16);
    sViewsWithIds.put(R.id.iv_guide_select_egg_chat_bg, 17);
    sViewsWithIds.put(R.id.tv_guide_current_egg_chat, 18);
    sViewsWithIds.put(R.id.cl_guide_get_pet, 19);
    sViewsWithIds.put(R.id.pag_stone_light_bmp, 20);
    sViewsWithIds.put(R.id.iv_egg_current_proscenium, 21);
    sViewsWithIds.put(R.id.iv_guide_pet_egg_current, 22);
    sViewsWithIds.put(R.id.iv_guide_pet_accelerate, 23);
    sViewsWithIds.put(R.id.rl_wind_energy_root, 24);
    sViewsWithIds.put(R.id.group_guide_get_egg, 25);
    sViewsWithIds.put(R.id.pag_guide_get_pet, 26);
    sViewsWithIds.put(R.id.iv_read_game_guide_pet_title, 27);
    sViewsWithIds.put(R.id.pag_scatter_flow_bmp, 28);
    sViewsWithIds.put(R.id.iv_read_game_guide_close, 29);
    sViewsWithIds.put(R.id.view_read_game_guide_place_holder, 30);
    sViewsWithIds.put(R.id.iv_read_game_guide_get_egg_bg, 31);
    sViewsWithIds.put(R.id.iv_guide_pet_accelerate_copy, 32);
    sViewsWithIds.put(R.id.pag_read_game_guide_hand, 33);
    sViewsWithIds.put(R.id.iv_read_game_guide_hand, 34);
    sViewsWithIds.put(R.id.tv_read_game_guide_hand_tip, 35);
    sViewsWithIds.put(R.id.group_read_game_guide_hand, 36);
    sViewsWithIds.put(R.id.pag_get_pet_light_fullscreen, 37);
  }

  /**
   * Starts with every bit set, so the binding reads as pending before the constructor's
   * invalidateAll reduces it to the single bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public LayoutReadGameGuideViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds at
    // its mapped index. For example, R.id.cl_guide_get_pet goes to bindings[19], which becomes the
    // first view argument, clGuideGetPet.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private LayoutReadGameGuideViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are watched. The casts follow the parameter order, not the
    // slot order: bindings[0] is the third view passed, as clReadGameGuideRoot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[25]
        , (androidx.constraintlayout.widget.Group) bindings[36]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[37]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[26]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[33]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[4]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[28]
        , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[20]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[30]
        );
    // Clears the tag the layout gave the root before setRootTag stores this binding on it, so the
    // binding can be looked up again from the root view.
    this.clReadGameGuideRoot.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it inline. Until that runs, hasPendingBindings
    // returns true.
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
  public boolean setVariable(int variableId, Object variable)  {
    // The binding holds no variable fields, so nothing is stored. The method returns true for any
    // id and value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observable fields there is nothing to watch, so no change ever causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist to evaluate, so running the bindings only resets the flag that
      // hasPendingBindings checks.
      mDirtyFlags = 0;
    }
  }
}
