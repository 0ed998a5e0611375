/*
 * Builds a list row from one inflated layout and lets callers fill in a title, subtitle, status
 * line and one action button through setters. Every constructor chains into the three-argument
 * one. That constructor inflates the layout into this view, looks up the four text views and then
 * handles attributes, so the setters work once construction returns. Each setter forwards to a
 * single child view, and only the button takes text, colour, background, enabled state, visibility
 * and a click listener.
 */
package com.evrirex.parentsmeeting.modules.schoolwork.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class SchoolworkItemView extends ConstraintLayout {
    private View mView;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvStatus;
    private TextView tvButton;
    private Context context;

    public SchoolworkItemView(Context context) {
        this(context, null);
    }

    public SchoolworkItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SchoolworkItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the parent attaches the layout's children directly to this view, and the
        // call returns this view, which mView then holds.
        mView = LayoutInflater.from(context).inflate(R.layout.view_schoolwork_item, this);
        // Lookups must come after inflation, because before it the ids are absent and findViewById
        // yields null.
        bindView();
        initAttr(attrs);
    }

    private void bindView() {
        tvTitle = findView(R.id.tv_schoolwork_title);
        tvButton = findView(R.id.tv_schoolwork_button);
        tvSubtitle = findView(R.id.tv_schoolwork_subtitle);
        tvStatus = findView(R.id.tv_schoolwork_status);
    }

    /**
     * The unchecked cast lets each field receive its TextView type with no cast at the call site.
     * A mismatched type shows up as a ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V findView(@IdRes int id) {
        return (V) mView.findViewById(id);
    }

    public void setStatus(CharSequence sequence) {
        tvStatus.setText(sequence);
    }

    public void setTitle(CharSequence sequence) {
        tvTitle.setText(sequence);
    }

    public void setSubtitle(CharSequence sequence) {
        tvSubtitle.setText(sequence);
    }

    public void setButtonText(CharSequence sequence) {
        tvButton.setText(sequence);
    }

    public void setOnButtonClickedListener(OnClickListener listener) {
        tvButton.setOnClickListener(listener);
    }

    public void setButtonBackground(Drawable drawable) {
        tvButton.setBackground(drawable);
    }

    public void setButtonBackground(@DrawableRes int resId) {
        tvButton.setBackgroundResource(resId);
    }

    /**
     * Expects a colour resource id, not a packed colour value. The id is resolved through the
     * stored context before it reaches the button.
     */
    public void setButtonTextColor(@ColorRes int colorRes) {
        tvButton.setTextColor(context.getResources().getColor(colorRes));
    }

    public void setButtonEnable(boolean enabled) {
        tvButton.setEnabled(enabled);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, and GONE also frees the button's space in
     * the row.
     */
    public void setButtonVisibility(int visibility) {
        tvButton.setVisibility(visibility);
    }

    private void initAttr(AttributeSet attrs) {

    }
}
