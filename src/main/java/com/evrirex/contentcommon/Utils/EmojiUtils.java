/*
 * Turns bracketed emoji codes in text, such as "[smile]", into image spans, using the emoji table
 * read from the emoji.json asset. getEmojiText scans the text twice. The first pass counts the
 * codes it recognizes; that count, the OS version and the device year decide between Lottie
 * animations and static scaled drawables. The second pass attaches the spans. Both kinds of
 * drawable are cached in static maps keyed by the "emoji/<name>/data.json" path, and clearDatas
 * empties them and the table. The other methods keep a stored maximum and current emoji count in
 * ShareDataManager and show a confirmation dialog when the limit is reached.
 */
package com.evrirex.contentcommon.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.view.AnimatedImageSpan;
import com.evrirex.contentcommon.view.EmojiImageSpan;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class EmojiUtils {
    /**
     * Animated drawables by asset path. The map is shared by every caller and by the asynchronous
     * load callbacks, and only the first composition loaded for a path is stored.
     */
    private static HashMap<String,LottieDrawable> lottieDrawables = new HashMap<>();
    /**
     * Static drawables, already scaled, under the same path key as the animated ones but in a
     * separate map.
     */
    private static HashMap<String,Drawable> drawableIds = new HashMap<>();
    /**
     * Cached emoji table; an empty list makes the next getEmojiList call read the asset again.
     */
    private static List<EmojiBean> emojiBeans = new ArrayList<>();

    /**
     * Lines are joined without separators, so a multi-line JSON file comes back as one line; any
     * exception while opening or reading gives null.
     */
    public static String getStringFromAssets(Context context, String fileName) {
        String result = null;
        try {
            try (InputStreamReader inputStreamReader = new InputStreamReader(
                     context.getResources().getAssets().open(fileName));
                 BufferedReader bfReader = new BufferedReader(inputStreamReader);) {
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bfReader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            } catch (Exception e) {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    /**
     * 获取表情包
     */
    public static List<EmojiBean> getEmojiList(Context context) {
        // The table is loaded only when the cache is empty, so after clearDatas the next call
        // reads emoji.json again.
        if (emojiBeans == null || emojiBeans.size() == 0) {
            String cacheEmojiJson = null;
            cacheEmojiJson = getStringFromAssets(context, "emoji.json");
            emojiBeans = JsonUtil.jsonToList(cacheEmojiJson, EmojiBean.class);
        }

        return emojiBeans;
    }

    /**
     * 获取表情包对象
     */
    public static EmojiBean getEmoji(Context context, String emojiText) {
        List<EmojiBean> datas = getEmojiList(context);

        // Linear scan matching the whole code, brackets included; the first entry with that text
        // wins, and a null or empty code gives null.
        for (int i = 0; i < datas.size(); i++) {
            EmojiBean emojiBean = datas.get(i);
            if (!TextUtils.isEmpty(emojiText) && emojiText.equals(emojiBean.text)) {
                return emojiBean;
            }
        }
        return null;
    }

    /**
     * 通过包名获取图片id
     */
    public static int getDrawableID(Context mContext,String resName){
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // getIdentifier looks up the drawable by name in the app's own package and returns 0 if
        // there is none.
        return mContext.getResources().getIdentifier(resName, "drawable", appInfo.packageName);
    }

    public static void clearDatas() {
        lottieDrawables.clear();
        drawableIds.clear();
        emojiBeans.clear();
    }

    /**
     * Sets spans directly on strBuilder, so the caller's builder is changed in place and the
     * callback receives that same builder.
     */
    public static void getEmojiText(final Context context, final SpannableStringBuilder strBuilder, final LinearLayout view, final EmojiCallBack emojiCallBack) {
        String contents = strBuilder.toString();
        boolean hasEmoji = false;
        boolean hasLottie = false;
        boolean hasDrawable = false;
        if(!TextUtils.isEmpty(contents)){
            int count = 0;

            int msgLength = contents.length();
            int index = 0;
            // 统计文本中表情的数量
            while (index <= msgLength) {
                // Each pass takes the first "[" and the first "]" at or after index, and keeps the
                // text only if "[" comes first. For "]x[a]", the first pass finds "[" at 2 and "]"
                // at 0, moves index to 1 and skips; the next pass finds "[a]" at 2 to 5.
                int sp1 = contents.indexOf("[", index);
                int sp2 = contents.indexOf("]", index);
                if (sp1 == -1 || sp2 == -1) {
                    break;
                }
                index = sp2 + 1;
                // Because "]" was found inside the text, index never passes msgLength, so the real
                // test is that "[" lies before "]".
                if (sp1 < index && msgLength >= index) {
                    // 把[和]及其之间的字符串截取出来
                    String str = contents.substring(sp1, index);
                    // count covers every recognized occurrence, not distinct codes, and the lookup
                    // uses the application context.
                    EmojiBean emoji = getEmoji(BaseApplication.getContext(), str);
                    if (emoji != null) {
                        count++;
                    }
                }
            }
            int start = 0;
            while (start <= msgLength) {
                final int s1 = contents.indexOf("[", start);
                final int s2 = contents.indexOf("]", start);
                if (s1 == -1 || s2 == -1) {
                    break;
                }
                // start becomes the position after "]", so the span set below covers s1 up to and
                // including the closing bracket.
                start = s2 + 1;
                if (s1 < start && msgLength >= start) {
                    // 把[和]及其之间的字符串截取出来
                    String str = contents.substring(s1, start);
                    //如果在配置的文件中找到相同的符号，替换为对应的图片
                    EmojiBean emoji = getEmoji(BaseApplication.getContext(), str);
                    if (emoji != null) {

                        // The asset path is also the cache key for both maps, so one emoji name
                        // has at most one animated and one static entry.
                        final String updateAnimUrl = "emoji/" + emoji.name + "/data.json";
                        // count is the total from the first pass, so four codes on an Android 8.0
                        // device that reports a year before 2019 are all shown static, even though
                        // one code alone would animate.
                        boolean supportDynamicEmoji = supportDynamicEmoji(context,count);
                        if (supportDynamicEmoji) {
                            //展示动态表情
                            if (lottieDrawables.containsKey(updateAnimUrl)&&lottieDrawables.get(updateAnimUrl)!=null) {
                                //从缓存中获取
                                LottieDrawable animationDrawable = lottieDrawables.get(updateAnimUrl);
                                // Cached animation: when view is given, a new LottieAnimationView
                                // holding the drawable is added to it; the span is set right away,
                                // so the final callback below covers it.
                                if (view!=null) {
                                    LottieAnimationView animationView = new LottieAnimationView(BaseApplication.getContext());
                                    animationView.setImageDrawable(animationDrawable);
                                    view.addView(animationView);
                                }
                                AnimatedImageSpan animatedImageSpan = new AnimatedImageSpan(animationDrawable);
                                strBuilder.setSpan(animatedImageSpan, s1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                hasLottie=true;
                                hasEmoji=true;
                            } else {
                                // Not cached: the composition loads asynchronously, and until it
                                // arrives no span exists and hasEmoji alone does not trigger the
                                // final callback.
                                LottieComposition.Factory.fromAssetFileName(BaseApplication.getContext(), updateAnimUrl, new OnCompositionLoadedListener() {
                                    @Override
                                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                        LottieDrawable animationDrawable = new LottieDrawable();
                                        // The drawable is set to half scale, looping and already
                                        // playing before it goes into the cache.
                                        animationDrawable.setScale(0.5f);
                                        animationDrawable.setComposition(composition);
                                        animationDrawable.loop(true);
                                        animationDrawable.playAnimation();
                                        // If another load for the same path finished first, this
                                        // drawable is not cached and no view is added, but it
                                        // still backs this span.
                                        if (!lottieDrawables.containsKey(updateAnimUrl)) {
                                            lottieDrawables.put(updateAnimUrl, animationDrawable);
                                            if (view!=null) {
                                                LottieAnimationView animationView = new LottieAnimationView(BaseApplication.getContext());
                                                animationView.setImageDrawable(animationDrawable);
                                                view.addView(animationView);
                                            }
                                        }
                                        AnimatedImageSpan animatedImageSpan = new AnimatedImageSpan(animationDrawable);
                                        // s2 + 1 equals start at the time it was captured, so this
                                        // span covers the same range as the other branches.
                                        strBuilder.setSpan(animatedImageSpan, s1, s2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Fires once for each finished load, so text with several
                                        // uncached animated codes reaches the callback several
                                        // times, each time with the same builder.
                                        if (emojiCallBack!=null) {
                                            emojiCallBack.callBack(strBuilder);
                                        }
                                    }
                                });
                                hasEmoji=true;

                            }

                        } else {
                            //展示静态表情
                            Drawable drawable = null;
                            if (drawableIds.containsKey(updateAnimUrl) && drawableIds.get(updateAnimUrl)!=null) {
                                //从缓存中获取
                                drawable = drawableIds.get(updateAnimUrl);

                            } else {
                                //不在缓存中 从文件获取保存Drawable
                                Drawable drawable1 = ContextCompat.getDrawable(context, getDrawableID(context, emoji.pic));
                                // The resource named by emoji.pic is scaled by 1.6, given bounds
                                // of its new size so the span can measure it, and cached before
                                // use.
                                drawable = BitmapUtils.zoomDrawable(drawable1, 1.6f);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                drawableIds.put(updateAnimUrl, drawable);
                            }

                            strBuilder.setSpan(new EmojiImageSpan(drawable), s1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hasDrawable = true;
                            hasEmoji=true;

                        }

                    }
                }
            }
        }
        // 动态表情异步加载时由加载回调通知
        if (!hasEmoji||hasDrawable||hasLottie){
            // Runs now if nothing matched, or if at least one static or cached animated span was
            // set; if every match went to an async load, only the load callbacks report.
            if (emojiCallBack!=null) {
                emojiCallBack.callBack(strBuilder);
            }
        }
    }

    /**
     * 检查设备是否支持动态表情
     * 条件：Android 8.0 及以上，且 2019 年及以后的设备 或者 表情不大于三个
     */
    private static boolean supportDynamicEmoji(Context context, int emojiCount) {
        int cpuCoreLevel  = XesDeviceYearClass.getYear(context);
        // Android below 8.0 always gets static emoji; otherwise a device year of 2019 or later, or
        // at most three codes, allows animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (cpuCoreLevel >= 2019 || emojiCount <= 3) {
                return true;
            }
        }
        return false;
    }
    /**
     * 设置每个学生最大表情包数量
     */
    public static void saveMaxEmojiNum(int maxEmojiNum){
        ShareDataManager.getInstance().put("MAX_EMOJI_NUM",maxEmojiNum, 2);
    }

    /**
     * 获取每个学生最大表情包数量
     */
    public static int getMaxEmojiNum(){
        // Reads back the value from saveMaxEmojiNum, with 0 if nothing is stored;
        // getCurrentEmojiNum does the same for the current count.
        return ShareDataManager.getInstance().getInt("MAX_EMOJI_NUM",0,2);
    }

    /**
     * 保存当前表情包数量
     */
    public static void saveCurrentEmojiNum(int currentEmojiNum){
        ShareDataManager.getInstance().put("CURRENT_EMOJI_NUM",currentEmojiNum, 2);
    }

    /**
     * 获取当前表情包数量
     */
    public static int getCurrentEmojiNum(){
        return ShareDataManager.getInstance().getInt("CURRENT_EMOJI_NUM",0,2);
    }

    /**
     * 保存当前表情包数量 ++
     */
    public static void addCurrentEmojiNum(){
        // Reads the stored count and writes it back one higher, so 4 becomes 5.
        saveCurrentEmojiNum(getCurrentEmojiNum()+1);
    }

    /**
     * 获取设置的表情包最大值 判断表情包是不是达到表情包最大值，如果达到最大值就会弹出提示窗口
     */
    public static boolean showMaxEmojiDialog(Context context,final int memId, final MaxEmojiListener listener){
        // With nothing stored both values read 0, and 0 >= 0 shows the dialog; the call returns
        // false only when the stored maximum is above the current count.
        int maxEmojiNum = EmojiUtils.getMaxEmojiNum();
        int currentEmojiNum = EmojiUtils.getCurrentEmojiNum();
        // Returns true when the dialog is shown and false otherwise; verify or cancel runs later,
        // when a button is pressed.
        if (currentEmojiNum >=maxEmojiNum){
            ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(context,null,false, 2);
            confirmAlertDialog.initInfo("表情包数量已达到上限","继续添加将会替换原有表情包");
            confirmAlertDialog.setVerifyShowText("继续添加");
            confirmAlertDialog.setCancelShowText("算了吧");
            confirmAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.verify();
                    }
                    // After the listener, reports click event click_12_08_018 with the meme id and
                    // meme_popup_c "1" for continue; the cancel button sends "2".
                    Map<String,String> map = new HashMap<>();
                    map.put("meme_id",""+memId);
                    map.put("meme_popup_c","1");
                    XrsBury.clickBury4id("click_12_08_018",map);

                }
            });
            confirmAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.cancel();
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("meme_id",""+memId);
                    map.put("meme_popup_c","2");
                    XrsBury.clickBury4id("click_12_08_018",map);
                }
            });
            // The show event is reported before the dialog is displayed.
            XrsBury.showBury4id("show_12_08_018","");
            confirmAlertDialog.showDialog();
            return true;
        }
        return false;
    }


    /**
     * Receives the builder with spans set; getEmojiText decides when and how many times it is
     * called.
     */
    public interface EmojiCallBack{
          void callBack(SpannableStringBuilder spanableInfo);
     }

    public interface MaxEmojiListener {
        void verify();
        void cancel();
    }
}
