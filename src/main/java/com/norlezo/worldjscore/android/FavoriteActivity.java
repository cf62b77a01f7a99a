/*
 * Shows the user's favorite games in a single FavoriteGamesFragment and, when the user leaves,
 * reports each game's favorite flag back to the calling activity. onCreate builds the fragment's
 * arguments and either adds a new fragment or re-attaches the one the fragment manager already
 * holds under its class-name tag. Both exits, the back key and the toolbar home button, call
 * buildFavoritesResult before the activity finishes, so the result reflects the rows the fragment
 * held at that moment. The options menu opens settings with the fragment's name or asks the
 * fragment to refresh.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.FavoriteGamesFragment;
import com.norlezo.worldjscore.android.detail.Favorites;
import com.norlezo.worldjscore.android.detail.Refreshable;
import com.norlezo.worldjscore.android.detail.ViewCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteActivity extends JScoreActivity implements ViewCallback{

    // Hands the favorite state of every listed game back to the caller as the activity result.
    private void buildFavoritesResult() {
        // Only the first fragment the manager returns is checked; if it is not a
        // FavoriteGamesFragment, or the manager holds none, no result is set here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            Fragment current = fragments.get(0);
            if (current instanceof FavoriteGamesFragment) {
                FavoriteGamesFragment view = (FavoriteGamesFragment) current;
                // stopUpdates hands back the rows as groups of maps, and a null return leaves the
                // result unset. The groups are flattened, so two groups of 3 and 2 rows yield five
                // Intents in group order.
                List<List<Map<String, Object>>> adapterList = view.stopUpdates();
                if (adapterList != null) {
                    ArrayList<Intent> result = new ArrayList<>();

                    int size = adapterList.size();
                    List<Map<String, Object>> child;
                    for (int i = 0; i < size; i++) {
                        child = adapterList.get(i);
                        int cSize = child.size();
                        for (int j = 0; j < cSize; j++) {
                            Map<String, Object> unit = child.get(j);

                            // The casts expect String values under these keys; a missing key gives
                            // a null extra rather than an error.
                            String item = (String) unit.get("item");
                            String number = (String) unit.get("number");
                            String favoriteYn = (String) unit.get("favoriteYn");

                            Intent intent = new Intent();
                            intent.putExtra("item", item);
                            intent.putExtra("number", number);
                            intent.putExtra("favoriteYn", favoriteYn);

                            result.add(intent);
                        }
                    }

                    // All per-row Intents travel as one parcelable list under "favorites" in a
                    // single result Intent.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("favorites", result);

                    // setResult has to run before finish for the caller to receive it, which is
                    // why both exit paths call buildFavoritesResult first.
                    setResult(RESULT_OK, intent);
                }
            }
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 3 triggers a refresh; the returned Intent, which may be null, is
        // passed straight to ScoreUtils.refreshListFragments.
        if (3 == requestCode) {
            ScoreUtils.refreshListFragments(getSupportFragmentManager(), intent);
        }
    }


    @Override
    public void onBackPressed() {
        // The result is built before super.onBackPressed finishes the activity.
        buildFavoritesResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_scorer);

        setSupportActionBar(setupToolbar());

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.favorite_game));

        // Arguments handed to the fragment: an empty params map, the list and update endpoints,
        // the today flag and empty item values.
        Bundle params = new Bundle();
        params.putSerializable("params", new HashMap<String, String>());
        params.putString("url", "/favorite.json");
        params.putString("updateUrl", "/today.json");
        params.putBoolean("isToday", true);
        params.putString("item", "");
        params.putString("currentItem", "");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        String tag = FavoriteGamesFragment.class.getName();
        // Looking up by tag avoids adding a second fragment when one was restored with the
        // activity's saved state.
        Fragment favoriteFragment = fm.findFragmentByTag(tag);
        if (favoriteFragment == null) {
            // The new fragment is cast to Favorites so this activity can register through
            // setListener2; the activity's ViewCallback methods below do nothing.
            final Fragment f = Fragment.instantiate(this, FavoriteGamesFragment.class.getName(), params);
            ((Favorites) f).setListener2(this);
            ft.add(R.id.scoreListLayout, f, FavoriteGamesFragment.class.getName());
        } else {
            // The restored fragment keeps its own Bundle object; its contents are cleared and
            // refilled so it sees the same arguments a new instance would get.
            Bundle arguments = favoriteFragment.getArguments();
            arguments.clear();
            arguments.putAll(params);

            ft.attach(favoriteFragment);
        }
        try {
            // State loss is allowed so the transaction can commit even after state has been saved;
            // an IllegalStateException is caught and ignored, and the fragment change is then not
            // applied.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.getMessage();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.favorite_menu_actions, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_setting:
                FragmentManager fm = getSupportFragmentManager();
                Fragment favoriteFragment = fm.findFragmentByTag(FavoriteGamesFragment.class.getName());

                // screenName stays empty when no fragment is found under the tag.
                String screenName = "";
                if (favoriteFragment != null) {
                    screenName = ((Favorites) favoriteFragment).getName();
                }

                Intent intent = new Intent(this, SetupActivity.class);
                intent.putExtra("screenName", screenName);

                startActivity(intent);
                break;
            case R.id.action_refresh:
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag(
                        FavoriteGamesFragment.class.getName());

                // Refresh is requested only from a fragment that is currently added and implements
                // Refreshable; otherwise the item does nothing but is still reported as handled.
                if (fragment != null && fragment.isAdded() && fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
                break;
            case android.R.id.home:
                // Same order as onBackPressed: the result is set first, then the activity
                // finishes.
                buildFavoritesResult();
                finish();
                break;
            default:
                // Items not matched above go to the superclass, and its return value is passed on.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * ViewCallback callbacks; the activity takes no action on any of them.
     */
    @Override
    public final void onItemChanged(int group, Object child) {

    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }
}
