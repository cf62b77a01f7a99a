/*
 * Smoke run of the whole app, built only from AppTest's helpers.
 */
package com.norlezo.worldjscore;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norlezo.worldjscore.android.Intro;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app from its launcher against the server stand-in, follows the
 * screens it opens until one settles, prints that screen's activity and visible texts and writes a PNG of
 * it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(Intro.class).setup().get();
		// follow returns null once 8000 ms pass without a new intent, which ends the loop with
		// screen holding the last activity reached.
		for (Activity next; (next = follow(screen, 8000)) != null; ) {
			screen = next;
		}
		settle(2000);
		View root = screen.getWindow().getDecorView();
		assertNotNull(root);
		System.out.println("Activity: " + screen.getClass().getName());
		for (String text : texts(root)) {
			System.out.println("  " + text);
		}
		// Clamped to at least 1 px because Bitmap.createBitmap rejects a zero width or height, as
		// a root that was never laid out would give.
		int width = Math.max(1, root.getWidth()), height = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start.png (" + width + "x" + height + ")");
	}
}
