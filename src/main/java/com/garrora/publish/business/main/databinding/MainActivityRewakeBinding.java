/*
 * Gives typed access to the views of the main_activity_rewake layout, so callers read each one
 * from a final field instead of looking it up again. Both inflate overloads end in bind, and a
 * caller that already holds an inflated tree can call bind directly. bind looks up all sixteen
 * child views by id and calls the private constructor only after every lookup succeeds, so a
 * returned binding never holds a null field. The layout's root must be a ConstraintLayout, and
 * getRoot hands back that same instance.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.BankCardNumEditText;
import com.garrora.publish.common.views.LottieStatusView;

public final class MainActivityRewakeBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached only through getRoot, which meets the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once, in the constructor, from the lookups in bind. Each
   * field's declared type is the cast applied at lookup, so a layout that puts a different widget
   * class under one of these ids fails inside bind with a ClassCastException, not later when the
   * field is used.
   */
  @NonNull
  public final View aboutMeCloseViewLayout;

  @NonNull
  public final TextView alreadyRewakeActivated;

  @NonNull
  public final View alreadyRewakeLayout;

  @NonNull
  public final ImageView iconClearCard;

  @NonNull
  public final ImageView iconClearPassword;

  @NonNull
  public final ImageView iconRewakeScan;

  @NonNull
  public final BankCardNumEditText inputCardNumber;

  @NonNull
  public final EditText inputPasswordNumber;

  @NonNull
  public final View mainRewakeCenter;

  @NonNull
  public final TextView mianRewakeAccountNumber;

  @NonNull
  public final TextView mianRewakeAccountPassword;

  @NonNull
  public final TextView rewakeBookTitle;

  @NonNull
  public final TextView rewakeButton;

  @NonNull
  public final ImageView rewakeCloseIv;

  @NonNull
  public final LottieStatusView rewakeLottieView;

  @NonNull
  public final View rewakeTitleLayout;

  /**
   * Only bind calls this constructor, and only after checking every argument. That is why it is
   * private and does no checks of its own.
   */
  private MainActivityRewakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboutMeCloseViewLayout, @NonNull TextView alreadyRewakeActivated,
      @NonNull View alreadyRewakeLayout, @NonNull ImageView iconClearCard,
      @NonNull ImageView iconClearPassword, @NonNull ImageView iconRewakeScan,
      @NonNull BankCardNumEditText inputCardNumber, @NonNull EditText inputPasswordNumber,
      @NonNull View mainRewakeCenter, @NonNull TextView mianRewakeAccountNumber,
      @NonNull TextView mianRewakeAccountPassword, @NonNull TextView rewakeBookTitle,
      @NonNull TextView rewakeButton, @NonNull ImageView rewakeCloseIv,
      @NonNull LottieStatusView rewakeLottieView, @NonNull View rewakeTitleLayout) {
    this.rootView = rootView;
    this.aboutMeCloseViewLayout = aboutMeCloseViewLayout;
    this.alreadyRewakeActivated = alreadyRewakeActivated;
    this.alreadyRewakeLayout = alreadyRewakeLayout;
    this.iconClearCard = iconClearCard;
    this.iconClearPassword = iconClearPassword;
    this.iconRewakeScan = iconRewakeScan;
    this.inputCardNumber = inputCardNumber;
    this.inputPasswordNumber = inputPasswordNumber;
    this.mainRewakeCenter = mainRewakeCenter;
    this.mianRewakeAccountNumber = mianRewakeAccountNumber;
    this.mianRewakeAccountPassword = mianRewakeAccountPassword;
    this.rewakeBookTitle = rewakeBookTitle;
    this.rewakeButton = rewakeButton;
    this.rewakeCloseIv = rewakeCloseIv;
    this.rewakeLottieView = rewakeLottieView;
    this.rewakeTitleLayout = rewakeTitleLayout;
  }

  /**
   * Returns the same root each time. The return type narrows ViewBinding's View to
   * ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so layout_ attributes on
   * the root element that need a container are not applied.
   */
  @NonNull
  public static MainActivityRewakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityRewakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. bind needs that root to search its children and cast it. The parent is still passed
    // so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.main_activity_rewake, parent, false);
    // Attaching is done separately here, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a tree that must hold every id below, whether it came from inflate or
   * from elsewhere. Lookups run in a fixed order, so if several views are absent, only the first
   * one in that order is reported.
   */
  @NonNull
  public static MainActivityRewakeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup so that the error path always names the lookup that
    // failed. For example, if about_me_close_view_layout is found but already_rewake_activated is
    // not, the break runs with id equal to R.id.already_rewake_activated, and the remaining
    // fourteen lookups are skipped.
    missingId: {
      id = R.id.about_me_close_view_layout;
      View aboutMeCloseViewLayout = rootView.findViewById(id);
      if (aboutMeCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.already_rewake_activated;
      TextView alreadyRewakeActivated = rootView.findViewById(id);
      if (alreadyRewakeActivated == null) {
        break missingId;
      }

      id = R.id.already_rewake_layout;
      View alreadyRewakeLayout = rootView.findViewById(id);
      if (alreadyRewakeLayout == null) {
        break missingId;
      }

      id = R.id.icon_clear_card;
      ImageView iconClearCard = rootView.findViewById(id);
      if (iconClearCard == null) {
        break missingId;
      }

      id = R.id.icon_clear_password;
      ImageView iconClearPassword = rootView.findViewById(id);
      if (iconClearPassword == null) {
        break missingId;
      }

      id = R.id.icon_rewake_scan;
      ImageView iconRewakeScan = rootView.findViewById(id);
      if (iconRewakeScan == null) {
        break missingId;
      }

      id = R.id.input_card_number;
      BankCardNumEditText inputCardNumber = rootView.findViewById(id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = R.id.input_password_number;
      EditText inputPasswordNumber = rootView.findViewById(id);
      if (inputPasswordNumber == null) {
        break missingId;
      }

      id = R.id.main_rewake_center;
      View mainRewakeCenter = rootView.findViewById(id);
      if (mainRewakeCenter == null) {
        break missingId;
      }

      id = R.id.mian_rewake_account_number;
      TextView mianRewakeAccountNumber = rootView.findViewById(id);
      if (mianRewakeAccountNumber == null) {
        break missingId;
      }

      id = R.id.mian_rewake_account_password;
      TextView mianRewakeAccountPassword = rootView.findViewById(id);
      if (mianRewakeAccountPassword == null) {
        break missingId;
      }

      id = R.id.rewake_book_title;
      TextView rewakeBookTitle = rootView.findViewById(id);
      if (rewakeBookTitle == null) {
        break missingId;
      }

      id = R.id.rewake_button;
      TextView rewakeButton = rootView.findViewById(id);
      if (rewakeButton == null) {
        break missingId;
      }

      id = R.id.rewake_close_iv;
      ImageView rewakeCloseIv = rootView.findViewById(id);
      if (rewakeCloseIv == null) {
        break missingId;
      }

      id = R.id.rewake_lottie_view;
      LottieStatusView rewakeLottieView = rootView.findViewById(id);
      if (rewakeLottieView == null) {
        break missingId;
      }

      id = R.id.rewake_title_layout;
      View rewakeTitleLayout = rootView.findViewById(id);
      if (rewakeTitleLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new MainActivityRewakeBinding((ConstraintLayout) rootView, aboutMeCloseViewLayout,
          alreadyRewakeActivated, alreadyRewakeLayout, iconClearCard, iconClearPassword,
          iconRewakeScan, inputCardNumber, inputPasswordNumber, mainRewakeCenter,
          mianRewakeAccountNumber, mianRewakeAccountPassword, rewakeBookTitle, rewakeButton,
          rewakeCloseIv, rewakeLottieView, rewakeTitleLayout);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends in
    // something like id/rewake_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true: the caller gets either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
