/*
 * Wraps a RecognizerManager around a URL and headers. connect builds the socket config, creates
 * the manager and attaches the callback, then queues a first JSON message with fixed fields.
 * sendMsg queues further data or text behind it in order, and close tears the manager down.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.websocket.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class WebSocketHelper {

    private Logger mLogger = LoggerFactory.getLogger(getClass().getSimpleName());

    private RecognizerManager mRecognizerManager;
    private String mUrl;
    private Map<String,String> mHeaders;

    public WebSocketHelper(String url, Map<String,String> header){
        mUrl = url;
        mHeaders = header;
    }

    /**
     * Each call creates a new RecognizerManager, which shuts down the pool of any previous one.
     * The JSON put calls can throw, which is why this method declares Exception.
     */
    public void connect(WebSocketHelperCallBack webSocketCallback) throws Exception {
        Config config = new Config.Builder()
                .setHeaders(mHeaders)
                .setUrl(mUrl).build();

        mRecognizerManager = new RecognizerManager(config);
        mRecognizerManager.setWebSocketCallback(webSocketCallback);
        JSONObject jsonData = new JSONObject();
        jsonData.put("env", "Online");
        jsonData.put("type", "演讲秀");
        jsonData.put("grade", 6);
        jsonData.put("subject", "语文");
        sendMsg(null,jsonData.toString());
    }

    /**
     * Formats the current time in GMT+8 as year-month-day, a literal T, then
     * hours:minutes:seconds, with no zone offset in the text.
     */
    public static String getCurrentDate(){
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(timeZone);
        return df.format(new Date());
    }

    /**
     * Does nothing before connect; afterwards data may be null for a text-only message.
     */
    public void sendMsg(byte[] data, String msg){
        if(mRecognizerManager == null){
            return;
        }
        mRecognizerManager.addUploadTask(data,msg);
    }



    /**
     * Requires a prior connect, since it uses the manager directly.
     */
    public void close(){
        mRecognizerManager.destroy();
    }

    public interface WebSocketHelperCallBack {
        void onError();
        void onClose();
        void onOpen();
        void onMessage(String text);
    }

}
