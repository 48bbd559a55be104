/*
 * Runs one ad request end to end with fixed sample device values. The appid, lid and token come
 * from shjm.properties via ConfigureUtils, and an AdImpl is built from them and the samples. The
 * factory's manager then posts that AdImpl, and the first entry of the response's ads array is
 * printed. Any configuration or request failure propagates out of main.
 */
package com.welvefen.shjm;

import com.welvefen.shjm.impl.AdImpl;
import com.welvefen.util.ConfigureUtils;
import com.welvefen.util.JsonUtils;

import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.configuration.ConfigurationException;

public class Test {

	public static void main(String[] args) throws ShjmException,
			ConfigurationException, InterruptedException {

		String model = "2014811";
		String density = "2.0";
		Boolean isGP = true;
		String os = "Android";
		String osversion = "4.2.2";
		String appversion = "3.0.1";
		 
		String appid = ConfigureUtils.getAppId();
		String androidid = "1008430eb50fdec4";
		String mac = "a0:86:c6:c0:d7:1f";
		String imei = "867244020752511";

		String ver = "1.7.4";
		String network = "wifi";
		Long time =Long.parseLong("1469436405571");
		int height =10;
		// The token hashes this same time value, so a different timestamp here also gives a
		// different token.
		String token = ConfigureUtils.getToken(time);
		String lat = "";
		String lon = "";
		int width = 64;
	    String ip = "203.0.113.24";
	    String ua = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 4 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/35.0.1916.122 Mobile Safari/537.36";
	     int screenwidth = 64;
	     String apppackagename = "com.xxx.xxx";
	     String lid = ConfigureUtils.getLid();
	     String wifissid = "\"TP-LINK_AB4D\"";
	      String manufacturer = "Xiaomi";
	      String appname = "DemoApi";
	      String language = "zh";
	      int screenheight = 10;
		String brand = "2014811";
		String imsi = "";
		String udid = "";
		
		Ad ad = new AdImpl( ver,  appid,  lid,  model,  density,  isGP,  appversion, mac, osversion, network,
				 androidid, time, height, token, lat,  os,
				 lon,  width,  imei, ip,  ua,  screenwidth,
				 apppackagename,  appname,  brand,  screenheight,
				 imsi,  null,  null, udid, manufacturer, language,
				 wifissid);
        
		AdManager am = AdFactory.getDepartmentManager();
		// Throws ShjmException when the response's code field is not "0".
		JSONObject json = am.getAd(ad);
	    
	   // ads.get(0) below throws IndexOutOfBoundsException if the returned array is empty.
	   List<JSONObject> ads = JsonUtils.getJSONObjectListValue(json,"ads" );
		System.out.println("src: "+ads.get(0).get("src"));
		System.out.println("width: "+ads.get(0).get("width"));
		System.out.println("height: "+ads.get(0).get("height"));
		System.out.println("page: "+ads.get(0).get("page"));

	}
}
