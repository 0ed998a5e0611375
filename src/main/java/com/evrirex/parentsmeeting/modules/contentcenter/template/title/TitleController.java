/*
 * Renders a title row from the first item of a TitleEntity, with a main title, a tappable subtitle
 * and a second title, and reports clicks and exposures to XrsBury or to SearchIndexActivity.
 * onCreateView inflates the layout and caches the three TextViews in fields that onBindData then
 * writes to, so it must run first. Binding also sets the row's top margin from the preceding
 * template id, and onViewAttachedToWindow sends the show event.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.title;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;

import java.lang.reflect.Field;

public class TitleController extends TemplateController<TitleEntity> {

    /**
     * Builds a fresh controller on each call; the lifecycle owner is not used.
     */
    public static Factory FACTORY = new Factory<TitleController>() {
        @Override
        public TitleController get(Context context, LifecycleOwner lifecycleOwner) {
            return new TitleController(context);
        }
    };

    public TitleController(Context context) {
        super(context);
    }

    /**
     * Set only by onCreateView, so they are null until it has run.
     */
    TextView tvTitle, tvSubTitle, tvSecondTitle;

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.content_template_title, parent, false);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvSubTitle = inflate.findViewById(R.id.tv_sub_title);
        tvSecondTitle = inflate.findViewById(R.id.tv_second_title);
        return inflate;
    }

    @Override
    public void onBindData(View itemView, TitleEntity entity, int position) {
        // Passes -1 as the previous template id, which selects the 12dp top margin.
        onBindData(itemView, entity, position, -1);
    }

    /**
     * Returns without touching the views when the entity, its item list, its first item or that
     * item's message is missing. Only item 0 is shown. The cast means any entity passed here must
     * be a TitleEntity.
     */
    public void onBindData(View itemView, final TemplateEntity entity, int position, int lastTemplateId) {
        if (entity == null) {
            return;
        }
        TitleEntity titleEntity = (TitleEntity) entity;
        if (XesEmptyUtils.isEmpty(titleEntity.getItemList())) {
            return;
        }
        final TitleEntity.ItemListBean contentItemBean = titleEntity.getItemList().get(0);
        if (contentItemBean == null) {
            return;
        }
        final TitleEntity.ItemListBean.ItemMsg itemMsg = contentItemBean.getItemMsg();
        if (itemMsg == null) {
            return;
        }
        // Top margin in dp depends on the preceding template id: 101 gives 15, -1 (as passed by
        // the three-argument overload) gives 12, and any other id gives 28.
        if (lastTemplateId == 101) {
            setMarginTop(itemView, 15);
        } else if (lastTemplateId == -1) {
            setMarginTop(itemView, 12);
        } else {
            setMarginTop(itemView, 28);
        }
        TemplateUtil.setTextInfo(tvTitle, itemMsg.getTitle());
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout when it has no text.
        if (itemMsg.getSubTitle() != null && !TextUtils.isEmpty(itemMsg.getSubTitle().getText())) {
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.INVISIBLE);
        }
        if (itemMsg.getSecTitle() != null && !TextUtils.isEmpty(itemMsg.getSecTitle().getText())) {
            tvSecondTitle.setVisibility(View.VISIBLE);
            TemplateUtil.setTextInfo(tvSecondTitle, itemMsg.getSecTitle());
        } else {
            tvSecondTitle.setVisibility(View.INVISIBLE);
        }
        TemplateUtil.setTextInfo(tvSubTitle, itemMsg.getSubTitle());
        final JumpMsgBean jumpMsg = contentItemBean.getJumpMsg();
        // The listener is installed even when there is no jump message, so tracking still fires on
        // taps.
        tvSubTitle.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                }
                // Inside SearchIndexActivity the click is reported with the title text and item
                // type. Elsewhere it goes to XrsBury only when a click id is set, with the click
                // parameters serialised to JSON.
                if (mContext instanceof SearchIndexActivity) {
                    ((SearchIndexActivity) mContext).buryChannelMoreClick(tvTitle.getText().toString(), itemMsg.type);
                } else {
                    if (titleEntity.getClickId() != null) {
                        XrsBury.clickBury4id(titleEntity.getClickId(), GSONUtil.GsonString(titleEntity.getClickParameter()));
                    }
                }
            }
        });
        // This show report fires on every bind, separately from the attach-time report below.
        if (mContext instanceof SearchIndexActivity) {
            ((SearchIndexActivity) mContext).buryTitleMoreShow(tvTitle.getText().toString(), itemMsg.type);
        }
    }

    // Sets the top margin of the item's layout params via reflection
    private void setMarginTop(View itemView, int padding) {
        // The field is looked up on the direct superclass of the params' runtime class, so it is
        // found only when that superclass declares topMargin. Otherwise the exception is logged
        // and the margin stays as it was.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        try {
            Field topMargin = layoutParams.getClass().getSuperclass().getDeclaredField("topMargin");
            topMargin.setAccessible(true);
            topMargin.setInt(layoutParams, XesDensityUtils.dp2px(padding));
        } catch (Exception e) {
            XesLog.e(e.toString());
        }
        // Reassigning the params makes the view request a layout, so a changed margin takes
        // effect.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewAttachedToWindow(TitleEntity entity, int position, int pageStatus) {
        super.onViewAttachedToWindow(entity, position, pageStatus);
        // Nothing is reported without a show id, and pageStatus 3 also suppresses the event.
        if (entity.getShowId() == null) {
            return;
        }
        if (pageStatus != 3) {
            XrsBury.showBury4id(entity.getShowId(), GSONUtil.GsonString(entity.getShowParameter()));
        }
    }
}
