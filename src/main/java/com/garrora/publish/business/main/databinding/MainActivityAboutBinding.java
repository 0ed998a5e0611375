/*
 * Holds typed references to the nineteen child views of the about screen layout, plus its
 * ConstraintLayout root. An instance comes from inflate, which inflates the layout and may attach
 * it to a parent, or from bind on a view that is already inflated. bind checks each child in a
 * fixed sequence and builds the object only when all nineteen were found. The fields are final and
 * public, so callers read them directly and can never swap one out. Most children are held only as
 * plain View, so callers must cast if they need a narrower type.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class MainActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aboutBodyBackground;

  @NonNull
  public final ImageView aboutCloseIv;

  @NonNull
  public final View aboutCloseViewLayout;

  @NonNull
  public final View aboutLayout;

  @NonNull
  public final View aboutMeItem;

  @NonNull
  public final View aboutUsLogoTitle;

  @NonNull
  public final View apppressionItem;

  @NonNull
  public final ImageView itemDetailIcon;

  /**
   * Typed as the project's TypefaceTextView, so bind requires the view with this id to be of that
   * class or a subclass.
   */
  @NonNull
  public final TypefaceTextView newVersionText;

  @NonNull
  public final View sdkinfoItem;

  @NonNull
  public final View userchildprivacypolicyItem;

  @NonNull
  public final View userinfoItem;

  @NonNull
  public final View userprivacyItem;

  @NonNull
  public final View userprivacypolicyItem;

  @NonNull
  public final View userprivacypolicyabstractItem;

  @NonNull
  public final View versionItem;

  @NonNull
  public final TypefaceTextView versionText;

  @NonNull
  public final TypefaceTextView versionTitle;

  /**
   * Private, so every instance passes through bind, which has already checked that no argument is
   * null.
   */
  private MainActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View aboutBodyBackground, @NonNull ImageView aboutCloseIv,
      @NonNull View aboutCloseViewLayout, @NonNull View aboutLayout, @NonNull View aboutMeItem,
      @NonNull View aboutUsLogoTitle, @NonNull View apppressionItem,
      @NonNull ImageView itemDetailIcon, @NonNull TypefaceTextView newVersionText,
      @NonNull View sdkinfoItem, @NonNull View userchildprivacypolicyItem,
      @NonNull View userinfoItem, @NonNull View userprivacyItem,
      @NonNull View userprivacypolicyItem, @NonNull View userprivacypolicyabstractItem,
      @NonNull View versionItem, @NonNull TypefaceTextView versionText,
      @NonNull TypefaceTextView versionTitle) {
    this.rootView = rootView;
    this.aboutBodyBackground = aboutBodyBackground;
    this.aboutCloseIv = aboutCloseIv;
    this.aboutCloseViewLayout = aboutCloseViewLayout;
    this.aboutLayout = aboutLayout;
    this.aboutMeItem = aboutMeItem;
    this.aboutUsLogoTitle = aboutUsLogoTitle;
    this.apppressionItem = apppressionItem;
    this.itemDetailIcon = itemDetailIcon;
    this.newVersionText = newVersionText;
    this.sdkinfoItem = sdkinfoItem;
    this.userchildprivacypolicyItem = userchildprivacypolicyItem;
    this.userinfoItem = userinfoItem;
    this.userprivacyItem = userprivacyItem;
    this.userprivacypolicyItem = userprivacypolicyItem;
    this.userprivacypolicyabstractItem = userprivacypolicyabstractItem;
    this.versionItem = versionItem;
    this.versionText = versionText;
    this.versionTitle = versionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that bind received; whether it has a parent depends on how the caller
    // inflated it.
    return rootView;
  }

  @NonNull
  public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated layout itself rather than the
    // parent; the parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.main_activity_about, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value the layout root; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order, so if several ids are absent, the error names only the first one
    // in this sequence and later ones are not looked up.
    missingId: {
      id = R.id.about_body_background;
      // findViewById searches the root and all its descendants, so a match may sit at any depth
      // inside the layout.
      View aboutBodyBackground = rootView.findViewById(id);
      if (aboutBodyBackground == null) {
        break missingId;
      }

      id = R.id.about_close_iv;
      // The assignment casts the found view, so a view with this id that is not an ImageView
      // throws ClassCastException here rather than reaching the null check.
      ImageView aboutCloseIv = rootView.findViewById(id);
      if (aboutCloseIv == null) {
        break missingId;
      }

      id = R.id.about_close_view_layout;
      View aboutCloseViewLayout = rootView.findViewById(id);
      if (aboutCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.about_layout;
      View aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.about_me_item;
      View aboutMeItem = rootView.findViewById(id);
      if (aboutMeItem == null) {
        break missingId;
      }

      id = R.id.about_us_logo_title;
      View aboutUsLogoTitle = rootView.findViewById(id);
      if (aboutUsLogoTitle == null) {
        break missingId;
      }

      id = R.id.apppression_item;
      View apppressionItem = rootView.findViewById(id);
      if (apppressionItem == null) {
        break missingId;
      }

      id = R.id.item_detail_icon;
      ImageView itemDetailIcon = rootView.findViewById(id);
      if (itemDetailIcon == null) {
        break missingId;
      }

      id = R.id.newVersionText;
      // As with the ImageView lookups, a view with this id of a class other than TypefaceTextView
      // fails with ClassCastException.
      TypefaceTextView newVersionText = rootView.findViewById(id);
      if (newVersionText == null) {
        break missingId;
      }

      id = R.id.sdkinfo_item;
      View sdkinfoItem = rootView.findViewById(id);
      if (sdkinfoItem == null) {
        break missingId;
      }

      id = R.id.userchildprivacypolicy_item;
      View userchildprivacypolicyItem = rootView.findViewById(id);
      if (userchildprivacypolicyItem == null) {
        break missingId;
      }

      id = R.id.userinfo_item;
      View userinfoItem = rootView.findViewById(id);
      if (userinfoItem == null) {
        break missingId;
      }

      id = R.id.userprivacy_item;
      View userprivacyItem = rootView.findViewById(id);
      if (userprivacyItem == null) {
        break missingId;
      }

      id = R.id.userprivacypolicy_item;
      View userprivacypolicyItem = rootView.findViewById(id);
      if (userprivacypolicyItem == null) {
        break missingId;
      }

      id = R.id.userprivacypolicyabstract_item;
      View userprivacypolicyabstractItem = rootView.findViewById(id);
      if (userprivacypolicyabstractItem == null) {
        break missingId;
      }

      id = R.id.version_item;
      View versionItem = rootView.findViewById(id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.versionText;
      TypefaceTextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.version_title;
      TypefaceTextView versionTitle = rootView.findViewById(id);
      if (versionTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new MainActivityAboutBinding((ConstraintLayout) rootView, aboutBodyBackground,
          aboutCloseIv, aboutCloseViewLayout, aboutLayout, aboutMeItem, aboutUsLogoTitle,
          apppressionItem, itemDetailIcon, newVersionText, sdkinfoItem, userchildprivacypolicyItem,
          userinfoItem, userprivacyItem, userprivacypolicyItem, userprivacypolicyabstractItem,
          versionItem, versionText, versionTitle);
    }
    // Reached only through a break, when id holds the last id tried, which is the one whose lookup
    // gave null; the label and this local can share a name because Java labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers catching
    // it cannot tell this apart from a real null access without the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
