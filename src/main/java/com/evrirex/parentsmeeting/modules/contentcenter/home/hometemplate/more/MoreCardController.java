/*
 * Shows a "see more" card for a content section. onCreateView inflates the layout, caches the
 * title, the avatar container and two indicator views, and converts three dimension resources to
 * pixels. onBindData picks the title text and, only when the item's toast flag is "1", draws up to
 * two overlapping teacher avatars and shows the indicators. It also wires a click that jumps and
 * reports a click event. Avatar views are rebuilt with getAvatarView, and every bind reports a
 * show event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.more;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

/**
 * @Description 查看更多按钮子card  老中心中的查看更多老师动态
 */

public class MoreCardController extends TemplateController<ContentCardEntity> {
    /**
     * Kept so that onBindData can put the click listener on the whole card.
     */
    private View rootView;
    private RichDrawableTextView tv_title;
    private FrameLayout avatarsLL;
    /**
     * This view and redPointView are only ever changed together through setArrowVisibility, so
     * they are always shown or hidden as a pair.
     */
    private View arrawIV;
    private View redPointView;
    /**
     * Pixel sizes filled in onCreateView; they stay 0 until it runs.
     */
    private int startSize = 0;
    private int avatarSize = 0;
    private int boardWidth = 0;
    /**
     * clearRedDot uses a fixed fallback title while this is null.
     */
    private ContentCardEntity mContentCardEntity = null;

    public MoreCardController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.template_home_content_more_in_section, null, false);
        tv_title = (RichDrawableTextView) rootView.findViewById(R.id.tv_title);
        avatarsLL = rootView.findViewById(R.id.ll_avatars);
        arrawIV = rootView.findViewById(R.id.tv_red_icon);
        redPointView = rootView.findViewById(R.id.red_arraw_iv);
        // getDimension returns a float pixel value, and the cast truncates it.
        startSize = (int) context.getResources().getDimension(R.dimen.xes_dp_value_8);
        avatarSize = (int) context.getResources().getDimension(R.dimen.xes_dp_value_24);
        boardWidth = (int) context.getResources().getDimension(R.dimen.xes_dp_value_1);

        return rootView;
    }

    @Override
    public void onViewAttachedToWindow(ContentCardEntity data, int position, int parentPosition) {
        super.onViewAttachedToWindow(data, position, parentPosition);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onBindData(View view, final ContentCardEntity data, int position) {
        // The entity itself must be non-null. A null message returns early and keeps the previous
        // bind's title, avatars and listener.
        final ContentItemMsg contentItemMsg = data.getContentItemMsg();
        if (contentItemMsg == null) {
            return;
        }
        //toast为"1"时展示标题、老师头像和箭头
        boolean isHasClicksubscribe = TextUtils.equals("1", contentItemMsg.getToast());
        if (isHasClicksubscribe) {
            // In the "1" case the plain title is used even if it is empty.
            tv_title.setText(data.getContentItemMsg().getTitle());
            initTeacherAvatars(contentItemMsg);
        } else {
            //优先使用默认标题，为空时用标题
            tv_title.setText(TextUtils.isEmpty(data.getContentItemMsg().getDefaultTitle()) ? data.getContentItemMsg().getTitle() : data.getContentItemMsg().getDefaultTitle());
            // Clears avatars so that a card reused after a "1" bind does not keep them.
            avatarsLL.removeAllViews();
        }
        setArrowVisibility(isHasClicksubscribe ? View.VISIBLE : View.GONE);
        final JumpMsgBean jumpMsg = data.getJumpMsg();
        // The click delay comes from AppConfig, and each bind replaces the previous listener.
        rootView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    // This overload takes the whole JumpMsgBean, unlike the knowledge cards, which
                    // pass only the URL.
                    TemplateUtil.jumpScheme((Activity) (mContext), jumpMsg);
                    SectionBuryHelper.click(data);
                }
            }
        });
        SectionBuryHelper.show(data);
    }

    /**
     * Resets the card to its non-"1" look: no avatars, indicators hidden, and the default title or
     * the fixed fallback string.
     */
    private void clearRedDot() {
        if (avatarsLL != null) {
            avatarsLL.removeAllViews();
        }
        setArrowVisibility(View.GONE);
        if (tv_title != null) {
            if (mContentCardEntity != null && mContentCardEntity.getContentItemMsg() != null) {
                tv_title.setText(mContentCardEntity.getContentItemMsg().getDefaultTitle());
            } else {
                tv_title.setText("查看老师更多精彩动态");
            }
        }
    }

    private void setArrowVisibility(int visible) {
        arrawIV.setVisibility(visible);
        redPointView.setVisibility(visible);
    }

    /**
     * 初始化头像
     */
    private void initTeacherAvatars(ContentItemMsg contentMsg) {
        List<String> headImgList = contentMsg.getHeadImgList();
        // A null or empty list returns before removeAllViews, so avatars and visibility from an
        // earlier bind stay as they were.
        if (headImgList == null || headImgList.isEmpty()) {
            return;
        }
        avatarsLL.removeAllViews();
        if (XesEmptyUtils.isNotEmpty(headImgList)) {
            avatarsLL.setVisibility(View.VISIBLE);
            // Shows at most two avatars. With 24dp avatars and an 8dp startSize, avatar 0 starts
            // at 0 and avatar 1 at 24 − 8 = 16dp, so they overlap by 8dp. Each is inserted at
            // index 0, so the later avatar is drawn first and lies beneath the earlier one.
            int size = Math.min(headImgList.size(), 2);
            for (int i = 0; i < size; i++) {
                String avatorUrl = headImgList.get(i);
                avatarsLL.addView(getAvatarView(mContext, avatorUrl, avatarSize,
                        i > 0 ? i * avatarSize - startSize : 0), 0);
            }
        } else {
            avatarsLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The avatarSize parameter shadows the field of the same name. The view is circular, with a
     * white border boardWidth pixels wide, and the same circle drawable serves as background,
     * placeholder and error image.
     */
    private View getAvatarView(Context context, String avatorUrl, int avatarSize, int marginStart) {
        CircleImageView imageView = new CircleImageView(context);
        imageView.setBorderWidth(boardWidth);
        imageView.setBorderColor(context.getColor(R.color.COLOR_FFFFFF));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        layoutParams.setMarginStart(marginStart);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.bg_teach_avatar_e0e1ef_circle);
        ImageLoader.with(context).placeHolder(R.drawable.bg_teach_avatar_e0e1ef_circle).error(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .load(avatorUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(100).into(imageView);
        return imageView;
    }

    public static Factory<MoreCardController> FACTORY = new Factory<MoreCardController>() {
        @Override
        public MoreCardController get(Context context, LifecycleOwner viewLifecycleOwner) {
            return new MoreCardController(context);
        }
    };
}
