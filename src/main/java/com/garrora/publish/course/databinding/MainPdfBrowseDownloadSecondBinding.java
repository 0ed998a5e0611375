/*
 * Binds the main_pdf_browse_download_second layout to an ImageView, a TextView, a RecyclerView and
 * a plain View under a ConstraintLayout root. Instances come only from inflate or bind. bind
 * searches the four ids in declaration order and throws NullPointerException with the first
 * missing id's resource name, so a returned binding has every field set.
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

import com.garrora.publish.course.R;

public final class MainPdfBrowseDownloadSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePdfSecondBack;

  @NonNull
  public final TextView pdfSecondTitle;

  @NonNull
  public final RecyclerView secondLevelRecycler;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View secondLine;

  private MainPdfBrowseDownloadSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePdfSecondBack, @NonNull TextView pdfSecondTitle,
      @NonNull RecyclerView secondLevelRecycler, @NonNull View secondLine) {
    this.rootView = rootView;
    this.imagePdfSecondBack = imagePdfSecondBack;
    this.pdfSecondTitle = pdfSecondTitle;
    this.secondLevelRecycler = secondLevelRecycler;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPdfBrowseDownloadSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static MainPdfBrowseDownloadSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false. With true, the
    // inflater would return parent, and bind would search and cast that instead of the layout
    // root.
    View root = inflater.inflate(R.layout.main_pdf_browse_download_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPdfBrowseDownloadSecondBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // For example, if second_level_recycler is missing, the back image and title are found first,
    // id is left at R.id.second_level_recycler, and second_line is never searched.
    missingId: {
      id = R.id.image_pdf_second_back;
      ImageView imagePdfSecondBack = rootView.findViewById(id);
      if (imagePdfSecondBack == null) {
        break missingId;
      }

      id = R.id.pdf_second_title;
      TextView pdfSecondTitle = rootView.findViewById(id);
      if (pdfSecondTitle == null) {
        break missingId;
      }

      id = R.id.second_level_recycler;
      RecyclerView secondLevelRecycler = rootView.findViewById(id);
      if (secondLevelRecycler == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other type throws ClassCastException even
      // though all four children were found.
      return new MainPdfBrowseDownloadSecondBinding((ConstraintLayout) rootView, imagePdfSecondBack,
          pdfSecondTitle, secondLevelRecycler, secondLine);
    }
    // Reports the id as its package:type/entry resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
