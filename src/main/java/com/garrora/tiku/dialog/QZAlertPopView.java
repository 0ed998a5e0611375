/*
 * Alert dialog with a title, an optional scrollable description and one or two buttons, laid out
 * side by side or stacked. Callers configure it with newInstance and chained setters before
 * showing; convertView binds the views and dealStatus applies the configuration on each view
 * creation. Button taps dismiss first and then report an index to the callback, and the close icon
 * reports to a separate callback. Texts, description gravity, button mode and the hide flag go
 * into the saved state, but the callbacks, data hook and close-button flag do not, so a recreated
 * instance shows its texts without them.
 */
package com.garrora.tiku.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.tiku.utils.SkinConfig;
import com.garrora.tiku.widget.R;

public class QZAlertPopView extends BaseDialogFragment {
  private TextView baseCoreQzTitle;
  private TextView baseCoreQzDes;
  private TextView baseCoreTBBtn0;
  private TextView baseCoreTBBtn1;
  private LinearLayout baseCoreTBLayout;
  private TextView baseCoreQzBtn0;
  private TextView baseCoreQzBtn1;
  private ImageView baseCoreCloseBtn;
  private String title;
  private String des;
  private ICallBack callBack;
  /**
   * Optional hook that turns the description into styled text; a null result falls back to the
   * plain string.
   */
  private IDataOption iDataOption;
  //描述的对齐方式

  private int desGravity = Gravity.CENTER_HORIZONTAL;

  //按钮的内容
  private String button0;
  private String button1;
  private MaxHeightScrollView desScrollView;

  //是否显示关闭按钮 默认不显示
  private boolean showClose = false;
  //是否隐藏底部按钮 hideBottomBar
  private boolean hideBottomBar = false;
  //底部按钮方式
  private int funBtnMode = BTN_LAYOUT_LEFT_RIGHT_MODE;
  /**
   * 左右型按钮 上下型按钮
   */
  public static final int BTN_LAYOUT_LEFT_RIGHT_MODE = 1;
  /**
   * Any mode value other than TOP_BOTTOM is handled as left-right by compatBtnMode.
   */
  public static final int BTN_LAYOUT_TOP_BOTTOM_MODE = 2;

  private ICallBack closeBack;
  private static final String TITLE = "title";
  private static final String DES = "des";
  private static final String BTN_0_CONTENT = "btn_0_content";
  private static final String BTN_1_CONTENT = "btn_1_content";
  private static final String DES_GRAVITY = "des_gravity";
  private static final String FUN_BTN_MODE = "fun_btn_mode";
  private static final String HIDE_BOTTOMBAR = "hide_bottombar_mode";

  public interface IDataOption {
    SpannableString getDesSpannableString(TextView tv_des, String content);
  }

  /**
   * Margin 38 with width left at 0 makes the window the screen width minus 38 dp on each side;
   * setOutCancel(false) blocks both outside taps and the back key.
   */
  public static QZAlertPopView newInstance(ICallBack iCallBack) {
    QZAlertPopView qzAlertPopView = new QZAlertPopView();
    qzAlertPopView.callBack = iCallBack;
    qzAlertPopView.setMargin(38);
    qzAlertPopView.setOutCancel(false);
    return qzAlertPopView;
  }

  public QZAlertPopView setCloseBack(ICallBack closeBack) {
    this.closeBack = closeBack;
    return this;
  }

  public QZAlertPopView setTitle(String title) {
    this.title = title;
    return this;
  }


  public QZAlertPopView setTitleAndDes(String title, String des) {
    this.title = title;
    this.des = des;
    return this;
  }

  /**
   * Sets only the second button; button0 stays null, so isOneBtn is true and the first button is
   * hidden.
   */
  public QZAlertPopView setBtnContent(String btn1) {
    this.button1 = btn1;
    return this;
  }

  public QZAlertPopView setBtnContent(String btn0, String btn1) {
    this.button0 = btn0;
    this.button1 = btn1;
    return this;
  }

  public QZAlertPopView setDesGravity(int desGravity) {
    this.desGravity = desGravity;
    return this;
  }

  public QZAlertPopView showCloseBtn(boolean show) {
    this.showClose = show;
    return this;
  }

  public QZAlertPopView hideBottomBtnBar(boolean hide) {
    this.hideBottomBar = hide;
    return this;
  }

  public QZAlertPopView setBtnMode(int mode) {
    this.funBtnMode = mode;
    return this;
  }

  @Override
  public int intLayoutId() {
    return R.layout.widget_qz_alert_pop;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs after the base class restore, so both the window settings and the content fields are
    // back before onCreateView calls convertView.
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      button0 = savedInstanceState.getString(BTN_0_CONTENT);
      button1 = savedInstanceState.getString(BTN_1_CONTENT);
      title = savedInstanceState.getString(TITLE);
      des = savedInstanceState.getString(DES);
      desGravity = savedInstanceState.getInt(DES_GRAVITY);
      funBtnMode = savedInstanceState.getInt(FUN_BTN_MODE);
      hideBottomBar = savedInstanceState.getBoolean(HIDE_BOTTOMBAR);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(BTN_0_CONTENT, button0);
    outState.putString(BTN_1_CONTENT, button1);
    outState.putString(TITLE, title);
    outState.putString(DES, des);
    outState.putInt(DES_GRAVITY, desGravity);
    outState.putInt(FUN_BTN_MODE, funBtnMode);
    outState.putBoolean(HIDE_BOTTOMBAR, hideBottomBar);
  }

  @Override
  public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
    // The background is read from SkinConfig at bind time, so it follows the skin active when the
    // view is created.
    holder.getConvertView().setBackgroundResource(SkinConfig.INSTANCE.getDialogBgResourceId());
    baseCoreQzTitle = (TextView) holder.getView(R.id.base_core_qz_title);
    baseCoreQzDes = (TextView) holder.getView(R.id.base_core_qz_des);
    baseCoreQzBtn0 = (TextView) holder.getView(R.id.base_core_qz_btn_0);
    baseCoreQzBtn1 = (TextView) holder.getView(R.id.base_core_qz_btn_1);
    baseCoreCloseBtn = (ImageView) holder.getView(R.id.base_core_qz_close);

    baseCoreTBBtn0 = (TextView) holder.getView(R.id.base_core_tb_btn0);
    baseCoreTBBtn1 = (TextView) holder.getView(R.id.base_core_tb_btn1);
    baseCoreTBLayout = (LinearLayout) holder.getView(R.id.base_core_top_and_bottom);
    desScrollView = (MaxHeightScrollView) holder.getView(R.id.scroll_view);


    // The close icon dismisses first and then reports 0 to closeBack, not to the button callback.
    baseCoreCloseBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
        if (closeBack != null) {
          closeBack.onClick(0);
        }
      }
    });
    dealStatus();
  }


  private void dealStatus() {
    //1.判断是否有描述，有则显示描述
    if (isHaveDes()) {
      baseCoreQzDes.setVisibility(View.VISIBLE);
      baseCoreQzTitle.setText(title);
      SpannableString desSpannableString;
      // The assignment inside the condition calls the hook once, and its result is used only when
      // non-null.
      if (iDataOption != null && (desSpannableString = iDataOption.getDesSpannableString(baseCoreQzDes, des)) != null) {
        baseCoreQzDes.setText(desSpannableString);
      } else {
        baseCoreQzDes.setText(des);
      }
      baseCoreQzDes.setGravity(desGravity);
      // Caps the description area at half the screen height in pixels, so a 2400 px screen gives
      // 1200 px, beyond which the text scrolls.
      int maxHeight = getScreenHeight(getContext());
      desScrollView.setMaxHeight(maxHeight / 2);
    } else {
      // Without a description, the description view keeps its layout visibility and only the title
      // is set.
      baseCoreQzTitle.setText(title);
    }
    // The close icon is only ever made visible here; its hidden state comes from the layout.
    if (showClose) {
      baseCoreCloseBtn.setVisibility(View.VISIBLE);
    }
    compatBtnMode();
  }

  private void hideLRLayout() {
    baseCoreQzBtn0.setVisibility(View.GONE);
    baseCoreQzBtn1.setVisibility(View.GONE);
  }

  private void compatBtnMode() {

    // Hiding the bar affects only the side-by-side buttons; the stacked group keeps its layout
    // visibility.
    if (hideBottomBar) {
      hideLRLayout();
      return;
    }
    // Stacked mode shows its own group, then hides the side-by-side pair so only one group is
    // visible.
    if (funBtnMode == BTN_LAYOUT_TOP_BOTTOM_MODE) {
      handleTopAndBottomMode();
      hideLRLayout();
    } else {
      handleLeftAndRightMode();
    }

  }

  private void handleTopAndBottomMode() {
    baseCoreTBLayout.setVisibility(View.VISIBLE);
    // With one button only the second view is shown, carrying button1.
    if (isOneBtn()) {
      baseCoreTBBtn0.setVisibility(View.GONE);
    }
    baseCoreTBBtn0.setText(button0);
    baseCoreTBBtn1.setText(button1);
    baseCoreTBBtn0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
        if (callBack != null) {
          callBack.onClick(0);
        }
      }
    });
    baseCoreTBBtn1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
        if (callBack != null) {
          // A single button reports 0, while with two buttons the first reports 0 and the second
          // 1, so callers index by visible buttons.
          callBack.onClick(isOneBtn() ? 0 : 1);
        }
      }
    });
  }

  private void handleLeftAndRightMode() {
    if (isOneBtn()) {
      baseCoreQzBtn0.setVisibility(View.GONE);
    }
    baseCoreQzBtn0.setText(button0);
    baseCoreQzBtn1.setText(button1);
    baseCoreQzBtn0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
        if (callBack != null) {
          callBack.onClick(0);
        }
      }
    });
    baseCoreQzBtn1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
        if (callBack != null) {
          // Same indexing as the stacked mode: 0 for a lone button, otherwise 0 for the first and
          // 1 for the second.
          callBack.onClick(isOneBtn() ? 0 : 1);
        }
      }
    });
  }


  private boolean isHaveDes() {
    return !TextUtils.isEmpty(des);
  }


  /**
   * Only button0 decides the count: null or empty gives the single-button layout, whatever button1
   * holds.
   */
  public boolean isOneBtn() {
    return TextUtils.isEmpty(button0);
  }

  public QZAlertPopView setDataOption(IDataOption iDataOption) {
    this.iDataOption = iDataOption;
    return this;
  }

  /**
   * Returns the display height in pixels from the context's resources.
   */
  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public interface ICallBack {
    void onClick(int status);
  }
}
