/*
 * Receives Volley errors for topboard requests and reduces each one to its message text, using an
 * empty string when the error or its message is null.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.norlezo.worldjscore.util.StringUtils;

final class TopboardErrorListener
  implements Response.ErrorListener
{
  final TopBoardLoader owner;

  TopboardErrorListener(TopBoardLoader paramTopBoardLoader)
  {
    this.owner = paramTopBoardLoader;
  }

  public final void onErrorResponse(VolleyError paramab) {
	String msg = "";
    if (paramab == null) {
      msg = "";
    } else {
      msg = StringUtils.nullToEmpty(paramab.getMessage());
    }
    new StringBuilder("topboard response error:").append(msg);
  }

}
