/*
 * Controls a home section showing an optional header title, a two-column grid of content cards
 * filled by TeacherCardAdapter, and an optional footer with a title, up to two overlapping avatars
 * and a red-point marker. onCreateView builds the grid and caches footer views and sizes;
 * onBindData hands the item list to the adapter, binds the footer, and starts the shared
 * ContentCardTimer if any card has more than one interaction to cycle. The timer exists only when
 * the context is a LifecycleOwner, and the same instance, possibly null, is given to the adapter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentItemMsg;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.List;

/**
 * 说明: 板块选老师
 */
public class ContentSectionControler extends TemplateController<TeacherSectionEntity> {
    /**
     * Creates controllers from the context alone; the lifecycleOwner argument is not used, and the
     * timer's lifecycle comes from the context in the constructor.
     */
    public static Factory<ContentSectionControler> FACTORY = new Factory<ContentSectionControler>() {
        @Override
        public ContentSectionControler get(Context context, LifecycleOwner lifecycleOwner) {
            return new ContentSectionControler(context);
        }
    };

    private TextView title;
    private View rootViewFooter;
    private TeacherCardAdapter adapter;
    private RichDrawableTextView tvFooterTitle;
    private FrameLayout avatarsLL;
    private View arrawIV;
    private View redPointView;
    /**
     * Pixel sizes read in onCreateView: the avatar overlap, the avatar side length and the avatar
     * border width.
     */
    private int startSize = 0;
    private int avatarSize = 0;
    private int boardWidth = 0;
    private ContentCardTimer contentCardTimer;

    public ContentSectionControler(Context context) {
        super(context);
        // Without a LifecycleOwner context no timer is created, so startSend is never called.
        if (context instanceof LifecycleOwner) {
            contentCardTimer = new ContentCardTimer((LifecycleOwner) context);
        }
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.content_template_section_myteacher, parent, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // A 7dp gap between the two columns and between rows with no outer edge spacing; the
        // divider's span count matches the grid's 2.
        recyclerView.addItemDecoration(new CustomGridDivider(2, XesDensityUtils.dp2px(7), false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // Cards share this controller's timer through the adapter.
        adapter = new TeacherCardAdapter(context, contentCardTimer);
        recyclerView.setAdapter(adapter);
        title = root.findViewById(R.id.title);
        rootViewFooter = root.findViewById(R.id.cl_content);
        tvFooterTitle = rootViewFooter.findViewById(R.id.tv_title);
        avatarsLL = rootViewFooter.findViewById(R.id.ll_avatars);
        redPointView = rootViewFooter.findViewById(R.id.tv_red_icon);
        arrawIV = rootViewFooter.findViewById(R.id.red_arraw_iv);
        startSize = (int) context.getResources().getDimension(R.dimen.xes_dp_value_8);
        avatarSize = (int) context.getResources().getDimension(R.dimen.xes_dp_value_24);
        boardWidth = (int) context.getResources().getDimension(R.dimen.xes_dp_value_1);
        return root;
    }

    @Override
    public void onBindData(View view, TeacherSectionEntity teacherSectionEntity, int position) {
        // A null entity or item list leaves the whole section as it was.
        if (teacherSectionEntity == null || teacherSectionEntity.getItemList() == null) {
            return;
        }
        if (teacherSectionEntity.getHeaderMsg() != null && !TextUtils.isEmpty(teacherSectionEntity.getHeaderMsg().getTitle())) {
            title.setText(teacherSectionEntity.getHeaderMsg().getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // notifyDataSetChanged rebinds every card with the new list.
        adapter.setData(teacherSectionEntity.getItemList());
        adapter.notifyDataSetChanged();
        bindFoot(teacherSectionEntity);
        // Calls startSend at most once per bind, on the first item with two or more interactions;
        // items with one line or none do not cycle.
        for (TeacherSectionEntity.ItemListBean itemListBean : teacherSectionEntity.getItemList()) {
            if (itemListBean != null && itemListBean.getItemMsg() != null
                    && itemListBean.getItemMsg().getInteraction() != null
                    && itemListBean.getItemMsg().getInteraction().size() > 1) {
                if (contentCardTimer != null) {
                    contentCardTimer.startSend();
                }
                break;
            }
        }
    }

    private void bindFoot(TeacherSectionEntity teacherSectionEntity) {
        // The footer is shown only when teacherFooter is set.
        if (teacherSectionEntity.teacherFooter != null) {
            rootViewFooter.setVisibility(View.VISIBLE);
            setFooter(teacherSectionEntity.teacherFooter);
        } else {
            rootViewFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 更新头像和title
     *
     * @param entity
     */
    public void setFooter(final TeacherSectionEntity.ItemListBean entity) {
        // Returns before any change when the footer item has no message, keeping the previous
        // footer content and click listener.
        final ContentItemMsg contentItemMsg = entity.getItemMsg();
        if (contentItemMsg == null) {
            return;
        }
        // Toast value "1" selects avatar mode: the title plus avatars and a visible red point; any
        // other value shows defaultTitle when non-empty, otherwise title, removes the avatars and
        // hides the red point.
        boolean showAvatar = TextUtils.equals("1", contentItemMsg.getToast());
        if (showAvatar) {
            tvFooterTitle.setText(contentItemMsg.getTitle());
            initTeacherAvatars(contentItemMsg);
        } else {
            String title = contentItemMsg.getTitle();
            if (!TextUtils.isEmpty(contentItemMsg.getDefaultTitle())) {
                title = contentItemMsg.getDefaultTitle();
            }
            tvFooterTitle.setText(title);
            avatarsLL.removeAllViews();
        }
        setArrowVisibility(showAvatar ? View.VISIBLE : View.GONE);
        final JumpMsgBean jumpMsg = entity.getJumpMsg();
        // Clicks use the footer's own jump data and cast mContext to Activity, so the controller
        // needs an Activity context.
        rootViewFooter.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    // 板块埋点
                    SectionBuryHelper.click(entity);
                }
            }
        });
        // Reports a footer exposure on every bind.
        SectionBuryHelper.show(entity);
    }

    /**
     * Only the red-point view changes here; the arrow view keeps its layout state.
     */
    private void setArrowVisibility(int visibility) {
        redPointView.setVisibility(visibility);
    }

    /**
     * 前两个头像赋值
     *
     * @param contentMsg
     */
    private void initTeacherAvatars(ContentItemMsg contentMsg) {
        List<String> avatars = contentMsg.getHeadImgList();
        // A null or empty list returns before removing views, so avatars from a previous bind stay
        // in place.
        if (avatars == null || avatars.isEmpty()) {
            return;
        }
        avatarsLL.removeAllViews();
        if (XesEmptyUtils.isNotEmpty(avatars)) {
            avatarsLL.setVisibility(View.VISIBLE);
            // At most two avatars. Each one after the first starts at i * avatarSize - startSize,
            // so with 24dp avatars and an 8dp overlap the second starts 16dp in and covers 8dp of
            // the first.
            int count = Math.min(avatars.size(), 2);
            for (int i = 0; i < count; i++) {
                String url = avatars.get(i);
                int margin = 0;
                if (i > 0) {
                    margin = i * avatarSize - startSize;
                }
                // Inserting at index 0 draws later avatars beneath earlier ones, so the first
                // avatar stays on top.
                avatarsLL.addView(getAvatarView(mContext, url, avatarSize, margin), 0);
            }
        } else {
            avatarsLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds one circular avatar of vsize by vsize pixels with a white border of boardWidth and
     * the given start margin; the grey circle background shows until the image loads and stays if
     * it fails.
     */
    private View getAvatarView(final Context context, final String avatorUrl, int vsize, int margin) {
        CircleImageView avatarImageView = new CircleImageView(context);
        avatarImageView.setBorderWidth(boardWidth);
        avatarImageView.setBorderColor(context.getColor(R.color.COLOR_FFFFFF));
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(vsize, vsize);
        lps.setMarginStart(margin);
        avatarImageView.setLayoutParams(lps);
        avatarImageView.setBackgroundResource(R.drawable.bg_teach_avatar_e0e1ef_circle);
        ImageLoader.with(context)
                .placeHolder(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .error(R.drawable.bg_teach_avatar_e0e1ef_circle)
                .load(avatorUrl)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(100)
                .into(avatarImageView);
        return avatarImageView;
    }

    /**
     * Callback fired on each timer event; card controllers implement it to advance their bottom
     * text.
     */
    public interface OnContentTimerEventListener {
        void onEvent();
    }
}
