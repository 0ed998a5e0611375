/*
 * Builds the error or empty-state view shown in place of content. It inflates a layout with or
 * without an image and hides the image, tip and button, then shows the ones the layout type asks
 * for. It fills text and image for a network error or an empty result and applies optional button
 * sizes from a LoadConfig. The shorter overloads forward with an icon of -1 and no config. One
 * shared instance is created lazily by newInstance and reused afterwards.
 */
package com.evrirex.ui.dataload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.ui.component.R;

import java.util.Random;

public class DataErrorManager {

    private static DataErrorManager mDataErrrorManager = null;

    public static DataErrorManager newInstance() {
        if (mDataErrrorManager == null) {
            mDataErrrorManager = new DataErrorManager();
        }
        return mDataErrrorManager;
    }

    private DataErrorManager() {
    }

    /**
     * Error kinds for the error argument. These differ from DataLoadEntity's status codes (3 and
     * 4), so a status must be mapped rather than passed through.
     */
    public static final int WEB_ERROR = 1;
    public static final int DATA_IS_EMPTY = 2;

    /**
     * Layout types. IMG_TIP_BUTTON and IMG_TIP pick the layout with an image; the others pick the
     * layout without one.
     */
    public static final int TIP_BUTTON = 2;
    public static final int IMG_TIP_BUTTON = 1;
    public static final int TIP = 3;
    public static final int IMG_TIP = 4;
    boolean isWrap;

    public View getErrorDataLayout(Context context, int viewLayoutType, int error, String webError, CharSequence dataIsEmpty
            , int backGroundColor, final Runnable runableRefresh, boolean isWrap) {
        return getErrorDataLayout(context, viewLayoutType, error, webError, dataIsEmpty, backGroundColor, runableRefresh, isWrap, -1);
    }

    public View getErrorDataLayout(Context context, int viewLayoutType, int error, String webError, CharSequence dataIsEmpty
            , int backGroundColor, final Runnable runableRefresh, boolean isWrap, int dataIsEmptyIconResID) {
        return getErrorDataLayout(context, viewLayoutType, error, webError, dataIsEmpty, backGroundColor, runableRefresh, isWrap, dataIsEmptyIconResID, null);

    }

    /**
     * backGroundColor is a color resource id resolved through getColor, and 0 means the default
     * main background. An unknown layout type leaves image, tip and button all hidden. An error
     * value other than WEB_ERROR or DATA_IS_EMPTY leaves their text unset.
     */
    public View getErrorDataLayout(Context context, int viewLayoutType, int error, String webError, CharSequence dataIsEmpty
            , int backGroundColor, final Runnable runableRefresh, boolean isWrap, int dataIsEmptyIconResID, DataLoadEntity.LoadConfig loadConfig) {

        View view = null;
        if (viewLayoutType == IMG_TIP_BUTTON || viewLayoutType == IMG_TIP) {
            //带图片，提示，重试按钮
            view = View.inflate(context, R.layout.layout_error_refresh_img_tip_button, null);
        } else {
            //无图片，提示，重试按钮
            view = View.inflate(context, R.layout.layout_error_refresh_tip_button, null);
        }
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.rl_error_center_main);

        ImageView refreshImage = (ImageView) view.findViewById(R.id.iv_error_center_refresh);
        TextView tipText = (TextView) view.findViewById(R.id.tv_error_center_refresh_tip);
        Button button = (Button) view.findViewById(R.id.btn_error_refresh);
        if (backGroundColor != 0) {
            mainLayout.setBackgroundColor(context.getResources().getColor(backGroundColor));
        } else {
            //默认背景色
            mainLayout.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
        }
        if (isWrap) {
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mainLayout.setLayoutParams(layoutParams);
        }

        // findViewById returns null when the inflated layout has no such view, so each access to
        // the image is guarded.
        if (refreshImage != null) {
            refreshImage.setVisibility(View.GONE);
        }
        tipText.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        switch (viewLayoutType) {
            case TIP_BUTTON:
                tipText.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                break;
            case TIP:
                tipText.setVisibility(View.VISIBLE);
                break;
            case IMG_TIP:
                if (refreshImage != null) {
                    refreshImage.setVisibility(View.VISIBLE);
                }
                tipText.setVisibility(View.VISIBLE);
                break;
            case IMG_TIP_BUTTON:
                if (refreshImage != null) {
                    refreshImage.setVisibility(View.VISIBLE);
                }
                tipText.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                break;
        }

        if (error == WEB_ERROR) {
            //设置按钮提示文字和提示文字请求网络失败
            button.setText("重试");
            tipText.setText(webError);
            if (refreshImage != null && loadConfig != null && loadConfig.getErrorDrawable() != null) {
                refreshImage.setBackground(loadConfig.getErrorDrawable());
            }
        } else if (error == DATA_IS_EMPTY) {
            //设置数据为空的图片和提示文字，按钮不显示
            if (refreshImage != null) {
                // Only a positive resource id counts as a custom icon; the -1 passed by the short
                // overloads and 0 both fall back to the default empty picture.
                if (dataIsEmptyIconResID > 0) {//自定义图片
                    refreshImage.setBackgroundResource(dataIsEmptyIconResID);
                } else {
                    refreshImage.setBackgroundResource(R.drawable.bg_web_request_empty);
                }
            }
            // An empty result never shows the button, even for TIP_BUTTON or IMG_TIP_BUTTON,
            // overriding the switch above.
            button.setVisibility(View.GONE);
            button.setText("刷新");
            tipText.setText(dataIsEmpty);
        }
        // nextInt(89999) yields 0 to 89998, so the view id lies between 10000 and 99998.
        view.setId(new Random().nextInt(89999) + 10000);
        if (runableRefresh != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runableRefresh.run();
                }
            });
        }
        if (loadConfig != null) {
            // The cast requires the button's parent in the inflated layout to be a LinearLayout. A
            // config value of 0 or less keeps the layout's own size or margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            if (loadConfig.getBtnWidth() > 0) {
                layoutParams.width = loadConfig.getBtnWidth();
            }
            if (loadConfig.getBtnHeight() > 0) {
                layoutParams.height = loadConfig.getBtnHeight();
            }
            if (loadConfig.getBtnMarginTop() > 0) {
                layoutParams.topMargin = loadConfig.getBtnMarginTop();
            }
            button.setLayoutParams(layoutParams);
        }
        return view;
    }


}
