package com.evrirex.common.download.task;

import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.resources.ResourceValues;

import java.io.File;

/**
 * 一个资源项目（ResourcesInit 按 config/detail 文件建立）。资源目录的版本文件记录所装资源对应的
 * app 版本（ResourceValues.getAppVersion）。已装版本有对应的升级包时下载升级包解压覆盖，
 * 升级包标为 isequal 时资源未变、只需校验后更新版本；否则下载完整包。完成后按 detail 中的
 * 文件与 md5 逐个校验。
 */
public class ResourceTask extends DownloadTask {

    /**
     * 从某个旧版本升级到当前版本的升级包
     */
    public static class Upgrade {
        /** 已装资源的版本 */
        public final String version;
        /** 该版本的资源与当前相同，无需下载 */
        public final boolean isequal;
        public final String fileurl;
        public final String xesUrl;
        public final String filemd5;
        public final long filelen;

        public Upgrade(String version, boolean isequal, String fileurl, String xesUrl, String filemd5, long filelen) {
            this.version = version;
            this.isequal = isequal;
            this.fileurl = fileurl;
            this.xesUrl = xesUrl;
            this.filemd5 = filemd5;
            this.filelen = filelen;
        }
    }

    private final String project;
    private final String baseurl;
    private final String xesUrl;
    private final String basemd5;
    private final long baseLength;
    private final Upgrade[] upgrades;
    private final String[] files;
    private final String[] filemd5s;

    public ResourceTask(String project, String baseurl, String xesUrl, String basemd5, long baseLength,
                        Upgrade[] upgrades, String[] files, String[] filemd5s) {
        this.project = project;
        this.baseurl = baseurl;
        this.xesUrl = xesUrl;
        this.basemd5 = basemd5;
        this.baseLength = baseLength;
        this.upgrades = upgrades;
        this.files = files;
        this.filemd5s = filemd5s;
    }

    /**
     * 已装版本对应的升级包，没有时为 null（下载完整包）
     */
    private Upgrade getUpgrade() {
        if (upgrades == null) {
            return null;
        }
        String installed = DownloadFiler.getVersionText(project);
        for (Upgrade upgrade : upgrades) {
            if (upgrade != null && installed.equals(upgrade.version)) {
                return upgrade;
            }
        }
        return null;
    }

    /**
     * 需要下载的升级包；资源未变的升级包不含资源，校验失败时下载完整包
     */
    private Upgrade getPackageUpgrade() {
        Upgrade upgrade = getUpgrade();
        return upgrade != null && upgrade.isequal ? null : upgrade;
    }

    @Override
    public String getTaskName() {
        return project;
    }

    /**
     * 偶数次用主地址，奇数次用 xes 地址
     */
    @Override
    public String getFileUrl() {
        Upgrade upgrade = getPackageUpgrade();
        String ossUrl = upgrade != null ? upgrade.fileurl : baseurl;
        String xes = upgrade != null ? upgrade.xesUrl : xesUrl;
        return getUrlIndex() % 2 == 0 ? ossUrl : xes;
    }

    @Override
    public String getFileMd5() {
        Upgrade upgrade = getPackageUpgrade();
        return upgrade != null ? upgrade.filemd5 : basemd5;
    }

    @Override
    public long getFileSize() {
        Upgrade upgrade = getPackageUpgrade();
        return upgrade != null ? upgrade.filelen : baseLength;
    }

    @Override
    public File getDownFile() {
        return new File(DownloadFiler.downloadPath(getFileMd5()));
    }

    @Override
    public int getTaskOrder() {
        return ORDER_ATTACH_START;
    }

    @Override
    public boolean downloaded() {
        File dir = new File(DownloadFiler.getResourceDir(project));
        if (!dir.exists()) {
            return false;
        }
        String appVersion = ResourceValues.getAppVersion();
        String installed = DownloadFiler.getVersionText(project);
        if (installed.equals(appVersion)) {
            return checkFiles();
        }
        Upgrade upgrade = getUpgrade();
        // 旧版本的资源与当前相同：校验通过即记为当前版本
        if (upgrade != null && upgrade.isequal && checkFiles()) {
            DownloadFiler.setVersionText(project, appVersion);
            return true;
        }
        return false;
    }

    @Override
    public boolean onComplete() {
        // 升级包在已有资源上解压覆盖；完整包解压前先把版本置空，中途失败不会被当成已装好
        boolean isUpgrade = getPackageUpgrade() != null;
        File downFile = getDownFile();
        if (!isUpgrade) {
            DownloadFiler.setVersionText(project, "NULL");
        }
        // 包内带项目目录，与 ConfigureTask 一样解压到资源目录的上一级
        File resourceDir = new File(DownloadFiler.getResourceDir(project));
        boolean success = uncompress(downFile, resourceDir.getParentFile()) && checkFiles();
        if (success) {
            DownloadFiler.setVersionText(project, ResourceValues.getAppVersion());
        } else if (isUpgrade) {
            // 升级失败后重新下载完整包
            DownloadFiler.setVersionText(project, "NULL");
        }
        return success;
    }

    private boolean checkFiles() {
        if (files == null || files.length == 0) {
            return true;
        }
        ModuleChecker checker = new ModuleChecker(project, files, filemd5s);
        checker.setDebugId(debugId);
        return checker.checkFiles();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " project:" + project + " url:" + getFileUrl();
    }
}
