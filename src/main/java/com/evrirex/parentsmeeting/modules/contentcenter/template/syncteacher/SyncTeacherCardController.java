/*
 * Builds and binds a card that shows up to three teacher entries, each with an avatar, a name and
 * a description, under an optional title view. onCreateView inflates the layout and stores the
 * item container, the context and the title view in fields. onBindData needs those fields, so it
 * must run after onCreateView. On each bind it clears the container and rebuilds the items,
 * putting 8dp spacers between them. Each item's click opens its jump target and reports a click
 * event. onViewAttachedToWindow reports show events for the card and the header.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

/**
 * 同步名师卡片控制器
 */
public class SyncTeacherCardController extends TemplateController<SyncTearcherCardEntity> {
    /**
     * Container for the item views; set in onCreateView and cleared and refilled on every bind.
     */
    private LinearLayout holder;
    /**
     * Used to inflate items and create spacers; the click handler casts it to Activity, so jumps
     * need an Activity context.
     */
    private Context mContext;
    /**
     * Avatar backgrounds picked by item index modulo 4, e.g. item 2 gets the third drawable.
     */
    private final int[] AVATAR_BG = {R.drawable.shape_corners_top_8_f1e7e7, R.drawable.shape_corners_top_8_d2dae3,
            R.drawable.shape_corners_top_8_e9dfd8, R.drawable.shape_corners_top_8_cfd2e0};
    private SubjectTitleView subTitleView;

    public SyncTeacherCardController(Context context) {
        super(context);
    }

    /**
     * Creates a new controller per request; the LifecycleOwner argument is ignored.
     */
    public static Factory FACTORY = new Factory<SyncTeacherCardController>() {
        @Override
        public SyncTeacherCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SyncTeacherCardController(context);
        }
    };

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_sync_teacher_card, parent, false);
        holder = view.findViewById(R.id.ll_content);
        mContext = context;
        subTitleView = view.findViewById(R.id.subTitleView);
        return view;
    }

    @Override
    public void onBindData(View view, SyncTearcherCardEntity entity, int position) {
        // Clearing first keeps a rebound view from stacking old items; on null or empty data the
        // card stays empty and the title keeps its previous visibility.
        holder.removeAllViews();
        if (entity == null) {
            return;
        }
        final List<SyncTearcherCardEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isEmpty(itemList)) {
            return;
        }

        if (entity.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        // At most three items are shown. With 5 items, 3 items and 2 spacers are added; with 2
        // items, 2 items and 1 spacer.
        for (int i = 0; i < itemList.size() && i < 3; i++) {
            View item = creatItemView(itemList.get(i), i);
            holder.addView(item);
            // The displayed count, not the list size, is passed, so no spacer follows the last
            // shown item.
            addSpace(holder, i, Math.min(3, itemList.size()));
        }
    }

    private View creatItemView(final SyncTearcherCardEntity.ItemListBean itemListBean, int i) {
        // Inflated without a root, so the params set on the next line are the ones that apply.
        View item = LayoutInflater.from(mContext).inflate(R.layout.content_template_sync_teacher_card_item, null);
        item.setLayoutParams(getLayoutParams(i));
        ImageView ivSyncTeacherHead = item.findViewById(R.id.iv_syncteacher_head);
        TextView tvSyncTeacherName = item.findViewById(R.id.tv_syncteacher_name);
        TextView tvSyncTeacherDescription = item.findViewById(R.id.tv_syncteacher_description);
        ivSyncTeacherHead.setBackgroundResource(AVATAR_BG[i % 4]);
        // getItemMsg() is dereferenced without a check, so every shown item needs one; a
        // placeholder colour shows while loading and on error.
        ImageLoader.with(mContext).load(itemListBean.getItemMsg().getImage())
                .scaleType(ImageView.ScaleType.FIT_CENTER).rectRoundCorner(8).placeHolder(R.color.avatar_placeholder)
                .error(R.color.avatar_placeholder).into(ivSyncTeacherHead);
        TemplateUtil.setTextInfo(tvSyncTeacherName, itemListBean.getItemMsg().getName());
        TemplateUtil.setTextInfo(tvSyncTeacherDescription, itemListBean.getItemMsg().getDescription());
        // Captured once here and checked for null only when the item is clicked.
        JumpMsgBean jumpMsgBean = itemListBean.getJumpMsg();
        item.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsgBean != null) {
                    TemplateUtil.jumpScheme((Activity) SyncTeacherCardController.this.mContext, jumpMsgBean);
                }
                // Reports the item's own click id with its click parameters serialized to JSON;
                // the parser has already merged the shared parameters into that map.
                if (itemListBean.getClickId() != null) {
                    XrsBury.clickBury4id(itemListBean.getClickId(), GSONUtil.GsonString(itemListBean.getClickParameter()));
                }
            }
        });
        return item;
    }

    /**
     * Weight 1 makes every shown item take an equal share of the container's free space.
     */
    private LinearLayout.LayoutParams getLayoutParams(int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        return layoutParams;
    }

    /**
     * Adds a spacer only after an item that has a shown item after it; with total 3, spacers
     * follow indexes 0 and 1.
     */
    private void addSpace(LinearLayout parent, int index, int total) {
        if (index + 1 < total) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(XesDensityUtils.dp2px(8), 0);
            Space space = new Space(mContext);
            space.setLayoutParams(layoutParams);
            parent.addView(space);
        }
    }

    /**
     * Neither show event is reported when page is 3; data must not be null.
     */
    @Override
    public void onViewAttachedToWindow(SyncTearcherCardEntity data, int indexx, int page) {
        super.onViewAttachedToWindow(data, indexx, page);
        if (XesEmptyUtils.isNotEmpty(data.getItemList()) && data.getShowId() != null && page != 3) {
            XrsBury.showBury4id(data.getShowId(), GSONUtil.GsonString(data.getShowParameter()));
        }
        // The header's show event does not depend on whether the item list is empty.
        if (page != 3 && data.getHeaderMsg() != null) {
            SubjectHeaderMsg headerMsg = data.getHeaderMsg();
            XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString((headerMsg.getShowParameter())));
        }
    }
}
