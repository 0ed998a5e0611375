/*
 * Shows a list of image paths as numbered thumbnails, each with a delete button and a tap that
 * opens a full-screen preview of the whole list. The adapter keeps the list it is given rather
 * than a copy, so adds and deletes made through it change the caller's list. Each row stores its
 * bound position in the item view's tag, and every handler reads that tag, so rows must be rebound
 * after any change in order; deleting and setData refresh every row for that reason.
 */
package com.evrirex.parentsmeeting.module.browser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserCaptureActivity;
import com.evrirex.parentsmeeting.widget.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;

public class BrowserAnswerImgAdapter extends RecyclerView.Adapter<BrowserAnswerImgAdapter.Holder> {

    private Context mContext;

    private ArrayList<String> dataList;

    public BrowserAnswerImgAdapter(Context mContext, ArrayList<String> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Appends one path and redraws every row; null or empty paths are ignored.
     */
    public void setData(String path) {
        if (!TextUtils.isEmpty(path)) {
            dataList.add(path);
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_answer_img_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        // The handlers below read this tag at click time, not the position argument, because the
        // tag is rewritten each time the row is rebound.
        holder.itemView.setTag(position);

        holder.tvIndex.setText(String.valueOf(position + 1));

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // intValue() makes this List.remove(int index); a boxed Integer would select
                // remove(Object) and remove nothing from a list of strings. Deleting index 1 of
                // three paths leaves two, renumbered 1 and 2 by the full refresh below.
                dataList.remove(((Integer) holder.itemView.getTag()).intValue());

                // Requires the context to be a BrowserCaptureActivity, or these casts throw. Once
                // the last image is gone the commit view is hidden but keeps its layout space.
                if (dataList.size() <= 0) {
                    ((BrowserCaptureActivity) mContext).getTvCommit().setVisibility(View.INVISIBLE);
                }

                ((BrowserCaptureActivity) mContext).getTvTakePicture().setBackgroundResource(R.drawable.iv_browser_take_photo);
                ((BrowserCaptureActivity) mContext).getmIvAlbumn().setBackgroundResource(R.drawable.iv_browser_open_alb);

                notifyDataSetChanged();
            }
        });

        ImageLoader.with(mContext)
                .load(dataList.get(position))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(12)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.shape_corners_12dp_ffe7ebe8)
                .placeHolder(R.drawable.shape_corners_12dp_ffe7ebe8)
                .into(holder.ivContent);

        holder.ivContent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {//图片预览

                // Passes the whole list as both URL sets and opens the preview at this row's
                // current position.
                ImageGalleryEntity entity=new ImageGalleryEntity();
                entity.setNormalImgUrls(dataList);
                entity.setOriginalImgUrls(dataList);
                entity.setCurrentPosition((Integer) holder.itemView.getTag());
                entity.setType(ImageGalleryEntity.TYPE_IMAGE);
                ImagePreviewActivity.startImagePreviewActivity(mContext,entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView ivContent, ivDelete;

        private TextView tvIndex;

        public Holder(View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }
}
