/*
 * Shows a bottom-sheet dialog for one book, with its cover, a bracket-styled name and a tip line,
 * and two actions: purchase or free experience. The constructor inflates the layout, dims the
 * screen behind the sheet and binds the views. setData then stores the book that both action
 * buttons later hand to the listener. Each button notifies the listener if one is set and then
 * always dismisses the sheet.
 */
package com.evrirex.parentsmeeting.modules.diandu.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvatec.pepsdk.data.PepBookItem;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBookInfo;
import com.evrirex.ui.util.SquareBracketUtil;
import com.evrirex.ui.widget.ux.BottomSheetDialog;

public class PurchaseBottomSingleDialog extends BottomSheetDialog {
    private OnPurchaseListener mOnPurchaseListener;
    private TextView tvPurchase;
    private TextView tvFreeExperience;
    private ImageView ivClose;
    private TextView tvTips;
    private ImageView ivBook;
    private TextView tvBookName;
    private DdBookInfo ddBookInfo;

    public PurchaseBottomSingleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_purchase_bottom_single);
        Window window = this.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 设置背景变黑色
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Half-strength dimming, from 0 (none) to 1 (black). It only takes effect because
            // FLAG_DIM_BEHIND was added just above.
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }
        // Must run after setContentView, since every findViewById in initView looks up views in
        // that layout.
        initView();
    }

    private void initView() {
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> dismiss());
        tvPurchase = findViewById(R.id.tvPurchase);
        tvPurchase.setOnClickListener(view -> {
            if (mOnPurchaseListener != null) {
                // ddBookInfo is still null here if setData was never called or was only called
                // with null.
                mOnPurchaseListener.onPurchase(ddBookInfo);
            }
            dismiss();
        });
        tvFreeExperience = findViewById(R.id.tvFreeExperience);
        tvFreeExperience.setOnClickListener(view -> {
            if (mOnPurchaseListener != null) {
                mOnPurchaseListener.onExperience(ddBookInfo);
            }
            dismiss();
        });
        tvTips = findViewById(R.id.tvTips);
        ivBook = findViewById(R.id.ivBook);
        tvBookName = findViewById(R.id.tvBookName);
    }

    public void setData(String tips, DdBookInfo ddBookInfo) {
        // A null book returns before anything is touched, so the tip text, cover and name from an
        // earlier call stay on screen.
        if (ddBookInfo == null) {
            return;
        }
        this.ddBookInfo = ddBookInfo;
        tvTips.setText(tips);
        PepBookItem textbooksBean = ddBookInfo.getTextbooksBean();
        // The cover is loaded only when an icon URL is present; otherwise ivBook keeps its layout
        // default or the previous cover.
        if (textbooksBean != null && !TextUtils.isEmpty(textbooksBean.getIcon_url())) {
            ImageLoader.with(getContext()).load(textbooksBean.getIcon_url()).into(ivBook);
        }
        // book_name goes through SquareBracketUtil to get custom bracket styling, so tvBookName
        // receives a SpannableString rather than plain text.
        SpannableString customSquareBracketSpannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(getContext(), ddBookInfo.book_name);
        tvBookName.setText(customSquareBracketSpannableString);
    }

    public void setOnPurchaseListener(OnPurchaseListener onPurchaseListener) {
        mOnPurchaseListener = onPurchaseListener;
    }

    public interface OnPurchaseListener {
        void onPurchase(DdBookInfo ddBookInfo);

        void onExperience(DdBookInfo ddBookInfo);
    }
}
