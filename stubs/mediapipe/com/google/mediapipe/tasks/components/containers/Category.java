// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-core, not on Maven Central) class
// com.google.mediapipe.tasks.components.containers.Category: one recognised label and its score.
package com.google.mediapipe.tasks.components.containers;

public class Category {
    private final float score;
    private final int index;
    private final String categoryName;
    private final String displayName;

    private Category(float score, int index, String categoryName, String displayName) {
        this.score = score;
        this.index = index;
        this.categoryName = categoryName;
        this.displayName = displayName;
    }

    public static Category create(float score, int index, String categoryName, String displayName) {
        return new Category(score, index, categoryName, displayName);
    }

    public float score() {
        return score;
    }

    public int index() {
        return index;
    }

    public String categoryName() {
        return categoryName;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "<Category \"" + categoryName + "\" (displayName=" + displayName + " score=" + score + " index=" + index + ")>";
    }
}
