/*
 * Shows a notification tip banner, inflated from a layout into this LinearLayout, with tip and
 * action text taken from XML attributes. Constructors chain to the three-argument one, which reads
 * the attributes before initView so initView can apply them. Setters return this so calls can be
 * chained. Clicks are routed by view id: the action button calls
 * NotificationEnableUtil.startNotification and then the listener, the close button hides the view
 * and then calls the listener, and a container click reaches only a listener that implements the
 * extended interface.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.parentsmeeting.base.R;

public class NotificationTipsView extends LinearLayout implements View.OnClickListener {

    protected Context context;
    private LinearLayout llNotificationTip;
    private TextView tvTipsText;
    private TextView tvClickText;
    private View vClickLine;

    private String tipTextStr;
    private String clickTextStr;
    private View btnClick;
    private View btnClose;

    public NotificationTipsView(Context context) {
        this(context, null);
    }

    public NotificationTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attrs is null when the view is built in code, so both strings stay null; initView then
        // clears the tip text and keeps the layout's own click text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationTipsView);
            tipTextStr = typedArray.getString(R.styleable.NotificationTipsView_tips_text);
            clickTextStr = typedArray.getString(R.styleable.NotificationTipsView_click_text);
            typedArray.recycle();
        }
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout's children are added to this view and this view is
        // returned, so the lookups below search its own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_tips, this, true);
        llNotificationTip = view.findViewById(R.id.ll_msg_stack_open);
        llNotificationTip.setOnClickListener(this);

        tvTipsText = view.findViewById(R.id.tv_msg_stack_tips);
        tvClickText = view.findViewById(R.id.tv_msg_click);
        vClickLine = view.findViewById(R.id.v_msg_click_line);
        btnClick = view.findViewById(R.id.ll_msg_stack_open_click);
        btnClick.setOnClickListener(this);
        btnClose = view.findViewById(R.id.fl_msg_stack_open_close);
        btnClose.setOnClickListener(this);
        setTvTipsText(tipTextStr);
        setTvClickText(clickTextStr);
    }

    /**
     * btnClose is set during construction, so no null check is needed here, unlike in the color
     * setters.
     */
    public NotificationTipsView setBtnCloseVisibility(int visibility) {
        btnClose.setVisibility(visibility);
        return this;
    }

    /**
     * A null or empty value keeps the current text; setTvTipsText clears instead.
     */
    public NotificationTipsView setTvClickText(String tipText) {
        if (!TextUtils.isEmpty(tipText)) {
            tvClickText.setText(tipText);
        }
        return this;
    }

    /**
     * color is a color resource id resolved by ContextCompat.getColor, not an ARGB value; an id
     * that does not exist throws Resources.NotFoundException. The other color setters follow the
     * same rule.
     */
    public NotificationTipsView setTvClickTextColor(int color) {
        if (tvClickText != null) {
            tvClickText.setTextColor(ContextCompat.getColor(tvClickText.getContext(), color));
        }
        return this;
    }

    /**
     * A null or empty value becomes "", so the tip line is cleared rather than left unchanged.
     */
    public NotificationTipsView setTvTipsText(String tipText) {
        if(TextUtils.isEmpty(tipText)){
            tipText = "";
        }
        tvTipsText.setText(tipText);
        return this;
    }

    public NotificationTipsView setTvTipsTextColor(int color) {
        if (tvTipsText != null) {
            tvTipsText.setTextColor(ContextCompat.getColor(tvTipsText.getContext(), color));
        }
        return this;
    }

    public NotificationTipsView setVClickLineColor(int color) {
        if (vClickLine != null) {
            vClickLine.setBackgroundColor(ContextCompat.getColor(vClickLine.getContext(), color));
        }
        return this;
    }

    public NotificationTipsView setNotificationTipBackgroundColor(int color) {
        if (llNotificationTip != null) {
            llNotificationTip.setBackgroundColor(ContextCompat.getColor(llNotificationTip.getContext(), color));
        }
        return this;
    }

    /**
     * May be null; every callback in onClick checks it first.
     */
    protected OnNotificationTipsListener onNotificationTipsListener;


    public void setOnNotificationTipsListener(OnNotificationTipsListener onNotificationTipsListener) {
        this.onNotificationTipsListener = onNotificationTipsListener;
    }

    @Override
    public void onClick(View v) {
        // The action and close buttons have their own click listeners, so they consume their own
        // taps and the container branch sees only taps outside them.
        if (v.getId() == R.id.ll_msg_stack_open_click) {
            NotificationEnableUtil.startNotification(context);
            if (onNotificationTipsListener != null) {
                onNotificationTipsListener.onClickOpen();
            }
        } else if (v.getId() == R.id.fl_msg_stack_open_close) {
            // The banner is hidden before the listener runs, so the listener already sees it gone.
            setVisibility(GONE);
            if (onNotificationTipsListener != null) {
                onNotificationTipsListener.onClickClose();
            }
        } else if (v.getId() == R.id.ll_msg_stack_open) {
            // A listener that implements only the base interface gets no callback for container
            // taps.
            if (onNotificationTipsListener instanceof OnNotificationTipsListenerEx) {
                ((OnNotificationTipsListenerEx) onNotificationTipsListener).onClickContainer();
            }
        }
    }


    /**
     * Called after the action button's NotificationEnableUtil call, or after the close button has
     * hidden the view.
     */
    public interface OnNotificationTipsListener {
        void onClickOpen();

        void onClickClose();
    }

    /**
     * Set this subtype through setOnNotificationTipsListener to receive taps on the banner's
     * container as well.
     */
    public interface OnNotificationTipsListenerEx extends OnNotificationTipsListener {
        /**
         * 点击容器
         */
        void onClickContainer();
    }


}
