/*
 * Binds a section card that holds sync-class child cards under an optional header, an optional row
 * of filter chips and an optional footer link. onBindData stores the entity and binds header,
 * filter and footer in that order before the base bind; bindFilter also sets the header's bottom
 * margin. A chip tap does not filter locally: it posts a SyncClassEvent on the EventBus with the
 * chip id and this section's position for other code to act on. isSubject and is605 choose the
 * layout, divider and footer jump, and are handed to each child controller. Cards made by FACTORY
 * use the one-argument constructor, so both flags are false.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.SubjectWebViewTransparentActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SyncClass2SectionCardController extends BaseSectionCardController<SyncClassCard2Entity, SyncClass2ChildCardController> {
    /**
     * Uses the one-argument constructor, so these cards get the regular layout and scheme-based
     * footer jumps.
     */
    public static TemplateController.Factory<SyncClass2SectionCardController> FACTORY = new TemplateController.Factory<SyncClass2SectionCardController>() {
        @Override
        public SyncClass2SectionCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new SyncClass2SectionCardController(context);
        }
    };

    /**
     * Replaced on every non-null bind and read by the header, filter and footer helpers.
     */
    private SyncClassCard2Entity mSyncClassSectionEntity;

    private View footerView;

    private SubjectTitleView headerView;

    private SubjectClassTabView filterRV;

    private TextView footerTV;

    private View headerDividerView;

    private LinearLayout clContent;

    private boolean isSubject;

    private boolean is605;

    @Override
    public View onCreateView(Context context, ViewGroup cardRoot) {
        return super.onCreateView(context, cardRoot);
    }

    @Override
    public void onPositionChanged(Rect rootRect) {
        super.onPositionChanged(rootRect);
    }

    @Override
    public void onSectionClick(SyncClassCard2Entity object) {
        super.onSectionClick(object);
    }

    @Override
    public void onBuryShow(SyncClassCard2Entity entityItem) {
        super.onBuryShow(entityItem);
    }

    @Override
    public void onBuryClick(SyncClassCard2Entity entityItem) {
        super.onBuryClick(entityItem);
    }

    public SyncClass2SectionCardController(Context context) {
        super(context);
    }

    public SyncClass2SectionCardController(Context context, boolean isSubject, boolean is605) {
        super(context);
        this.isSubject = isSubject;
        this.is605 = is605;
    }

    @Override
    public int getSectionLayout() {
        // Unlike the child card, the section layout depends only on isSubject.
        return isSubject? R.layout.content_template_section_sync_class_subject : R.layout.content_template_section_sync_class;
    }

    @Override
    public void onViewCreated(View itemView) {
        headerView = itemView.findViewById(R.id.subTitleView);
        footerView = itemView.findViewById(R.id.cl_footer_content);
        footerTV = itemView.findViewById(R.id.tv_footer_title);
        filterRV = itemView.findViewById(R.id.filter_rv);
        // The chip view receives the flag once here, before any data is set.
        filterRV.setIs605(is605);
        headerDividerView = itemView.findViewById(R.id.header_divider_v);
        clContent = itemView.findViewById(R.id.cl_sync_root);
    }

    @Override
    public void onBindData(View parent, SyncClassCard2Entity syncClassSectionEntity, int position) {
        // Returning before the base bind leaves the whole card showing its previous data.
        if (syncClassSectionEntity == null) {
            return;
        }
        this.mSyncClassSectionEntity = syncClassSectionEntity;
        bindHeader();
        bindFilter(position);
        binderFooter();
        super.onBindData(parent, mSyncClassSectionEntity, position);
    }

    private void bindHeader() {
        final SyncClassCard2Entity.HeaderMsg headerMsg = mSyncClassSectionEntity.getHeaderMsg();
        // The header is hidden for any of three cases: no header message, no item or title, or
        // empty title text.
        if (headerMsg == null) {
            headerView.setVisibility(View.GONE);
            return;
        }
        SyncClassCard2Entity.HeaderMsg.ItemMsgBean itemMsg = mSyncClassSectionEntity.getHeaderMsg().getItemMsg();
        if (itemMsg == null || itemMsg.getTitle() == null) {
            headerView.setVisibility(View.GONE);
            return;
        }
        String title = itemMsg.getTitle().getText();
        if (TextUtils.isEmpty(title)) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        // A missing subtitle is passed as an empty string.
        headerView.setData(title, null, itemMsg.getSubTitle() != null ? itemMsg.getSubTitle().getText() : "");
        headerView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Both the jump and the click report happen only when a jump target exists;
                // otherwise a tap does nothing.
                if (headerMsg.getJumpMsgBean() != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, headerMsg.getJumpMsgBean());
                    SectionBuryHelper.click(headerMsg);
                }
            }
        });
        // Reported on every bind where the header is visible.
        SectionBuryHelper.show(headerMsg);
    }

    private void bindFilter(int position) {
        // The divider is hidden for subject plus is605, but may be hidden below in the other case
        // as well when there are no chips.
        if(isSubject && is605){
            headerDividerView.setVisibility(View.GONE);
        }else{
            headerDividerView.setVisibility(View.VISIBLE);
        }
        if (mSyncClassSectionEntity != null && mSyncClassSectionEntity.getHeaderMsg() != null &&
                mSyncClassSectionEntity.getHeaderMsg().getItemMsg() != null) {
            List<SiftBean> siftBeanList = mSyncClassSectionEntity.getHeaderMsg().getItemMsg().getSift();
            // With no chips the row and divider are hidden and the header gets a bottom margin of
            // 4 instead of 14.
            if (siftBeanList == null || siftBeanList.size() == 0 ) {
                filterRV.setVisibility(View.GONE);
                headerDividerView.setVisibility(View.GONE);
                if (headerView != null){
                    headerView.setBottomMargin(4);
                }
                return;
            }
            if(headerView != null){
                headerView.setBottomMargin(14);
            }
            filterRV.setVisibility(View.VISIBLE);
            filterRV.setDataList(siftBeanList);
            // The listener captures this bind's list and position, so it is replaced on every
            // bind.
            filterRV.setOnItemClickListener(new SubjectClassTabView.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.Adapter adapter, View view, int itemPosition) {
                    // The bounds check ignores taps whose position no longer matches the list.
                    if (!siftBeanList.isEmpty() && siftBeanList.size() > itemPosition) {
                        SiftBean bean = siftBeanList.get(itemPosition);
                        // In is605 mode each tap posts the chip id and leaves selection state
                        // unchanged here.
                        if(is605){
                            EventBus.getDefault().post(new SyncClassEvent(bean.getId(), position, is605));
                        }else {
                            // The new state is read before clearing, so a tap on the selected chip
                            // deselects it: with A selected, tapping B selects only B and posts
                            // B's id; tapping B again clears all and posts an empty id.
                            boolean newSelect = !bean.isSelected();
                            clearFilter(siftBeanList);
                            bean.setSelected(newSelect);
                            if (newSelect) {
                                // 同步数据
                                EventBus.getDefault().post(new SyncClassEvent(bean.getId(), position, is605));
                            } else {
                                // 取消选中，那么其他的栏目的筛选条件也需要清除。通知后面的卡片重置筛选条件
                                EventBus.getDefault().post(new SyncClassEvent("", position, is605));
                            }
                        }
                        // Click reporting runs for every valid tap in both modes.
                        XrsBury.clickBury4id(bean.getClickId(), GSONUtil.GsonString(bean.getClickParameter()));
                    }
                }
            });
        } else {
            // Same result as an empty chip list: row and divider hidden, header margin 4.
            filterRV.setVisibility(View.GONE);
            headerDividerView.setVisibility(View.GONE);
            if (headerView != null){
                headerView.setBottomMargin(4);
            }
        }
    }

    /**
     * Hides the footer in the same three cases as the header; hidden leaves 12dp padding on top
     * and sides with none at the bottom, visible adds a 16dp bottom.
     */
    private void binderFooter() {
        final SyncClassCard2Entity.FooterMsg footerMsg = mSyncClassSectionEntity.getFooterMsg();
        if (footerMsg == null) {
            footerView.setVisibility(View.GONE);
            int p12 = XesDensityUtils.dp2px(12);
            clContent.setPadding(p12, p12, p12, 0);
            return;
        }
        SyncClassCard2Entity.FooterMsg.ItemMsgBean itemMsg = mSyncClassSectionEntity.getFooterMsg().getItemMsg();
        if (itemMsg == null || itemMsg.getTitle() == null) {
            footerView.setVisibility(View.GONE);
            int p12 = XesDensityUtils.dp2px(12);
            clContent.setPadding(p12, p12, p12, 0);
            return;
        }
        String title = itemMsg.getTitle().getText();
        if (TextUtils.isEmpty(title)) {
            footerView.setVisibility(View.GONE);
            int p12 = XesDensityUtils.dp2px(12);
            clContent.setPadding(p12, p12, p12, 0);
            return;
        }
        footerTV.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The click is reported before the jump check, so unlike the header a tap is
                // reported even without a target.
                SectionBuryHelper.click(footerMsg);
                if (footerMsg.getJumpMsg() != null) {
                    // Subject plus is605 opens the transparent web activity with the "url" extra
                    // only when the URL is non-empty, with no transition animation when mContext
                    // is an Activity; other cards jump through the scheme, which needs mContext to
                    // be an Activity.
                    if(isSubject && is605){
                        if(!TextUtils.isEmpty(footerMsg.getJumpMsg().getJumpUrl())){
                            Intent intent = new Intent(mContext, SubjectWebViewTransparentActivity.class);
                            intent.putExtra("url", footerMsg.getJumpMsg().getJumpUrl());
                            mContext.startActivity(intent);
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).overridePendingTransition(0,0);
                            }
                        }
                    }else{
                        TemplateUtil.jumpScheme((Activity) mContext, footerMsg.getJumpMsg());
                    }
                }
            }
        });
        footerTV.setText(title);
        footerView.setVisibility(View.VISIBLE);
        int p12 = XesDensityUtils.dp2px(12);
        clContent.setPadding(p12, p12, p12, XesDensityUtils.dp2px(16));
        SectionBuryHelper.show(footerMsg);
    }

    @Override
    public boolean isNeedItemDivider() {
        return true;
    }

    @Override
    public View createChildDivideView() {
        // isNeedItemDivider is always true here, so this always returns a full-width 0.5dp line.
        if (isNeedItemDivider()) {
            ImageView dividerLayout = new ImageView(mContext);
            dividerLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(0.5f)));
            dividerLayout.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_1A999999, null));
            return dividerLayout;
        }
        return null;
    }

    @Override
    public boolean isSupportAutoPlay() {
        return false;
    }

    /**
     * Returns true if any chip is selected; an empty list gives false.
     */
    public boolean hasSelectFilter(List<SiftBean> siftBeanList) {
        for (SiftBean siftBean : siftBeanList) {
            if (siftBean.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deselects every chip; an empty list is left as is.
     */
    public void clearFilter(List<SiftBean> siftBeanList) {
        for (SiftBean siftBean : siftBeanList) {
            siftBean.setSelected(false);
        }
    }

    @Override
    public SyncClass2ChildCardController createChildController(int position) {
        // Each child gets this section's two flags, so child layout and styling follow the
        // section's.
        return new SyncClass2ChildCardController(mContext, isSubject, is605);
    }
}
