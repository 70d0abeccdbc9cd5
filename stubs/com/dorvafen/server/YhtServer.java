// Stand-in for the game's own server (login check and version check): a plain replacement on the
// JDK's com.sun.net.httpserver so the project's code runs; not the real server.
package com.dorvafen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Answers GET /version with the latest version it was started with and its download URL, and
 * GET /login with a check of the channel login it got.
 */
public class YhtServer {

	private final HttpServer server;

	private YhtServer(HttpServer server) {
		this.server = server;
	}

	/**
	 * Starts the server on the host and port of baseUrl (e.g. http://127.0.0.1:18045).
	 * /version answers {"version": latestVersion, "url": baseUrl/download/latestVersion}.
	 * /login answers {"state":0,"msg"} when sid or channel is empty, else {"state":1, "username",
	 * "channel_username", "token", "time"}. Throws IOException when the address can't be bound.
	 */
	public static YhtServer start(final String baseUrl, final String latestVersion)
			throws IOException {
		URI uri = URI.create(baseUrl);
		HttpServer server = HttpServer.create(
				new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/version", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				answer.put("version", latestVersion);
				answer.put("url", baseUrl + "/download/" + latestVersion);
				send(exchange, answer);
			}
		});
		server.createContext("/login", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
				String appid = query.getOrDefault("appid", "");
				String channel = query.getOrDefault("channel", "");
				String sid = query.getOrDefault("sid", "");
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				if (channel.isEmpty() || sid.isEmpty()) {
					answer.put("state", 0);
					answer.put("msg", "登录无效，请重新登录");
				} else {
					String time = String.valueOf(System.currentTimeMillis() / 1000);
					answer.put("state", 1);
					answer.put("username", channel + "_" + sid);
					answer.put("channel_username", query.getOrDefault("username", ""));
					answer.put("token", sha1(appid + "|" + channel + "|" + sid + "|" + time));
					answer.put("time", time);
				}
				send(exchange, answer);
			}
		});
		server.start();
		return new YhtServer(server);
	}

	/** Stops the server at once. */
	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static String sha1(String text) throws IOException {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1")
					.digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%040x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange exchange, Map<String, Object> answer)
			throws IOException {
		byte[] body = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
