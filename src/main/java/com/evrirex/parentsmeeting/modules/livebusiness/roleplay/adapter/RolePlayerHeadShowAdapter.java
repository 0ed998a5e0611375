/*
 * Adapter that shows one row per RolePlayerHead in the given list, displaying the nickname, role
 * name and head image. getView reuses recycled rows through a Holder kept in the view tag, so the
 * subviews are found only once per inflated row. setData then fills the row and styles it
 * according to isSelfRole. The list is kept by reference, so getCount and getView always reflect
 * its current contents.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;
import com.evrirex.ui.widget.CircleImageView;

import java.util.List;

/**
 * @声明：RolePlayerHeadShowAdapter类
 * @解释：展示所有角色的头像、昵称和角色名
 */
public class RolePlayerHeadShowAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Assigned directly from the constructor argument, so a null list makes getCount throw.
     */
    List<RolePlayerEntity.RolePlayerHead> lstRolePlayerHead;

    public RolePlayerHeadShowAdapter(Context mContext, List<RolePlayerEntity.RolePlayerHead> lstRolePlayerMessage) {
        this.mContext = mContext;
        this.lstRolePlayerHead = lstRolePlayerMessage;
    }

    @Override
    public int getCount() {
        return lstRolePlayerHead.size();
    }

    /**
     * Returns the position boxed as an Integer, not the head entity. Callers that need the entity
     * must index lstRolePlayerHead themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder rolePlayResultHolder;
        View view;
        // A new row is inflated with a null parent, so the root layout parameters from the XML are
        // not applied by the inflater.
        if (convertView == null) {
            rolePlayResultHolder = new Holder();
            view = View.inflate(mContext, R.layout.item_live_roleplayer_rolehead, null);
            rolePlayResultHolder.tvNickName = (TextView) view.findViewById(R.id.tv_live_roleplayer_item_rolehead_nickname);
            rolePlayResultHolder.civHeadImg = (CircleImageView) view.findViewById(R.id.civ_roleplayer_item_rolehead_img);
            rolePlayResultHolder.ivHeadShadow = (ImageView) view.findViewById(R.id.iv_roleplayer_item_shadow);
            rolePlayResultHolder.tvRoleName = (TextView) view.findViewById(R.id.tv_live_roleplayer_item_rolename);
            view.setTag(rolePlayResultHolder);
        } else {
            rolePlayResultHolder = (Holder) convertView.getTag();
            view = convertView;
        }
        final RolePlayerEntity.RolePlayerHead rolePlayer = lstRolePlayerHead.get(position);
        setData(rolePlayer, rolePlayResultHolder);
        return view;
    }

    private void setData(RolePlayerEntity.RolePlayerHead rolePlayer, Holder rolePlayTestResultHolder) {
        rolePlayTestResultHolder.tvNickName.setText(rolePlayer.getNickName());
        rolePlayTestResultHolder.tvRoleName.setText(rolePlayer.getRoleName());
        // The image load is bound to the application context rather than mContext.
        ImageLoader.with(ContextManager.getApplication()).load(rolePlayer.getHeadImg()).into(rolePlayTestResultHolder.civHeadImg);
        // Each branch sets every styled property, including shadow visibility and a border width
        // of 0 dp, so a recycled row never keeps the previous row's style. The self role uses
        // opaque white text and a green border color. Other roles use #80ffffff, which is white at
        // about half alpha, and a white border.
        if (rolePlayer.isSelfRole()) {
            {
                rolePlayTestResultHolder.tvNickName.setTextColor(Color.parseColor("#ffffff"));
                rolePlayTestResultHolder.civHeadImg.setBorderColor(Color.parseColor("#36BC9B"));
                rolePlayTestResultHolder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 0));
                rolePlayTestResultHolder.tvRoleName.setTextColor(Color.parseColor("#ffffff"));
                rolePlayTestResultHolder.ivHeadShadow.setVisibility(View.INVISIBLE);
            }
        } else {
            rolePlayTestResultHolder.tvNickName.setTextColor(Color.parseColor("#80ffffff"));
            rolePlayTestResultHolder.tvRoleName.setTextColor(Color.parseColor("#80ffffff"));
            rolePlayTestResultHolder.civHeadImg.setBorderColor(Color.WHITE);
            rolePlayTestResultHolder.ivHeadShadow.setVisibility(View.INVISIBLE);
            rolePlayTestResultHolder.civHeadImg.setBorderWidth(SizeUtils.Dp2Px(mContext, 0));

        }
    }

    /**
     * Caches the four subviews of one inflated row. It is stored as the row's tag and read back
     * when the row is recycled.
     */
    class Holder {
        private TextView tvNickName;
        private CircleImageView civHeadImg;
        private ImageView ivHeadShadow;
        private TextView tvRoleName;
    }
}
