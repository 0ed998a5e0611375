/*
 * Supplies square photo thumbnails for a grid from a list of PhotoEntity items, one cell per item
 * in list order. getView reuses recycled cells through a holder kept in each view's tag, and hands
 * every image load to ImageLoader with one default drawable for both the loading and the error
 * state.
 */
package com.evrirex.lib.imageprocessor.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageprocessor.R;
import com.evrirex.lib.imageprocessor.album.entity.PhotoEntity;
import com.evrirex.lib.imageprocessor.album.utils.DistanceUtil;

import java.util.List;

/**
 * 图册列表的Adapter
 */
public class GalleryAdapter extends BaseAdapter {

    private Context mContext;
    public static GalleryHolder holder;
    /**
     * Held by reference as passed in; getCount, getItem and getView all read this list directly.
     */
    private List<PhotoEntity> values;

    public GalleryAdapter(Context context, List<PhotoEntity> values) {
        this.mContext = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int i) {
        return values.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to a photo only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both width and height of every cell come from this one value, which makes each thumbnail
        // square.
        int sizeSpecs = DistanceUtil.getCameraAlbumWidth();
        GalleryHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_photo, null);
            holder = new GalleryHolder();
            holder.sample = (ImageView) convertView.findViewById(R.id.iv_album_photo_item);
            // The size is set only when a new cell is built; a recycled cell keeps the params it
            // was given then.
            RelativeLayout.LayoutParams relaParams = new RelativeLayout.LayoutParams(sizeSpecs, sizeSpecs);
            holder.sample.setLayoutParams(relaParams);
            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }
        PhotoEntity model = (PhotoEntity) getItem(position);
        ImageLoader.with(mContext).load("file://" + model.getImageUri()).error(R.drawable.bg_img_default).placeHolder(R.drawable.bg_img_default).into(holder.sample);
        return convertView;
    }

    class GalleryHolder {
        ImageView sample;
    }

}
