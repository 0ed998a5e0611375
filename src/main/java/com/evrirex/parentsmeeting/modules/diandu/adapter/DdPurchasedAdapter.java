/*
 * Multi-type adapter for the purchased-books list that binds each DdPurchasedBook according to its
 * item type. Type 1 is a title row, type 2 a valid book and type 3 an invalid book. Types 2 and 3
 * fill the name, expiry text, countdown text and cover from the item's DdBookInfo. Type 3 puts the
 * countdown text in a status label and shows the cover in grey. convert does no binding for title
 * rows, so their layout shows as it was inflated.
 */
package com.evrirex.parentsmeeting.modules.diandu.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.pepsdk.data.PepBookItem;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdBookInfo;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdPurchasedBook;
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.ArrayList;

public class DdPurchasedAdapter extends BaseMultiItemQuickAdapter<DdPurchasedBook, BaseViewHolder> {

    public DdPurchasedAdapter() {
        // Starts with an empty list, so no rows show until data is set on the adapter.
        super(new ArrayList<>());
        // 1: title, 2: valid book, 3: invalid book
        addItemType(1, R.layout.item_purchased_title);
        addItemType(2, R.layout.item_purchased_valid);
        addItemType(3, R.layout.item_purchased_invalid);
    }

    @Override
    protected void convert(BaseViewHolder helper, DdPurchasedBook item) {
        if (item.getItemType() == 2) {
            setValidBook(helper, item.getDdBookInfo());
        } else if (item.getItemType() == 3) {
            setInvalidBook(helper, item.getDdBookInfo());
        }
    }

    private void setValidBook(BaseViewHolder helper, DdBookInfo ddBookInfo) {
        // The book name goes through SquareBracketUtil, which returns a SpannableString for the
        // label.
        SpannableString customSquareBracketSpannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(mContext,ddBookInfo.book_name);
        helper.setText(R.id.tvBookName, customSquareBracketSpannableString);
        helper.setText(R.id.tvValidTime, ddBookInfo.expire_text);
        helper.setText(R.id.tvRemainDays, ddBookInfo.countdown_text);
        ImageView view = helper.getView(R.id.ivBook);
        PepBookItem textbooksBean = ddBookInfo.getTextbooksBean();
        // The cover loads only when a PepBookItem is attached and its icon_url is not empty.
        // Otherwise the drawable is cleared, so a recycled row does not keep a previous book's
        // cover.
        if (textbooksBean!=null&& !TextUtils.isEmpty(textbooksBean.getIcon_url())) {
            ImageLoader.with(mContext).load(textbooksBean.getIcon_url()).into(view);
        } else {
            view.setImageDrawable(null);
        }
    }

    private void setInvalidBook(BaseViewHolder helper, DdBookInfo ddBookInfo) {
        SpannableString customSquareBracketSpannableString = SquareBracketUtil.getCustomSquareBracketSpannableString(mContext,ddBookInfo.book_name);
        helper.setText(R.id.tvBookName, customSquareBracketSpannableString);
        helper.setText(R.id.tvValidTime, ddBookInfo.expire_text);
        // Unlike the valid row, countdown_text goes into tvStatus rather than tvRemainDays.
        helper.setText(R.id.tvStatus, ddBookInfo.countdown_text);
        ImageView view = helper.getView(R.id.ivBook);
        PepBookItem textbooksBean = ddBookInfo.getTextbooksBean();
        if (textbooksBean!=null&& !TextUtils.isEmpty(textbooksBean.getIcon_url())) {
            ImageLoader.with(mContext).load(textbooksBean.getIcon_url()).into(view);
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 removes all colour, so the loaded cover shows in grey to mark an
            // invalid book.
            cm.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            view.setImageDrawable(null);
        }
    }

}
