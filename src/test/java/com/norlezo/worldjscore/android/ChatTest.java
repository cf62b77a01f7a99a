package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.norlezo.worldjscore.AppTest;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Job 14: the card screen's chat panel talks through the chat server with another user in the room. */
public class ChatTest extends AppTest {

	@Test
	public void messagesReachTheOtherUserAndBack() throws Exception {
		PredictionTest.loginAs("sara@example.com", "secret44");
		PredictionCardActivity card = PredictionTest.openCards();
		List<JSONObject> got = new CopyOnWriteArrayList<>();
		Socket joon = IO.socket(server.chatUrl());
		joon.on("receive:message", args -> {
			JSONArray list = ((JSONObject) args[0]).optJSONArray("messages");
			for (int i = 0; list != null && i < list.length(); i++) got.add(list.optJSONObject(i));
		});
		joon.on(Socket.EVENT_CONNECT, args -> {
			try {
				joon.emit("login", new JSONObject().put("channel", "global").put("id", "1002").put("lang", "en"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		joon.connect();
		try {
			assertTrue("not connected", settle(() -> joon.connected() && card.socket.connected(), 10000));
			settle(2000);
			((EditText) card.findViewById(R.id.chatting_enter)).setText("Barcelona by two");
			card.findViewById(R.id.chatting_send_text).performClick();
			assertTrue(settle(() -> got.stream().anyMatch(m -> "Barcelona by two".equals(m.optString("message")) && "Sara".equals(m.optString("name"))), 10000));
			assertEquals("", ((EditText) card.findViewById(R.id.chatting_enter)).getText().toString());
			// the sender sees her own message in the list before the reply comes
			assertTrue(settle(() -> texts(card.findViewById(R.id.chatting_listview)).contains("Barcelona by two"), 5000));
			joon.emit("send:message", new JSONObject().put("channel", "global").put("id", "1002").put("lang", "en").put("message", "No chance, Atleti hold"));
			assertTrue(settle(() -> card.chatAdapter.getItems().stream().anyMatch(m -> "No chance, Atleti hold".equals(m.optString("message"))), 10000));
			assertTrue(settle(() -> texts(card.findViewById(R.id.chatting_listview)).contains("No chance, Atleti hold"), 5000));
		} finally {
			joon.disconnect();
		}
	}
}
