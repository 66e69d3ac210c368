/*
 * Static helpers that read and write an app's private SharedPreferences. put, get, remove, clear,
 * contains and getAll all share the file named by FILE_NAME, while saveList and readList keep a
 * string list in the separate FILE_NAME_List file. A single value is stored or read by matching
 * the runtime class of the value (or of the default, when reading) to the typed preference call.
 * Writes from put, remove and clear go through SharedPreferencesCompat, which calls Editor.apply
 * when reflection finds it and otherwise falls back to commit; saveList commits directly.
 */
package com.chen.parsecolumnlibrary.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * 文件操作的工具类
 */
public class BGSharedPreferenceParse {
	public static final String FILE_NAME = "tx";
	public static final String FILE_NAME_List = "tx_list";

	/**
	 * Throws on construction, so the class is used only through its static methods.
	 */
	public BGSharedPreferenceParse() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/** 
	 * 存储 
	 */
	public static void put(Context context, String key, Object object) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// The branch order matches get, so a value stored here reads back when get is given a
		// default of the same class. Any other type, such as a Double, is stored as its toString
		// text and needs a String default to read back. A null object fails every instanceof and
		// reaches object.toString(), which throws NullPointerException.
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
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);
	}
    // 保存list数据
	public static void saveList(Context context,List<String> big){  
	        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_List,
	        		Context.MODE_PRIVATE);  
	        SharedPreferences.Editor editor = sp.edit();  
	        Log.i("jsc", "saveList数量："+big.size());  
	        // The list is stored as LIST_SIZE plus one string per index, LIST_0 to LIST_(n-1).
	        // Saving a shorter list leaves older higher-index keys in the file, but readList
	        // ignores them because it stops at LIST_SIZE. A null element makes toString throw.
	        editor.putInt("LIST_SIZE", big.size());  
	        /*存入数据*/  
	        for(int i=0;i<big.size();i++){  
	            editor.remove("LIST_"+i);
	        editor.putString("LIST_"+i, big.get(i).toString());
	        }  
	        // commit writes synchronously, so the list is stored by the time saveList returns.
	        editor.commit();  
	    }  
	    public static void readList(Context context, List<String> big){  
	        SharedPreferences sp = context.getSharedPreferences(FILE_NAME_List,
	        		Context.MODE_PRIVATE);  
	        /*取出数据*/  
	        int length = sp.getInt("LIST_SIZE", 0);
	        Log.i("jsc", "readList数量:"+length);  
	          
	        // Entries are appended to the caller's list without clearing it first. With nothing
	        // saved, LIST_SIZE defaults to 0 and nothing is added; a missing LIST_i key adds null.
	        for(int i=0;i<length;i++){  
	            big.add(sp.getString("LIST_"+i,null));  
	        }  
	    }  
	
	/** 
	* 得到保存数据的方法 
	*/  
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		// The class of defaultObject picks the typed getter, so it must match what put stored,
		// since SharedPreferences throws ClassCastException when the key holds another type. A
		// null default, or one of any other class, returns null without reading.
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

	/** 
	 * 移除某个key值已经对应的值 
	 */  
	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		SharedPreferencesCompat.apply(editor);
	}

	/** 
	 * 清除所有数据 
	 */  
	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.apply(editor);
	}
	/** 
	 * 查询某个key是否存在 
	 */  
	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/** 
	 * 返回所有的键值对 
	 */  
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		return sp.getAll();
	}

	/** 
	 * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类 
	 */  
	private static class SharedPreferencesCompat {
		/**
		 * Looked up once, when the nested class is first used; null means the Editor has no apply
		 * method.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Method findApplyMethod() {
			try {
				Class clz = SharedPreferences.Editor.class;
				return clz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}
			return null;
		}

		public static void apply(SharedPreferences.Editor editor) {
			// Any reflection failure is swallowed and falls through to commit, so the edit is
			// still written, synchronously in that case.
			try {
				if (sApplyMethod != null) {
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}

}
