/*
 * Holds typed references to the views of the activity_study_content_op layout, so callers can
 * reach them without their own lookups. Either inflate method inflates the layout and passes the
 * new root to bind. bind looks up each required view by id and wraps the two included search
 * layouts in their own binding objects. It then passes everything to the private constructor. bind
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.NoSwipeViewPager;
import com.garrora.publish.course.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.libpag.PAGView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final once
 * built.
 */
public final class ActivityStudyContentOpBinding implements ViewBinding {
  /**
   * Returned by getRoot and always the same object as parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ConstraintLayout buycl;

  @NonNull
  public final ImageView floatPag;

  /**
   * Not looked up by id: bind stores the root itself here, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Binding for the included view with id searchLayout, built by that class's own bind, so the
   * child views of that include are reached through this object.
   */
  @NonNull
  public final StudyContentSearchFloatLayoutBinding searchLayout;

  /**
   * Binding for the included view with id searchResultLayout, built the same way as searchLayout.
   */
  @NonNull
  public final StudyContentSearchResultFloatLayoutBinding searchResultLayout;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final MultipleStatusView studyContentFloatMultipleStatusView;

  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ConstraintLayout teacherCl;

  @NonNull
  public final AppCompatImageView teacherCloseImg;

  @NonNull
  public final ImageView teacherIcon;

  @NonNull
  public final PAGView teacherImg;

  @NonNull
  public final TextView teacherSign;

  @NonNull
  public final ConstraintLayout teacherText;

  @NonNull
  public final AppCompatTextView teacherTextValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView topRcy;

  @NonNull
  public final NoSwipeViewPager vp;

  /**
   * Only stores the references; every presence check has already happened in bind.
   */
  private ActivityStudyContentOpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull ConstraintLayout buycl, @NonNull ImageView floatPag,
      @NonNull ConstraintLayout parentView, @NonNull ImageView searchIcon,
      @NonNull StudyContentSearchFloatLayoutBinding searchLayout,
      @NonNull StudyContentSearchResultFloatLayoutBinding searchResultLayout,
      @NonNull ImageView studyContentBack,
      @NonNull MultipleStatusView studyContentFloatMultipleStatusView,
      @NonNull MultipleStatusView studyContentMultipleStatusView,
      @NonNull ConstraintLayout studyContentTitleActionbar, @NonNull MagicIndicator tabLayout,
      @NonNull ConstraintLayout teacherCl, @NonNull AppCompatImageView teacherCloseImg,
      @NonNull ImageView teacherIcon, @NonNull PAGView teacherImg, @NonNull TextView teacherSign,
      @NonNull ConstraintLayout teacherText, @NonNull AppCompatTextView teacherTextValue,
      @NonNull TextView title, @NonNull RecyclerView topRcy, @NonNull NoSwipeViewPager vp) {
    this.rootView = rootView;
    this.buy = buy;
    this.buycl = buycl;
    this.floatPag = floatPag;
    this.parentView = parentView;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.studyContentBack = studyContentBack;
    this.studyContentFloatMultipleStatusView = studyContentFloatMultipleStatusView;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
    this.tabLayout = tabLayout;
    this.teacherCl = teacherCl;
    this.teacherCloseImg = teacherCloseImg;
    this.teacherIcon = teacherIcon;
    this.teacherImg = teacherImg;
    this.teacherSign = teacherSign;
    this.teacherText = teacherText;
    this.teacherTextValue = teacherTextValue;
    this.title = title;
    this.topRcy = topRcy;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params, and attaching happens once through
    // addView below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_study_content_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view reaches the caller here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentOpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each null lookup breaks out of this labeled block; reaching the return at its end means
    // every view was found.
    missingId: {
      // Example: if buy is found but buycl is not, id is R.id.buycl at the break, the message
      // names buycl, and the later views are never looked up.
      id = R.id.buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buycl;
      ConstraintLayout buycl = rootView.findViewById(id);
      if (buycl == null) {
        break missingId;
      }

      id = R.id.float_pag;
      ImageView floatPag = rootView.findViewById(id);
      if (floatPag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, before
      // any of the later lookups run.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, that binding's bind throws here instead
      // of this method.
      StudyContentSearchFloatLayoutBinding binding_searchLayout = StudyContentSearchFloatLayoutBinding.bind(searchLayout);

      id = R.id.searchResultLayout;
      View searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }
      StudyContentSearchResultFloatLayoutBinding binding_searchResultLayout = StudyContentSearchResultFloatLayoutBinding.bind(searchResultLayout);

      id = R.id.study_content_back;
      ImageView studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.study_content_float_multipleStatusView;
      MultipleStatusView studyContentFloatMultipleStatusView = rootView.findViewById(id);
      if (studyContentFloatMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_multipleStatusView;
      MultipleStatusView studyContentMultipleStatusView = rootView.findViewById(id);
      if (studyContentMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_title_actionbar;
      ConstraintLayout studyContentTitleActionbar = rootView.findViewById(id);
      if (studyContentTitleActionbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.teacherCl;
      ConstraintLayout teacherCl = rootView.findViewById(id);
      if (teacherCl == null) {
        break missingId;
      }

      id = R.id.teacherCloseImg;
      AppCompatImageView teacherCloseImg = rootView.findViewById(id);
      if (teacherCloseImg == null) {
        break missingId;
      }

      id = R.id.teacherIcon;
      ImageView teacherIcon = rootView.findViewById(id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.teacherImg;
      PAGView teacherImg = rootView.findViewById(id);
      if (teacherImg == null) {
        break missingId;
      }

      id = R.id.teacherSign;
      TextView teacherSign = rootView.findViewById(id);
      if (teacherSign == null) {
        break missingId;
      }

      id = R.id.teacher_text;
      ConstraintLayout teacherText = rootView.findViewById(id);
      if (teacherText == null) {
        break missingId;
      }

      id = R.id.teacherTextValue;
      AppCompatTextView teacherTextValue = rootView.findViewById(id);
      if (teacherTextValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      id = R.id.vp;
      NoSwipeViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and parentView refer to the same
      // object.
      return new ActivityStudyContentOpBinding((ConstraintLayout) rootView, buy, buycl, floatPag,
          parentView, searchIcon, binding_searchLayout, binding_searchResultLayout, studyContentBack,
          studyContentFloatMultipleStatusView, studyContentMultipleStatusView,
          studyContentTitleActionbar, tabLayout, teacherCl, teacherCloseImg, teacherIcon, teacherImg,
          teacherSign, teacherText, teacherTextValue, title, topRcy, vp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
