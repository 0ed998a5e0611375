/*
 * Holds typed references to the views of the mk_course_test_activity layout, so callers don't have
 * to repeat findViewById lookups. A caller gets an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind. A caller can also call bind directly on a
 * tree already inflated from this layout. bind looks up every expected id under the root and
 * throws at the first one it can't find, so a returned instance never holds a null field. The only
 * state is these view references, and getRoot returns the tree's top view.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and it does so only
 * after every lookup has succeeded.
 */
public final class MkCourseTestActivityBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, not a view looked up by id, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once from a lookup that bind has already null-checked,
   * so callers can use it without null checks for the life of the binding.
   */
  @NonNull
  public final Button btEnterClassRoom;

  @NonNull
  public final Button btScan;

  @NonNull
  public final CheckBox cbIsHomework;

  @NonNull
  public final CheckBox cbJumpDisney;

  @NonNull
  public final CheckBox cbJumpLeap;

  @NonNull
  public final CheckBox cbOpenSeekbar;

  @NonNull
  public final CheckBox cbOpenVertical;

  @NonNull
  public final CheckBox cbPbRead;

  @NonNull
  public final CheckBox cbPbRecord;

  @NonNull
  public final TextView downLoadTip;

  @NonNull
  public final RadioButton envDev;

  @NonNull
  public final RadioGroup envGroup;

  @NonNull
  public final RadioButton envOnline;

  @NonNull
  public final RadioButton envPre;

  @NonNull
  public final RadioButton envTest;

  @NonNull
  public final EditText etConfig;

  @NonNull
  public final LinearLayout llCheckMain;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbClear;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioButton rbTal;

  @NonNull
  public final RadioButton rbTalOnline;

  @NonNull
  public final RadioGroup rgLayout;

  @NonNull
  public final RadioGroup rgScene;

  @NonNull
  public final TextView tvHasBrowser;

  @NonNull
  public final TextView tvTitleBrowser;

  /**
   * Only stores references and checks nothing itself. Arguments are positional, and many
   * neighbours share a type (runs of CheckBox and RadioButton), so swapping two of them in the
   * call at the end of bind would compile and silently bind the wrong view.
   */
  private MkCourseTestActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btEnterClassRoom, @NonNull Button btScan, @NonNull CheckBox cbIsHomework,
      @NonNull CheckBox cbJumpDisney, @NonNull CheckBox cbJumpLeap, @NonNull CheckBox cbOpenSeekbar,
      @NonNull CheckBox cbOpenVertical, @NonNull CheckBox cbPbRead, @NonNull CheckBox cbPbRecord,
      @NonNull TextView downLoadTip, @NonNull RadioButton envDev, @NonNull RadioGroup envGroup,
      @NonNull RadioButton envOnline, @NonNull RadioButton envPre, @NonNull RadioButton envTest,
      @NonNull EditText etConfig, @NonNull LinearLayout llCheckMain, @NonNull RadioButton rbAli,
      @NonNull RadioButton rbChinese, @NonNull RadioButton rbClear, @NonNull RadioButton rbEnglish,
      @NonNull RadioButton rbTal, @NonNull RadioButton rbTalOnline, @NonNull RadioGroup rgLayout,
      @NonNull RadioGroup rgScene, @NonNull TextView tvHasBrowser,
      @NonNull TextView tvTitleBrowser) {
    this.rootView = rootView;
    this.btEnterClassRoom = btEnterClassRoom;
    this.btScan = btScan;
    this.cbIsHomework = cbIsHomework;
    this.cbJumpDisney = cbJumpDisney;
    this.cbJumpLeap = cbJumpLeap;
    this.cbOpenSeekbar = cbOpenSeekbar;
    this.cbOpenVertical = cbOpenVertical;
    this.cbPbRead = cbPbRead;
    this.cbPbRecord = cbPbRecord;
    this.downLoadTip = downLoadTip;
    this.envDev = envDev;
    this.envGroup = envGroup;
    this.envOnline = envOnline;
    this.envPre = envPre;
    this.envTest = envTest;
    this.etConfig = etConfig;
    this.llCheckMain = llCheckMain;
    this.rbAli = rbAli;
    this.rbChinese = rbChinese;
    this.rbClear = rbClear;
    this.rbEnglish = rbEnglish;
    this.rbTal = rbTal;
    this.rbTalOnline = rbTalOnline;
    this.rgLayout = rgLayout;
    this.rgScene = rgScene;
    this.tvHasBrowser = tvHasBrowser;
    this.tvTitleBrowser = tvTitleBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkCourseTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkCourseTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is still used to build the root's layout
    // params, but attaching is done separately with addView, so root stays the layout's own top
    // view rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.mk_course_test_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws when the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static MkCourseTestActivityBinding bind(@NonNull View rootView) {
    // Each step assigns this before calling findViewById, so when a break leaves the block it
    // still names the view that wasn't found.
    int id;
    // A labeled block used as a jump target. Any failed lookup breaks out to the error path below,
    // while a full pass returns from inside the block, so the code after the block runs only on
    // failure.
    missingId: {
      // findViewById checks rootView itself and then its descendants, so views at any depth in the
      // tree are found.
      id = R.id.bt_enter_class_room;
      Button btEnterClassRoom = rootView.findViewById(id);
      if (btEnterClassRoom == null) {
        break missingId;
      }

      id = R.id.bt_scan;
      Button btScan = rootView.findViewById(id);
      if (btScan == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // cb_jump_leap and tv_title_browser are absent, only cb_jump_leap is reported and the later
      // ids are never checked.
      id = R.id.cb_is_homework;
      CheckBox cbIsHomework = rootView.findViewById(id);
      if (cbIsHomework == null) {
        break missingId;
      }

      id = R.id.cb_jump_disney;
      CheckBox cbJumpDisney = rootView.findViewById(id);
      if (cbJumpDisney == null) {
        break missingId;
      }

      id = R.id.cb_jump_leap;
      CheckBox cbJumpLeap = rootView.findViewById(id);
      if (cbJumpLeap == null) {
        break missingId;
      }

      id = R.id.cb_open_seekbar;
      CheckBox cbOpenSeekbar = rootView.findViewById(id);
      if (cbOpenSeekbar == null) {
        break missingId;
      }

      id = R.id.cb_open_vertical;
      CheckBox cbOpenVertical = rootView.findViewById(id);
      if (cbOpenVertical == null) {
        break missingId;
      }

      id = R.id.cb_pb_read;
      CheckBox cbPbRead = rootView.findViewById(id);
      if (cbPbRead == null) {
        break missingId;
      }

      id = R.id.cb_pb_record;
      CheckBox cbPbRecord = rootView.findViewById(id);
      if (cbPbRecord == null) {
        break missingId;
      }

      id = R.id.downLoadTip;
      TextView downLoadTip = rootView.findViewById(id);
      if (downLoadTip == null) {
        break missingId;
      }

      id = R.id.env_dev;
      RadioButton envDev = rootView.findViewById(id);
      if (envDev == null) {
        break missingId;
      }

      id = R.id.env_group;
      RadioGroup envGroup = rootView.findViewById(id);
      if (envGroup == null) {
        break missingId;
      }

      id = R.id.env_online;
      RadioButton envOnline = rootView.findViewById(id);
      if (envOnline == null) {
        break missingId;
      }

      id = R.id.env_pre;
      RadioButton envPre = rootView.findViewById(id);
      if (envPre == null) {
        break missingId;
      }

      id = R.id.env_test;
      RadioButton envTest = rootView.findViewById(id);
      if (envTest == null) {
        break missingId;
      }

      id = R.id.et_config;
      EditText etConfig = rootView.findViewById(id);
      if (etConfig == null) {
        break missingId;
      }

      id = R.id.ll_check_main;
      LinearLayout llCheckMain = rootView.findViewById(id);
      if (llCheckMain == null) {
        break missingId;
      }

      id = R.id.rb_ali;
      RadioButton rbAli = rootView.findViewById(id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rb_chinese;
      RadioButton rbChinese = rootView.findViewById(id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rb_clear;
      RadioButton rbClear = rootView.findViewById(id);
      if (rbClear == null) {
        break missingId;
      }

      id = R.id.rb_english;
      RadioButton rbEnglish = rootView.findViewById(id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rb_tal;
      RadioButton rbTal = rootView.findViewById(id);
      if (rbTal == null) {
        break missingId;
      }

      id = R.id.rb_tal_online;
      RadioButton rbTalOnline = rootView.findViewById(id);
      if (rbTalOnline == null) {
        break missingId;
      }

      id = R.id.rg_layout;
      RadioGroup rgLayout = rootView.findViewById(id);
      if (rgLayout == null) {
        break missingId;
      }

      id = R.id.rg_scene;
      RadioGroup rgScene = rootView.findViewById(id);
      if (rgScene == null) {
        break missingId;
      }

      id = R.id.tv_has_browser;
      TextView tvHasBrowser = rootView.findViewById(id);
      if (tvHasBrowser == null) {
        break missingId;
      }

      id = R.id.tv_title_browser;
      TextView tvTitleBrowser = rootView.findViewById(id);
      if (tvTitleBrowser == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type that contains
      // all the ids fails here with ClassCastException, not with the missing-view message.
      return new MkCourseTestActivityBinding((ConstraintLayout) rootView, btEnterClassRoom, btScan,
          cbIsHomework, cbJumpDisney, cbJumpLeap, cbOpenSeekbar, cbOpenVertical, cbPbRead,
          cbPbRecord, downLoadTip, envDev, envGroup, envOnline, envPre, envTest, etConfig,
          llCheckMain, rbAli, rbChinese, rbClear, rbEnglish, rbTal, rbTalOnline, rgLayout, rgScene,
          tvHasBrowser, tvTitleBrowser);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, such as one ending
    // in id/bt_scan, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Dropping or renaming any of these ids in the layout makes bind throw at once, instead of the
    // failure surfacing later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
