/*
 * Builds and fills a "hot special course" card for a template list. onCreateView inflates the
 * layout, caches its views in fields and applies tablet or phone margins and padding. onBindData
 * then reads those fields, so it must run after onCreateView. It fills the header from HeaderMsg,
 * creates one HotSpecialAdapter on first use, and shows the items in a grid of 4 columns on a pad
 * or 2 on a phone. onViewAttachedToWindow reports show events for the block and its header.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;
import com.evrirex.ui.widget.GridSpacingItemDecoration;

import java.util.List;

public class HotSpecialCourseController extends TemplateController<HorSpecialCourseEntity> {

    /**
     * The framework builds controllers through this factory. It ignores the LifecycleOwner and
     * always uses the single-argument constructor.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<HotSpecialCourseController>() {
        @Override
        public HotSpecialCourseController get(Context context, LifecycleOwner lifecycleOwner) {
            return new HotSpecialCourseController(context);
        }
    };

    /**
     * These view fields are assigned in onCreateView and read in onBindData, so binding before the
     * view is created would hit null fields.
     */
    private RecyclerView recyclerView;
    private HotSpecialAdapter hotSpecialAdapter;
    private TextView subTitleView;
    private ImageView ivRightArrow;


    public HotSpecialCourseController(Context context) {
        super(context);
    }

    public HotSpecialCourseController(Context context, boolean isSubject) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.content_template_hot_special_course, parent, false);
        LinearLayout llParentLayout = rootView.findViewById(R.id.ll_parent_layout);
        LinearLayout llTitleLayout = rootView.findViewById(R.id.ll_title_layout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        subTitleView = rootView.findViewById(R.id.subTitleView);
        ivRightArrow = rootView.findViewById(R.id.iv_right_arrow);

        // The side margin is 24dp on a pad and 12dp on a phone. The bottom margin below is 16dp on
        // a pad and 12dp on a phone.
        int marginLeftRight;
        if (XesDeviceInfoUtils.isPad(context)) {
            marginLeftRight = XesDensityUtils.dp2px(24);
        } else {
            marginLeftRight = XesDensityUtils.dp2px(12);
        }

        int marginBottom = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        // The cast expects llParentLayout to carry RecyclerView layout params. The null check
        // skips the margin change when no params are set yet.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llParentLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(marginLeftRight, 0, marginLeftRight, marginBottom);
            llParentLayout.setLayoutParams(layoutParams);
        }

        // Side padding is 16dp on a pad and 12dp on a phone, with 16dp at the top and bottom
        // either way.
        int paddingLeftRight = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        llParentLayout.setPadding(paddingLeftRight, XesDensityUtils.dp2px(16), paddingLeftRight, XesDensityUtils.dp2px(16));

        int bottomP = XesDeviceInfoUtils.isPad(context) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(15);
        llTitleLayout.setPadding(0, 0, 0, bottomP);
        return rootView;
    }

    /**
     * A null entity returns at once, leaving whatever the views showed before. The subtitle shows
     * only for a non-empty title. The arrow's visibility depends only on jumpUrl, not on
     * moreArrow.
     */
    public void onBindData(View itemView, TemplateEntity templateEntity, int position, boolean isSkinTemplate) {
        if (templateEntity == null) {
            return;
        }
        HorSpecialCourseEntity horSpecialCourseEntity = (HorSpecialCourseEntity) templateEntity;
        if (horSpecialCourseEntity.getHeaderMsg() != null) {
            if (!TextUtils.isEmpty(horSpecialCourseEntity.getHeaderMsg().getTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(horSpecialCourseEntity.getHeaderMsg().getTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            // The arrow image is replaced only when a URL is given. Otherwise the view keeps its
            // earlier drawable.
            if (!TextUtils.isEmpty(horSpecialCourseEntity.getHeaderMsg().getMoreArrow())) {
                ImageLoader.with(mContext).load(horSpecialCourseEntity.getHeaderMsg().getMoreArrow()).into(ivRightArrow);
            }
            if (!TextUtils.isEmpty(horSpecialCourseEntity.getHeaderMsg().getJumpUrl())) {
                ivRightArrow.setVisibility(View.VISIBLE);
                ivRightArrow.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // Casting mContext to Activity requires the controller to be built with an
                        // Activity context. The jump happens before the click is reported.
                        TemplateUtil.jumpScheme((Activity) mContext, horSpecialCourseEntity.getHeaderMsg().getJumpUrl());
                        SectionBuryHelper.click(horSpecialCourseEntity.getHeaderMsg());
                    }
                });
            } else {
                ivRightArrow.setVisibility(View.GONE);
            }
        } else {
            subTitleView.setVisibility(View.GONE);
            ivRightArrow.setVisibility(View.GONE);
        }
        // The adapter is built once, with the template id of the first entity bound. Later binds
        // reuse it and only push new data.
        if (hotSpecialAdapter == null) {
            hotSpecialAdapter = new HotSpecialAdapter(mContext, horSpecialCourseEntity.getTemplateId());
            recyclerView.setAdapter(hotSpecialAdapter);
        }

        List<HorSpecialCourseEntity.ItemListBean> itemListBeanList = horSpecialCourseEntity.getItemList();
        if (XesEmptyUtils.isNotEmpty(itemListBeanList)) {
            recyclerView.setVisibility(View.VISIBLE);
            int space = XesDeviceInfoUtils.isPad(mContext) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(8);
            int spaceY = XesDeviceInfoUtils.isPad(mContext) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(15);
            // On a phone this gives 2 columns with 8dp horizontal and 15dp vertical gaps. On a pad
            // it gives 4 columns with 16dp both ways.
            int columnCount = XesDeviceInfoUtils.isPad(mContext) ? 4 : 2;
            addGridLayoutManager(space, spaceY, columnCount);
            // The adapter receives the items, the whole entity and this card's list position.
            hotSpecialAdapter.setData(itemListBeanList);
            hotSpecialAdapter.setHorSpecialCourseEntity(horSpecialCourseEntity);
            hotSpecialAdapter.setParentPosition(position);
        } else {
            // A null or empty item list hides only the grid, while the header stays as bound
            // above.
            recyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBindData(View itemView, HorSpecialCourseEntity templateEntity, int position) {
        // The typed framework callback forwards to the general bind with isSkinTemplate set to
        // false.
        onBindData(itemView, templateEntity, position, false);
    }

    /**
     * A new GridLayoutManager is set on every bind that has items. Decorations are removed before
     * a new GridSpacingItemDecoration is added, because this method runs again on each bind.
     */
    private void addGridLayoutManager(int space, int spaceY, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        int count = recyclerView.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            recyclerView.removeItemDecorationAt(i);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, space, spaceY, false));
    }


    @Override
    public void onViewAttachedToWindow(HorSpecialCourseEntity templateEntity, int position, int subType) {
        // Sub type 3 suppresses both show reports. The block's report also needs a non-null
        // showId, while the header's is sent whenever a HeaderMsg exists.
        super.onViewAttachedToWindow(templateEntity, position, subType);
        if (templateEntity.getShowId() != null) {
            if (subType != 3) {
                //埋点
                XrsBury.showBury4id(templateEntity.getShowId(), GSONUtil.GsonString(templateEntity.getShowParameter()));
            }
        }

        if (subType != 3 && templateEntity.getHeaderMsg() != null) {
            HeaderMsg headerMsg = templateEntity.getHeaderMsg();
            XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
        }
    }
}
