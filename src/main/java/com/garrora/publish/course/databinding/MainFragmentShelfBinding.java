/*
 * Gives callers typed, non-null references to the views of the main_fragment_shelf layout, found
 * once at bind time instead of on each access. Both inflate overloads end in bind, which finds
 * each required id under the root and hands the main_shelf_tourist_default subtree to
 * MainStudyNoLoginBinding.bind. Only after that does bind call the private constructor, so an
 * instance exists only when every lookup succeeded. A missing id stops binding with a
 * NullPointerException that names that id. The root must be a ConstraintLayout, because bind casts
 * it to that type and getRoot returns it as that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookListHeaderView;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

import org.libpag.PAGView;

/**
 * Final with a private constructor, so instances come only from bind or the inflate overloads.
 */
public final class MainFragmentShelfBinding implements ViewBinding {
  /**
   * getRoot returns this view. Every public field refers to a view found by findViewById on it,
   * and findViewById also checks the view it is called on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView floatPag;

  @NonNull
  public final ImageView iconChengJiu;

  @NonNull
  public final LottieAnimationView learnSelfChengJiu;

  @NonNull
  public final TextView learnUserName;

  @NonNull
  public final TextView learnUserRank;

  @NonNull
  public final LottieStatusView mainShelfLottie;

  @NonNull
  public final TextView mainShelfMyShelf;

  @NonNull
  public final RecyclerView mainShelfRcy;

  @NonNull
  public final ClassicsFooter mainShelfSrfFoot;

  @NonNull
  public final SmartRefreshLayout mainShelfSrfResult;

  @NonNull
  public final MultipleStatusView mainShelfStatusView;

  @NonNull
  public final View mainShelfTitle;

  /**
   * Held as a nested binding rather than a View. Its inner views are reached through the
   * MainStudyNoLoginBinding object that bind builds from the included subtree.
   */
  @NonNull
  public final MainStudyNoLoginBinding mainShelfTouristDefault;

  @NonNull
  public final CircleImageView myHead;

  @NonNull
  public final AppCompatImageView myachibg;

  @NonNull
  public final BookListHeaderView searchResultHeader;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final ConstraintLayout studyMyachi;

  /**
   * Only stores references. The checking happens in bind, the only caller in this file, so each
   * argument arrives already checked for null.
   */
  private MainFragmentShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView floatPag, @NonNull ImageView iconChengJiu,
      @NonNull LottieAnimationView learnSelfChengJiu, @NonNull TextView learnUserName,
      @NonNull TextView learnUserRank, @NonNull LottieStatusView mainShelfLottie,
      @NonNull TextView mainShelfMyShelf, @NonNull RecyclerView mainShelfRcy,
      @NonNull ClassicsFooter mainShelfSrfFoot, @NonNull SmartRefreshLayout mainShelfSrfResult,
      @NonNull MultipleStatusView mainShelfStatusView, @NonNull View mainShelfTitle,
      @NonNull MainStudyNoLoginBinding mainShelfTouristDefault, @NonNull CircleImageView myHead,
      @NonNull AppCompatImageView myachibg, @NonNull BookListHeaderView searchResultHeader,
      @NonNull View spaceTop, @NonNull ConstraintLayout studyMyachi) {
    this.rootView = rootView;
    this.floatPag = floatPag;
    this.iconChengJiu = iconChengJiu;
    this.learnSelfChengJiu = learnSelfChengJiu;
    this.learnUserName = learnUserName;
    this.learnUserRank = learnUserRank;
    this.mainShelfLottie = mainShelfLottie;
    this.mainShelfMyShelf = mainShelfMyShelf;
    this.mainShelfRcy = mainShelfRcy;
    this.mainShelfSrfFoot = mainShelfSrfFoot;
    this.mainShelfSrfResult = mainShelfSrfResult;
    this.mainShelfStatusView = mainShelfStatusView;
    this.mainShelfTitle = mainShelfTitle;
    this.mainShelfTouristDefault = mainShelfTouristDefault;
    this.myHead = myHead;
    this.myachibg = myachibg;
    this.searchResultHeader = searchResultHeader;
    this.spaceTop = spaceTop;
    this.studyMyachi = studyMyachi;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, which Java
   * allows for an overriding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no layout params for the layout's root
   * element. Use the three-argument overload when the container is known.
   */
  @NonNull
  public static MainFragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MainFragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // stays false. With true, LayoutInflater would return the parent itself, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.main_fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentShelfBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the block.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return at its end. id still
    // holds the id that failed, and the code after the block reports it.
    missingId: {
      // Lookups run in constructor-argument order, and only the first missing id is reported. For
      // example, if both iconChengJiu and myHead are absent, the error names iconChengJiu and
      // myHead is never searched.
      id = R.id.floatPag;
      PAGView floatPag = rootView.findViewById(id);
      if (floatPag == null) {
        break missingId;
      }

      id = R.id.iconChengJiu;
      ImageView iconChengJiu = rootView.findViewById(id);
      if (iconChengJiu == null) {
        break missingId;
      }

      id = R.id.learnSelfChengJiu;
      LottieAnimationView learnSelfChengJiu = rootView.findViewById(id);
      if (learnSelfChengJiu == null) {
        break missingId;
      }

      id = R.id.learnUserName;
      TextView learnUserName = rootView.findViewById(id);
      if (learnUserName == null) {
        break missingId;
      }

      id = R.id.learnUserRank;
      TextView learnUserRank = rootView.findViewById(id);
      if (learnUserRank == null) {
        break missingId;
      }

      id = R.id.main_shelf_lottie;
      LottieStatusView mainShelfLottie = rootView.findViewById(id);
      if (mainShelfLottie == null) {
        break missingId;
      }

      id = R.id.main_shelf_my_shelf;
      TextView mainShelfMyShelf = rootView.findViewById(id);
      if (mainShelfMyShelf == null) {
        break missingId;
      }

      id = R.id.main_shelf_rcy;
      RecyclerView mainShelfRcy = rootView.findViewById(id);
      if (mainShelfRcy == null) {
        break missingId;
      }

      id = R.id.main_shelf_srf_foot;
      ClassicsFooter mainShelfSrfFoot = rootView.findViewById(id);
      if (mainShelfSrfFoot == null) {
        break missingId;
      }

      id = R.id.main_shelf_srf_result;
      SmartRefreshLayout mainShelfSrfResult = rootView.findViewById(id);
      if (mainShelfSrfResult == null) {
        break missingId;
      }

      id = R.id.main_shelf_status_view;
      MultipleStatusView mainShelfStatusView = rootView.findViewById(id);
      if (mainShelfStatusView == null) {
        break missingId;
      }

      id = R.id.main_shelf_title;
      View mainShelfTitle = rootView.findViewById(id);
      if (mainShelfTitle == null) {
        break missingId;
      }

      id = R.id.main_shelf_tourist_default;
      // Found as a plain View first, so the null check here reports this id before the nested bind
      // is attempted.
      View mainShelfTouristDefault = rootView.findViewById(id);
      if (mainShelfTouristDefault == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. Any exception thrown by
      // MainStudyNoLoginBinding.bind leaves this method unchanged, and the later ids are never
      // checked.
      MainStudyNoLoginBinding binding_mainShelfTouristDefault = MainStudyNoLoginBinding.bind(mainShelfTouristDefault);

      id = R.id.myHead;
      CircleImageView myHead = rootView.findViewById(id);
      if (myHead == null) {
        break missingId;
      }

      id = R.id.myachibg;
      AppCompatImageView myachibg = rootView.findViewById(id);
      if (myachibg == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      BookListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      View spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.studyMyachi;
      ConstraintLayout studyMyachi = rootView.findViewById(id);
      if (studyMyachi == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Any other type throws ClassCastException here,
      // even after every child lookup has passed.
      return new MainFragmentShelfBinding((ConstraintLayout) rootView, floatPag, iconChengJiu,
          learnSelfChengJiu, learnUserName, learnUserRank, mainShelfLottie, mainShelfMyShelf,
          mainShelfRcy, mainShelfSrfFoot, mainShelfSrfResult, mainShelfStatusView, mainShelfTitle,
          binding_mainShelfTouristDefault, myHead, myachibg, searchResultHeader, spaceTop,
          studyMyachi);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
