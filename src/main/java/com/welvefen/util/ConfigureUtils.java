/*
 * Reads app settings (appid, lid, lid.type, corp.host, corp.key) from shjm.properties on the
 * context class path and builds request tokens. Each getter goes through getProperties, then
 * checkNull turns a missing key into a RuntimeException. A failed read surfaces as
 * ConfigurationException. getToken concatenates appid, key, lid and a millisecond timestamp and
 * hashes the result with MD5Util.
 */
package com.welvefen.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigureUtils {

	private static final Log LOG = LogFactory.getLog(ConfigureUtils.class);

	private static final String SHJM_PROPERTIES = "shjm.properties";

	private static final String PROPERTY_APPID = "appid";
	private static final String PROPERTY_LID_TYPE = "lid.type";
	private static final String PROPERTY_LID = "lid";

	private static final String PROPERTY_CORP_HOST = "corp.host";

	private static final String PROPERTY_CORP_KEY = "corp.key";

	private static Properties prop;

	/**
	 * Returns prop when it is set; otherwise it loads a fresh Properties. An IOException while
	 * loading becomes ConfigurationException, and the stream is closed in finally, with close
	 * errors only logged.
	 */
	private static Properties getProperties() throws ConfigurationException {
		if (prop != null) {
			return prop;
		}
		Properties properties = new Properties();
		InputStream inputStream = null;
		try {
			inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(SHJM_PROPERTIES);
			properties.load(inputStream);
		} catch (IOException ex) {
			throw new ConfigurationException("read " + SHJM_PROPERTIES
					+ " failure.");
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LOG.error(e);
				}
			}
		}
		return properties;

	}

	public static String getAppId() throws ConfigurationException {
		String appId = getProperties()
				.getProperty(PROPERTY_APPID);
		checkNull(PROPERTY_APPID, appId, false);
		return appId;
	}

	public static String getLidType() throws ConfigurationException {
		String lidType = getProperties()
				.getProperty(PROPERTY_LID_TYPE);
		checkNull(PROPERTY_LID_TYPE, lidType, false);
		return lidType;
	}
	public static String getLid() throws ConfigurationException {
		String lid = getProperties()
				.getProperty(PROPERTY_LID);
		checkNull(PROPERTY_LID, lid, false);
		return lid;
	}
	public static String getCorpHost() throws ConfigurationException {
		String propertyCorpHost = getProperties().getProperty(
				PROPERTY_CORP_HOST);
		checkNull(PROPERTY_CORP_HOST, propertyCorpHost, false);
		return propertyCorpHost;
	}
	public static String getCorpKey() throws ConfigurationException {
		String propertyCorpKey = getProperties().getProperty(
				PROPERTY_CORP_KEY);
		checkNull(PROPERTY_CORP_KEY, propertyCorpKey, false);
		return propertyCorpKey;
	}
	

	private static void checkFilePathExist(String key, String filePath) {
		File file = new File(filePath);
		if (!file.exists())
			file.mkdirs();

	}

	/**
	 * Only null fails, so an empty value such as "appid=" passes. With isPath true the value is
	 * treated as a directory and created if absent.
	 */
	private static void checkNull(String key, String parameter, boolean isPath) {
		if (parameter == null) {
			throw new RuntimeException("Configuration parameters for " + key
					+ " is null.");
		}
		if (isPath) {
			checkFilePathExist(key, parameter);
		}
	}

	/**
	 * The order is appid, key, lid, time, not the getter order: appid "a", key "k", lid "l" and
	 * time 1000 hash the string "akl1000". A null or non-positive time falls back to the current
	 * epoch milliseconds.
	 */
	public static String getToken(Long currentTime) throws ConfigurationException {
		String appid = getAppId();
		String lid = getLid();
		String key = getCorpKey();

		if (currentTime == null || currentTime <= 0) {
			currentTime = new Date().getTime();
		}
		String keyValue = appid + key + lid + currentTime;
		return new MD5Util().getMD5ofStr(keyValue);
	}

	/**
	 * Uses the same concatenation as the config-based overload, but null parts become "": appid
	 * "a", lid null, key "k" and time 5 hash "ak5".
	 */
	public static String getToken(String appid,String lid,String key,Long currentTime) {
		if(appid==null)appid="";
		if(lid==null)lid="";
		if(key==null)key="";
		if (currentTime == null || currentTime <= 0) {
			currentTime = new Date().getTime();
		}
		String keyValue = appid + key + lid + currentTime;
		return new MD5Util().getMD5ofStr(keyValue);
	}

 
}
