/*
 * A Kakao login button. When attached to a window, it inflates the shared social login layout into
 * itself, styles it for KakaoTalk and sets a click listener. getAvailableAuthTypes lists the login
 * methods that are both present on the device and allowed by the current session.
 * showAuthTypeDialog turns that list into a chooser dialog ending with a cancel entry.
 */
package com.norlezo.worldjscore.custom.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kakao.auth.AuthType;
import com.kakao.auth.Session;
import com.kakao.util.helper.StoryProtocol;
import com.kakao.util.helper.TalkProtocol;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KakaoLoginButton extends FrameLayout {

	public KakaoLoginButton(Context context) {
		super(context);
	}

	public KakaoLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KakaoLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// Kakao login types installed on the device and allowed by the session
	List<AuthType> getAvailableAuthTypes() {
		List<AuthType> authTypes = new ArrayList<AuthType>();
		// Talk login adds two types, and the chooser below has no entry for
		// KAKAO_TALK_EXCLUDE_NATIVE_LOGIN.
		if (TalkProtocol.existCapriLoginActivityInTalk(getContext(),
				Session.getCurrentSession().isProjectLogin())) {
			authTypes.add(AuthType.KAKAO_TALK);
			authTypes.add(AuthType.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
		}
		if (StoryProtocol.existCapriLoginActivityInStory(getContext(),
				Session.getCurrentSession().isProjectLogin())) {
			authTypes.add(AuthType.KAKAO_STORY);
		}
		// Account login needs no installed app, so it is always a candidate before filtering.
		authTypes.add(AuthType.KAKAO_ACCOUNT);
		// Keeps only the types the session allows. For example, with Talk installed and a session
		// allowing KAKAO_STORY and KAKAO_ACCOUNT, the list becomes [KAKAO_ACCOUNT].
		authTypes.retainAll(Arrays.asList(Session.getCurrentSession().getAuthTypes()));
		// If nothing is left, for example when the session allows only KAKAO_STORY and Story is
		// not installed, the list falls back to account login, so the result is never empty.
		if (authTypes.size() == 0) {
			authTypes.add(AuthType.KAKAO_ACCOUNT);
		}
		return authTypes;
	}

	void showAuthTypeDialog(List<AuthType> authTypes) {
		AnalyticsTracker.sendEvent(getContext(), "Account", "Open-SNS-KakaoTalk", null);
		// Rows appear in the fixed order Talk, Story, Account, whatever order the input list has.
		List<AuthOption> items = new ArrayList<AuthOption>();
		if (authTypes.contains(AuthType.KAKAO_TALK)) {
			items.add(new AuthOption(R.string.com_kakao_kakaotalk_account, R.drawable.kakaotalk_icon,
				AuthType.KAKAO_TALK));
		}
		if (authTypes.contains(AuthType.KAKAO_STORY)) {
			items.add(new AuthOption(R.string.com_kakao_kakaostory_account, R.drawable.kakaostory_icon,
				AuthType.KAKAO_STORY));
		}
		if (authTypes.contains(AuthType.KAKAO_ACCOUNT)) {
			items.add(new AuthOption(R.string.com_kakao_other_kakaoaccount, R.drawable.kakaoaccount_icon,
				AuthType.KAKAO_ACCOUNT));
		}
		// The cancel row has no icon (0) and no auth type.
		items.add(new AuthOption(R.string.com_kakao_account_cancel, 0, null));
		AuthOption[] itemArray = items.toArray(new AuthOption[items.size()]);
		// The same array is handed to both the adapter and the dialog listener.
		AuthTypeAdapter adapter = new AuthTypeAdapter(this, getContext(), itemArray, itemArray, items);
		new AlertDialog.Builder(getContext())
			.setAdapter(adapter, new AuthTypeDialogListener(this, itemArray))
			.create()
			.show();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// With this view as the root, inflate attaches the layout and returns this frame, so the
		// background and click listener below go on the KakaoLoginButton itself.
		View button = inflate(getContext(), R.layout.sns_login_layout, this);
		new LoginButtonBinder(button)
			.setTextColor(Color.parseColor("#443132"))
			.setBrandText("KakaoTalk")
			.setIconAreaResId(R.drawable.sns_left_bg_kakao)
			.setIconResId(R.drawable.img_login_large_kakao)
			.setTextAreaResId(R.drawable.sns_right_bg_kakao).bind();
		button.setBackgroundResource(ScoreUtils.getSelectableBackgroundResId(getContext()));
		button.setOnClickListener(new LoginClickListener(this));
	}
}
