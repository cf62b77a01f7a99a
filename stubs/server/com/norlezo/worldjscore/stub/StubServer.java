// Stand-in for the app's servers (test code): the HTTP API hosts (api.matchfeed/service/sports/sportsfeed,
// share and cdn .example) on 127.0.0.1 with the JDK's HttpServer, plus the chat stand-in (ChatServer).
// Run: java ... com.norlezo.worldjscore.stub.StubServer [dataFile] [httpPort] [chatPort]
// Tests: StubServer s = StubServer.start(0, 0, dataFile); ... s.stop();
package com.norlezo.worldjscore.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
	private final HttpServer http;
	private final ChatServer chat;
	private final Store store;
	private final Api api;
	private final Graph graph = new Graph();

	private StubServer(int port, int chatPort, File dataFile) throws IOException {
		store = new Store(dataFile);
		api = new Api(store);
		chat = new ChatServer(chatPort, store);
		store.chatUrl = "http://127.0.0.1:" + chat.port() + "/";
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			chat.stop();
			throw e;
		}
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newFixedThreadPool(8));
		http.start();
	}

	/** Starts both stand-ins; port 0 picks a free port. */
	public static StubServer start(int port, int chatPort, File dataFile) throws IOException {
		return new StubServer(port, chatPort, dataFile);
	}

	public static StubServer start(int port, File dataFile) throws IOException {
		return start(port, 0, dataFile);
	}

	public void stop() {
		http.stop(0);
		chat.stop();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public int chatPort() {
		return chat.port();
	}

	/** The values for -Djscore.server and -Djscore.chat. */
	public String serverUrl() {
		return "http://127.0.0.1:" + port();
	}

	public String chatUrl() {
		return store.chatUrl;
	}

	/** Lets one /purchase.json with this token credit its product's points (the billing stand-in decides when). */
	public void addPurchaseToken(String token) {
		synchronized (store) {
			store.purchaseTokens.add(token);
		}
	}

	/** Lets Facebook's Graph /me answer this account for the access token (the sign-in stand-in decides when). */
	public void setFacebookAccount(String token, String id, String name, String email) {
		graph.setAccount(token, Json.m("id", id, "name", name, "email", email));
	}

	/** Sends this JVM's requests for Facebook's Graph host to this server, until another server is routed. */
	public void routeFacebookGraph() throws IOException {
		Graph.route(serverUrl());
	}

	public Store store() {
		return store;
	}

	public static void main(String[] args) throws Exception {
		File data = new File(args.length > 0 ? args[0] : "stubs/server/data/sample.json");
		StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 8084, args.length > 2 ? Integer.parseInt(args[2]) : 28054, data);
		System.out.println("API stand-in:  " + s.serverUrl() + "   (-Djscore.server=" + s.serverUrl() + ")");
		System.out.println("Chat stand-in: " + s.chatUrl() + "   (-Djscore.chat=" + s.chatUrl() + ")");
		System.out.println("Data: " + data.getAbsolutePath());
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> params = new LinkedHashMap<>();
			Map<String, byte[]> files = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			if (path.startsWith("/graph/")) {
				Object[] answer = graph.answer(path.substring(6), params);
				send(ex, (Integer) answer[0], "application/json; charset=UTF-8", Json.write(answer[1]).getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
			else if (body.length > 0) parse(new String(body, StandardCharsets.UTF_8), params);
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
			if (path.matches("/(terms|privacy|help|sales)\\.score|/html/share\\.html|/payExternal\\.score")) {
				send(ex, 200, "text/html; charset=UTF-8", page(path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.matches("/(cdn|code-circle|images)/.*")) {
				send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", image(path));
				return;
			}
			Object out = api.call(path, new Api.Req(params, files, base));
			if (out == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			else send(ex, 200, "application/json; charset=UTF-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** Text parts become parameters, file parts (with a filename) their bytes. */
	static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) continue;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) files.put(name.group(1), bytes);
			else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}

	private static String page(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*", "");
		String title = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		// Every page path gets the same placeholder body, and only the title changes, so
		// "/terms.score" yields the title "Terms".
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>This page is served by the local stand-in for the app's servers.</p></body></html>";
	}

	/** An uploaded profile picture, or a coloured disc with the file name's initial for logos and flags. */
	private byte[] image(String path) throws IOException {
		java.util.regex.Matcher pm = java.util.regex.Pattern.compile("/cdn/profile/(\\w+?)(_t)?\\.jpg").matcher(path);
		if (pm.matches()) {
			synchronized (store) {
				Store.User u = store.users.get(pm.group(1));
				if (u != null && u.image != null) return pm.group(2) == null ? u.image : u.thumb;
			}
		}
		String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*", "").replaceFirst("^(flag|team|item)_", "");
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
		g.fillOval(2, 2, 60, 60);
		g.setColor(Color.WHITE);
		g.drawString(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(), 27, 37);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
