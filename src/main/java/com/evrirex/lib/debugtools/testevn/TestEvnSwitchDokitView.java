/*
 * Shows a floating list of test environments fetched by TestEvnUtils, marks the one whose id was
 * saved before, and lets the user pick another. A pick redraws the list, sends the DebugTools
 * EnvSelectedCallback a string built from the chosen id, and saves that id through TestEvnUtils so
 * the next opening marks it. The request result is handled through the activity's runOnUiThread.
 * The inner adapter keeps the current pick in its items' checked flags.
 */
package com.evrirex.lib.debugtools.testevn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.didichuxing.doraemonkit.ui.base.AbsDokitView;
import com.didichuxing.doraemonkit.ui.base.DokitViewLayoutParams;
import com.didichuxing.doraemonkit.ui.base.DokitViewManager;
import com.evrirex.lib.debugtools.DebugTools;
import com.evrirex.lib.debugtools.R;
import com.evrirex.lib.debugtools.interfaces.EnvRequestCallback;
import com.evrirex.lib.debugtools.interfaces.EnvSelectedCallback;

import java.util.List;

/**
 * @description : 这是TestEvnSwitchDokitView
 */
public class TestEvnSwitchDokitView extends AbsDokitView {

    /**
     * Built only once the request returns; until then the list has no adapter.
     */
    private EvnSwitchAdapter mAdapter;

    @Override
    public View onCreateView(Context context, FrameLayout frameLayout) {
        return LayoutInflater.from(context).inflate(R.layout.dk_test_evn_switch, frameLayout, false);
    }

    @Override
    public void onViewCreated(FrameLayout frameLayout) {
        TextView tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DokitViewManager.getInstance().detach(TestEvnSwitchDokitView.this);
            }
        });
        final ListView evnListView = findViewById(R.id.dokit_swtich_evn_list);
        TestEvnUtils testEvnUtils = new TestEvnUtils();
        // The list is filled in this callback, so the view opens empty and stays empty if no data
        // arrives.
        testEvnUtils.getEvnList(new EnvRequestCallback() {
            @Override
            public void onSuccess(final EnvBean data) {

                if (data == null) {
                    return;
                }
                // Without an activity the result is dropped; otherwise the adapter is set up on
                // the UI thread, whichever thread delivered the result.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The saved id is read here, when the data arrives, and seeds the
                            // adapter's mark.
                            int envid = TestEvnUtils.getEnvid(getContext());
                            mAdapter = new EvnSwitchAdapter(data.getData(), envid);
                            mAdapter.setItemClickListener(new ItemClickListener() {
                                @Override
                                public void onItemClick(EnvBean.DataBean bean) {
                                    // The adapter has already moved the checked flag, so redrawing
                                    // shows the new pick.
                                    mAdapter.notifyDataSetChanged();
                                    EnvSelectedCallback mEnvSelectedCallback = DebugTools.getInstance().getEnvSelectedCallback();
                                    if (null != mEnvSelectedCallback) {
                                        // An id of 7 gives "swimlane-7-".
                                        mEnvSelectedCallback.onSelected("swimlane-"+bean.getId() + "-");
                                    }
                                    TestEvnUtils.saveEnvid(getContext(), bean.getId());
                                }
                            });
                            evnListView.setAdapter(mAdapter);

                        }
                    });
                }
            }
        });
    }

    @Override
    public void initDokitViewLayoutParams(DokitViewLayoutParams dokitViewLayoutParams) {
        dokitViewLayoutParams.width = DokitViewLayoutParams.WRAP_CONTENT;
        dokitViewLayoutParams.height = DokitViewLayoutParams.WRAP_CONTENT;
        dokitViewLayoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public void onCreate(Context context) {

    }

    private class EvnSwitchAdapter extends BaseAdapter {

        private List<EnvBean.DataBean> data;
        private EnvBean.DataBean mDataBean;
        /**
         * Saved id that marks its row until the first click; 0 means no saved id, because the
         * check in getView skips 0.
         */
        private int mLastCacheid = 0;
        private ItemClickListener itemClickListener;

        public EvnSwitchAdapter(List<EnvBean.DataBean> data, int envid) {
            this.data = data;
            this.mLastCacheid = envid;
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getCount() {
            // A null list shows as empty.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final EnvBean.DataBean dataBean = data.get(i);
            ViewHolder holder = null;

            if (view == null) {
                // Rows are inflated once and then reused through the ViewHolder kept in the tag.
                view = LayoutInflater.from(getContext()).inflate(R.layout.dk_test_evn_item, null);
                holder = new ViewHolder();

                holder.checkBox = view.findViewById(R.id.dk_test_item_ckbox);
                holder.textView = view.findViewById(R.id.dk_test_item_tv);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A row with no name shows its position instead, so row 2 reads "未知环境 -2".
            if (TextUtils.isEmpty(dataBean.getEnvName())) {
                holder.textView.setText("未知环境 -" + i);
            } else {
                holder.textView.setText(dataBean.getEnvName());
            }
            // Example: with saved id 3, the row with id 3 shows checked whatever its flag says.
            // Once a click sets mLastCacheid to 0, every row follows its own flag.
            if (mLastCacheid != 0 && mLastCacheid == dataBean.getId()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(dataBean.isChecked());
            }


            // A new listener is set on each bind, so a reused row acts for its current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecks the item picked before, so picks made here leave one item marked.
                    if (mDataBean != null) {
                        mDataBean.setChecked(false);
                    }
                    // Drops the saved id so its row stops overriding the flags.
                    mLastCacheid = 0;
                    dataBean.setChecked(true);
                    mDataBean = dataBean;
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(dataBean);
                    }

                }
            });

            return view;
        }
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView textView;
    }

    public interface ItemClickListener {
        void onItemClick(EnvBean.DataBean dataBean);
    }
}
