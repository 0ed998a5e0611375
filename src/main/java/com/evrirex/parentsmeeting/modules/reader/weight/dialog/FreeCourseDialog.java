/*
 * Shows a promotion dialog from an RdSecondInfo: the first content entry's image is the background
 * and the next one or two entries fill tappable images. The constructor inflates the layout and
 * creates the dialog; setData must follow, since it stores the info that showDialog and the click
 * handlers read, and the background load is what finally shows the dialog. On hosts narrower than
 * 375dp the contents' margins, padding and sizes are scaled down once after the first layout.
 * Showing reports a show event and stores a flag under key_freeCourse_Reader; each item tap
 * reports a click event.
 */
package com.evrirex.parentsmeeting.modules.reader.weight.dialog;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.reader.R;
import com.evrirex.parentsmeeting.modules.reader.bean.resp.RdSecondInfo;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class FreeCourseDialog extends BaseAlertDialog {
    private ImageView bg;
    private ImageView ivClose;
    private ImageView ivItem1;
    private ImageView ivItem2;
    private ImageView ivItem3;
    private RdSecondInfo secondInfo;
    private LinearLayout ll_ivlist;

    /**
     * 系统级弹窗 需要传递Application
     */
    public FreeCourseDialog(Context context, Application application, boolean isSystem, int type) {
        super(context, application, isSystem, type);
        // initDialogLayout uses mInflater, mContext and mDialogWidth, which the base class holds,
        // so it runs after super.
        View view = initDialogLayout(0);
        createDialog(view, false);
    }

    /**
     * 首先加载这个方法，这里去获取xml文件
     */
    @Override
    protected View initDialogLayout(final int type) {
        View view = mInflater.inflate(R.layout.dialog_free_course, null);
        ivClose = view.findViewById(R.id.ivClose);
        bg = view.findViewById(R.id.bg);
        ivItem1 = view.findViewById(R.id.iv_item1);
        ivItem2 = view.findViewById(R.id.iv_item2);
        ivItem3 = view.findViewById(R.id.iv_item3);
        ll_ivlist = view.findViewById(R.id.ll_iv_list);
        int HostPageContentWidth = getHostPageContentWidth(mContext);
        // Width the dialog would take: host content width multiplied by mDialogWidth.
        HostPageContentWidth = (int) (HostPageContentWidth * mDialogWidth);
        // 375dp in pixels, rounded: at density 2 this is 375 * 2 + 0.5 = 750.5, truncated to 750.
        int screenWidth =
                (int) (375 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        if (HostPageContentWidth < screenWidth) {
            // On narrow hosts the dialog takes the full width (factor 1) and its contents shrink
            // to fit instead.
            mDialogWidth = 1;
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the scaling runs once; setLayoutParams below triggers
                    // another layout, and staying registered would shrink the views again on every
                    // pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_375dp);
                    float designWidth = width;
                    float actualWidth = view.getWidth();
                    float ratio = actualWidth / designWidth;
                    // Example: a 600 px wide view against a 750 px size_375dp gives ratio 0.8, so
                    // a 20 px margin becomes 16; the cap at 1 keeps a wider view from enlarging
                    // anything.
                    ratio = ratio > 1 ? 1 : ratio;
                    adjustMarginsAndPadding(bg, ratio);
                    adjustMarginsAndPadding(ivItem3, ratio);
                    adjustMarginsAndPadding(ivItem1, ratio);
                    adjustMarginsAndPadding(ivItem2, ratio);
                    adjustMarginsAndPadding(ll_ivlist, ratio);
                    adjustMarginsAndPadding(ivClose, ratio);
                }
            });
        }
        return view;
    }

    /**
     * 初始化动态计算页面布局尺寸
     */
    private void adjustMarginsAndPadding(View view, float ratio) {
        // The view's layout params must be MarginLayoutParams or the cast throws; each value is
        // multiplied by ratio and truncated toward zero.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) (layoutParams.leftMargin * ratio);
        layoutParams.topMargin = (int) (layoutParams.topMargin * ratio);
        layoutParams.rightMargin = (int) (layoutParams.rightMargin * ratio);
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * ratio);
        layoutParams.height = (int) (layoutParams.height * ratio);
        layoutParams.width = (int) (layoutParams.width * ratio);
        view.setLayoutParams(layoutParams);
        view.setPadding(
                (int) (view.getPaddingLeft() * ratio),
                (int) (view.getPaddingTop() * ratio),
                (int) (view.getPaddingRight() * ratio),
                (int) (view.getPaddingBottom() * ratio)
        );
    }

    private void setIvClick(ImageView view, String scheme) {
        // A null or empty scheme makes the image a close button (action type 1); otherwise it
        // opens the scheme through JumpBll (action type 2). Both read secondInfo at tap time and
        // report the click before closing.
        if (TextUtils.isEmpty(scheme)) {
            //关闭弹窗的动作
            view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    secondInfo.getLogMsg().getClickBusinessInfo().setActionType(1);
                    XrsBury.clickBury4id(secondInfo.getLogMsg().getClickId(), JsonUtil.toJson(secondInfo.getLogMsg().getClickBusinessInfo()));
                    cancelDialog();
                }
            });
        } else {
            //跳转页面的动作
            view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    secondInfo.getLogMsg().getClickBusinessInfo().setActionType(2);
                    XrsBury.clickBury4id(secondInfo.getLogMsg().getClickId(), JsonUtil.toJson(secondInfo.getLogMsg().getClickBusinessInfo()));
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(scheme));
                    cancelDialog();
                }
            });
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
        XrsBury.showBury4id(secondInfo.getLogMsg().getShowId(), JsonUtil.toJson(secondInfo.getLogMsg().getShowBusinessInfo()));
        // Records in ShareDataManager that this dialog has been shown, with the value true.
        ShareDataManager.getInstance().put("key_freeCourse_Reader", true, 1);
    }

    public void setData(RdSecondInfo secondInfo) {
        this.secondInfo = secondInfo;
        // The dialog appears only when the background loads; onFail does nothing, so a failed load
        // leaves it hidden. At least one content entry is required, as get(0) is read
        // unconditionally.
        ImageLoader.with(mContext).load(secondInfo.getContents().get(0).getImgUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                bg.setImageDrawable(drawable);
                showDialog();
            }

            @Override
            public void onFail() {
            }
        });
        // Two entries: the one extra image goes to ivItem3 and ivItem1 and ivItem2 are hidden.
        // Three entries fill ivItem1 and ivItem2. Any other count wires no item image or click
        // here.
        if (secondInfo.getContents().size() == 2) {
            ivItem1.setVisibility(View.GONE);
            ivItem2.setVisibility(View.GONE);
            ImageLoader.with(mContext).load(secondInfo.getContents().get(1).getImgUrl()).into(ivItem3);
            setIvClick(ivItem3, secondInfo.getContents().get(1).getScheme());
        }
        if (secondInfo.getContents().size() == 3) {
            ImageLoader.with(mContext).load(secondInfo.getContents().get(1).getImgUrl()).into(ivItem1);
            ImageLoader.with(mContext).load(secondInfo.getContents().get(2).getImgUrl()).into(ivItem2);
            setIvClick(ivItem1, secondInfo.getContents().get(1).getScheme());
            setIvClick(ivItem2, secondInfo.getContents().get(2).getScheme());
        }

        // The close icon dismisses without reporting a click event, unlike the item images.
        ivClose.setOnClickListener(view -> cancelDialog());
    }
}
