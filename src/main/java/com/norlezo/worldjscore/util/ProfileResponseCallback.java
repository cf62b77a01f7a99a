/*
 * Turns the Graph API /me response into a Facebook Profile, stores it as the current profile and
 * passes it to the FacebookLoginCallback with the email. Every path calls onLoginComplete exactly
 * once. A failed response passes its error, a missing JSON body passes only nulls, and otherwise
 * the built profile is passed.
 */
package com.norlezo.worldjscore.util;

import android.net.Uri;

import com.facebook.Profile;

import org.json.JSONObject;

final class ProfileResponseCallback implements com.facebook.GraphRequest.Callback {
	final FacebookLoginCallback listener;

	ProfileResponseCallback(FacebookLoginCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onCompleted(com.facebook.GraphResponse response) {
		if(response.getError()==null)
		{
			JSONObject jo = response.getJSONObject();
			if(jo!=null)
			{
				String id = jo.optString("id");

				if(id!=null)
				{
				
					String tempLink = jo.optString("link");
					Profile profile = new Profile(id,  
							jo.optString("first_name"), 
							jo.optString("middle_name"), 
							jo.optString("last_name"), 
							jo.optString("name"), 
							(tempLink != null)? Uri.parse(tempLink): null
							);
					Profile.setCurrentProfile(profile);
					// A missing email field comes back from optString as an empty string, not
					// null.
					String email = jo.optString("email");
					listener.onLoginComplete(null, profile, email);
				}
				else
				{
					listener.onLoginComplete(null, null, null);
				}
			}
			else
			{
				listener.onLoginComplete(null, null, null);
			}
		}
		else
		{
			listener.onLoginComplete(response.getError(), null, null);
			new StringBuilder("Error:").append(response.getError());
		}
	}
}
