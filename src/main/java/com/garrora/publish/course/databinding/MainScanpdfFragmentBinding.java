/*
 * Holds typed references to the views of the main_scanpdf_fragment layout so callers can skip
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up each child by ID in a fixed order and builds the holder through the private constructor,
 * which only stores the references. bind throws a NullPointerException naming the first ID it
 * cannot find, and a ClassCastException if the root is not a RelativeLayout. getRoot returns the
 * root that callers attach or set as content.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.course.widget.ObservableScrollView;
import com.garrora.publish.course.widget.VerticalSeekBar;
import com.garrora.publish.pdf.PDFView;

/**
 * A view binding for the resource main_scanpdf_fragment.xml.
 *
 */
public final class MainScanpdfFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a RelativeLayout because
   * bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ObservableScrollView nsv;

  @NonNull
  public final RecyclerView pdfRcy;

  @NonNull
  public final RecyclerView pdfShortRcy;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final VerticalSeekBar verticalSeekBar;

  private MainScanpdfFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ObservableScrollView nsv, @NonNull RecyclerView pdfRcy,
      @NonNull RecyclerView pdfShortRcy, @NonNull PDFView pdfView,
      @NonNull VerticalSeekBar verticalSeekBar) {
    this.rootView = rootView;
    this.nsv = nsv;
    this.pdfRcy = pdfRcy;
    this.pdfShortRcy = pdfShortRcy;
    this.pdfView = pdfView;
    this.verticalSeekBar = verticalSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScanpdfFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScanpdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters
    // while inflate still returns the new root; attaching in the same call would make inflate
    // return the parent instead. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_scanpdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScanpdfFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. Because id is set just before each
    // lookup, the code after the block reports the exact ID that was not found. Lookups stop at
    // the first absent view, so later IDs are never checked.
    missingId: {
      id = R.id.nsv;
      ObservableScrollView nsv = (ObservableScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pdfRcy;
      RecyclerView pdfRcy = (RecyclerView) rootView.findViewById(id);
      if (pdfRcy == null) {
        break missingId;
      }

      id = R.id.pdfShortRcy;
      RecyclerView pdfShortRcy = (RecyclerView) rootView.findViewById(id);
      if (pdfShortRcy == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar;
      VerticalSeekBar verticalSeekBar = (VerticalSeekBar) rootView.findViewById(id);
      if (verticalSeekBar == null) {
        break missingId;
      }

      return new MainScanpdfFragmentBinding((RelativeLayout) rootView, nsv, pdfRcy, pdfShortRcy,
          pdfView, verticalSeekBar);
    }
    // getResourceName turns the int ID into a "package:type/entry" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
