/*
 * Fills one community-show card: an inflated layout with a cover image, title, author avatar and
 * name, a video mark and a shadow overlay. setData takes the item and the row's layout params,
 * loads the images, sizes the cover and title from those params, switches styling by media type
 * and installs a click handler. A click opens the item's url and then sends a click tracking event
 * that buryClick builds from the section entity and the item.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CommunityShowEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区秀 卡片布局
 *
 */
public class CommunityShowView extends ConstraintLayout {
    private final Context context;
    private ImageView iv_show;
    private TextView tv_sub_title;
    private ImageView iv_avatar;
    private TextView tv_nick;
    private ImageView iv_video;
    private View v_shadow;

    private CommunityShowEntity.CommunityShowItem item;

    public CommunityShowView(Context context) {
        this(context, null);
    }

    public CommunityShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes this view the parent, so the returned root is
        // this view and the children are looked up on it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.mall_suyang_community_show_child, this, true);
        iv_show = (ImageView) inflate.findViewById(R.id.iv_show);
        tv_sub_title = (TextView) inflate.findViewById(R.id.tv_sub_title);
        iv_avatar = (ImageView) inflate.findViewById(R.id.iv_avatar);
        tv_nick = (TextView) inflate.findViewById(R.id.tv_nick);
        iv_video = (ImageView) inflate.findViewById(R.id.iv_video);
        v_shadow = inflate.findViewById(R.id.v_shadow);
        setBackgroundResource(R.drawable.shape_corners_12_gradient_ff_00ff);
    }

    public void setData(CommunityShowEntity.CommunityShowItem item, boolean isHasVideoType, final CommunityShowEntity entity, LinearLayout.LayoutParams layoutParams) {
        this.item = item;
        // Width and height come from the caller's params rather than from measurement, so they are
        // known before layout and drive every size below.
        int itemWidth = layoutParams.width;
        int itemHeight = layoutParams.height;
        final CommunityShowEntity.CommunityShowItem.ItemMsgDTO itemMsgDTO = item.getItemMsg();
        // Without itemMsg the card keeps whatever content and click listener it already had.
        if (itemMsgDTO == null) {
            return;
        }
        ImageLoader.with(context).load(itemMsgDTO.getCover()).scaleType(ImageView.ScaleType.FIT_CENTER).into(iv_show);
        tv_sub_title.setText(itemMsgDTO.getTitle());
        ImageLoader.with(context).load(itemMsgDTO.getPortrait()).scaleType(ImageView.ScaleType.FIT_CENTER).into(iv_avatar);
        tv_nick.setText(itemMsgDTO.getAuthorName());

        LayoutParams containerLp = (LayoutParams) iv_show.getLayoutParams();
        LayoutParams titleLp = (LayoutParams) tv_sub_title.getLayoutParams();
        if (isHasVideoType) {
            // Sizes scale a 214-tall design, so an item 214 px high gets a 153 px title margin and
            // a 141 px cover. Multiplying before dividing keeps integer precision; for example,
            // height 300 gives 45900 / 214 = 214.
            titleLp.topMargin = 153 * itemHeight / 214;
            // media 1 或 3 时图片铺满卡片高度
            if (itemMsgDTO.getMedia() == 1 || itemMsgDTO.getMedia() == 3) {
                containerLp.height = itemHeight;
            } else {
                containerLp.height = 141 * itemHeight / 214;
            }
        } else {
            // Without video types the card follows a 180-tall design and a 3:2 cover. For example,
            // width 150 gives a cover height of 100, and height 180 gives a title margin of 119.
            titleLp.topMargin = 119 * itemHeight / 180;
            containerLp.height = itemWidth * 2 / 3;
        }


        // For media 1 and 3 the title sits over the full-height image, so the video mark, white
        // text and shadow are shown together. Other media use dark text on the card background.
        if (itemMsgDTO.getMedia() == 1 || itemMsgDTO.getMedia() == 3) {
            iv_video.setVisibility(View.VISIBLE);
            tv_sub_title.setTextColor(context.getColor(R.color.COLOR_FFFFFF));
            tv_nick.setTextColor(context.getColor(R.color.COLOR_FFFFFF));
            v_shadow.setVisibility(VISIBLE);
        } else {
            iv_video.setVisibility(View.GONE);
            tv_sub_title.setTextColor(context.getColor(R.color.COLOR_333333));
            tv_nick.setTextColor(context.getColor(R.color.COLOR_999999));
            v_shadow.setVisibility(GONE);
        }


        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // An item with no url does nothing on click and sends no tracking event.
                if (TextUtils.isEmpty(itemMsgDTO.getUrl())) {
                    return;
                }
                // The context is cast to Activity, so this view must be created with an Activity
                // context.
                StartPath.start((Activity) context, itemMsgDTO.getUrl());
                buryClick(entity, item);
            }
        });
    }


    private void buryClick(CommunityShowEntity entity, CommunityShowEntity.CommunityShowItem item) {
        if (TextUtils.isEmpty(item.getClickId())) {
            return;
        }
        // Maps are merged in order, so on duplicate keys item click parameters override public
        // bury parameters, which in turn override outer public parameters. Null maps are skipped.
        Map s = new HashMap<>();
        if (entity.getOutPublicParams() != null) {
            s.putAll(entity.getOutPublicParams());
        }
        if (entity.getPublicBuryParams() != null) {
            s.putAll(entity.getPublicBuryParams());
        }
        if (item.getClickParameter() != null) {
            s.putAll(item.getClickParameter());
        }
        XrsBury.clickBury4id(item.getClickId(), GSONUtil.GsonString(s));
    }
}
