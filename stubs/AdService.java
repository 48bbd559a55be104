/*
 * Stand-in for the ad service (the default endpoint in AdManagerImpl), which can't be reached
 * here. Run: java -cp "$(cat target/classpath.txt)" stubs/AdService.java PORT
 * It listens on 127.0.0.1, prints each request's JSON (form field Data) and answers with one ad
 * built from that request, or with a non-zero code when appid or token is empty.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class AdService {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/v10/getad", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String data = "";
			for (String field : form.split("&")) {
				if (field.startsWith("Data=")) {
					data = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
				}
			}
			JSONObject request = JSONObject.fromObject(data);
			System.out.println(request);
			JSONObject answer = new JSONObject();
			String missing = request.optString("appid").isEmpty() ? "appid"
					: request.optString("token").isEmpty() ? "token" : null;
			if (missing != null) {
				answer.put("code", "1001");
				answer.put("msg", missing + " is missing");
			} else {
				String base = "http://ads.example/" + request.optString("appid") + "/" + request.optString("lid");
				JSONObject ad = new JSONObject();
				ad.put("src", base + "/banner.png");
				ad.put("width", request.opt("width"));
				ad.put("height", request.opt("height"));
				ad.put("page", base + "?pkg=" + request.optString("apppackagename"));
				JSONArray ads = new JSONArray();
				ads.add(ad);
				answer.put("code", "0");
				answer.put("ads", ads);
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("ad service stand-in on 127.0.0.1:" + args[0]);
	}
}
