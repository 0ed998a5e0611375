package com.evrirex.parentsmeeting.modules.livevideo.config;

/**
 * Stacking level of a view in the live room: a view with a higher level lies above one with a
 * lower level; views of one level keep the order they were added in.
 */
public class LiveVideoLevel {
    public static final LiveVideoLevel LEVEL_DANMU = new LiveVideoLevel(3);
    public static final LiveVideoLevel LEVEL_MES = new LiveVideoLevel(5);
    public static final LiveVideoLevel LEVEL_MES_GROUPCLASS = new LiveVideoLevel(6);
    public static final LiveVideoLevel LEVEL_FOLLOW = new LiveVideoLevel(7);
    public static final LiveVideoLevel LEVEL_QUES = new LiveVideoLevel(10);
    public static final LiveVideoLevel LEVEL_QUES_BIG = new LiveVideoLevel(14);
    public static final LiveVideoLevel LEVEL_H5 = new LiveVideoLevel(20);
    public static final LiveVideoLevel LEVEL_MSG_INPUT = new LiveVideoLevel(25);
    public static final LiveVideoLevel LEVEL_CTRl = new LiveVideoLevel(40);
    public static final LiveVideoLevel LEVEL_SHARE = new LiveVideoLevel(50);

    private final int level;

    public LiveVideoLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "LiveVideoLevel{" + level + "}";
    }
}
