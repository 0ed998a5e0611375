/*
 * Shows the first image of a comment's image list as a thumbnail and opens a full-screen preview
 * when the view is tapped. setMommentDetailCommentVideoScoreData reads element 0, sizes the view
 * through setImageWidthHeight, loads the thumbnail and installs a click listener. On click,
 * setPictureBig wraps the full image URL in an ImageGalleryEntity, attaches the image's on-screen
 * bounds and routes to the preview module. Each constructor calls initView first, which fills the
 * context and punchPicBg fields that the later steps read.
 */
package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.GlideUtils;
import com.evrirex.contentcommon.comment.entity.ImgListBean;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

import java.util.ArrayList;
import java.util.List;

public class MommentDetailCommentPicture extends RelativeLayout {
    /** 上下文 */
    private Context context;
    private ImageView punchPicBg;

    public MommentDetailCommentPicture(Context context) {
        super(context);
        initView(context);
    }

    public MommentDetailCommentPicture(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MommentDetailCommentPicture(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(final Context context) {
        this.context = context;
        inflate(context, R.layout.content_moments_detail_comment_picture, this);
        punchPicBg = (ImageView) findViewById(R.id.comment_punch_iv);
    }

    public void setMommentDetailCommentVideoScoreData(final List<ImgListBean> imgList) {
        // Element 0 is read without a size check, so an empty list throws
        // IndexOutOfBoundsException and a null list throws NullPointerException; any entries after
        // the first are ignored.
        ImgListBean imgListBean = imgList.get(0);
        // wh stays {0, 0}, so setImageWidthHeight always takes its equal branch and the view
        // becomes 112x112 dp.
        int[] wh = new int[2];
        wh[0] = 0;
        wh[1] = 0;
        setImageWidthHeight(wh);
        // thumbUrl is used only when it is non-empty; a null or empty thumbUrl falls back to the
        // full-size imgUrl.
        if (imgListBean.thumbUrl == null || TextUtils.isEmpty(imgListBean.thumbUrl)) {
            GlideUtils.load(this.context, imgListBean.imgUrl, punchPicBg);
        } else {
            GlideUtils.load(this.context, imgListBean.thumbUrl, punchPicBg);
        }
        // The preview always gets the full-size imgUrl, never the thumbnail, as a one-entry list
        // that matches the single bounds rect added later.
        final List<String> urls = new ArrayList<>();
        urls.add(imgListBean.imgUrl);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPictureBig(punchPicBg, urls);
            }
        });
    }

    /**
     * Picks a fixed dp box from the order of the two values, not their size: width below height
     * gives 112x149 (portrait), width above height gives 138x104 (landscape), and equal values
     * give 112x112. The new plain ViewGroup.LayoutParams replaces whatever params the parent had
     * assigned, including margins.
     */
    private void setImageWidthHeight(int[] wh) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (wh[0] < wh[1]) {
            params.width = XesDensityUtils.dp2px(112);
            params.height = XesDensityUtils.dp2px(149);
        } else if (wh[0] > wh[1]) {
            params.width = XesDensityUtils.dp2px(138);
            params.height = XesDensityUtils.dp2px(104);
        } else if (wh[0] == wh[1]) {
            params.width = XesDensityUtils.dp2px(112);
            params.height = XesDensityUtils.dp2px(112);
        }
        setLayoutParams(params);
    }

    /** 点击图片的时候预览大图 */
    private void setPictureBig(ImageView image, List<String> urls) {
        ImageGalleryEntity entity = convertToImageGalleryEntity(urls);
        if (entity != null) {
            // getGlobalVisibleRect fills the rect with the image's visible area in window
            // coordinates, and this single rect becomes the bounds list paired with the single
            // URL.
            Rect rect = new Rect();
            image.getGlobalVisibleRect(rect);
            List<Rect> bounds = new ArrayList<>();
            bounds.add(rect);
            entity.setImgBounds(bounds);
            Bundle bundle = new Bundle();
            // The entity travels under the key "KEY_ENTITY", so the module behind
            // "/contentcenter/pre_image" has to read that same key.
            bundle.putParcelable("KEY_ENTITY", entity);
            EvriRexRouter.startModule(context, "/contentcenter/pre_image", bundle);
        }
    }

    /**
     * Returns null only for a null list, and in that case setPictureBig does nothing. Both the
     * normal and the original URL lists are set to the same list object.
     */
    private ImageGalleryEntity convertToImageGalleryEntity(List<String> url) {
        if (url == null) {
            return null;
        }
        ImageGalleryEntity entity = new ImageGalleryEntity();
        entity.setNormalImgUrls(url);
        entity.setOriginalImgUrls(url);
        return entity;
    }
}
