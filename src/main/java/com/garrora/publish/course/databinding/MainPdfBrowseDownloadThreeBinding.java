/*
 * Wraps a main_pdf_browse_download_three view tree and exposes its back image, title text,
 * RecyclerView and divider view as typed fields. Both inflate overloads end in bind, which looks
 * up each child under the root and either builds the holder or throws, naming the first child it
 * could not find. Callers place the tree through getRoot and then use the fields without further
 * lookups.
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

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class MainPdfBrowseDownloadThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePdfThreeBack;

  @NonNull
  public final TextView pdfThreeTitle;

  @NonNull
  public final RecyclerView secondLevelRecycler;

  @NonNull
  public final View secondLine;

  private MainPdfBrowseDownloadThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePdfThreeBack, @NonNull TextView pdfThreeTitle,
      @NonNull RecyclerView secondLevelRecycler, @NonNull View secondLine) {
    this.rootView = rootView;
    this.imagePdfThreeBack = imagePdfThreeBack;
    this.pdfThreeTitle = pdfThreeTitle;
    this.secondLevelRecycler = secondLevelRecycler;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPdfBrowseDownloadThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPdfBrowseDownloadThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only shapes the root's LayoutParams,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.main_pdf_browse_download_three, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPdfBrowseDownloadThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Reaching the return means all four lookups succeeded; any break skips it and lands on the
    // error lines with id still holding the failed lookup.
    missingId: {
      id = R.id.image_pdf_three_back;
      ImageView imagePdfThreeBack = rootView.findViewById(id);
      if (imagePdfThreeBack == null) {
        break missingId;
      }

      id = R.id.pdf_three_title;
      TextView pdfThreeTitle = rootView.findViewById(id);
      if (pdfThreeTitle == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new MainPdfBrowseDownloadThreeBinding((ConstraintLayout) rootView, imagePdfThreeBack,
          pdfThreeTitle, secondLevelRecycler, secondLine);
    }
    // getResourceName gives the full package:id/entry form, so a missing title produces a message
    // ending in id/pdf_three_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
