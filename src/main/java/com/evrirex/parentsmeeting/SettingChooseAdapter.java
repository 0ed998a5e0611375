package com.evrirex.parentsmeeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.entity.SettingChooseEntity;

import java.util.List;

/**
 * Rows of the setting choice list: each choice's name, with an arrow where a next level follows.
 * The list shown can be swapped (a province's cities, and back).
 */
public class SettingChooseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<SettingChooseEntity> dataList;

    public SettingChooseAdapter(Context context, List<SettingChooseEntity> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public List<SettingChooseEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<SettingChooseEntity> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shell_setting_choose_item, parent, false);
        }
        SettingChooseEntity entity = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.setting_choose_item_name)).setText(entity.getName());
        ((ImageView) convertView.findViewById(R.id.setting_choose_item_arrow))
                .setVisibility(entity.isHasChild() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
