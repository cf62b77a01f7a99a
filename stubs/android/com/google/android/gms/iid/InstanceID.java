// Stand-in for the GCM instance ID (not served by any registry): it makes a token string per
// sender and scope, kept for the life of the process.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
	private static InstanceID instance;
	private final String id = UUID.randomUUID().toString();

	public static synchronized InstanceID getInstance(Context context) {
		if (instance == null) instance = new InstanceID();
		return instance;
	}

	public String getId() {
		return id;
	}

	public String getToken(String senderId, String scope, Bundle extras) throws IOException {
		// Built locally; the real getToken registers with GCM over the network.
		return id + ":" + senderId + ":" + scope;
	}
}
