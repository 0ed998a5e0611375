/*
 * Second demo fragment, mirroring DemoUIFragmentOne with its own layout, shared-preference value
 * and download file. Its first button starts DemoUIActivityTwo, which hosts a new instance of this
 * fragment, rather than switching fragments in place. initData gets the download helper, sets the
 * title and builds the status handler. initView binds the views, and the download callbacks update
 * the message view, record the position in ShareData and drive the status text. A back press shows
 * a toast and returns false.
 */
package com.evrirex.parentsmeeting.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

public class DemoUIFragmentTwo extends XrsBaseFragment {



    private TextView mNextTextview;
    private ShareData mShareData;
    private TextView mSPTextview;
    private TextView mTextView;
    private DemoUIFragmentOne demoUIFragmentOne;
    /**
     * Set in initData; every download click relies on it being non-null.
     */
    private DownLoadServerUtil tool;
	private TextView mStatusTextview;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Fails with ClassCastException unless the UI data in mUIData is a ShareData.
        mShareData = (ShareData) mUIData;
        return inflater.inflate(R.layout.demo_layout_2,container,false);
    }

    @Override
    public void initView() {


        // Lookups go through getView(), so this must run after onCreateView has inflated
        // demo_layout_2.
        mNextTextview= (TextView)getView().findViewById(R.id.test);
        mNextTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts a fresh DemoUIActivityTwo, whose initData always creates a new
                // DemoUIFragmentTwo. Repeated clicks therefore start further screens of this same
                // kind.
                Intent intent = new Intent(mActivity,DemoUIActivityTwo.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mSPTextview = (TextView)getView().findViewById(R.id.sp2);
        mSPTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Overwrites the shared "stone" key with "stone2". The first fragment writes
                // "stone1" to the same key, so whichever screen was clicked last is what both
                // screens show on resume.
                mShareDataManager.put("stone","stone2", ShareDataManager.SHAREDATA_NOT_CLEAR,true);
                String str = mShareDataManager.getString("stone","共享数据",ShareDataManager.SHAREDATA_NOT_CLEAR);
                mSPTextview.setText(str);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

		// This view's click only reports tracking; its text comes from the handler built in
		// initUi.
		mStatusTextview = (TextView)getView().findViewById(R.id.status);
		mStatusTextview.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

        mTextView = (TextView)getView().findViewById(R.id.tv_chat_message_sendtime);
        // An empty or null position falls back to the name, because TextUtils.isEmpty treats both
        // the same way.
        if(!TextUtils.isEmpty(mShareData.downLoadProcess)) {
            mTextView.setText(mShareData.downLoadProcess);
        }else{
            mTextView.setText(mShareData.name);
        }
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Every click issues a new downloadFile call with this request into the module
                // download directory.
                DownLoadInfo fileInfo = DownLoadInfo.createFileInfo(
                        "https://download.example/Android/plugin/chineseyoungguide/1.0.1/chineseyoungguide_1.0.1.apk",
                        FilePathProvider.getModulePath("xuesersi/download"),
                        "chineseyoungguide_1.0.1.apk",
                        "c492a3c6285fe3952cef69c06f8f21c0");
                tool.downloadFile(fileInfo, new DownloadListener() {
                    @Override
                    public void onStart(String msg) {
                        mTextView.setText("onStart:"+msg);
                        // The status handler is created in initData through initUi, so this
                        // callback needs initData to have completed first.
                        mXrsUiInterface.preShow();

                    }

                    @Override
                    public void onProgressChange(long curPos, long maxPos) {
                        mTextView.setText(curPos+"");
                        // Stores the position as text, for example curPos 512 becomes "512", which
                        // a rebuilt view shows in place of the name.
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
                        // Only the status text reports the failure; the message view keeps its
                        // last value.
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
        // Refreshes the shared value each time the fragment resumes, so a value written by the
        // other fragment appears here.
        String str = mShareDataManager.getString("stone","共享数据",ShareDataManager.SHAREDATA_NOT_CLEAR);
        mSPTextview.setText(str);
    }

    @Override
    public boolean onBackPressed() {
        // Shows a short toast, then returns false like the first fragment.
        Toast.makeText(mContext,"点击了返回键",Toast.LENGTH_SHORT).show();

        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike the first fragment, this leaves the title bar's visibility unchanged.
        tool = DownLoadServerUtil.getInstance(mActivity);
        mActivity.getTitleBar().setTitle("fragment2");
        initUi();
    }
    @Override
	public XrsUiManagerInterface initUi() {
		// The handler methods look up mStatusTextview only when they are called, so initView must
		// bind that view before any download callback arrives.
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
}
