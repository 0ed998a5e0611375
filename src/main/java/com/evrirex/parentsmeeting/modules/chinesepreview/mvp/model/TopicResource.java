package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * A resource of a topic: its text and title, the audio, image and video file names inside the
 * topic's resource package with their URLs (pointed at the unpacked local files once they are
 * found), the recital pass score and the strokes of a writing topic.
 */
public class TopicResource {
    /** 文本居中 */
    private static final String ALIGN_CENTER = "center";

    private String title;
    private String text;
    private String align;
    private String audioName;
    private String audioUrl;
    private String img;
    private String imgUrl;
    private String videoName;
    private String videoUrl;
    private int standardScore;
    private Object strokesContent;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean centerAlign() {
        return ALIGN_CENTER.equals(align);
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getStandardScore() {
        return standardScore;
    }

    /**
     * The strokes as parsed from the JSON (a map or list tree), written back to JSON by the caller.
     */
    public Object getStrokesContent() {
        return strokesContent;
    }
}
