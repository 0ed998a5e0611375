/*
 * Describes one image folder, with its images, count and cover, and compares folders by path
 * alone.
 */
package com.garrora.kit_imageselector;

import android.text.TextUtils;

import java.util.List;

public class FolderBean {
  public String name;
  public String path;
  public ImageBean cover;
  public List<ImageBean> images;
  public int count;
  
  /**
   * Anything that is not a FolderBean fails the cast and falls back to identity comparison. Two
   * folders with equal paths, both null included, are equal.
   */
  @Override public boolean equals(Object o) {
    if (o == null) {
      return false;
    } else {
      try {
        FolderBean other = (FolderBean) o;
        return TextUtils.equals(other.path, path);
      } catch (ClassCastException e) {
        e.printStackTrace();
      }
      return super.equals(o);
    }
  }
  
  public int getCount() {
    return count;
  }
  
  public String getCoverPath() {
    return cover == null ? "" : cover.getPath();
  }
}
