/*
 * Fetches the zip package named by a BootResource and shows its download progress. On success it
 * unpacks the package and opens either the grade chooser or the recommend screen. Downloaders are
 * shared through DownloadPool, keyed by URL, so reopening this screen attaches to an existing
 * downloader instead of creating a second one. The activity only adds and removes its own
 * listener. A private preference flag records whether the recommend screen has already been
 * opened.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrirex.common.base.XesActivity;
import com.evrirex.common.network.download.DownLoadInfo;
import com.evrirex.common.network.download.DownLoader;
import com.evrirex.common.network.download.DownloadListener;
import com.evrirex.common.network.download.DownloadPool;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.file.FilePathProvider;
import com.evrirex.parentsmeeting.modules.chinesepaterner.library.SimpDownListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;
import com.evrirex.parentsmeeting.modules.chinesepaterner.widget.EasyProgressBar;
import com.evrirex.parentsmeeting.modules.chinesepaterner.widget.EasyProgressTip;

import java.io.File;
import java.util.HashMap;

/**
 * 下载运动包
 */
public class ActivityUnityDownloader extends XesActivity implements View.OnClickListener {
    /**
     * The flag defaults to false, which is read as the first run.
     */
    static final String SHARE_NAME = "chineseParterner";
    static final String SHARE_KEY = "haveIntroduce";
    private BootResource resource;                //资源下载管理器
    private DownLoader downLoader;                //下载器
    private DownloadListener downloadListener;    //下载监听
    private TextView progressTip;                //下载提示信息
    private EasyProgressBar progressBar;        //进度条

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without a resource extra the activity finishes before any view or download is set up.
        if ((extras = getIntent().getExtras()) == null || !extras.containsKey("resource")) {
            finish();
            return;
        }
        resource = extras.getParcelable("resource");
        setContentView(R.layout.activity_unitydownloader);
        float textSize = getResources().getDimension(R.dimen.chvs_downloadtip_textsize);
        progressTip = (TextView) findViewById(R.id.progressTip);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.chvs_loading_tip, null);
        EasyProgressTip easyTip = new EasyProgressTip(textSize, 0xFF455241, 0, drawable);
        progressBar = (EasyProgressBar) findViewById(R.id.progressBar);
        // One EasyProgressTip serves as both the size and the drawing interface of the progress
        // bar.
        progressBar.setSizeInterface(easyTip).setDrawInterface(easyTip);

        String fileRoot = FilePathProvider.getModulePath("xuesersi/download");
        // The expected MD5 comes from the resource together with the URL. The file is always saved
        // as chinesePaterner.zip under the module download path.
        DownLoadInfo fileInfo = DownLoadInfo.createFileInfo(resource.unityUrl,
                fileRoot, "chinesePaterner.zip", resource.unityMd5);
        // The URL is the pool key, so a second entry reuses the pooled downloader rather than
        // starting another one.
        if (!DownloadPool.containsDownloader(resource.unityUrl)) {
            downLoader = new DownLoader(fileInfo);
            DownloadPool.addDownloader(resource.unityUrl, downLoader);
        } else {
            downLoader = DownloadPool.getDownLoader(fileInfo);
        }
        downloadListener = new SimpDownListener() {
            public void onProgressChange(long loaded, long total) {
                // Converts bytes to a whole percent. Example: 512 of 2048 loaded gives 0.25 × 100,
                // which is 25.
                progressBar.setProgress((int) (loaded / ((double) total) * 100));
            }

            public void onSuccess(String dirPath, String fileName) {
                String filePath = dirPath + File.separator + fileName;
                // The package is unpacked before the next screen opens, so that screen finds the
                // extracted files in place.
                resource.decompressUnity(filePath);
                downloadSuccess();
            }

            public void onFail(int i) {
                // Only the tip text changes on failure; nothing here retries, and the user leaves
                // through back or the return button.
                downloadFailure();
            }
        };
        downLoader.start(downloadListener);
        findViewById(R.id.iv_chvs_return_back).setOnClickListener(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "haveEnterDownload");
        UmsAgentManager.umsAgentDebug(this, "ResDebugChinesePaterner", map);
    }

    public void onClick(View v) {
        if(v.getId() == R.id.iv_chvs_return_back) {
            finish();
        }
    }

    public void finish() {
        // Only this activity's listener is removed; the pooled downloader is not stopped here.
        super.finish();
        if (downLoader != null) {
            downLoader.deleteDownloadListener(downloadListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Repeats the detach for a destroy that does not pass through finish().
        if (downLoader != null) {
            downLoader.deleteDownloadListener(downloadListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void downloadFailure() {
        progressTip.setText("下载失败了，请稍后再试试看。...");
    }

    /**
     * On the first success the recommend screen opens and the flag is stored; on every later
     * success the grade chooser opens. This activity then closes.
     */
    public void downloadSuccess() {
        progressBar.setProgress(100);
        progressTip.setText("下载已完成...");
        if(introduceAleady()) {
            ActivityChvsChooseGrade.open(ActivityUnityDownloader.this, resource);
        }else {
            ActivityChvsRecommend.open(ActivityUnityDownloader.this, resource);
            setHaveIntroduce();
        }
        finish();
    }

    public boolean introduceAleady() {
        return getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getBoolean(SHARE_KEY, false);
    }

    /**
     * commit writes synchronously, so the flag is stored before the activity finishes.
     */
    public void setHaveIntroduce() {
        SharedPreferences.Editor editor = getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHARE_KEY, true);
        editor.commit();
    }
}
