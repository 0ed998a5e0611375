/*
 * A ScrollView holding the bar's title, content and cancel button, which it finds by id once
 * inflation finishes. Each text setter makes its text view visible and sets the text. The content
 * view also gets LinkMovementMethod so that clickable spans in it respond to taps. The cancel
 * button's visibility and click listener are set through this view.
 */
package com.evrirex.parentsmeeting.module.fusionlogin.widget.untoast;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.base.R;

public class UnToastBarView extends ScrollView {
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView imgBtnCancel;

    public UnToastBarView(Context context) {
        super(context);
    }

    public UnToastBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnToastBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These fields stay null until inflation, so the view must come from a layout containing
        // these ids before any setter is called.
        tvTitle = (TextView) findViewById(R.id.tv_widget_untoast_title);
        tvContent = (TextView) findViewById(R.id.tv_widget_untoast_content);
        imgBtnCancel = (ImageView) findViewById(R.id.imgbtn_widget_untoast_cancel);
    }

    public void setTitle(CharSequence charSequence){
        // Made visible whatever the text, even null.
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(charSequence);
    }

    public void setContent(CharSequence charSequence){
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(charSequence);
    }

    public void setBtnCancelVisible(boolean isVisible){
        imgBtnCancel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setBtnCancelClickListener(OnClickListener onClickListener){
        imgBtnCancel.setOnClickListener(onClickListener);
    }
}
