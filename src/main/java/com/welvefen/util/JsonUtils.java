/*
 * Helpers that read JSON from HTTP responses or strings and pull typed values out of a JSONObject.
 * The getters convert a field into a string, a Long array, a boolean, or a list of strings or
 * objects.
 */
package com.welvefen.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.BooleanUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class JsonUtils {
	public static JSONObject extractJsonObject(HttpResponse response)
			throws IOException {
		return JSONObject.fromObject(extractContent(response));
	}

	public static JSONArray extractJsonArray(HttpResponse response)
			throws IOException {
		return JSONArray.fromObject(extractContent(response));
	}

	/**
	 * EntityUtils.toString consumes the entity, so a response can be read once unless its entity
	 * is buffered.
	 */
	public static String extractContent(HttpResponse response)
			throws IOException {
		return EntityUtils.toString(response.getEntity());
	}
	/**
	 * Each element goes through toString then Long.parseLong, so 12 and "12" both yield 12L; a
	 * non-numeric element throws NumberFormatException.
	 */
	public static Long[] getLongArrayValue(JSONObject responseJson,
			String fieldName) {
		JSONArray jsonArray = responseJson.getJSONArray(fieldName);
		Long[] array = new Long[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++) {
			array[i] = Long.parseLong(jsonArray.get(i).toString());
		}
		return array;
	}
	
	/**
	 * The field must hold an integer: "0" gives false and any other number, such as "2", gives
	 * true. A missing field reads as "" and makes parseInt throw NumberFormatException.
	 */
	public static boolean getBooleanValue(JSONObject responseJson,
			String fieldName) {
		String fieldValue = getValue(responseJson, fieldName);
		return BooleanUtils.toBoolean(Integer.parseInt(fieldValue));
	}
	
	/**
	 * A missing field returns "" rather than null.
	 */
	public static String getValue(JSONObject responseJson, String fieldName) {
		Object fieldValue = responseJson.get(fieldName);
		if (fieldValue != null) {
			return fieldValue.toString();
		}
		return "";
	}
	public static List<String> getStringListValue(JSONObject responseJson,
	String fieldName) {
		JSONArray jsonArray = responseJson.getJSONArray(fieldName);

		List<String> list = new ArrayList<String>();

		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(jsonArray.get(i).toString());
		}
		return list;
	}
	public static List<JSONObject> getJSONObjectListValue(JSONObject responseJson,
	String fieldName) {
		JSONArray jsonArray = responseJson.getJSONArray(fieldName);

		List<JSONObject> list = new ArrayList<JSONObject>();

		for (int i = 0; i < jsonArray.size(); i++) {
			list.add( jsonArray.getJSONObject(i));
		}
		return list;
	}
	

	

	/**
	 * Returns null for null or empty input, so a blank body yields null rather than an exception.
	 */
	public static JSONObject stringToJson(String str) {
		if (str != null && !"".equals(str)) {
			return JSONObject.fromObject(str);
		}else{
			return null;
		}
	}
}
