/*
 * Holds typed references to the views of the raz_chapter_detail_activity layout so callers can
 * reach each one without their own lookups. Callers get an instance through one of the inflate
 * overloads, which build the view tree and hand it to bind, or they call bind directly on a tree
 * that already exists. bind looks up every id in a fixed order. It either returns a fully
 * populated object or throws on the first id it cannot find, so every public field is non-null
 * once an instance exists. All fields are final, so the references stay fixed to the views found
 * at bind time.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.raz.RazTopTabView;

/**
 * Every view this type exposes is required: no field is nullable, and a layout variant that lacks
 * any one of these ids makes bind throw rather than return a partial object.
 */
public final class RazChapterDetailActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * gpDot1 to gpDot4 are ConstraintLayout Group helpers. A Group draws nothing itself, and
   * visibility or elevation set on it is applied to the views it references, so toggling a group
   * changes several views together.
   */
  @NonNull
  public final Group gpDot1;

  @NonNull
  public final Group gpDot2;

  @NonNull
  public final Group gpDot3;

  @NonNull
  public final Group gpDot4;

  /**
   * groupCover and groupCoverLans, like the ivBookCover views and their Lans counterparts, are
   * bound side by side, and both members of each pair must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final Group groupCoverLans;

  /**
   * A Guideline is an invisible positioning anchor for constraints; it is bound like any other
   * view and is required even though it shows nothing.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final ImageView ivBookCoverBg;

  @NonNull
  public final ImageView ivBookCoverBgLans;

  @NonNull
  public final ImageView ivBookCoverLabel;

  @NonNull
  public final ImageView ivBookCoverLabelLans;

  @NonNull
  public final ImageView ivBookCoverLans;

  /**
   * The numbered views are separate fields rather than arrays: four dots and dot groups, five
   * study backgrounds, five done markers, five unit images and five unit labels. Code that works
   * by index has to map each index to its field itself.
   */
  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final ImageView ivDot4;

  @NonNull
  public final ImageView ivIconSubject;

  @NonNull
  public final ImageView ivIconTime;

  @NonNull
  public final ImageView ivIconWord;

  @NonNull
  public final ImageView ivStudyBg1;

  @NonNull
  public final ImageView ivStudyBg2;

  @NonNull
  public final ImageView ivStudyBg3;

  @NonNull
  public final ImageView ivStudyBg4;

  @NonNull
  public final ImageView ivStudyBg5;

  @NonNull
  public final ImageView ivStudySelect;

  @NonNull
  public final ImageView ivStudyStutasDone1;

  @NonNull
  public final ImageView ivStudyStutasDone2;

  @NonNull
  public final ImageView ivStudyStutasDone3;

  @NonNull
  public final ImageView ivStudyStutasDone4;

  @NonNull
  public final ImageView ivStudyStutasDone5;

  @NonNull
  public final ImageView ivUnit1;

  @NonNull
  public final ImageView ivUnit2;

  @NonNull
  public final ImageView ivUnit3;

  @NonNull
  public final ImageView ivUnit4;

  @NonNull
  public final ImageView ivUnit5;

  /**
   * Declared as plain View, so bind accepts any view type under line_center; the same holds for
   * vCentre.
   */
  @NonNull
  public final View lineCenter;

  /**
   * Bound by its concrete type, so the view under razTopTabView must be this class or a subclass
   * of it.
   */
  @NonNull
  public final RazTopTabView razTopTabView;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit4;

  @NonNull
  public final TextView tvUnit5;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordLabel;

  @NonNull
  public final View vCentre;

  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. The argument order must match the call in bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private RazChapterDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpDot1,
      @NonNull Group gpDot2, @NonNull Group gpDot3, @NonNull Group gpDot4,
      @NonNull Group groupCover, @NonNull Group groupCoverLans, @NonNull Guideline guideline6,
      @NonNull ImageView imgBg, @NonNull ImageView ivBack, @NonNull ImageView ivBookCover,
      @NonNull ImageView ivBookCoverBg, @NonNull ImageView ivBookCoverBgLans,
      @NonNull ImageView ivBookCoverLabel, @NonNull ImageView ivBookCoverLabelLans,
      @NonNull ImageView ivBookCoverLans, @NonNull ImageView ivDot1, @NonNull ImageView ivDot2,
      @NonNull ImageView ivDot3, @NonNull ImageView ivDot4, @NonNull ImageView ivIconSubject,
      @NonNull ImageView ivIconTime, @NonNull ImageView ivIconWord, @NonNull ImageView ivStudyBg1,
      @NonNull ImageView ivStudyBg2, @NonNull ImageView ivStudyBg3, @NonNull ImageView ivStudyBg4,
      @NonNull ImageView ivStudyBg5, @NonNull ImageView ivStudySelect,
      @NonNull ImageView ivStudyStutasDone1, @NonNull ImageView ivStudyStutasDone2,
      @NonNull ImageView ivStudyStutasDone3, @NonNull ImageView ivStudyStutasDone4,
      @NonNull ImageView ivStudyStutasDone5, @NonNull ImageView ivUnit1, @NonNull ImageView ivUnit2,
      @NonNull ImageView ivUnit3, @NonNull ImageView ivUnit4, @NonNull ImageView ivUnit5,
      @NonNull View lineCenter, @NonNull RazTopTabView razTopTabView, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectLabel, @NonNull TextView tvTime, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit1, @NonNull TextView tvUnit2,
      @NonNull TextView tvUnit3, @NonNull TextView tvUnit4, @NonNull TextView tvUnit5,
      @NonNull TextView tvWord, @NonNull TextView tvWordLabel, @NonNull View vCentre,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.gpDot1 = gpDot1;
    this.gpDot2 = gpDot2;
    this.gpDot3 = gpDot3;
    this.gpDot4 = gpDot4;
    this.groupCover = groupCover;
    this.groupCoverLans = groupCoverLans;
    this.guideline6 = guideline6;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.ivBookCover = ivBookCover;
    this.ivBookCoverBg = ivBookCoverBg;
    this.ivBookCoverBgLans = ivBookCoverBgLans;
    this.ivBookCoverLabel = ivBookCoverLabel;
    this.ivBookCoverLabelLans = ivBookCoverLabelLans;
    this.ivBookCoverLans = ivBookCoverLans;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivDot4 = ivDot4;
    this.ivIconSubject = ivIconSubject;
    this.ivIconTime = ivIconTime;
    this.ivIconWord = ivIconWord;
    this.ivStudyBg1 = ivStudyBg1;
    this.ivStudyBg2 = ivStudyBg2;
    this.ivStudyBg3 = ivStudyBg3;
    this.ivStudyBg4 = ivStudyBg4;
    this.ivStudyBg5 = ivStudyBg5;
    this.ivStudySelect = ivStudySelect;
    this.ivStudyStutasDone1 = ivStudyStutasDone1;
    this.ivStudyStutasDone2 = ivStudyStutasDone2;
    this.ivStudyStutasDone3 = ivStudyStutasDone3;
    this.ivStudyStutasDone4 = ivStudyStutasDone4;
    this.ivStudyStutasDone5 = ivStudyStutasDone5;
    this.ivUnit1 = ivUnit1;
    this.ivUnit2 = ivUnit2;
    this.ivUnit3 = ivUnit3;
    this.ivUnit4 = ivUnit4;
    this.ivUnit5 = ivUnit5;
    this.lineCenter = lineCenter;
    this.razTopTabView = razTopTabView;
    this.tvSubject = tvSubject;
    this.tvSubjectLabel = tvSubjectLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
    this.tvUnit5 = tvUnit5;
    this.tvWord = tvWord;
    this.tvWordLabel = tvWordLabel;
    this.vCentre = vCentre;
    this.viewStatus = viewStatus;
  }

  /**
   * Returns the same root view that was given to bind; this is the top of the tree the fields
   * belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, LayoutInflater creates no
   * LayoutParams from the root's layout_ attributes, so the root gets its params only when
   * something later adds it to a container.
   */
  @NonNull
  public static RazChapterDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazChapterDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. The parent is still
    // passed so that its LayoutParams type is used for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.raz_chapter_detail_activity, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static RazChapterDetailActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the first id that was not found,
    // which the error path turns into a name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below; only a full pass of every lookup reaches the return.
    missingId: {
      id = R.id.gp_dot_1;
      // findViewById searches rootView and all its descendants, rootView included, and returns the
      // first match in tree order, so if the tree holds a duplicate id, whichever comes first is
      // bound.
      Group gpDot1 = rootView.findViewById(id);
      if (gpDot1 == null) {
        break missingId;
      }

      id = R.id.gp_dot_2;
      Group gpDot2 = rootView.findViewById(id);
      if (gpDot2 == null) {
        break missingId;
      }

      id = R.id.gp_dot_3;
      Group gpDot3 = rootView.findViewById(id);
      if (gpDot3 == null) {
        break missingId;
      }

      id = R.id.gp_dot_4;
      Group gpDot4 = rootView.findViewById(id);
      if (gpDot4 == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If gp_dot_1 to gp_dot_4 are found but group_cover is
      // absent, id still holds R.id.group_cover at the break, and the later lookups never run.
      id = R.id.group_cover;
      Group groupCover = rootView.findViewById(id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.group_cover_lans;
      Group groupCoverLans = rootView.findViewById(id);
      if (groupCoverLans == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      ImageView ivBookCover = rootView.findViewById(id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_bg;
      ImageView ivBookCoverBg = rootView.findViewById(id);
      if (ivBookCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_bg_lans;
      ImageView ivBookCoverBgLans = rootView.findViewById(id);
      if (ivBookCoverBgLans == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_label;
      ImageView ivBookCoverLabel = rootView.findViewById(id);
      if (ivBookCoverLabel == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_label_lans;
      ImageView ivBookCoverLabelLans = rootView.findViewById(id);
      if (ivBookCoverLabelLans == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_lans;
      ImageView ivBookCoverLans = rootView.findViewById(id);
      if (ivBookCoverLans == null) {
        break missingId;
      }

      id = R.id.iv_dot_1;
      ImageView ivDot1 = rootView.findViewById(id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.iv_dot_2;
      ImageView ivDot2 = rootView.findViewById(id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.iv_dot_3;
      ImageView ivDot3 = rootView.findViewById(id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.iv_dot_4;
      ImageView ivDot4 = rootView.findViewById(id);
      if (ivDot4 == null) {
        break missingId;
      }

      id = R.id.iv_icon_subject;
      ImageView ivIconSubject = rootView.findViewById(id);
      if (ivIconSubject == null) {
        break missingId;
      }

      id = R.id.iv_icon_time;
      ImageView ivIconTime = rootView.findViewById(id);
      if (ivIconTime == null) {
        break missingId;
      }

      id = R.id.iv_icon_word;
      ImageView ivIconWord = rootView.findViewById(id);
      if (ivIconWord == null) {
        break missingId;
      }

      id = R.id.iv_study_bg_1;
      ImageView ivStudyBg1 = rootView.findViewById(id);
      if (ivStudyBg1 == null) {
        break missingId;
      }

      id = R.id.iv_study_bg_2;
      ImageView ivStudyBg2 = rootView.findViewById(id);
      if (ivStudyBg2 == null) {
        break missingId;
      }

      id = R.id.iv_study_bg_3;
      ImageView ivStudyBg3 = rootView.findViewById(id);
      if (ivStudyBg3 == null) {
        break missingId;
      }

      id = R.id.iv_study_bg_4;
      ImageView ivStudyBg4 = rootView.findViewById(id);
      if (ivStudyBg4 == null) {
        break missingId;
      }

      id = R.id.iv_study_bg_5;
      ImageView ivStudyBg5 = rootView.findViewById(id);
      if (ivStudyBg5 == null) {
        break missingId;
      }

      id = R.id.iv_study_select;
      ImageView ivStudySelect = rootView.findViewById(id);
      if (ivStudySelect == null) {
        break missingId;
      }

      id = R.id.iv_study_stutas_done_1;
      ImageView ivStudyStutasDone1 = rootView.findViewById(id);
      if (ivStudyStutasDone1 == null) {
        break missingId;
      }

      id = R.id.iv_study_stutas_done_2;
      ImageView ivStudyStutasDone2 = rootView.findViewById(id);
      if (ivStudyStutasDone2 == null) {
        break missingId;
      }

      id = R.id.iv_study_stutas_done_3;
      ImageView ivStudyStutasDone3 = rootView.findViewById(id);
      if (ivStudyStutasDone3 == null) {
        break missingId;
      }

      id = R.id.iv_study_stutas_done_4;
      ImageView ivStudyStutasDone4 = rootView.findViewById(id);
      if (ivStudyStutasDone4 == null) {
        break missingId;
      }

      id = R.id.iv_study_stutas_done_5;
      ImageView ivStudyStutasDone5 = rootView.findViewById(id);
      if (ivStudyStutasDone5 == null) {
        break missingId;
      }

      id = R.id.iv_unit_1;
      ImageView ivUnit1 = rootView.findViewById(id);
      if (ivUnit1 == null) {
        break missingId;
      }

      id = R.id.iv_unit_2;
      ImageView ivUnit2 = rootView.findViewById(id);
      if (ivUnit2 == null) {
        break missingId;
      }

      id = R.id.iv_unit_3;
      ImageView ivUnit3 = rootView.findViewById(id);
      if (ivUnit3 == null) {
        break missingId;
      }

      id = R.id.iv_unit_4;
      ImageView ivUnit4 = rootView.findViewById(id);
      if (ivUnit4 == null) {
        break missingId;
      }

      id = R.id.iv_unit_5;
      ImageView ivUnit5 = rootView.findViewById(id);
      if (ivUnit5 == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.razTopTabView;
      // findViewById casts its result to the assigned type unchecked, so a view with this id but
      // of another class throws ClassCastException here instead of reaching the missing-id path.
      RazTopTabView razTopTabView = rootView.findViewById(id);
      if (razTopTabView == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_label;
      TextView tvSubjectLabel = rootView.findViewById(id);
      if (tvSubjectLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = rootView.findViewById(id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_1;
      TextView tvUnit1 = rootView.findViewById(id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit_2;
      TextView tvUnit2 = rootView.findViewById(id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_unit_3;
      TextView tvUnit3 = rootView.findViewById(id);
      if (tvUnit3 == null) {
        break missingId;
      }

      id = R.id.tv_unit_4;
      TextView tvUnit4 = rootView.findViewById(id);
      if (tvUnit4 == null) {
        break missingId;
      }

      id = R.id.tv_unit_5;
      TextView tvUnit5 = rootView.findViewById(id);
      if (tvUnit5 == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_label;
      TextView tvWordLabel = rootView.findViewById(id);
      if (tvWordLabel == null) {
        break missingId;
      }

      id = R.id.v_centre;
      View vCentre = rootView.findViewById(id);
      if (vCentre == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new RazChapterDetailActivityBinding((ConstraintLayout) rootView, gpDot1, gpDot2, gpDot3,
          gpDot4, groupCover, groupCoverLans, guideline6, imgBg, ivBack, ivBookCover, ivBookCoverBg,
          ivBookCoverBgLans, ivBookCoverLabel, ivBookCoverLabelLans, ivBookCoverLans, ivDot1, ivDot2,
          ivDot3, ivDot4, ivIconSubject, ivIconTime, ivIconWord, ivStudyBg1, ivStudyBg2, ivStudyBg3,
          ivStudyBg4, ivStudyBg5, ivStudySelect, ivStudyStutasDone1, ivStudyStutasDone2,
          ivStudyStutasDone3, ivStudyStutasDone4, ivStudyStutasDone5, ivUnit1, ivUnit2, ivUnit3,
          ivUnit4, ivUnit5, lineCenter, razTopTabView, tvSubject, tvSubjectLabel, tvTime, tvTimeLabel,
          tvTitle, tvUnit1, tvUnit2, tvUnit3, tvUnit4, tvUnit5, tvWord, tvWordLabel, vCentre,
          viewStatus);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact missing entry, such as one ending in id/group_cover in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, so callers
    // cannot tell it apart by type from other null errors and must read the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
