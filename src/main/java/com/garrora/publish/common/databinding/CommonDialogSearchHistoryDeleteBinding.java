/*
 * Turns the search-history delete dialog layout into typed references to its LinearLayout root, a
 * nested LinearLayout and three text views: title, cancel and confirm. The inflate overloads pass
 * the root to bind. bind resolves the four IDs in order and throws on the first missing one, so a
 * built binding always has all four views.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

/**
 * 搜索记录删除弹窗
 */
public final class CommonDialogSearchHistoryDeleteBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelSearchHistoryDelete;

  /**
   * A second LinearLayout inside the root, looked up by dialog_lin_searchHistoryDelete; it is
   * distinct from rootView.
   */
  @NonNull
  public final LinearLayout dialogLinSearchHistoryDelete;

  @NonNull
  public final TextView dialogSureSearchHistoryDelete;

  @NonNull
  public final TextView dialogTitleSearchHistoryDelete;

  /**
   * Private constructor; bind is its only caller.
   */
  private CommonDialogSearchHistoryDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelSearchHistoryDelete,
      @NonNull LinearLayout dialogLinSearchHistoryDelete,
      @NonNull TextView dialogSureSearchHistoryDelete,
      @NonNull TextView dialogTitleSearchHistoryDelete) {
    this.rootView = rootView;
    this.dialogCancelSearchHistoryDelete = dialogCancelSearchHistoryDelete;
    this.dialogLinSearchHistoryDelete = dialogLinSearchHistoryDelete;
    this.dialogSureSearchHistoryDelete = dialogSureSearchHistoryDelete;
    this.dialogTitleSearchHistoryDelete = dialogTitleSearchHistoryDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogSearchHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params come only from the layout root
    // itself until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogSearchHistoryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the result is the LinearLayout root that bind
    // expects. Attaching by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_search_history_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogSearchHistoryDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel, container, confirm, title. If the confirm and title views are both
    // missing, the error names dialog_sure_searchHistoryDelete, since id holds the first failed
    // lookup.
    missingId: {
      id = R.id.dialog_cancel_searchHistoryDelete;
      TextView dialogCancelSearchHistoryDelete = rootView.findViewById(id);
      if (dialogCancelSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.dialog_lin_searchHistoryDelete;
      LinearLayout dialogLinSearchHistoryDelete = rootView.findViewById(id);
      if (dialogLinSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.dialog_sure_searchHistoryDelete;
      TextView dialogSureSearchHistoryDelete = rootView.findViewById(id);
      if (dialogSureSearchHistoryDelete == null) {
        break missingId;
      }

      // The ID names use the mixed-case form declared in R, and each lookup must match it exactly.
      id = R.id.dialog_title_searchHistoryDelete;
      TextView dialogTitleSearchHistoryDelete = rootView.findViewById(id);
      if (dialogTitleSearchHistoryDelete == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the other dialogs' ConstraintLayout roots would not
      // pass here.
      return new CommonDialogSearchHistoryDeleteBinding((LinearLayout) rootView,
          dialogCancelSearchHistoryDelete, dialogLinSearchHistoryDelete,
          dialogSureSearchHistoryDelete, dialogTitleSearchHistoryDelete);
    }
    // Only reached by a break; the exception names the resource of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
