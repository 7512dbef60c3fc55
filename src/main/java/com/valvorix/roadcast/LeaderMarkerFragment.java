/*
 * Shows the leader's personal markers in a sticky-header list and reloads them from Realm on every
 * resume and on pull-to-refresh. onCreate binds the CommunicatorDelegate from the parent fragment
 * or, failing that, the activity. onCreateView finds the views and creates the Realm manager, so a
 * load can only run after the view exists. loadPersonalMarkersToAdapter reads the markers, reports
 * their count to the delegate, switches between the list and the empty view, and scrolls to the
 * marker whose id it is given.
 */
package com.valvorix.roadcast;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.helper.MarkerBaseAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LeaderMarkerFragment extends Fragment {

    private StickyListHeadersListView stickyList;
    private RealmManagerClass realmManagerClass;
    private CommunicatorDelegate communicatorDelegate;
    private Context ctx;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout linearrefresh,empty;
    /**
     * Casts the host to CommunicatorDelegate and rethrows a ClassCastException carrying the host's
     * name, so a host without the interface fails when the fragment is created rather than on the
     * first marker load.
     */
    private void onAttachToParentFragment(Object fragment) {
        try {
            communicatorDelegate = (CommunicatorDelegate)fragment;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment wins; the activity is used only when this fragment sits directly in
        // an activity.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_marker, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        empty = (LinearLayout)view.findViewById(R.id.empty_view1);
        linearrefresh = (LinearLayout)view.findViewById(R.id.linearrefresh);

        // Adding on refresh listener
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty id reloads the list without scrolling to any marker.
                loadPersonalMarkersToAdapter("");
            }
        });

        stickyList =(StickyListHeadersListView)view.findViewById(R.id.list);
        stickyList.setAreHeadersSticky(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keep the list and its children out of autofill
            stickyList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        if(realmManagerClass==null)
            realmManagerClass= new RealmManagerClass();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx=context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(realmManagerClass==null)
            realmManagerClass= new RealmManagerClass();

        // The spinner is shown before the load, which runs synchronously and turns the spinner off
        // at its end.
        refreshLayout.setRefreshing(true);
        loadPersonalMarkersToAdapter("");   //load all personal markers to adapter
    }

    //Load personal markers to adapter and set scroll to selected marker
    public void loadPersonalMarkersToAdapter(String id){
        ArrayList<MarkersPojo> markerList = new ArrayList<>();
        markerList.addAll(realmManagerClass.getPersonalMarkersInLeaderWithId());
        // The count is reported before the ctx check, so the delegate also hears about zero
        // markers.
        communicatorDelegate.noOfMarkers(markerList.size());
        // ctx is set in onAttach and not cleared here, so this only blocks loads that come before
        // the first attach.
        if(ctx!=null && markerList.size()>0) {
            // The views are swapped only on a change of state, so repeated loads with markers
            // leave the visible list alone.
            if(linearrefresh.getVisibility()== View.GONE){
                empty.setVisibility(View.GONE);
                linearrefresh.setVisibility(View.VISIBLE);
            }
            MarkerBaseAdapter adapter = new MarkerBaseAdapter(getActivity(), markerList,true, realmManagerClass,communicatorDelegate);
            stickyList.setAdapter(adapter);

            //scrooling to marker selected
            if (!id.equals("")) {
                // i is the index in markerList; the first marker whose unique id equals id is
                // selected, and no match leaves the scroll where it was.
                int i = 0;
                for (MarkersPojo markersPojo : markerList) {
                    if (markersPojo.getUniqueId().equals(id)) {
                        stickyList.setSelection(i);
                        break;
                    }
                    i++;
                }
            }
        }else {
            if(linearrefresh.getVisibility()== View.VISIBLE){
                empty.setVisibility(View.VISIBLE);
                linearrefresh.setVisibility(View.GONE);
            }
        }
        // Runs on both branches, so the spinner stops even when no markers were found.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
