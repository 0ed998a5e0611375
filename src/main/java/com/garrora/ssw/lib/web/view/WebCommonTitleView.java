/*
 * A title bar for web pages, inflated from a layout, with back and close icons, a title, a
 * right-hand text view and an underline. Taps on the three clickable views are forwarded to a
 * single OnCommonTitleCallback set by the owner; with no callback set, taps do nothing. Owners
 * change the title text and colour, the icon tint, the close icon's visibility and the underline's
 * visibility through setters. They can also reach the title and right views directly to style them
 * further.
 */
package com.garrora.ssw.lib.web.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garrora.app.utils.OnClickListener2;
import com.garrora.ssw.lib.R;

public class WebCommonTitleView extends ConstraintLayout {
    private ImageView viewBack;
    private ImageView viewClose;
    private TextView viewTitle;
    private TextView viewRight;
    private View viewLine;
    /**
     * May be null or replaced at any time; each click listener reads it at click time, so the
     * newest callback always receives the event.
     */
    private OnCommonTitleCallback mCallback;
    public WebCommonTitleView(@NonNull Context context) {
        this(context, null);
    }

    public WebCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and listeners attached
     * exactly once per instance.
     */
    public WebCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, which is what
        // lets the findViewById lookups below succeed.
        inflate(getContext(), R.layout.ssw_web_common_title_view, this);
        viewBack = findViewById(R.id.viewBack);
        viewClose = findViewById(R.id.viewClose);
        viewTitle = findViewById(R.id.viewTitle);
        viewRight = findViewById(R.id.viewRight);
        viewLine = findViewById(R.id.viewLine);

        addListener();
    }

    private void addListener() {
        viewBack.setOnClickListener(v -> {
            if (mCallback != null){
                mCallback.onBackPage();
            }
        });
        viewClose.setOnClickListener(v -> {
            if (mCallback != null){
                mCallback.onClosePage();
            }
        });
        viewRight.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (mCallback != null){
                    mCallback.onRightViewClick();
                }
            }
        });
    }
    
    public TextView getViewRight() {
        return viewRight;
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the
     * underline.
     */
    public void showUnderline(int viewGone) {
        viewLine.setVisibility(viewGone);
    }

    
    public TextView getViewTitle() {
        return viewTitle;
    }
    
    public void setTitle(CharSequence charSequence){
        viewTitle.setText(charSequence);
    }

    public void setTitleColor(int color){
        viewTitle.setTextColor(color);
    }

    public void setTitleAndColor(CharSequence charSequence, int color){
        setTitle(charSequence);
        setTitleColor(color);
    }
    
    /**
     * Tints the back icon with app_333333 when isDark and with app_ffffff otherwise. The close
     * icon gets the same tint only if it is visible at call time, so showing it later keeps its
     * earlier tint.
     */
    public void setLeftViewDark(boolean isDark) {
        if (isDark){
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_333333)));
        }else {
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_ffffff)));
        }
        if (viewClose.getVisibility() == View.VISIBLE){
            if (isDark){
                viewClose.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_333333)));
            }else {
                viewClose.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_ffffff)));
            }
        }
    }

    /**
     * Expects a View visibility constant; WebContainerView calls this from handlePageFinish.
     */
    public void setCloseIconVisible(int visibility){
        viewClose.setVisibility(visibility);
    }

    public void setOnCommonTitleCallback(OnCommonTitleCallback callback) {
        this.mCallback = callback;
    }
}
