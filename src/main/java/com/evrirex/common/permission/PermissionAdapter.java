package com.evrirex.common.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 权限说明对话框网格的适配器：每格是权限图标和权限名。
 */
public class PermissionAdapter extends BaseAdapter {

    private final List<PermissionItem> mPermissions;

    public PermissionAdapter(List<PermissionItem> permissions) {
        mPermissions = permissions;
    }

    @Override
    public int getCount() {
        return mPermissions == null ? 0 : mPermissions.size();
    }

    @Override
    public PermissionItem getItem(int position) {
        return mPermissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (8 * density);
            cell.setPadding(pad, pad, pad, pad);
            holder = new Holder();
            holder.icon = new ImageView(context);
            int size = (int) (40 * density);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = (int) (6 * density);
            cell.addView(holder.name, nameParams);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (Holder) convertView.getTag();
        }
        PermissionItem item = getItem(position);
        if (item.PermissionIconRes != 0) {
            holder.icon.setImageResource(item.PermissionIconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(item.PermissionName);
        return convertView;
    }

    private static class Holder {
        ImageView icon;
        TextView name;
    }
}
