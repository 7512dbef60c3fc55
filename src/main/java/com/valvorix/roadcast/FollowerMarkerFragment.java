/*
 * Lists the personal markers stored for followers in a sticky-header list with pull-to-refresh,
 * and reports the marker count to the host. The host, which is the parent fragment or else the
 * activity, must implement CommunicatorForFollower and is resolved in onCreate. Views are looked
 * up in onActivityCreated, after onCreateView has inflated the layout. onResume then shows the
 * refresh spinner and loads the data. Every load goes through loadPersonalMarkersToAdapter,
 * whether it comes from onResume, a swipe or the broadcast receiver, and that method replaces the
 * adapter and stops the spinner.
 */
package com.valvorix.roadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.MarkerBaseAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FollowerMarkerFragment extends Fragment {
    private static final String TAG = FollowerMarkerFragment.class.getSimpleName();
    private StickyListHeadersListView stickyList;
    private Context ctx;
    private RealmManagerClass realmManagerClass;

    /**
     * Reloads the list with no row selected whenever a broadcast reaches it; onStop unregisters it
     * from LocalBroadcastManager.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "Received Broadcast of MarkersPojo Updated");
            loadPersonalMarkersToAdapter("");
        }
    };

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout linearrefresh;
    private CommunicatorForFollower communicatorForFollower;

    /**
     * Factory method; the parameters are not used.
     *
     * @return A new instance of fragment FollowerMarkerFragment.
     */
    public static FollowerMarkerFragment newInstance(String param1, String param2) {
        FollowerMarkerFragment fragment = new FollowerMarkerFragment();
        return fragment;
    }

    /**
     * Shown in place of linearrefresh when there are no markers to list.
     */
    private LinearLayout empty;

    public FollowerMarkerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_marker, container, false);
    }

    /**
     * Runs after onCreateView, so getView() returns the inflated layout here. Every view field
     * used by loadPersonalMarkersToAdapter is assigned in this method, so loads must come after
     * it, as the one in onResume does.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are found in this fragment's own view.
        refreshLayout = getView().findViewById(R.id.refresh_layout);
        empty = getView().findViewById(R.id.empty_view1);
        linearrefresh = getView().findViewById(R.id.linearrefresh);

        // A swipe reloads without a selection, and the load itself turns the spinner off when
        // done.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPersonalMarkersToAdapter("");
            }
        });

        stickyList = getView().findViewById(R.id.list);
        stickyList.setAreHeadersSticky(true);
        // setImportantForAutofill exists only from API 26, hence the version check; it keeps the
        // list out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stickyList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the parent fragment when this fragment is nested, otherwise the host activity, as
        // the object that must implement CommunicatorForFollower.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }

    /**
     * Throws ClassCastException when the host does not implement CommunicatorForFollower, so the
     * fragment cannot run without one.
     */
    private void onAttachToParentFragment(Object fragment) {
        try {
            communicatorForFollower = (CommunicatorForFollower) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ctx = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // The spinner is switched on before the load, which runs on this thread and switches it
        // off again at its end.
        refreshLayout.setRefreshing(true);
        loadPersonalMarkersToAdapter("");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Rebuilds the list from Realm and, when uniqueId is non-empty, selects the marker whose
     * unique id matches it. The count is reported to the host before any view check, so an empty
     * result reports 0.
     */
    public void loadPersonalMarkersToAdapter(String uniqueId) {
        MarkerBaseAdapter adapter;
        ArrayList<MarkersPojo> tempList = new ArrayList<>();
        tempList.addAll(realmManagerClass.getPersonalMarkersInFollowers());
        communicatorForFollower.noOFMarkers(tempList.size());
        // The list is filled only when there is a context and at least one marker. Otherwise the
        // else branch attaches an empty adapter so no stale rows remain.
        if (ctx != null && tempList.size() > 0) {
            // Visibility is toggled only on the change from empty to filled, so repeated loads
            // leave the views as they are.
            if (linearrefresh.getVisibility() == View.GONE) {
                empty.setVisibility(View.GONE);
                linearrefresh.setVisibility(View.VISIBLE);
            }

            adapter = new MarkerBaseAdapter(getActivity(), tempList, false, realmManagerClass, null);
            stickyList.setAdapter(adapter);

            // Linear search for the row position. With marker ids 7, 9, 12 and uniqueId "9", i
            // stops at 1 and setSelection(1) is called; if nothing matches, no row is selected.
            if (!uniqueId.equals("")) {
                int i = 0;
                for (MarkersPojo m : tempList) {
                    if (String.valueOf(m.getUniqueId()).equals(uniqueId)) {
                        stickyList.setSelection(i);
                        break;
                    } else {
                        i++;
                    }
                }
            }
        } else {
            adapter = new MarkerBaseAdapter(getActivity(), new ArrayList<MarkersPojo>(), false, realmManagerClass, null);
            stickyList.setAdapter(adapter);
            empty.setVisibility(View.VISIBLE);
            linearrefresh.setVisibility(View.GONE);
        }
        // Reached on both branches, so a spinner started in onResume or by a swipe stops after
        // every load.
        refreshLayout.setRefreshing(false);
    }

}
