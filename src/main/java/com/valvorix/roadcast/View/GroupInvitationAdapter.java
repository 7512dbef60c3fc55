/*
 * Shows pending group invitations with the invitee's name and initial, and handles accept and
 * reject against Firestore. Accepting copies the group under the user's Groups subcollection,
 * records the user in the group's ActiveMembers with a reference back to the user document, and
 * deletes the invitation. Rejecting only deletes the invitation. The adapter never edits its list,
 * so a handled row disappears only when the list's owner removes it and notifies the adapter.
 */
package com.valvorix.roadcast.View;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupInvitationAdapter extends RecyclerView.Adapter<GroupInvitationAdapter.GroupInvitationViewHolder> {

    /**
     * Held by reference from the caller and read live by getItemCount and onBindViewHolder.
     */
    private List<UserPojo> invitations;
    /**
     * One group for every row: each accept and reject targets this group's id.
     */
    private GroupPojo groupPojo;
    /**
     * Fetched once in the constructor and shared by all click handlers.
     */
    private FirebaseFirestore firebaseDB;

    public GroupInvitationAdapter(List<UserPojo> invitationsList, GroupPojo groupPojo){
        this.invitations = invitationsList;
        this.groupPojo = groupPojo;
        this.firebaseDB = FirebaseFirestore.getInstance();
    }

    @Override
    public GroupInvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_group_invitation, parent, false);
        return new GroupInvitationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupInvitationViewHolder holder, int position) {

        // Final so that the lambdas capture this row's user; the listeners are replaced on every
        // bind, so a recycled holder never acts on an earlier user.
        final UserPojo userPojo = invitations.get(position);
        holder.groupMemberName.setText(userPojo.getUser_name());
        // Takes the first character and uppercases it, so "driver" becomes "D"; the name must be
        // non-empty, because substring(0,1) throws on an empty string.
        holder.txtInitialIcon.setText(userPojo.getUser_name().substring(0,1).toUpperCase());

        holder.imgAcceptInvitation.setOnClickListener(v -> {

            // The user's id keys this document and also the ActiveMembers and Invitations
            // documents below.
            DocumentReference userReference = firebaseDB.collection("Users").document(userPojo.getId());
            // set writes the whole groupPojo, replacing any existing document with this group id.
            userReference.collection("Groups").document(groupPojo.getGroupId()).set(groupPojo);
            DocumentReference groupReference = firebaseDB.collection("Groups").document(groupPojo.getGroupId());

            Map<String, Object> memberEntry = new HashMap<>();
            // Stores a DocumentReference instead of copying user fields; readers follow it to the
            // user document.
            memberEntry.put("details", userReference);

            // Member and invitation documents share the user's id, so accepting moves the user
            // from Invitations to ActiveMembers. The writes are issued one after another, and none
            // waits for the previous one to finish.
            groupReference.collection("ActiveMembers").document(userPojo.getId()).set(memberEntry);
            groupReference.collection("Invitations").document(userPojo.getId()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });
        });

        holder.imgRejectInvitation.setOnClickListener(v -> {

            // Deletes only the invitation; nothing is written to ActiveMembers or to the user's
            // Groups subcollection.
            firebaseDB.collection("Groups").document(groupPojo.getGroupId()).collection("Invitations").document(userPojo.getId())
                    .delete()
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        });

    }

    @Override
    public int getItemCount() {
        return invitations.size();
    }

    /**
     * Holds the four row views, which ButterKnife.bind fills in the constructor; their click
     * listeners are set in onBindViewHolder.
     */
    class GroupInvitationViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.groupMemberName)
        TextView groupMemberName;

        @BindView(R.id.imgRejectInvitation)
        AppCompatImageView imgRejectInvitation;

        @BindView(R.id.imgAcceptInvitation)
        AppCompatImageView imgAcceptInvitation;

        @BindView(R.id.txtInitialIcon)
        AppCompatTextView txtInitialIcon;

        GroupInvitationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
