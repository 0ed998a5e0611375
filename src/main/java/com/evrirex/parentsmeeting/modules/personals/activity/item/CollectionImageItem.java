/*
 * Binds a collection entity to an image row. initViews caches the row's views, and each later
 * updateViews call loads the entity's image URL into the picture view, keeping a progress bar
 * visible until the loader reports success or failure. When the entity has no URL, one is derived
 * from its title and written back into the entity, so later binds of that same entity skip the
 * derivation. bindListener attaches nothing.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.entity.CollectionEntity;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.CircleImageView;

public class CollectionImageItem implements AdapterItemInterface<CollectionEntity> {

    public RelativeLayout rlContent;
    public CircleImageView headImg;
    public TextView tvRoomName;
    public TextView tvAuthorName;
    public ImageView ivPic;
    public ProgressBar pbDownloading;

    private Context mContext;
    int mCollectionType = -1;
    int mDisplayWidth;

    public CollectionImageItem(Context context, int type, int width) {
        mContext = context;
        mCollectionType = type;


        mDisplayWidth = width;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_datum_collection_img;
    }

    /**
     * Must run before updateViews, because dealImg dereferences pbDownloading and ivPic on every
     * bind.
     */
    @Override
    public void initViews(View convertView) {
            rlContent = convertView.findViewById(R.id.rl_datum_collection_item_pic_content);
            headImg = convertView.findViewById(R.id.civ_datum_collection_item_pic_user_head);
            tvRoomName = convertView.findViewById(R.id.tv_datum_collection_item_pic_roomname);
            tvAuthorName = convertView.findViewById(R.id.tv_datum_collection_item_pic_authorname);
            ivPic = convertView.findViewById(R.id.riv_datum_collection_item_pic);
        pbDownloading =  convertView.findViewById(R.id.probar_img_receive_progress_bar);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CollectionEntity collectionEntity, int position, Object object) {
        dealImg(collectionEntity);
    }

    private void dealImg(CollectionEntity entity) {
        // A null or empty URL is replaced by the title with every "big" turned into "small", e.g.
        // a title ending "/big/a.jpg" yields "/small/a.jpg". The title must be non-null when this
        // branch runs.
        if (TextUtils.isEmpty(entity.getCollectionUrl())){
            entity.setCollectionUrl(entity.getCollectionTitle().replace("big", "small"));
        }
        // The bar is shown again on every bind so a recycled row starts in the loading state. Both
        // loader callbacks below hide it, so it is hidden on success and on failure alike.
        pbDownloading.setVisibility(View.VISIBLE);
        ImageLoader.with(mContext)
                .load(entity.getCollectionUrl())
                .placeHolder(R.drawable.bg_default_image)
                .error(R.drawable.ic_chat_img_missing)
                .into(ivPic, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable bitmap) {
                        pbDownloading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {
                        pbDownloading.setVisibility(View.GONE);
                    }
                });

    }
}
