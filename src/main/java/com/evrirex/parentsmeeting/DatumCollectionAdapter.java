/*
 * Binds a list of `CollectionEntity` items to rows of the `datum_collection_item` layout.
 * `getView` inflates a row once, caches its child views in a holder stored as the view tag, and
 * refills that holder for each position it is reused for. The row header shows one of two things.
 * When the entity has no author and no room name, it shows the current user's own avatar, taken
 * from `ShareDataManager`. Otherwise it shows the author, room and author avatar. A single
 * `BitmapUtils` instance, configured in the constructor, loads every avatar.
 */
package com.evrirex.parentsmeeting;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.evrirex.parentsmeeting.core.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.entity.CollectionEntity;
import com.evrirex.xesalib.view.CircleImageView;

import java.util.List;

public class DatumCollectionAdapter extends BaseAdapter {

    private Context ctx;
    /**
     * Held by reference, so `getCount` and `getView` always read the caller's current list
     * contents.
     */
    private List<CollectionEntity> list;
    private LayoutInflater inflater;
    private ShareDataManager shareDataManager;
    private BitmapUtils headImgBitmapUtils;

    public DatumCollectionAdapter(Context ctx, List<CollectionEntity> list, ShareDataManager shareDataManager) {
        this.ctx = ctx;
        this.list = list;
        inflater = LayoutInflater.from(ctx);
        this.shareDataManager = shareDataManager;

        //头像的图片加载工具
        headImgBitmapUtils = new BitmapUtils(ctx);
        headImgBitmapUtils.configDefaultLoadingImage(R.drawable.defult_head_img);
        headImgBitmapUtils.configDefaultLoadFailedImage(R.drawable.defult_head_img);
        headImgBitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the list index, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DatumCollectionItemViewHolder holder;
        // A null `convertView` means there is no recycled row, so the layout is inflated and its
        // views are looked up once. Later calls reuse the holder from the tag.
        if (convertView == null) {
            holder = new DatumCollectionItemViewHolder();
            convertView = inflater.inflate(R.layout.datum_collection_item, null);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_datum_collection_item_content);
            holder.headImg = (CircleImageView) convertView.findViewById(R.id.tv_datum_collection_item_user_head);
            holder.tvRoomname = (TextView) convertView.findViewById(R.id.tv_datum_collection_item_roomname);
            holder.tvAuthorname = (TextView) convertView.findViewById(R.id.tv__datum_collection_item_authorname);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_datum_collection_item_icon);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_datum_collection_item_content);
            convertView.setTag(holder);
        } else {
            holder = (DatumCollectionItemViewHolder) convertView.getTag();
        }

        CollectionEntity collectionEntity = list.get(position);

        //显示Item 头部的信息：老师名字、群组名字、头像
        //1、如果老师名字和群组名字都为空，则Item显示本人的，否则显示老师的
        if (collectionEntity.getCollectionAuthor() == null && collectionEntity.getCollectionRoomName() == null) {
            // The room name is cleared explicitly because a recycled row may still show the
            // previous item's text.
            holder.tvRoomname.setText("");
            holder.tvAuthorname.setText("我收藏了一个网址");

            headImgBitmapUtils.display(holder.headImg, shareDataManager.getMyUserInfoEntity().getHeadImg());
        } else {
            holder.tvAuthorname.setText(collectionEntity.getCollectionAuthor());
            holder.tvRoomname.setText(collectionEntity.getCollectionRoomName());

            String headUrl = collectionEntity.getCollectionAuthorHeadImg();
            if (!TextUtils.isEmpty(headUrl)) {
                headImgBitmapUtils.display(holder.headImg, headUrl);
            } else {
                // Resetting the image matters for recycled rows. Without it, a row with no avatar
                // URL would keep the previous item's avatar.
                holder.headImg.setImageResource(R.drawable.defult_head_img);
            }
        }

        //显示内容的信息: 图标、内容
        //设置图片的icon
        if (collectionEntity.getCollectionType() == 1) {
            holder.ivIcon.setImageResource(R.drawable.datum_folder);
        } else {
            holder.ivIcon.setImageResource(R.drawable.datum_link);
        }
        //设置收藏内容文字
        holder.tvContent.setText(collectionEntity.getCollectionTitle());

        return convertView;
    }

    private class DatumCollectionItemViewHolder {
        public CircleImageView headImg;
        public ImageView ivIcon;
        public RelativeLayout rlContent;
        public TextView tvAuthorname;
        public TextView tvRoomname;
        public TextView tvContent;
    }
}
