/*
 * Holds the settings for one OSS upload: destination bucket, endpoint and object key, a bucket
 * type and module number, the payload as a file path, a byte array or a File array, and a
 * completion callback. Callers fill a Builder, whose defaults are read when it is created, then
 * call build(), which copies every field into a config that exposes only getters.
 */
package com.garrora.publish.third.oss;

import com.garrora.publish.framework.utils.MetaDataUtils;

import java.io.File;

/**
 *
 * oss上传配置
 */
public class UploadOssConfig {

  private String bucketType;
  private String key;
  private String bucket;
  private String endpoint;
  private BookOssCallBack ossCallback;
  private int module;
  private String filePath;
  private byte[] streams;
  private File[] files;

  /**
   * Takes the builder's values as they stand, with no checks, so key, filePath, callback, streams
   * and files may each be null; both arrays are shared by reference, not copied.
   */
  public UploadOssConfig(Builder builder) {
    bucketType = builder.bucketType;
    key = builder.key;
    filePath = builder.filePath;
    bucket = builder.bucket;
    ossCallback = builder.ossCallback;
    endpoint = builder.endpoint;
    module = builder.module;
    streams = builder.streams;
    files = builder.files;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public String getBucketType() {
    return bucketType;
  }

  public String getKey() {
    return key;
  }

  public String getFilePath() {
    return filePath;
  }

  public String getBucket() {
    return bucket;
  }

  public BookOssCallBack getOssCallback() {
    return ossCallback;
  }

  public int getModule() {
    return module;
  }

  public byte[] getStreams() {
    return streams;
  }

  public File[] getFiles() {
    return files;
  }

  public static class Builder {

    /**
     * Defaults are bucket type "PHOTO" and module 1; bucket and endpoint come from the app
     * metadata keys OSS_BUCKET_NAME and OSS_URL, read again for each new Builder, and the setters
     * can override them.
     */
    private String bucketType = "PHOTO";
    private String key;
    private String filePath;
    private String bucket = MetaDataUtils.getMetaDataInApp("OSS_BUCKET_NAME");
    private String endpoint = MetaDataUtils.getMetaDataInApp("OSS_URL");
    private BookOssCallBack ossCallback;
    private int module =1;
    private byte[] streams;
    private File[] files;

    public Builder setOssCallback(BookOssCallBack callback) {
      this.ossCallback = callback;
      return this;
    }

    public Builder setBucketType(String bucketType) {
      this.bucketType = bucketType;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setFilePath(String filePath) {
      this.filePath = filePath;
      return this;
    }

    public Builder setBucket(String bucket) {
      this.bucket = bucket;
      return this;
    }

    public Builder setEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    public Builder setModule(int module) {
      this.module = module;
      return this;
    }

    public Builder setStreams(byte[] streams) {
      this.streams = streams;
      return this;
    }

    public Builder setFiles(File[] files) {
      this.files = files;
      return this;
    }

    public UploadOssConfig build() {
      return new UploadOssConfig(this);
    }
  }
}
