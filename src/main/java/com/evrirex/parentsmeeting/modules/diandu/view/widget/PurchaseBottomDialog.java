/*
 * Bottom sheet offering three choices for a book: purchase it, buy a membership, or start a free
 * trial. setData stores the DdBookInfo and fills in the tip text, cover image and book name. Each
 * button forwards to the optional OnPurchaseListener and then always dismisses the sheet. The
 * dialog itself does no purchasing; it only reports which choice was made.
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

public class PurchaseBottomDialog extends BottomSheetDialog {
    private ImageView ivClose, ivBook;
    private TextView tvPurchase, tvBuyMember, tvFreeExperience, tvTips, tvBookName;
    private OnPurchaseListener mOnPurchaseListener;
    private DdBookInfo ddBookInfo;

    public PurchaseBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_purchase_bottom);
        Window window = getWindow();
        if (window != null) {
            // Dims the activity behind the sheet at half strength.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.5f;  // 设置介于0和1之间的值，0表示不变暗，1表示完全变暗
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        ivClose = findViewById(R.id.ivClose);
        // The close image dismisses the sheet without calling the listener.
        ivClose.setOnClickListener(view -> dismiss());
        tvPurchase = findViewById(R.id.tvPurchase);
        tvPurchase.setOnClickListener(view -> {
            if (mOnPurchaseListener != null) {
                // Passes the book from the last non-null setData call, which is null if no such
                // call has happened.
                mOnPurchaseListener.onPurchase(ddBookInfo);
            }
            dismiss();
        });
        tvBuyMember = findViewById(R.id.tvBuyMember);
        tvBuyMember.setOnClickListener(view -> {
            if (mOnPurchaseListener != null) {
                mOnPurchaseListener.onBuyMember();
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

    /**
     * 设置数据
     */
    public void setData(String tips, DdBookInfo book) {
        // A null book is ignored entirely, so the tips and the previous book's views stay as they
        // were.
        if (book != null) {
            ddBookInfo = book;
            tvTips.setText(tips);
            PepBookItem bookInfo = book.getTextbooksBean();
            // The cover is loaded only when an icon URL exists. Otherwise ivBook keeps whatever
            // image it already had.
            if (bookInfo != null && !TextUtils.isEmpty(bookInfo.getIcon_url())) {
                //显示书的图片
                ImageLoader.with(getContext()).load(bookInfo.getIcon_url()).into(ivBook);
            }
            // The name is shown as a SpannableString built by SquareBracketUtil rather than as
            // plain text.
            SpannableString spannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(getContext(), book.book_name);
            tvBookName.setText(spannableString);
        }
    }

    public void setOnPurchaseListener(OnPurchaseListener listener) {
        mOnPurchaseListener = listener;
    }

    public interface OnPurchaseListener {
        void onPurchase(DdBookInfo bookInfo);

        void onBuyMember();

        void onExperience(DdBookInfo bookInfo);
    }

}
