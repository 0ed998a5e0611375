/*
 * Encodes PCM chunks into an MP3 file on a background thread. The constructor starts the LameUtil
 * encoder and truncates the target file. Producers queue raw byte chunks with addTask while
 * doInBackground keeps draining the queue. finish sets the result callback and stops the loop,
 * after which the leftover tasks are encoded, the encoder is flushed and closed, and onPostExecute
 * hands back the path or an error. clear instead drops all pending chunks and the callback, so the
 * task ends without reporting.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record;

import android.os.AsyncTask;

import com.czt.mp3recorder.util.LameUtil;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.TypeConvertUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedDeque;

public class RecordAudioProcess extends AsyncTask<RecordAudioProcess.Task,Long,RecordAudioProcess.Result> {
    private String path;
    public RecordAudioProcess(String path) {
        this.path = path;
        initLame();
        initFile();
    }

    // 编码任务
    public static class Task{
        byte[] bytes;
        int size;
        public Task(byte[] bytes, int size) {
            this.bytes = bytes;
            this.size = size;
        }
    }

    /**
     * Synchronizes on the concurrent deque so that adding cannot overlap clear's empty-and-stop
     * step.
     */
    public void addTask(byte[] bytes, int size)throws IOException {
        synchronized (tasks){
            tasks.add(new Task(bytes,size));
        }
    }

    public void clear(){
        synchronized (tasks){
            tasks.clear();
            finish = true;
            resultCallback = null;
        }
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * The callback is stored before finish is raised, so onPostExecute finds it once the
     * background loop ends.
     */
    public void finish(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.finish = true;
    }

    // 任务队列结果回调
    public interface ResultCallback{
        void onEncodeFinish(Result result);
    }
    public static class Result{
        private boolean succeed = false;
        private String result;

        public Result(boolean succeed) {
            this.succeed = succeed;
        }

        public Result(boolean succeed, String result) {
            this.succeed = succeed;
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public String getResult() {
            return result;
        }
    }

    private int length = 0;
    private ResultCallback resultCallback;
    private FileOutputStream outputStream;
    private ConcurrentLinkedDeque<Task> tasks = new ConcurrentLinkedDeque<>();
    /**
     * Deletes any old file at path before opening a new stream, so each recording starts from an
     * empty file. If the stream cannot be opened it stays null, and write then silently discards
     * the output.
     */
    private void initFile(){
        length = 0;
        File file = new File(path);
        XesFileUtils.deleteFile(file);
        try {
            outputStream =new FileOutputStream(file);//建立一个可存取字节的文件
        } catch ( FileNotFoundException e ) {
            e.printStackTrace();
        }
    }
    private void initLame(){
        LameUtil.init(44100, 1, 16000, 32 * 4, 7);
    }

    private void encode(short[] buffer, int readSize)throws IOException {
        // The output buffer grows with the sample count: 1024 samples gives 7200 + 1280 = 8480
        // bytes. A negative encoder result drops the chunk.
        byte[] mp3Buffer = new byte[(int) (7200 + (readSize * 1.25))];
        // The same mono samples are passed as both the left and the right channel.
        int encodedSize = LameUtil.encode(buffer, buffer, readSize, mp3Buffer);
        if ( encodedSize < 0 ) {
            return;
        }
        write(mp3Buffer, encodedSize);
    }

    private void write(byte[] mp3Buffer, int encodedSize) throws IOException {
        if ( outputStream != null ) {
            // length is reset to 0 and never changes here, so each write starts at the beginning
            // of the buffer.
            outputStream.write(mp3Buffer,length,encodedSize);
        }
    }

    private volatile  boolean finish = false;
    @Override
    protected Result doInBackground(Task... tasks) {
        while (true){
            if(finish){
                break;
            }
            try{
                runningTasks();
            }catch ( IOException e ){
                e.printStackTrace();
                try {
                    if(outputStream!= null){
                        outputStream.close();
                    }
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
                return new Result(false,"编码失败");
            }
        }
        try{
            // This final drain picks up chunks queued after the last pass. Then the encoder's
            // buffered frames are flushed into the file. The encoder is closed in the finally
            // block on both the success path and the failure path.
            runningTasks();
            byte[] mp3Buffer = new byte[7200];
            int flushSize = LameUtil.flush(mp3Buffer);
            if ( flushSize > 0 ) {
                write(mp3Buffer, flushSize);
            }
            if(outputStream!= null){
                outputStream.close();
            }
        }catch (IOException e){
            e.printStackTrace();
            return new Result(false,"编码失败");
        }finally {
            LameUtil.close();
        }
        return new Result(true,path);
    }

    @Override
    protected void onPostExecute(Result result) {
        if(resultCallback!= null){
            resultCallback.onEncodeFinish(result);
        }
    }

    /**
     * Drains the queue in arrival order. The sample count passed to encode is the length of the
     * converted array, not the task's byte size.
     */
    private void runningTasks()throws IOException {
        while (!tasks.isEmpty()){
            Task task = tasks.remove();
            short[] result = TypeConvertUtils.byteArray2ShortArray(task.bytes,task.size);
            encode(result, result.length);
        }
    }
}
