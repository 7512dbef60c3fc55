/*
 * Shows the followers of the leader's journey in a list and offers an invite button that shares a
 * journey link. The host, which is the parent fragment or else the activity, must implement
 * CommunicatorDelegate. It is resolved in onCreate and receives the follower count on every
 * refresh. Follower data comes from RealmManagerClass, and updateUI rebuilds the list whenever the
 * page becomes visible, resumes, or followerListChanged is called. onAttach must run before
 * onCreateView, because the layout manager and CommonMethods are built from the stored context.
 */
package com.valvorix.roadcast;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.FollowerListAdapter;
import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayList;

public class FollowerFragmentForLeader extends Fragment implements View.OnClickListener {


    FloatingActionButton fab;
    /**
     * Shown instead of recyclerLinear when there are no followers; updateUI keeps exactly one of
     * the two visible.
     */
    private LinearLayout emptyView;
    private RealmManagerClass realmManagerClass;
    private Context context;
    private CommonMethods commonMethods;
    private CommunicatorDelegate communicator;
    private RecyclerView followerList;
    private LinearLayout recyclerLinear;


    public FollowerFragmentForLeader() {
        // Required empty public constructor
    }


    /**
     * Wires up the invite button and the follower RecyclerView but loads no data; loading is left
     * to updateUI, called from onResume or setMenuVisibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follower, container, false);

        fab = view.findViewById(R.id.fab);
        emptyView = view.findViewById(R.id.empty_view1);
        fab.setOnClickListener(this);

        // Tints the button with a color list that has a single entry, built from a fixed color.
        fab.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{0}}, new int[]{Color.parseColor("#464580")}));

        // The layout manager and CommonMethods below use the context captured in onAttach, which
        // the lifecycle runs before onCreateView.
        followerList = view.findViewById(R.id.followerList);
        recyclerLinear = view.findViewById(R.id.followerListlinear);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        followerList.setLayoutManager(mLayoutManager);
        followerList.setItemAnimator(new DefaultItemAnimator());

        // Created lazily. The same null check is repeated in onResume and updateUI, so whichever
        // callback runs first creates the one instance this fragment keeps.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        commonMethods = new CommonMethods(context);


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the parent fragment when this fragment is nested, otherwise the host activity, as
        // the object that must implement CommunicatorDelegate.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }

    public void onAttachToParentFragment(Object fragment) {
        // A host that does not implement CommunicatorDelegate fails here with a
        // ClassCastException, so the fragment cannot be created without one.
        try {
            communicator = (CommunicatorDelegate) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Used as the signal that this page has become visible: each time, the invite spotlight is
        // requested and the follower list is rebuilt.
        if (visible) {

            startTutorial("fab");
            updateUI();

        }
        super.setMenuVisibility(visible);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Shows a spotlight overlay on the invite button with a heading and subheading. The id is
     * handed to the library as the usage id, and a touch or the back button dismisses the overlay.
     */
    public void startTutorial(String id) {


        new SpotlightView.Builder(getActivity()).
                introAnimationDuration(400).performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText("Invite Friends")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText("Tap here to invite your friends")
                .maskColor(Color.parseColor("#dc000000"))
                .target(fab)
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId(id) //UNIQUE ID
                .show();


    }


    @Override
    public void onResume() {
        super.onResume();
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        updateUI();
        // Hides the soft keyboard each time the fragment resumes.
        new CommonMethods(context).hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fab){
            // Invites are offered only while a journey is active; otherwise the user sees a toast
            // and nothing is shared.
            if(realmManagerClass.isJourneyActive(1)){
                Answers.getInstance().logCustom(new CustomEvent("Invite"));

                // The share text carries the current token id as the pin query value, so each
                // invite embeds whatever token Realm holds at tap time.
                String link = "https://short-link.example/pin?pin=" + realmManagerClass.getTokenId();
                String msg = "Find my route by RouteShare.\nClick: " + link;

                commonMethods.showShareIntentDialog(msg, context);
            }
            else {
                Toast.makeText(context, "Please Start Journey to invite friends to it.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void updateUI() {
        // Skips the refresh until onAttach has stored a context, since the adapter and
        // CommonMethods need it.
        if(context!=null) {
            if (realmManagerClass == null) {
                realmManagerClass = new RealmManagerClass();
            }
            // Copies the Realm result into a new ArrayList so the adapter works on its own list.
            ArrayList<UserModelPojo> tempList = new ArrayList<>();
            tempList.addAll(realmManagerClass.getFollowersForBothSession("leader"));
            // The count is reported before branching, so the host also receives 0 when there are
            // no followers.
            communicator.noOfFollowers(tempList.size());
            // Example: 3 followers give noOfFollowers(3), hide emptyView and show the list; 0
            // followers hide the list and show emptyView.
            if (tempList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerLinear.setVisibility(View.VISIBLE);
                // A fresh adapter is attached on every refresh and replaces the earlier one, so
                // the list reflects the latest Realm read.
                FollowerListAdapter followerListAdapter = new FollowerListAdapter(tempList, context, true, communicator, null);
                followerList.setAdapter(followerListAdapter);
                followerListAdapter.notifyDataSetChanged();
            } else {
                recyclerLinear.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Entry point for callers that learn the followers changed; it only reruns updateUI.
     */
    public void followerListChanged() {
        updateUI();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Exposes the invite button view to callers outside the fragment.
     */
    public View getFollowerView() {
        return fab;
    }
}
