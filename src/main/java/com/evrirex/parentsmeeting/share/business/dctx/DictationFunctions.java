/*
 * Static helpers for file and bitmap work: copying a file or an asset into place, rendering a view
 * into a scaled bitmap, center-cropping to an aspect ratio, loading and saving JPEG bitmaps,
 * hashing a file with MD5, reading a text file, and turning answer JSON into RecognizeMark
 * entries. Failures are caught and reported through return values: false, null, an empty or
 * partial list, or the string "error".
 */
package com.evrirex.parentsmeeting.share.business.dctx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DictationFunctions {

    /**
     * If savepath already exists, returns true at once without comparing content. The copy is
     * written to savepath.temp and then renamed, so a partly written file never sits at savepath.
     * Returns false when copying fails.
     */
    public static boolean copyFile(String filepath, String savepath) {
        File file = new File(savepath);
        boolean exist = file.exists();
        if (exist) {
            return true;
        }
        OutputStream out = null;
        InputStream in = null;
        String tempPath = savepath + ".temp";
        try {
            out = new FileOutputStream(tempPath);
            in = new FileInputStream(filepath);
            byte[] buffer = new byte[10 * 1024];
            int read;
            // The loop stops at end of stream, where read returns -1, and also on a read of 0
            // bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                out.flush();
            }
            // The streams are closed here, before the rename, so all data is written out first.
            // The finally block closes them again through CloseUtils.
            out.close();
            in.close();
            file = new File(tempPath);
            file.renameTo(new File(savepath));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(out, in);
        }
        return true;
    }

    /**
     * Scales the view's measured size to the requested width and keeps its ratio. For example, a
     * view measured at 200x100 with width 400 gives a 400x200 bitmap drawn at a 2x canvas scale.
     * The view should already be measured with a nonzero width, since its measured size sets the
     * scale.
     */
    public static Bitmap bitmapFromView(View v, int width) {
        int w = v.getMeasuredWidth();
        float h = v.getMeasuredHeight();
        int height = (int) (h / w * width);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.scale(width / (float) w, height / h);
        v.draw(c);
        return bitmap;
    }

    /**
     * Returns null when the file cannot be opened or decoded.
     */
    public static Bitmap getBitmapFromFile(String filename) {
        Bitmap bmp = null;
        try {
            FileInputStream in = new FileInputStream(filename);
            bmp = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Keeps the largest centered region with the given width/height ratio. A 400x200 source with
     * aspect 1.0 has source aspect 2, which takes the else branch: width = 200 and height = 200,
     * and the crop spans x 100..300 and y 0..200. A 200x400 source with the same aspect gives a
     * 200x200 crop spanning y 100..300.
     */
    public static Bitmap cropBitmapCenter(Bitmap source, float aspect) {
        Bitmap bitmap_crop = null;
        Canvas canvas;
        Rect rect_crop = null;
        Rect rect;
        int width = 0, height = 0;
        float source_width, source_height, source_aspect;
        source_width = source.getWidth();
        source_height = source.getHeight();
        source_aspect = source_width / source_height;
        if (source_aspect < aspect) {
            width = source.getWidth();
            height = (int) (source.getWidth() / aspect);
        } else {
            width = (int) (source.getHeight() * aspect);
            height = source.getHeight();
        }
        bitmap_crop = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap_crop);
        rect_crop = new Rect();
        if (source_aspect < aspect) {
            rect_crop.left = 0;
            rect_crop.right = width;
            rect_crop.top = source.getHeight() / 2 - height / 2;
            rect_crop.bottom = source.getHeight() / 2 + height / 2;
        } else {
            rect_crop.left = source.getWidth() / 2 - width / 2;
            rect_crop.right = source.getWidth() / 2 + width / 2;
            rect_crop.top = 0;
            rect_crop.bottom = height;
        }
        rect = new Rect();
        rect.left = 0;
        rect.right = width;
        rect.top = 0;
        rect.bottom = height;
        // The crop rectangle and the destination have the same size, so the region is copied
        // without scaling.
        canvas.drawBitmap(source, rect_crop, rect, null);
        return bitmap_crop;

    }

    /**
     * Same contract as copyFile: an existing target returns true, data goes through a .temp file,
     * and false is returned when copying fails.
     */
    public static boolean copyAssetToStorage(Context ctx,
                                             String fileName, String savepath) {
        File file = new File(savepath);
        boolean exist = file.exists();
        if (exist) {
            return true;
        }
        OutputStream out = null;
        InputStream in = null;
        String tempPath = savepath + ".temp";
        try {
            out = new FileOutputStream(tempPath);
            in = ctx.getAssets().open(fileName);
            byte[] buffer = new byte[10 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                out.flush();
            }
            // Here the streams are closed only in the finally block, after the rename.
            file = new File(tempPath);
            file.renameTo(new File(savepath));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtils.closeIO(out, in);
        }
        return true;
    }

    /**
     * Writes JPEG at quality 100. Any exception returns false.
     */
    public static boolean saveBitmapToFile(Bitmap bmp, String filename) {
        try {
            FileOutputStream fOut = new FileOutputStream(filename);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Builds one mark per index, up to the shorter of correct and norAns. For example, 3 correct
     * answers with 2 norAns entries give 2 marks. Mark i takes its status from regStatus[i], x and
     * y from the array under key "pos"+i, and its texts from norAns[i] and regAns[i]. Bad JSON or
     * a missing key stops parsing and returns the marks built so far, which may be none.
     */
    public static List<RecognizeMark> parseAnswerList(String correct, String stuans) {
        List<RecognizeMark> answerList = new ArrayList<>();
        try {
            JSONArray aryAnswer = new JSONArray(correct);
            int n1 = aryAnswer.length();
            JSONObject jStuRet = new JSONObject(stuans);
            JSONObject jStuPos = jStuRet.getJSONObject("pos");
            JSONArray aryNor = jStuRet.getJSONArray("norAns");
            JSONArray aryReg = jStuRet.getJSONArray("regAns");
            JSONArray aryState = jStuRet.getJSONArray("regStatus");
            int size = Math.min(n1, aryNor.length());
            for (int i = 0; i < size; i++) {
                String strPos = "pos" + i;
                JSONArray arrayPos = jStuPos.getJSONArray(strPos);
                int status = aryState.getInt(i);
                int x = arrayPos.getInt(0);
                int y = arrayPos.getInt(1);
                String strNor = aryNor.getString(i);
                String strReg = aryReg.getString(i);
                answerList.add(new RecognizeMark(status, x, y, strNor, strReg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answerList;
    }

    /**
     * Reads the file in 20 KB chunks and returns the digest as a hex string. Any failure, such as
     * a missing file, yields "error".
     */
    public static String getFileMd5(String savepath) {
        String md5 = "error";
        InputStream in = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(savepath);
            //read the data from file and update that data in the message digest
            byte[] buffer = new byte[20 * 1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            //get the byte[] from digest
            byte[] messageDigestBytes = messageDigest.digest();
            BigInteger no = new BigInteger(1, messageDigestBytes);
            md5 = no.toString(16);
        } catch (Exception e) {
            md5 = "error";
        } finally {
            CloseUtils.closeIO(in);
        }
        return md5.toLowerCase();
    }

    /**
     * Line breaks are dropped because lines are appended with no separator. Returns null if the
     * file cannot be read.
     */
    public static String getFileContent(String path) {
        String content = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            content = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(fis, reader);
        }
        return content;
    }

}
