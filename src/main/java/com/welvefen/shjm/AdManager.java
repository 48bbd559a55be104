/*
 * Declares three ways to fetch an ad as JSON: from an Ad, from a field map, or from a field map
 * plus a target URL.
 */
package com.welvefen.shjm;

import java.util.Map;

import net.sf.json.JSONObject;

public interface AdManager {

	public JSONObject getAd(Ad ad) throws ShjmException;
	
	public JSONObject getAd(Map<String,Object> jsonObj)  throws ShjmException;
	
	public JSONObject getAd(String requestUrl,Map<String,Object> jsonObj) throws ShjmException;

}
