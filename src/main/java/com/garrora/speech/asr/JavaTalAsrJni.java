/*
 * Serializes calls into talAsrJni on one shared lock and gates decoding on the active instance.
 * The build methods record their sentence or configuration in staticRefSen. The decode methods
 * forward only when the static javaTalAsrJni is this instance and, for assessment and keyword
 * decoding, when this instance's refSen equals the last built string. Otherwise they return the
 * -1109 code without calling talAsrJni. A caller therefore assigns javaTalAsrJni and refSen,
 * builds, then decodes.
 */
package com.garrora.speech.asr;

public class JavaTalAsrJni {
    private static final String TAG = "JavaTalAsrJni";
    public static JavaTalAsrJni javaTalAsrJni = null;
    /**
     * Every method that reaches talAsrJni holds this lock, so no two calls in this class run into
     * it at once.
     */
    public static final Object lockObj = new Object();
    public static String	staticRefSen = null;
    public String refSen = null;
    
    public String getRefSen() {
        return refSen;
    }

    public void setRefSen(String refSen) {
        this.refSen = refSen;
    }

    public static int  AssessBuild(int where,String refSen)
    {
        SpeechLog.d(TAG,"AssessBuild star:refSen=" + refSen);
        synchronized (lockObj) {
            int ret = -1;
            // Recorded before the build so that decodes from instances holding a different
            // sentence are refused.
            staticRefSen = refSen;
            ret = talAsrJni.AssessBuild(where, refSen);
            SpeechLog.d(TAG,"AssessBuild end");
            return ret;
        }
    }
    
    public String AssessDecode(int where,int length,short[] data,int datalen,boolean isLast)
    {
        SpeechLog.d(TAG,"AssessDecode star:where=" + where + ",this=" + (javaTalAsrJni == this));
        synchronized (lockObj) {
            String result = "\"result\":-1109";
            // Prefixing "" turns a null staticRefSen into "null" instead of throwing; a null
            // refSen never matches.
            if(javaTalAsrJni == this && ("" + staticRefSen).equals(this.refSen)){
                result = talAsrJni.AssessDecode(length,  data,  datalen,  isLast);
                SpeechLog.d(TAG,"AssessDecode end");
            }
            
            return result;
        }
    }
    
    /**
     * Same protocol as AssessBuild, with cnf in place of the sentence that KWSDecodeJava compares
     * against.
     */
    public static int  KWSBuildJava(int where,String cnf)
    {
        SpeechLog.d(TAG,"KWSBuildJava star:refSen=" + cnf);
        synchronized (lockObj) {
            int ret = -1;
            staticRefSen = cnf;
            ret = talAsrJni.KWSBuild(where,cnf);
            SpeechLog.d(TAG,"KWSBuildJava end");
            return ret;
        }
    }
    
    public String KWSDecodeJava(int where,int length,short[] data,int datalen,boolean isLast)
    {
        SpeechLog.d(TAG,"KWSDecodeJava star:where=" + where  + ",this=" + (javaTalAsrJni == this));
        synchronized (lockObj) {
            String result = "\"result\":-1109";
            if(javaTalAsrJni == this && ("" + staticRefSen).equals(this.refSen)){
                result = talAsrJni.KWSDecode(length,  data,  datalen,  isLast);
                SpeechLog.d(TAG,"KWSDecodeJava end:where=" + where);
            } else {
                // Logs this instance's refSen followed by the active instance's, showing why the
                // call was refused.
                SpeechLog.d(TAG,"KWSDecodeJava refSen=" + this.refSen + "" + (javaTalAsrJni != null?"" + javaTalAsrJni.getRefSen():"null"));
            }
            
            return result;
        }
    }
    
    public String RecogDecodeJava(int where,int length,short[] data,int datalen,boolean isLast)
    {
        
        SpeechLog.d(TAG,"RecogDecodeJava star:where=" + where  + ",this=" + (javaTalAsrJni == this));
        synchronized (lockObj) {
            String result = "\"result\":-1109";
            // Recognition checks only that this is the active instance, not refSen.
            if(javaTalAsrJni == this ){
                result = talAsrJni.RecogDecode(data,datalen,isLast);
                SpeechLog.d(TAG,"RecogDecodeJava end:where=" + where + "  data:" + data + "  dataLen:" + datalen);
            } else {
                SpeechLog.d(TAG,"" + (javaTalAsrJni != null?"" + javaTalAsrJni.getRefSen():"null"));
            }
            
            return result;
        }
    }
	
	public int RecogResetJava(int where,int length)
    {
        SpeechLog.d(TAG,"RecogDecodeJava star:where=" + where + ",this=" + (javaTalAsrJni == this));
        synchronized (lockObj) {
            // -1109 is returned when this is not the active instance.
            int result = -1109;
            if(javaTalAsrJni == this ){
                result = talAsrJni.RecogReset();
                SpeechLog.d(TAG,"RecogResetJava end:where=" + where);
            } else {
                SpeechLog.d(TAG,"" + (javaTalAsrJni != null?"" + javaTalAsrJni.getRefSen():"null"));
            }
            return result;
        }
    }
}
