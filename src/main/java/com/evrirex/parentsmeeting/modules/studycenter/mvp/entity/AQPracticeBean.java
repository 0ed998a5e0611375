/*
 * Holds a practice section as a serializable bean: a coins value, a source type and a list of
 * games, each game carrying its image, status, title, link, two numeric type codes, ids and a
 * notice. String getters and setters turn null into "", and the list getter turns null into an
 * empty list, so readers need no null checks on those values.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class AQPracticeBean implements Serializable {

  private String coins;
  private String sourceType;
  private List<GameBean> gameList;

  public String getCoins() {
    return coins == null ? "" : coins;
  }

  public void setCoins(String coins) {
    this.coins = coins == null ? "" : coins;
  }

  public String getSourceType() {
    return sourceType == null ? "" : sourceType;
  }

  public void setSourceType(String sourceType) {
    this.sourceType = sourceType == null ? "" : sourceType;
  }

  public List<GameBean> getGameList() {
    // When no list is stored, each call builds a new empty LinkedList that is not kept, so items
    // added to it are lost; store a list with setGameList first.
    return gameList == null ? new LinkedList<>() : gameList;
  }

  public void setGameList(List<GameBean> gameList) {
    // Stores the argument as given, null included; the getter covers the null case.
    this.gameList = gameList;
  }

  /**
   * Implements Serializable like the outer bean, so stored games can be serialized along with it.
   */
  public static class GameBean implements Serializable {

    private String image;//图片
    private String status;//状态
    private String name;//标题
    private String h5url;//链接
    /**
     * type and testType are primitives, so a game sent without them reads 0.
     */
    private int type;
    private int testType;
    private String gameId; //游戏id
    private String gameResourceId;
    private String imageResourceID;
    private String notice; //提示

    public String getImage() {
      return image == null ? "" : image;
    }

    public void setImage(String image) {
      this.image = image == null ? "" : image;
    }

    public String getStatus() {
      return status == null ? "" : status;
    }

    public void setStatus(String status) {
      this.status = status == null ? "" : status;
    }

    public String getName() {
      return name == null ? "" : name;
    }

    public void setName(String name) {
      this.name = name == null ? "" : name;
    }

    public String getH5url() {
      return h5url == null ? "" : h5url;
    }

    public void setH5url(String h5url) {
      this.h5url = h5url == null ? "" : h5url;
    }

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public int getTestType() {
      return testType;
    }

    public void setTestType(int testType) {
      this.testType = testType;
    }

    public String getGameId() {
      return gameId == null ? "" : gameId;
    }

    public void setGameId(String gameId) {
      this.gameId = gameId == null ? "" : gameId;
    }

    public String getGameResourceId() {
      return gameResourceId == null ? "" : gameResourceId;
    }

    public void setGameResourceId(String gameResourceId) {
      this.gameResourceId = gameResourceId == null ? "" : gameResourceId;
    }

    public String getImageResourceID() {
      return imageResourceID == null ? "" : imageResourceID;
    }

    public void setImageResourceID(String imageResourceID) {
      this.imageResourceID = imageResourceID == null ? "" : imageResourceID;
    }

    public String getNotice() {
      return notice == null ? "" : notice;
    }

    public void setNotice(String notice) {
      this.notice = notice == null ? "" : notice;
    }
  }
}
