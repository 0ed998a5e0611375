/*
 * Serves the ranking-list web page from files in the common download directory instead of the
 * network when the current mode is 1. loadUrl resets the per-load state and picks the mode; the
 * WebView's request hook then calls shouldInterceptRequest, which maps the URL path to a file
 * under the cache directory, picks a MIME type and wraps the file stream in a response carrying a
 * cross-origin header. The first request after each loadUrl records whether it was served locally,
 * and isPreload reports that.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

/**
 * 排行版本类管理
 */

public class RankingListCacheManager {
	private static final String TAG = "RankingListCacheManager";
	private Logger logger = LoggerFactory.getLogger(TAG);
	private Context context;
	private File mCacheFileDir;
	private boolean isPreload = false;
	/**
	 * 跨域设置
	 */
	private HashMap header;
	/**
	 * Makes only the first intercepted request after loadUrl set isPreload and show the debug
	 * toast; later requests in the same load leave both alone.
	 */
	private boolean toastOnce = false;
	private boolean isDebug = false;
	/**
	 * Mode 1 means serve from the local cache; any other mode makes every request return null so
	 * the WebView loads online.
	 */
	private int currentMode = 1;//默认从缓存

	public RankingListCacheManager(Context context) {
		this.context = context;
		isDebug = AppConfig.DEBUG;
		header = new HashMap();
		header.put("Access-Control-Allow-Origin", "*");
		mCacheFileDir = new File(DownloadFiler.getCommonDir());
		logger.d(mCacheFileDir.getAbsolutePath());
	}

	public void loadUrl() {
		loadUrl(1);
	}

	public void loadUrl(int mode) {
		isPreload = false;
		toastOnce = false;
		currentMode = mode;
	}

	/**
	 * 排行榜是否加载了本地缓存，通过检测文件
	 */
	public boolean isPreload() {
		return isPreload;
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse response = null;
		try {
			// A mode other than 1 still records the first request as an online load before
			// returning null.
			if (currentMode != 1) {
				showDebugToast(response);
				return response;
			}
			if (mCacheFileDir == null || !mCacheFileDir.exists() || TextUtils.isEmpty(url)) {
				response = null;
				showDebugToast(response);
				return response;
			}
			File mediaFile = null;
			if (!TextUtils.isEmpty(url)) {
				URI uri = URI.create(url);
				String tmp = uri.getPath();
				if (tmp == null) {
					return null;
				}
				// File(parent, child) treats a leading slash in the URL path as relative to the
				// cache directory rather than the filesystem root.
				File candidate = new File(mCacheFileDir, tmp);
				// A path that resolves outside the cache directory after canonicalisation, for
				// example one using "..", leaves mediaFile null and the request goes online.
				if (isInsideDir(mCacheFileDir, candidate)) {
					mediaFile = candidate;
				}
			}
			// Missing or zero-length files are only logged; response stays null and the page loads
			// that resource from the network.
			if (mediaFile == null || !mediaFile.exists() || mediaFile.length() <= 0) {
				if (mediaFile != null) {
					logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径:" + mediaFile.getPath());
				} else {
					logger.i("需要加载的url:" + url + " 寻找的本地文件不存在，路径为null:");
				}
			} else {
				try {
					FileInputStream stream = new FileInputStream(mediaFile);
					response = null;
					// Lowercasing lets upper-case extensions match MimeTypeMap's lower-case table.
					String extension = MimeTypeMap.getFileExtensionFromUrl(url.toLowerCase());
					if (TextUtils.isEmpty(extension)) {
						// Falls back to the text after the last dot when MimeTypeMap finds no
						// extension in the URL.
						extension = getExtension(url);
					}
					String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					if (TextUtils.isEmpty(type)) {
						// Covers platforms whose MimeTypeMap has no entry for "js".
						if ("js".equals(extension)) {
							type = "application/javascript";
						}
					}
					if (type != null) {
						response = new WebResourceResponse(type, "",
								stream);
						response.setResponseHeaders(header);
					} else {
						try {
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			logger.e(e.getMessage());
		}
		showDebugToast(response);
		return response;
	}

	private boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/cacheX/file" from matching the
		// prefix "/data/cache".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	private String getExtension(String uri) {
		String extension = "";
		// "x/app.js" gives "js"; a URL with no dot or ending in "." gives an empty string.
		if (!uri.endsWith(".") && uri.contains(".")) {
			int slashIndex = uri.lastIndexOf('.');
			if (slashIndex >= 0) {
				extension = uri.substring(slashIndex + 1);
			}
		}
		return extension;
	}

	/**
	 * 显示测试toast
	 */
	private void showDebugToast(WebResourceResponse response) {
		if (!toastOnce) {
			if (response != null) {
				if (isDebug) {
					BigLiveToast.showTopToast("排行榜走本地预加载", true);
				}
				isPreload = true;
			} else {
				if (isDebug) {
					BigLiveToast.showTopToast("排行榜走线上", true);
				}
				isPreload = false;
			}
			toastOnce = true;
		}
	}
}
