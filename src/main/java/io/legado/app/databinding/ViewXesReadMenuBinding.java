/*
 * Binds the view_xes_read_menu layout to one public field per required view, covering its seek
 * bars, labels, icons, containers and a ViewPager. inflate creates the tree from the layout
 * resource and passes its root to bind. bind looks up each ID in a fixed order, leaves the labeled
 * block at the first one not found, and throws a NullPointerException naming that resource. Only
 * when every lookup succeeds does it call the private constructor, so a returned binding holds no
 * null field. The root has to be a ConstraintLayout; it backs getRoot and vwMenuRoot alike.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import io.legado.app.R;

public final class ViewXesReadMenuBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is set once in the constructor and never reassigned.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout bottomMenu;

  public final AppCompatImageView ivBrig;

  public final AppCompatImageView ivCatalog;

  public final AppCompatImageView ivFont;

  public final AppCompatImageView ivReadAloud;

  public final LinearLayout llBottomBg;

  public final LinearLayout llBrig;

  public final LinearLayout llCatalog;

  public final LinearLayout llFont;

  public final LinearLayout llReadProg;

  public final TextView readFontLeft;

  public final TextView readFontRight;

  public final ImageView readIvCover;

  /**
   * The four font-level entries are typed as plain View, so bind accepts any view class under
   * those IDs, unlike the typed fields whose class must match.
   */
  public final View readIvFontL1;

  public final View readIvFontL2;

  public final View readIvFontL3;

  public final View readIvFontL4;

  public final ImageView readIvMenuBack;

  public final ImageView readIvSeekReadPage;

  public final LinearLayout readLlFontGaps;

  public final LinearLayout readLlMenuBack;

  public final SeekBar readSeekFont;

  public final TextView readTvBookauthor;

  public final TextView readTvBookname;

  public final TextView readTvBrig;

  public final TextView readTvChapterProg;

  public final TextView readTvFont;

  public final TextView readTvProg;

  public final View readVChapterLine;

  /**
   * Held as the androidx ViewPager class; a view of another class under read_view_pager_catalog
   * makes bind fail with ClassCastException.
   */
  public final ViewPager readViewPagerCatalog;

  public final RelativeLayout rlChapterViewPager;

  public final RelativeLayout rlCtrlBrightProg;

  public final RelativeLayout rlCtrlFontProg;

  public final RelativeLayout rlCtrlProgProg;

  public final SeekBar seekBrightness;

  public final SeekBar seekReadPage;

  public final TextView tvBrightHold;

  public final TextView tvCatalog;

  public final TextView tvCtrlProg;

  public final TextView tvFontHold;

  public final View vwBg;

  public final View vwMenuBg;

  /**
   * Refers to the same object as rootView, taken from the root itself rather than found by ID.
   */
  public final ConstraintLayout vwMenuRoot;

  /**
   * Private, so instances come only from bind, which passes non-null views in the same order the
   * fields are declared.
   */
  private ViewXesReadMenuBinding(ConstraintLayout rootView, LinearLayout bottomMenu,
      AppCompatImageView ivBrig, AppCompatImageView ivCatalog, AppCompatImageView ivFont,
      AppCompatImageView ivReadAloud, LinearLayout llBottomBg, LinearLayout llBrig,
      LinearLayout llCatalog, LinearLayout llFont, LinearLayout llReadProg,
      TextView readFontLeft, TextView readFontRight, ImageView readIvCover, View readIvFontL1,
      View readIvFontL2, View readIvFontL3, View readIvFontL4, ImageView readIvMenuBack,
      ImageView readIvSeekReadPage, LinearLayout readLlFontGaps, LinearLayout readLlMenuBack,
      SeekBar readSeekFont, TextView readTvBookauthor, TextView readTvBookname,
      TextView readTvBrig, TextView readTvChapterProg, TextView readTvFont, TextView readTvProg,
      View readVChapterLine, ViewPager readViewPagerCatalog, RelativeLayout rlChapterViewPager,
      RelativeLayout rlCtrlBrightProg, RelativeLayout rlCtrlFontProg,
      RelativeLayout rlCtrlProgProg, SeekBar seekBrightness, SeekBar seekReadPage,
      TextView tvBrightHold, TextView tvCatalog, TextView tvCtrlProg, TextView tvFontHold,
      View vwBg, View vwMenuBg, ConstraintLayout vwMenuRoot) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.ivBrig = ivBrig;
    this.ivCatalog = ivCatalog;
    this.ivFont = ivFont;
    this.ivReadAloud = ivReadAloud;
    this.llBottomBg = llBottomBg;
    this.llBrig = llBrig;
    this.llCatalog = llCatalog;
    this.llFont = llFont;
    this.llReadProg = llReadProg;
    this.readFontLeft = readFontLeft;
    this.readFontRight = readFontRight;
    this.readIvCover = readIvCover;
    this.readIvFontL1 = readIvFontL1;
    this.readIvFontL2 = readIvFontL2;
    this.readIvFontL3 = readIvFontL3;
    this.readIvFontL4 = readIvFontL4;
    this.readIvMenuBack = readIvMenuBack;
    this.readIvSeekReadPage = readIvSeekReadPage;
    this.readLlFontGaps = readLlFontGaps;
    this.readLlMenuBack = readLlMenuBack;
    this.readSeekFont = readSeekFont;
    this.readTvBookauthor = readTvBookauthor;
    this.readTvBookname = readTvBookname;
    this.readTvBrig = readTvBrig;
    this.readTvChapterProg = readTvChapterProg;
    this.readTvFont = readTvFont;
    this.readTvProg = readTvProg;
    this.readVChapterLine = readVChapterLine;
    this.readViewPagerCatalog = readViewPagerCatalog;
    this.rlChapterViewPager = rlChapterViewPager;
    this.rlCtrlBrightProg = rlCtrlBrightProg;
    this.rlCtrlFontProg = rlCtrlFontProg;
    this.rlCtrlProgProg = rlCtrlProgProg;
    this.seekBrightness = seekBrightness;
    this.seekReadPage = seekReadPage;
    this.tvBrightHold = tvBrightHold;
    this.tvCatalog = tvCatalog;
    this.tvCtrlProg = tvCtrlProg;
    this.tvFontHold = tvFontHold;
    this.vwBg = vwBg;
    this.vwMenuBg = vwMenuBg;
    this.vwMenuRoot = vwMenuRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the very instance that was given to bind, not a copy.
    return rootView;
  }

  public static ViewXesReadMenuBinding inflate(LayoutInflater inflater) {
    // Passing a null parent inflates the layout detached, and LayoutInflater then applies no
    // layout parameters from the layout's root element. The caller must attach the view and set
    // those parameters if needed.
    return inflate(inflater, null, false);
  }

  public static ViewXesReadMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, the view is added below instead.
    // Inflating with attach true would return the parent rather than the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.view_xes_read_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewXesReadMenuBinding bind(View rootView) {
    // id is updated before each lookup, so after any break it still holds the ID that was not
    // found. The message built below depends on that order.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants, returning the first match. A
      // duplicated ID therefore binds whichever view the tree walk reaches first.
      id = R.id.bottom_menu;
      LinearLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.iv_brig;
      // The declared type sets the class findViewById returns. A view of another class under
      // iv_brig throws ClassCastException at this assignment instead of reaching the missing-ID
      // path.
      AppCompatImageView ivBrig = rootView.findViewById(id);
      if (ivBrig == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      AppCompatImageView ivCatalog = rootView.findViewById(id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_font;
      AppCompatImageView ivFont = rootView.findViewById(id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.iv_read_aloud;
      AppCompatImageView ivReadAloud = rootView.findViewById(id);
      if (ivReadAloud == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout llBottomBg = rootView.findViewById(id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_brig;
      LinearLayout llBrig = rootView.findViewById(id);
      if (llBrig == null) {
        break missingId;
      }

      id = R.id.ll_catalog;
      LinearLayout llCatalog = rootView.findViewById(id);
      if (llCatalog == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = rootView.findViewById(id);
      if (llFont == null) {
        break missingId;
      }

      id = R.id.ll_read_prog;
      LinearLayout llReadProg = rootView.findViewById(id);
      if (llReadProg == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several IDs are absent the exception names the
      // earliest one. For example, with both read_font_left and tv_catalog missing, the break
      // happens here and tv_catalog is never checked.
      id = R.id.read_font_left;
      TextView readFontLeft = rootView.findViewById(id);
      if (readFontLeft == null) {
        break missingId;
      }

      id = R.id.read_font_right;
      TextView readFontRight = rootView.findViewById(id);
      if (readFontRight == null) {
        break missingId;
      }

      id = R.id.read_iv_cover;
      ImageView readIvCover = rootView.findViewById(id);
      if (readIvCover == null) {
        break missingId;
      }

      // From here through read_iv_font_l4, the null check is the only requirement, since a View
      // variable accepts every view class.
      id = R.id.read_iv_font_l1;
      View readIvFontL1 = rootView.findViewById(id);
      if (readIvFontL1 == null) {
        break missingId;
      }

      id = R.id.read_iv_font_l2;
      View readIvFontL2 = rootView.findViewById(id);
      if (readIvFontL2 == null) {
        break missingId;
      }

      id = R.id.read_iv_font_l3;
      View readIvFontL3 = rootView.findViewById(id);
      if (readIvFontL3 == null) {
        break missingId;
      }

      id = R.id.read_iv_font_l4;
      View readIvFontL4 = rootView.findViewById(id);
      if (readIvFontL4 == null) {
        break missingId;
      }

      id = R.id.read_iv_menu_back;
      ImageView readIvMenuBack = rootView.findViewById(id);
      if (readIvMenuBack == null) {
        break missingId;
      }

      id = R.id.read_iv_seek_read_page;
      ImageView readIvSeekReadPage = rootView.findViewById(id);
      if (readIvSeekReadPage == null) {
        break missingId;
      }

      id = R.id.read_ll_font_gaps;
      LinearLayout readLlFontGaps = rootView.findViewById(id);
      if (readLlFontGaps == null) {
        break missingId;
      }

      id = R.id.read_ll_menu_back;
      LinearLayout readLlMenuBack = rootView.findViewById(id);
      if (readLlMenuBack == null) {
        break missingId;
      }

      id = R.id.read_seek_font;
      SeekBar readSeekFont = rootView.findViewById(id);
      if (readSeekFont == null) {
        break missingId;
      }

      id = R.id.read_tv_bookauthor;
      TextView readTvBookauthor = rootView.findViewById(id);
      if (readTvBookauthor == null) {
        break missingId;
      }

      id = R.id.read_tv_bookname;
      TextView readTvBookname = rootView.findViewById(id);
      if (readTvBookname == null) {
        break missingId;
      }

      id = R.id.read_tv_brig;
      TextView readTvBrig = rootView.findViewById(id);
      if (readTvBrig == null) {
        break missingId;
      }

      id = R.id.read_tv_chapter_prog;
      TextView readTvChapterProg = rootView.findViewById(id);
      if (readTvChapterProg == null) {
        break missingId;
      }

      id = R.id.read_tv_font;
      TextView readTvFont = rootView.findViewById(id);
      if (readTvFont == null) {
        break missingId;
      }

      id = R.id.read_tv_prog;
      TextView readTvProg = rootView.findViewById(id);
      if (readTvProg == null) {
        break missingId;
      }

      id = R.id.read_v_chapter_line;
      View readVChapterLine = rootView.findViewById(id);
      if (readVChapterLine == null) {
        break missingId;
      }

      // ViewPager comes from the androidx viewpager library, so the layout must declare that class
      // or a subclass for this assignment to succeed.
      id = R.id.read_view_pager_catalog;
      ViewPager readViewPagerCatalog = rootView.findViewById(id);
      if (readViewPagerCatalog == null) {
        break missingId;
      }

      id = R.id.rl_chapter_view_pager;
      RelativeLayout rlChapterViewPager = rootView.findViewById(id);
      if (rlChapterViewPager == null) {
        break missingId;
      }

      id = R.id.rl_ctrl_bright_prog;
      RelativeLayout rlCtrlBrightProg = rootView.findViewById(id);
      if (rlCtrlBrightProg == null) {
        break missingId;
      }

      id = R.id.rl_ctrl_font_prog;
      RelativeLayout rlCtrlFontProg = rootView.findViewById(id);
      if (rlCtrlFontProg == null) {
        break missingId;
      }

      id = R.id.rl_ctrl_prog_prog;
      RelativeLayout rlCtrlProgProg = rootView.findViewById(id);
      if (rlCtrlProgProg == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      SeekBar seekBrightness = rootView.findViewById(id);
      if (seekBrightness == null) {
        break missingId;
      }

      // seek_read_page and read_iv_seek_read_page are separate IDs, and each must be present on
      // its own.
      id = R.id.seek_read_page;
      SeekBar seekReadPage = rootView.findViewById(id);
      if (seekReadPage == null) {
        break missingId;
      }

      id = R.id.tv_bright_hold;
      TextView tvBrightHold = rootView.findViewById(id);
      if (tvBrightHold == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = rootView.findViewById(id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_ctrl_prog;
      TextView tvCtrlProg = rootView.findViewById(id);
      if (tvCtrlProg == null) {
        break missingId;
      }

      id = R.id.tv_font_hold;
      TextView tvFontHold = rootView.findViewById(id);
      if (tvFontHold == null) {
        break missingId;
      }

      id = R.id.vw_bg;
      View vwBg = rootView.findViewById(id);
      if (vwBg == null) {
        break missingId;
      }

      id = R.id.vw_menu_bg;
      View vwMenuBg = rootView.findViewById(id);
      if (vwMenuBg == null) {
        break missingId;
      }

      // No lookup or null check: the root is the view being bound, so it is always present. If it
      // is not a ConstraintLayout, the cast throws ClassCastException while id still holds
      // vw_menu_bg, so no missing-ID message is produced.
      ConstraintLayout vwMenuRoot = (ConstraintLayout) rootView;

      // Reached only when every lookup above returned a view. Both casts are on the same object,
      // so vwMenuRoot and rootView are identical.
      return new ViewXesReadMenuBinding((ConstraintLayout) rootView, bottomMenu, ivBrig,
              ivCatalog, ivFont, ivReadAloud, llBottomBg, llBrig, llCatalog, llFont, llReadProg,
              readFontLeft, readFontRight, readIvCover, readIvFontL1, readIvFontL2, readIvFontL3,
              readIvFontL4, readIvMenuBack, readIvSeekReadPage, readLlFontGaps, readLlMenuBack,
              readSeekFont, readTvBookauthor, readTvBookname, readTvBrig, readTvChapterProg,
              readTvFont, readTvProg, readVChapterLine, readViewPagerCatalog, rlChapterViewPager,
              rlCtrlBrightProg, rlCtrlFontProg, rlCtrlProgProg, seekBrightness, seekReadPage,
              tvBrightHold, tvCatalog, tvCtrlProg, tvFontHold, vwBg, vwMenuBg, vwMenuRoot);
    }
    // getResourceName maps the numeric ID to its package:type/name form. When vw_bg is absent, for
    // example, the message ends with the package name followed by id/vw_bg.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
