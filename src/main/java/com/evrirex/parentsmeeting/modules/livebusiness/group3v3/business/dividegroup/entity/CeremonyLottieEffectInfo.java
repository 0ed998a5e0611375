/*
 * Supplies replacement bitmaps for the image layers of a Lottie animation, chosen by each layer's
 * file name. Callers first register entries with addName, addLogo, addHeaderImg, addHeaderBg and
 * setLightBg. fetchTargetBitMap then checks the name, logo, header, header-background and light
 * entries in that order and acts on the first match. Member names are drawn at once onto a new
 * bitmap with a Paint. Logos and header images are loaded from a URL and pushed into the view
 * later through updateBitmap, while backgrounds come from the parent's getBitMap.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import java.util.ArrayList;
import java.util.List;

public class CeremonyLottieEffectInfo extends LottieEffectInfo {
    private static final String TAG = "TeamPkResultLottieEffectInfo";
    private final Context mContext;
    private List<String> targetFileName;
    private int headerSize;
    private Drawable drawable_2;

    /**
     * The varargs file names go straight to the parent constructor. The density conversion and the
     * drawable lookup both dereference the context, so a null context throws here.
     */
    public CeremonyLottieEffectInfo(Context context, String imgDir, String filePath, String... targetFileName) {
        super(imgDir, filePath, targetFileName);
        this.mContext = context;
        headerSize = XesDensityUtils.dp2px(19);
        drawable_2 = mContext.getResources().getDrawable(R.drawable.layer_group3v3_ceremony_header);

    }


    /**
     * Pairs a Lottie image file name with a value. For logos and headers the value is an image
     * URL; header backgrounds leave it null.
     */
    public static class DetailIfo {
        String fileName;
        String value;
    }

    /**
     * Text to render for one image layer: textSize is in the pixel units Paint.setTextSize takes,
     * and textColor is a packed ARGB int.
     */
    public static class TextInfo{
        String fileName;
        String textContent;
        int textSize;
        int textColor;
    }

    private List<DetailIfo> headerImgsList = new ArrayList<>();

    private List<DetailIfo> headerBgImgsList = new ArrayList<>();

    private List<DetailIfo> logoInfoList = new ArrayList<>();
    private List<TextInfo> memberNamesList = new ArrayList<>();

    /**
     * Entries are appended without a duplicate check, so when a file name is added twice the
     * lookup returns the first one added.
     */
    public void addName(String fileName,int size,int color,String content){
        TextInfo info = new TextInfo();
        info.fileName = fileName;
        info.textSize = size;
        info.textColor = color;
        info.textContent = content;
        memberNamesList.add(info);
    }
    public void addHeaderImg(String fileName, String value) {
        DetailIfo ifo = new DetailIfo();
        ifo.fileName = fileName;
        ifo.value = value;
        headerImgsList.add(ifo);

    }

    public void addHeaderBg(String fileName) {
        DetailIfo ifo = new DetailIfo();
        ifo.fileName = fileName;
        headerBgImgsList.add(ifo);
    }

    public void addLogo(String fileName, String value) {
        DetailIfo ifo = new DetailIfo();
        ifo.fileName = fileName;
        ifo.value = value;
        logoInfoList.add(ifo);
    }
    /**
     * File name of the single light layer. It stays null until setLightBg is called, which keeps
     * that branch inactive.
     */
    private String headerLightImg;
    public void setLightBg(String fileName) {
        headerLightImg = fileName;
    }
    /**
     * Names are checked before logos, headers and backgrounds, so a file name registered in
     * several lists is handled by the earliest. The logo and header branches return null at once,
     * and the layer changes only when the asynchronous load calls updateBitmap. A file name that
     * matches nothing also returns null.
     */
    @Override
    public Bitmap fetchTargetBitMap(LottieAnimationView lottieAnimationView, String fileName, final String bitmapId, final int width, final int height) {

        //进行赋值
        TextInfo nameInfo = getNameInfo(fileName);
        if(nameInfo != null){
            // Width and height are the layer's requested size; createTextBitmap may enlarge them
            // so the text fits.
            return createTextBitmap(width,height,nameInfo.textContent,nameInfo.textSize,nameInfo.textColor);
        }

        DetailIfo logo = getLogo(fileName);
        if (logo != null) {
            //更新
            upDateLottieBitmap(lottieAnimationView, bitmapId, logo.value, width, height, false);
            return null;
        }

        DetailIfo head = getHead(fileName);
        if (head != null) {
            //更新
            upDateLottieBitmap(lottieAnimationView, bitmapId, head.value, width, height, true);
            return null;
        }

        DetailIfo headBG = getHeadBg(fileName);
        if (headBG != null) {
            // Only the file name is used here; the background entry carries no value.
            return getBitMap(fileName);
        }
        if(headerLightImg != null && headerLightImg.equals(fileName)){
            return getBitMap(fileName);
        }


        return null;
    }

    /**
     * A null or empty URL skips loading and leaves the layer untouched. Without circleSquare the
     * loaded image is scaled to the layer width. With it, the image goes to circleBitmap with a
     * radius of half the smaller side, so a 100 by 80 layer gives radius 40.
     */
    private void upDateLottieBitmap(final LottieAnimationView lottieAnimationView,final String bitmapId,final String url,final int width,final int height,boolean circleSquare){
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(!circleSquare){
            ImageLoader.with(lottieAnimationView.getContext()).load(url).asBitmap(
                    new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                            Bitmap newBitmap = null;
                            if(bitmap != null){
                                // The scale depends on width only, so a 200-pixel-wide image for a
                                // 100-pixel-wide layer gets a factor of 0.5 on both axes.
                                float scale = width * 1.0f / (float) bitmap.getWidth();
                                newBitmap = scaleBitmap(bitmap, scale);
                            }

                            Log.d("group3v3","bitmapId="+bitmapId+",url="+url);
                            // If drawable2bitmap returned null, newBitmap is still null at this
                            // point and null is what gets passed to updateBitmap.
                            lottieAnimationView.updateBitmap(bitmapId, newBitmap);
                        }

                        @Override
                        public void onFail() {
                            Log.d("group3v3","onFail bitmapId="+bitmapId+",url="+url);
                        }
                    }
            );
        }else {
            ImageLoader.with(lottieAnimationView.getContext()).load(url).asBitmap(
                    new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            Bitmap bitmap = circleBitmap(DrawableHelper.drawable2bitmap(drawable),Math.min(width,height)/2);
                            lottieAnimationView.updateBitmap(bitmapId, bitmap);
                        }

                        // A failed load leaves the layer as it was.
                        @Override
                        public void onFail() {

                        }
                    }
            );
        }
    }



    /**
     * 获取返回的结果的头像数据
     *
     * @param fileName
     * @return
     */
    private DetailIfo getHead(String fileName) {
        if (headerImgsList.size() <= 0) {
            return null;
        }
        // A linear scan by equals on the stored name that returns the first match; the three
        // lookups below work the same way over their own lists.
        for (int i = 0; i < headerImgsList.size(); i++) {
            if (headerImgsList.get(i).fileName.equals(fileName)) {
                return headerImgsList.get(i);
            }
        }
        return null;
    }
    /**
     * 获取头像背景
     *
     * @param fileName
     * @return
     */
    private DetailIfo getHeadBg(String fileName) {
        if (headerBgImgsList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < headerBgImgsList.size(); i++) {
            if (headerBgImgsList.get(i).fileName.equals(fileName)) {
                return headerBgImgsList.get(i);
            }
        }
        return null;
    }

    /**
     * 获取组的logo
     *
     * @param fileName
     * @return
     */
    private DetailIfo getLogo(String fileName) {
        if (logoInfoList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < logoInfoList.size(); i++) {
            if (logoInfoList.get(i).fileName.equals(fileName)) {
                return logoInfoList.get(i);
            }
        }
        return null;
    }

    /**
     * 获取成员名字
     *
     * @param fileName
     * @return
     */
    private TextInfo getNameInfo(String fileName) {
        if (memberNamesList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < memberNamesList.size(); i++) {
            if (memberNamesList.get(i).fileName.equals(fileName)) {
                return memberNamesList.get(i);
            }
        }
        return null;
    }


    /**
     * Returns null for null or empty text. Text longer than five characters is cut to its first
     * five plus "...", so "ABCDEFG" becomes "ABCDE...". The bitmap is never smaller than
     * requested, but it grows to the measured text width or font height when those are larger.
     */
    private Bitmap createTextBitmap( int width, int height, String msg,int textSize,int textColor) {

        if(TextUtils.isEmpty(msg)){
            return null;
        }

        if(msg.length() > 5){
            msg = msg.substring(0,5)+"...";
        }
        Paint paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //过滤
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);

        int textwidth = (int) paint.measureText(msg); //获得需要填充文字的长度


        Log.d("group3v3","textwidth="+textwidth+",width="+width+",x="+(width-textwidth)/2+",msg="+msg);

        if(textwidth > width){
            width = textwidth;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) (fm.descent - fm.ascent);

        if(textHeight > height){
            height = textHeight;
        }

        //为需要填充文字的bitmap创建图片.ARGB_8888(每个像素占四字节,即A=8, R=8, G=8, B=8)
        Bitmap targetBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);


        //创建画布
        Canvas canvas = new Canvas(targetBitmap);
        //创建一个矩形(参数:Rect(左边距,顶部,右边距,底部))让文字画这个四个参数组成的矩中
        Rect r = new Rect();

        paint.getTextBounds(msg,0,msg.length(),r);

        // Only r2.bottom is used below, as the line the text is centred on.
        Rect r2 = new Rect(0,0,width,height-textHeight/2);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This equals r2.bottom minus the mean of the font's top and bottom, which centres the
        // glyphs vertically on y = r2.bottom. With height 40 and text height 20 that line is y =
        // 30, in the lower part of the bitmap.
        int baseline = (r2.bottom + r2.bottom - fontMetricsInt.bottom - fontMetricsInt.top)/2;
        //画 文字
        canvas.drawText(msg, (width-textwidth)/2, baseline, paint);

        return targetBitmap;
    }

    /**
     * Wraps text by character count: the width of the first character sets how many characters fit
     * on a line. Only the first two lines are kept, each drawn left-aligned in an equal share of
     * the height. With width 100 and a first character 20 wide, five fit per line, and twelve
     * characters make three chunks, the last of which is dropped.
     */
    private Bitmap createMsgBitmap(int width, int height, String msg, int textSize, int textColor) {

        if (TextUtils.isEmpty(msg)) {
            return null;
        }

        Paint paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //过滤
        paint.setFilterBitmap(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);

        float textSingleWidth = paint.measureText(msg.substring(0, 1)); //单个字符的宽度

        int eachLineMaxMsgCount = (int) (width / textSingleWidth);

        List<String> strList = getStrList(msg, eachLineMaxMsgCount);
        // The list is rebuilt holding only the first two chunks.
        if (strList.size() > 2) {
            String s1 = strList.get(0);
            String s2 = strList.get(1);
            strList.clear();
            strList.add(s1);
            strList.add(s2);
        }

        int componentHeight = height / strList.size();
        Bitmap targetBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);


        //创建画布
        Canvas canvas = new Canvas(targetBitmap);
        //创建一个矩形(参数:Rect(左边距,顶部,右边距,底部))让文字画这个四个参数组成的矩中
        Rect r = null;

        for (int i = 0; i < strList.size(); i++) {
            Rect r1 = new Rect();
            paint.getTextBounds(strList.get(i), 0, strList.get(i).length(), r1);
            int textwidth = r1.width();
            int textHeight = r1.height();

            // The first rectangle's bottom sits half a text height above its slice end, and each
            // later slice starts at the previous bottom. With two lines, height 60 and text height
            // 20, the bottoms are 20 and then 50.
            if (r == null) {
                r = new Rect(0, 0, width, height / strList.size() - textHeight / 2);
            } else {
                r.left = 0;
                r.top = r.bottom;
                r.bottom = r.top + height / strList.size();
            }

            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int baseline = (r.bottom + r.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            //画 文字
            canvas.drawText(strList.get(i), 0, baseline, paint);

        }

        return targetBitmap;
    }


    /**
     * The chunk count is rounded up: 11 characters in chunks of 4 gives 2 with remainder 3, so 3
     * chunks, covering 0–4, 4–8 and 8–11.
     */
    private static List<String> getStrList(String inputString, int length) {
        int size = inputString.length() / length;//当字符串的长度不能被设定的长度整除的时候需要另外考虑处理，否则会出现字符串越界问题或丢失字符串中部分字符
        int lastSize = inputString.length() % length != 0 ? size + 1 : size;
        return getStrList(inputString, length, lastSize);
    }

    private static List<String> getStrList(String inputString, int length,
                                           int size) {
        List<String> list = new ArrayList<String>();
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length,
                    (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    /**
     * Clamps the end to the string length. It returns null only when the start lies past the end,
     * which the rounded-up count in getStrList never produces.
     */
    private static String substring(String str, int f, int t) {
        if (f > str.length())
            return null;
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }


}
