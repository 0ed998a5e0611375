/*
 * Binds the folder popup layout, whose root view is itself the RecyclerView that lists folders.
 * inflate builds the layout and hands it to bind, which wraps the root, so folderRv and getRoot
 * return the same object.
 */
package com.garrora.kit_imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.kit_imageselector.R;

public final class IsFolderPopupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView folderRv;

  private IsFolderPopupBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView folderRv) {
    this.rootView = rootView;
    this.folderRv = folderRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IsFolderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsFolderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params; the view is
    // attached by hand only when requested.
    View root = inflater.inflate(R.layout.is_folder_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsFolderPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose root is not a RecyclerView fails here with a
    // ClassCastException.
    RecyclerView folderRv = (RecyclerView) rootView;

    return new IsFolderPopupBinding((RecyclerView) rootView, folderRv);
  }
}
