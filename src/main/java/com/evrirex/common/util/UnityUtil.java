/*
 * Helpers around native libraries and packaged files. They cover a version gate and a reflective
 * way to make the app class loader search an extra native-library directory first. They also cover
 * zip extraction confined to a target directory and a text listing of a file or directory.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import dalvik.system.PathClassLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnityUtil {
    public static boolean unityEnable() {
        // Returns false only on API 29; every other version returns true.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return false;
        }
        return true;
    }

    public static void addNativeDir(Context context, String libPath) throws Exception {
        // Reaches into BaseDexClassLoader.pathList and its DexPathList by reflection, so any
        // missing field or method throws to the caller, and a loader that is not a PathClassLoader
        // fails this cast.
        PathClassLoader classLoader =
                (PathClassLoader) context.getClassLoader();
        // 反射获取DexPathList
        Class BaseDexClassLoaderClass =
                Class.forName("dalvik.system.BaseDexClassLoader");
        Field pathListField = BaseDexClassLoaderClass.getDeclaredField("pathList");
        pathListField.setAccessible(true);
        Object dexPathList = pathListField.get(classLoader);
        // 获取DexPathList.nativeLibraryDirectories集合
        Field nativeLibraryDirectoriesField = dexPathList.getClass()
                .getDeclaredField("nativeLibraryDirectories");
        nativeLibraryDirectoriesField.setAccessible(true);
        // This list is changed in place, so the new directory stays at its head even if a later
        // step throws, and calling twice with one path adds it twice.
        List<File> nativeLibraryDirectories = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
        // 将存放另外一个so本地库文件的路径指定放在nativeLibraryDirectories集合开头，让其优先被加载
        nativeLibraryDirectories.add(0, new File(libPath));

        // 获取DexPathList.systemNativeLibraryDirectories集合
        Field systemNativeLibraryDirectoriesField = dexPathList.getClass().getDeclaredField("systemNativeLibraryDirectories");
        systemNativeLibraryDirectoriesField.setAccessible(true);
        List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);
        // 合并后的完整so路径库集合
        List<File> allNativeLibraryDirectories = new ArrayList<>(systemNativeLibraryDirectories.size() +
                nativeLibraryDirectories.size() + 1);
        // Application directories, now headed by libPath, come before system directories in the
        // merged search order.
        allNativeLibraryDirectories.addAll(nativeLibraryDirectories);
        allNativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

        // 反射调用DexPathList.makePathElements生成新的元素数组
        Object[] elements;
        // Versions above API 25, or an API 25 preview build, use the one-argument
        // makePathElements(List); older versions use (List, File, List) with a null file and a
        // list that collects suppressed IOExceptions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.PREVIEW_SDK_INT != 0 || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Method makePathElementsMethod = dexPathList.getClass().getDeclaredMethod("makePathElements", new
                    Class[]{List.class});
            makePathElementsMethod.setAccessible(true);
            elements = (Object[]) makePathElementsMethod.invoke(dexPathList, allNativeLibraryDirectories);
        } else {
            Method makePathElementsMethod = dexPathList.getClass().getDeclaredMethod("makePathElements", List.class,
                    File.class, List.class);
            makePathElementsMethod.setAccessible(true);
            elements = (Object[]) makePathElementsMethod.invoke(dexPathList, allNativeLibraryDirectories, null, new
                    ArrayList<IOException>());
        }
        // 将生成的新集合重新赋值给DexPathList.nativeLibraryPathElements集合
        Field nativeLibraryPathElementsField = dexPathList.getClass()
                .getDeclaredField("nativeLibraryPathElements");
        nativeLibraryPathElementsField.setAccessible(true);
        // Replacing nativeLibraryPathElements is what changes where the loader looks for native
        // libraries from now on.
        nativeLibraryPathElementsField.set(dexPathList, elements);
    }

    // 解压Zip到指定的路径
    public static boolean unpackZip(String zip, String path) {
        // path is joined to each entry name with no separator added, so it must end with one.
        // Extraction stops with false at the first entry resolving outside path or at any I/O
        // error, leaving earlier entries on disk.
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = new FileInputStream(zip);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                Log.d("Unity", "Unzip " + path + filename);

                if (!isInsideTarget(path, new File(path + filename))) {
                    return false;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    File fmd = new File(path + filename);
                    if (!fmd.exists()) {
                        if (!fmd.mkdirs()) {
                            return false;
                        }
                    }
                    continue;
                }

                // Only directory entries create folders, so a file entry whose folder no earlier
                // entry created fails to open and the method returns false.
                FileOutputStream fout = new FileOutputStream(new File(path + filename));

                try {
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
                zis.closeEntry();
            }
            zis.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing the zip stream also closes the file stream beneath it, so the raw stream is
            // closed directly only when the zip stream was never created.
            try {
                if (zis != null) {
                    zis.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }

        return true;
    }

    private static boolean isInsideTarget(String path, File target) throws IOException {
        // Appending "x" and taking the parent turns path into the directory entries are joined
        // under: "/a/b/" becomes "/a/b" while "/a/b" becomes "/a". Canonical paths resolve ".."
        // and symbolic links before comparing.
        String base = new File(path + "x").getAbsoluteFile().getParentFile().getCanonicalPath();
        String dest = target.getCanonicalPath();
        // The separator is added before the prefix test so that "/a/bc" does not count as inside
        // "/a/b".
        return dest.equals(base) || dest.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Describes a file by its absolute path, or a directory by its path and each child's name,
     * with the children of each subdirectory listed one level further; null and paths that are
     * neither file nor directory get fixed labels.
     */
    public static String printFile(File f) {
        if (f == null) {
            return "空文件";
        }
        if (f.isFile()) {
            return "文件 : " + f.getAbsolutePath();
        } else if (f.isDirectory()) {
            StringBuilder sb = new StringBuilder("目录：" + f.getAbsolutePath());
            sb.append("\r\n");
            File[] listF = f.listFiles();
            if (listF != null) {
                for (File file : listF) {
                    sb.append(file.getName());
                    if (file.isDirectory()) {
                        sb.append(" : ");
                        sb.append(Arrays.toString(file.listFiles()));
                    }
                    sb.append("\r\n");
                }
            }
            return sb.toString();
        }
        return "null";
    }
}
