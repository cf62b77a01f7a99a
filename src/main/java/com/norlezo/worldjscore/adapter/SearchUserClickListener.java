package com.norlezo.worldjscore.adapter;

import android.content.Intent;
import android.view.View;

import com.norlezo.worldjscore.android.UserSearchActivity;

final class SearchUserClickListener implements View.OnClickListener {
   final DetailPickListAdapter owner;

   SearchUserClickListener(DetailPickListAdapter source) {
	   this.owner = source;
   }

   @Override
   public final void onClick(View view) {
	   // The header is restored before leaving for user search. The result returns to the controller
	   // under request code 13.
	   owner.activity.showTopArea(false);
	   owner.activity.resetHeaderPosition();
	   Intent intent = new Intent(owner.activity, UserSearchActivity.class);
	   owner.controller.startActivityForResult(intent, 13);
   }
}
