/*
 * Rewrites URLs so hosts ending in ".example" point to the server named in a system property. chat
 * hosts read jscore.chat and every other host reads jscore.server.
 */
package com.norlezo.worldjscore.android.network;

/**
 * Points the hosts the code names at other servers. With -Djscore.server=http://127.0.0.1:PORT every
 * "*.example" host (api, share, cdn) goes there; with -Djscore.chat=http://127.0.0.1:PORT the chat host
 * does. When the property is unset a URL stays as written.
 */
public final class ServerHost {
	private ServerHost() {
	}

	public static String map(String url) {
		// Takes the host as the text between "://" and the next "/", then drops any ":port". A URL
		// without "://" comes back unchanged.
		int start = url == null ? -1 : url.indexOf("://");
		if (start < 0) return url;
		int end = url.indexOf('/', start + 3);
		if (end < 0) end = url.length();
		String host = url.substring(start + 3, end).replaceFirst(":.*", "");
		if (!host.endsWith(".example")) return url;
		String target = System.getProperty(host.startsWith("chat.") ? "jscore.chat" : "jscore.server");
		if (target == null || target.length() == 0) return url;
		// Drops one trailing slash from the target and keeps the URL's path and query. For
		// example, a URL whose path is /live.json becomes the target followed by /live.json, with
		// no double slash.
		return target.replaceFirst("/$", "") + url.substring(end);
	}
}
