/*
 * Shows a task-reward notice for a NewTaskSnackbarEntity as a blurred popup. The constructor
 * inflates the layout and fills it from the entity, and show() then wraps that view in a
 * BlurPopupWindow. Once shown, the popup closes itself after five seconds unless it is dismissed
 * first. Any dismissal cancels the pending timer and notifies the caller's listener. A reward
 * button appears only when the entity has a redirect; it opens the browser module and closes the
 * popup.
 */
package com.evrirex.common.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.toast.entity.NewTaskSnackbarEntity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

public class NewTaskPopupWindow {

    /**
     * 上下文(Activity)
     */
    public Context mContext;

    /**
     * Root of the inflated layout. It is the popup's content and also the handler that runs the
     * auto-dismiss timer.
     */
    protected View mView;

    private TextView mTvReward;
    private TextView mTvLevel;
    private TextView mTvGetReward;

    private NewTaskSnackbarEntity mEntity;
    OnDismissListener mOnDismissListener;
    public interface OnDismissListener{
        public void onDismiss();
    }

    /**
     * Created anew on each show() call and null before the first one, which is why the click
     * handler and the timer check it before dismissing.
     */
    BlurPopupWindow.Builder mPopup;

    /**
     * Pending auto-dismiss task; it is kept so the dismiss listener can remove it from mView's
     * queue.
     */
    Runnable mRunnable;

    /**
     * Views are inflated and bound here, before show(), so a popup built with a null entity still
     * shows its empty layout.
     */
    public NewTaskPopupWindow(Context context, NewTaskSnackbarEntity entity,OnDismissListener onDismissListener) {
        this.mContext = context;
        this.mOnDismissListener = onDismissListener;
        this.mEntity = entity;
        initView();
        initData();
    }

    /**
     * mContext is cast to Activity here, so it must be an Activity. padding is in dp and is used
     * both as the bottom margin and as the builder's location offset, converted to pixels once for
     * each.
     */
    public void show(View view, Context blurContext, int showAtLocationType, int padding) {
        if(blurContext!=null){
            // A non-null blurContext is passed as the builder's first argument along with the
            // Activity; otherwise only the Activity is passed.
            mPopup=new BlurPopupWindow.Builder(blurContext,(Activity) this.mContext);;
        }else{
            mPopup=new BlurPopupWindow.Builder((Activity) this.mContext);;
        }
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.bottomMargin =XesDensityUtils.dp2px((float) padding);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mPopup.setShowAtLocationType(showAtLocationType,XesDensityUtils.dp2px((float) padding))
                .setContentView(mView)
                .setAlphaColor(mContext.getResources().getColor(R.color.transparent))
                .setLayoutParams(layoutParams)
                .show(view);
        // The timer is posted on mView rather than a new Handler, so it runs on the UI thread
        // while the view is attached.
        mRunnable =new Runnable() {
            @Override
            public void run() {
                if (mPopup!=null){
                    mPopup.dismiss();
                }
            }
        };
        // Auto-dismiss after 5000 ms; an earlier dismissal removes this callback so it does not
        // fire on a closed popup.
        this.mView.postDelayed(mRunnable,5000);
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {
                if (mView!=null){
                    mView.removeCallbacks(mRunnable);
                }
                if (mOnDismissListener!=null){
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    private void initView() {
        // Inflated with a null parent, so the popup's layout params set in show() decide its size
        // and position.
        this.mView = View.inflate(this.mContext, R.layout.pop_new_task_snackbar, null);
        mTvReward = mView.findViewById(R.id.tv_common_new_task_reward);
        mTvLevel = mView.findViewById(R.id.tv_common_new_task_level);
        mTvGetReward = mView.findViewById(R.id.tv_common_new_task_get_reward);
    }

    private void initData() {
        // With no entity, every text view keeps its layout defaults and the reward button keeps
        // its layout visibility.
        if (mEntity == null) return;

        // The reward line is built only when both the text and the value are non-empty. The text
        // is drawn at 14dp and the value after it at 16dp, in one TextView.
        if (!TextUtils.isEmpty(mEntity.getRewardText()) && !TextUtils.isEmpty(mEntity.getRewardValue())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String rewardText = mEntity.getRewardText();
            SpannableString spannableString = new SpannableString(rewardText);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(XesDensityUtils.dp2px(14.0F));
            spannableString.setSpan(span, 0, rewardText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(spannableString);

            String rewardValue = mEntity.getRewardValue();
            span = new AbsoluteSizeSpan(XesDensityUtils.dp2px(16.0F));
            spannableString = new SpannableString(rewardValue);
            spannableString.setSpan(span, 0, rewardValue.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(spannableString);

            mTvReward.setText(builder);

            //添加渐变
            Shader shader = new LinearGradient(0, 0, 0, mTvReward.getPaint().getTextSize(),
                    Color.parseColor("#FFEDBD67"), Color.parseColor("#FFFFDA9A"), Shader.TileMode.CLAMP);
            // The gradient runs vertically over the paint's base text size and then clamps, so it
            // covers one line of base-sized text whatever sizes the spans set.
            mTvReward.getPaint().setShader(shader);
            mTvReward.invalidate();
        }

        mTvLevel.setText(mEntity.getLevelText());

        String url = mEntity.getRedirect();
        // Registering a listener makes the root view clickable, and its taps are handled here with
        // no action.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // url is captured by the click listener below, so the redirect used is the one present
        // when the popup was built.
        if (!TextUtils.isEmpty(url)) {
            mTvGetReward.setVisibility(View.VISIBLE);
            mTvGetReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The browser opens only when mContext is an Activity, but the popup is
                    // dismissed in either case.
                    if (mContext instanceof Activity) {
                        startBrowser((Activity) mContext, url);
                    }
                    if (mPopup!=null){
                        mPopup.dismiss();
                    }
                }
            });
        } else {
            mTvGetReward.setVisibility(View.GONE);
        }
    }

    /**
     * Routes to the browser module with the URL and a token flag set to true in the bundle.
     */
    public static void startBrowser(Context context, String url){
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putBoolean("token",true);
        EvriRexRouter.startModule(context,"/module/Browser",bundle);
    }

}
