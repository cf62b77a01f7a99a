/*
 * Covers the profile screens: search and follow, other users' profiles and follower lists, photo
 * upload, and name and password changes from the settings. It extends Steps, so newAccount, nav,
 * opened, shows, click, until, stored and PASSWORD come from there. Each test acts through the UI,
 * then polls the server's stored user fields with until. The photo test feeds the edit screen's
 * pick result and crop result back in turn, writing the image files itself.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.SearchView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Profile and people - own and others' profiles, follow, photo upload, name and password changes. */
public class ProfileTest extends Steps {
	/** Taps the toolbar's search action and submits the query. */
	static void search(Activity a, String query) {
		// Screens use either the toolbar or the app_toolbar id; whichever is present is used.
		Toolbar bar = (Toolbar) a.findViewById(a.findViewById(R.id.toolbar) != null ? R.id.toolbar : R.id.app_toolbar);
		// The wait's result is not checked, so a menu that never inflates fails at the lookups
		// below.
		settle(() -> bar.getMenu().findItem(R.id.action_search) != null, 3000);
		MenuItem item = bar.getMenu().findItem(R.id.action_search);
		// Expanding the item first activates its SearchView; setQuery with submit true then fires
		// the query listener.
		MenuItemCompat.expandActionView(item);
		((SearchView) MenuItemCompat.getActionView(item)).setQuery(query, true);
	}

	@Test
	public void searchFollowAndOpenProfiles() {
		ScoreActivity score = newAccount("Pia");
		String me = RateDialogPrefs.getInstance().getUserId();
		NewProfileActivity own = nav(score, R.id.nav_profile);
		shows(own, "Pia");
		shadowOf(own).clickMenuItem(R.id.add);
		UserSearchActivity search = opened(own);
		search(search, "Joo");
		shows(search, "Joon");
		click(root(search), string(R.string.follow));
		// The seeded user with id 1002 must appear in the own user's stored "following" list.
		until(() -> ((List<?>) stored(me, "following")).contains("1002"), "Joon followed");
		click(root(search), "Joon");
		NewProfileActivity joon = opened(search);
		shows(joon, "Joon");
		shows(joon, string(R.string.following));
		// The followers list is opened from the other user's profile and must show the own
		// account; the profile's follow button then removes the follow.
		joon.findViewById(R.id.followersCount).performClick();
		FollowListActivity followers = opened(joon);
		shows(followers, "Pia");
		joon.findViewById(R.id.followButton).performClick();
		until(() -> !((List<?>) stored(me, "following")).contains("1002"), "Joon unfollowed");
	}

	@Test
	public void photoUploadNameAndPassword() throws Exception {
		ScoreActivity score = newAccount("Quin");
		String me = RateDialogPrefs.getInstance().getUserId();
		NewProfileActivity own = nav(score, R.id.nav_profile);
		shadowOf(own).clickMenuItem(R.id.edit);
		ProfileEditActivity edit = opened(own);
		// Storage permissions are granted before the camera icon is tapped, so the pick flow can
		// proceed without waiting on a permission request.
		shadowOf(edit.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
		edit.findViewById(R.id.camera_icon).performClick();
		((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
		// Confirming the dialog must start an ACTION_PICK activity for a result.
		ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A real 200x200 JPEG is written so the picked Uri points to a readable image.
		File photo = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// After the pick result, the screen starts a crop with an EXTRA_OUTPUT Uri; the test
		// writes a 100x100 JPEG to that path and reports RESULT_OK with no data.
		ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
			Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
		until(() -> !String.valueOf(stored(me, "profileImagePath")).isEmpty(), "photo uploaded");
		// Destroying the edit screen must leave the user's picked source file in place.
		edit.onDestroy();
		assertTrue("the picked photo was deleted", photo.exists());
		// name and password, from the settings
		SetupActivity setup = nav(score, R.id.nav_setting);
		// The settings row label carries the current name in parentheses.
		click(root(setup), "Name (Quin)");
		ChangeUserNameActivity name = opened(setup);
		((EditText) name.findViewById(R.id.new_pw).findViewById(R.id.edit_text)).setText("Quinn");
		name.findViewById(R.id.change_button).performClick();
		until(() -> "Quinn".equals(stored(me, "name")), "name changed");
		click(root(setup), string(R.string.password));
		ChangePasswordActivity pw = opened(setup);
		((EditText) pw.findViewById(R.id.old_pw).findViewById(R.id.edit_text)).setText(PASSWORD);
		((EditText) pw.findViewById(R.id.new_pw).findViewById(R.id.edit_text)).setText("newpass99");
		pw.findViewById(R.id.change_button).performClick();
		// The stored password is the SHA-256 Base64 hash of the new text.
		until(() -> CryptoUtils.sha256Base64("newpass99").equals(stored(me, "password")), "password changed");
	}
}
