/*
 * Tab item that adds three hidden badges to the parent's icon: a message shape, a plain red dot
 * and a number badge. init builds them once, after the parent's own views, and gives each a
 * generated id. Each badge is constrained to the icon through iconId. The number badge's offset
 * depends on the online flag passed at construction. Callers reach the badges through the getters,
 * and the dot can also be shown and hidden through its own two helpers.
 */
package com.evrirex.common.widget.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrirex.common.redpoint.widget.DigitPointGroup;
import com.evrirex.common.redpoint.widget.MsgShapeView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;

public class RedPointBottomItem extends AnimTitleBottomItem {
    /**
     * 消息提示view
     */
    private MsgShapeView msgShapeView;
    private int msgShapeViewId;


    /**
     * 圆形数字提示
     */
    private DigitPointGroup normalRedPoint;
    private int normalRedPointId;
    /**
     * 数字类型提示
     */
    private DigitPointGroup numberRedPoint;
    private int numberRedPointId;


    public RedPointBottomItem(@NonNull Context context) {
        super(context);
    }

    public RedPointBottomItem(@NonNull Context context, boolean online) {
        // The parent constructor sets online before it calls init(), which builds the views once;
        // initNumberPointGroup reads online to choose the badge offsets.
        super(context, online);
    }

    @Override
    protected void init() {
        // super.init() runs first; every badge below is positioned against icon and iconId from
        // the parent.
        super.init();
        msgShapeViewId = generateViewId();
        normalRedPointId = generateViewId();
        numberRedPointId = generateViewId();

        initMsgShapeView();
        initNormalPointGroup();
        initNumberPointGroup();
    }

    /**
     * 初始化msgShapeView
     */
    private void initMsgShapeView() {
        msgShapeView = new MsgShapeView(getContext());
        msgShapeView.setId(msgShapeViewId);
        //适配pad
        msgShapeView.setSupportPad(true);
        msgShapeView.setVisibility(GONE);
        // A 24 dp square constrained to all four sides of the icon, so it is centred over the
        // icon.
        int size = XesDensityUtils.dp2px(24f);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.leftToLeft = iconId;
        layoutParams.topToTop = iconId;
        layoutParams.rightToRight = iconId;
        layoutParams.bottomToBottom = iconId;
        msgShapeView.setLayoutParams(layoutParams);
        addView(msgShapeView);
    }

    /**
     * 初始化数字提示
     */
    private void initNormalPointGroup() {
        normalRedPoint = new DigitPointGroup(getContext());
        normalRedPoint.setId(normalRedPointId);
        normalRedPoint.setVisibility(GONE);
        // The 10 dp minimum keeps the badge at least dot-sized even with nothing to show.
        int size = XesDensityUtils.dp2px(10f);
        normalRedPoint.setMinimumHeight(size);
        normalRedPoint.setMinimumWidth(size);
        normalRedPoint.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = iconId;
        layoutParams.leftToLeft = iconId;
        // The left margin is set only when the icon has a fixed positive width. With a 60 px icon
        // the dot starts 40 px from the icon's left edge. With wrap or match width the dot stays
        // on the icon's left edge.
        if (icon.getLayoutParams() != null && icon.getLayoutParams().width > 0) {
            layoutParams.leftMargin = (icon.getLayoutParams().width * 2) / 3;
        }
        normalRedPoint.setLayoutParams(layoutParams);
        addView(normalRedPoint);
    }

    /**
     * 初始化数字提示
     */
    private void initNumberPointGroup() {
        numberRedPoint = new DigitPointGroup(getContext());
        numberRedPoint.setId(numberRedPointId);
        numberRedPoint.setVisibility(GONE);
        int size = XesDensityUtils.dp2px(10f);
        numberRedPoint.setMinimumHeight(size);
        numberRedPoint.setMinimumWidth(size);
        numberRedPoint.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = iconId;
        // The badge starts just right of the icon's top edge, and the translation then pulls it
        // back over the icon. With online it moves 18 dp left and 4 dp down, otherwise 8 dp left
        // and 4 dp up. Translation does not change the constraint layout.
        layoutParams.leftToRight = iconId;
        if (online) {
            numberRedPoint.setTranslationX((float) -XesDensityUtils.dp2px(18f));
            numberRedPoint.setTranslationY((float) XesDensityUtils.dp2px(4f));
        } else {
            numberRedPoint.setTranslationX((float) -XesDensityUtils.dp2px(8f));
            numberRedPoint.setTranslationY((float) -XesDensityUtils.dp2px(4f));
        }
        numberRedPoint.setLayoutParams(layoutParams);
        addView(numberRedPoint);
    }

    /**
     * 显示
     */
    public void showNormalPoint() {
        // Showing and hiding pass the same trailing arguments and differ only in the first flag.
        normalRedPoint.setData(true, 4, 0);
    }

    /**
     * 隐藏
     */
    public void hideNormalPoint() {
        normalRedPoint.setData(false, 4, 0);
    }

    public MsgShapeView getMsgShapeView() {
        return msgShapeView;
    }

    public DigitPointGroup getNormalRedPoint() {
        return normalRedPoint;
    }

    public DigitPointGroup getNumberRedPoint() {
        return numberRedPoint;
    }

    public View getIcon() {
        return icon;
    }

    @Override
    public void updateViews() {
        super.updateViews();

    }
}
