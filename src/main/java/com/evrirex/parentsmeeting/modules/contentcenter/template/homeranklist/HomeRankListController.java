/*
 * Builds the home rank-list section. onCreateView inflates it and sets paddings by device type,
 * and onBindData loads the header icon and hands the entity's cards to one HomeRankListAdapter on
 * a horizontal list. onViewAttachedToWindow sends exposure events for the section and its header.
 * The adapter and the views found in onCreateView are kept in fields, so onCreateView must run
 * before any bind and each controller drives one section view. FACTORY gives the template system a
 * new controller on each call.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.HeaderMsg;

import java.util.List;

/**
 * 描述：排行榜controller
 */
public class HomeRankListController extends TemplateController<HomeRankListEntity> {
    /**
     * Created on the first bind and reused afterwards, and attached to recyclerView only that
     * once.
     */
    private HomeRankListAdapter homeRankListAdapter;
    private ImageView subTitleView;

    public HomeRankListController(Context context) {
        super(context);
    }

    public HomeRankListController(Context context, boolean isSubject) {
        super(context);
    }

    /**
     * Each call returns a new controller built with the one-argument constructor, so sections
     * share no adapter or views.
     */
    public static TemplateController.Factory FACTORY = new Factory<HomeRankListController>() {
        @Override
        public HomeRankListController get(Context context, LifecycleOwner owner) {
            return new HomeRankListController(context);
        }
    };

    private RecyclerView recyclerView;


    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_home_rank_list, parent, false);
        ConstraintLayout clParent = view.findViewById(R.id.contentTemplateHomeRankList);

        // Pads get 24dp side padding and 16dp inner padding; phones get 12dp for both.
        int clParentPadding;
        if (XesDeviceInfoUtils.isPad(context)){
            clParentPadding = XesDensityUtils.dp2px(24);
        } else {
            clParentPadding = XesDensityUtils.dp2px(12);
        }

        int llParentPadding;
        if (XesDeviceInfoUtils.isPad(context)){
            llParentPadding = XesDensityUtils.dp2px(16);
        } else {
            llParentPadding = XesDensityUtils.dp2px(12);
        }

        // The outer layout gets side padding plus the inner value at its bottom. The inner layout
        // gets the inner value on its left, 16dp above and below, and nothing on its right.
        clParent.setPadding(clParentPadding, 0, clParentPadding, llParentPadding);
        LinearLayout llParent = view.findViewById(R.id.ll_parent_layout);
        llParent.setPadding(llParentPadding, XesDensityUtils.dp2px(16), 0, XesDensityUtils.dp2px(16));
        recyclerView = view.findViewById(R.id.recyclerView);
        subTitleView = view.findViewById(R.id.subTitleView);

        // Only pads swap the background image; phones keep the image set in the layout.
        if (XesDeviceInfoUtils.isPad(context)){
            ShapeableImageView ivBg = view.findViewById(R.id.iv_bg);
            ivBg.setImageResource(R.drawable.host_list_bg_home_pad);
        }
        return view;
    }

    public void onBindData(View view, TemplateEntity item, int position, boolean lastPosition) {
        // A null item returns early and leaves every view as it was.
        if (item == null){
            return;
        }
        HomeRankListEntity homeRankListEntity = (HomeRankListEntity) item;
        HeaderMsg headeMsg = homeRankListEntity.getHeaderMsg();
        // The header icon is loaded whenever a header exists, whatever its icon URL holds.
        if (headeMsg != null) {
            subTitleView.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext)
                    .load(homeRankListEntity.getHeaderMsg().getTitleIcon())
                    .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                    .into(subTitleView);
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        // The adapter takes its template id from the first entity bound; later binds only replace
        // its data.
        if (homeRankListAdapter == null){
            homeRankListAdapter = new HomeRankListAdapter(mContext, homeRankListEntity.getTemplateId());
            recyclerView.setAdapter(homeRankListAdapter);
        }
        List<HomeRankListEntity.ItemListBean> itemList = homeRankListEntity.getItemList();

        if (XesEmptyUtils.isNotEmpty(itemList)) {
            recyclerView.setVisibility(View.VISIBLE);
            // spanCount is the card count, and the decoration uses it to find the last card.
            int spanCount = itemList.size();
            int itemSpaceX = 0;
            int itemSpaceY;
            // Gaps between cards are 16dp on a pad and 8dp on a phone.
            if (XesDeviceInfoUtils.isPad(mContext)) {
                itemSpaceX = XesDensityUtils.dp2px(16);
                itemSpaceY = XesDensityUtils.dp2px(16);
            } else {
                itemSpaceX = XesDensityUtils.dp2px(8);
                itemSpaceY = XesDensityUtils.dp2px(15);
            }

            // The layout manager and decoration are rebuilt on every bind, before the new data is
            // set.
            addGridLayoutManager(itemSpaceX, itemSpaceY, spanCount);

                // setData redraws the rows, so the adapter's width rules see the new card count.
                homeRankListAdapter.setData(itemList);

            homeRankListAdapter.setHomeRankListEntity(homeRankListEntity);
            homeRankListAdapter.setParentPosition(position);
        } else {
            // With no cards the whole list is hidden and the adapter keeps its previous data.
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindData(View view, HomeRankListEntity item, int position) {
        // Delegates to the four-argument bind with lastPosition false.
        onBindData(view, item, position, false);
    }


    @Override
    public void onViewAttachedToWindow(HomeRankListEntity item, int position, int evPosition) {
        // Nothing is sent when evPosition is 3. Otherwise the section event needs a non-null show
        // id, while the header event is sent whenever a header exists, with the header's show id
        // as it is.
        super.onViewAttachedToWindow(item, position, evPosition);
        //曝光
        if (item.getShowId() != null) {
            if (evPosition != 3){
                XrsBury.showBury4id(item.getShowId(), GSONUtil.GsonString(item.getShowParameter()));
            }
        }

        if (evPosition != 3 && item.getHeaderMsg() != null) {
            HeaderMsg headerMsg = item.getHeaderMsg();
            XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
        }
    }

    private void addGridLayoutManager(int spaceX, int spaceY, int spanCount) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Old decorations are removed first; without this each bind would add another one and the
        // gaps would stack.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int finalSpaceX = spaceX;
        // paddingY is the right offset after the last card: 16dp on a pad, 12dp on a phone.
        int paddingY = XesDensityUtils.dp2px(XesDeviceInfoUtils.isPad(mContext) ? 16 : 12);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A view being removed can report NO_POSITION (-1); since the list here is never
                // empty, that never equals the last index and the view gets the normal gap.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

                outRect.top = 0;
                outRect.left = 0;

                // Worked case: three cards on a phone get right offsets of 8dp, 8dp and 12dp, and
                // a single card gets 12dp.
                if (spanCount == 1){
                    outRect.right = paddingY;
                } else {
                    if (position == spanCount - 1){
                        outRect.right = paddingY;
                    } else {
                        outRect.right = finalSpaceX;
                    }
                }
                outRect.bottom = 0;
            }
        });
    }
}
