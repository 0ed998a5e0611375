/*
 * Shows one shared datum, reached either from `DatumActivity` (source 1) or from the collection
 * list (source 2), and lets the user collect it, share it to WeChat, or download and open it.
 * `getIntentInfo` copies the entity's fields into members, and `setUpView`, `setListener` and
 * `fillData` build the screen from them. `onResume` then decides whether the download button is
 * enabled and what it says. The download button acts as a toggle over one `HttpHandler`: it
 * starts, pauses or resumes the transfer, or opens the file once the download table records it. On
 * leaving, source-1 callers get a result telling them whether a collect request succeeded for the
 * clicked position.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.CollectionEntity;
import com.evrirex.parentsmeeting.entity.DatumEntity;
import com.evrirex.parentsmeeting.entity.DownloadEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.onekeyshare.OnekeyShare;
import com.evrirex.parentsmeeting.onekeyshare.ShareContentCustomizeCallback;
import com.evrirex.parentsmeeting.util.FileManagementUtil;
import com.evrirex.parentsmeeting.util.NetWorkHelper;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.openfile.OpenFileUtil;

import java.io.File;

public class DatumDownLoadActivity extends PmActvity implements View.OnClickListener {

    //来源于DatumActivity请求具体下载信息
    private DatumEntity datumEntity;
    //来源于收藏列表请求具体下载信息
    private CollectionEntity collectionEntity;
    //来源的Activity：1为DatumActivity，2为收藏列表
    private int whichActvity = 0;
    //点击的Item的position
    private int position;
    private Intent net_intent;
    //返回时的返回键
    private Button bt_back;
    //来源Activity的标识
    private static final int DATUMA_CTIVITY = 1;
    private static final int DATUMCOLLECTIONA_CTIVITY = 2;

    //点击分享键
    private Button btShare;
    //点击收藏键
    private Button bt_collection;
    //点击下载键
    private RelativeLayout rl_download;

    //显示大小
    private TextView tv_size;
    //下载的大小（MB）
    private String str_size;
    /**
     * Parsed from `str_size`. It stays 0.0 when the string is empty, and a parsed zero is stored
     * as 0.01 so the screen never shows a zero size.
     */
    private double size;

    //显示标题
    private TextView tv_title;
    //大纲标题
    private TextView tv_datumTitle;
    //下载地址
    private String path;
    //下载保存的地址
    private String datumFile;
    //创建具体下载的文件
    private File datumDownloadfile;
    //下载时显示的信息
    private TextView tv_download;
    //下载ＨttpHandler
    private HttpHandler<File> download;
    private ProgressBar pb;

    //大纲ID
    private String datumId;
    //标题
    private String title;
    //大纲类型
    private int type;
    //收藏、群ID
    private String roomId;
    //username
    private String username;
    //某某某的分享
    private String nickName;
    //是否收藏过
    private boolean isCollect;
    /**
     * Set by the collect callbacks and read by `intentToActivity`, which only then reports "save"
     * and the position back to the caller.
     */
    private boolean isSaveSuccess;


    private ScrollView svContent;

    /**
     * dialog显示
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datum_download);

        // Order matters: `setUpView` displays `size`, `title` and `nickName`, so the intent must
        // be read first. `onResume`, which runs after `onCreate`, relies on `path` and `datumId`
        // being set here too.
        getIntentInfo();
        setUpView();
        setListener();
        fillData();
    }

    /**
     * 重写的初始化下载按钮
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the button label is re-read from the download
        // table each time.
        initDownloadBt();
    }

    /**
     * 得到传过来的intent信息并对成员变量赋值
     */
    private void getIntentInfo() {

        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither source, so every entity-derived field
        // keeps its default value.
        whichActvity = intent.getIntExtra("whichActvity", 0);
        if (whichActvity == DATUMA_CTIVITY) {
            // Defaults to -1 and is only handed back to the caller when a collect request
            // succeeded.
            position = intent.getIntExtra("position", -1);

            datumEntity = (DatumEntity) intent.getSerializableExtra("DatumEntity");

            if (datumEntity != null) {
                nickName = datumEntity.getDatumNickname();
                datumId = datumEntity.getDatumId();

                // Any nonzero flag counts as already collected.
                isCollect = datumEntity.getDatumIsCollect() != 0;

                type = datumEntity.getDatumType();

                title = datumEntity.getDatumTitle();

                path = datumEntity.getDatumPath();

                // For this source the room id comes from the separate "rid" extra, not from the
                // entity.
                roomId = intent.getStringExtra("rid");

                str_size = datumEntity.getDatumSize();

                if (!TextUtils.isEmpty(str_size)) {
                    // For example, "2.5" gives 2.5. "0" gives 0.0, which becomes 0.01, so the
                    // screen reads "0.01MB".
                    Double tempSize = Double.parseDouble(str_size);
                    if (tempSize == 0) {
                        size = 0.01;
                    } else {
                        size = tempSize;
                    }
                }
            }
        } else if (whichActvity == DATUMCOLLECTIONA_CTIVITY) {
            collectionEntity = (CollectionEntity) intent.getSerializableExtra("collectionEntity");

            nickName = collectionEntity.getCollectionAuthor();
            datumId = collectionEntity.getCollectionDatumId();

            //是否收藏：肯定已收藏过
            isCollect = true;

            type = collectionEntity.getCollectionType();

            title = collectionEntity.getCollectionTitle();

            path = collectionEntity.getCollectionUrl();

            roomId = collectionEntity.getCollectionRoomId();

            str_size = collectionEntity.getCollectionSize();
            if (!TextUtils.isEmpty(str_size)) {
                Double tempSize = Double.parseDouble(str_size);
                if (tempSize == 0) {
                    size = 0.01;
                } else {
                    size = tempSize;
                }
            }
        }
    }


    /**
     * 底部控件和顶部标题控件相关初始化页面UI
     */
    private void setUpView() {
        //初始化返回键
        bt_back = (Button) findViewById(R.id.back_bt);

        //初始化分享键
        btShare = (Button) findViewById(R.id.bt_datum_download_share);

        //ScrollView
        svContent = (ScrollView) findViewById(R.id.sv_datum_download_content);

        //初始化底部收藏键
        bt_collection = (Button) findViewById(R.id.bt_datum_download_collection);

        //初始化下载键
        rl_download = (RelativeLayout) findViewById(R.id.rl_datum_download);
        //下载时的显示在下载键上的内容
        tv_download = (TextView) findViewById(R.id.tv_datum_download_text);
        //下载时显示的进度
        pb = (ProgressBar) findViewById(R.id.pb_datum_download_progress);
        tv_size = (TextView) findViewById(R.id.tv_datum_download_size);
        tv_size.setText(size + "MB");

        //显示大纲标题
        tv_datumTitle = (TextView) findViewById(R.id.tv_datum_download_title);
        tv_datumTitle.setText(title);

        //顶部标题控件
        tv_title = (TextView) findViewById(R.id.title_text);
        tv_title.setText(nickName + "的分享");
    }

    /**
     * 给控件设置监听事件
     */
    private void setListener() {
        bt_back.setOnClickListener(this);
        btShare.setOnClickListener(this);
        bt_collection.setOnClickListener(this);
        rl_download.setOnClickListener(this);

        // Dims the share button's background while pressed and restores it on release. Returning
        // false leaves the event unconsumed, so `onClick` still fires.
        btShare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        btShare.getBackground().setAlpha(135);
                        break;
                    case MotionEvent.ACTION_UP:
                        btShare.getBackground().setAlpha(255);
                        break;
                }

                return false;
            }
        });

        rl_download.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // While the download button is pressed, the parent ScrollView is told not
                        // to intercept touches, so a small finger movement does not turn the press
                        // into a scroll. On release, interception is allowed again.
                        svContent.requestDisallowInterceptTouchEvent(true);
                        rl_download.getBackground().setAlpha(135);
                        tv_download.setTextColor(Color.parseColor("#8870B8E1"));
                        break;
                    case MotionEvent.ACTION_UP:
                        svContent.requestDisallowInterceptTouchEvent(false);
                        rl_download.getBackground().setAlpha(255);
                        tv_download.setTextColor(Color.parseColor("#70B8E1"));
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Items from the collection list are already collected, so the collect button is hidden
        // and sharing is offered instead.
        if (whichActvity == DATUMCOLLECTIONA_CTIVITY) {
            btShare.setVisibility(View.VISIBLE);
            bt_collection.setVisibility(View.GONE);
        }

        // Read once here and later sent as the user name with the collect request.
        username = shareDataManager.getMyUserInfoEntity().getUserName();
    }

    /**
     * 在onResume中刷新下载键：已下载的显示“查看”，不可下载的类型禁用下载键
     */
    private void initDownloadBt() {
        if (whichActvity == DATUMA_CTIVITY) {
            // Type 2 cannot be downloaded from this source. For such items `datumFile` and
            // `datumDownloadfile` are never set, which is fine only because the disabled button
            // cannot be clicked.
            if (datumEntity.getDatumType() == 2) {
                rl_download.setEnabled(false);
            } else {
                rl_download.setEnabled(true);
                // The local file name is the URL's last path segment. For example,
                // ".../files/a.pdf" gives "a.pdf". With no "/", `lastIndexOf` returns -1, so the
                // whole path is used.
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                datumFile = FileManagementUtil.getDatumSavePathDir() + File.separator + fileName;
                datumDownloadfile = new File(datumFile);
                // The label depends on the download table entry for `datumId`, not on whether the
                // file exists on disk.
                if (dbManager.getDownloadDao().isDownloaded(datumId)) {
                    tv_download.setText("查看");
                } else {
                    tv_download.setText("下载到手机");
                }
            }
        } else {
            // The collection source uses the opposite test: only type 1 stays downloadable, and
            // every other type is disabled.
            if (collectionEntity.getCollectionType() != 1) {
                rl_download.setEnabled(false);
            } else {
                rl_download.setEnabled(true);

                String fileName = path.substring(path.lastIndexOf("/") + 1);
                datumFile = FileManagementUtil.getDatumSavePathDir() + File.separator + fileName;
                datumDownloadfile = new File(datumFile);
                if (dbManager.getDownloadDao().isDownloaded(datumId)) {
                    tv_download.setText("查看");
                } else {
                    tv_download.setText("下载到手机");
                }
            }
        }
    }

    /**
     * 对控件设置监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                intentToActivity();
                break;
            case R.id.bt_datum_download_share:
                // Shares a web link built from `datumId`, titled with the datum title.
                showShare("http://parents.example/share/datum/" + datumId, title);
                break;
            case R.id.bt_datum_download_collection://收藏大纲
                if (!NetWorkHelper.isNetworkAvailable(this)) {
                    showToast("连接失败，请检查网络");
                    return;
                }

                // `isCollect` is true for every collection-list item, and it becomes true after a
                // successful request, so a datum is submitted at most once per screen.
                if (isCollect) {
                    showToast("你已经收藏过该信息");
                } else {
                    // Disabling the button blocks repeat taps while the request is in flight.
                    // Every callback re-enables it and closes the spinner.
                    bt_collection.setEnabled(false);
                    // The dialog is created lazily on the first collect and reused afterwards.
                    if (progressDialog == null) {
                        progressDialog = createPD();
                    }

                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    //请求收藏大纲网址
                    httpManager.collectType12(username, "" + type, datumId, roomId, new PmRequestCallBack() {

                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            showToast("收藏成功");

                            isCollect = true;
                            // This local variable shadows the field, so the field keeps the value
                            // read from the intent. Only the database gets the parsed entity.
                            CollectionEntity collectionEntity = httpResponseParser.collectParser(responseEntity);
                            //保存在数据库中
                            dbManager.getCollectionDao().save(collectionEntity);

                            isSaveSuccess = true;
                            bt_collection.setEnabled(true);
                            dialogCancel();
                        }

                        @Override
                        public void onPmFailure(HttpException error, String msg) {
                            showToast("收藏失败");
                            isSaveSuccess = false;
                            bt_collection.setEnabled(true);
                            dialogCancel();
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            showToast(responseEntity.getErrorMsg());
                            isSaveSuccess = false;
                            bt_collection.setEnabled(true);
                            dialogCancel();
                        }
                    });

                }

                break;
            case R.id.rl_datum_download://下载大纲
                // With no network, the click proceeds only if the label already reads "查看" (view),
                // because opening a downloaded file needs no connection.
                if (NetWorkHelper.isNetworkAvailable(this) || "查看".equals(tv_download.getText().toString())) {
                    // The download table is queried again at click time instead of trusting the
                    // label. A recorded file is opened from the path computed in `initDownloadBt`.
                    if (dbManager.getDownloadDao().isDownloaded(datumId)) {
                        OpenFileUtil.openFile(this, datumDownloadfile);
                    } else {
                        // A click during an active transfer pauses it. `onStopped` then relabels
                        // the button, and the next click falls through and starts a new handler.
                        if (download != null) {
                            HttpHandler.State state = download.getState();
                            if (state.value() == HttpHandler.State.LOADING.value()) {
                                download.stop();
                                //这时在onStopped方法中会自动设置tv_download的文字为"点击继续下载"
                                break;
                            }
                        }

                        // The returned handler replaces the previous one. Its state is what the
                        // pause check and `onDestroy` inspect.
                        download = httpManager.dowloadFile(path, datumFile, true, new RequestCallBack<File>() {
                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                rl_download.setEnabled(true);
                                tv_download.setText("查看");
                                pb.setVisibility(View.INVISIBLE);
                                // The record is saved only after a complete download, so paused or
                                // failed transfers never make `isDownloaded` true.
                                DownloadEntity downloadEntity = new DownloadEntity();

                                downloadEntity.setFileId(datumId);
                                downloadEntity.setFileName(title);
                                downloadEntity.setFileAuthor(nickName);
                                // Type and size are stored as text. For example, a size of 0.01 is
                                // saved as "0.01".
                                downloadEntity.setFileType(type + "");
                                downloadEntity.setFileSize(size + "");
                                downloadEntity.setFileUrl(path);
                                downloadEntity.setFileLocalUrl(datumDownloadfile.getAbsolutePath());
                                downloadEntity.setIsDownloaded(1);
                                dbManager.getDownloadDao().save(downloadEntity);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                rl_download.setEnabled(true);
                                tv_download.setText("下载到手机");
                                pb.setVisibility(View.INVISIBLE);
                                // Connectivity is checked again after the failure, to tell a lost
                                // network apart from a server or file error.
                                if (!NetWorkHelper.isNetworkAvailable(DatumDownLoadActivity.this)) {
                                    showToast("连接失败，请检查网络");
                                } else {
                                    showToast("下载失败，请稍后再试");
                                }
                            }

                            @Override
                            public void onStart() {
                                tv_download.setText("下载中,点击暂停");
                                pb.setVisibility(View.VISIBLE);
                                super.onStart();
                            }

                            @Override
                            public void onStopped() {
                                tv_download.setText("点击继续下载");
                                super.onStopped();
                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                // The multiplication happens in long arithmetic before the int
                                // cast. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                                int progress = (int) (current * 100 / total);
                                pb.setProgress(progress);
                                super.onLoading(total, current, isUploading);
                            }
                        });

                    }
                } else {
                    showToast("连接失败，请检查网络");
                    return;
                }

                break;
        }
    }

    private void intentToActivity() {
        // The literal 1 is the `DATUMA_CTIVITY` source. Only that caller receives a result.
        // Collection-list callers simply finish.
        if (whichActvity == 1) {
            Intent intent = new Intent(this, DatumActivity.class);
            if (isSaveSuccess) {
                intent.putExtra("save", true);
                intent.putExtra("position", position);
            }
            // The "save" and "position" extras are added only after a successful collect, so the
            // caller can tell whether to update that row.
            setResult(DATUMA_CTIVITY, intent);
            // An in-progress download is stopped before leaving, so it does not keep running for a
            // finished screen.
            if (download != null) {
                HttpHandler.State state = download.getState();
                if (state.value() == HttpHandler.State.LOADING.value()) {
                    download.stop();
                }
            }

            finish();
        } else {
            finish();
        }
    }

    /**
     * 调用分享sdk，实现分享
     *
     * @param url
     */
    private void showShare(final String url, final String title) {
        // The share SDK is initialised on every share call, just before building the share panel.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        //设置朋友圈分享图片和连接
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only WeChat friends and Moments get custom parameters: a web-page share with
                // this title, URL and the about-logo image. Other platforms keep the panel's
                // defaults.
                if (Wechat.NAME.equals(platform.getName())
                        || WechatMoments.NAME.equals(platform.getName())) {

                    paramsToShare.setText("来自家长会");
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about_logo);
                    paramsToShare.setImageData(bitmap);
                }
            }
        });

        // 启动分享GUI
        oks.setNotification(R.drawable.ic_launcher,
                getString(R.string.app_name));
        oks.show(this);
    }

    public ProgressDialog createPD() {
        // This assigns the field as well as returning the dialog. Because it cannot be cancelled,
        // the spinner stays until a collect callback calls `dialogCancel`.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    private void dialogCancel() {
        // The `isShowing` check makes this a no-op when the dialog was never shown or is already
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        if (download != null) {
            // Stop is called whatever the handler's state is, so no transfer outlives the
            // activity.
            download.stop();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the same return path as the on-screen back button, so the result and
        // download stop also apply here. The key is then passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            intentToActivity();
        }

        return super.onKeyDown(keyCode, event);
    }
}
