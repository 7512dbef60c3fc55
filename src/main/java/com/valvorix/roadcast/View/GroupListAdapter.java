/*
 * Shows each group the user belongs to as a row and handles the actions on it. Tapping a name
 * hands the group id to the fragment through its callback. The menu icon opens a popup with rename
 * and leave, and both write to Firestore under the user id read from the Realm store. The context
 * and session manager are set in onCreateViewHolder and later read by the listeners set in
 * onBindViewHolder, so binding relies on a holder having been created first. Each popup opened
 * replaces mDropdown, which the success handlers later dismiss.
 */
package com.valvorix.roadcast.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.delegates.AdapterToActivty;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupListViewHolder> {
    private List<GroupPojo> groups;
    private Context context;
    private LayoutInflater mInflater;
    private String userId;
    private RealmManagerClass realmManagerClass;
    /**
     * Holds the most recently opened popup. The Firestore success handlers dismiss whichever popup
     * this points to at the moment they run.
     */
    private PopupWindow mDropdown = null;
    private FirebaseFirestore firestoreDB;
    /**
     * The fragment from the constructor, cast to the callback type so taps on group names can be
     * reported back to it.
     */
    private AdapterToActivty<String> adapterToActivity;
    private SessionManager sessionManager;


    /**
     * Keeps the list by reference, so the caller's later changes show once the adapter is
     * notified. The fragment must implement the callback type, or construction fails with a
     * ClassCastException that carries a clearer message.
     */
    public GroupListAdapter(List<GroupPojo> groups, Fragment fragment) {
        this.groups = groups;
        firestoreDB = FirebaseFirestore.getInstance();
        try
        {
            adapterToActivity = (AdapterToActivty<String>) fragment;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Fragment must implement AdapterCallback.");
        }

        // Instance fields are still null inside the constructor, so this block runs for every new
        // adapter. It fixes userId once, and that value is the user document id in every Firestore
        // path used here.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
            userId = String.valueOf(realmManagerClass.getUserId());
        }
    }

    class GroupListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.groupName)
        TextView groupName;

        @BindView(R.id.imgGroupMenu)
        ImageView imgGroupMenu;

        GroupListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public GroupListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and session manager are refreshed each time a holder is created. The click
        // handlers bound later read these fields, not the row's own view.
        context = parent.getContext();
        sessionManager = new SessionManager(context);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_group, parent, false);
        return new GroupListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupListViewHolder viewHolder, int i) {
        final GroupPojo groupPojo = groups.get(i);

        viewHolder.groupName.setText(groupPojo.getGroupName());
        // Only the group id is passed to the fragment. Any navigation is left to the callback.
        viewHolder.groupName.setOnClickListener(view -> adapterToActivity.handleCallFromAdapter(groupPojo.getGroupId()));
        viewHolder.imgGroupMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup layout is inflated through the application context held by the
                // Facebook SDK. The dialog and the background drawable use the context from
                // onCreateViewHolder.
                mInflater = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = mInflater.inflate(R.layout.popup_window, null);
                TextView leaveGroup = (TextView) customView.findViewById(R.id.leaveGroup);

                TextView renameGroup = (TextView) customView.findViewById(R.id.renameGroup);
                renameGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap and pre-filled with the current name,
                        // so pressing OK without editing writes the same value back.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_create_group);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        final EditText editText = (EditText) dialog.findViewById(R.id.edtGroupName);
                        editText.setText(groupPojo.getGroupName());
                        View btnOk = dialog.findViewById(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // newGroupName holds the trimmed new name. An empty or
                                // whitespace-only entry shows a toast and keeps the dialog open.
                                final String newGroupName = editText.getText().toString().trim();
                                if(newGroupName.isEmpty()){
                                    Toast.makeText(context,"Please enter a Group name.", Toast.LENGTH_SHORT).show();
                                }else {
                                    // The user's own copy, which the groups list shows, is renamed too.
                                    firestoreDB.collection("Users").document(userId).collection("Groups").document(groupPojo.getGroupId()).update("groupName", newGroupName);
                                    // Only this write has a success listener. The dialog and popup
                                    // close, and the toast shows, once the shared group document
                                    // is updated. If it fails, the dialog stays open and no
                                    // message appears.
                                    firestoreDB.collection("Groups").document(groupPojo.getGroupId())
                                            .update("groupName", newGroupName).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            dialog.dismiss();
                                            mDropdown.dismiss();
                                            // The session caches the last visited group. The
                                            // cached copy gets the new name only when its id
                                            // matches the renamed group, so any other cached group
                                            // is left as it was.
                                            if(sessionManager.getLastVisitedGroup() != null) {
                                                if (sessionManager.getLastVisitedGroup().getGroupId().matches(groupPojo.getGroupId())) {
                                                    GroupPojo lastGroup = sessionManager.getLastVisitedGroup();
                                                    lastGroup.setGroupName(newGroupName);
                                                    sessionManager.setLastVisitedGroup(lastGroup);
                                                }
                                            }
                                            Toast.makeText(context, "Successfully renamed", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });

                        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                TextView deleteGroup = (TextView) customView.findViewById(R.id.deleteGroup);
                // Leaving is two deletes in order: first the user's own group entry, then the
                // user's entry under the group's active members. The second starts only after the
                // first succeeds, so a failed first delete leaves both entries and the popup in
                // place.
                leaveGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firestoreDB.collection("Users").document(userId).collection("Groups")
                                .document(groupPojo.getGroupId()).delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                firestoreDB.collection("Groups").document(groupPojo.getGroupId())
                                        .collection("ActiveMembers").document(userId).delete()
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // The last visited group is cleared whichever group
                                                // it was, not only when it is the group being left.
                                                sessionManager.setLastVisitedGroup(null);
                                                mDropdown.dismiss();
                                            }
                                        });

                            }
                        });
                    }
                });


                // The content is measured before the popup is built at wrap-content size.
                customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                // The popup is focusable and opens 5 pixels right of and below the menu icon. Its
                // dark frame drawable comes from the platform resources.
                mDropdown = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                Drawable d = context.getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
                mDropdown.setBackgroundDrawable(d);
                mDropdown.showAsDropDown(viewHolder.imgGroupMenu, 5, 5);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so it changes only when that list
        // changes.
        return groups.size();
    }
}
