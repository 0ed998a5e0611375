/*
 * Describes where one downloaded resource set lives on disk and resolves file paths inside it.
 * Topic audio sits in an app-private audio directory, keyed by the md5 of each url, and Unity
 * assets sit in an app-private directory named by the package md5. It is Parcelable so activities
 * can pass it as an extra. decompressUnity extracts a zip into a temporary sibling and renames it
 * into place, and unityDownload reports whether that rename has happened.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List of resources
 */
public class BootResource implements Parcelable{

    public final String topicDir;   // 题目目录
    public final String unityDir;   // Unity信息目录
    public final String unityUrl;   // unity压缩文件下载地址
    public final String unityMd5;   // unity文件的md5
    public final int unitySize;     // unity文件的size

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    public BootResource(Parcel in) {
        topicDir = in.readString();
        unityDir = in.readString();
        unityUrl = in.readString();
        unityMd5 = in.readString();
        unitySize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(topicDir);
        out.writeString(unityDir);
        out.writeString(unityUrl);
        out.writeString(unityMd5);
        out.writeInt(unitySize);
    }

    /**
     * getDir creates the directories if needed. The Unity path ends in the md5, so each package
     * version gets its own folder; with md5 "abc", unityDir is <chvs_unity>/abc.
     */
    public static BootResource build(Context context, String unityUrl, String unityMd5, int unitySize) {
        File dirTopic = context.getDir("chvs_audio", Context.MODE_PRIVATE);
        String path = dirTopic.getAbsolutePath();

        File dirUnity = context.getDir("chvs_unity", Context.MODE_PRIVATE);
        String dunity = dirUnity.getAbsolutePath() + File.separator + unityMd5;

        return new BootResource(path, dunity, unityUrl, unityMd5, unitySize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        public BootResource createFromParcel(Parcel source) {
            return new BootResource(source);
        }
        public BootResource[] newArray(int size) {
            return new BootResource[size];
        }
    };

    private BootResource(String topicDir, String unityDir, String url, String md5, int sz) {
        this.topicDir = topicDir;
        this.unityDir = unityDir;
        this.unityUrl = url;
        this.unityMd5 = md5;
        this.unitySize = sz;
    }

    /**
     * Only the directory's existence is checked, not its contents; decompressUnity creates it by
     * rename only after all entries are written.
     */
    public boolean unityDownload() {
        return new File(unityDir).exists();
    }

    public String getIntroduce() {
        return unityDir + File.separator + "introduce.mp4";
    }

    public String getIntroduceFull() {
        return unityDir + File.separator + "introduceAllScreen.mp4";
    }

    public String getUnityActions() {
        return unityDir + File.separator + "unityRes";
    }

    public String getUnityAudio(String audioId) {
        return unityDir + File.separator + "voice" + File.separator + audioId;
    }

    /**
     * The topic audio file is <topicDir>/<md5 of url>.mp3, so the same url always maps to the same
     * file and TopicDownloader can skip it.
     */
    public String getTopicAudio(String url) {
        String md5 = getmd5(url);
        return topicDir + File.separator + md5 + ".mp3";
    }

    public boolean hasDownload(String url) {
        String path = getTopicAudio(url);
        return new File(path).exists();
    }

    /**
     * Reads <unityDir>/Img/<path>/ImgData.json, expecting an int "time" and a "list" of file
     * names, and returns those names as absolute paths under the same folder. Returns null on any
     * failure, including a missing file, since content then returns null and parsing throws.
     */
    public FrameList frameList(String path) {
        String ap = unityDir + File.separator + "Img" + File.separator + path;
        String json = ap + File.separator + "ImgData.json";
        String content = content(new File(json));
        try {
            JSONObject jo = new JSONObject(content);
            int duration = jo.getInt("time");
            JSONArray ja = jo.getJSONArray("list");
            List<String> paths = new ArrayList<>();
            int count = ja.length();
            for (int i = 0; i < count; i++) {
                String pth = ja.getString(i);
                paths.add(ap + File.separator + pth);
            }
            return new FrameList(duration, paths);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void decompressUnity(String path) {
        // Extraction goes to <unityDir>_tess so unityDir never exists half-filled.
        String dir = unityDir + "_tess";
        boolean suc = false;
        ZipInputStream zis = null;
        FileInputStream fis = null;
        FileOutputStream oos = null;
        try {
            byte[] cache = new byte[1024 * 5];
            fis = new FileInputStream(path);
            zis = new ZipInputStream(fis);
            // Canonical base used below to reject entries such as "../x" whose resolved path
            // leaves the target folder; the exception skips the rename.
            String basePath = new File(dir).getCanonicalPath();
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                String tg = dir + File.separator + entry.getName();
                String canonical = new File(tg).getCanonicalPath();
                if (!canonical.equals(basePath) && !canonical.startsWith(basePath + File.separator)) {
                    throw new IOException("zip entry outside target directory: " + entry.getName());
                }

                if (entry.isDirectory()) {
                    File fd = new File(tg);
                    if (!fd.exists()) {
                        fd.mkdirs();
                    }
                } else {
                    // Parent folders are made for file entries too, because a zip need not list
                    // directory entries before their files.
                    File fd = new File(tg).getParentFile();
                    if (!fd.exists()) {
                        fd.mkdirs();
                    }

                    oos = new FileOutputStream(tg);
                    int length;
                    while ((length = zis.read(cache)) > 0) {
                        oos.write(cache, 0, length);
                        oos.flush();
                    }
                    oos.close();
                }
            }

            suc = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (zis != null) {
            try {
                zis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oos != null) {
            try {
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Renames only after every entry was extracted without an exception.
        if (suc) {
            new File(dir).renameTo(new File(unityDir));
        }
    }

    /**
     * Frame animation data: the time value from ImgData.json and the ordered frame file paths.
     */
    public static class FrameList {
        public final int duration;
        public final List<String> pathlist;

        public FrameList(int duration, List<String> pathlist) {
            this.duration = duration;
            this.pathlist = pathlist;
        }
    }

    private String getmd5(String url) {
        try {
            MessageDigest md5ins = MessageDigest.getInstance("MD5");
            md5ins.update(url.getBytes());
            // BigInteger drops leading zeros, so the hex name can be shorter than 32 characters;
            // every path goes through getTopicAudio, so lookups and downloads still agree.
            return new BigInteger(1, md5ins.digest()).toString(16).toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }
    private String content(File fd) {
        String ret = null;
        BufferedReader rdd = null;
        try {
            rdd = new BufferedReader(new InputStreamReader(new FileInputStream(fd)));
            StringBuilder sb = new StringBuilder();
            String str = null;
            // Lines are joined without separators before callers parse the text as JSON. The
            // method returns null if the file can't be opened or read.
            while ((str = rdd.readLine()) != null) {
                sb.append(str);
            }
            ret = sb.toString();
        } catch (Exception e) {

        }
        if (rdd != null) {
            try {
                rdd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
