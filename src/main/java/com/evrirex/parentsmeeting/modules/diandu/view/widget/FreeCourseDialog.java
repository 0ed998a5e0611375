/*
 * Dialog that shows a free-course promotion from a SecondInfo. Contents entry 0 is the background,
 * and entry 1, or entries 1 and 2, become tappable item images. setData stores the info, wires the
 * items and loads the background. The dialog is shown only from that load's success callback, and
 * showDialog then reports a show event and stores a shown flag. On narrow hosts, the dialog goes
 * full width, and after the first layout its views' margins, padding and fixed sizes shrink by the
 * ratio of the actual width to 375 dp.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.widget;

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
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.bean.SecondInfo;
import com.evrirex.ui.dialog.BaseAlertDialog;

public class FreeCourseDialog extends BaseAlertDialog {

    private LinearLayout ll_ivlist;
    private ImageView bg, ivItem1, ivItem2, ivItem3, ivClose;
    /**
     * Set by setData. showDialog and the item click handlers read its log data, so setData must
     * run before either of them.
     */
    private SecondInfo secondInfo;

    public FreeCourseDialog(Context context, Application mApplication, boolean needSha, int low_back) {
        super(context, mApplication, needSha, low_back);

        // The layout is built here with argument 0. The low_back passed in goes only to the
        // superclass.
        View contentView = initDialogLayout(0);
        createDialog(contentView, false);
    }


    @Override
    protected View initDialogLayout(int low_back) {
        View view = mInflater.inflate(R.layout.dialog_free_course, null);
        ivClose = view.findViewById(R.id.ivClose);
        bg = view.findViewById(R.id.bg);
        ivItem1 = view.findViewById(R.id.iv_item1);
        ivItem2 = view.findViewById(R.id.iv_item2);
        ivItem3 = view.findViewById(R.id.iv_item3);
        ll_ivlist = view.findViewById(R.id.ll_iv_list);
        // 375 dp is converted to pixels with rounding. For example, at density 3 the threshold is
        // 1125 px, and mDialogWidth 0.8 on a 1080 px host gives 864 px, which falls below it.
        if (mDialogWidth * getHostPageContentWidth(mContext) < (int) (375 * mContext.getResources().getDisplayMetrics().density + 0.5f)) {
            // mDialogWidth is set to 1.0f before createDialog runs in the constructor.
            mDialogWidth = 1.0f;
            // 使用ViewTreeObserver确保view已经完成布局
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除监听器，只调整一次
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 计算缩放因子，最大为1
                    float scaleFactor = (float) view.getWidth() / mContext.getResources().getDimensionPixelSize(R.dimen.size_375dp);
                    if (scaleFactor > 1.0) {
                        scaleFactor = 1.0f;
                    }
                    // 设置各个元素的边距和内边距
                    adjustMarginsAndPadding(bg, scaleFactor);
                    adjustMarginsAndPadding(ivItem3, scaleFactor);
                    adjustMarginsAndPadding(ivItem1, scaleFactor);
                    adjustMarginsAndPadding(ivItem2, scaleFactor);
                    adjustMarginsAndPadding(ll_ivlist, scaleFactor);
                    adjustMarginsAndPadding(ivClose, scaleFactor);
                }
            });
        }
        return view;
    }

    private void adjustMarginsAndPadding(View view, float scaleFactor) {
        // The cast requires each view's layout params to be margin params. Any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // 调整边距
        params.leftMargin *= scaleFactor;
        params.topMargin *= scaleFactor;
        params.rightMargin *= scaleFactor;
        params.bottomMargin *= scaleFactor;
        // Only positive sizes are scaled, because MATCH_PARENT and WRAP_CONTENT are negative
        // constants that must stay unchanged.
        if (params.height > 0) {
            params.height *= scaleFactor;
        }
        if (params.width > 0) {
            params.width *= scaleFactor;
        }
        view.setLayoutParams(params);

        // 调整内边距
        int paddingLeft = (int) (view.getPaddingLeft() * scaleFactor);
        int paddingTop = (int) (view.getPaddingTop() * scaleFactor);
        int paddingRight = (int) (view.getPaddingRight() * scaleFactor);
        int paddingBottom = (int) (view.getPaddingBottom() * scaleFactor);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void setIvClick(ImageView iv, String scheme) {
        //如果scheme为空就为关闭
        if (TextUtils.isEmpty(scheme)) {
            iv.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    secondInfo.getLogMsg().getClickBusinessInfo().setActionType(1);
                    XrsBury.clickBury4id(secondInfo.getLogMsg().getClickId(), JsonUtil.toJson(secondInfo.getLogMsg().getClickBusinessInfo()));
                    cancelDialog();
                }
            });
        } else {
            iv.setOnClickListener(new OnUnDoubleClickListener() {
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
        // Reads secondInfo, so calling showDialog before setData would hit a null reference. After
        // the report, a persisted flag records that the dialog has been shown.
        XrsBury.showBury4id(secondInfo.getLogMsg().getShowId(), JsonUtil.toJson(secondInfo.getLogMsg().getShowBusinessInfo()));
        //记录已弹出过
        ShareDataManager.getInstance().put("key_freeCourse_dianDu", true, 1);
    }

    public void setData(SecondInfo secondInfo) {
        this.secondInfo = secondInfo;
        // Reads entry 0, so contents must be non-empty. On success the background is set and the
        // dialog is shown. On failure nothing happens and the dialog stays hidden.
        ImageLoader.with(mContext).load(secondInfo.getContents().get(0).getImgUrl()).asBitmap(new SingleConfig.BitmapListener() {

            @Override
            public void onSuccess(Drawable resource) {
                bg.setImageDrawable(resource);
                showDialog();
            }

            @Override
            public void onFail() {

            }
        });
        // With two entries, the single wide ivItem3 shows entry 1 and the paired items are hidden.
        if (secondInfo.getContents().size() == 2) {
            ivItem1.setVisibility(View.GONE);
            ivItem2.setVisibility(View.GONE);
            ImageLoader.with(mContext).load(secondInfo.getContents().get(1).getImgUrl()).into(ivItem3);
            setIvClick(ivItem3, secondInfo.getContents().get(1).getScheme());
        }
        // With three entries, ivItem1 and ivItem2 show entries 1 and 2. Other sizes leave the item
        // views as inflated, without handlers from setIvClick.
        if (secondInfo.getContents().size() == 3) {
            ImageLoader.with(mContext).load(secondInfo.getContents().get(1).getImgUrl()).into(ivItem1);
            ImageLoader.with(mContext).load(secondInfo.getContents().get(2).getImgUrl()).into(ivItem2);
            setIvClick(ivItem1, secondInfo.getContents().get(1).getScheme());
            setIvClick(ivItem2, secondInfo.getContents().get(2).getScheme());
        }

        // The close button only cancels the dialog, without the click report that the item images
        // send.
        ivClose.setOnClickListener(view -> cancelDialog());
    }
}
