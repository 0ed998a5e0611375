/*
 * Demo fragment that exercises a shared-preference value, shared UI data and a file download with
 * status feedback. initData gets the download helper, sets the title and builds the status handler
 * through initUi. initView binds four text views and their click actions, and onResume re-reads
 * the shared value. Download callbacks update the message view, store the current position in
 * ShareData and switch the status text through mXrsUiInterface, so initData must have run before
 * the first download click. The first button pushes DemoUIFragmentTwo inside the same activity.
 */
package com.evrirex.parentsmeeting.demo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.DownLoadServerUtil;
import com.evrirex.lib.framework.utils.file.FilePathProvider;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.demo.entity.ShareData;

public class DemoUIFragmentOne extends XrsBaseFragment {
    private static final String TAG = "DemoUIFragmentOne";

    private TextView mNextTextview;
    /**
     * Written by the progress callback and read when the view is built, to choose the message
     * view's initial text.
     */
    private ShareData mShareData;
    private TextView mSPTextview;
    private TextView mTextView;
    private TextView mStatusTextview;
    /**
     * Obtained in initData; a download click before that point would find it null.
     */
    private DownLoadServerUtil tool;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // The cast throws ClassCastException if the UI data in mUIData is not a ShareData.
        mShareData = (ShareData) mUIData;
        return inflater.inflate(R.layout.demo_layout_1,container,false);
    }

    @Override
    public void initView() {
        // initView reads from getView(), so it depends on the layout inflated in onCreateView
        // already existing.
        mNextTextview= (TextView)getView().findViewById(R.id.test);
        mNextTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the second fragment inside this same activity rather than in a new one.
                DemoUIFragmentTwo demoUIFragmentTwo = new DemoUIFragmentTwo();
                mActivity.startFragment(demoUIFragmentTwo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSPTextview = (TextView)getView().findViewById(R.id.sp);
        mSPTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Writes "stone1" under key "stone" and reads it back. DemoUIFragmentTwo writes
                // "stone2" under the same key and mode, so the last click on either screen wins.
                // The default "共享数据" appears only before any write.
                mShareDataManager.put("stone","stone1", ShareDataManager.SHAREDATA_NOT_CLEAR,true);
                String str = mShareDataManager.getString("stone","共享数据",ShareDataManager.SHAREDATA_NOT_CLEAR);
                mSPTextview.setText(str);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

		// Clicking this view only reports tracking. Its text is driven by the status handler built
		// in initUi.
		mStatusTextview = (TextView)getView().findViewById(R.id.status);
		mStatusTextview.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

        mTextView = (TextView)getView().findViewById(R.id.tv_chat_message_sendtime);
        // Prefers the stored download position over the name. For example, after a callback with
        // curPos 2048, a rebuilt view shows "2048" instead of the name. A null or empty position
        // falls back to the name.
        if(!TextUtils.isEmpty(mShareData.downLoadProcess)) {
            mTextView.setText(mShareData.downLoadProcess);
        }else{
            mTextView.setText(mShareData.name);
        }
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each click calls downloadFile again with this same request, targeting the
                // module's download directory.
                DownLoadInfo fileInfo = DownLoadInfo.createFileInfo(
                        "https://download.example/Android/plugin/quickhandwriting/1.0.1/quickhandwriting_1.0.1.apk",
                        FilePathProvider.getModulePath("xuesersi/download"), "quickhandwriting_1.0.1.apk",
                        "98887129f80305ad07ec46519546711b");
                tool.downloadFile(fileInfo, new DownloadListener() {
                    @Override
                    public void onStart(String msg) {
                        // Switches the status text to its pre-load message; mXrsUiInterface exists
                        // only after initUi has run.
                        mTextView.setText("onStart:"+msg);
                        mXrsUiInterface.preShow();
                    }

                    @Override
                    public void onProgressChange(long curPos, long maxPos) {
                        mTextView.setText(curPos+"");
                        // The position is also saved as text in the shared data, so a later
                        // initView can show it.
                        mShareData.downLoadProcess = curPos+"";
                        mXrsUiInterface.loadingShow();
                    }

                    @Override
                    public void onSuccess(String localPath, String fileName) {
                        mTextView.setText("fileName:"+fileName);
                        mXrsUiInterface.nomorlShow();
                    }

                    @Override
                    public void onFail(int errStatus) {
                        // On failure only the status text changes, and the message view keeps its
                        // last progress value.
                        mXrsUiInterface.errorShow();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared value on every resume. Returning from the second fragment therefore
        // shows "stone2" if that screen wrote last.
        String str = mShareDataManager.getString("stone","共享数据",ShareDataManager.SHAREDATA_NOT_CLEAR);
        mSPTextview.setText(str);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The helper is fetched with the activity before initUi builds the handler, so both are
        // ready before any click.
        tool = DownLoadServerUtil.getInstance(mActivity);
        mActivity.getTitleBar().setTitle("fragment1");
        mActivity.setTitleBarVisible(true);
        initUi();
    }

	@Override
	public XrsUiManagerInterface initUi() {
		// Each method writes to mStatusTextview when it is called, not when it is built. It only
		// needs initView to have bound that view before a callback fires.
		mXrsUiInterface = new XrsUiManagerInterface() {
			@Override public void preShow() {
				mStatusTextview.setText("加载前。。。");
			}

			@Override public void loadingShow() {
				mStatusTextview.setText("加载中。。。");
			}

			@Override public void errorShow() {
				mStatusTextview.setText("数据异常。。。");
			}

			@Override public void empotyShow() {
				mStatusTextview.setText("数据为空。。。");
			}

			@Override public void nomorlShow() {
				mStatusTextview.setText("正常。。。");
			}
		};
		return mXrsUiInterface;
	}

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
