/*
 * Base for dialog fragments whose window size, gravity, dim, animation and cancelability are set
 * through chained setters before showing and applied to the dialog window in onStart. Subclasses
 * supply a layout id and bind their views in convertView, which receives a ViewHolder over the
 * inflated root. The configuration fields are written to the saved state and read back in
 * onCreate, so a recreated fragment keeps its window settings. Rx subscriptions registered through
 * addDisposable are disposed in onDestroy.
 */
package com.garrora.tiku.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.tiku.widget.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends DialogFragment {
  private CompositeDisposable mCompositeDisposable;
  private static final String MARGIN = "margin";
  private static final String WIDTH = "width";
  private static final String HEIGHT = "height";
  private static final String DIM = "dim_amount";
  private static final String GRAVITY = "gravity";
  private static final String CANCEL = "out_cancel";
  private static final String THEME = "theme";
  private static final String ANIM = "anim_style";
  private static final String LAYOUT = "layout_id";
  /**
   * Horizontal inset in dp on each side, used only when width is 0.
   */
  private int margin;
  /**
   * Width and height are dp values, except that 0, -1 and -2 are special values resolved in
   * initParams.
   */
  private int width;
  private int height;
  private float dimAmount = 0.5f;
  private int gravity = Gravity.CENTER;
  private boolean outCancel = true;
  protected int theme = R.style.basic_core_NiceDialogStyle;
  private int animStyle;
  protected int layoutId;

  /**
   * Overridable hook read once in onCreate; setStyle runs before the bundle restores theme, so on
   * recreation the style comes from the field's initial value or a subclass override.
   */
  public int initTheme() {
    return theme;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, initTheme());
    // Restores only for a recreated fragment, replacing the defaults of the fresh instance, which
    // never received the original setter calls.
    if (savedInstanceState != null) {
      margin = savedInstanceState.getInt(MARGIN);
      width = savedInstanceState.getInt(WIDTH);
      height = savedInstanceState.getInt(HEIGHT);
      dimAmount = savedInstanceState.getFloat(DIM);
      gravity = savedInstanceState.getInt(GRAVITY);
      outCancel = savedInstanceState.getBoolean(CANCEL);
      theme = savedInstanceState.getInt(THEME);
      animStyle = savedInstanceState.getInt(ANIM);
      layoutId = savedInstanceState.getInt(LAYOUT);
    }
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // getTheme returns the style chosen by setStyle in onCreate.
    return new WeakDialog(requireContext(), getTheme());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The subclass is asked again on every view creation, so this overwrites any value restored
    // from the bundle.
    layoutId = intLayoutId();
    View v = inflater.inflate(layoutId, container, false);
    ViewHolder holder = ViewHolder.create(v);
    convertView(holder, this);
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
    initParams();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(MARGIN, margin);
    outState.putInt(WIDTH, width);
    outState.putInt(HEIGHT, height);
    outState.putFloat(DIM, dimAmount);
    outState.putInt(GRAVITY, gravity);
    outState.putBoolean(CANCEL, outCancel);
    outState.putInt(THEME, theme);
    outState.putInt(ANIM, animStyle);
    outState.putInt(LAYOUT, layoutId);
  }

  public void initParams() {
    Window window = getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.dimAmount = dimAmount;
      // A gravity of 0 keeps the window's existing gravity.
      if (gravity != 0) {
        params.gravity = gravity;
      }
      // Picks a default animation from gravity only when none was set; for example, Gravity.BOTTOM
      // with animStyle 0 picks the bottom animation, while a value from setAnimStyle is kept.
      // Gravities not listed, such as CENTER, leave animStyle at 0, and because the field is
      // assigned, a chosen default is also saved in state.
      switch (gravity) {
        case Gravity.LEFT:
        case Gravity.LEFT | Gravity.TOP:
        case Gravity.LEFT | Gravity.BOTTOM:
          if (animStyle == 0) {
            animStyle = R.style.basic_core_LeftAnimation;
          }
          break;
        case Gravity.RIGHT | Gravity.TOP:
        case Gravity.RIGHT | Gravity.BOTTOM:
        case Gravity.RIGHT:
          if (animStyle == 0) {
            animStyle = R.style.basic_core_RightAnimation;
          }
          break;
        case Gravity.BOTTOM:
          if (animStyle == 0) {
            animStyle = R.style.basic_core_BottomAnimation;
          }
          break;
        case Gravity.TOP:
          if (animStyle == 0) {
            animStyle = R.style.basic_core_TopAnimation;
          }
          break;
        default:
          break;
      }
      // 如果传进来具体数值 比如 300 400 就转化为相应宽高
      if (width == 0) {
        //dialog的宽值如果为0，则宽为屏幕的宽减去两侧margin值
        params.width = DensityUtil.getScreenWidth(getContext()) - 2 * DensityUtil.dp2px(getContext(), margin);
      } else if (width == -2) {
        // -2 and -1 equal the platform values of WRAP_CONTENT and MATCH_PARENT, so those constants
        // can be passed to setWidth directly.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else if (width == -1) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        // Any other value is converted from dp with DensityUtil.dp2px; with width 0 and margin 38,
        // the width is the screen width minus twice the pixel value of 38 dp.
        params.width = DensityUtil.dp2px(getContext(), width);
      }
      if (height == 0) {
        //dialog的高值如果为0，则高为自适应
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else if (height == -2) {
        // Height 0 and -2 both give wrap content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else if (height == -1) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      } else {
        params.height = DensityUtil.dp2px(getContext(), height);
      }
      // setAttributes is what applies the changed params to the window.
      window.setWindowAnimations(animStyle);
      window.setAttributes(params);
    }
    // Runs even when the window is null, so cancelability is still applied.
    setCancelable(outCancel);
  }


  public abstract int intLayoutId();

  public abstract void convertView(ViewHolder holder, BaseDialogFragment dialog);

  /**
   * Setters only store values and return this for chaining; nothing reaches the window until
   * initParams runs.
   */
  public BaseDialogFragment setMargin(int margin) {
    this.margin = margin;
    return this;
  }

  public BaseDialogFragment setWidth(int width) {
    this.width = width;
    return this;
  }

  public BaseDialogFragment setHeight(int height) {
    this.height = height;
    return this;
  }

  public BaseDialogFragment setDimAmount(float dimAmount) {
    this.dimAmount = dimAmount;
    return this;
  }

  public BaseDialogFragment setGravity(int gravity) {
    this.gravity = gravity;
    return this;
  }

  public BaseDialogFragment setOutCancel(boolean outCancel) {
    this.outCancel = outCancel;
    return this;
  }

  public BaseDialogFragment setAnimStyle(int animStyle) {
    this.animStyle = animStyle;
    return this;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
      mCompositeDisposable.dispose();
    }
  }

  /**
   * The container is created on first use; disposables added after onDestroy has disposed it are
   * disposed at once by CompositeDisposable.
   */
  public void addDisposable(Disposable disposable) {
    if (mCompositeDisposable == null) {
      mCompositeDisposable = new CompositeDisposable();
    }
    mCompositeDisposable.add(disposable);
  }
  /**
   * 解决 fragmentdialog show的时候重复添加fragment的问题
   */
  public BaseDialogFragment show(FragmentManager fragmentManager) {
    // The transaction is begun before the removal but committed after it; an already-added
    // instance is removed synchronously in a separate transaction so the add does not meet a
    // fragment still in the manager. Each show uses the current time in milliseconds as its tag,
    // so no fixed tag finds the dialog.
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    if (isAdded()) {
      fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
    }
    fragmentTransaction.add(this, String.valueOf(System.currentTimeMillis()));
    fragmentTransaction.commitAllowingStateLoss();
    return this;
  }

}
