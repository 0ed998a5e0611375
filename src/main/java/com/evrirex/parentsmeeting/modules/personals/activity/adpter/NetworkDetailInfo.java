/*
 * A ListView adapter that shows one row per NetworkInfo check, with a title and a status text. The
 * state fixed at construction drives each row. type selects the check kind and the texts and click
 * action. position lists failed row indices. correct lists rows already known good. progress gives
 * how many leading rows are finished. getView reuses rows through a tagged ViewHolder and picks a
 * loading, normal or error look for each index. Tapping an enabled status text opens
 * NetworkSolutionActivity for type 3 or shows a non-cancelable tip dialog for type 4.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
public class NetworkDetailInfo extends BaseAdapter {
    /**
     * Row data; the row count and titles come from this list.
     */
    private final List<NetworkInfo> questionOptions;
    private Context mContext;
    private AlertDialog mDialog;

    /**
     * Network code checked by monitorDialog: "1" or "3" selects the mobile tip layout, and
     * anything else, null included, selects the wifi one.
     */
    private String mNet;
    /**
     * Indices of failed rows. The name shadows getView's parameter, hence this.position inside
     * getView.
     */
    private List<Integer> position;
    private Boolean first = true;
    /**
     * Rows with an index below progress count as finished; with progress 3, rows 0, 1 and 2 are
     * done.
     */
    private int progress;
    private int type;
    private String right;
    /**
     * Consulted only when the failure list is empty and type is 3.
     */
    private List<Integer> correct;
    private String answer;

    public NetworkDetailInfo(Context context, List<NetworkInfo> listInfo, int type, List<Integer> position,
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
        ViewHolder holder = null;
        // Inflates and tags a new holder only when no recycled view is passed in; otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(
                    parent.getContext(), R.layout.item_network_info, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_info_title);
            holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_wrong_notice);
            holder.iv_loading = (ImageView) convertView.findViewById(R.id.iv_loading);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_netdetail_info);
            holder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(questionOptions.get(position).getTitle());
        // When the failure list is non-empty, failed rows get a text by type: 1 is "不正确", 2 is
        // "未知", and 3 or 4 is "无法访问" with the warning icon. They are then enabled and colored
        // wrong_tips.
        if (this.position.size() > 0) {
            if (this.position.contains(position)) {
                if (1 == type) {
                    holder.detail.setText("不正确");
                    holder.iv_status.setVisibility(View.GONE);
                } else if (2 == type) {
                    holder.detail.setText("未知");
                    holder.iv_status.setVisibility(View.GONE);
                } else if (3 == type || 4 == type) {
                    holder.detail.setText("无法访问");
                    holder.iv_status.setVisibility(View.VISIBLE);
                }
                holder.content.setVisibility(View.VISIBLE);
                holder.iv_loading.setVisibility(View.GONE);
                holder.detail.setEnabled(true);
                holder.detail.setTextColor(mContext.getResources().getColor(R.color.wrong_tips));
            } else {
                // Non-failed rows change text only for type 3. With progress 2, rows 0 and 1 read
                // "正常访问" and rows 2 and up show the loading icon with content hidden.
                if (3 == type && progress > position) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.detail.setText("正常访问");
                    holder.iv_loading.setVisibility(View.GONE);
                } else if (3 == type && progress <= position) {
                    holder.content.setVisibility(View.GONE);
                    holder.detail.setText("正在加载");
                    holder.iv_loading.setVisibility(View.VISIBLE);
                }
                // Disabled status texts do not fire the click listener, so only failed rows react
                // to taps.
                holder.detail.setEnabled(false);
                holder.detail.setTextColor(mContext.getResources().getColor(R.color.normal_info));
                holder.iv_status.setVisibility(View.GONE);
            }
        } else {
            // With no failures, a finished type-3 row reads "正常访问" only if its index is in
            // correct. break left skips the loading fallback below; otherwise the row still shows
            // as loading.
            if (3 == type && progress > position) {
                left:
                {
                    if (correct.size() > 0) {
                        if (correct.contains(position)) {
                            holder.content.setVisibility(View.VISIBLE);
                            holder.detail.setText("正常访问");
                            holder.iv_loading.setVisibility(View.GONE);
                            break left;
                        }
                    }
                    holder.content.setVisibility(View.GONE);
                    holder.detail.setText("正在加载");
                    holder.iv_loading.setVisibility(View.VISIBLE);
                }
            } else if (3 == type && progress <= position) {
                holder.content.setVisibility(View.GONE);
                holder.detail.setText("正在加载");
                holder.iv_loading.setVisibility(View.VISIBLE);
            }

            // For types 1 and 2, a finished row shows its entity's detail text, or "未知" when that
            // text is empty.
            if ((1 == type || 2 == type) && progress > position) {
                holder.content.setVisibility(View.VISIBLE);
                holder.detail.setText(TextUtils.isEmpty(questionOptions.get(position).getDetail())
                        ? "未知" : questionOptions.get(position).getDetail());
                holder.iv_loading.setVisibility(View.GONE);
            } else if ((1 == type || 2 == type) && progress <= position) {
                holder.content.setVisibility(View.GONE);
                holder.detail.setText("正在加载");
                holder.iv_loading.setVisibility(View.VISIBLE);
            }
            holder.detail.setEnabled(false);
            holder.detail.setTextColor(mContext.getResources().getColor(R.color.normal_info));
            holder.iv_status.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, replacing any left on a reused view. It reads the
        // adapter's type, not the row's.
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

    /**
     * Caches the five views of item_network_info; NetworkDetailInfos also uses this type.
     */
    protected static class ViewHolder {
        TextView title;
        ImageView iv_status;
        ImageView iv_loading;
        TextView detail;
        LinearLayout content;
    }

    /**
     * Creates a new dialog on each call and stores it in mDialog so the cancel button can dismiss
     * it. setCancelable(false) leaves that button as the only way to close it, so both tip layouts
     * need a bt_cancel button.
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
