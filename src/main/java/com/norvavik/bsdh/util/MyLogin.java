/*
 * Writes error-level logs with an "e: " prefix through android.util.Log, under the caller's tag or
 * under MyLogin, and only while isShow is true.
 */
package com.norvavik.bsdh.util;

import android.util.Log;

public class MyLogin {
    private  static  String TAG="MyLogin";
    /**
     * 是否打印日志
     */
    private  static  boolean isShow=true;
    public static void e(String tag,String msg){
        if (isShow){
            Log.e(tag,"e: " +msg);
        }
    }
    public static void e( String msg){
        if (isShow){
            Log.e(TAG,"e: " +msg);
        }
    }

}
