/*
 * Title bar that inflates a back icon, title text and divider line into itself, takes the title
 * and line visibility from XML attributes, and sends back-icon taps to a registered callback or,
 * if none is set, to the hosting activity's back handling. Later setters act directly on the
 * inflated child views.
 */
package com.garrora.tiku.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.tiku.widget.R;

public class AppTitleView extends ConstraintLayout {
  private ImageView viewBack;
  private TextView viewTitle;
  private View viewLine;

  private boolean isBack;
  private boolean showLine;
  private ICallBack callBack;

  public AppTitleView(Context context) {
    this(context, null);
  }

  public AppTitleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AppTitleView(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(R.layout.widget_title_view, this);
    viewBack = findViewById(R.id.viewBack);
    viewTitle = findViewById(R.id.viewTitle);
    viewLine = findViewById(R.id.viewLine);

    // Attributes are read after inflation so the child views exist when the values are applied;
    // recycle comes after the last read.
    TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.AppTitleView);
    isBack = t.getBoolean(R.styleable.AppTitleView_bar_black, true);
    showLine = t.getBoolean(R.styleable.AppTitleView_bar_line, true);
    String title = t.getString(R.styleable.AppTitleView_bar_title);
    t.recycle();

    // The line keeps its layout visibility unless bar_line is false.
    if (!showLine) {
      viewLine.setVisibility(GONE);
    }
    viewTitle.setText(title);
    viewBack.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The callback is checked at tap time, so setCallBack works at any point and replaces the
        // activity fallback.
        if (callBack != null) {
          callBack.onBack();
        } else {
          onBack();
        }
      }
    });
  }

  public void setCallBack(ICallBack callBack) {
    this.callBack = callBack;
  }

  public void setTitle(String title) {
    viewTitle.setText(title);
  }

  public void setTextColor(int resId) {
    viewTitle.setTextColor(resId);
  }

  public void setBackIcon(int backIcon) {
    viewBack.setImageResource(backIcon);
  }

  public void setLine(int visible) {
    viewLine.setVisibility(visible);
  }

  public TextView getViewTitle() {
    return viewTitle;
  }

  /**
   * Does nothing when the view's context is not an Activity itself.
   */
  private void onBack() {
    if (getContext() instanceof Activity) {
      ((Activity) getContext()).onBackPressed();
    }
  }

  public interface ICallBack {
    void onBack();
  }
}
