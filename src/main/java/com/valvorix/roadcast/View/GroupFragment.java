/*
 * Keeps a live Firestore view of the user's groups and, for one chosen group, of its active
 * members and pending invitations. Each groups snapshot refills the shared list and calls
 * showGroup. showGroup reopens the last visited group while the user is still in it, or else the
 * first group. showGroup removes the previous group's listeners before it adds new ones, and
 * onDestroyView removes every registration. The lists are shared with their adapters and are
 * changed in place. Taps start geofences, invitations, location requests or removals through the
 * chosen group.
 */
package com.valvorix.roadcast.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.delegates.RecyclerViewClickListener;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The groups tab of View.HomeActivity: the user's groups, the chosen group's members and its
 * pending invitations.
 */
public class GroupFragment extends Fragment implements AdapterToActivty<String>, RecyclerViewClickListener {

    LinearLayout bottom_sheet, layout_group_list;
    RecyclerView recycler_members, recycler_invitations;
    AppCompatTextView btnGeofences, txtHeaderPending;
    TextView txtGroup;

    private FirebaseFirestore firestoreDB;
    private SessionManager sessionManager;
    private int userId;
    /**
     * Shared with GroupListAdapter, so each snapshot clears and refills this same list rather than
     * replacing it.
     */
    private final List<GroupPojo> groups = new ArrayList<>();
    /**
     * Shared with the current members adapter; rows are matched to incoming user documents with
     * indexOf.
     */
    private final List<UserPojo> members = new ArrayList<>();
    private final List<UserPojo> invitations = new ArrayList<>();
    /**
     * Null when the user has no group; the click handlers check for this before using it.
     */
    private GroupPojo selectedGroup;
    private GroupListAdapter groupListAdapter;
    /**
     * activeMembersListener and invitationsListener are assigned together in showGroup, so they
     * are either both set or both null.
     */
    private ListenerRegistration groupsListener, activeMembersListener, invitationsListener;
    /**
     * One registration per member's user document, rebuilt from scratch on each ActiveMembers
     * snapshot.
     */
    private final List<ListenerRegistration> memberListeners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        ButterKnife.bind(this, view);
        firestoreDB = FirebaseFirestore.getInstance();
        sessionManager = new SessionManager(getActivity());
        // Keys the user's own Users document and is sent as the sender id with location requests.
        userId = new RealmManagerClass().getUserId();

        RecyclerView recycler_groups = view.findViewById(R.id.recycler_groups);
        recycler_groups.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupListAdapter = new GroupListAdapter(groups, this);
        recycler_groups.setAdapter(groupListAdapter);
        recycler_members.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_invitations.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Groups are made outside the app; each one the user belongs to is kept under the user.
        groupsListener = firestoreDB.collection("Users").document(String.valueOf(userId)).collection("Groups")
                .addSnapshotListener((snapshots, e) -> {
                    if (e != null) {
                        return;
                    }
                    groups.clear();
                    for (DocumentSnapshot document : snapshots) {
                        groups.add(document.toObject(GroupPojo.class));
                    }
                    groupListAdapter.notifyDataSetChanged();
                    // The last visited group opens again while the user is still in it.
                    GroupPojo lastGroup = sessionManager.getLastVisitedGroup();
                    // For groups [A, B], a last visited B gives B. A last visited C the user has
                    // left gives A. No groups gives null, which shows "No group yet".
                    String groupId = groups.isEmpty() ? null : groups.get(0).getGroupId();
                    for (GroupPojo group : groups) {
                        if (lastGroup != null && group.getGroupId().equals(lastGroup.getGroupId())) {
                            groupId = lastGroup.getGroupId();
                        }
                    }
                    // Runs on every groups snapshot, so the member and invitation listeners are
                    // rebuilt even when the chosen group is the same.
                    showGroup(groupId);
                });
        return view;
    }

    /** Shows the group's members and pending invitations, kept live; null shows no group. */
    private void showGroup(String groupId) {
        // Done first so that callbacks from the previous group stop writing into the shared
        // members and invitations lists.
        removeGroupListeners();
        selectedGroup = null;
        for (GroupPojo group : groups) {
            if (group.getGroupId().equals(groupId)) {
                selectedGroup = group;
            }
        }
        // Stores null too, so a group the user is no longer shown doesn't reopen next time.
        sessionManager.setLastVisitedGroup(selectedGroup);
        members.clear();
        invitations.clear();
        // New adapters each call, because both adapters take the group itself as well as the
        // lists.
        recycler_members.setAdapter(new GroupMembersAdapter(members, selectedGroup, this));
        recycler_invitations.setAdapter(new GroupInvitationAdapter(invitations, selectedGroup));
        txtHeaderPending.setVisibility(View.GONE);
        if (selectedGroup == null) {
            txtGroup.setText("No group yet");
            return;
        }
        txtGroup.setText(selectedGroup.getGroupName());

        DocumentReference groupReference = firestoreDB.collection("Groups").document(groupId);
        activeMembersListener = groupReference.collection("ActiveMembers").addSnapshotListener((snapshots, e) -> {
            if (e != null) {
                return;
            }
            // Clearing and re-listening on each snapshot drops members no longer in ActiveMembers.
            // Each remaining member comes back when its user document's first snapshot arrives.
            removeMemberListeners();
            members.clear();
            recycler_members.getAdapter().notifyDataSetChanged();
            // Each entry holds a reference to the member's Users document, which the member's
            // device keeps up to date (battery, GPS, location).
            for (DocumentSnapshot member : snapshots) {
                memberListeners.add(member.getDocumentReference("details").addSnapshotListener((user, error) -> {
                    if (error != null || !user.exists()) {
                        return;
                    }
                    UserPojo userPojo = user.toObject(UserPojo.class);
                    // Relies on UserPojo equality: a later snapshot of a user already listed
                    // replaces that row instead of adding a second one.
                    int index = members.indexOf(userPojo);
                    if (index < 0) {
                        members.add(userPojo);
                    } else {
                        members.set(index, userPojo);
                    }
                    recycler_members.getAdapter().notifyDataSetChanged();
                }));
            }
        });
        invitationsListener = groupReference.collection("Invitations").addSnapshotListener((snapshots, e) -> {
            if (e != null) {
                return;
            }
            invitations.clear();
            for (DocumentSnapshot invitation : snapshots) {
                invitations.add(invitation.toObject(UserPojo.class));
            }
            // The pending header shows only while at least one invitation exists.
            txtHeaderPending.setVisibility(invitations.isEmpty() ? View.GONE : View.VISIBLE);
            recycler_invitations.getAdapter().notifyDataSetChanged();
        });
    }

    private void removeMemberListeners() {
        for (ListenerRegistration listener : memberListeners) {
            listener.remove();
        }
        memberListeners.clear();
    }

    private void removeGroupListeners() {
        removeMemberListeners();
        if (activeMembersListener != null) {
            activeMembersListener.remove();
            // Removed under the same check as activeMembersListener, since showGroup sets both at
            // once.
            invitationsListener.remove();
        }
    }

    @Override
    public void onDestroyView() {
        // Assigned in onCreateView, so it is set by the time the view is destroyed.
        groupsListener.remove();
        removeGroupListeners();
        super.onDestroyView();
    }

    void onClickGeofence() {
        if (selectedGroup == null) {
            Toast.makeText(getActivity(), "Please select a group first.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), GeofenceActivity.class);
        intent.putExtra("groupId", selectedGroup.getGroupId());
        startActivity(intent);
    }

    /** Opens or closes the list of the user's groups. */
    void onClickGroupList() {
        bottom_sheet.setVisibility(bottom_sheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Invites a registered user, found by email, to the chosen group. */
    void onClickAddMember() {
        if (selectedGroup == null) {
            Toast.makeText(getActivity(), "Please select a group first.", Toast.LENGTH_SHORT).show();
            return;
        }
        final String groupId = selectedGroup.getGroupId();
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_group);
        // Cancelable, so back or an outside tap closes the dialog without sending anything.
        dialog.setCancelable(true);
        TextView title = dialog.findViewById(R.id.txtDialogLabel);
        title.setText("Add a member");
        final EditText edtEmail = dialog.findViewById(R.id.edtGroupName);
        edtEmail.setHint("Enter the member's email");
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            String email = edtEmail.getText().toString().trim();
            if (email.isEmpty()) {
                Toast.makeText(getActivity(), "Please enter an email.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Looks up the trimmed email exactly; when several users match, the first document is
            // used.
            firestoreDB.collection("Users").whereEqualTo("email", email).get().addOnSuccessListener(users -> {
                if (users.isEmpty()) {
                    Toast.makeText(getActivity(), "No registered user with this email.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The invitation holds the user's details under the user's id, as
                // GroupInvitationAdapter reads it.
                UserPojo user = users.getDocuments().get(0).toObject(UserPojo.class);
                // Keyed by the user's id, so inviting the same user again overwrites one
                // invitation instead of adding another. The dialog closes without waiting for this
                // write.
                firestoreDB.collection("Groups").document(groupId).collection("Invitations").document(user.getId()).set(user);
                dialog.dismiss();
                Toast.makeText(getActivity(), "Invitation sent to " + user.getUser_name(), Toast.LENGTH_SHORT).show();
            });
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** A group picked in the list. */
    @Override
    public void handleCallFromAdapter(String groupId) {
        showGroup(groupId);
        // Closes the group list sheet after the switch, the same sheet onClickGroupList toggles.
        bottom_sheet.setVisibility(View.GONE);
    }

    /** A member row's refresh or remove. */
    @Override
    public void recyclerViewListClicked(View v, int position) {
        // position indexes members, the same list the members adapter was given in showGroup.
        UserPojo member = members.get(position);
        if (v.getId() == R.id.refresh) {
            // The member's device answers a "LocationUpdate" push by uploading its location.
            CommonMethods.sendNotification("Location requested", userId, false, "LocationUpdate", member.getId());
            Toast.makeText(getActivity(), "Asked " + member.getUser_name() + " for a location", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.txtRemoveGroup) {
            String groupId = selectedGroup.getGroupId();
            // Removing the ActiveMembers entry makes the active-members listener drop the row.
            firestoreDB.collection("Groups").document(groupId).collection("ActiveMembers").document(member.getId()).delete();
            // Also deletes the group from the member's own Groups list, so the member's groups
            // snapshot loses it too.
            firestoreDB.collection("Users").document(member.getId()).collection("Groups").document(groupId).delete();
        }
    }
}
