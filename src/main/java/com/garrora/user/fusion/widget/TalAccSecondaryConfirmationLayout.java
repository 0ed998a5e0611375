/*
 * Two-button confirmation view: it reads title, cancel and confirm texts from XML attributes,
 * inflates its own layout into itself and sends cancel and confirm taps to one OnClickListener.
 * Both shorter constructors chain to the three-argument one, so init runs exactly once on each
 * construction path.
 */
package com.garrora.user.fusion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.user.fusion.R;

public class TalAccSecondaryConfirmationLayout extends RelativeLayout {
    private View rootView;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;
    private String title;
    private String cancel;
    private String confirm;
    private TalAccSecondaryConfirmationLayout.OnClickListener clickListener;
    public TalAccSecondaryConfirmationLayout(Context context) {
        this(context,null);
    }

    public TalAccSecondaryConfirmationLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TalAccSecondaryConfirmationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    private void init(Context context, AttributeSet attrs) {
        // The TypedArray is recycled right after the three strings are copied out; an attribute
        // missing from the XML yields null, which shows as empty text.
        TypedArray talAccAttr = context.obtainStyledAttributes(attrs, R.styleable.SecondaryConfirmation);
        title = talAccAttr.getString(R.styleable.SecondaryConfirmation_talacc_sc_title);
        cancel = talAccAttr.getString(R.styleable.SecondaryConfirmation_talacc_sc_cancel);
        confirm = talAccAttr.getString(R.styleable.SecondaryConfirmation_talacc_sc_confirm);
        talAccAttr.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this layout and the lookups below search its children.
        rootView = inflater.inflate(R.layout.tal_acc_secondary_confirmation, this);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);

        tvTitle.setText(title);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        // The listener field is read at tap time, so setClickListener can be called after
        // construction; taps before then are ignored.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.cancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.confirm();
                }
            }
        });
    }

    public void setClickListener(TalAccSecondaryConfirmationLayout.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * These getters expose the inflated views so callers can change the texts or styles that came
     * from the attributes.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvConfirm() {
        return tvConfirm;
    }

    public interface OnClickListener{
        void cancel();
        void confirm();
    }
}
