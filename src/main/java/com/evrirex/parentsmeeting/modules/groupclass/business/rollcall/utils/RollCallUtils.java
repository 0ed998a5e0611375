/*
 * Turns a roll call action code into a randomly chosen numbered audio clip. It then builds a play
 * list that pairs the clip URL with the user's English name audio, ordered by clip number. It also
 * maps action codes to fixed string keys. All members are static and keep no state.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.utils;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RollCallUtils {
    /**
     * Each action picks from its own clip range: action 1 gives 7 to 10, and actions 3, 4 and 10
     * share 15 to 17. Any other code falls back to clip 1.
     */
    public static int getActionAudio(int rollCallAction){
       switch (rollCallAction){
           case -1:
               return getRandomAudio(1,3);
           case 0:
               return getRandomAudio(4,6);
           case 1:
               return getRandomAudio(7,10);
           case 2:
               return getRandomAudio(11,14);
           case 3:
           case 4:
           case 10:
               return getRandomAudio(15,17);
           case 5:
           case 6:
               return getRandomAudio(18,20);
           case 7:
               return getRandomAudio(21,22);
           case 8:
               return getRandomAudio(23,24);
           case 9:
               return getRandomAudio(25,26);

       }
       return 1;
    }
    public static List<String> getAudioPath(int rollCallAction){
        int audio = getActionAudio(rollCallAction);
        List<String> sounds = new ArrayList<>();
        boolean backAudio = isBackAudio(audio);
        // The file name is the clip number plus .mp3, for example 12.mp3.
        String audioPath = "https://rollcall-assets.example" +
                "/files/audio/groupclass/audio/" +
                audio + ".mp3";
        String englishNameAudio = LiveAppUserInfo.getInstance().getEnglishNameAudio();
        // Without name audio, the list holds only the clip. For example, action 0 picks 4 to 6:
        // clip 6 puts the name first, and clip 4 puts it after.
        if (TextUtils.isEmpty(englishNameAudio)) {
            sounds.add(audioPath);
        } else if (backAudio) {
            // 名字音频放在动作音频之后
            sounds.add(audioPath);
            sounds.add(englishNameAudio);
        } else {
            sounds.add(englishNameAudio);
            sounds.add(audioPath);
        }
        return sounds;
    }
    /**
     * Inclusive at both ends: (4, 6) calls nextInt(3), which gives 0 to 2, so the result is 4 to
     * 6. max must be at least min, or nextInt throws.
     */
    public static int getRandomAudio(int min, int max){
        return new Random().nextInt(max - min + 1) + min;
    }

    private static boolean isBackAudio(int audio){
        switch (audio){
            case 6:
            case 16:
            case 17:
            case 20:
            case 22:
            case 23:
                return false;
                default:
                    return true;
        }
     }
     public final static String LEFT_OUT = "left_out";
     public final static String LEFT_IN = "left_in";
     public final static String BOTTOM_OUT = "bottom_out";
     public final static String BOTTOM_IN = "bottom_in";
     public final static String SPEEK_LOOP = "speek_loop";
     public final static String A_MON_LH_U = "a_mon_lh_u";
     public final static String A_MON_RH_W = "a_mon_rh_w";
     public final static String A_MON_RH_E = "a_mon_rh_e";

     public final static String A_MON_BH_C = "a_mon_bh_c";

     public final static String A_MON_T_U = "a_mon_t_u";
     public final static String DEFAULT = "default";
    /**
     * Codes -3 to 0 map to the bottom and left keys, and 2, 3, 4 and 10 map to A_MON_BH_C. Every
     * other code, including 1 and 5 to 9, maps to A_MON_T_U.
     */
    public static String getActionString(int rollCallAction){
        switch (rollCallAction){
            case -3:
                return BOTTOM_IN;
            case -2:
                return BOTTOM_OUT;
            case -1:
                return LEFT_IN;
            case 0:
                return LEFT_OUT;
            case 10:
            case 2:
            case 3:
            case 4:
                return A_MON_BH_C;
           default:
                return A_MON_T_U;
        }
    }
}
