/*
 * Shows one live-broadcast card. newInstance stores the LiveItem as JSON in the fragment
 * arguments. onCreate parses it back and fills the base class's buryParameterBean with its show id
 * and parameters. onCreateView sets pad or phone spacing, wires the cover and button clicks, then
 * calls initData to load the cover, the watch count and a PAG animation. Both clicks send a
 * tracking event tagged with the entry point, open login instead of jumping when the user is
 * logged out, and otherwise open the item's jump URL.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import TordaRio.LiveItem;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.BuryParameterBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment.BaseBenefitFragment;

import java.util.HashMap;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LiveItemFragment extends BaseBenefitFragment {

    private View view;
    private ImageView ivCover;
    private TextView tvLiveDec;
    private PAGView pagVoiceWare;
    private ConstraintLayout clContent;
    private CardView cvButton;

    /**
     * Null when arguments are missing, empty or unparsable; each use checks for it.
     */
    private LiveItem liveItem;

    public static LiveItemFragment newInstance(LiveItem liveItem) {
        LiveItemFragment fragment = new LiveItemFragment();
        Bundle args = new Bundle();
        // Passed as a JSON string in the arguments Bundle, which the framework restores when the
        // fragment is recreated.
        args.putString("liveItem", GsonUtils.toJson(liveItem));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parse failures are printed and swallowed, leaving liveItem null.
            try {
                if (!TextUtils.isEmpty(getArguments().getString("liveItem"))) {
                    liveItem = GsonUtils.fromJson(getArguments().getString("liveItem"), LiveItem.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (liveItem == null) {
            return;
        }
        // Inherited field, filled only when an item was parsed.
        buryParameterBean = new BuryParameterBean();
        buryParameterBean.setShowId(liveItem.getShowId());
        buryParameterBean.setShowParameter(liveItem.getShowParameter());
        buryParameterBean.setPublicParameter(liveItem.getPublicParameter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_item, container, false);
        ivCover = view.findViewById(R.id.iv_cover);
        tvLiveDec = view.findViewById(R.id.tv_live_dec);
        pagVoiceWare = view.findViewById(R.id.pag_voice_ware);
        clContent = view.findViewById(R.id.cl_content);
        cvButton = view.findViewById(R.id.cv_button);
        ConstraintLayout clPlaying = view.findViewById(R.id.cl_playing);
        // The cast requires cl_playing's layout params to be ConstraintLayout params, meaning its
        // parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clPlaying.getLayoutParams();
        int margin;
        // Top and left margin of 12dp on a pad and 4dp on a phone; content padding below follows
        // the same split with 16dp and 12dp.
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            margin = XesDensityUtils.dp2px(12);
        } else {
            margin = XesDensityUtils.dp2px(4);
        }
        layoutParams.setMargins(margin, margin, 0, 0);
        clPlaying.setLayoutParams(layoutParams);

        int padding;
        if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
            padding = XesDensityUtils.dp2px(16);
        } else {
            padding = XesDensityUtils.dp2px(12);
        }
        clContent.setPadding(padding, padding, padding, padding);

        ivCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (liveItem != null) {
                    String clickId = liveItem.getClickId();
                    if (!TextUtils.isEmpty(clickId)) {
                        // Click parameters are merged first and public parameters second, so
                        // public values win on duplicate keys; enter_name is then overwritten with
                        // "background". Both maps must be non-null for putAll.
                        HashMap<String, Object> parameter = new HashMap<>();
                        parameter.putAll(liveItem.getClickParameter());
                        parameter.putAll(liveItem.getPublicParameter());
                        parameter.put("enter_name", "background");
                        XrsBury.clickBury4id(clickId, JsonUtil.toJson(parameter));
                    }
                    // Tracking fires before the login check, so taps by logged-out users are still
                    // reported; they get the login screen and no jump.
                    if (!CommentUtil.isLogin()) {
                        LoginEnter.openLogin(ContextManager.getContext(), true, null);
                        return;
                    }
                    if (!TextUtils.isEmpty(liveItem.getJumpUrl())) {
                        JumpBll.getInstance(getActivity()).startMoudle(Uri.parse(liveItem.getJumpUrl()));
                    }
                }
            }
        });
        cvButton.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (liveItem != null) {
                    String clickId = liveItem.getClickId();
                    if (!TextUtils.isEmpty(clickId)) {
                        HashMap<String, Object> parameter = new HashMap<>();
                        parameter.putAll(liveItem.getClickParameter());
                        parameter.putAll(liveItem.getPublicParameter());
                        // Same flow as the cover click, tagged "button" to tell the two entry
                        // points apart.
                        parameter.put("enter_name", "button");
                        XrsBury.clickBury4id(clickId, JsonUtil.toJson(parameter));
                    }
                    if (!CommentUtil.isLogin()) {
                        LoginEnter.openLogin(ContextManager.getContext(), true, null);
                        return;
                    }
                    if (!TextUtils.isEmpty(liveItem.getJumpUrl())) {
                        JumpBll.getInstance(getActivity()).startMoudle(Uri.parse(liveItem.getJumpUrl()));
                    }
                }
            }
        });

        // Runs after all views are found, since initData writes into them.
        initData();
        return view;
    }


    private void initData() {

        if (liveItem == null) {
            return;
        }
        String cover = liveItem.getCover();

        // Glide.with(this) ties the cover load to this fragment's lifecycle.
        Glide.with(this).load(cover).into(ivCover);
        tvLiveDec.setText(liveItem.getWatchCount());

        // If the asset can't be loaded, no composition is set, but the repeat count and play calls
        // still run.
        PAGFile pagFile = XesPAGFile.Load(ContextManager.getContext().getAssets(), "voice_ware/red_bg_voice_wave.pag");
        if (pagFile != null) {
            pagVoiceWare.setComposition(pagFile);
        }
        pagVoiceWare.setRepeatCount(-1);
        pagVoiceWare.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, for example if onCreateView didn't run.
        if (pagVoiceWare != null) {
            pagVoiceWare.clearAnimation();
            pagVoiceWare.stop();
        }
    }
}
