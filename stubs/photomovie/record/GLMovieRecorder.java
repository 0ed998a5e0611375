// Stand-in for record.GLMovieRecorder (PhotoMovie library's movie recorder): no OpenGL/MediaCodec encoder here, so a recording finishes at once, unsuccessfully, through the caller's listener.
package record;

import com.hw.photomovie.render.GLSurfaceMovieRenderer;

public class GLMovieRecorder {

    private int mWidth;
    private int mHeight;
    private int mBitRate;
    private int mFrameRate;
    private int mIFrameInterval;
    private String mOutputPath;
    private GLSurfaceMovieRenderer mDataSource;

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mFrameRate = frameRate;
        mIFrameInterval = iFrameInterval;
        mOutputPath = outputPath;
    }

    public void setDataSource(GLSurfaceMovieRenderer dataSource) {
        mDataSource = dataSource;
    }

    public void startRecord(OnRecordListener listener) {
        if (listener != null) {
            listener.onRecordFinish(false);
        }
    }

    public interface OnRecordListener {

        void onRecordFinish(boolean success);

        void onRecordProgress(int currentTime, int totalTime);
    }
}
