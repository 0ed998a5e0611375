/*
 * A RelativeLayout that inflates its Lottie animation layout into itself and exposes start and
 * stop controls for it. Start plays only when the animation is not already running. Stop cancels
 * it and rewinds to the first frame. Repeated calls from the manager therefore neither restart the
 * animation nor leave it on a half-played frame.
 */
package com.evrirex.ui.dataload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.ui.component.R;

public class XesCommonLoadingView extends RelativeLayout {

    private LottieAnimationView lottieAnimationView;

    public XesCommonLoadingView(Context context) {
        this(context,null);
    }

    public XesCommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XesCommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as children, so the lookup below
        // searches this view.
        View view=LayoutInflater.from(context).inflate(R.layout.ui_xes_common_load_view,this);
        lottieAnimationView=(LottieAnimationView) view.findViewById(R.id.lottie_loading);
    }

    /**
     * start animation
     */
    public void startLoadingView(){
        if(lottieAnimationView !=null &&
                (!lottieAnimationView.isAnimating())){
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * stop animation
     */
    public void stopLoadingView(){
        if(lottieAnimationView !=null && lottieAnimationView.isAnimating()){
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setProgress(0f);
        }
    }
}
