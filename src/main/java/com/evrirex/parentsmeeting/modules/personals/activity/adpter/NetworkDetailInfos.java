/*
 * A second network-check adapter that uses the same row layout and NetworkDetailInfo.ViewHolder,
 * but reads its progress counter offset by 11. A row at index i counts as finished once progress
 * exceeds i + 11. Failed rows always read "无法访问" with the warning icon whatever the type. Tapping
 * an enabled status text does the same as in NetworkDetailInfo: type 3 opens
 * NetworkSolutionActivity and type 4 shows the tip dialog chosen by mNet.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.NetworkSolutionActivity;
import com.evrirex.parentsmeeting.modules.personals.entity.NetworkInfo;

import java.util.List;

/**
 * 网络检测信息适配器
 */
public class NetworkDetailInfos extends BaseAdapter {
    /**
     * Row data; the count and titles come from this list.
     */
    private final List<NetworkInfo> questionOptions;
    private Context mContext;
    private AlertDialog mDialog;

    private String mNet;
    /**
     * Indices of failed rows; getView reads it as this.position because its parameter has the same
     * name.
     */
    private List<Integer> position;
    private Boolean first = true;
    /**
     * Compared against row indices after subtracting 11.
     */
    private int progress;
    private int type;
    private String right;
    private List<Integer> correct;
    private String answer;

    public NetworkDetailInfos(Context context, List<NetworkInfo> listInfo, int type, List<Integer> position,
                              List<Integer> correct, String net, int progress) {
        this.questionOptions = listInfo;
        this.type = type;
        this.position = position;
        this.correct = correct;
        this.progress = progress;
        mContext = context;
        mNet = net;
    }

    @Override
    public int getCount() {
        return questionOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return questionOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holders are NetworkDetailInfo.ViewHolder, reachable because it is a protected static
        // class in the same package.
        NetworkDetailInfo.ViewHolder holder = null;
        if (convertView == null) {
            holder = new NetworkDetailInfo.ViewHolder();
            convertView = View.inflate(
                    parent.getContext(), R.layout.item_network_info, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_info_title);
            holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_wrong_notice);
            holder.iv_loading = (ImageView) convertView.findViewById(R.id.iv_loading);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_netdetail_info);
            holder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (NetworkDetailInfo.ViewHolder) convertView.getTag();
        }
        holder.title.setText(questionOptions.get(position).getTitle());
        // Failed rows are enabled and colored wrong_tips for any type, so with type 3 a tap on
        // them opens NetworkSolutionActivity.
        if (this.position.size() > 0) {
            if (this.position.contains(position)) {
                holder.content.setVisibility(View.VISIBLE);
                holder.detail.setText("无法访问");
                holder.iv_loading.setVisibility(View.GONE);
                holder.iv_status.setVisibility(View.VISIBLE);
                holder.detail.setEnabled(true);
                holder.detail.setTextColor(mContext.getResources().getColor(R.color.wrong_tips));
            } else {
                // Only type 4 changes the text of non-failed rows. With progress 14, 14 - 11 = 3,
                // so rows 0 to 2 read "正常访问". Rows 3 and up read "正常访问" only if they are in
                // correct, and otherwise show as loading.
                if (4 == type && progress - 11 > position) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.detail.setText("正常访问");
                    holder.iv_loading.setVisibility(View.GONE);
                } else if (4 == type && progress - 11 <= position) {
                    if (correct.contains(position)) {
                        holder.content.setVisibility(View.VISIBLE);
                        holder.detail.setText("正常访问");
                        holder.iv_loading.setVisibility(View.GONE);
                    } else {
                        holder.content.setVisibility(View.GONE);
                        holder.detail.setText("正在加载");
                        holder.iv_loading.setVisibility(View.VISIBLE);
                    }
                }
                holder.detail.setEnabled(false);
                holder.detail.setTextColor(mContext.getResources().getColor(R.color.normal_info));
                holder.iv_status.setVisibility(View.GONE);
            }
        } else {
            // With no failures, the type is ignored. When progress is 11 or less, progress - 11 is
            // at most 0, so every row falls to the loading branch. With progress 13, rows 0 and 1
            // are done.
            if (progress > 11 && progress - 11 > position) {
                holder.content.setVisibility(View.VISIBLE);
                holder.detail.setText("正常访问");
                holder.iv_loading.setVisibility(View.GONE);
            } else if (progress - 11 <= position) {
                holder.content.setVisibility(View.GONE);
                holder.detail.setText("正在加载");
                holder.iv_loading.setVisibility(View.VISIBLE);
            }
            // Status texts are disabled here, so their click listener does not fire.
            holder.detail.setEnabled(false);
            holder.detail.setTextColor(mContext.getResources().getColor(R.color.normal_info));
            holder.iv_status.setVisibility(View.GONE);
        }

        // The same click dispatch as NetworkDetailInfo; it is set again on every bind and keyed on
        // the adapter's type.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (3 == type) {
                    mContext.startActivity(new Intent(mContext, NetworkSolutionActivity.class));
                } else if (4 == type) {
                    monitorDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    protected static class ViewHolder {
        TextView title;
        ImageView iv_status;
        ImageView iv_loading;
        TextView detail;
        LinearLayout content;
    }

    /**
     * Chooses the mobile tip layout for mNet "1" or "3" and the wifi one otherwise. It builds a
     * new non-cancelable dialog on each call, which only bt_cancel can dismiss.
     */
    private void monitorDialog() {
        View view;
        if("1".equals(mNet) || "3".equals(mNet)){
            view = View.inflate(mContext, R.layout.network_wrong_mobiletip, null);
        }else {
            view = View.inflate(mContext, R.layout.network_wrong_wifitip, null);
        }
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setCancelable(false);
        mDialog.setView(view);
        mDialog.show();
        Button btCancel = (Button) view.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
