/*
 * Exercises the chat panel of PredictionCardActivity end to end: one user logs in and opens the
 * cards, while a second socket.io client inside the test joins the same chat server as user 1002.
 * That client's receive handler collects every message into got, and the tests wait on that list,
 * on the activity's socket and adapter, and on the rendered rows. Each test disconnects the second
 * client in finally, so no socket outlives it.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.norlezo.worldjscore.AppTest;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The card screen's chat panel talks through the chat server with another user in the room. */
public class ChatTest extends AppTest {

	private PredictionCardActivity card;
	private Socket joon;
	/**
	 * Filled on the socket's event thread and read on the test thread, hence a copy-on-write list.
	 */
	private final List<JSONObject> got = new CopyOnWriteArrayList<>();

	/** Sara opens the card screen's chat and Joon joins the same room. */
	private void saraAndJoonInRoom() throws Exception {
		PredictionTest.loginAs("sara@example.com", "secret44");
		card = PredictionTest.openCards();
		joon = IO.socket(server.chatUrl());
		joon.on("receive:message", args -> {
			JSONArray list = ((JSONObject) args[0]).optJSONArray("messages");
			for (int i = 0; list != null && i < list.length(); i++) got.add(list.optJSONObject(i));
		});
		// Logs in to the global channel as soon as the connection opens, so the second client is
		// in the room before any message is sent.
		joon.on(Socket.EVENT_CONNECT, args -> {
			try {
				joon.emit("login", new JSONObject().put("channel", "global").put("id", "1002").put("lang", "en"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		joon.connect();
		assertTrue("not connected", settle(() -> joon.connected() && card.socket.connected(), 10000));
		// The extra time after both connect lets the logins be handled before the tests send
		// anything.
		settle(2000);
	}

	@Test
	public void messagesReachTheOtherUserAndBack() throws Exception {
		try {
			saraAndJoonInRoom();
			((EditText) card.findViewById(R.id.chatting_enter)).setText("Barcelona by two");
			card.findViewById(R.id.chatting_send_text).performClick();
			// Matches on both the text and the sender's name, so a message arriving without the
			// name does not count.
			assertTrue(settle(() -> got.stream().anyMatch(m -> "Barcelona by two".equals(m.optString("message")) && "Sara".equals(m.optString("name"))), 10000));
			// Sending clears the input box.
			assertEquals("", ((EditText) card.findViewById(R.id.chatting_enter)).getText().toString());
			// the sender sees her own message in the list before the reply comes
			assertTrue(settle(() -> texts(card.findViewById(R.id.chatting_listview)).contains("Barcelona by two"), 5000));
			joon.emit("send:message", new JSONObject().put("channel", "global").put("id", "1002").put("lang", "en").put("message", "No chance, Atleti hold"));
			// Waits first for the adapter's data and then for the rendered list, so a failure
			// shows which stage did not happen.
			assertTrue(settle(() -> card.chatAdapter.getItems().stream().anyMatch(m -> "No chance, Atleti hold".equals(m.optString("message"))), 10000));
			assertTrue(settle(() -> texts(card.findViewById(R.id.chatting_listview)).contains("No chance, Atleti hold"), 5000));
		} finally {
			if (joon != null) joon.disconnect();
		}
	}

	@Test
	public void tappingTheReportButtonOfJoonsMessageReportsHim() throws Exception {
		try {
			saraAndJoonInRoom();
			joon.emit("send:message", new JSONObject().put("channel", "global").put("id", "1002").put("lang", "en").put("message", "Referee is blind"));
			assertTrue(settle(() -> texts(card.chatRecyclerView).contains("Referee is blind"), 10000));
			View row = null;
			// Finds the rendered row holding the message; the window position of its report icon
			// gives the x of the tap.
			for (int i = 0; i < card.chatRecyclerView.getChildCount(); i++)
				if (texts(card.chatRecyclerView.getChildAt(i)).contains("Referee is blind")) row = card.chatRecyclerView.getChildAt(i);
			int[] at = new int[2];
			row.findViewById(R.id.report).getLocationInWindow(at);
			long t = SystemClock.uptimeMillis();
			// A synthetic down and up pair, 2 px inside the icon's x and the row's top, goes
			// through the RecyclerView's own touch handling rather than a performClick on the
			// icon.
			card.chatRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, row.getTop() + 2, 0));
			card.chatRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 2, row.getTop() + 2, 0));
			settle(500);
			((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
			assertTrue(settle(() -> server.store().reports().stream().anyMatch(r -> "1002".equals(r.get("reporteeId")) && "Referee is blind".equals(r.get("chatting"))), 10000));
		} finally {
			if (joon != null) joon.disconnect();
		}
	}
}
