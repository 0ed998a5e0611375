/*
 * Gives typed access to the views of the common_alert_dialog_classic layout: a title, two content
 * texts, a content container, a button area, a divider view and a barrier. inflate builds the tree
 * and passes it to bind. bind looks up the seven children in a fixed order and throws on the first
 * one missing. Otherwise the private constructor stores them with the root, and getRoot returns
 * that root for a dialog to show. The fields are final and point into the one tree they were bound
 * from.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonAlertDialogClassicBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper that draws nothing, but bind still requires it, so removing it
   * makes bind throw.
   */
  @NonNull
  public final Barrier commonAlertDialogBarrier;

  /**
   * Typed as LinearLayoutCompat, so the layout must declare that class or a subclass under this
   * ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat commonAlertDialogButtonArea;

  /**
   * Both this view and commonAlertDialogSingleContent are required, so the layout must keep both
   * even if a caller shows only one.
   */
  @NonNull
  public final TextView commonAlertDialogContent;

  /**
   * A ConstraintLayout nested under the root and found by ID, so it is a different object from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout commonAlertDialogContentLayout;

  /**
   * Plain View, so the layout may declare any view class for the line.
   */
  @NonNull
  public final View commonAlertDialogLine;

  @NonNull
  public final TextView commonAlertDialogSingleContent;

  @NonNull
  public final TextView commonAlertDialogTitle;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private CommonAlertDialogClassicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier commonAlertDialogBarrier,
      @NonNull LinearLayoutCompat commonAlertDialogButtonArea, @NonNull TextView commonAlertDialogContent,
      @NonNull ConstraintLayout commonAlertDialogContentLayout, @NonNull View commonAlertDialogLine,
      @NonNull TextView commonAlertDialogSingleContent, @NonNull TextView commonAlertDialogTitle) {
    this.rootView = rootView;
    this.commonAlertDialogBarrier = commonAlertDialogBarrier;
    this.commonAlertDialogButtonArea = commonAlertDialogButtonArea;
    this.commonAlertDialogContent = commonAlertDialogContent;
    this.commonAlertDialogContentLayout = commonAlertDialogContentLayout;
    this.commonAlertDialogLine = commonAlertDialogLine;
    this.commonAlertDialogSingleContent = commonAlertDialogSingleContent;
    this.commonAlertDialogTitle = commonAlertDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertDialogClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams from a parent and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertDialogClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only supplies LayoutParams; the add below needs
    // a non-null parent when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.common_alert_dialog_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertDialogClassicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID being looked up, so after a break it names the missing view. If both
    // the barrier and the title are missing, only the barrier is reported, since it is checked
    // first.
    missingId: {
      id = R.id.common_alert_dialog_barrier;
      Barrier commonAlertDialogBarrier = rootView.findViewById(id);
      if (commonAlertDialogBarrier == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_button_area;
      LinearLayoutCompat commonAlertDialogButtonArea = rootView.findViewById(id);
      if (commonAlertDialogButtonArea == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_content;
      TextView commonAlertDialogContent = rootView.findViewById(id);
      if (commonAlertDialogContent == null) {
        break missingId;
      }

      // findViewById searches all descendants of the root, so children inside this content layout
      // can be found from the root as well.
      id = R.id.common_alert_dialog_content_layout;
      ConstraintLayout commonAlertDialogContentLayout = rootView.findViewById(id);
      if (commonAlertDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_line;
      View commonAlertDialogLine = rootView.findViewById(id);
      if (commonAlertDialogLine == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_single_content;
      TextView commonAlertDialogSingleContent = rootView.findViewById(id);
      if (commonAlertDialogSingleContent == null) {
        break missingId;
      }

      id = R.id.common_alert_dialog_title;
      TextView commonAlertDialogTitle = rootView.findViewById(id);
      if (commonAlertDialogTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new CommonAlertDialogClassicBinding((ConstraintLayout) rootView,
          commonAlertDialogBarrier, commonAlertDialogButtonArea, commonAlertDialogContent,
          commonAlertDialogContentLayout, commonAlertDialogLine, commonAlertDialogSingleContent,
          commonAlertDialogTitle);
    }
    // Converts the ID into a name such as package:id/common_alert_dialog_title for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
