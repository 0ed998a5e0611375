/*
 * Wraps the views of a product exchange success page found under one root view. It exposes setters
 * for the title, image, description and tip, and for the text and click listener of the left and
 * right actions. The views are looked up once in the constructor, and each setter checks its view
 * for null. So a null root, or an id that findViewById cannot find, turns the matching call into a
 * no-op.
 */
package com.evrirex.parentsmeeting.modules.xesmall.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * 产品兑换成功页
 *
 **/
public class ProductExchangeSuccessHandle {
    private View rootLayout;
    private TextView tvTitle;
    private ImageView ivSucc;
    private TextView tvDesc;
    private TextView tvTip;
    private TextView tvActionRight;
    private TextView tvActionLeft;

    public ProductExchangeSuccessHandle(View rootView){
        rootLayout = rootView;
        // With a null root every view field stays null, so every setter does nothing.
        if(rootView == null){
            return;
        }

        // Each cast assumes the view with that id is a TextView or an ImageView; a view of another
        // type throws ClassCastException here.
        tvTitle = (TextView) rootView.findViewById(R.id.tv_xesmall_product_exchange_succ_title);
        ivSucc = (ImageView) rootLayout.findViewById(R.id.iv_xesmall_product_exchange_succ_img);
        tvDesc = (TextView) rootLayout.findViewById(R.id.tv_xesmall_product_exchange_succ_desc);
        tvTip = (TextView) rootLayout.findViewById(R.id.tv_xesmall_product_exchange_succ_tip);
        tvActionRight = (TextView) rootLayout.findViewById(R.id.tv_xesmall_product_exchange_succ_action_right);
        tvActionLeft = (TextView) rootLayout.findViewById(R.id.tv_xesmall_product_exchange_succ_action_left);
    }

    public void setTitle(String title){
        if(tvTitle!=null){
            tvTitle.setText(title);
        }
    }

    /**
     * resId is passed straight to setImageResource, so it must be a drawable resource id.
     */
    public void setSuccessImg(int resId){
        if(ivSucc!=null){
            ivSucc.setImageResource(resId);
        }
    }

    public void setSuccessDesc(String desc){
        if(tvDesc!=null){
            tvDesc.setText(desc);
        }
    }

    public void setSuccessTip(String tip){
        if(tvTip!=null){
            tvTip.setText(tip);
        }
    }

    public void setActionRightText(String rightText){
        if(tvActionRight!=null){
            tvActionRight.setText(rightText);
        }
    }

    public void setActionLeftText(String leftText){
        if(tvActionLeft!=null){
            tvActionLeft.setText(leftText);
        }
    }

    /**
     * The left and right actions are separate views, each with its own text setter and listener
     * setter.
     */
    public void setActionLeftListener(View.OnClickListener listener){
        if(tvActionLeft!=null){
            tvActionLeft.setOnClickListener(listener);
        }
    }

    public void setActionRightListener(View.OnClickListener listener){
        if(tvActionRight!=null){
            tvActionRight.setOnClickListener(listener);
        }
    }
}
