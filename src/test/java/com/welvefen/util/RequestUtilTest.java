/*
 * Exercises RequestUtil's GET, POST, DELETE and multipart upload calls against a LocalServer,
 * reading each answer through JsonUtils. Every test is answered with BIG, so an equal answer also
 * shows that the whole body was read. The upload tests inspect the raw multipart body and headers
 * the server recorded. A last test covers JsonUtils' readers on a parsed string, including their
 * defaults for missing keys and empty input.
 */
package com.welvefen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.sf.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestUtilTest {

	/** An answer of a few hundred kilobytes, which must still be read whole after release. */
	private static final String BIG = "{\"code\":\"0\",\"pad\":\"" + "x".repeat(300000) + "\"}";

	private LocalServer server;

	@Before
	public void start() throws Exception {
		server = new LocalServer();
		server.answer = BIG;
	}

	@After
	public void stop() {
		server.close();
	}

	@Test
	public void getReadsObjectAndArray() throws Exception {
		assertEquals(BIG, JsonUtils.extractJsonObject(RequestUtil.commitGetRequest(server.url() + "a.json")).toString());
		assertEquals("GET", server.method);
		server.answer = "[1,2]";
		// A bare JSON array answer, read with the array reader; only its size of 2 is checked.
		assertEquals(2, JsonUtils.extractJsonArray(RequestUtil.commitGetRequest(server.url())).size());
	}

	@Test
	public void postSendsTextAndReadsAnswer() throws Exception {
		assertEquals(BIG, JsonUtils.extractContent(RequestUtil.commitPostRequest(server.url(), "{\"a\":1}")));
		assertEquals("POST", server.method);
		assertEquals("{\"a\":1}", server.body);
	}

	@Test
	public void deleteUsesDelete() throws Exception {
		assertEquals(BIG, JsonUtils.extractContent(RequestUtil.commitDeleteRequest(server.url())));
		assertEquals("DELETE", server.method);
	}

	@Test
	public void uploadFileSendsFileAndSuffix() throws Exception {
		File file = File.createTempFile("upload", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "file text".getBytes(StandardCharsets.UTF_8));
		assertEquals(BIG, JsonUtils.extractContent(RequestUtil.commitPostUploadRequest(server.url(), file.getPath())));
		assertTrue(server.headers.getFirst("Content-Type").startsWith("multipart/form-data"));
		assertTrue(server.body.contains("filename=\"" + file.getName() + "\""));
		// indexOf equal to lastIndexOf means the file content appears at most once, so it is not
		// sent twice; the next line checks that it appears at all.
		assertEquals(server.body.indexOf("file text"), server.body.lastIndexOf("file text"));
		assertTrue(server.body.contains("file text"));
		// In multipart, a part's value sits between the blank line after its headers and the next
		// CRLF, so these two checks match parts whose whole value is exactly upload or .txt.
		assertTrue(server.body.contains("\r\n\r\nupload\r\n"));
		assertTrue(server.body.contains("\r\n\r\n.txt\r\n"));
	}

	@Test
	public void uploadStreamHasContentLength() throws Exception {
		byte[] bytes = "stream bytes".getBytes(StandardCharsets.UTF_8);
		assertEquals(BIG, JsonUtils.extractContent(
				RequestUtil.commitPostUploadRequest(server.url(), new ByteArrayInputStream(bytes), "a.png")));
		// Comparing the char length with Content-Length holds because every byte here is ASCII.
		// Together with the missing Transfer-Encoding, this shows the stream part's size was known
		// before sending.
		assertEquals(String.valueOf(server.body.length()), server.headers.getFirst("Content-Length"));
		assertNull(server.headers.getFirst("Transfer-Encoding"));
		assertTrue(server.body.contains("filename=\"a.png\""));
		assertTrue(server.body.contains("stream bytes"));
	}

	@Test
	public void requestGoesThroughProxy() throws Exception {
		server.asProxy();
		// Reaches LocalServer only because the proxy properties are set. The absolute URL in the
		// next check shows the request was sent in proxy form.
		RequestUtil.commitGetRequest("http://host.example/x");
		assertEquals("http://host.example/x", server.uri);
	}

	@Test
	public void jsonReaders() {
		JSONObject json = JsonUtils.stringToJson(
				"{\"s\":\"v\",\"f\":\"0\",\"t\":\"1\",\"l\":[1,2],\"sl\":[\"a\",\"b\"],\"ol\":[{\"k\":\"w\"}]}");
		assertEquals("v", JsonUtils.getValue(json, "s"));
		assertEquals("", JsonUtils.getValue(json, "missing"));
		assertFalse(JsonUtils.getBooleanValue(json, "f"));
		assertTrue(JsonUtils.getBooleanValue(json, "t"));
		// List numbers come back as Long objects, which assertArrayEquals compares element by
		// element with equals.
		assertArrayEquals(new Long[] { 1L, 2L }, JsonUtils.getLongArrayValue(json, "l"));
		assertEquals(Arrays.asList("a", "b"), JsonUtils.getStringListValue(json, "sl"));
		assertEquals("w", JsonUtils.getJSONObjectListValue(json, "ol").get(0).get("k"));
		assertNull(JsonUtils.stringToJson(null));
		assertNull(JsonUtils.stringToJson(""));
	}
}
