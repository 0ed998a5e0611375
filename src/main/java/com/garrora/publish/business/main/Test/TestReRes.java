/*
 * Recovers readable text from one fixed log file in the app's external files directory and writes
 * it beside that file with a .txt suffix. The file is loaded into byteBuffer, and process walks
 * its flagged blocks, AES-decrypting and gunzipping each one into stringBuffer. toJson parses the
 * joined text as JSON records and copies each record's c value, one per line, into writeBuffer,
 * which saveFile appends to disk. The buffers are never reset, so reusing an instance repeats
 * earlier text.
 */
package com.garrora.publish.business.main.Test;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.framework.utils.GsonUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TestReRes {

    private static final char ENCRYPT_CONTENT_START = 1;


    /**
     * Counts every block whose flag and length were read, including ones that fail later; the
     * count is only logged.
     */
    private int zipSize = 0;

    private ByteBuffer byteBuffer;

    StringBuffer stringBuffer = new StringBuffer();
    StringBuffer writeBuffer = new StringBuffer();

    public void showReAes(Context context) {
        showReAesThenSave(context);
    }

    public void showReAesThenSave(Context context) {
        String path = context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1/app_log_demo_book_HUAWEI_NOH-AN00_2022-07-17";

        // readFile returns null for a missing or unreadable file, so this throws before any state
        // changes.
        byte[] bytes = readFile(new File(path));
        Objects.requireNonNull(bytes);

        byteBuffer = ByteBuffer.wrap(bytes);

        process();
        if (!new File(path + ".txt").exists()) {
            try {
                new File(path + ".txt").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // saveFile appends, so a rerun adds a second copy of the text instead of replacing the
        // file.
        saveFile(path + ".txt", writeBuffer.toString());
    }

    //写入文件demo
    public static void saveFile(String filePath, String fileContent) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true)));
            bw.write(fileContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static byte[] readFile(File f) {
        if (f.isFile()) {
            try (FileInputStream inputStream = new FileInputStream(f)) {
                //读取文件中的内容到bytes[]  即字节数组
                byte[] bytes = new byte[1024];

                int b = 0;

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                while ((b = inputStream.read(bytes)) != -1) {
                    byteArrayOutputStream.write(bytes, 0, b);
                }
                //得到文件的全部内容
                return byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            System.out.println("文件不存在！");
        }
        return null;
    }

    /**
     * ByteBuffer.get(byte[]) throws without moving the position when fewer than content.length
     * bytes remain, so a truncated last block returns false and its bytes are scanned again.
     */
    private boolean tryGetEncryptContent(byte[] content) {
        try {
            byteBuffer.get(content);
            return true;
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void process() {
        while (byteBuffer.hasRemaining()) {
            try {
                // each block: start flag, length, encrypted content
                while (byteBuffer.get() == ENCRYPT_CONTENT_START) {
                    // The 4-byte length is big-endian, the ByteBuffer default. A negative value
                    // throws on allocation, and the outer catch resumes scanning.
                    int size = byteBuffer.getInt();
                    byte[] encryptText = new byte[size];
                    zipSize++;
                    if (tryGetEncryptContent(encryptText)) {
                        if (decryptAndAppendFile(encryptText)) {
                            continue;
                        }

                    }

                    Log.e("TAG", "解密失败");
                    Log.e("TAG", "plainText= " + stringBuffer.toString());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toJson();
    }

    private void toJson() {
        Log.e("-----", "zip_size = " + zipSize);
        Log.e("TAG", "解密成功");
        String sss = stringBuffer.toString();
        StringBuffer plainText = new StringBuffer();
        String itemZip = "[";
        // Records are newline-separated JSON objects, so each newline becomes a comma inside
        // brackets: {"c":"a"}\n{"c":"b"} becomes [{"c":"a"},{"c":"b"}].
        sss = itemZip + sss.replaceAll("\n", ",") + "]";
        Log.e("TAG", "itemZip = " + sss);
        List<Bean> itemzipBeans = GsonUtil.getInstance().fromJson(sss, new TypeToken<List<Bean>>() {
        }.getType());
        for (int i = 0; i < itemzipBeans.size(); i++) {
            // Null entries and records whose c is null or empty are dropped.
            if (itemzipBeans.get(i) != null && !TextUtils.isEmpty(itemzipBeans.get(i).c)) {
                plainText.append(itemzipBeans.get(i).c + "\n");
            }
        }
        Log.e("TAG", "plainText= " + plainText);
        writeBuffer.append(plainText);
    }

    private boolean decryptAndAppendFile(byte[] encrypt) {
        try {
            Log.e("TAG", "encrypt= start");
            String key = "0123456789012345";
            // With NoPadding the input must be a whole number of 16-byte AES blocks; otherwise
            // doFinal throws and the method returns false. The same 16-byte string supplies both
            // the key and the IV.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            Key keySpec = new SecretKeySpec(key.getBytes(), "AES");
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(key.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, paramSpec);
            byte[] plainText = cipher.doFinal(encrypt);
            // The decrypted bytes are a gzip stream; a bad header makes decompress throw, which
            // also yields false.
            String compressed = decompress(plainText);
            Log.e("TAG", "compressed");
            stringBuffer.append(compressed);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inflates the gzip data in 4 KB reads until read returns a non-positive count, then decodes
     * the collected bytes as UTF-8.
     */
    public String decompress(byte[] unCompressData) throws IOException {
        int BUFFER_SIZE = 4 * 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(unCompressData);
        GZIPInputStream ginzip = new GZIPInputStream(in);
        try {
            byte[] buffer = null;
            int offset = -1;
            buffer = new byte[BUFFER_SIZE];
            while ((offset = ginzip.read(buffer, 0, BUFFER_SIZE)) > 0) {
                out.write(buffer, 0, offset);
            }
        } finally {
            ginzip.close();
        }

        in.close();
        out.close();
        return out.toString("UTF-8");
    }

    public class Bean {
        public String c;
    }
}
