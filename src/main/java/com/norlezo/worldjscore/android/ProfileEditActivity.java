/*
 * Lets the user change the profile picture and shows the stored profile name, with editing allowed
 * only for some accounts. A granted permission result (request code 17 for the gallery, 19 for the
 * camera) starts a picker or capture. The picked or captured image becomes `sourceUri` and is
 * passed to `startCrop`. The crop result (code 15) is decoded, a thumbnail is written beside it,
 * and both files are posted as one multipart upload. Each file created along the way goes into
 * `tempFiles` and is deleted in `onDestroy`. The `imageUpdated` flag keeps `onResume` from
 * replacing the freshly cropped picture with the stored one.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

public class ProfileEditActivity extends JScoreActivity {
	ImageView profileImage;
	private MaterialDialog loadingDialog;
	MaterialDialog uploadDialog;
	private ImageLoader profileLoader;

	Uri sourceUri;
	private Uri croppedUri;
	/**
	 * Every external-storage file this screen creates (camera capture, crop output, thumbnail),
	 * added before it is written so `onDestroy` can remove it even if the step that fills it is
	 * cancelled.
	 */
	List tempFiles = new ArrayList();

	/**
	 * True from a successful crop result until reset. While it is true, `onResume` leaves
	 * `profileImage` alone instead of reloading the stored profile URL.
	 */
	boolean imageUpdated;

	private EditText profileNameEdit;
	private TextWatcher nameWatcher = new ProfileEditStatusWatcher(this);

	/**
	 * 이미지 자르기
	 */
	private void startCrop()  {
		// The timestamp gives each crop its own file, so a second crop in the same session does
		// not overwrite the first one still tracked in `tempFiles`.
		String outputFilePath = "jscore_profile_" + System.currentTimeMillis() + ".jpg";
		File imageFile = new File(Environment.getExternalStorageDirectory(), outputFilePath);
		tempFiles.add(imageFile);
		croppedUri = Uri.fromFile(imageFile);

		// Asks a crop activity for a 1:1 crop scaled to `profileSize` × `profileSize` and written
		// to `croppedUri`. The result comes back to `onActivityResult` with code 15, which reads
		// the file from `croppedUri`.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");

		int profileSize = LinkUtils.getImgProfileSize(this);

		intent.putExtra("outputX", profileSize);
		intent.putExtra("outputY", profileSize);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedUri);

		startActivityForResult(intent, 15);
	}

	/**
	 * 프로필 사진 변경 선택 (앨범 / 촬영)
	 */
	static void showProfileImageDialog(ProfileEditActivity activity) {
		AnalyticsTracker.sendEvent(activity, "ProfileEdit", "ProfileImage", null);
		// Cleared when the chooser opens, so if the user cancels, the next `onResume` reloads the
		// stored picture.
		activity.imageUpdated = false;
		ScoreUtils.showThreeButtonDialog(activity, activity.getString(R.string.profile_picture_change), "", true,
				R.string.profile_picture_album, new ProfileEditChooseAlbumListener(activity),
				R.string.profile_picture_take_photo, new ProfileEditTakePhotoListener(activity),
				R.string.cancel, null);
	}

	/**
	 * Clears the flag and always returns false.
	 */
	static boolean resetImageUpdated(ProfileEditActivity activity) {
		activity.imageUpdated = false;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		// login
		if (8 == requestCode) {
			// Returning from request 8 without being logged in closes the screen.
			if (!RateDialogPrefs.getInstance().isLoggedIn(this))
				finish();
		} else
		// 카메라로 촬영
		if (11 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				// The camera wrote into the file behind `sourceUri`, set before capture in
				// `onRequestPermissionsResult`, so the returned intent is not needed here.
				startCrop();
			}
		} else
		// 사진 선택
		if (13 == requestCode) {

			if (Activity.RESULT_OK == resultCode && data != null) {
				Uri selectedImage = data.getData();
				// The gallery item's content URI becomes the crop source.
				sourceUri = selectedImage; // source

				startCrop();
			}
		} else
		// 이미지 자르기 결과
		if (15 == requestCode) {

			if (Activity.RESULT_OK == resultCode) {
				AnalyticsTracker.sendEvent(ProfileEditActivity.this, "ProfileEdit", "CompletedChangeProfileImage", null);
				// The dialog is shown before decoding. The decode-failure branch below dismisses
				// it and clears `imageUpdated` before returning, so no upload is sent.
				uploadDialog.show();
				imageUpdated = true;

				// image
				Bitmap imageBitmap;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;

				imageBitmap = BitmapFactory.decodeFile(croppedUri.getPath(),
						options);
				// `decodeFile` returns null when the file is missing or cannot be decoded, for
				// example when the crop wrote nothing to `croppedUri`.
				if (null == imageBitmap) {
					uploadDialog.dismiss();
					imageUpdated = false;
					ScoreUtils.showOkDialog(this, getString(R.string.app_name), getString(R.string.popup_internal_error) + "\n\n[FileError]", true, null);
					return;
				}

				File imageFile = new File(croppedUri.getPath());
				// The thumbnail sits next to the crop output, e.g.
				// `…/jscore_profile_123.jpg.thumb.jpg`, and is tracked for deletion.
				File thumbnailFile = new File(croppedUri.getPath() + ".thumb.jpg");
				tempFiles.add(thumbnailFile);

				FileOutputStream thumbnailStream = null;
				try {
					thumbnailFile.createNewFile();
					thumbnailStream = new FileOutputStream(thumbnailFile);
					Bitmap ThumbImage;
					int thumbSize = LinkUtils.getImgThumbnailSize(this);

					// `extractThumbnail` scales and centre-crops to a `thumbSize` square, which is
					// then saved as JPEG at quality 100.
					ThumbImage = ThumbnailUtils.extractThumbnail(imageBitmap, thumbSize, thumbSize);
					ThumbImage.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailStream);
				} catch (IOException e) {
					e.printStackTrace();
					// After a thumbnail error the method carries on to the upload. The thumbnail
					// part is then added only if the file exists.
					ScoreUtils.showOkDialog(this, getString(R.string.app_name), getString(R.string.popup_internal_error) + "\n\n[FileError]", true, null);
					AnalyticsTracker.sendError(this, "ProfileEdit-ThumbnailError", e);
				} finally {
					if (null != thumbnailStream) {
						try { thumbnailStream.close();	} catch (IOException e) {}
					}
				}

				// parts
				Map bodyMap = new HashMap<>();

				// Only existing files become parts, so a missing file drops its part instead of
				// failing the whole request.
				if (imageFile.exists()) {
					bodyMap.put("imageFile",
							new FileBody(imageFile, ContentType.create("image/jpeg"), imageFile.getName()));
				}
				if (thumbnailFile.exists()) {
					bodyMap.put("thumbnailFile",
							new FileBody(thumbnailFile, ContentType.create("image/jpeg"), thumbnailFile.getName()));
				}

				// The decoded bitmap is handed to the success listener together with the activity;
				// the error listener gets only the activity.
				RequestManager.getInstance(this).postMultipart("/updateProfileImage.json", true, bodyMap,
						new ProfileImageUploadListener(this, imageBitmap),
						new ProfileImageUploadErrorListener(this));
			}
		}
	}

	// 종료
	@Override
	public void onBackPressed() {
		AnalyticsTracker.sendEvent(ProfileEditActivity.this, "ProfileEdit", "EditCancel", null);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_edit);
		setSupportActionBar(setupToolbar());

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		AnalyticsTracker.sendScreen(this, "ProfileEdit");
		setTitle(getString(R.string.profile_edit));

		uploadDialog = ScoreUtils.createLoadingDialog(this);
		loadingDialog = ScoreUtils.createLoadingDialog(this);

		profileImage = (ImageView) findViewById(R.id.profile_img);
		findViewById(R.id.profile_img_press).setOnClickListener(new ProfileEditPhotoListener(this));
		findViewById(R.id.camera_icon).setOnClickListener(new ProfileEditPhotoButtonListener(this));


		profileNameEdit = (EditText) findViewById(R.id.profile_name);
		// A missing stored name shows as an empty field rather than "null".
		profileNameEdit.setText(StringUtils.nullToEmpty(RateDialogPrefs.getInstance().getStringPref(this, "userName")));

		profileLoader = new ImageLoader(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.profile_edit_menu_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		// Deletes every tracked file that still exists: the camera capture, the crop output and
		// the thumbnail.
		for (Iterator i = tempFiles.iterator(); i.hasNext(); ) {
			// Checks `exists` first because a tracked file may never have been written, for
			// example when the crop or capture was cancelled.
			File file = (File)i.next();
			if (file.exists()) file.delete();
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				AnalyticsTracker.sendEvent(ProfileEditActivity.this, "ProfileEdit", "EditCancel", null);
				finish();
				break;
			case R.id.done:
				AnalyticsTracker.sendEvent(ProfileEditActivity.this, "ProfileEdit", "EditCompleted", null);
				// Done only logs the event and closes; no save request is made in this method.
				finish();
				break;
			default:
				// Items not handled here go to the superclass, and its answer is returned.
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (17 == requestCode) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// Request 17 granted: opens the gallery picker, whose result arrives as request
				// 13.
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType(MediaStore.Images.Media.CONTENT_TYPE);
				startActivityForResult(i, 13);

			}
		} else if (19 == requestCode) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				// Request 19 granted: the capture target is created and tracked first, and
				// `sourceUri` is set so the code-11 result can crop that same file.
				String outputFilePath = "jscore_camera_temp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
				File imageFile = new File(Environment.getExternalStorageDirectory(), outputFilePath);
				tempFiles.add(imageFile);

				sourceUri = Uri.fromFile(imageFile);
				i.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);

				startActivityForResult(i, 11);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Skipped after a crop result, because `onActivityResult` runs before `onResume` and has
		// already set `imageUpdated`.
		if (!imageUpdated) {
			if (RateDialogPrefs.getInstance().isLoggedIn(this)) {
				String profileUrl = RateDialogPrefs.getInstance().getStringPref(this, "ul");

				if (!StringUtils.isBlank(profileUrl)) {
					profileLoader.loadImageSimple(profileUrl, profileImage, R.drawable.img_profile_default_160);
				} else {
					profileImage.setImageResource(R.drawable.img_profile_default_160);
				}
			} else {
				profileImage.setImageResource(R.drawable.img_profile_default_160);
			}
		}

		// Re-read on every resume so a name changed elsewhere is shown.
		profileNameEdit.setText(StringUtils.nullToEmpty(RateDialogPrefs.getInstance().getStringPref(this, "userName")));

		// For accounts where `isDcum` holds, the field is greyed, disabled and loses its click
		// listener. For other accounts it gets the primary tint, the
		// `ProfileEditNameClickListener` and focus.
		if (RateDialogPrefs.getInstance().isDcum(this)) {
			// 이름변경 불가 계정
			MDTintHelper.setTint(profileNameEdit,
					ContextCompat.getColor(this, R.color.gray_color));
			profileNameEdit.setEnabled(false);
			profileNameEdit.setOnClickListener(null);
		} else {
			MDTintHelper.setTint(profileNameEdit,
					ContextCompat.getColor(this, R.color.colorPrimary));

			profileNameEdit.setEnabled(true);
			profileNameEdit.setOnClickListener(new ProfileEditNameClickListener(this));
			profileNameEdit.requestFocus();
		}
	}
}
