/*
 * Tests the AdFactory manager's getAd against a LocalServer. Each request body is expected as
 * Data= followed by URL-encoded JSON, which received() decodes, and the canned answer must come
 * back parsed. The default endpoint is reached by making LocalServer the JVM's HTTP proxy, so the
 * server records the full default URL as the request URI. start runs before each test and stop
 * after it; stop also clears the proxy properties.
 */
package com.welvefen.shjm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.welvefen.shjm.impl.AdImpl;
import com.welvefen.util.LocalServer;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AdManagerTest {

	/**
	 * Must match the manager's built-in endpoint. Through the proxy, the request line carries this
	 * full URL, and that is what server.uri holds.
	 */
	private static final String DEFAULT_URL = "http://api.adservice.example/v10/getad";

	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer();
		server.answer = "{\"code\":\"0\",\"ads\":[{\"src\":\"s\"}]}";
	}

	@After
	public void stop() {
		server.close();
	}

	/**
	 * Relies on the body starting with Data= and holding only that field; anything after it would
	 * be decoded into the JSON text.
	 */
	private JSONObject received() {
		assertEquals("POST", server.method);
		return JSONObject.fromObject(URLDecoder.decode(server.body.substring("Data=".length()), StandardCharsets.UTF_8));
	}

	@Test
	public void adFromDeviceDetails() throws Exception {
		server.asProxy();
		// Positional: "1.7.4" is ver, 5L time, 10 height, 64 width, 320 screenwidth, 480
		// screenheight, and the two nulls are idfv and idfa.
		Ad ad = new AdImpl("1.7.4", "app", "lid", "m", "2.0", true, "3.0.1", "mac", "4.2.2", "wifi", "aid", 5L, 10,
				"tok", "", "Android", "", 64, "imei", "ip", "ua", 320, "pkg", "name", "brand", 480, "", null,
				null, "", "Xiaomi", "zh", "ssid");
		JSONObject answer = AdFactory.getDepartmentManager().getAd(ad);
		assertEquals("s", answer.getJSONArray("ads").getJSONObject(0).get("src"));
		assertEquals(DEFAULT_URL, server.uri);
		JSONObject sent = received();
		assertEquals("1", sent.get("os"));
		assertEquals("1", sent.get("isGP"));
		assertEquals("app", sent.get("appid"));
		assertEquals("tok", sent.get("token"));
		assertEquals(5, sent.getInt("time"));
		assertEquals(64, sent.getInt("width"));
		assertEquals("ssid", sent.get("wifissid"));
	}

	@Test
	public void adFromMap() throws Exception {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("appid", "app");
		fields.put("width", 64);
		fields.put("lat", null);
		AdManager am = AdFactory.getDepartmentManager();
		assertEquals("0", am.getAd(server.url() + "v10/getad", fields).get("code"));
		assertEquals("/v10/getad", server.uri);
		JSONObject sent = received();
		assertEquals("app", sent.get("appid"));
		// Integer 64 comes back as the string "64", and the null lat as "": map values are sent as
		// strings.
		assertEquals("64", sent.get("width"));
		assertEquals("", sent.get("lat"));

		// From here every call goes to the default endpoint. uri is reset between calls so that
		// each assert sees only the latest request.
		server.asProxy();
		am.getAd(fields);
		assertEquals(DEFAULT_URL, server.uri);
		server.uri = null;
		am.getAd("", fields);
		assertEquals(DEFAULT_URL, server.uri);
		server.uri = null;
		am.getAd(null, fields);
		assertEquals(DEFAULT_URL, server.uri);
	}

	@Test
	public void errorCodeThrows() throws Exception {
		Map<String, Object> fields = new HashMap<String, Object>();
		server.answer = "{\"code\":\"1001\",\"msg\":\"appid is missing\"}";
		try {
			AdFactory.getDepartmentManager().getAd(server.url(), fields);
			fail();
		} catch (ShjmException e) {
			assertEquals(1001, e.getErrorCode());
		}
		// A code that is not a number still throws, with error code -1.
		server.answer = "{\"code\":\"bad\"}";
		try {
			AdFactory.getDepartmentManager().getAd(server.url(), fields);
			fail();
		} catch (ShjmException e) {
			assertEquals(-1, e.getErrorCode());
		}
	}
}
