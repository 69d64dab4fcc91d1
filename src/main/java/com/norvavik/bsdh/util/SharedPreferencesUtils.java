/*
 * Reads and writes boolean, string, int and float values in one private preferences file named
 * "SharedPreferences". Every method opens the file through the Context it is given the first time
 * and caches it in a static field that all calls share, so later Contexts are ignored. Writes go
 * through commit(), which saves synchronously before returning.
 */
package com.norvavik.bsdh.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {


    /**
     * Stays null until the first call of any method here, then is reused for the life of the
     * process.
     */
    private static SharedPreferences sharedPreferences;


    public static void savaBoolean(Context context, String key, boolean value) {
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key,value).commit();
    }

    /**
     * Returns a boxed Boolean that is never null, because a primitive default is always supplied.
     */
    public static Boolean getBoolean(Context context,String key,boolean defult){
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        // The default comes back when the key is absent. A key stored under another type makes the
        // getter throw ClassCastException.
        return  sharedPreferences.getBoolean(key,defult);

    }




    public static void savaString(Context context, String key, String value) {
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        // Storing a null value removes the key, so a later getString returns the caller's default.
        sharedPreferences.edit().putString(key,value).commit();
    }

    public static String getString(Context context,String key,String defult){
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        return  sharedPreferences.getString(key,defult);

    }

    public static void saveInt(Context context, String key, int value) {
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key,value).commit();
    }

    public static int getInt(Context context,String key,int defult){
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        return  sharedPreferences.getInt(key,defult);

    }

    public static void saveFloat(Context context, String key, float value) {
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putFloat(key,value).commit();
    }

    public static float getFloat(Context context,String key,float defult){
        if (sharedPreferences==null){
            sharedPreferences=context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        }
        return  sharedPreferences.getFloat(key,defult);

    }



}
