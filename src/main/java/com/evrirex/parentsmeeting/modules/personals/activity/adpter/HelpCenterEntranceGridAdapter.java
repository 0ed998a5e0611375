/*
 * Feeds a help-center grid. Each cell shows an entry's name and image, and a click logs an event
 * with the entry's key before routing. Logged-out users are sent to login. Logged-in users follow
 * the entry's link, except for the key "resetPassword", which asks the account SDK for safety info
 * and picks a password-flow page from the reply. getView reuses convertView through a Holder
 * stored as its tag.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterItemEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

public class HelpCenterEntranceGridAdapter extends BaseAdapter {

    Context mContext;
    List<HelpCenterItemEntity> lstItem;

    public HelpCenterEntranceGridAdapter(Context context, List<HelpCenterItemEntity> lstItem) {
        this.lstItem = lstItem;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return lstItem.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity; callers that need the entity index lstItem
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell inflates the layout and keeps its views in a Holder tag; a reused cell reads
        // that Holder back instead of looking the views up again.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_help_center_entrance, null);
            holder.vRoot = convertView;
            holder.tvItemText = convertView.findViewById(R.id.tv_item_help_center_entrance_text);
            holder.ivIcon = convertView.findViewById(R.id.iv_item_help_center_entrance_icon);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        setData(lstItem.get(position), holder, position);
        return convertView;
    }

    private void setData(final HelpCenterItemEntity entity, Holder holder, final int position) {
        holder.tvItemText.setText(entity.getName());
        // The listener is replaced on every bind, so a reused cell acts on the entity it currently
        // shows.
        holder.vRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_05_29_016), entity.getKey());
                if (AppBll.getInstance().isAlreadyLogin()) {
                    if ("resetPassword".equals(entity.getKey())) {
                        resetPwd();
                    } else {
                        // The context is cast to Activity here, so the adapter must be created
                        // with an Activity context.
                        StartPath.start((Activity) mContext, entity.getLink());
                    }
                } else {
                    LoginEnter.openLogin(mContext, false, null);
                }
            }
        });
        ImageLoader.with(mContext).load(entity.getImg()).placeHolder(R.drawable.bg_default_image).into(holder.ivIcon);
    }

    private void resetPwd() {
        DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        // A loading event is posted before the request. Both callbacks post webDataSuccess, so the
        // loading state ends on success and on error alike.
        BaseBll.postDataLoadEvent(loadEntity.beginLoading());
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().getUserSafeInfo(new TalAccApiCallBack<TalAccResp.SafeInfoResp>() {
            @Override
            public void onSuccess(TalAccResp.SafeInfoResp safeInfoResp) {
                BaseBll.postDataLoadEvent(loadEntity.webDataSuccess());
                // A null reply shows an error toast instead of routing anywhere.
                if (safeInfoResp != null) {
                    String password = safeInfoResp.password;
                    String phone = safeInfoResp.phone;
                    //password: 0 表示未设置密码，其他正常
                    //是否设置过密码
                    if ("0".equals(password)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 7);
                        EvriRexRouter.startModule(mContext, "/fusionlogin/resetpassword/xrsmodule", bundle);
                    } else {
                        if (!TextUtils.isEmpty(phone) && !"0".equals(phone)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 5);
                            bundle.putString("hidePhone", phone);
                            EvriRexRouter.startModule(mContext, "/fusionlogin/verifyIdentity", bundle);
                        } else {
                            //未绑定手机号
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 4);
                            EvriRexRouter.startModule(mContext, "/fusionlogin/setphonenumber", bundle);
                        }
                    }
                } else {
                    XesToastUtils.showToast("数据异常，请稍后重试");
                }
            }

            @Override
            public void onError(TalAccErrorMsg resp) {
                // The base onError runs first; then loading ends and the server's message is shown
                // as a toast.
                super.onError(resp);
                BaseBll.postDataLoadEvent(loadEntity.webDataSuccess());
                XesToastUtils.showToast(resp.getMsg());
            }
        });
    }

    /**
     * Views cached once when a cell is inflated and reused on each later bind.
     */
    class Holder {
        private View vRoot;
        private ImageView ivIcon;
        private TextView tvItemText;
    }
}
