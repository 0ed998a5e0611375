/*
 * Binds recommended literacy courses into a RecyclerView list, one row per course, through the
 * header/footer-capable base adapter. Each row's data is read from the item message nested in the
 * list entity. That message supplies the tagged title, the avatar image loaded with rounded
 * corners, and the watch count.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.common.widget.textView.CtTagTextView;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseDetailChildEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCourseMsgEntity;

public class CtLiteracyRecommendAdapter extends CtHFRecyclerViewAdapter<CtLiteracyCourseDetailChildEntity, CtLiteracyRecommendAdapter.ViewHolder> {
    private LayoutInflater inflater;

    public CtLiteracyRecommendAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.ct_literacy_item_recommend, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // Rows whose entity or nested message is null return early. Their recycled views keep
        // whatever a previous bind left in them.
        CtLiteracyCourseDetailChildEntity detailChildEntity = getItemAt(position);
        if (detailChildEntity == null) {
            return;
        }
        CtLiteracyCourseMsgEntity courseMsgEntity = detailChildEntity.getItemMsg();
        if (courseMsgEntity == null) {
            return;
        }
        // The tag and content are set together, and only when both the subject name and the course
        // name are non-empty. Otherwise the title view is not touched.
        if (!TextUtils.isEmpty(courseMsgEntity.getSubjectName()) && !TextUtils.isEmpty(courseMsgEntity.getName())) {
            holder.mContentTextView.setSingleTagAndContent(courseMsgEntity.getSubjectName(), courseMsgEntity.getName());
        }
        // No image request is made without an avatar object. The placeholder and the error
        // drawable are the same background resource, so failed loads look like pending ones.
        if (courseMsgEntity.getAvatar() != null) {
            ImageLoader.with(holder.itemView.getContext())
                    .load(courseMsgEntity.getAvatar().getImg())
                    .placeHolder(R.drawable.ct_image_background)
                    .rectRoundCorner(6)
                    .error(R.drawable.ct_image_background)
                    .into(holder.mImageView);
        }
        holder.mCountTextView.setText(courseMsgEntity.getWatchCount());
    }

    @Override
    public int getDataItemType(int position) {
        // Every data row reports type 0, so a single ViewHolder layout serves the whole list.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public CtTagTextView mContentTextView;
        public TextView mCountTextView;

        /**
         * Views are looked up once per holder, so binding does no repeated view searches.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.ct_literacy_recommend_url_iv);
            mContentTextView = itemView.findViewById(R.id.ct_literacy_recommend_title_tv);
            mCountTextView = itemView.findViewById(R.id.ct_literacy_tv_count);
        }
    }
}
