/*
 * Lists the geofences whose groupId matches the group passed in the launching intent, and opens
 * CreateGeofenceActivity either to add a geofence or, when a row is tapped, to edit that one. A
 * Firestore snapshot listener refills a list that GeofenceAdapter reads directly, then tells the
 * adapter to redraw. The listener is registered in onCreate and removed in onDestroy, so updates
 * stop once the screen is gone.
 */
package com.valvorix.roadcast.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.helper.RecyclerItemClickListener;

import java.util.ArrayList;

public class GeofenceActivity extends AppCompatActivity {

    @BindView(R.id.recycler_geofences)
    RecyclerView recycler_geofences;
    private FirebaseFirestore firestoreDB;
    GeofenceAdapter geofenceAdapter;
    CollectionReference geofenceReference;
    /**
     * The list's Firestore listener, removed in onDestroy.
     */
    ListenerRegistration geofenceListener;
    /**
     * Shared by the snapshot callback, the adapter and the item click handler; it is only cleared
     * and refilled, never replaced, so the reference the adapter holds stays valid.
     */
    ArrayList<GeofencePojo> list;
    String groupId="";
    /**
     * Sends only groupId, with no geofenceId, the same intent as onClickAddGeofence; only the
     * row-tap path adds a geofenceId.
     */
    @OnClick(R.id.btnCreateGeofence)
    public void createGeofence(){
        Intent intent=new Intent(GeofenceActivity.this,CreateGeofenceActivity.class);
        intent.putExtra("groupId",groupId);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);
        ButterKnife.bind(this);
        firestoreDB= FirebaseFirestore.getInstance();
        list=new ArrayList<>();
        // The same value filters the query below and is forwarded to CreateGeofenceActivity.
        groupId=getIntent().getStringExtra("groupId");

        // The listener fires once with the current results and again on every change; the callback
        // uses geofenceAdapter, which must be assigned further down before the first snapshot is
        // delivered.
        geofenceListener=firestoreDB.collection("Geofences").whereEqualTo("groupId",groupId).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                if (e!=null)
                {
                    // Returning here leaves list and screen showing the last successful results.
                    Toast.makeText(GeofenceActivity.this, "Not able to show geofences. Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing first makes each snapshot a full replacement, so removed geofences
                // vanish instead of piling up: a snapshot of 3 documents followed by one of 2
                // leaves 2 rows.
                list.clear();
                for (QueryDocumentSnapshot snapshot:queryDocumentSnapshots)
                {
                    GeofencePojo geofencePojo=snapshot.toObject(GeofencePojo.class);
                    list.add(geofencePojo);
                }
                geofenceAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this);
        geofenceAdapter=new GeofenceAdapter(list);
        recycler_geofences.setLayoutManager(manager);
        recycler_geofences.setAdapter(geofenceAdapter);
        recycler_geofences.addOnItemTouchListener(
                new RecyclerItemClickListener(GeofenceActivity.this, recycler_geofences ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                       // position is a direct index into list, because the adapter renders list in
                       // order.
                       GeofencePojo geofencePojo=list.get(position);
                       Intent intent=new Intent(GeofenceActivity.this,CreateGeofenceActivity.class);
                       intent.putExtra("groupId",groupId);
                       // The presence of geofenceId is what separates editing an existing geofence
                       // from creating one.
                       intent.putExtra("geofenceId",geofencePojo.getId());
                       startActivity(intent);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no later snapshot touches the list or adapter of
        // a destroyed activity.
        geofenceListener.remove();
        super.onDestroy();
    }

    @OnClick(R.id.fabAddGeofence)
    public void onClickAddGeofence() {
        Intent intent=new Intent(GeofenceActivity.this,CreateGeofenceActivity.class);
        intent.putExtra("groupId",groupId);
        startActivity(intent);
    }
}
