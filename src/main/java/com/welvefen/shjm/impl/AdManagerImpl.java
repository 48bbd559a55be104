/*
 * Turns an Ad or a plain map into a JSON string, posts it to the ad endpoint, parses the reply and
 * rejects replies whose code is not "0". All three public getAd methods funnel into the private
 * getAd, the only place that sends, parses, checks and logs. Requests from an Ad go through the
 * field-by-field builder, while map requests copy every entry as a string.
 */
package com.welvefen.shjm.impl;

import com.welvefen.shjm.Ad;
import com.welvefen.shjm.AdManager;
import com.welvefen.shjm.ShjmException;
import com.welvefen.util.JsonUtils;
import com.welvefen.util.RequestUtil;

import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdManagerImpl implements AdManager {
	
	private static final Log LOG =LogFactory.getLog(AdManagerImpl.class);

	/**
	 * Default endpoint, used by the Ad and map overloads and whenever a caller passes a null or
	 * empty URL.
	 */
	private static final String URL_SHJM_GETAD = "http://api.adservice.example/v10/getad";
	
	@Override
	public JSONObject getAd(Ad ad) throws ShjmException {
		String requestJson =buildRequestJson(ad);
		return getAd(URL_SHJM_GETAD, requestJson);
	}
	@Override
	public JSONObject getAd(Map<String,Object> jsonObj) throws ShjmException {
		String requestJson =buildRequestJson(jsonObj);
		return getAd(URL_SHJM_GETAD, requestJson);
	}
	
	@Override
	public JSONObject getAd(String requestUrl,Map<String,Object>  jsonObj) throws ShjmException {
		String requestJson =buildRequestJson(jsonObj);
		if(requestUrl==null||"".equals(requestUrl))
			requestUrl=URL_SHJM_GETAD;
		return getAd(requestUrl, requestJson);
	}
	/**
	 * A ShjmException from checkResponseJson is logged and rethrown unchanged; other exceptions
	 * are not caught here.
	 */
	private JSONObject getAd(String requestUrl, String requestJson) throws ShjmException {
		try {
			String responseText = RequestUtil.commitPostYsRequest(requestUrl, requestJson);
			JSONObject responseJson = JsonUtils.stringToJson(responseText);
			RequestUtil.checkResponseJson(responseJson);
			return responseJson;
		} catch (ShjmException we) {
			LOG.error(we.getMessage(), we);
			throw we;
		}
	}
 
	/**
	 * Every value is sent as a string: null becomes "" and others use toString, so an Integer 64
	 * is sent as "64". A null or empty map yields "{}".
	 */
	private String buildRequestJson(Map<String,Object>  jsonObj) {
		JSONObject json = new JSONObject();
		if (jsonObj != null && jsonObj.size() > 0) {
			for (Map.Entry<String, Object> entry : jsonObj.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue()==null?"":entry.getValue().toString();
				json.put(key, value);

			}
		}
		return json.toString();
	}

 
	/**
	 * Copies each Ad getter under its lower-case field name; numeric fields such as time, width
	 * and screenwidth stay JSON numbers, unlike in the map builder.
	 */
	private String buildRequestJson(Ad ad) {
		JSONObject requestJson = new JSONObject();
		requestJson.put("ver", ad.getVer()); 	// 版本号
		requestJson.put("appid",ad.getAppid());
		requestJson.put("lid", ad.getLid());
		
		// Android -> "1", IOS -> "2", 其它原样上传
		if(ad.getOs()!=null&&"Android".equals(ad.getOs())){
			requestJson.put("os", "1"); 
			}else if(ad.getOs()!=null&&"IOS".equals(ad.getOs())){
				requestJson.put("os", "2"); 
			}else{
				requestJson.put("os", ad.getOs()); 
			}
		requestJson.put("osversion", ad.getOsversion());
		requestJson.put("appversion", ad.getAppversion()); //程序版本
		requestJson.put("androidid", ad.getAndroidid());
		requestJson.put("imei", ad.getImei());
		requestJson.put("mac", ad.getMac()); 
		requestJson.put("appname", ad.getAppname()); //程序名
		requestJson.put("apppackagename", ad.getApppackagename()); //包名
		requestJson.put("imsi", ad.getImsi());
		requestJson.put("network", ad.getNetwork());
		requestJson.put("time", ad.getTime()); // 时间戳
		requestJson.put("screenwidth", ad.getScreenwidth());
		requestJson.put("screenheight", ad.getScreenheight());
		requestJson.put("width", ad.getWidth()); // 广告请求宽度
		requestJson.put("height", ad.getHeight()); //广告请求高度
		requestJson.put("manufacturer", ad.getManufacturer());
		requestJson.put("brand", ad.getBrand());
		requestJson.put("model", ad.getModel());
		requestJson.put("language", ad.getLanguage());
		requestJson.put("wifissid", ad.getWifissid());
		requestJson.put("token", ad.getToken());
		// isGP is left out of the request entirely when the Ad returns null.
		if(ad.getIsGP()!=null){requestJson.put("isGP", booleanToString(ad.getIsGP()));}
		requestJson.put("density", ad.getDensity());
		requestJson.put("lat", ad.getLat()); //纬度
		requestJson.put("lon", ad.getLon()); //经度
		requestJson.put("ip", ad.getIp()); //终端ip地址
		requestJson.put("ua", ad.getUa()); //useragent
		requestJson.put("udid", ad.getUdid()); 
		requestJson.put("idfv", ad.getIdfv());
		requestJson.put("idfa", ad.getIdfa());
		return requestJson.toString();
	}

	/**
	 * BooleanUtils.toIntegerObject maps true to 1 and false to 0, so the field is sent as "1" or
	 * "0".
	 */
	private String booleanToString(Boolean input) {
		if (input != null) {
			return  BooleanUtils.toIntegerObject(input).toString();
		} else {
			return null;
		}
	}
}
