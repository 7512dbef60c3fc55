/*
 * Lists the saved journeys from RealmManagerClass in a sticky-header list, with a search bar whose
 * text is passed to the adapter's filter. loadSavedRoutesToAdapter rebuilds the data and creates a
 * new SavedRouteBaseAdapter each time. It runs from onCreate, from swipe-to-refresh and from the
 * savedRouteDeleted callback, and mAdapter always refers to the adapter most recently built, which
 * is the one text filtering uses. The search bar and the initial search row swap visibility as
 * search is opened or closed. When the activity is restored from saved state, it restarts the
 * app's launcher task instead of rebuilding itself.
 */
package com.valvorix.roadcast;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.valvorix.roadcast.Pojos.RoutePojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.SavedRouteCommunicator;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.SavedRouteBaseAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SavedRoute extends AppCompatActivity implements SavedRouteCommunicator {
    private static final String TAG = SavedRoute.class.getSimpleName();
    private StickyListHeadersListView stickyList;
    private SwipeRefreshLayout refreshLayout;
    private MaterialSearchBar searchBar;
    private LinearLayout searchInitialLinear;
    /**
     * Replaced on every reload; the text watcher filters whichever adapter is current. It is first
     * set at the end of onCreate.
     */
    private SavedRouteBaseAdapter mAdapter;
    private LinearLayout searchViewLayout;
    private RealmManagerClass realmManagerClass;
    /**
     * Reused across loads: it is cleared and refilled instead of being reallocated.
     */
    ArrayList<RoutePojo> savedRoutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_route);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        savedRoutes = new ArrayList<>();

        searchBar = findViewById(R.id.searchBar);
        searchInitialLinear = findViewById(R.id.searchLinear);
        ImageView searchglass = findViewById(R.id.searchglass);
        searchBar.setHint("Journey name");
        searchBar.setSpeechMode(true);
        searchBar.setBackgroundColor(Color.parseColor("#0f9595"));
        // The magnifier icon only opens the search bar; the bar's state listener then handles the
        // visibility swap.
        searchglass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchBar.enableSearch();
            }
        });

        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
            @Override
            public void onSearchStateChanged(boolean enabled) {
                if (enabled) {
                    searchBar.setVisibility(View.VISIBLE);
                    searchInitialLinear.setVisibility(View.GONE);
                } else {
                    searchBar.setVisibility(View.GONE);
                    searchBar.setText("");
                    searchInitialLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSearchConfirmed(CharSequence text) {
                Log.d("aaaa", "sasas");
            }

            @Override
            public void onButtonClicked(int buttonCode) {
                Log.d("aaaa", "sasas");
                searchBar.enableSearch();
            }
        });

        searchBar.setSearchIcon(R.drawable.search_icon);
        searchBar.setPlaceHolder("      Saved Journeys");
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("aaaa", "clicked");
                // Filters on every keystroke, so the list narrows as the journey name is typed.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Pull-to-refresh reloads from storage; the spinner is stopped at the end of
        // loadSavedRoutesToAdapter.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSavedRoutesToAdapter();
            }
        });
        stickyList = findViewById(R.id.list);
        stickyList.setAreHeadersSticky(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stickyList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        //Load saved routes into the list
        loadSavedRoutesToAdapter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores a fixed value along with the framework's own state before delegating.
        outState.putLong("param", 10000);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            Log.d("$$$$AAAA", CommonMethods.convertDate(System.currentTimeMillis()) + "onRestoreInstanceState not null-");
            // restart the app from its launcher activity
            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
            mStartActivity = Intent.makeRestartActivityTask(mStartActivity.getComponent());
            startActivity(mStartActivity);
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the slide-in-from-right animation every time the screen resumes, including the
        // first show.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * @param _id (id) of which needs to be deleted
     */
    @Override
    public void savedRouteDeleted(String _id) {

        // Rather than removing one row, the full list is reloaded from storage.
        loadSavedRoutesToAdapter();
    }

    /**
     * This method loads the saved routes into the list adapter
     */
    public void loadSavedRoutesToAdapter() {
        // Clearing first keeps repeated loads from duplicating entries.
        savedRoutes.clear();
        //saved route
        savedRoutes.addAll(realmManagerClass.getSavedRoutes());
        if (savedRoutes != null) {

            Log.d("aaaa", "No. of saved routes:" + savedRoutes.size());
            // set adapter
            mAdapter = new SavedRouteBaseAdapter(SavedRoute.this, savedRoutes, realmManagerClass);
            // Setting a new adapter replaces the old list contents.
            stickyList.setAdapter(mAdapter);
            stickyList.setFastScrollEnabled(false);
        }
        // Runs on every load, so a pull-to-refresh spinner always stops even when nothing changed.
        refreshLayout.setRefreshing(false);
    }

}
