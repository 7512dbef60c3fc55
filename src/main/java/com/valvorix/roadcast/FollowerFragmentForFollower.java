/*
 * Shows the followers stored in Realm under the "follower" session type in a RecyclerView,
 * switching to an empty view when there are none. The host (the parent fragment if there is one,
 * otherwise the activity) must implement CommunicatorForFollower. The host is bound in onCreate,
 * receives the follower count on every refresh and is passed to each list adapter. Views are set
 * up in onActivityCreated, and onResume reloads the list through updateUi each time the fragment
 * returns.
 */
package com.valvorix.roadcast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.FollowerListAdapter;

import java.util.ArrayList;

public class FollowerFragmentForFollower extends Fragment {

    private RecyclerView followerList;
    private LinearLayout emptyView, recyclerLinear;
    private RealmManagerClass realmManagerClass;
    private CommunicatorForFollower communicatorForFollower;

    /**
     * Set in onAttach; until then updateUi does nothing.
     */
    private Context ctx;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        ctx = context;
    }

    FloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent fragment takes precedence over the activity as the communicator.
        Fragment fragment = getParentFragment();
        onAttachToParentFragment(fragment != null ? fragment : getActivity());
    }

    /**
     * Throws ClassCastException, with the host's description in the message, when the host does
     * not implement CommunicatorForFollower, so a wrong host fails in onCreate rather than later.
     */
    public void onAttachToParentFragment(Object parentFragment) {
        try {
            communicatorForFollower = (CommunicatorForFollower) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_follower, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up in this fragment's own view. The fab is hidden while this list is
        // shown.
        fab = (FloatingActionButton) getView().findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        followerList = (RecyclerView) getView().findViewById(R.id.followerList);
        emptyView = (LinearLayout) getView().findViewById(R.id.empty_view1);
        recyclerLinear = (LinearLayout) getView().findViewById(R.id.followerListlinear);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ctx);

        followerList.setLayoutManager(layoutManager);
        followerList.setItemAnimator(new DefaultItemAnimator());
        // Created lazily here and in onResume and then kept, so updateUi always finds an instance
        // whichever of the two runs first.
        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (realmManagerClass == null)
            realmManagerClass = new RealmManagerClass();
        // Reloads on every resume, so followers changed while the fragment was hidden appear.
        updateUi();
    }


    /**
     * Needs the views from onActivityCreated and the communicator from onCreate. A new adapter is
     * built on each call, so the list always reflects the current Realm data.
     */
    public void updateUi() {
        if (ctx != null) {
            ArrayList<UserModelPojo> followerArrayList = new ArrayList<>();

            // The results are copied into a fresh ArrayList, so the adapter holds a plain list of
            // its own.
            followerArrayList.addAll(realmManagerClass.getFollowersForBothSession("follower"));
            // The count is reported on every refresh, including zero, so the host can update its
            // display even when the list is empty.
            communicatorForFollower.noOFFollowers(followerArrayList.size());
            // Exactly one of the list and the empty view is made visible, depending on whether any
            // follower was found.
            if (followerArrayList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerLinear.setVisibility(View.VISIBLE);
                // specify an adapter
                FollowerListAdapter followerListAdapter = new FollowerListAdapter(followerArrayList, ctx, false, null, communicatorForFollower);
                followerList.setAdapter(followerListAdapter);
                followerListAdapter.notifyDataSetChanged();
            } else {
                recyclerLinear.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }


    }

}
