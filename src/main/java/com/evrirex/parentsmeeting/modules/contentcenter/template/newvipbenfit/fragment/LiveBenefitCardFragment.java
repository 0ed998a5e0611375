/*
 * Shows one live-benefit card. newInstance passes the entity and its item into the fragment
 * arguments as JSON strings, and onCreate parses them back into fields. onCreateView inflates the
 * layout and sizes its padding for pad or phone, and initViews finds the views and binds the data.
 * bindData shows either a playing state with a looping PAG wave or a not-started icon, then shows
 * either a vertical list of live classes or a single product cover. onDestroyView stops the wave
 * animation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.LiveClassContentListItem;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LiveBenefitCardFragment extends BaseBenefitFragment {

    private ImageView ivLiveLeftCover;
    private ImageView ivLiveUnStart;
    private ConstraintLayout clLivePlaying;
    private PAGView pagVoiceWare;
    private TextView tvLiveDec;
    private ImageView ivLiveProductCover;
    private RecyclerView rvLiveList;

    private NewVipBenefitEntity.ItemMsgBean itemMsg;
    private NewVipBenefitEntity entity;


    /**
     * Turning the beans into JSON strings lets a plain Bundle carry them, and onCreate reads them
     * back with the same keys, "entity" and "itemMsg".
     */
    public static LiveBenefitCardFragment newInstance(NewVipBenefitEntity entity, NewVipBenefitEntity.ItemMsgBean itemMsg) {
        LiveBenefitCardFragment fragment = new LiveBenefitCardFragment();
        Bundle args = new Bundle();
        args.putString("entity", GsonUtils.toJson(entity));
        args.putString("itemMsg", GsonUtils.toJson(itemMsg));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If parsing fails, the error is only printed and the field stays null, so bindData
            // later skips all binding and the layout keeps its defaults.
            try {
                if (!TextUtils.isEmpty(getArguments().getString("entity"))) {
                    entity = GsonUtils.fromJson(getArguments().getString("entity"), NewVipBenefitEntity.class);
                }
                if (!TextUtils.isEmpty(getArguments().getString("itemMsg"))) {
                    itemMsg = GsonUtils.fromJson(getArguments().getString("itemMsg"), NewVipBenefitEntity.ItemMsgBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_benefit_card, container, false);
        // On a pad the outer padding is 16dp, and otherwise 12dp; the inner cl_rc gets only a left
        // padding, 12dp on a pad or 8dp otherwise.
        int marginDp = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        view.setPadding(marginDp, marginDp, marginDp, marginDp);
        ConstraintLayout clRc = view.findViewById(R.id.cl_rc);
        clRc.setPadding(XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(12) : XesDensityUtils.dp2px(8), 0, 0, 0);
        //平板上四周边距12dp
        ConstraintLayout clState = view.findViewById(R.id.cl_state);
        // On phones cl_state keeps the margins from its layout XML.
        if (XesDeviceInfoUtils.isPad(getContext())){
            ConstraintLayout.LayoutParams paramsState = (ConstraintLayout.LayoutParams) clState.getLayoutParams();
            if (paramsState != null) {
                int padding = XesDensityUtils.dp2px(12);
                paramsState.setMargins(padding, padding, padding, padding);
                clState.setLayoutParams(paramsState);
            }
        }
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ivLiveLeftCover = view.findViewById(R.id.iv_live_left_cover);
        ivLiveUnStart = view.findViewById(R.id.iv_live_un_start);
        clLivePlaying = view.findViewById(R.id.cl_live_playing);
        pagVoiceWare = view.findViewById(R.id.pag_voice_ware);
        tvLiveDec = view.findViewById(R.id.tv_live_dec);
        ivLiveProductCover = view.findViewById(R.id.iv_live_product_cover);
        rvLiveList = view.findViewById(R.id.rv_live_list);
        // bindData must run after every view field above is found, and it relies on onCreate
        // having already filled entity and itemMsg.
        bindData();
    }

    private void bindData() {
        // Both beans are required; if either is missing, nothing is bound, not even the click
        // listener below.
        if (itemMsg == null || entity == null) return;
        ivLiveLeftCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A click opens the jump URL of the second entry in entity's item list, not of
                // itemMsg, and passes that entry to SectionBuryHelper.click; with zero or one
                // entries the click does nothing.
                if (entity.getItemList().size() > 1) {
                    TemplateUtil.jumpScheme((Activity) getContext(), entity.getItemList().get(1).getItemMsg().getJumpUrl());
                    SectionBuryHelper.click(entity.getItemList().get(1));
                }
            }
        });
        ImageLoader.with(getContext()).load(itemMsg.getLiveCover()).rectRoundCorner(12).into(ivLiveLeftCover);
        ConstraintLayout.LayoutParams tvDescParams = (ConstraintLayout.LayoutParams) tvLiveDec.getLayoutParams();
        // Only a state of exactly 1 counts as playing; any other value, such as 0 or 2, takes the
        // not-started branch.
        if (itemMsg.getLiveState() == 1) {
            //直播中
            ivLiveUnStart.setVisibility(View.GONE);
            clLivePlaying.setVisibility(View.VISIBLE);
            PAGFile pagFile = XesPAGFile.Load(getContext().getAssets(), "voice_ware/red_bg_voice_wave.pag");
            // If the asset fails to load, no composition is set, but the repeat count and play are
            // still applied to the view.
            if (pagFile != null) {
                pagVoiceWare.setComposition(pagFile);
            }
            pagVoiceWare.setRepeatCount(-1);
            pagVoiceWare.play();
            // The description is chained after whichever indicator is visible: after the playing
            // box with a -2dp margin, or after the not-started icon with a 2dp margin.
            tvDescParams.startToEnd = R.id.cl_live_playing;
            tvDescParams.leftMargin = XesDensityUtils.dp2px(getContext(), -2);
        } else {
            //未开始
            ivLiveUnStart.setVisibility(View.VISIBLE);
            clLivePlaying.setVisibility(View.INVISIBLE);
            ivLiveUnStart.setImageResource(R.drawable.bg_content_live_content_not_liveing_icon);
            tvDescParams.startToEnd = R.id.iv_live_un_start;
            tvDescParams.leftMargin = XesDensityUtils.dp2px(getContext(), 2);
        }
        // The params object was changed in place, and setting it again makes the new constraint
        // and margin take effect.
        tvLiveDec.setLayoutParams(tvDescParams);
        // An empty description leaves the text that the layout already had.
        if (!TextUtils.isEmpty(itemMsg.getLiveDesc())) {
            tvLiveDec.setText(itemMsg.getLiveDesc());
        }
        // One or more classes shows the list in place of the product cover, and the first class is
        // kept in the inherited buryParameterBean field.
        if (itemMsg.getLiveClass() != null && itemMsg.getLiveClass().size() >= 1) {
            buryParameterBean = itemMsg.getLiveClass().get(0);
            ivLiveProductCover.setVisibility(View.GONE);
            rvLiveList.setVisibility(View.VISIBLE);
            RCommonAdapter adapter = new RCommonAdapter<>(getContext(), itemMsg.getLiveClass());
            LiveClassContentListItem itemDelegate = new LiveClassContentListItem(getContext());
            // The delegate is given the RecyclerView itself, so it can use the list's own size
            // when it lays out its rows.
            itemDelegate.setParentHeight(rvLiveList);
            adapter.addItemViewDelegate(itemDelegate);
            rvLiveList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvLiveList.setLayoutManager(layoutManager);
            // Removing any old decorations first means that only the single decoration added below
            // ever applies to the list.
            while (rvLiveList.getItemDecorationCount() > 0) {
                rvLiveList.removeItemDecorationAt(0);
            }
            final int paddingDp = XesDeviceInfoUtils.isPad(getContext()) ? 12 : 8;
            final int itemDecoration = XesDensityUtils.dp2px(paddingDp);
            rvLiveList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every row except adapter position 0 gets a top gap of 12dp on a pad or 8dp
                    // otherwise, so gaps appear only between rows; for example, three rows get two
                    // gaps.
                    int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                    if (itemPosition == 0) {
                        outRect.top = 0;
                    } else {
                        outRect.top = itemDecoration;
                    }
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            });
        } else {
            // With no classes, the list is hidden, and the product cover is shown only when its
            // URL is non-empty.
            rvLiveList.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(itemMsg.getLiveProductCover())) {
                ivLiveProductCover.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(itemMsg.getLiveProductCover()).rectRoundCorner(12).into(ivLiveProductCover);
            } else {
                ivLiveProductCover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is null if the view was never created; stopping here ends the looping wave
        // when the view is torn down.
        if (pagVoiceWare != null) {
            pagVoiceWare.stop();
        }
    }
}
