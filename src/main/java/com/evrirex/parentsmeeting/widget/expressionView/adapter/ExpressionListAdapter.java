/*
 * Binds a list of expression entries to the rows of an Android list, each row showing one bottom
 * image. getView inflates a row or reuses a recycled one through the ViewHolder kept in the view's
 * tag. It paints position 0 white and restores the row's original background elsewhere, then loads
 * the image from a file path or else from an asset stream. Clicking the image passes that view and
 * the entry's bottom image id to the ExpressionView given to the constructor.
 * notifyDataSetChanged(List) swaps in a new list before refreshing.
 */
package com.evrirex.parentsmeeting.widget.expressionView.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.airbnb.lottie.AssertUtil;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.expressionView.ExpressionView;
import com.evrirex.parentsmeeting.widget.expressionView.entity.ExpressionAllInfoEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ExpressionListAdapter extends BaseAdapter {
    private ExpressionView mExpressionView;
    protected List<ExpressionAllInfoEntity> datas = new ArrayList<ExpressionAllInfoEntity>();
    protected LayoutInflater mInflater;
    private Context mContext;

    public ExpressionListAdapter(Context context, List<ExpressionAllInfoEntity> datas,
                                 ExpressionView view) {
        mContext = context;
        // The caller's list reference replaces the initial empty list, so later changes to that
        // list show up here and a null list makes getCount throw.
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
        mExpressionView = view;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ExpressionAllInfoEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever entries are inserted or reordered.
        return position;
    }

    /**
     * The holder is a field reassigned on every getView call, so it only refers to the row
     * currently being bound.
     */
    ViewHolder holder;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ExpressionAllInfoEntity entity = datas.get(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expression_list_view, parent, false);
            holder = new ViewHolder();
            holder.mBottomImage = (ImageView) convertView.findViewById(R.id.iv_expression_gif_image);
            // The inflated background is kept so a recycled row can get it back after showing
            // position 0 in white.
            holder.mDefaultBackground = convertView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a background because a recycled row keeps whatever its previous
        // position set.
        if (position == 0) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            convertView.setBackgroundDrawable(holder.mDefaultBackground);
        }
        // Prefer the image stored on the SD card, fall back to the bundled asset
        if (entity.getBottomImageSDCardUrl() != null) {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, which clears
            // the image.
            holder.mBottomImage.setImageBitmap(BitmapFactory.decodeFile(entity.getBottomImageSDCardUrl()));
        } else if(entity.getBottomImageAssetUrl() != null) {
            try {
                // When both paths are null, or opening the asset throws, the recycled ImageView
                // keeps the bitmap from its earlier row. The inner finally closes the stream even
                // if decoding throws.
                InputStream in = AssertUtil.open(entity.getBottomImageAssetUrl());
                try {
                    holder.mBottomImage.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final int bottomId = entity.getBottomImageId();
        // The listener is reattached on every bind so a recycled image reports the id of its
        // current entry.
        OnClickListener(holder.mBottomImage, bottomId);
        return convertView;
    }

    /**
     * The final parameters are captured by the anonymous listener, so a click does not depend on
     * the shared holder field at click time.
     */
    protected void OnClickListener(final ImageView mBottomImage, final int bottomId) {
        mBottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpressionView.bootomImageClick(mBottomImage, bottomId);
            }
        });
    }


    public static class ViewHolder {
        public ImageView mBottomImage;
        public Drawable mDefaultBackground;

    }

    /**
     * The list reference is replaced before observers are told, so the redraw reads counts and
     * items from the new list.
     */
    public void notifyDataSetChanged(List<ExpressionAllInfoEntity> datas) {
        this.datas = datas;
        super.notifyDataSetChanged();
    }

}
