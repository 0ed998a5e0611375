/*
 * Dialog whose cancel, dismiss and show setters each pass the given listener through
 * WeekListener.proxy and register the result instead of the caller's listener. BaseDialogFragment
 * creates it in onCreateDialog with the fragment's theme, so every listener the fragment framework
 * sets on its dialog goes through these overrides.
 */
package com.garrora.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WeakDialog extends Dialog {
  public WeakDialog(@NonNull Context context) {
    super(context);
  }

  public WeakDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected WeakDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
    super.setOnCancelListener(WeekListener.proxy(listener));
  }

  @Override
  public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
    super.setOnDismissListener(WeekListener.proxy(listener));
  }

  @Override
  public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
    super.setOnShowListener(WeekListener.proxy(listener));
  }
}
