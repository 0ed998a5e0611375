/*
 * Exposes typed references to the views of the main_pdf_browse_download_first layout: a
 * RecyclerView, two ImageViews, two TextViews, two MultipleStatusView instances and a plain View.
 * inflate builds the hierarchy detached, attaches it only on request, and passes the root to bind.
 * bind finds each id in field order and constructs the object only when all eight are present. The
 * first missing id ends binding with a NullPointerException that carries its resource name, so no
 * field of a returned binding is null.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class MainPdfBrowseDownloadFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView firstLevelRecycler;

  @NonNull
  public final ImageView imageDownloadTop;

  @NonNull
  public final ImageView imagePdfBack;

  /**
   * One of two MultipleStatusView fields. It is bound to loading_container, and studyContainer to
   * study_container, so the two fields are filled from different ids.
   */
  @NonNull
  public final MultipleStatusView loadingContainer;

  @NonNull
  public final TextView pdfHintContent;

  @NonNull
  public final TextView pdfTitle;

  @NonNull
  public final MultipleStatusView studyContainer;

  /**
   * Typed only as View, so callers get just the View methods without a cast.
   */
  @NonNull
  public final View viewPdfLine;

  private MainPdfBrowseDownloadFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstLevelRecycler, @NonNull ImageView imageDownloadTop,
      @NonNull ImageView imagePdfBack, @NonNull MultipleStatusView loadingContainer,
      @NonNull TextView pdfHintContent, @NonNull TextView pdfTitle,
      @NonNull MultipleStatusView studyContainer, @NonNull View viewPdfLine) {
    this.rootView = rootView;
    this.firstLevelRecycler = firstLevelRecycler;
    this.imageDownloadTop = imageDownloadTop;
    this.imagePdfBack = imagePdfBack;
    this.loadingContainer = loadingContainer;
    this.pdfHintContent = pdfHintContent;
    this.pdfTitle = pdfTitle;
    this.studyContainer = studyContainer;
    this.viewPdfLine = viewPdfLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPdfBrowseDownloadFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MainPdfBrowseDownloadFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. With true it would
    // return parent, and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.main_pdf_browse_download_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPdfBrowseDownloadFirstBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // For example, if pdf_title is absent, the first five lookups succeed and id is left at
    // R.id.pdf_title. study_container and view_pdf_line are then never searched.
    missingId: {
      id = R.id.first_level_recycler;
      RecyclerView firstLevelRecycler = rootView.findViewById(id);
      if (firstLevelRecycler == null) {
        break missingId;
      }

      id = R.id.image_download_top;
      ImageView imageDownloadTop = rootView.findViewById(id);
      if (imageDownloadTop == null) {
        break missingId;
      }

      id = R.id.image_pdf_back;
      ImageView imagePdfBack = rootView.findViewById(id);
      if (imagePdfBack == null) {
        break missingId;
      }

      id = R.id.loading_container;
      MultipleStatusView loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.pdf_hint_content;
      TextView pdfHintContent = rootView.findViewById(id);
      if (pdfHintContent == null) {
        break missingId;
      }

      id = R.id.pdf_title;
      TextView pdfTitle = rootView.findViewById(id);
      if (pdfTitle == null) {
        break missingId;
      }

      id = R.id.study_container;
      MultipleStatusView studyContainer = rootView.findViewById(id);
      if (studyContainer == null) {
        break missingId;
      }

      id = R.id.view_pdf_line;
      View viewPdfLine = rootView.findViewById(id);
      if (viewPdfLine == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException here, after all
      // eight children were found.
      return new MainPdfBrowseDownloadFirstBinding((ConstraintLayout) rootView, firstLevelRecycler,
          imageDownloadTop, imagePdfBack, loadingContainer, pdfHintContent, pdfTitle, studyContainer,
          viewPdfLine);
    }
    // Turns the numeric id into its package:type/entry name, so the message names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
