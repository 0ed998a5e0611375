/*
 * Binds the mk_classroom_picture_fragment layout, rooted in a ConstraintLayout, to typed fields
 * for its nested layouts, ImageViews, RecyclerView and spacer views. The inflate methods inflate
 * the layout and give the root to bind. bind resolves each child id in turn and returns a binding
 * only when all are found; the first absent id ends the search and is reported by resource name in
 * a NullPointerException. The root itself is exposed both through getRoot and as clRoot.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkClassroomPictureFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root as clRoot, so both fields reference one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivClassImage;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ImageView ivGotoLast;

  @NonNull
  public final ImageView ivGotoNext;

  @NonNull
  public final ImageView ivSkip;

  /**
   * Declared as a ConstraintLayout despite its prefix; the layout must use that type for this id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBottomLayout;

  /**
   * LinearLayoutCompat from AppCompat, so the layout must declare that class for ll_top_layout,
   * not a plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat llTopLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A plain View with no widget type, kept only so callers can size or show it.
   */
  @NonNull
  public final View spaceStatus;

  /**
   * Space from androidx.legacy; the layout has to declare that exact class under view_bottom_space
   * for the cast in bind to succeed.
   */
  @NonNull
  public final Space viewBottomSpace;

  /**
   * Private; bind is the only caller, so every field is non-null once a binding exists.
   */
  private MkClassroomPictureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clList, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivClassImage, @NonNull ImageView ivComplete,
      @NonNull ImageView ivGoback, @NonNull ImageView ivGotoLast, @NonNull ImageView ivGotoNext,
      @NonNull ImageView ivSkip, @NonNull ConstraintLayout llBottomLayout,
      @NonNull LinearLayoutCompat llTopLayout, @NonNull RecyclerView rvList,
      @NonNull View spaceStatus, @NonNull Space viewBottomSpace) {
    this.rootView = rootView;
    this.clList = clList;
    this.clRoot = clRoot;
    this.ivAudioPlay = ivAudioPlay;
    this.ivClassImage = ivClassImage;
    this.ivComplete = ivComplete;
    this.ivGoback = ivGoback;
    this.ivGotoLast = ivGotoLast;
    this.ivGotoNext = ivGotoNext;
    this.ivSkip = ivSkip;
    this.llBottomLayout = llBottomLayout;
    this.llTopLayout = llTopLayout;
    this.rvList = rvList;
    this.spaceStatus = spaceStatus;
    this.viewBottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false takes layout params from parent without adding the root;
    // the add happens below only when requested.
    View root = inflater.inflate(R.layout.mk_classroom_picture_fragment, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cl_list;
      // Each found view is cast to its declared field type on assignment, so a wrong class under a
      // correct id throws ClassCastException, not the missing-view exception.
      ConstraintLayout clList = rootView.findViewById(id);
      if (clList == null) {
        break missingId;
      }

      // Cast of the root happens after cl_list is found; with cl_list missing, the missing-view
      // error is raised before any root type check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_class_image;
      ImageView ivClassImage = rootView.findViewById(id);
      if (ivClassImage == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = rootView.findViewById(id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.iv_goto_last;
      ImageView ivGotoLast = rootView.findViewById(id);
      if (ivGotoLast == null) {
        break missingId;
      }

      id = R.id.iv_goto_next;
      ImageView ivGotoNext = rootView.findViewById(id);
      if (ivGotoNext == null) {
        break missingId;
      }

      id = R.id.iv_skip;
      ImageView ivSkip = rootView.findViewById(id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      ConstraintLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayoutCompat llTopLayout = rootView.findViewById(id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.space_status;
      View spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.view_bottom_space;
      Space viewBottomSpace = rootView.findViewById(id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      // Reached only after all twelve child lookups succeed, which guarantees no null reaches the
      // constructor.
      return new MkClassroomPictureFragmentBinding((ConstraintLayout) rootView, clList, clRoot,
          ivAudioPlay, ivClassImage, ivComplete, ivGoback, ivGotoLast, ivGotoNext, ivSkip,
          llBottomLayout, llTopLayout, rvList, spaceStatus, viewBottomSpace);
    }
    // Converts the numeric id saved at the failing lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
