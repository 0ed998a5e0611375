/*
 * Binds the study_content_search_layout tree, which holds an edit field, a view laid over it, a
 * close icon, a radio button, a title text with its container, and a vertical divider.
 * StudyContentSearchFloatLayoutBinding and StudyContentSearchResultFloatLayoutBinding call bind on
 * their search_area view. In that case the lookups search only within that subtree. Any missing
 * child raises a NullPointerException carrying its resource name.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class StudyContentSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the binding exposes only View methods for it.
   */
  @NonNull
  public final View coverEditText;

  /**
   * The same instance as the root, so changes to it affect the whole search area.
   */
  @NonNull
  public final ConstraintLayout searchAreaCl;

  @NonNull
  public final ImageView searchCloseIcon;

  @NonNull
  public final EditText searchEdit;

  /**
   * A RadioButton, so it carries checked state in addition to acting as an icon.
   */
  @NonNull
  public final RadioButton searchExpIcon;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final ConstraintLayout searchTitleCl;

  @NonNull
  public final View vline;

  private StudyContentSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverEditText, @NonNull ConstraintLayout searchAreaCl,
      @NonNull ImageView searchCloseIcon, @NonNull EditText searchEdit,
      @NonNull RadioButton searchExpIcon, @NonNull TextView searchTitle,
      @NonNull ConstraintLayout searchTitleCl, @NonNull View vline) {
    this.rootView = rootView;
    this.coverEditText = coverEditText;
    this.searchAreaCl = searchAreaCl;
    this.searchCloseIcon = searchCloseIcon;
    this.searchEdit = searchEdit;
    this.searchExpIcon = searchExpIcon;
    this.searchTitle = searchTitle;
    this.searchTitleCl = searchTitleCl;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, with id updated before each one; the first absent ID is
    // the one reported.
    missingId: {
      id = R.id.coverEditText;
      View coverEditText = rootView.findViewById(id);
      if (coverEditText == null) {
        break missingId;
      }

      // The root is taken as searchAreaCl by cast rather than lookup, so this step never breaks
      // out. When called from an enclosing binding, the included search_area view must itself be a
      // ConstraintLayout.
      ConstraintLayout searchAreaCl = (ConstraintLayout) rootView;

      id = R.id.search_close_icon;
      ImageView searchCloseIcon = rootView.findViewById(id);
      if (searchCloseIcon == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_exp_icon;
      RadioButton searchExpIcon = rootView.findViewById(id);
      if (searchExpIcon == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.search_title_cl;
      ConstraintLayout searchTitleCl = rootView.findViewById(id);
      if (searchTitleCl == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // rootView and searchAreaCl are the same object here.
      return new StudyContentSearchLayoutBinding((ConstraintLayout) rootView, coverEditText,
          searchAreaCl, searchCloseIcon, searchEdit, searchExpIcon, searchTitle, searchTitleCl,
          vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
