// Stand-in for the app's chat server (test code): Socket.IO (netty-socketio, the protocol of socket.io-client 0.8.3)
// on 127.0.0.1. A client's "login" {channel, id, lang} joins the room channel+lang and gets the room's recent
// messages; "send:message" {channel, id, lang, message, name, url} goes to every client in that room as
// "receive:message" {code, messages:[{seq, id, name, message, url, time, ranking, admin}]}.
package com.norlezo.worldjscore.stub;

import static com.norlezo.worldjscore.stub.Json.*;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class ChatServer {
	private static final int KEEP = 100;
	private final SocketIOServer server;
	private final Store store;
	private final Map<String, LinkedList<Map<String, Object>>> rooms = new HashMap<>();
	private int seq;

	ChatServer(int port, Store store) {
		this.store = store;
		Configuration config = new Configuration();
		config.setHostname("127.0.0.1");
		config.setPort(port != 0 ? port : freePort());
		config.setTransports(com.corundumstudio.socketio.Transport.POLLING);
		server = new SocketIOServer(config);
		server.addEventListener("login", Map.class, (client, data, ack) -> login(client, map(data)));
		server.addEventListener("send:message", Map.class, (client, data, ack) -> send(map(data)));
		try {
			server.start();
		} catch (RuntimeException e) {
			server.stop();
			throw e;
		}
	}

	int port() {
		return server.getConfiguration().getPort();
	}

	private static int freePort() {
		try (java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	void stop() {
		server.stop();
	}

	private static String room(Map<String, Object> data) {
		return s(data, "channel") + ":" + (s(data, "lang").isEmpty() ? "en" : s(data, "lang"));
	}

	private void login(SocketIOClient client, Map<String, Object> data) {
		for (String r : new ArrayList<>(client.getAllRooms())) if (!r.isEmpty()) client.leaveRoom(r);
		client.joinRoom(room(data));
		List<Map<String, Object>> recent;
		synchronized (rooms) {
			recent = new ArrayList<>(rooms.getOrDefault(room(data), new LinkedList<>()));
		}
		client.sendEvent("receive:message", m("code", "success", "messages", recent));
	}

	private void send(Map<String, Object> data) {
		String text = s(data, "message").trim();
		if (text.isEmpty()) return;
		String name = s(data, "name");
		synchronized (store) {
			Store.User u = store.users.get(s(data, "id"));
			if (u != null && !u.name.isEmpty()) name = u.name;
		}
		Map<String, Object> msg;
		synchronized (rooms) {
			msg = m("seq", ++seq, "id", s(data, "id"), "name", name, "message", text.length() > 200 ? text.substring(0, 200) : text,
					"url", s(data, "url"), "time", System.currentTimeMillis(), "ranking", 0, "admin", false);
			LinkedList<Map<String, Object>> list = rooms.computeIfAbsent(room(data), k -> new LinkedList<>());
			list.add(msg);
			if (list.size() > KEEP) list.removeFirst();
		}
		server.getRoomOperations(room(data)).sendEvent("receive:message", m("code", "success", "messages", List.of(msg)));
	}
}
