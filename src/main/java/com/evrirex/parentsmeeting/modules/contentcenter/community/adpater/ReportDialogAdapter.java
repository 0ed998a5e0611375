/*
 * Shows report reasons as a list of buttons and lets the user select at most one of them.
 * Selection state is kept in dataMap, keyed by each reason's description text: 1 means selected
 * and 0 means not selected. The adapter reads this map to colour each button when it is bound. A
 * button's click handler flips the map and the button's look. After each click the whole map is
 * passed to ReportListener, so the caller can find the chosen reason by looking for the entry with
 * value 1.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.ReportReasonEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报原因 adapter
 *
 */
public class ReportDialogAdapter extends RecyclerView.Adapter<ReportDialogAdapter.Holder> {


    /**
     * Holds the one button that both shows a reason's text and takes the tap that selects it.
     */
    class Holder extends RecyclerView.ViewHolder {
        public Button btDesc;

        public Holder(@NonNull View itemView) {
            super(itemView);
            btDesc = itemView.findViewById(R.id.bv_desc);

        }
    }

    List<ReportReasonEntity> dataList;
    /**
     * Key is the reason's description, so two reasons with the same text share one entry and are
     * selected or cleared together.
     */
    private Map<String, Integer> dataMap = new HashMap<>();
    private Context mContext;
    private ReportListener mReportListener;

    /**
     * Starts every reason at 0, so nothing is selected at first. With a null or empty list the map
     * stays empty.
     */
    public ReportDialogAdapter(List<ReportReasonEntity> list, Context context) {
        this.dataList = list;
        this.mContext = context;
        if (dataList != null && dataList.size() > 0) {
            for (ReportReasonEntity arg : list) {
                dataMap.put(arg.getDesc(), 0);
            }
        }

    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_report_des, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.btDesc.setText(dataList.get(position).getDesc());
        // Red text on a light red background marks the selected reason. Grey text on a grey
        // background marks every other reason.
        if (dataMap.get(dataList.get(position).getDesc()) == 1) {
            holder.btDesc.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
            holder.btDesc.setBackgroundResource(R.drawable.bg_corners_20_ffefef);
        } else {
            holder.btDesc.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            holder.btDesc.setBackgroundResource(R.drawable.bg_corners_20_1a999999);

        }
        holder.btDesc.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                Button bt = (Button) v;
                // The key is read back from the button's text, which onBindViewHolder set to the
                // reason's description. That matches how the constructor filled the map.
                String key = bt.getText().toString();
                // Text not seen by the constructor gets a 0 entry first, so the unboxing on the
                // next line has a value to read.
                if (dataMap.get(key) == null) dataMap.put(key, 0);
                int value = dataMap.get(key);
                bt.setBackground(null);
                int v1;
                // A second tap on the selected reason clears it. The map then holds no 1, and only
                // this button changes, so no list redraw is done.
                if (value == 1) {
                    v1 = 0;
                    bt.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                    bt.setBackgroundResource(R.drawable.bg_corners_20_1a999999);
                } else {
                    v1 = 1;
                    bt.setTextColor(mContext.getResources().getColor(R.color.COLOR_F93834));
                    bt.setBackgroundResource(R.drawable.bg_corners_20_ffefef);
                }
                dataMap.put(key, v1);

                //处理保证只选中一个
                if (v1 == 1) {
                    // Selecting one reason clears all the others. For example, with reasons A, B
                    // and C, tapping B gives B=1, A=0 and C=0. The full redraw then repaints any
                    // button that was red.
                    for (Map.Entry<String, Integer> arg : dataMap.entrySet()) {
                        if (!TextUtils.equals(arg.getKey(), key)) dataMap.put(arg.getKey(), 0);
                    }
                    notifyDataSetChanged();
                }
                // Runs on both select and deselect, so the listener also learns when nothing is
                // selected.
                if (mReportListener != null) mReportListener.onReportChange(dataMap);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setReportListener(ReportListener listener) {
        this.mReportListener = listener;
    }

    public interface ReportListener {
        void onReportChange(Map<String, Integer> map);
    }
}
