/*
 * Binds the mk_classroom_native_study_completed layout, whose root is a
 * ClassNativeStudyCompleteLayout, to typed fields for its buttons, images, PAG animation views,
 * text views and ConstraintLayout helpers. The inflate methods inflate the layout and hand the
 * root to bind. bind resolves every field by id in a fixed order and builds the binding only when
 * all of them are present; otherwise it throws with the resource name of the first id that was
 * missing. Once built, the binding is read-only, and callers use its fields to wire up and show
 * the completion screen.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.view.ClassNativeStudyCompleteLayout;

import org.libpag.PAGView;

public final class MkClassroomNativeStudyCompletedBinding implements ViewBinding {
  /**
   * Root view; bind stores the same cast object in clCompleteLayout, so changing one changes the
   * other.
   */
  @NonNull
  private final ClassNativeStudyCompleteLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn view, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView btnAgain;

  /**
   * btnAgain and btnAgainPortrait are separate views and both are required, so the layout must
   * contain both at once whichever one is visible.
   */
  @NonNull
  public final TextView btnAgainPortrait;

  @NonNull
  public final TextView btnContinueStudy;

  @NonNull
  public final TextView btnContinueStudyPortrait;

  @NonNull
  public final ClassNativeStudyCompleteLayout clCompleteLayout;

  @NonNull
  public final View completedSpaceStatus;

  /**
   * ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references, so hiding it hides that whole set together.
   */
  @NonNull
  public final Group groupRaz;

  /**
   * The four guidelines are helper views that only position other views; bind looks up each one
   * and fails if any is absent.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivRazBg;

  @NonNull
  public final ImageView ivRazIcon;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final ImageView ivWordAppIcon;

  /**
   * Two PAGView instances, one plain and one portrait-suffixed, are both required; playing
   * animation in one does not affect the other.
   */
  @NonNull
  public final PAGView pagStudyCompleteView;

  @NonNull
  public final PAGView pagStudyCompleteViewPortrait;

  /**
   * Despite its name, temp is required exactly like every other field and bind throws if the
   * layout has no view with that id.
   */
  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView tvRazAgain;

  @NonNull
  public final TextView tvRazBack;

  @NonNull
  public final TextView tvRazContinue;

  @NonNull
  public final TextView tvReturnList;

  @NonNull
  public final TextView tvReturnListPortrait;

  /**
   * A third return-list text view alongside tvReturnList and tvReturnListPortrait; all three must
   * exist for bind to succeed.
   */
  @NonNull
  public final TextView tvReturnListPortraitTemp;

  @NonNull
  public final TextView tvWordAppBack;

  @NonNull
  public final TextView tvWordAppNext;

  /**
   * Typed as LinearLayout, so a view of another type under this id fails with a ClassCastException
   * during bind rather than later.
   */
  @NonNull
  public final LinearLayout wordAppBtLayout;

  /**
   * Private; only bind creates instances, after checking each looked-up view is non-null.
   */
  private MkClassroomNativeStudyCompletedBinding(@NonNull ClassNativeStudyCompleteLayout rootView,
      @NonNull Barrier barrier2, @NonNull TextView btnAgain, @NonNull TextView btnAgainPortrait,
      @NonNull TextView btnContinueStudy, @NonNull TextView btnContinueStudyPortrait,
      @NonNull ClassNativeStudyCompleteLayout clCompleteLayout, @NonNull View completedSpaceStatus,
      @NonNull Group groupRaz, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView ivRazBg,
      @NonNull ImageView ivRazIcon, @NonNull ImageView ivStudyCompleteBack,
      @NonNull ImageView ivWordAppIcon, @NonNull PAGView pagStudyCompleteView,
      @NonNull PAGView pagStudyCompleteViewPortrait, @NonNull TextView temp,
      @NonNull TextView tvRazAgain, @NonNull TextView tvRazBack, @NonNull TextView tvRazContinue,
      @NonNull TextView tvReturnList, @NonNull TextView tvReturnListPortrait,
      @NonNull TextView tvReturnListPortraitTemp, @NonNull TextView tvWordAppBack,
      @NonNull TextView tvWordAppNext, @NonNull LinearLayout wordAppBtLayout) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.btnAgain = btnAgain;
    this.btnAgainPortrait = btnAgainPortrait;
    this.btnContinueStudy = btnContinueStudy;
    this.btnContinueStudyPortrait = btnContinueStudyPortrait;
    this.clCompleteLayout = clCompleteLayout;
    this.completedSpaceStatus = completedSpaceStatus;
    this.groupRaz = groupRaz;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.ivRazBg = ivRazBg;
    this.ivRazIcon = ivRazIcon;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.ivWordAppIcon = ivWordAppIcon;
    this.pagStudyCompleteView = pagStudyCompleteView;
    this.pagStudyCompleteViewPortrait = pagStudyCompleteViewPortrait;
    this.temp = temp;
    this.tvRazAgain = tvRazAgain;
    this.tvRazBack = tvRazBack;
    this.tvRazContinue = tvRazContinue;
    this.tvReturnList = tvReturnList;
    this.tvReturnListPortrait = tvReturnListPortrait;
    this.tvReturnListPortraitTemp = tvReturnListPortraitTemp;
    this.tvWordAppBack = tvWordAppBack;
    this.tvWordAppNext = tvWordAppNext;
    this.wordAppBtLayout = wordAppBtLayout;
  }

  @Override
  @NonNull
  public ClassNativeStudyCompleteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomNativeStudyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomNativeStudyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.mk_classroom_native_study_completed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomNativeStudyCompletedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The first null lookup breaks out with id still holding that view's id, which the code after
    // the block converts to a name.
    missingId: {
      id = R.id.barrier2;
      // findViewById returns a generic View type, so the assignment casts; a view of the wrong
      // class under this id throws ClassCastException rather than reaching the missing-id path.
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_again;
      TextView btnAgain = rootView.findViewById(id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_again_portrait;
      TextView btnAgainPortrait = rootView.findViewById(id);
      if (btnAgainPortrait == null) {
        break missingId;
      }

      id = R.id.btn_continue_study;
      TextView btnContinueStudy = rootView.findViewById(id);
      if (btnContinueStudy == null) {
        break missingId;
      }

      id = R.id.btn_continue_study_portrait;
      TextView btnContinueStudyPortrait = rootView.findViewById(id);
      if (btnContinueStudyPortrait == null) {
        break missingId;
      }

      // The cast of the root is placed after five lookups, so if btn_again is missing and the root
      // is also the wrong type, the missing-view exception is thrown first.
      ClassNativeStudyCompleteLayout clCompleteLayout = (ClassNativeStudyCompleteLayout) rootView;

      id = R.id.completed_space_status;
      View completedSpaceStatus = rootView.findViewById(id);
      if (completedSpaceStatus == null) {
        break missingId;
      }

      id = R.id.group_raz;
      Group groupRaz = rootView.findViewById(id);
      if (groupRaz == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.iv_raz_bg;
      ImageView ivRazBg = rootView.findViewById(id);
      if (ivRazBg == null) {
        break missingId;
      }

      id = R.id.iv_raz_icon;
      ImageView ivRazIcon = rootView.findViewById(id);
      if (ivRazIcon == null) {
        break missingId;
      }

      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }

      id = R.id.iv_word_app_icon;
      ImageView ivWordAppIcon = rootView.findViewById(id);
      if (ivWordAppIcon == null) {
        break missingId;
      }

      id = R.id.pag_study_complete_view;
      PAGView pagStudyCompleteView = rootView.findViewById(id);
      if (pagStudyCompleteView == null) {
        break missingId;
      }

      id = R.id.pag_study_complete_view_portrait;
      PAGView pagStudyCompleteViewPortrait = rootView.findViewById(id);
      if (pagStudyCompleteViewPortrait == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_raz_again;
      TextView tvRazAgain = rootView.findViewById(id);
      if (tvRazAgain == null) {
        break missingId;
      }

      id = R.id.tv_raz_back;
      TextView tvRazBack = rootView.findViewById(id);
      if (tvRazBack == null) {
        break missingId;
      }

      id = R.id.tv_raz_continue;
      TextView tvRazContinue = rootView.findViewById(id);
      if (tvRazContinue == null) {
        break missingId;
      }

      id = R.id.tv_return_list;
      TextView tvReturnList = rootView.findViewById(id);
      if (tvReturnList == null) {
        break missingId;
      }

      id = R.id.tv_return_list_portrait;
      TextView tvReturnListPortrait = rootView.findViewById(id);
      if (tvReturnListPortrait == null) {
        break missingId;
      }

      id = R.id.tv_return_list_portrait_temp;
      TextView tvReturnListPortraitTemp = rootView.findViewById(id);
      if (tvReturnListPortraitTemp == null) {
        break missingId;
      }

      id = R.id.tv_word_app_back;
      TextView tvWordAppBack = rootView.findViewById(id);
      if (tvWordAppBack == null) {
        break missingId;
      }

      id = R.id.tv_word_app_next;
      TextView tvWordAppNext = rootView.findViewById(id);
      if (tvWordAppNext == null) {
        break missingId;
      }

      id = R.id.word_app_bt_layout;
      LinearLayout wordAppBtLayout = rootView.findViewById(id);
      if (wordAppBtLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; argument order must match the constructor's
      // parameter order exactly, since several adjacent parameters share a type and a swap would
      // still compile.
      return new MkClassroomNativeStudyCompletedBinding((ClassNativeStudyCompleteLayout) rootView,
          barrier2, btnAgain, btnAgainPortrait, btnContinueStudy, btnContinueStudyPortrait,
          clCompleteLayout, completedSpaceStatus, groupRaz, guideline2, guideline3, guideline4,
          guideline5, ivRazBg, ivRazIcon, ivStudyCompleteBack, ivWordAppIcon, pagStudyCompleteView,
          pagStudyCompleteViewPortrait, temp, tvRazAgain, tvRazBack, tvRazContinue, tvReturnList,
          tvReturnListPortrait, tvReturnListPortraitTemp, tvWordAppBack, tvWordAppNext,
          wordAppBtLayout);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
