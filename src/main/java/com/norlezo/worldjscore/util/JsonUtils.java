/*
 * Null-tolerant accessors over org.json objects and arrays. Each getter returns a fallback (null,
 * empty string, 0, false or a caller default) instead of throwing when the container is null, the
 * key is empty or missing, the index is out of range, or the value has the wrong type. Nested
 * objects and arrays are type-checked with instanceof. Scalar getters rely on org.json coercion,
 * so a numeric string can still read as a number. The put helpers skip an empty key and swallow
 * JSONException.
 */
package com.norlezo.worldjscore.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
	/**
	 * Returns the raw value, so a JSON null comes back as JSONObject.NULL, not Java null.
	 */
	public static Object getObject(JSONObject jo, String key)
	{
		Object r = null;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try {r = jo.get(key);} catch (JSONException e) {} 
		}
		return r;
	}
	public static JSONObject getJSONObjectAt(JSONArray jo, int index)
	{
		JSONObject r = null;
		if(jo!=null)
		{
			try
			{
				// An index past the end throws JSONException inside get, which is caught and gives
				// null.
				Object v = jo.get(index);
				if(v instanceof JSONObject) r = (JSONObject)v;
			}catch (JSONException e) {}
		}
		return r;
	}
	public static JSONObject getJSONObject(JSONObject jo, String key)
	{
		JSONObject r = null;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				Object v1 = jo.get(key);
				// The instanceof check makes a scalar or JSON null under the key give null instead
				// of an exception.
				if(v1 instanceof JSONObject) r = jo.getJSONObject(key);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static JSONArray getJSONArrayAt(JSONArray jo, int index)
	{
		JSONArray r = null;
		if(jo!=null)
		{
			try
			{
				Object v = jo.get(index);
				if(v instanceof JSONArray) r = (JSONArray)v;
			}catch (JSONException e) {}
		}
		return r;
	}
	public static JSONArray getJSONArray(JSONObject jo, String key)
	{
		JSONArray r = null;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				Object v1 = jo.get(key);
				if(v1 instanceof JSONArray) r = jo.getJSONArray(key);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static String getSafeString(JSONObject jo, String key)
	{
		String r = "";
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				// JSON null values read as an empty string
				if(jo.isNull(key)) return "";
				// getString coerces non-string values, so a number 5 reads as "5".
				r = jo.getString(key);
			}catch (JSONException e) {}
		}
		return StringUtils.nullToEmpty(r);
	}
	public static String getStringAt(JSONArray jo, int index)
	{
		String r = "";
		if(jo!=null)
		{
			try
			{
				// Unlike getSafeString this has no isNull check; a failed read keeps the empty
				// default.
				r = jo.getString(index);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static int getInt(JSONObject jo, String key)
	{
		int r = 0;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				// Coercion truncates a fractional value: 3.7 reads as 3.
				r = jo.getInt(key);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static long getLong(JSONObject jo, String key)
	{
		long r = 0;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				r = jo.getLong(key);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static Float getFloat(JSONObject jo, String key)
	{
		// The result is boxed but never null: the fallback is 0f, and a read narrows double to
		// float.
		Float r = 0f;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				r = (float) jo.getDouble(key);
			}catch (JSONException e) {}
		}
		return r;
	}
	public static String getDoubleString(JSONObject jo, String key)
	{
		String r = "";
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try
			{
				// Concatenating a double always adds a fraction: 5 reads as "5.0".
				r = jo.getDouble(key) + "";
			}catch (JSONException e) {}
		}
		return r;
	}
	public static boolean getBoolean(JSONObject jo, String key)
	{
		boolean r = false;
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			try {r = jo.getBoolean(key);}catch (JSONException e) {}
		}
		return r;
	}
	public static boolean getBooleanOrDefault(JSONObject jo, String key, boolean orelse)
	{
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			// The caller's default is overwritten only on a successful read.
			try {orelse = jo.getBoolean(key);}catch (JSONException e) {}
		}
		return orelse;
	}
	public static String getIntString(JSONObject jo, String key)
	{
		String r = "";
		if(jo!=null && !TextUtils.isEmpty(key) && jo.has(key))
		{
			// A value 7.9 gives "7", because getInt truncates before the string is built.
			try {r = jo.getInt(key) + "";}catch (JSONException e) {}
		}
		return r;
	}
	/**
	 * jo must be non-null, because only the key is checked before put.
	 */
	public static void putLong(JSONObject jo, String key, long value) {
		try {
			if(!"".equals(key))
				jo.put(key, value);
		} catch (JSONException e) {}
	}
	public static void putBoolean(JSONObject jo, String key, boolean value) {
		try {
			if(!"".equals(key))
				jo.put(key, value);
		} catch (JSONException e) {}
	}
	public static void putString(JSONObject jo, String key, String value) {
		try {
			if(!"".equals(key))
				jo.put(key, value);
		} catch (JSONException e) {}
	}
}
