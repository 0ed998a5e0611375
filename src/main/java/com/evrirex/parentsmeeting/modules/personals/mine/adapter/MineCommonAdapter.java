/*
 * Shows a list of tile cards, each with an icon, a title, an optional red badge and a click
 * action. The layout and the click reporting depend on a mode number set through setViewType: 111
 * and 112 are the known modes. Each bind compares the badge version stored for the card's typeId
 * with the card's own version to decide whether to show the badge. A click handles the disabled,
 * login and navigation cases, then saves the card's version so the badge stays dismissed, and
 * reports the click. setData does not notify the adapter, so the caller must trigger the refresh.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.contentcommon.comment.utils.CommentUtil;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.LogMsgEntity;
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity;

import java.util.HashMap;
import java.util.List;

public class MineCommonAdapter extends RecyclerView.Adapter<MineCommonAdapter.CommonHolder> {
    private final Context context;
    private List<TileCardEntity> cardEntityList;
    /**
     * Mode number, either 111 or 112 when set. onCreateViewHolder reads it when it inflates and
     * the click listener reads it when it reports, so set it before the first layout pass.
     */
    private int type;

    public MineCommonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Mode 111 and any unknown mode use item_mine_common; only 112 uses the remain layout.
        // Both layouts must contain every id that CommonHolder looks up.
        if (type == 111) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_common, parent, false);
        } else if (type == 112) {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_common_remain, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_mine_common, parent, false);
        }
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
        // getItemCount returns 0 while the list is null, so binding only runs after setData has
        // supplied a list.
        TileCardEntity entity = cardEntityList.get(position);
        if (entity == null) {
            return;
        }
        Glide.with(context).load(entity.getIcon()).into(holder.ivIcon);
        holder.tvLabel.setText(entity.getTitle());
        //red status
        int typeId = entity.getTypeId();
        // Reads the last badge version the user dismissed for this typeId, defaulting to 0. The
        // click handler writes the same key with the same trailing argument 2.
        int redTipVersion = ShareDataManager.getInstance().getInt("sp_new_991_tip_" + typeId,
                0, 2);
        // Example: showRed 1, stored version 3 and card redVersion 4 give 3 < 4, so the badge
        // shows. After a click the stored value becomes 4, and 4 < 4 is false, so it stays hidden
        // until the card arrives with redVersion 5.
        if (entity.getShowRed() == 1 && redTipVersion < entity.getRedVersion()) {
            String redText = entity.getRedText();
            // With no text the badge is a plain dot. With text only the label shows, and the dot
            // goes INVISIBLE so it keeps its space.
            if (TextUtils.isEmpty(redText)) {
                holder.tvRedTip.setVisibility(View.INVISIBLE);
                holder.ivRedPoint.setVisibility(View.VISIBLE);
            } else {
                holder.tvRedTip.setText(redText);
                holder.tvRedTip.setVisibility(View.VISIBLE);
                holder.ivRedPoint.setVisibility(View.INVISIBLE);
            }
        } else {
            // The text badge collapses with GONE while the dot stays INVISIBLE, so the dot's space
            // is kept in the row.
            holder.tvRedTip.setVisibility(View.GONE);
            holder.ivRedPoint.setVisibility(View.INVISIBLE);
        }

        String jumpUrl = entity.getJumpUrl();
        int needLogin = entity.getNeedLogin();
        // The listener is replaced on every bind, so a recycled holder always acts on the entity
        // it was last bound to.
        holder.itemRoot.setOnClickListener(view -> {
            // This check returns before anything else runs, so a disabled card keeps its badge and
            // reports no click.
            if (entity.getDisabled() == 1) {
                XesToastUtils.showToast("权限已关闭，请联系家长解禁");
                return;
            }
            if (!TextUtils.isEmpty(jumpUrl)) {
                // When login is needed and missing, the login page opens and navigation is
                // skipped. The badge is still dismissed and the click still reported below.
                if (needLogin == 1 && !CommentUtil.isLogin()) {
                    LoginEnter.openLogin(context, true, null);
                } else if (AppSchemeInfo.isAppScheme(jumpUrl)) {
                    Uri uri = Uri.parse(jumpUrl);
                    JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                } else {
                    goToWebViewPage(jumpUrl);
                }
            }

            // This runs even when jumpUrl is empty, so any click on an enabled card dismisses the
            // badge for its current version.
            ShareDataManager.getInstance().put("sp_new_991_tip_" + typeId,
                    entity.getRedVersion(), 2);
            // Hides the badge on the spot instead of rebinding the row.
            holder.tvRedTip.setVisibility(View.GONE);
            holder.ivRedPoint.setVisibility(View.INVISIBLE);

            LogMsgEntity logMsg = entity.getLogMsg();
            if (logMsg == null) {
                return;
            }

            // Only modes 111 and 112 report, both with the same call; any other mode reports
            // nothing.
            if (type == 111) {
                //点击上报
                if (logMsg.getClickBusinessInfo() != null) {
                    // Business info is sent as JSON text; when it is null an empty map is sent
                    // instead.
                    XrsBury.clickBury4id(logMsg.getClickId(), JsonUtil.toJson(logMsg.getClickBusinessInfo()));
                } else {
                    XrsBury.clickBury4id(logMsg.getClickId(), new HashMap());
                }
            } else if (type == 112) {
                //点击上报
                if (logMsg.getClickBusinessInfo() != null) {
                    XrsBury.clickBury4id(logMsg.getClickId(), JsonUtil.toJson(logMsg.getClickBusinessInfo()));
                } else {
                    XrsBury.clickBury4id(logMsg.getClickId(), new HashMap());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardEntityList == null ? 0 : cardEntityList.size();
    }

    public void setData(List<TileCardEntity> cardEntityList) {
        this.cardEntityList = cardEntityList;
    }

    public List<TileCardEntity> getCurrentData() {
        return cardEntityList;
    }

    public void setViewType(int id) {
        type = id;
    }

    /**
     * Caches the row's views once per inflated layout so that binding does not repeat the
     * findViewById lookups.
     */
    static class CommonHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemRoot;
        ImageView ivIcon;
        TextView tvLabel;
        TextView tvRedTip;
        ImageView ivRedPoint;

        public CommonHolder(@NonNull View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_root);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvRedTip = itemView.findViewById(R.id.tv_red_tip);
            ivRedPoint = itemView.findViewById(R.id.iv_red_point);
        }
    }

    /**
     * Opens the browser module and passes the link as the "url" extra.
     */
    protected void goToWebViewPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        EvriRexRouter.startModule(context, "/module/Browser", bundle);
    }
}
