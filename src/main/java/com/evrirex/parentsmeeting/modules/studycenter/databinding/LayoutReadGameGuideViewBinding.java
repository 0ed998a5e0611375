/*
 * Exposes the views of the read game guide layout as typed final fields. They include four
 * ConstraintLayout sections, two constraint Groups, many ImageViews, six XesPAGView fields, a
 * RelativeLayout and three TextViews. Callers get an instance from inflate, which builds
 * R.layout.layout_read_game_guide_view, or from bind, which wraps an existing root. Both routes go
 * through ViewDataBinding, which returns the concrete subclass. That subclass looks up every view
 * and passes them to the protected constructor in a fixed parameter order. Code that drives the
 * guide reads and changes these fields directly, since the binding holds no variables.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class LayoutReadGameGuideViewBinding extends ViewDataBinding {
  public final ConstraintLayout clGuideGetPet;

  public final ConstraintLayout clGuideSelectEgg;

  /**
   * Root of the layout. The concrete subclass fills it from slot 0 of its bindings array, not from
   * a view id lookup.
   */
  public final ConstraintLayout clReadGameGuideRoot;

  public final ConstraintLayout clReadGameGuideWelcome;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once. Hiding
   * this field hides each member together, without touching each view.
   */
  public final Group groupGuideGetEgg;

  /**
   * Same role as groupGuideGetEgg, for the hand hint views.
   */
  public final Group groupReadGameGuideHand;

  public final ImageView ivEggCurrentProscenium;

  public final ImageView ivGuideCurrentEggArrow;

  public final ImageView ivGuidePetAccelerate;

  public final ImageView ivGuidePetAccelerateCopy;

  public final ImageView ivGuidePetEggCurrent;

  /**
   * The three egg images are separate fields rather than an array. Code that handles a selected
   * egg must name each one.
   */
  public final ImageView ivGuideSelectEgg1;

  public final ImageView ivGuideSelectEgg2;

  public final ImageView ivGuideSelectEgg3;

  public final ImageView ivGuideSelectEggChatBg;

  public final ImageView ivGuideSelectEggOk;

  public final ImageView ivGuideSelectEggTitle;

  public final ImageView ivReadGameGuideBg;

  public final ImageView ivReadGameGuideClose;

  public final ImageView ivReadGameGuideGetEggBg;

  public final ImageView ivReadGameGuideHand;

  public final ImageView ivReadGameGuidePetTitle;

  public final ImageView ivReadGameGuideWelcomeBg;

  public final ImageView ivReadGameGuideWelcomeNext;

  public final ImageView ivReadGameGuideWelcomeTitle;

  public final ImageView ivReadGameWelcomeRightArrow;

  public final ImageView ivReadGameWelcomeRightSkip;

  public final XesPAGView pagGetPetLightFullscreen;

  public final XesPAGView pagGuideGetPet;

  public final XesPAGView pagReadGameGuideHand;

  public final XesPAGView pagReadGameWelcomeFirst;

  public final XesPAGView pagScatterFlowBmp;

  public final XesPAGView pagStoneLightBmp;

  public final RelativeLayout rlWindEnergyRoot;

  public final TextView tvGuideCurrentEggChat;

  public final TextView tvReadGameGuideHandTip;

  public final TextView tvReadGameGuideWelcomeContent;

  /**
   * Typed as ImageView even though its name starts with view. Code that uses it gets ImageView
   * methods.
   */
  public final ImageView viewReadGameGuidePlaceHolder;

  /**
   * The parameter order here is what the subclass must follow when it casts its bindings array.
   * Reordering parameters without matching the subclass call would assign views to the wrong
   * fields, or fail at runtime if a cast no longer matches.
   */
  protected LayoutReadGameGuideViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGuideGetPet, ConstraintLayout clGuideSelectEgg,
      ConstraintLayout clReadGameGuideRoot, ConstraintLayout clReadGameGuideWelcome,
      Group groupGuideGetEgg, Group groupReadGameGuideHand, ImageView ivEggCurrentProscenium,
      ImageView ivGuideCurrentEggArrow, ImageView ivGuidePetAccelerate,
      ImageView ivGuidePetAccelerateCopy, ImageView ivGuidePetEggCurrent,
      ImageView ivGuideSelectEgg1, ImageView ivGuideSelectEgg2, ImageView ivGuideSelectEgg3,
      ImageView ivGuideSelectEggChatBg, ImageView ivGuideSelectEggOk,
      ImageView ivGuideSelectEggTitle, ImageView ivReadGameGuideBg, ImageView ivReadGameGuideClose,
      ImageView ivReadGameGuideGetEggBg, ImageView ivReadGameGuideHand,
      ImageView ivReadGameGuidePetTitle, ImageView ivReadGameGuideWelcomeBg,
      ImageView ivReadGameGuideWelcomeNext, ImageView ivReadGameGuideWelcomeTitle,
      ImageView ivReadGameWelcomeRightArrow, ImageView ivReadGameWelcomeRightSkip,
      XesPAGView pagGetPetLightFullscreen, XesPAGView pagGuideGetPet,
      XesPAGView pagReadGameGuideHand, XesPAGView pagReadGameWelcomeFirst,
      XesPAGView pagScatterFlowBmp, XesPAGView pagStoneLightBmp, RelativeLayout rlWindEnergyRoot,
      TextView tvGuideCurrentEggChat, TextView tvReadGameGuideHandTip,
      TextView tvReadGameGuideWelcomeContent, ImageView viewReadGameGuidePlaceHolder) {
    // The superclass records the root and the component before the fields are set. None of the
    // assignments below depend on each other.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGuideGetPet = clGuideGetPet;
    this.clGuideSelectEgg = clGuideSelectEgg;
    this.clReadGameGuideRoot = clReadGameGuideRoot;
    this.clReadGameGuideWelcome = clReadGameGuideWelcome;
    this.groupGuideGetEgg = groupGuideGetEgg;
    this.groupReadGameGuideHand = groupReadGameGuideHand;
    this.ivEggCurrentProscenium = ivEggCurrentProscenium;
    this.ivGuideCurrentEggArrow = ivGuideCurrentEggArrow;
    this.ivGuidePetAccelerate = ivGuidePetAccelerate;
    this.ivGuidePetAccelerateCopy = ivGuidePetAccelerateCopy;
    this.ivGuidePetEggCurrent = ivGuidePetEggCurrent;
    this.ivGuideSelectEgg1 = ivGuideSelectEgg1;
    this.ivGuideSelectEgg2 = ivGuideSelectEgg2;
    this.ivGuideSelectEgg3 = ivGuideSelectEgg3;
    this.ivGuideSelectEggChatBg = ivGuideSelectEggChatBg;
    this.ivGuideSelectEggOk = ivGuideSelectEggOk;
    this.ivGuideSelectEggTitle = ivGuideSelectEggTitle;
    this.ivReadGameGuideBg = ivReadGameGuideBg;
    this.ivReadGameGuideClose = ivReadGameGuideClose;
    this.ivReadGameGuideGetEggBg = ivReadGameGuideGetEggBg;
    this.ivReadGameGuideHand = ivReadGameGuideHand;
    this.ivReadGameGuidePetTitle = ivReadGameGuidePetTitle;
    this.ivReadGameGuideWelcomeBg = ivReadGameGuideWelcomeBg;
    this.ivReadGameGuideWelcomeNext = ivReadGameGuideWelcomeNext;
    this.ivReadGameGuideWelcomeTitle = ivReadGameGuideWelcomeTitle;
    this.ivReadGameWelcomeRightArrow = ivReadGameWelcomeRightArrow;
    this.ivReadGameWelcomeRightSkip = ivReadGameWelcomeRightSkip;
    this.pagGetPetLightFullscreen = pagGetPetLightFullscreen;
    this.pagGuideGetPet = pagGuideGetPet;
    this.pagReadGameGuideHand = pagReadGameGuideHand;
    this.pagReadGameWelcomeFirst = pagReadGameWelcomeFirst;
    this.pagScatterFlowBmp = pagScatterFlowBmp;
    this.pagStoneLightBmp = pagStoneLightBmp;
    this.rlWindEnergyRoot = rlWindEnergyRoot;
    this.tvGuideCurrentEggChat = tvGuideCurrentEggChat;
    this.tvReadGameGuideHandTip = tvReadGameGuideHandTip;
    this.tvReadGameGuideWelcomeContent = tvReadGameGuideWelcomeContent;
    this.viewReadGameGuidePlaceHolder = viewReadGameGuidePlaceHolder;
  }

  public static LayoutReadGameGuideViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGuideViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only shapes
    // the layout parameters of the new tree.
    return ViewDataBinding.<LayoutReadGameGuideViewBinding>inflateInternal(inflater, R.layout.layout_read_game_guide_view, root, attachToRoot, component);
  }

  public static LayoutReadGameGuideViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGuideViewBinding inflate(LayoutInflater inflater, Object component) {
    // The tree is built without a parent, so match_parent and similar sizes on the root are not
    // applied against a container until the caller adds the view somewhere.
    return ViewDataBinding.<LayoutReadGameGuideViewBinding>inflateInternal(inflater, R.layout.layout_read_game_guide_view, null, false, component);
  }

  public static LayoutReadGameGuideViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGuideViewBinding bind(View view, Object component) {
    // Returns the binding for a view that is already the root of layout_read_game_guide_view. The
    // cast assumes the lookup resolved to this type.
    return (LayoutReadGameGuideViewBinding)bind(component, view, R.layout.layout_read_game_guide_view);
  }
}
