/*
 * HTTP helpers for the ad client. commitPostYsRequest, which AdManagerImpl uses, sends a
 * form-encoded POST over HttpURLConnection and returns the body text. The other commit methods use
 * HttpClient and apply a proxy from JVM properties through tryProxy. All but
 * commitGetRequest(HttpGet) buffer the response before releasing the connection. checkResponseJson
 * turns a non-zero code into ShjmException.
 */
package com.welvefen.util;

import com.welvefen.shjm.ShjmException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.HttpClients;

public class RequestUtil {
	private static final Log LOG = LogFactory.getLog(RequestUtil.class);

	/**
	 * The JSON text is sent as the raw UTF-8 body under a form content type. The response is
	 * buffered because releaseConnection in finally runs before the caller reads it.
	 */
	public static HttpResponse commitPostRequest(String requestUrl,
			String requestJson) throws IOException {

		LOG.trace("requestUrl: " + requestUrl);
		LOG.trace("requestJson: " + requestJson);

		HttpPost request = new HttpPost(requestUrl);
		tryProxy(request);

		try {

			StringEntity params = new StringEntity(requestJson, "UTF-8");
			request.addHeader("content-type",
					"application/x-www-form-urlencoded");
			request.setEntity(params);
			HttpClient client = HttpClients.createDefault();
			return buffered(client.execute(request));

		}finally{
			request.releaseConnection();
		}
	}
	
	/**
	 * Returns null when the status is not 200, or when any IOException occurs, after logging it;
	 * otherwise it returns the full body. Connect and read each time out after 3000 ms.
	 */
	public static String commitPostYsRequest(String requestUrl,
			String requestJson) {
		String content = null;
		try {
			// The JSON travels as one form field, so {"a":"1"} becomes
			// Data=%7B%22a%22%3A%221%22%7D. That text is pure ASCII, so getBytes below gives the
			// same bytes under any default charset.
			String data = "Data="+URLEncoder.encode(requestJson, "UTF-8");
			HttpURLConnection conn = (HttpURLConnection)new URL(requestUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setUseCaches(false);//不使用缓存
			conn.setRequestProperty("content-type", "application/x-www-form-urlencoded");
			conn.setDoOutput(true);
			// The body must be written before getResponseCode, which sends the request and reads
			// the status.
			OutputStream os = conn.getOutputStream();
			os.write(data.getBytes());
			os.close();
			
			int code = conn.getResponseCode();
			if(code == HttpURLConnection.HTTP_OK) {
				content = readStream(conn.getInputStream());
			}
			
		} catch (IOException e) {
			LOG.error("commitPostYsRequest fail.");
			LOG.error(e.getMessage(), e);
		}
		return content;
	}
	
	/**
	 * 根据流读取Json内容
	 */
	private static String readStream(InputStream is) throws IOException {
		// The body is decoded with the platform default charset by baos.toString. If a read fails
		// partway, the IOException is thrown on, so no partial body is returned.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int len = -1;
		byte[] buffer = new byte[1024];
		try {
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
		} catch (IOException e) {
			LOG.error("readStream get json read fail.");
			e.printStackTrace();
			throw e;
		}finally{
			if(baos!=null){
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(is!=null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return baos.toString();
	}

	/**
	 * The file name must contain a dot, and the suffix keeps it: "photo.jpg" gives ".jpg". A name
	 * without a dot makes substring(-1) throw StringIndexOutOfBoundsException.
	 */
	public static HttpResponse commitPostUploadRequest(String requestUrl,
			String filePath) throws IOException {

		LOG.trace("requestUrl: " + requestUrl);
		LOG.trace("filePath: " + filePath);
		HttpPost request = new HttpPost(requestUrl);
		tryProxy(request);
		try {
			File file = new File(filePath);
			String fileName = file.getName();

			String suffix = fileName.substring(fileName.lastIndexOf("."),
					fileName.length());

			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			ContentBody contentBody = new FileBody(file);
			// RFC6532 mode lets non-ASCII file names be written as UTF-8 in the part headers.
			builder.setMode(HttpMultipartMode.RFC6532);
			builder.addPart("media", contentBody);
			builder.addTextBody("method", "upload");
			builder.addTextBody("fileType", suffix);

			request.setEntity(builder.build());
			HttpClient client = HttpClients.createDefault();
			return buffered(client.execute(request));
		} finally {
			request.releaseConnection();
		}
	}
	

	/**
	 * Builds the same multipart form as the file overload, with the stream wrapped in
	 * InputStreamKnownSizeBody under the given name. The same dot rule applies to fileName.
	 */
	public static HttpResponse commitPostUploadRequest(String requestUrl,
			InputStream inputStream,String fileName) throws IOException {

		LOG.trace("requestUrl: " + requestUrl);
		 
		HttpPost request = new HttpPost(requestUrl);
		tryProxy(request);
		try {
			 

			String suffix = fileName.substring(fileName.lastIndexOf("."),
					fileName.length());

			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			ContentBody contentBody = new  InputStreamKnownSizeBody(inputStream, fileName);
			builder.setMode(HttpMultipartMode.RFC6532);
			builder.addPart("media", contentBody);
			builder.addTextBody("method", "upload");
			builder.addTextBody("fileType", suffix);

			request.setEntity(builder.build());
			HttpClient client = HttpClients.createDefault();
			return buffered(client.execute(request));
		} finally {
			request.releaseConnection();
		}
	}

	public static HttpResponse commitDeleteRequest(String requestUrl)
			throws IOException {
		LOG.trace("requestUrl: " + requestUrl);
		HttpDelete request = new HttpDelete(requestUrl);
		tryProxy(request);
		try {

			HttpClient client = HttpClients.createDefault();
			return buffered(client.execute(request));
		} finally {
			request.releaseConnection();
		}
	}

	public static HttpResponse commitGetRequest(String requestUrl)
			throws IOException {
		LOG.trace("requestUrl: " + requestUrl);
		HttpGet request = new HttpGet(requestUrl);
		tryProxy(request);
		try {
			HttpClient client = HttpClients.createDefault();
			return buffered(client.execute(request));
		} finally {
			request.releaseConnection();
		}
	}

	/**
	 * Unlike the other methods, this one neither buffers the response nor releases the connection.
	 * The caller must consume the entity and release the request.
	 */
	public static HttpResponse commitGetRequest(HttpGet request)
			throws IOException {
		tryProxy(request);
		HttpClient client = HttpClients.createDefault();
		return client.execute(request);
	}

	/**
	 * Reads the body into memory, so that the caller can still read it after the connection is
	 * released.
	 */
	private static HttpResponse buffered(HttpResponse response) throws IOException {
		if (response.getEntity() != null) {
			response.setEntity(new BufferedHttpEntity(response.getEntity()));
		}
		return response;
	}

	/**
	 * Only acts when the http.proxyHost system property is non-empty. The port comes from
	 * http.proxyPort and falls back to 80 when that property is missing or unparsable, such as
	 * "abc". Setting the config replaces any RequestConfig already on the request.
	 */
	private static void tryProxy(HttpRequestBase request) {
		String httpProxyHost = System.getProperty("http.proxyHost");
		LOG.trace("httpProxyHost: " + httpProxyHost);
		if (!StringUtils.isEmpty(httpProxyHost)) {
			int httpProxyPort = 80;
			try {
				httpProxyPort = Integer.parseInt(System
						.getProperty("http.proxyPort"));
			} catch (Exception e) {
			}
			HttpHost proxy = new HttpHost(httpProxyHost, httpProxyPort, "http");
			LOG.debug("proxy: " + proxy);
			RequestConfig config = RequestConfig.custom().setProxy(proxy)
					.build();
			request.setConfig(config);
		}
	}

	/**
	 * A code of "0" passes. Any other code becomes the exception's error code, "1002" giving 1002
	 * and a non-numeric code giving -1, with the whole response JSON as the message.
	 */
	public static void checkResponseJson(JSONObject responseJson)
			throws ShjmException {
		LOG.trace("responseJson: " + responseJson);

		String errcode = responseJson.get("code").toString();
		if (!errcode.equals("0")) {
			int nErrorCode = NumberUtils.toInt(errcode, -1);
			throw new ShjmException(nErrorCode, responseJson.toString());
		}

	}
 
}
