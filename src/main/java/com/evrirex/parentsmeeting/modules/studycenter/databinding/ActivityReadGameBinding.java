/*
 * Holds typed references to the views of the activity_read_game layout, so callers reach each view
 * through a field instead of looking it up. A binding comes from the static inflate methods, which
 * inflate R.layout.activity_read_game, or from bind, which wraps a view already inflated from that
 * layout. Both paths go through ViewDataBinding, which returns the concrete subclass for the
 * layout id. In this module that subclass is ActivityReadGameBindingImpl. The subclass finds every
 * view with an id and passes them to the protected constructor, which stores each one in a final
 * field, so the field set is the whole surface of the binding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.widget.PetHotClickView;
import com.evrirex.ui.dataload.DataLoadView;

/**
 * The class is abstract so the fields can be declared here while the subclass supplies the lookup.
 * Callers can hold this type without depending on the implementation.
 */
public abstract class ActivityReadGameBinding extends ViewDataBinding {
  /**
   * This is the root view of the layout. The implementation fills it from slot 0 of its bindings
   * array, which is the slot reserved for the root.
   */
  @NonNull
  public final ConstraintLayout clReadGame;

  @NonNull
  public final ConstraintLayout clReadGameMainPet;

  @NonNull
  public final ConstraintLayout clReadGameMainPetRightChat;

  @NonNull
  public final ConstraintLayout clReadGameMainPetRightChatAnti;

  @NonNull
  public final DataLoadView dlvReadGameView;

  @NonNull
  public final FrameLayout flReadGameMainActivityEntry;

  @NonNull
  public final FrameLayout flReadGameMainGuideView;

  @NonNull
  public final FrameLayout flReadGameMainRoot;

  @NonNull
  public final FrameLayout flReadGameView;

  @NonNull
  public final ImageView ivReadGameMainBooksCatalogueArrow;

  @NonNull
  public final ImageView ivReadGameMainClose;

  @NonNull
  public final ImageView ivReadGameMainPetLightBoard;

  @NonNull
  public final ImageView ivReadGameMainPetProscenium;

  @NonNull
  public final ImageView ivReadGameMainPetRightChatArrow;

  @NonNull
  public final ImageView ivReadGameMainPetRightChatArrowAnti;

  @NonNull
  public final ImageView ivReadGameMainPetRightChatClose;

  @NonNull
  public final ImageView ivReadGameMainPetRightChatCloseAnti;

  @NonNull
  public final ImageView ivReadGameMainReturnCurrentBookArrow;

  @NonNull
  public final ImageView ivReadGameRootClose;

  @NonNull
  public final LinearLayout llReadGameMainBooksCatalogue;

  @NonNull
  public final LinearLayout llReadGameMainReturnCurrentBook;

  @NonNull
  public final XesPAGView pagReadGameHand;

  @NonNull
  public final XesPAGView pagReadGameMainPet;

  @NonNull
  public final XesPAGView pagReadGameMainPetProscenium;

  @NonNull
  public final TextView tvReadGameMainBooksCatalogue;

  @NonNull
  public final TextView tvReadGameMainPetRightChat;

  @NonNull
  public final TextView tvReadGameMainPetRightChatAnti;

  @NonNull
  public final TextView tvReadGameMainReturnCurrentBook;

  @NonNull
  public final PetHotClickView viewReadGameMainPetHotClick;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the
   * implementation passes 0. The views are taken by position in exactly this order. Swapping two
   * views of the same type, such as ivReadGameMainPetRightChatClose and
   * ivReadGameMainPetRightChatCloseAnti, would still compile but would bind the wrong view to each
   * field.
   */
  protected ActivityReadGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clReadGame, ConstraintLayout clReadGameMainPet,
      ConstraintLayout clReadGameMainPetRightChat, ConstraintLayout clReadGameMainPetRightChatAnti,
      DataLoadView dlvReadGameView, FrameLayout flReadGameMainActivityEntry,
      FrameLayout flReadGameMainGuideView, FrameLayout flReadGameMainRoot,
      FrameLayout flReadGameView, ImageView ivReadGameMainBooksCatalogueArrow,
      ImageView ivReadGameMainClose, ImageView ivReadGameMainPetLightBoard,
      ImageView ivReadGameMainPetProscenium, ImageView ivReadGameMainPetRightChatArrow,
      ImageView ivReadGameMainPetRightChatArrowAnti, ImageView ivReadGameMainPetRightChatClose,
      ImageView ivReadGameMainPetRightChatCloseAnti, ImageView ivReadGameMainReturnCurrentBookArrow,
      ImageView ivReadGameRootClose, LinearLayout llReadGameMainBooksCatalogue,
      LinearLayout llReadGameMainReturnCurrentBook, XesPAGView pagReadGameHand,
      XesPAGView pagReadGameMainPet, XesPAGView pagReadGameMainPetProscenium,
      TextView tvReadGameMainBooksCatalogue, TextView tvReadGameMainPetRightChat,
      TextView tvReadGameMainPetRightChatAnti, TextView tvReadGameMainReturnCurrentBook,
      PetHotClickView viewReadGameMainPetHotClick) {
    // The root and binding component must reach ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadGame = clReadGame;
    this.clReadGameMainPet = clReadGameMainPet;
    this.clReadGameMainPetRightChat = clReadGameMainPetRightChat;
    this.clReadGameMainPetRightChatAnti = clReadGameMainPetRightChatAnti;
    this.dlvReadGameView = dlvReadGameView;
    this.flReadGameMainActivityEntry = flReadGameMainActivityEntry;
    this.flReadGameMainGuideView = flReadGameMainGuideView;
    this.flReadGameMainRoot = flReadGameMainRoot;
    this.flReadGameView = flReadGameView;
    this.ivReadGameMainBooksCatalogueArrow = ivReadGameMainBooksCatalogueArrow;
    this.ivReadGameMainClose = ivReadGameMainClose;
    this.ivReadGameMainPetLightBoard = ivReadGameMainPetLightBoard;
    this.ivReadGameMainPetProscenium = ivReadGameMainPetProscenium;
    this.ivReadGameMainPetRightChatArrow = ivReadGameMainPetRightChatArrow;
    this.ivReadGameMainPetRightChatArrowAnti = ivReadGameMainPetRightChatArrowAnti;
    this.ivReadGameMainPetRightChatClose = ivReadGameMainPetRightChatClose;
    this.ivReadGameMainPetRightChatCloseAnti = ivReadGameMainPetRightChatCloseAnti;
    this.ivReadGameMainReturnCurrentBookArrow = ivReadGameMainReturnCurrentBookArrow;
    this.ivReadGameRootClose = ivReadGameRootClose;
    this.llReadGameMainBooksCatalogue = llReadGameMainBooksCatalogue;
    this.llReadGameMainReturnCurrentBook = llReadGameMainReturnCurrentBook;
    this.pagReadGameHand = pagReadGameHand;
    this.pagReadGameMainPet = pagReadGameMainPet;
    this.pagReadGameMainPetProscenium = pagReadGameMainPetProscenium;
    this.tvReadGameMainBooksCatalogue = tvReadGameMainBooksCatalogue;
    this.tvReadGameMainPetRightChat = tvReadGameMainPetRightChat;
    this.tvReadGameMainPetRightChatAnti = tvReadGameMainPetRightChatAnti;
    this.tvReadGameMainReturnCurrentBook = tvReadGameMainReturnCurrentBook;
    this.viewReadGameMainPetHotClick = viewReadGameMainPetHotClick;
  }

  /**
   * Forwards using the default component held by DataBindingUtil, which is null unless the app
   * registered one.
   */
  @NonNull
  public static ActivityReadGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters, and the caller still has to add the returned root view.
    return ViewDataBinding.<ActivityReadGameBinding>inflateInternal(inflater, R.layout.activity_read_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The root view therefore gets no layout parameters
    // from a container until the caller adds it somewhere.
    return ViewDataBinding.<ActivityReadGameBinding>inflateInternal(inflater, R.layout.activity_read_game, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_read_game layout. This overload
   * supplies the default component.
   */
  public static ActivityReadGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for this layout, which is what makes the cast hold.
    return (ActivityReadGameBinding)bind(component, view, R.layout.activity_read_game);
  }
}
