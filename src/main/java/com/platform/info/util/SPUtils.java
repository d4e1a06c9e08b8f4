package com.platform.info.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers on the "config" preferences file, plus search history kept in "search_history".
 */
public class SPUtils {

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}

    
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// commit() writes synchronously on the calling thread.
		edit.commit();
	}

	/**
	 * 读取配置信息
	 * @param context
	 * @param key 存储的key值
	 * @param defValue 默认值
	 * @return
	 */
	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	/**
	 * 读取配置信息
	 * @param context
	 * @param key 存储的key值
	 * @param defValue 默认值
	 * @return
	 */
	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	/**
	 * 保存配置信息
	 * @param context
	 * @param key 保存的key值
	 * @param value 保存的value值
	 */
	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 添加搜索历史记录
	 * @param context
	 * @param key
	 */
	public static void addSearchHistory(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("search_history",
				context.MODE_PRIVATE);
		// History is one comma-joined string, with new entries appended at the end and a trailing
		// comma, e.g. "a,b,".
		String strHistory = sp.getString("history", "");
		StringBuilder sb = new StringBuilder(strHistory);
		sb.append(key + ",");
		// The check runs after the builder was extended. For a repeat the builder is discarded and
		// nothing is written.
		if (("," + strHistory).contains("," + key + ",")) {
			return;
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("history", sb.toString());
		edit.commit();
	}

	/**
	 * 保存配置信息
	 * @param context
	 * @param key 保存的key值
	 * @param value 保存的value值
	 */
	public static void putInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences("config",
				context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	/**
	 * 获取搜索历史记录
	 * @param context
	 * @return
	 */
	public static List<String> getSearchHistory(Context context) {
		SharedPreferences sp = context.getSharedPreferences("search_history",
				context.MODE_PRIVATE);
		String strHistory = sp.getString("history", "");
		// split drops the trailing empty piece. An empty history gives [""], which toNonEmptyList
		// turns into an empty list.
		String[] arrayHistory = strHistory.split(",");
		List<String> list = toNonEmptyList(arrayHistory);

		if(list.size() > 30){
			// Keeps the last 30 entries in stored order, copied so the result is not a view of
			// the full list.
			return new ArrayList<String>(list.subList(list.size() - 30, list.size()));
		}
		return list;
	}

	/**设置去除空的数组地方*/
	public static List<String> toNonEmptyList(String[] string){
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < string.length; i++) {
			if(string[i] == null || string[i].length() == 0){

			}else{
				list.add(string[i]);
			}
		}
		return list;
	}
	/*清空历史记录*/
	public static void clearSearchHistory(Context context){
		SharedPreferences sp = context.getSharedPreferences("search_history",
				context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Removes every key in the search_history file.
		edit.clear();
		edit.commit();
	}

}
