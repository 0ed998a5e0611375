/*
 * Compound like/collect control: a static heart icon, a Lottie heart animation stacked over it and
 * a count label, inflated from an overridable layout. It stays disabled until setOnHeartClick
 * receives a LikeEntity, which seeds the count and liked state and installs a login-aware click
 * listener. A click asks the OnHeartClick for giveFlower or cancelFlower depending on isFlower;
 * only on success does clickStar flip isFlower, adjust the label, play the animation and notify
 * OnCollectStatusChangedListener. The label shows defaultText instead of a zero count, and
 * nowShowText mirrors what was last written there. Subclasses can swap the layout, text colors and
 * the enabled/selected hooks.
 */
package com.evrirex.common.widget.personheart;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.base.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCollectLayout extends RelativeLayout {

    protected ImageView personHeartIv;
    protected LottieAnimationView personHeartLv;
    protected TextView personHeartNumTv;
    /**
     * Text shown instead of "0"; clickStar treats a label equal to it as a zero count.
     */
    private String defaultText = "";
    OnUnLoginCollectStatusChangedListener unLoginChangeListener;
    OnCollectStatusChangedListener changedListener;
    protected OnHeartClick onHeartClick;
    protected String nowShowText = "";
    /**
     * Current liked state; set by setHeartStatus and toggled only by clickStar after a successful
     * request.
     */
    protected boolean isFlower;
    /**
     * Swaps the static icon for the animation while it plays and swaps back when it ends; a cancel
     * or repeat changes nothing.
     */
    Animator.AnimatorListener myAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            personHeartIv.setVisibility(INVISIBLE);
            personHeartLv.setVisibility(VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            personHeartIv.setVisibility(VISIBLE);
            personHeartLv.setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public VideoCollectLayout(Context context) {
        super(context);
        init(null);
    }

    public VideoCollectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VideoCollectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public VideoCollectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    protected int getLayoutRes(){
        return R.layout.item_heart_collect;
    }

    protected void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below resolve inside it.
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        personHeartIv = findViewById(R.id.person_heart_iv);
        personHeartLv = findViewById(R.id.person_heart_lv);

        personHeartIv.setEnabled(false);

        setSuperEnabled(false);

        personHeartNumTv = findViewById(R.id.person_heart_num);

        TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.VideoCollectLayout);
        if (styles != null) {
            // Both dimensions default to -1 and are applied, in pixels, only when positive, so
            // leaving the attributes out keeps the layout's own sizes.
            int likeViewSize = (int) styles.getDimension(R.styleable.VideoCollectLayout_likeSize, -1);
            int likeTextSize = (int) styles.getDimension(R.styleable.VideoCollectLayout_likeTextSize, -1);
            styles.recycle();
            if (likeTextSize > 0) {
                personHeartNumTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, likeTextSize);
            }

            if (likeViewSize > 0) {
                // Icon and animation get the same square size so the animation covers the icon
                // exactly when they swap.
                personHeartIv.getLayoutParams().height = likeViewSize;
                personHeartIv.getLayoutParams().width = likeViewSize;
                personHeartLv.getLayoutParams().height = likeViewSize;
                personHeartLv.getLayoutParams().width = likeViewSize;
            }
        }

    }

    public void setDefaultText(String defalut) {
        if (personHeartNumTv != null) {
            // The label is replaced only while it still shows the previous default, so a real
            // count already on screen survives; with the initial empty default, an empty label
            // takes the new text.
            if (TextUtils.equals(personHeartNumTv.getText().toString(), defaultText)) {
                personHeartNumTv.setText(nowShowText = defalut);
            }
        }
        this.defaultText = defalut;
    }

    public TextView getCollectTextView() {
        return personHeartNumTv;
    }

    public void setLikeIcon(int resId) {
        personHeartIv.setBackgroundResource(resId);
    }

    public void setOnHeartClick(LikeEntity likeEntity, OnHeartClick clickHeart) {
        this.onHeartClick = clickHeart;
        // A null entity leaves the view disabled and installs no listener; a listener set by an
        // earlier call stays attached.
        if (likeEntity != null) {
            setEnabled(true);
            personHeartIv.setEnabled(true);
            setSuperEnabled(true);
            // 设置当前有没有点赞了
            setHeartStatus(likeEntity.getLikeNum(), likeEntity.getIsLiked() == 1);

            setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // The current state picks the request: a liked control sends cancel, an
                    // unliked one sends give.
                    if (isFlower) {
                        cancelFlower();
                    } else {
                        giveFlower();
                    }
                }

                @Override
                public void onUnLoginReceive(View v) {
                    // Without login no request is made; the listener is only told that a collect
                    // was attempted.
                    if (unLoginChangeListener != null) {
                        unLoginChangeListener.onStatusChangedWhenUnlogin(true);
                    }
                }
            });
        } else {
            setEnabled(false);
            personHeartIv.setEnabled(false);

            setSuperEnabled(false);
        }
    }

    private void cancelFlower() {
        if (onHeartClick != null) {
            // Disabling blocks repeat taps while the request runs; both outcomes re-enable it, and
            // a failure shows the message and leaves the state unchanged.
            setEnabled(false);
            onHeartClick.cancelFlower(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    setEnabled(true);
                    clickStar();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    XesToastUtils.showToast(failMsg);
                    setEnabled(true);
                }
            });
        }
    }

    private void giveFlower() {
        if (onHeartClick != null) {
            setEnabled(false);
            onHeartClick.giveFlower(new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    setEnabled(true);
                    clickStar();
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    XesToastUtils.showToast(failMsg);
                    setEnabled(true);
                }
            });
        }
    }

    private void clickStar() {
        isFlower = !isFlower;
        // The count is adjusted only when the label is the default text or plain digits; any other
        // label is left as it is while the selection still flips.
        if (TextUtils.equals(defaultText, personHeartNumTv.getText().toString()) || isNumeric(personHeartNumTv.getText().toString())) {
            int praiseNum = 0;
            try {
                // Parsing the default text throws and is swallowed, so a label showing the default
                // counts as 0.
                praiseNum = Integer.parseInt(personHeartNumTv.getText().toString());
            } catch (Exception e) {
            }
            if (isFlower) {
                praiseNum++;
            } else {
                praiseNum--;
            }

            // Example: label "5", unliked, then clicked gives 6; the default label clicked to
            // liked gives 0+1 = 1; unliking from the default gives -1, clamped to 0 and shown as
            // the default text again.
            if (praiseNum < 0) {
                praiseNum = 0;
            }
            if (isFlower && praiseNum == 0) {
                praiseNum = 1;
            }
            personHeartNumTv.setText(nowShowText = (TextUtils.equals("0", String.valueOf(praiseNum)) ? defaultText : String.valueOf(praiseNum) ));
        }
        if (isFlower) {
            setHeartAnimation(personHeartLv);
        }
        personHeartIv.setSelected(isFlower);
        setSuperSelected(isFlower);
        personHeartNumTv.setTextColor(getClickStarHeartNumTvColor(isFlower));
        if (changedListener != null) {
            // The listener always receives "0" instead of the default text.
            String praiseNum = personHeartNumTv.getText().toString();
            if (TextUtils.equals(defaultText, praiseNum)) {
                praiseNum = "0";
            }
            changedListener.onStatusChanged(isFlower, praiseNum);
        }
    }

    /**
     * 根据数量和是否已点赞设置点赞状态
     */
    public void setHeartStatus(String num, boolean haslike) {
        isFlower = haslike;
        // Non-digit input, including empty or negative strings, is shown verbatim; digits are
        // normalised so a liked item shows at least 1, e.g. ("0", true) shows "1" and ("0", false)
        // shows the default text.
        if (isNumeric(num)) {
            int praiseNum = Integer.parseInt(num);
            if (praiseNum < 0) {
                praiseNum = 0;
            }
            if (isFlower && praiseNum == 0) {
                praiseNum = 1;
            }
            personHeartNumTv.setText(nowShowText = (TextUtils.equals("0", String.valueOf(praiseNum)) ? defaultText : String.valueOf(praiseNum) ));
        } else {
            personHeartNumTv.setText(nowShowText = num);
        }
        personHeartIv.setSelected(isFlower);
        setSuperSelected(isFlower);
        personHeartNumTv.setTextColor(getClickStarHeartNumTvColor(isFlower));
    }

    /**
     * True only for non-empty strings made entirely of ASCII digits: "12" and "007" pass, while
     * "-1", "1.2" and "1.2万" fail.
     */
    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 设置点赞状态变化监听
     */
    public void setCollectStatusChangedListener(OnCollectStatusChangedListener l) {
        this.changedListener = l;
    }

    /**
     * 设置未登录情况下的点赞状态变化监听
     */
    public void setUnloginCollectStatusChangedListener(OnUnLoginCollectStatusChangedListener l) {
        this.unLoginChangeListener = l;
    }


    private void setHeartAnimation(LottieAnimationView personHeart) {
        personHeart.setVisibility(View.VISIBLE);
        personHeart.clearAnimation();
        personHeart.removeAllAnimatorListeners();
        // Loads the heart animation from the assets path, starts it at 30% progress and plays it
        // once; listeners are cleared first so repeated clicks don't stack callbacks.
        personHeart.setAnimation("heart/data.json");
        personHeart.setMinProgress(0.30f);
        personHeart.setRepeatCount(0);
        personHeart.addAnimatorListener(myAnimatorListener);
        personHeart.playAnimation();
    }


    /**
     * 点赞数格式化
     */
    private static String setPraiseFormat(int praiseNum) {
        // Counts above 10000 become tens of thousands cut down to one decimal with a 万 suffix,
        // e.g. 12345 gives "1.2万" while 10000 stays "10000"; values above 99999999 are capped
        // there and get "+", giving "9999.9万+".
        int max = 99999999;
        String praiseStr = "" + praiseNum;
        if (praiseNum > 10000) {
            boolean jia = false;
            if (praiseNum > max) {
                jia = true;
                praiseNum = max;
            }
            double tenThousands = (praiseNum / 10000.0);
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.DOWN);
            String formatted = df.format(tenThousands);
            praiseStr = formatted + "万";
            if (jia) {
                praiseStr = praiseStr + "+";
            }
        }
        return praiseStr;
    }

    /**
     * Opaque ARGB colors for the count label, one for the liked state and one otherwise; override
     * to restyle.
     */
    protected int getClickStarHeartNumTvColor(boolean isFlower){
        if(isFlower){
            return 0xffeb002a;
        }else{
            return 0xff5b6169;
        }
    }

    /**
     * Empty hooks that subclasses override to mirror enabled and selected state onto their own
     * views.
     */
    protected void setSuperEnabled(boolean enabled){

    }

    protected void setSuperSelected(boolean selected){

    }

    public interface OnUnLoginCollectStatusChangedListener {
        void onStatusChangedWhenUnlogin(boolean collect);
    }

    public interface OnCollectStatusChangedListener {
        void onStatusChanged(boolean collect, String collectNum);
    }

    private void setLikeTextView(String text) {
        // "0" or non-digit text shows the default and records it in nowShowText; other digit
        // strings are clamped the same way as in setHeartStatus.
        if (!TextUtils.equals("0", text) && isNumeric(text)) {
            int praiseNum = Integer.parseInt(text);
            if (praiseNum < 0) {
                praiseNum = 0;
            }
            if (isFlower && praiseNum == 0) {
                praiseNum = 1;
            }
            personHeartNumTv.setText(String.valueOf(praiseNum));
        } else {
            personHeartNumTv.setText(nowShowText = defaultText);
        }
    }


    public void setHeartVisiable(int visibility) {
        // Only the static icon is affected; the animation view and count keep their own
        // visibility.
        personHeartIv.setVisibility(visibility);
    }
}
