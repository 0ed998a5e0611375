package com.evrirex.lib.framework.utils;

/**
 * 解压进度：先给出总量，再逐步报告进度，结束时给出异常（成功为 null）
 */
public interface ZipProg {
    void setMax(int max);

    void onProgressUpdate(Integer... values);

    void onPostExecute(Exception exception);
}
