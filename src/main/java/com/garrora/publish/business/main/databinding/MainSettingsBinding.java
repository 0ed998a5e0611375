/*
 * Wraps the main_settings layout in a binding that holds its ConstraintLayout root and twenty-five
 * child views as public final fields. Among the children are two SwitchCompat toggles, a
 * LottieStatusView and several TextViews and ImageViews. inflate creates the tree and hands the
 * root to bind, which finds each child by ID in declaration order. It calls the private
 * constructor only when all twenty-five are present. Code using the binding may treat every field
 * as non-null; nothing here sets listeners, text or switch states.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.views.LottieStatusView;

public final class MainSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountAddressV;

  @NonNull
  public final View accountAndSafety;

  @NonNull
  public final View clAboutUs;

  @NonNull
  public final View clSettingCache;

  @NonNull
  public final ImageView commonWebCloseIv;

  @NonNull
  public final View commonWebCloseViewLayout;

  @NonNull
  public final View commonWebTitleLayout;

  @NonNull
  public final TextView commonWebTitleTv;

  @NonNull
  public final ImageView ivCacheArrow;

  @NonNull
  public final ImageView ivNextNotification;

  @NonNull
  public final View iviewBody;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LottieStatusView logoutLottieView;

  @NonNull
  public final View siteIntelligentRecommendationLl;

  @NonNull
  public final TextView siteIntelligentRecommendationLlTitle;

  @NonNull
  public final View siteRecommendationLl;

  @NonNull
  public final TextView siteRecommendationLlTitle;

  /**
   * switchRecommend and switchRecommendControl are separate instances found by distinct IDs, and
   * nothing in this class links their checked states.
   */
  @NonNull
  public final SwitchCompat switchRecommend;

  @NonNull
  public final SwitchCompat switchRecommendControl;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvNotificationStatus;

  @NonNull
  public final TextView tvTitleNotification;

  @NonNull
  public final View viewCacheLine;

  @NonNull
  public final View viewLogout;

  @NonNull
  public final View viewNotification;

  /**
   * The constructor is private, so a binding exists only after bind has found all twenty-five
   * views; arguments are stored one-to-one into the fields of the same name.
   */
  private MainSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View accountAddressV,
      @NonNull View accountAndSafety, @NonNull View clAboutUs, @NonNull View clSettingCache,
      @NonNull ImageView commonWebCloseIv, @NonNull View commonWebCloseViewLayout,
      @NonNull View commonWebTitleLayout, @NonNull TextView commonWebTitleTv,
      @NonNull ImageView ivCacheArrow, @NonNull ImageView ivNextNotification,
      @NonNull View iviewBody, @NonNull TextView logout, @NonNull LottieStatusView logoutLottieView,
      @NonNull View siteIntelligentRecommendationLl,
      @NonNull TextView siteIntelligentRecommendationLlTitle, @NonNull View siteRecommendationLl,
      @NonNull TextView siteRecommendationLlTitle, @NonNull SwitchCompat switchRecommend,
      @NonNull SwitchCompat switchRecommendControl, @NonNull TextView tvCacheSize,
      @NonNull TextView tvNotificationStatus, @NonNull TextView tvTitleNotification,
      @NonNull View viewCacheLine, @NonNull View viewLogout, @NonNull View viewNotification) {
    this.rootView = rootView;
    this.accountAddressV = accountAddressV;
    this.accountAndSafety = accountAndSafety;
    this.clAboutUs = clAboutUs;
    this.clSettingCache = clSettingCache;
    this.commonWebCloseIv = commonWebCloseIv;
    this.commonWebCloseViewLayout = commonWebCloseViewLayout;
    this.commonWebTitleLayout = commonWebTitleLayout;
    this.commonWebTitleTv = commonWebTitleTv;
    this.ivCacheArrow = ivCacheArrow;
    this.ivNextNotification = ivNextNotification;
    this.iviewBody = iviewBody;
    this.logout = logout;
    this.logoutLottieView = logoutLottieView;
    this.siteIntelligentRecommendationLl = siteIntelligentRecommendationLl;
    this.siteIntelligentRecommendationLlTitle = siteIntelligentRecommendationLlTitle;
    this.siteRecommendationLl = siteRecommendationLl;
    this.siteRecommendationLlTitle = siteRecommendationLlTitle;
    this.switchRecommend = switchRecommend;
    this.switchRecommendControl = switchRecommendControl;
    this.tvCacheSize = tvCacheSize;
    this.tvNotificationStatus = tvNotificationStatus;
    this.tvTitleNotification = tvTitleNotification;
    this.viewCacheLine = viewCacheLine;
    this.viewLogout = viewLogout;
    this.viewNotification = viewNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, not a new one, so repeated calls yield one
    // instance.
    return rootView;
  }

  @NonNull
  public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only lends layout params. The addView
    // below attaches when asked, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before testing for null, so leaving the block by break
    // keeps the ID of the first absent view. For example, if switch_recommend is absent, the
    // seventeen views already found are dropped, the remaining seven IDs are never checked, and
    // the message names switch_recommend.
    missingId: {
      id = R.id.account_address_v;
      View accountAddressV = rootView.findViewById(id);
      if (accountAddressV == null) {
        break missingId;
      }

      id = R.id.account_and_safety;
      View accountAndSafety = rootView.findViewById(id);
      if (accountAndSafety == null) {
        break missingId;
      }

      id = R.id.cl_about_us;
      View clAboutUs = rootView.findViewById(id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_setting_cache;
      View clSettingCache = rootView.findViewById(id);
      if (clSettingCache == null) {
        break missingId;
      }

      id = R.id.common_web_close_iv;
      ImageView commonWebCloseIv = rootView.findViewById(id);
      if (commonWebCloseIv == null) {
        break missingId;
      }

      id = R.id.common_web_close_view_layout;
      View commonWebCloseViewLayout = rootView.findViewById(id);
      if (commonWebCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_layout;
      View commonWebTitleLayout = rootView.findViewById(id);
      if (commonWebTitleLayout == null) {
        break missingId;
      }

      id = R.id.common_web_title_tv;
      TextView commonWebTitleTv = rootView.findViewById(id);
      if (commonWebTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_cache_arrow;
      ImageView ivCacheArrow = rootView.findViewById(id);
      if (ivCacheArrow == null) {
        break missingId;
      }

      id = R.id.iv_next_notification;
      ImageView ivNextNotification = rootView.findViewById(id);
      if (ivNextNotification == null) {
        break missingId;
      }

      id = R.id.iview_body;
      View iviewBody = rootView.findViewById(id);
      if (iviewBody == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_lottie_view;
      // findViewById is generic, so assigning to LottieStatusView casts the result; a view of
      // another class at this ID throws ClassCastException instead of reaching the null check.
      LottieStatusView logoutLottieView = rootView.findViewById(id);
      if (logoutLottieView == null) {
        break missingId;
      }

      id = R.id.site_intelligent_recommendation_ll;
      View siteIntelligentRecommendationLl = rootView.findViewById(id);
      if (siteIntelligentRecommendationLl == null) {
        break missingId;
      }

      id = R.id.site_intelligent_recommendation_ll_title;
      TextView siteIntelligentRecommendationLlTitle = rootView.findViewById(id);
      if (siteIntelligentRecommendationLlTitle == null) {
        break missingId;
      }

      id = R.id.site_recommendation_ll;
      View siteRecommendationLl = rootView.findViewById(id);
      if (siteRecommendationLl == null) {
        break missingId;
      }

      id = R.id.site_recommendation_ll_title;
      TextView siteRecommendationLlTitle = rootView.findViewById(id);
      if (siteRecommendationLlTitle == null) {
        break missingId;
      }

      id = R.id.switch_recommend;
      SwitchCompat switchRecommend = rootView.findViewById(id);
      if (switchRecommend == null) {
        break missingId;
      }

      id = R.id.switch_recommend_control;
      SwitchCompat switchRecommendControl = rootView.findViewById(id);
      if (switchRecommendControl == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_notification_status;
      TextView tvNotificationStatus = rootView.findViewById(id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_notification;
      TextView tvTitleNotification = rootView.findViewById(id);
      if (tvTitleNotification == null) {
        break missingId;
      }

      id = R.id.view_cache_line;
      View viewCacheLine = rootView.findViewById(id);
      if (viewCacheLine == null) {
        break missingId;
      }

      id = R.id.view_logout;
      View viewLogout = rootView.findViewById(id);
      if (viewLogout == null) {
        break missingId;
      }

      id = R.id.view_notification;
      View viewNotification = rootView.findViewById(id);
      if (viewNotification == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the root given to bind
      // to be a ConstraintLayout, or ClassCastException follows.
      return new MainSettingsBinding((ConstraintLayout) rootView, accountAddressV, accountAndSafety,
          clAboutUs, clSettingCache, commonWebCloseIv, commonWebCloseViewLayout, commonWebTitleLayout,
          commonWebTitleTv, ivCacheArrow, ivNextNotification, iviewBody, logout, logoutLottieView,
          siteIntelligentRecommendationLl, siteIntelligentRecommendationLlTitle, siteRecommendationLl,
          siteRecommendationLlTitle, switchRecommend, switchRecommendControl, tvCacheSize,
          tvNotificationStatus, tvTitleNotification, viewCacheLine, viewLogout, viewNotification);
    }
    // The numeric ID is turned into its package:type/entry name so the message identifies the
    // absent view. The exception is a NullPointerException even though no null reference was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
