/*
 * Controls a title bar built from views found by id, either in an activity's content or inside a
 * root view passed to the constructor. The constructors look up the bar's views, set the title
 * text and make the back button finish the activity; the setters then change the text, colours,
 * backgrounds and visibility of those views. The left and right buttons do not exist until
 * setOnBtnLeftListener or setOnBtnRightListener inflates their ViewStub, so setBtnRightText,
 * setRightTextColor and setBtnRightTextSize need a right-listener method to have run first. Click
 * handlers forward to the small callback interfaces declared here, and two touch listeners dim a
 * view while it is pressed.
 */
package com.evrirex.ui.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.ui.component.R;

public class AppTitleBar {
    private Button btnLeft;
    /**
     * Activity that owns the bar: it is finished on back by default, supplies resources and
     * animations, and is the search root for stubs when no root view was given.
     */
    private Activity mContext;
    //返回图标（一个）
    private ImageButton btnBack;
    //右边文本按钮（一个）
    private TextView tvRight;
    //中间标题
    private TextView tvCenterTitle;
    private TextView tvTitleTag;
    /**
     * The callbacks are stored when a listener setter runs, and the click handlers read them at
     * click time.
     */
    private OnLeftClickImpl iLeftClick;
    private OnRightClickImpl iRightClick;
    private OnTitleClickImpl iTitleClick;
    private OnBackForActivityImpl iBackForActivity;
    private RelativeLayout rlTitleMain;
    private LinearLayout llTitleBar;
    private FrameLayout flCustomTitle;
    private View vLine;
    /**
     * Views produced by inflating the left and right stubs; each stays null until the matching
     * listener setter runs.
     */
    private View vLeftStub, vRightStub;
    /**
     * Set only by the three-argument constructor; when it is null, findStub searches the activity
     * instead.
     */
    private View mRootView;
    /**
     * Holds the most recently started show or hide animation; each call loads a new one.
     */
    private Animation mAnimSlideTitleTop;

    /**
     * constructor for AppTitleBar
     * @param activity
     */
    public AppTitleBar(final Activity activity) {
        // Delegates with an empty title, so the centre title starts blank.
        this(activity, "");
    }

    /**
     * constructor for AppTitleBar
     * @param activity
     * @param titleStr
     */
    public AppTitleBar(final Activity activity, String titleStr) {
        mContext = activity;
        // Ids are looked up in the activity's whole view tree. tvCenterTitle and btnBack are used
        // right away, so at least those two must be present in its layout.
        llTitleBar = activity.findViewById(R.id.layout_title_bar);
        flCustomTitle = activity.findViewById(R.id.view_layout_custom);
        tvCenterTitle = activity.findViewById(R.id.tv_title_bar_content);
        tvTitleTag = activity.findViewById(R.id.tv_title_tag);
        tvCenterTitle.setText(titleStr);
        rlTitleMain = activity.findViewById(R.id.rl_app_title_main);
        vLine = activity.findViewById(R.id.v_include_app_title_main_line);
        btnBack = activity.findViewById(R.id.imgbtn_title_bar_back);
        //默认的返回事件
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Field initializers run before the constructor body, so this touch listener is already
        // non-null here.
        btnBack.setOnTouchListener(mBtnBackPressEffectListener);
    }

    /**
     * constructor for AppTitleBar
     * @param view
     * @param activity
     * @param titleStr
     */
    public AppTitleBar(View view, final Activity activity, String titleStr) {
        mContext = activity;
        mRootView = view;
        // Same lookups as the activity constructor, but inside the given view; the back button
        // still finishes the activity.
        llTitleBar = view.findViewById(R.id.layout_title_bar);
        flCustomTitle = view.findViewById(R.id.view_layout_custom);
        tvCenterTitle = view.findViewById(R.id.tv_title_bar_content);
        tvTitleTag = view.findViewById(R.id.tv_title_tag);
        tvCenterTitle.setText(titleStr);
        rlTitleMain = view.findViewById(R.id.rl_app_title_main);
        vLine = view.findViewById(R.id.v_include_app_title_main_line);
        btnBack = view.findViewById(R.id.imgbtn_title_bar_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        btnBack.setOnTouchListener(mBtnBackPressEffectListener);
    }

    /**
     * @param title
     */
    public void setTitle(String title) {
        tvCenterTitle.setText(title);
    }

    /**
     * @param title
     */
    public void setTitle(SpannableString title) {
        tvCenterTitle.setText(title);
    }

    /**
     * set Title TextView getFocus()
     */
    public void setTitleFocus() {
        // The title must also be focusable in touch mode, or requestFocusFromTouch cannot give it
        // focus while the device is in touch mode.
        tvCenterTitle.setFocusable(true);
        tvCenterTitle.setFocusableInTouchMode(true);
        tvCenterTitle.requestFocus();
        tvCenterTitle.requestFocusFromTouch();
    }

    /**
     * @param onLeftClick
     * @param resId
     */
    public void setOnBtnLeftListener(OnLeftClickImpl onLeftClick, int resId) {
        iLeftClick = onLeftClick;
        // The default back button is hidden and the left button from the stub takes its place.
        btnBack.setVisibility(View.GONE);
        // ViewStub.inflate removes the stub from the hierarchy, so this is meant to run once per
        // bar.
        vLeftStub = ((ViewStub) findStub(R.id.stub_title_bar_left)).inflate();
        btnLeft = vLeftStub.findViewById(R.id.btn_title_bar_left);
        // A resId of 0 keeps the background that the layout gives the button.
        if (resId != 0) {
            btnLeft.setBackgroundResource(resId);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iLeftClick.onLeftClick();
            }
        });
        btnLeft.setOnTouchListener(mPressEffectListener);
    }

    /**
     * @param onLeftClick
     */
    public void setOnBtnLeftListener(OnLeftClickImpl onLeftClick) {
        setOnBtnLeftListener(onLeftClick, 0);
    }

    /**
     * @param onRightClick
     * @param resId
     */
    public void setOnBtnRightListener(OnRightClickImpl onRightClick, int resId) {
        iRightClick = onRightClick;
        // Both right-listener variants share this stub, so only one right-listener call can be
        // made per bar.
        vRightStub = ((ViewStub) findStub(R.id.stub_title_bar_right)).inflate();
        tvRight = vRightStub.findViewById(R.id.btn_title_bar_right);
        // With a non-zero resId the background is set and the press effect is attached. The effect
        // calls setAlpha on the background drawable, so it is attached only when this branch has
        // just set one.
        if (resId != 0) {
            tvRight.setBackgroundResource(resId);
            //设置显示效果
            tvRight.setOnTouchListener(mPressEffectListener);
        }

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRightClick.onRightClick();
            }
        });
    }

    /**
     * @param onRightClick
     */
    public void setOnBtnRightListener(OnRightClickImpl onRightClick) {
        setOnBtnRightListener(onRightClick, 0);
    }

    /**
     * @param onRightClick
     * @param bgDrawable
     * @param bgColor
     */
    public void setOnBtnRightListener(OnRightClickImpl onRightClick, int bgDrawable, int bgColor) {
        iRightClick = onRightClick;
        vRightStub = ((ViewStub) findStub(R.id.stub_title_bar_right)).inflate();
        tvRight = vRightStub.findViewById(R.id.btn_title_bar_right);
        // One branch always sets a background. If both values are zero the ic_app_menu drawable is
        // used, and a non-zero colour wins over a drawable, so bgDrawable=R.drawable.x with
        // bgColor=0xFF000000 shows black. A colour of 0 means unset, so fully transparent cannot
        // be chosen this way.
        if (bgDrawable == 0 && bgColor == 0) {
            Drawable d = mContext.getResources().getDrawable(R.drawable.ic_app_menu);
            tvRight.setBackgroundDrawable(d);
        } else if (bgColor != 0) {
            tvRight.setBackgroundColor(bgColor);
        } else if (bgDrawable != 0) {
            tvRight.setBackgroundResource(bgDrawable);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRightClick.onRightClick();
            }
        });
        // Attached in every case, because one of the branches above has always set a background.
        tvRight.setOnTouchListener(mPressEffectListener);
    }

    /**
     * @param str
     */
    public void setBtnRightText(String str) {
        tvRight.setText(str);
    }

    /**
     * @param resID
     */
    public void setRightTextColor(int resID) {
        // The value is passed to TextView.setTextColor(int), so it must be a colour value, not a
        // resource id.
        tvRight.setTextColor(resID);
    }

    /**
     * @param size
     */
    public void setBtnRightTextSize(int size) {
        // The size is taken in sp, so it scales with the user's font-size setting.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * @param onBackClick
     */
    public void setOnBtnBackListener(OnBackForActivityImpl onBackClick) {
        iBackForActivity = onBackClick;
        btnBack.setVisibility(View.VISIBLE);
        // Replaces the default listener that finishes the activity; the dimming touch listener set
        // in the constructor stays in place.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iBackForActivity.onBack();
            }
        });
    }

    /**
     * set Title OnClickListener
     * @param onTitleClick
     */
    public void setOnTitleClickListener(OnTitleClickImpl onTitleClick) {
        iTitleClick = onTitleClick;
        // Makes the title visible again in case hideTitle had hidden it.
        tvCenterTitle.setVisibility(View.VISIBLE);
        tvCenterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iTitleClick.onTitleClick();
            }
        });
    }

    /**
     * hide Title
     */
    public void hideTitle() {
        tvCenterTitle.setVisibility(View.GONE);
    }

    /**
     * show Title
     */
    public void showTitle() {
        tvCenterTitle.setVisibility(View.VISIBLE);
    }

    /**
     * hide Back Button
     */
    public void hideBackBtn() {
        btnBack.setVisibility(View.GONE);
    }

    /**
     * show BackButton
     */
    public void showBackBtn() {
        btnBack.setVisibility(View.VISIBLE);
    }

    /**
     * @param backgroundId
     */
    public void setTitleBackGroundColor(int backgroundId) {
        // Takes a colour or drawable resource id; setTitleBackGround below takes a colour value
        // instead.
        rlTitleMain.setBackgroundResource(backgroundId);
    }
    /**
     * @param backgroundId
     */
    public void setTitleBackGround(int backgroundId) {
        rlTitleMain.setBackgroundColor(backgroundId);
    }

    public void setTitleBackGroundDrawable(int backgroundId) {
        rlTitleMain.setBackgroundResource(backgroundId);
    }

    /**
     * @param titleColor
     */
    public void setTitleTextColor(int titleColor) {
        tvCenterTitle.setTextColor(titleColor);
    }

    public void setBtnBackDrawable(int backgroundId) {
        btnBack.setImageResource(backgroundId);
    }

    /**
     * define interface for back arrow
     */
    public interface OnBackForActivityImpl {
        void onBack();
    }

    /**
     * define interface for left button for title bar
     */
    public interface OnLeftClickImpl {
        void onLeftClick();
    }

    /**
     * define interface for right button for title bar
     */
    public interface OnRightClickImpl {
        void onRightClick();
    }

    /**
     * define interface for title
     */
    public interface OnTitleClickImpl {
        void onTitleClick();
    }

    public void setHideBottomLine() {
        vLine.setVisibility(View.GONE);
    }

    public void setShowBottomLine() {
        vLine.setVisibility(View.VISIBLE);
    }

    public void setTitleBackgroundTrans() {
        //透明色
        rlTitleMain.setBackgroundResource(R.color.transparent);
    }

    /**
     * @param titleHeadRl
     */
    public void showTitleBarAnimation(final RelativeLayout titleHeadRl) {
        // The layout becomes VISIBLE only in onAnimationEnd. The animation runs on the layout
        // passed in, not on rlTitleMain.
        mAnimSlideTitleTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_title_from_bottom_to_top);
        mAnimSlideTitleTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleHeadRl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        titleHeadRl.startAnimation(mAnimSlideTitleTop);
    }

    /**
     * @param titleHeadRl
     */
    public void hideTitleBarAnimation(final RelativeLayout titleHeadRl) {
        mAnimSlideTitleTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_title_from_top_to_bottom);
        mAnimSlideTitleTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is applied only after the slide finishes, so the layout stays drawn while
                // it moves out.
                titleHeadRl.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        titleHeadRl.startAnimation(mAnimSlideTitleTop);
    }

    /**
     * @return
     */
    public TextView getTvCenterTitle() {
        return tvCenterTitle;
    }

    public TextView getTvTitleTag() {
        return tvTitleTag;
    }

    /**
     * 获取右侧按钮显示的
     * @return
     */
    public String getRightBtnText() {
        if (tvRight != null) {
            // String.valueOf turns the CharSequence into plain text, dropping any spans.
            return String.valueOf(tvRight.getText());
        } else {
            return "";
        }
    }

    /**
     * 显示头部标题栏
     */
    public void showTitleBar() {
        // The null check lets this method and hidenTitleBar run even when the layout has no
        // rl_app_title_main.
        if (rlTitleMain != null) {
            rlTitleMain.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏头部标题栏
     */
    public void hidenTitleBar() {
        if (rlTitleMain != null) {
            rlTitleMain.setVisibility(View.GONE);
        }

    }

    /**
     * @param view
     */
    public void setCustomTitle(View view) {
        // Any earlier custom view is removed first, so the container holds only the new one. The
        // standard bar is hidden, and showTitleBar brings it back.
        flCustomTitle.removeAllViews();
        flCustomTitle.addView(view);
        flCustomTitle.setVisibility(View.VISIBLE);
        rlTitleMain.setVisibility(View.GONE);
    }

    public View getRootView() {
        // Returns the outer layout_title_bar layout, not the view given to the constructor.
        return llTitleBar;
    }

    private View findStub(int id) {
        // Searches the constructor's root view when there is one and the activity otherwise,
        // matching where the other views were found.
        return mRootView != null ? mRootView.findViewById(id) : mContext.findViewById(id);
    }

    /**
     * @field 优化按下效果  start ++
     */
    private View.OnTouchListener mPressEffectListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Dims the background to 60 of 255 while pressed and restores full opacity on
                    // release or cancel; returning false lets the view's own click handling still
                    // run.
                    v.getBackground().setAlpha(60);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getBackground().setAlpha(255);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().setAlpha(255);
                    break;
            }
            return false;
        }
    };

    private View.OnTouchListener mBtnBackPressEffectListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Dims the whole view to half opacity rather than its background, so this
                    // effect does not depend on the button having a background drawable.
                    v.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1);
                    break;
            }
            // Returning false leaves the event to the view, so its click listener still fires.
            return false;
        }
    };
    /**
     * @field 优化按下效果 end ++
     */

}
