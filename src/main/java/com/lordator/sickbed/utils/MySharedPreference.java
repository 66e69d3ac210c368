/*
 * Reads and writes values in the "config" preferences file, choosing the typed getter or setter
 * from the runtime type of the value or default. A list of strings is kept in a separate "configs"
 * file as a size entry plus one entry per index. put and get pass keys through appendKey, which
 * returns them unchanged, while remove, contains and getAll use the key as given. put and get use
 * the app-wide context; the other methods take one as an argument.
 */
package com.lordator.sickbed.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lordator.sickbed.App;

import java.util.List;
import java.util.Map;

/**
 * 封装了SharedPreferences的工具类
 */

public class MySharedPreference {

    public static final String FILE_NAME = "config";
    public static final String FILE_NAME_LIST = "configs";

    /**
     * 存储
     */

    public static void put(String key, Object object) {
        key = appendKey(key);
        SharedPreferences sp = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString text, so reading it back needs a String
            // default; a null object throws here.
            editor.putString(key, object.toString());
        }

        editor.apply();
    }


    /**
     * 获取保存的数据
     */

    public static Object get(String key, Object defaultObject) {
        key = appendKey(key);
        SharedPreferences sp = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type chooses the getter; a default of any other type, or null, makes get
        // return null.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    //存储
    public static void saveList(Context mContext, List<String> datas) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Log.i("jsc","saveList数量："+datas.size());
        // The stored count alone bounds what is read back. Entries left from an earlier, longer
        // list stay in the file unread: saving 5 items and then 3 leaves LIST_3 and LIST_4 behind.
        editor.putInt("LIST_SIZE", datas.size());

        /*  定义一个键值对来存储每条String数据,每个String类型的数据都是一个键值对，他们共有一个键名，名为"LIST_"，但是在名字后面拼接上了他们在数组里的下标 */
        for (int i = 0; i < datas.size(); i++) {

            editor.remove("LIST_" + i);
            editor.putString("LIST_" + i, datas.get(i));
        }
        editor.apply();  //最后需要提交
    }

    //读取
    public static void readList(Context mContext, List<String> list) {
        SharedPreferences sp = mContext.getSharedPreferences(FILE_NAME_LIST, Context.MODE_PRIVATE);
        // Entries are appended to the caller's list without clearing it first, and a missing entry
        // is added as null.
        int size = sp.getInt("LIST_SIZE", 0);//默认是0
        Log.i("jsc","readList数量:"+size);
        for (int i = 0; i < size; i++) {
            String date = sp.getString("LIST_" + i, null);
            list.add(date);
        }
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only the "config" file is cleared; the list saved in "configs" stays.
        editor.clear();
        editor.apply();
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context
                .MODE_PRIVATE);
        return sp.getAll();
    }

    private static String appendKey(String key) {
        return key;
    }
}
