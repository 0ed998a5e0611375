/*
 * Binds one feed item to a small card: a cover image with top rounded corners, title, duration,
 * view count, author avatar and name, and an optional intimacy tag. setData reads the item's
 * nested messages and fills each view, blanking text where a part is missing. The cover first
 * loads a low-size URL and retries with the original URL if that load fails. The unlike mantle
 * consumes clicks, so touches on it do not reach the views beneath.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.ActionImageView;

import java.util.List;

/**
 * 小卡片
 */
public class IntimateSmallCard extends ConstraintLayout {
    /**
     * The context passed to the constructor, used for inflation and for cover image loading.
     */
    public Context mContext;
    public ImageView iv_img;
    public ActionImageView iv_unlike;
    public View unlike_mantle;
    public Group group_unlike;
    public ImageView iv_mantle;
    public ImageView iv_play;
    public TextView tv_viewed_num;
    public TextView tv_title;
    public TextView tv_duration;
    public ImageView iv_head;
    public TextView tv_name;
    public TextView tv_intimate_tag;
    public ImageView iv_cancel;
    public TextView tv_cancel;
    /**
     * The item from the last setData call. It is stored before any null check on its body.
     */
    public FollowContentCardEntity.ItemMsgBean data;

    public IntimateSmallCard(Context context) {
        this(context, null);
    }

    public IntimateSmallCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntimateSmallCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated and attached to this card, so the lookups below find children of
        // this card.
        View view = LayoutInflater.from(mContext).inflate(R.layout.contentcenter_intimate_2small_card, this, true);
        iv_img = view.findViewById(R.id.iv_img);
        iv_unlike = view.findViewById(R.id.iv_304_small_card_unlike);
        unlike_mantle = view.findViewById(R.id.unlike_mantle);
        group_unlike = view.findViewById(R.id.group_unlike);
        iv_mantle = view.findViewById(R.id.iv_mantle);
        iv_play = view.findViewById(R.id.iv_play);
        iv_head = view.findViewById(R.id.iv_head);
        tv_viewed_num = view.findViewById(R.id.tv_viewed_num);
        tv_title = view.findViewById(R.id.tv_title);
        tv_duration = view.findViewById(R.id.tv_duration);
        tv_name = view.findViewById(R.id.tv_name);
        tv_intimate_tag = view.findViewById(R.id.tv_intimate_tag);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        // 拦截蒙层点击
        unlike_mantle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * data must not be null because getItemMsg is called on it directly. A null item body changes
     * no view and leaves the previous item's content showing.
     */
    public void setData(FollowContentCardEntity.ItemMsgBean data) {
        this.data = data;
        MomentEntity itemMsg = data.getItemMsg();
        if (itemMsg != null) {
            // The play icon shows only for business type 1 and is hidden for every other type, so
            // reused cards never keep a stale icon.
            if (itemMsg.getBusinessType() == 1) {
                iv_play.setVisibility(VISIBLE);
            } else {
                iv_play.setVisibility(GONE);
            }
            MomentEntity.ContentMsg contentMsg = itemMsg.getContentMsg();
            if (contentMsg != null) {
                List<String> imageList = contentMsg.getImageList();
                // Only the first image is loaded. An empty or missing list shows the same
                // top-rounded placeholder used while loading.
                if (imageList != null && imageList.size() > 0) {
                    loadContentImg(iv_img, imageList.get(0));
                } else {
                    iv_img.setImageResource(R.drawable.shape_corners_top8dp_e7e8eb);
                }
                tv_title.setText(contentMsg.getTitle());
                tv_duration.setText(contentMsg.getDuration());
            } else {
                // Text is cleared rather than left alone so a reused card does not show the
                // previous item's title or duration.
                tv_title.setText("");
                tv_duration.setText("");
            }

            MomentEntity.ToolBarMsg toolBarMsg = itemMsg.getToolBarMsg();
            if (toolBarMsg != null) {
                tv_viewed_num.setText(toolBarMsg.getLookCount());
            } else {
                tv_viewed_num.setText("");
            }

            MomentEntity.AuthorMsg authorMsg = itemMsg.getAuthorMsg();
            if (authorMsg != null) {
                ImageLoader.with(getContext())
                        .load(authorMsg.getImage())
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .asCircle()
                        .placeHolder(R.drawable.shape_oval_e0e1ef)
                        .error(R.drawable.shape_oval_e0e1ef)
                        .into(iv_head);
                tv_name.setText(authorMsg.getName());
            } else {
                // Without author data the avatar is reset to the oval shape used as the load
                // placeholder, and the name is cleared.
                iv_head.setImageResource(R.drawable.shape_oval_e0e1ef);
                tv_name.setText("");
            }

            MomentEntity.Intimacy intimacy = itemMsg.getIntimacy();
            // The tag shows only when the appellation is non-empty. Otherwise its text is cleared
            // and it is hidden.
            if (intimacy != null && !TextUtils.isEmpty(intimacy.getAppellation())) {
                tv_intimate_tag.setText(intimacy.getAppellation());
                tv_intimate_tag.setVisibility(VISIBLE);
            } else {
                tv_intimate_tag.setText("");
                tv_intimate_tag.setVisibility(GONE);
            }
        }
    }

    /**
     * Both loads use the same options: center crop, top corners rounded by home_corner_8, and the
     * same placeholder and error drawable. Only the URL differs.
     */
    protected void loadContentImg(ImageView imageView, String imgUrl) {
        ImageLoader.with(mContext)
                .load(LowDeviceImageParse.getInstance().parse2LowSizeUrl(imgUrl))
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(imageView.getResources().getInteger(R.integer.home_corner_8),
                        RoundedCornersTransformation.CornerType.TOP)
                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                .error(R.drawable.shape_corners_top8dp_e7e8eb)
                .into(imageView, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                    }

                    @Override
                    public void onFail() {
                        // 低清图加载失败时回退到原图
                        ImageLoader.with(mContext)
                                .load(imgUrl)
                                .scaleType(ImageView.ScaleType.CENTER_CROP)
                                .rectRoundCorner(imageView.getResources().getInteger(R.integer.home_corner_8),
                                        RoundedCornersTransformation.CornerType.TOP)
                                .placeHolder(R.drawable.shape_corners_top8dp_e7e8eb)
                                .error(R.drawable.shape_corners_top8dp_e7e8eb)
                                .into(imageView);
                    }
                });

    }
}
