/*
 * Binds main_study_item_features. Its root ConstraintLayout is exposed both through getRoot and as
 * mainStudyFeatures, and featureRcy is the only child found by ID. bind throws a
 * NullPointerException naming featureRcy if that child cannot be found. The root cast, done after
 * the lookup, throws a ClassCastException if the root is not a ConstraintLayout.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

/**
 * A view binding for the resource main_study_item_features.xml.
 *
 */
public final class MainStudyItemFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureRcy;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout mainStudyFeatures;

  private MainStudyItemFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featureRcy, @NonNull ConstraintLayout mainStudyFeatures) {
    this.rootView = rootView;
    this.featureRcy = featureRcy;
    this.mainStudyFeatures = mainStudyFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyItemFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyItemFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while the item root is returned; addView then attaches
    // it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_study_item_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemFeaturesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block sends a null result to the error path below, where id names featureRcy.
      id = R.id.featureRcy;
      RecyclerView featureRcy = (RecyclerView) rootView.findViewById(id);
      if (featureRcy == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so no ID is checked for it.
      ConstraintLayout mainStudyFeatures = (ConstraintLayout) rootView;

      return new MainStudyItemFeaturesBinding((ConstraintLayout) rootView, featureRcy,
          mainStudyFeatures);
    }
    // Converts the failed ID to its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
