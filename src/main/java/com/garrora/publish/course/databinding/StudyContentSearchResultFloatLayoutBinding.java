/*
 * Binds study_content_search_result_float_layout: a back icon, a background view, a title bar, a
 * RecyclerView, a MultipleStatusView and the shared search area. bind walks the required IDs in
 * order and binds the search_area subtree through StudyContentSearchLayoutBinding.bind. The root
 * is exposed both through getRoot and as searchResultFloatCl. The first ID that cannot be resolved
 * ends binding with a NullPointerException naming it.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class StudyContentSearchResultFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before any other child, so a missing status view is the one reported even if other
   * views are also absent.
   */
  @NonNull
  public final MultipleStatusView listStatusView;

  /**
   * A nested binding for the included search area, built before the remaining children are
   * checked.
   */
  @NonNull
  public final StudyContentSearchLayoutBinding searchArea;

  @NonNull
  public final ConstraintLayout searchResultFloatCl;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final View studyContentBackground;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  private StudyContentSearchResultFloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView listStatusView,
      @NonNull StudyContentSearchLayoutBinding searchArea,
      @NonNull ConstraintLayout searchResultFloatCl, @NonNull ImageView studyContentBack,
      @NonNull View studyContentBackground, @NonNull RecyclerView studyContentInfoRcy,
      @NonNull ConstraintLayout studyContentTitleActionbar) {
    this.rootView = rootView;
    this.listStatusView = listStatusView;
    this.searchArea = searchArea;
    this.searchResultFloatCl = searchResultFloatCl;
    this.studyContentBack = studyContentBack;
    this.studyContentBackground = studyContentBackground;
    this.studyContentInfoRcy = studyContentInfoRcy;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchResultFloatLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchResultFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is explicit and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.study_content_search_result_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchResultFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so the message below names the child that broke
    // out of the block.
    missingId: {
      id = R.id.list_status_view;
      MultipleStatusView listStatusView = rootView.findViewById(id);
      if (listStatusView == null) {
        break missingId;
      }

      id = R.id.search_area;
      // Fetched as a plain View and passed to the nested bind. That call throws with its own
      // missing ID if the search layout lacks a child, so a gap inside the search area surfaces
      // before the back icon is checked.
      View searchArea = rootView.findViewById(id);
      if (searchArea == null) {
        break missingId;
      }
      StudyContentSearchLayoutBinding binding_searchArea = StudyContentSearchLayoutBinding.bind(searchArea);

      // The root doubles as searchResultFloatCl, so no lookup happens and no break is possible at
      // this step.
      ConstraintLayout searchResultFloatCl = (ConstraintLayout) rootView;

      id = R.id.study_content_back;
      ImageView studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.study_content_background;
      View studyContentBackground = rootView.findViewById(id);
      if (studyContentBackground == null) {
        break missingId;
      }

      id = R.id.study_content_info_rcy;
      RecyclerView studyContentInfoRcy = rootView.findViewById(id);
      if (studyContentInfoRcy == null) {
        break missingId;
      }

      id = R.id.study_content_title_actionbar;
      ConstraintLayout studyContentTitleActionbar = rootView.findViewById(id);
      if (studyContentTitleActionbar == null) {
        break missingId;
      }

      // rootView and searchResultFloatCl are passed as the same instance.
      return new StudyContentSearchResultFloatLayoutBinding((ConstraintLayout) rootView,
          listStatusView, binding_searchArea, searchResultFloatCl, studyContentBack,
          studyContentBackground, studyContentInfoRcy, studyContentTitleActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
