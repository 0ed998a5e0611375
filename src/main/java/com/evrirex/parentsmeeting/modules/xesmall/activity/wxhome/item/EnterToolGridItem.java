/*
 * Renders one cell of the home-page entry-tool grid and, on tap, opens the feature that the bound
 * tool selects. The adapter is expected to call initViews first, which caches the cell's label and
 * image views, before bindListener and updateViews use them. updateViews stores the tool and its
 * position, and the click handler reads both later. A tap tests the tool's type flags in a fixed
 * order and starts one destination for the first match: a router path, a reflective call, a
 * browser page or a direct activity start. It then logs an analytics event with the tool type and
 * position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.PublicLectureCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeEnterToolsEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class EnterToolGridItem implements AdapterItemInterface<WxHomeEnterToolsEntity.EnterTool> {

    /**
     * Serves as the Context for routing, the reflective call and string lookup, and as the source
     * of the window used for click-time display measurements.
     */
    private Activity activity;

    private View vItem;

    private TextView tvEnterToolText;

    private ImageView ivEnterToolImg;

    private WxHomeEnterToolsEntity.EnterTool enterTool;

    /**
     * Adapter position from the most recent updateViews, reported in the click analytics event.
     */
    private int position;

    public EnterToolGridItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wxhome_enter_tool_grid;
    }

    @Override
    public void initViews(View rootView) {
        vItem = rootView;
        tvEnterToolText = (TextView) vItem.findViewById(R.id.tv_wx_home_enter_tool_txt);
        ivEnterToolImg = (ImageView) vItem.findViewById(R.id.iv_wx_home_enter_tool_img);
    }

    @Override
    public void bindListener() {
        vItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enterTool stays null until updateViews has run, so a tap on an unbound cell
                // neither navigates nor logs.
                if (enterTool != null) {
                    String tarUrl = enterTool.getTarUrl();
                    // The flag checks run top to bottom and only the first true one acts. If no
                    // flag matches, nothing opens, but the analytics event below is still sent.
                    if (enterTool.isShouxieSusuan()) {
                        Rect windowRect = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Measures the window's visible display frame at the moment of the click.
                        // Its height (held in statusBarHeight) and width are passed to the
                        // handwriting module under "screenHeight" and "screenWidth".
                        Rect frame = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                        int statusBarHeight = frame.height();
                        int width = frame.width();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("screenHeight", statusBarHeight);
                        mBundle.putInt("screenWidth", width);
                        EvriRexRouter.startModule(activity, "/handwriting/quickHandwriting", mBundle);
                    } else if (enterTool.isYingyuYuedu()) {
                        EvriRexRouter.startModule(activity, "/englishbook/EnglishBookListActivity");
                    } else if (enterTool.isYuwenBeiKewen()){
                        EvriRexRouter.startModule(activity, "/learningchinese/LearingChineseMainActivity");
                    } else if (enterTool.isMianfeiLubo()){
                        EvriRexRouter.startModule(activity, "/freecourse/FreeCourseListActivity");
                    } else if (enterTool.isDayi()){
                        EvriRexRouter.startModule(activity, "/answer/Home");
                    } else if (enterTool.isMeiriJingdu()) {
                        // The class and method are looked up by name at runtime with parameter
                        // types Context and String. The target must keep exactly that signature,
                        // and the second argument is the signed-in user's enstuId.
                        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.englishdailyreading.EnglishDailyReadEnter",
                                "openEnglishDailyReadActivity", new Class[]{Context.class, String.class}, new Object[]{activity, UserBll.getInstance().getMyUserInfoEntity().getEnstuId()});
                    } else if (enterTool.isWeb()) {
                        // The browser module gets the tool's target URL, with isToken set to true.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isToken", true);
                        bundle.putString("url", tarUrl);
                        EvriRexRouter.startModule(activity, "/module/Browser", bundle);
                    } else if (enterTool.isGongkaiJiangzuo()) {
                        PublicLectureCourseActivity.start(activity);
                    } else if (enterTool.isYingyu1V1()) {
                        EvriRexRouter.startModule(activity, "/aiteacher/classlist");
                    }
                    // Sits outside the branch chain, so every tap on a bound cell is logged with
                    // the tool type and position, whichever destination ran.
                    UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getString(R.string.wxhome_1801009),
                            enterTool.getType(), position);
                }
            }
        });
    }

    @Override
    public void updateViews(WxHomeEnterToolsEntity.EnterTool data, int position, Object obj) {
        this.enterTool = data;
        this.position = position;
        String pic = data.getImage();
        String tool = data.getName();
        // Image errors are caught and printed, so a failed load or bad resource id still lets the
        // label below be set.
        try {
            // A null or empty image URL falls back to the tool's bundled resource. Otherwise the
            // URL is loaded and cropped to a circle.
            if (TextUtils.isEmpty(pic)) {
                ivEnterToolImg.setImageResource(data.getSrcRes());
            } else {
                ImageLoader.with(ivEnterToolImg.getContext()).load(pic).asCircle().into(ivEnterToolImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // INVISIBLE rather than GONE keeps the label's layout space, so an unnamed tool's cell
        // keeps the same layout as named ones.
        if (TextUtils.isEmpty(tool)) {
            tvEnterToolText.setVisibility(View.INVISIBLE);
        } else {
            tvEnterToolText.setText(tool);
            tvEnterToolText.setVisibility(View.VISIBLE);
        }
    }

}
