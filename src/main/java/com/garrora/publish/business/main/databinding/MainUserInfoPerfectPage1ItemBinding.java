/*
 * Gives typed access to the four children of the main_user_info_perfect_page_1_item layout: an
 * image, a nested RecyclerView, a text view and a plain view. inflate creates the layout and calls
 * bind, which searches the four ids in order. It builds the binding around the ConstraintLayout
 * root once all four are found. The first absent id stops the search and is named in a
 * NullPointerException, so a binding never holds a null field.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;

/**
 * A view Binding holding the layout {@link R.layout#main_user_info_perfect_page_1_item}.
 */
public final class MainUserInfoPerfectPage1ItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView mainUserInfoPerfectGradeImage;

  /**
   * The nested RecyclerView belongs to this item's tree. Each inflate call creates new views, so
   * bindings from separate inflations never share it.
   */
  public final RecyclerView mainUserInfoPerfectGradeRcy;

  public final TextView mainUserInfoPerfectGradeText;

  /**
   * Kept as plain View, so any view class satisfies this id in bind.
   */
  public final View mainUserInfoPerfectGradeView;

  private MainUserInfoPerfectPage1ItemBinding(ConstraintLayout rootView,
      ImageView mainUserInfoPerfectGradeImage, RecyclerView mainUserInfoPerfectGradeRcy,
      TextView mainUserInfoPerfectGradeText, View mainUserInfoPerfectGradeView) {
    this.rootView = rootView;
    this.mainUserInfoPerfectGradeImage = mainUserInfoPerfectGradeImage;
    this.mainUserInfoPerfectGradeRcy = mainUserInfoPerfectGradeRcy;
    this.mainUserInfoPerfectGradeText = mainUserInfoPerfectGradeText;
    this.mainUserInfoPerfectGradeView = mainUserInfoPerfectGradeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainUserInfoPerfectPage1ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned binding wraps the layout root. When attachToParent
   * is true the root is added to parent afterwards, which requires parent to be non-null.
   */
  public static MainUserInfoPerfectPage1ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_user_info_perfect_page_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainUserInfoPerfectPage1ItemBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if grade_image and grade_rcy resolve but grade_text does not, the break leaves id
    // at R.id.main_user_info_perfect_grade_text and grade_view is never searched.
    missingId: {
      id = R.id.main_user_info_perfect_grade_image;
      ImageView mainUserInfoPerfectGradeImage = rootView.findViewById(id);
      if (mainUserInfoPerfectGradeImage == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_grade_rcy;
      RecyclerView mainUserInfoPerfectGradeRcy = rootView.findViewById(id);
      if (mainUserInfoPerfectGradeRcy == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_grade_text;
      TextView mainUserInfoPerfectGradeText = rootView.findViewById(id);
      if (mainUserInfoPerfectGradeText == null) {
        break missingId;
      }

      id = R.id.main_user_info_perfect_grade_view;
      View mainUserInfoPerfectGradeView = rootView.findViewById(id);
      if (mainUserInfoPerfectGradeView == null) {
        break missingId;
      }

      return new MainUserInfoPerfectPage1ItemBinding((ConstraintLayout) rootView,
          mainUserInfoPerfectGradeImage, mainUserInfoPerfectGradeRcy, mainUserInfoPerfectGradeText,
          mainUserInfoPerfectGradeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
