/*
 * Turns the detail screen layout into one object whose final fields hold its views, so callers can
 * reach each view without searching for it again. The no-parent inflate calls the three-argument
 * inflate, which inflates without attaching, adds the view to the parent if asked, and passes it
 * to bind. bind looks up fourteen child ids in a fixed order and throws on the first one it cannot
 * find, naming that id. The root must itself be a MultipleStatusView, and it is stored twice: once
 * as the value getRoot returns and once as viewStatus.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkMobiaidsDetailActivityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same instance as viewStatus.
   */
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final ConstraintLayout clTitleTab;

  @NonNull
  public final FrameLayout flChapterDesc;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RecyclerView infoRcy;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final RecyclerView rlAclassBookUnitList;

  @NonNull
  public final Space space;

  @NonNull
  public final RecyclerView topRcy;

  @NonNull
  public final TextView tvAclassBookKnowledgeContent;

  @NonNull
  public final AppCompatTextView tvAclassBookKnowledgeTitle;

  @NonNull
  public final AppCompatTextView tvLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvWall;

  @NonNull
  public final ConstraintLayout unitList;

  /**
   * Not looked up by id: bind casts the root view to this type, so this field and rootView refer
   * to one object.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Private, so an instance exists only after bind has found every view non-null; the fields never
   * hold null.
   */
  private MkMobiaidsDetailActivityBinding(@NonNull MultipleStatusView rootView,
      @NonNull ConstraintLayout clTitleTab, @NonNull FrameLayout flChapterDesc,
      @NonNull ImageView imgBg, @NonNull RecyclerView infoRcy, @NonNull ImageView ivGoback,
      @NonNull RecyclerView rlAclassBookUnitList, @NonNull Space space,
      @NonNull RecyclerView topRcy, @NonNull TextView tvAclassBookKnowledgeContent,
      @NonNull AppCompatTextView tvAclassBookKnowledgeTitle, @NonNull AppCompatTextView tvLock,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvWall,
      @NonNull ConstraintLayout unitList, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clTitleTab = clTitleTab;
    this.flChapterDesc = flChapterDesc;
    this.imgBg = imgBg;
    this.infoRcy = infoRcy;
    this.ivGoback = ivGoback;
    this.rlAclassBookUnitList = rlAclassBookUnitList;
    this.space = space;
    this.topRcy = topRcy;
    this.tvAclassBookKnowledgeContent = tvAclassBookKnowledgeContent;
    this.tvAclassBookKnowledgeTitle = tvAclassBookKnowledgeTitle;
    this.tvLock = tvLock;
    this.tvName = tvName;
    this.tvWall = tvWall;
    this.unitList = unitList;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout params on the XML root, and the view is
   * left unattached for the caller to place.
   */
  @NonNull
  public static MkMobiaidsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobiaidsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false. With true, inflate would return the
    // parent rather than the layout root, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.mk_mobiaids_detail_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because the parent is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobiaidsDetailActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id still holds
    // the view that was missing. For example, if tv_lock is absent, the breaks skip the later
    // lookups and the message names tv_lock.
    missingId: {
      id = R.id.cl_title_tab;
      ConstraintLayout clTitleTab = rootView.findViewById(id);
      if (clTitleTab == null) {
        break missingId;
      }

      id = R.id.fl_chapter_desc;
      FrameLayout flChapterDesc = rootView.findViewById(id);
      if (flChapterDesc == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.infoRcy;
      RecyclerView infoRcy = rootView.findViewById(id);
      if (infoRcy == null) {
        break missingId;
      }

      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }

      id = R.id.rl_aclass_book_unit_list;
      RecyclerView rlAclassBookUnitList = rootView.findViewById(id);
      if (rlAclassBookUnitList == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_rcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      id = R.id.tv_aclass_book_knowledge_content;
      TextView tvAclassBookKnowledgeContent = rootView.findViewById(id);
      if (tvAclassBookKnowledgeContent == null) {
        break missingId;
      }

      id = R.id.tv_aclass_book_knowledge_title;
      AppCompatTextView tvAclassBookKnowledgeTitle = rootView.findViewById(id);
      if (tvAclassBookKnowledgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      AppCompatTextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_wall;
      AppCompatTextView tvWall = rootView.findViewById(id);
      if (tvWall == null) {
        break missingId;
      }

      id = R.id.unitList;
      ConstraintLayout unitList = rootView.findViewById(id);
      if (unitList == null) {
        break missingId;
      }

      // A root that is not a MultipleStatusView fails here with a ClassCastException, not with the
      // missing-view message.
      MultipleStatusView viewStatus = (MultipleStatusView) rootView;

      return new MkMobiaidsDetailActivityBinding((MultipleStatusView) rootView, clTitleTab,
          flChapterDesc, imgBg, infoRcy, ivGoback, rlAclassBookUnitList, space, topRcy,
          tvAclassBookKnowledgeContent, tvAclassBookKnowledgeTitle, tvLock, tvName, tvWall, unitList,
          viewStatus);
    }
    // getResourceName turns the integer id into its readable "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
