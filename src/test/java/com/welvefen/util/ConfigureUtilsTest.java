/*
 * Checks ConfigureUtils' values from the shipped properties, and that its token is an MD5 over
 * appid, lid and time, with a null key adding nothing.
 */
package com.welvefen.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigureUtilsTest {

	@Test
	public void readsShippedProperties() throws Exception {
		assertEquals("demo-app", ConfigureUtils.getAppId());
		assertEquals("demo-lid", ConfigureUtils.getLid());
		assertEquals("1", ConfigureUtils.getLidType());
		assertEquals("http://api.adservice.example", ConfigureUtils.getCorpHost());
		assertEquals("demo-key", ConfigureUtils.getCorpKey());
	}

	@Test
	public void tokenIsMd5OfAppidKeyLidTime() throws Exception {
		// md5 of "al5"
		assertEquals("c0227c712708baf44fe7e602bcdd7603", ConfigureUtils.getToken("a", "l", null, 5L));
		// The one-argument getToken must equal the four-argument form filled in from the
		// configured appid, lid and key.
		assertEquals(ConfigureUtils.getToken(ConfigureUtils.getAppId(), ConfigureUtils.getLid(),
				ConfigureUtils.getCorpKey(), 1469436405571L), ConfigureUtils.getToken(1469436405571L));
	}
}
