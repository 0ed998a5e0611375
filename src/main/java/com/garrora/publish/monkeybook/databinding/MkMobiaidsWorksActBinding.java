/*
 * Holds typed references to the views of the mk_mobiaids_works_act layout, so callers read them as
 * fields instead of looking them up by ID. Either inflate overload builds the layout and passes
 * its root to bind, or a caller passes an already inflated root straight to bind. bind resolves
 * every required child and fails fast with the missing view's resource name. Only after every
 * lookup succeeds does it call the private constructor, so each instance holds every listed view
 * along with the root.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsWorksActBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as clRoot, because bind passes
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBridge;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Not looked up by ID: bind uses the layout's root itself, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivWallBack;

  @NonNull
  public final LinearLayout llLeft1;

  @NonNull
  public final LinearLayout llLeft2;

  @NonNull
  public final LinearLayout llLeft3;

  @NonNull
  public final RecyclerView rlWallList;

  @NonNull
  public final View spaceStatus;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvStudyDay;

  @NonNull
  public final TextView tvStudyHour;

  @NonNull
  public final TextView tvStudyMinute;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TypefaceTextView tvWallName;

  @NonNull
  public final View viewLeftRight;

  @NonNull
  public final View viewRightIn;

  @NonNull
  public final View viewRightOut;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null; the constructor just stores the references.
   */
  private MkMobiaidsWorksActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBridge, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupEmpty, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivWallBack, @NonNull LinearLayout llLeft1, @NonNull LinearLayout llLeft2,
      @NonNull LinearLayout llLeft3, @NonNull RecyclerView rlWallList, @NonNull View spaceStatus,
      @NonNull TextView tvEmpty, @NonNull TextView tvHourUnit, @NonNull TextView tvMinuteUnit,
      @NonNull TextView tvPlayNum, @NonNull TextView tvStudyDay, @NonNull TextView tvStudyHour,
      @NonNull TextView tvStudyMinute, @NonNull TextView tvTotalNum,
      @NonNull TypefaceTextView tvWallName, @NonNull View viewLeftRight, @NonNull View viewRightIn,
      @NonNull View viewRightOut) {
    this.rootView = rootView;
    this.clBridge = clBridge;
    this.clLeft = clLeft;
    this.clRoot = clRoot;
    this.groupEmpty = groupEmpty;
    this.ivEmpty = ivEmpty;
    this.ivWallBack = ivWallBack;
    this.llLeft1 = llLeft1;
    this.llLeft2 = llLeft2;
    this.llLeft3 = llLeft3;
    this.rlWallList = rlWallList;
    this.spaceStatus = spaceStatus;
    this.tvEmpty = tvEmpty;
    this.tvHourUnit = tvHourUnit;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvPlayNum = tvPlayNum;
    this.tvStudyDay = tvStudyDay;
    this.tvStudyHour = tvStudyHour;
    this.tvStudyMinute = tvStudyMinute;
    this.tvTotalNum = tvTotalNum;
    this.tvWallName = tvWallName;
    this.viewLeftRight = viewLeftRight;
    this.viewRightIn = viewRightIn;
    this.viewRightOut = viewRightOut;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no LayoutParams from a container until whoever adds
   * it supplies them.
   */
  @NonNull
  public static MkMobiaidsWorksActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root's layout attributes are
   * resolved against that parent's LayoutParams, then attaches it separately only when asked. With
   * attachToParent true and a null parent, parent.addView throws NullPointerException before bind
   * runs.
   */
  @NonNull
  public static MkMobiaidsWorksActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_mobiaids_works_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved after attaching, so a missing child still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too; findViewById searches the root and its descendants,
   * and the root must be a ConstraintLayout or a later cast throws ClassCastException.
   */
  @NonNull
  public static MkMobiaidsWorksActBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a null result id still names the view that
      // failed; for example, with cl_bridge present and cl_left absent, the break leaves id equal
      // to R.id.cl_left.
      id = R.id.cl_bridge;
      ConstraintLayout clBridge = rootView.findViewById(id);
      if (clBridge == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = rootView.findViewById(id);
      if (clLeft == null) {
        break missingId;
      }

      // No lookup and no id update here, since the root cannot be missing; the cast throws
      // ClassCastException if the layout's root is another type, which happens only after
      // cl_bridge and cl_left were found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.group_empty;
      Group groupEmpty = rootView.findViewById(id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_wall_back;
      ImageView ivWallBack = rootView.findViewById(id);
      if (ivWallBack == null) {
        break missingId;
      }

      id = R.id.ll_left_1;
      LinearLayout llLeft1 = rootView.findViewById(id);
      if (llLeft1 == null) {
        break missingId;
      }

      id = R.id.ll_left_2;
      LinearLayout llLeft2 = rootView.findViewById(id);
      if (llLeft2 == null) {
        break missingId;
      }

      id = R.id.ll_left_3;
      LinearLayout llLeft3 = rootView.findViewById(id);
      if (llLeft3 == null) {
        break missingId;
      }

      id = R.id.rl_wall_list;
      RecyclerView rlWallList = rootView.findViewById(id);
      if (rlWallList == null) {
        break missingId;
      }

      id = R.id.space_status;
      View spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = rootView.findViewById(id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minute_unit;
      TextView tvMinuteUnit = rootView.findViewById(id);
      if (tvMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_study_day;
      TextView tvStudyDay = rootView.findViewById(id);
      if (tvStudyDay == null) {
        break missingId;
      }

      id = R.id.tv_study_hour;
      TextView tvStudyHour = rootView.findViewById(id);
      if (tvStudyHour == null) {
        break missingId;
      }

      id = R.id.tv_study_minute;
      TextView tvStudyMinute = rootView.findViewById(id);
      if (tvStudyMinute == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The generic findViewById result is cast to TypefaceTextView at this assignment, so a view
      // of another class under this ID throws ClassCastException instead of breaking out.
      id = R.id.tv_wall_name;
      TypefaceTextView tvWallName = rootView.findViewById(id);
      if (tvWallName == null) {
        break missingId;
      }

      id = R.id.view_left_right;
      View viewLeftRight = rootView.findViewById(id);
      if (viewLeftRight == null) {
        break missingId;
      }

      id = R.id.view_right_in;
      View viewRightIn = rootView.findViewById(id);
      if (viewRightIn == null) {
        break missingId;
      }

      id = R.id.view_right_out;
      View viewRightOut = rootView.findViewById(id);
      if (viewRightOut == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is passed twice, as rootView and as
      // clRoot.
      return new MkMobiaidsWorksActBinding((ConstraintLayout) rootView, clBridge, clLeft, clRoot,
          groupEmpty, ivEmpty, ivWallBack, llLeft1, llLeft2, llLeft3, rlWallList, spaceStatus,
          tvEmpty, tvHourUnit, tvMinuteUnit, tvPlayNum, tvStudyDay, tvStudyHour, tvStudyMinute,
          tvTotalNum, tvWallName, viewLeftRight, viewRightIn, viewRightOut);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, and no partly bound
    // instance is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
