// Stand-in for Facebook's Graph API (test code), served by StubServer under /graph: GET /me answers the
// requested fields of the account a test has set for the access token; any other call, and /me with a token
// nobody set, gets the error Facebook gives an invalid token. route() sends this JVM's https://graph.facebook.com
// requests here (a URL handler: the sign-in SDK's requests never leave the machine).
package com.norlezo.worldjscore.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Graph {
	static final String HOST = "graph.facebook.com";

	private final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();

	void setAccount(String token, Map<String, Object> account) {
		accounts.put(token, account);
	}

	/** The status and body for a Graph request with this path (after /graph) and these parameters. */
	Object[] answer(String path, Map<String, String> params) {
		Map<String, Object> account = accounts.get(String.valueOf(params.get("access_token")));
		if (account == null || !path.matches("(/v[0-9.]+)?/+me")) {
			return new Object[] {400, Json.m("error", Json.m("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190))};
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("id", account.get("id"));
		for (String field : String.valueOf(params.getOrDefault("fields", "")).split(",")) {
			if (account.containsKey(field)) out.put(field, account.get(field));
		}
		return new Object[] {200, out};
	}

	/** The server the Graph host's requests go to: the last one routed (the JVM takes one URL handler). */
	private static volatile String routedTo;

	/** Routes https requests for the Graph host to base + "/graph"; every other https URL opens as before. */
	static synchronized void route(String base) throws IOException {
		boolean first = routedTo == null;
		routedTo = base;
		if (!first) return;
		URL plain = new URL("https://localhost/");
		URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL u) throws IOException {
				// A URL made against a context of the same scheme keeps the context's (the JDK's own) handler.
				return HOST.equals(u.getHost()) ? new Connection(u, new URL(routedTo + "/graph" + u.getFile())) : new URL(plain, u.toExternalForm()).openConnection();
			}
		});
	}

	/**
	 * Opens the stand-in's connection when the request is sent, with the method, output flag and headers set
	 * on this one. The SDK asks every request for chunked streaming, which Android's connection ignores for a
	 * GET but the JDK's refuses, so it is left out.
	 */
	private static final class Connection extends HttpURLConnection {
		private final URL target;
		private HttpURLConnection real;

		Connection(URL url, URL target) {
			super(url);
			this.target = target;
		}

		@Override
		public void connect() throws IOException {
			if (real != null) return;
			HttpURLConnection c = (HttpURLConnection) target.openConnection();
			c.setRequestMethod(getRequestMethod());
			c.setDoOutput(getDoOutput());
			for (Map.Entry<String, List<String>> h : getRequestProperties().entrySet()) {
				for (String value : h.getValue()) c.addRequestProperty(h.getKey(), value);
			}
			real = c;
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			connect();
			return real.getOutputStream();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			connect();
			return real.getInputStream();
		}

		@Override
		public InputStream getErrorStream() {
			return real == null ? null : real.getErrorStream();
		}

		@Override
		public int getResponseCode() throws IOException {
			connect();
			return real.getResponseCode();
		}

		@Override
		public String getHeaderField(String name) {
			return real == null ? null : real.getHeaderField(name);
		}

		@Override
		public Map<String, List<String>> getHeaderFields() {
			return real == null ? Collections.emptyMap() : real.getHeaderFields();
		}

		@Override
		public void disconnect() {
			if (real != null) real.disconnect();
		}

		@Override
		public boolean usingProxy() {
			return false;
		}
	}
}
