/*
 * Immutable holder of the 33 values handed to an ad manager's getAd(Ad). The constructor copies
 * each argument into a final field in parameter-list order, and each getter returns its field
 * unchanged. Nothing is checked or converted here, so nulls and empty strings pass through as
 * given. AdManagerTest shows the manager mapping some values later: os "Android" and isGP true are
 * both sent as "1".
 */
package com.welvefen.shjm.impl;

import com.welvefen.shjm.Ad;

public class AdImpl implements Ad {

	private final String ver;
	private final String appid;
	private final String lid;
	private final String model;
	private final String density;
	/**
	 * Boxed, unlike the int fields, so it may hold null; unboxing a null Boolean throws
	 * NullPointerException.
	 */
	private final Boolean isGP;
	private final String appversion;
	private final String mac;
	private final String osversion;
	private final String network;
	private final String androidid;
	/**
	 * Boxed Long, so null is accepted here; any later unboxing of a null throws
	 * NullPointerException.
	 */
	private final Long time;
	/**
	 * Primitive int: it can never be null, so a caller with no value must still pass a number.
	 */
	private final int height;
	private final String token;
	private final String lat;
	private final String os;
	private final String lon;
	private final int width;
	private final String imei;
	private final String ip;
	private final String ua;
	private final int screenwidth;
	private final String apppackagename;
	private final String appname;
	private final String brand;
	private final int screenheight;
	private final String imsi;
	private final String idfv;
	private final String idfa;
	private final String udid;
	private final String manufacturer;
	private final String language;
	private final String wifissid;

	/**
	 * Many adjacent String parameters mean a swapped pair still compiles. AdManagerTest calls this
	 * constructor positionally, so any reordering here must be mirrored there.
	 */
	public AdImpl(String ver, String appid, String lid, String model, String density, Boolean isGP,
			String appversion, String mac, String osversion, String network, String androidid, Long time,
			int height, String token, String lat, String os, String lon, int width, String imei, String ip,
			String ua, int screenwidth, String apppackagename, String appname, String brand,
			int screenheight, String imsi, String idfv, String idfa, String udid, String manufacturer,
			String language, String wifissid) {
		this.ver = ver;
		this.appid = appid;
		this.lid = lid;
		this.model = model;
		this.density = density;
		this.isGP = isGP;
		this.appversion = appversion;
		this.mac = mac;
		this.osversion = osversion;
		this.network = network;
		this.androidid = androidid;
		this.time = time;
		this.height = height;
		this.token = token;
		this.lat = lat;
		this.os = os;
		this.lon = lon;
		this.width = width;
		this.imei = imei;
		this.ip = ip;
		this.ua = ua;
		this.screenwidth = screenwidth;
		this.apppackagename = apppackagename;
		this.appname = appname;
		this.brand = brand;
		this.screenheight = screenheight;
		this.imsi = imsi;
		this.idfv = idfv;
		this.idfa = idfa;
		this.udid = udid;
		this.manufacturer = manufacturer;
		this.language = language;
		this.wifissid = wifissid;
	}

	public String getVer() {
		return ver;
	}

	public String getAppid() {
		return appid;
	}

	public String getLid() {
		return lid;
	}

	public String getModel() {
		return model;
	}

	public String getDensity() {
		return density;
	}

	/**
	 * May return null, since the field is a Boolean set straight from the constructor.
	 */
	public Boolean getIsGP() {
		return isGP;
	}

	public String getAppversion() {
		return appversion;
	}

	public String getMac() {
		return mac;
	}

	public String getOsversion() {
		return osversion;
	}

	public String getNetwork() {
		return network;
	}

	public String getAndroidid() {
		return androidid;
	}

	/**
	 * May return null for the same reason as getIsGP.
	 */
	public Long getTime() {
		return time;
	}

	public int getHeight() {
		return height;
	}

	public String getToken() {
		return token;
	}

	public String getLat() {
		return lat;
	}

	public String getOs() {
		return os;
	}

	public String getLon() {
		return lon;
	}

	public int getWidth() {
		return width;
	}

	public String getImei() {
		return imei;
	}

	public String getIp() {
		return ip;
	}

	public String getUa() {
		return ua;
	}

	public int getScreenwidth() {
		return screenwidth;
	}

	public String getApppackagename() {
		return apppackagename;
	}

	public String getAppname() {
		return appname;
	}

	public String getBrand() {
		return brand;
	}

	public int getScreenheight() {
		return screenheight;
	}

	public String getImsi() {
		return imsi;
	}

	public String getIdfv() {
		return idfv;
	}

	public String getIdfa() {
		return idfa;
	}

	public String getUdid() {
		return udid;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getLanguage() {
		return language;
	}

	public String getWifissid() {
		return wifissid;
	}
}
