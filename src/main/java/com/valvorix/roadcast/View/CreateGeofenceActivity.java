/*
 * Lets a user choose one centre point on a map, by tapping, by place search or by dragging the
 * marker, set a circle radius with a seek bar, and save the circle as a geofence document in
 * Firestore tagged with a group id. arrayPoints holds the chosen point and circle holds the drawn
 * circle. Each pick clears the map and then createGeofence redraws the marker and circle from
 * arrayPoints. With a geofenceId extra, onMapReady loads that document and editGeofenceFunc
 * restores its point, radius and camera, and submitting then overwrites that document instead of
 * creating a new one. Map setup waits for location permission and re-enters onMapReady after a
 * grant.
 */
package com.valvorix.roadcast.View;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvorix.roadcast.Pojos.Group.GeofencePojo;
import com.valvorix.roadcast.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateGeofenceActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapLongClickListener, GoogleMap.OnMapClickListener {
    @BindView(R.id.seekBar_geofenceMap)
    SeekBar seekBar;

    /**
     * Null until a point has been drawn and again after a long press. submitGeofence refuses to
     * save while it is null.
     */
    private Circle circle;

    private GoogleMap mMap;
    /**
     * Every path that fills this list clears or replaces it first and then adds one point, so it
     * holds zero or one point.
     */
    private ArrayList<LatLng> arrayPoints;
    /**
     * Used only when an existing geofence is loaded, to frame the camera on it.
     */
    private LatLngBounds.Builder boundsBuilder;
    private FirebaseFirestore firebaseDB;
    private String groupId;

    /**
     * The loaded geofence. It stays null until the Firestore query in onMapReady returns a match.
     */
    GeofencePojo geofence;
    /**
     * This 150 m default applies only until the bar moves or a geofence loads. The bar's lowest
     * position already gives 500 m.
     */
    private float radiusInMeters = 150;

    /**
     * An empty value means create mode, and a non-empty value means the document with this id is
     * edited.
     */
    String geofenceId = "";

    public static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_geofence);
        ButterKnife.bind(this);

        firebaseDB = FirebaseFirestore.getInstance();

        if (getIntent().hasExtra("geofenceId")) {
            geofenceId = getIntent().getStringExtra("geofenceId");
        }
        // Copied into every saved geofence document.
        groupId = getIntent().getStringExtra("groupId");

        boundsBuilder = new LatLngBounds.Builder();
        arrayPoints = new ArrayList<>();

        seekBar.setVisibility(View.VISIBLE);

        // Tints only the thumb, leaving the track colour unchanged.
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.lightGreen), PorterDuff.Mode.SRC_IN);

        seekBar.setVisibility(View.VISIBLE);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The offset and multiplier map the bar onto 50 m steps starting at 500 m.
                // Progress 0 gives (0 + 10) × 50 = 500 m, and progress 5 gives 750 m.
                progress = progress + 10;
                if (progress > 0) {

                    radiusInMeters = progress * 50;

                    // Before any point is picked there is no circle yet. The radius is still
                    // stored, and the next createGeofence uses it.
                    if (circle != null) {
                        circle.setRadius(radiusInMeters);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_addGeofence);
        // onMapReady is called later, once the map is available. Map listeners and the edit-mode
        // load happen there, not here.
        mapFragment.getMapAsync(this);

        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Places must be initialized before an Autocomplete intent is built, and this check keeps
        // it from being initialized twice.
        if (!Places.isInitialized()) {
            Places.initialize(this, "YOUR_PLACES_API_KEY");
        }
    }

    @OnClick(R.id.img_searchPlaces)
    void searchPlaces() {
        try {

            // The place returned carries only these fields. LAT_LNG is the one the geofence centre
            // is taken from.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setInitialQuery("")
                    .build(this);
            // The chosen place arrives in onActivityResult under this request code.
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i("TAG", "Place: " + place.getName() + ", " + place.getId());

                Log.d("Tag", "Place: " + place.getAddress() + place.getPhoneNumber() + place.getLatLng().latitude);

                // A searched place replaces any earlier point, the same way a map tap does, and
                // the map is cleared before the redraw.
                arrayPoints.clear();

                LatLng latLng = place.getLatLng();
                arrayPoints.add(latLng);
                mMap.clear();
                createGeofence();

                // Zoom 13 is the same level editGeofenceFunc settles on after loading a geofence.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 13.0f));

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("TAG", status.getStatusMessage());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.img_submitGeo)
    void submitGeofence() {

        if (circle == null) {
            Toast.makeText(this, getString(R.string.toast_please_add_area_first), Toast.LENGTH_SHORT).show();
        } else {

            // The group-creation dialog layout is reused, and its title and hint are overwritten
            // below.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_create_group);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            TextView title = dialog.findViewById(R.id.txtDialogLabel);
            title.setText("Give a name to this Geofence");

            final EditText edtGroupName = dialog.findViewById(R.id.edtGroupName);
            edtGroupName.setHint("Enter Geofence name");

            // In edit mode, prefill the current name; geofence is set only after the Firestore
            // load in onMapReady completes, and stays null when no geofence has that id.
            if (!geofenceId.isEmpty() && geofence != null) {
                edtGroupName.setText(geofence.getName());
            }

            dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String geofenceName = edtGroupName.getText().toString().trim();
                    if (geofenceName.isEmpty()) {
                        Toast.makeText(CreateGeofenceActivity.this, "Please enter a Geofence name.", Toast.LENGTH_SHORT).show();
                    } else {

                        // Create mode. The local geofenceId shadows the field, so the field stays
                        // empty.
                        if (geofenceId.isEmpty()) {

                            CollectionReference geofenceReference = firebaseDB.collection("Geofences");
                            // Firestore generates a fresh document id. That id is stored both as
                            // the document key and inside the document, which is what the
                            // edit-mode query in onMapReady matches on.
                            String geofenceId = geofenceReference.document().getId();
                            // circle is non-null only after createGeofence drew a one-point list,
                            // so index 0 exists here.
                            GeofencePojo geofencePojo = new GeofencePojo(
                                    geofenceId,
                                    geofenceName,
                                    arrayPoints.get(0).latitude,
                                    arrayPoints.get(0).longitude,
                                    radiusInMeters,
                                    groupId);
                            geofenceReference.document(geofenceId)
                                    .set(geofencePojo)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Toast.makeText(CreateGeofenceActivity.this, "Added", Toast.LENGTH_SHORT).show();
                                            // The activity closes only when the write succeeds.
                                            // With no failure listener, a failed write leaves the
                                            // screen open and shows nothing.
                                            finish();
                                        }
                                    });

                        } else {

                            CollectionReference geofenceReference = firebaseDB.collection("Geofences");

                            GeofencePojo geofencePojo = new GeofencePojo(
                                    geofenceId,
                                    geofenceName,
                                    arrayPoints.get(0).latitude,
                                    arrayPoints.get(0).longitude,
                                    radiusInMeters,
                                    groupId);
                            // Edit mode writes to the existing document id, and set replaces that
                            // document's contents with the new name, centre and radius.
                            geofenceReference.document(geofenceId)
                                    .set(geofencePojo)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Toast.makeText(CreateGeofenceActivity.this, "Added", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    });

                        }

                        // The dialog closes right away, before the Firestore write finishes.
                        dialog.dismiss();
                    }
                }
            });

            dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    @Override
    public void onMapClick(LatLng latLng) {

        // Each tap replaces the single point and its circle.
        arrayPoints.clear();
        arrayPoints.add(latLng);
        mMap.clear();
        createGeofence();

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        // A long press clears the selection without drawing anything. Setting circle to null makes
        // submitGeofence ask for an area again.
        mMap.clear();
        arrayPoints.clear();
        circle = null;

    }

    /**
     * A grant of the location asked for in onMapReady sets the map up as onMapReady skipped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because onMapReady requests a single permission under
        // code 201.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onMapReady(mMap);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Without either location permission, fine location is requested and the method returns.
        // Map style, listeners and the edit-mode load are skipped on this call, and
        // onRequestPermissionsResult runs it again once the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 201);
            }
            return;
        }

        mMap.setMyLocationEnabled(true);

        // The map style comes from a raw JSON resource, and it is applied only after the
        // permission check passes.
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

                // Dragging the marker moves the centre. The map is cleared and the marker and
                // circle are redrawn at the drop position with the current radius.
                arrayPoints.clear();
                mMap.clear();
                arrayPoints.add(marker.getPosition());
                createGeofence();

            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });

        googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 201);
            }
        } else {
            googleMap.setMyLocationEnabled(true);
        }

        // Tap and long-press handling starts only after permission is held, because this call is
        // skipped while permission is missing.
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMapLongClickListener(this);

        if (!geofenceId.isEmpty()) {

            // Matches on the id field stored inside the document rather than on the document key.
            // Create mode writes both with the same value.
            firebaseDB.collection("Geofences").whereEqualTo("id", geofenceId).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {

                            if (task.isSuccessful()) {

                                // Each matching document is assigned to geofence and applied in
                                // turn, so with several matches the last one wins.
                                for (QueryDocumentSnapshot documentSnapshot : task.getResult()) {

                                    geofence = documentSnapshot.toObject(GeofencePojo.class);

                                    editGeofenceFunc(geofence);

                                }

                            }
                        }
                    });
        }
    }

    /**
     * Adds a draggable marker for each stored point, then draws the circle only when exactly one
     * point exists.
     */
    private void createGeofence() {

        int counter = arrayPoints.size();
        for (int i = 0; i < counter; i++) {

            MarkerOptions markerOptions = new MarkerOptions().title("Geofence").position(arrayPoints.get(i)).draggable(true);
            mMap.addMarker(markerOptions);
        }

        if (counter == 1) {

            CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(arrayPoints.get(0));
            // ARGB colours: the fill is blue at alpha 0x65, about 40 % opaque, and the stroke is
            // opaque blue.
            circleOptions.fillColor(0x650000FF);
            circleOptions.strokeColor(0xFF0000FF);
            circleOptions.radius(radiusInMeters);
            circleOptions.strokeWidth(3);
            // The circle is kept so that the seek bar can resize it in place and submitGeofence
            // can check that an area exists.
            circle = mMap.addCircle(circleOptions);

        } else {
            // This branch is reached when the list is empty.
            Toast.makeText(this, getString(R.string.toast_pick_location_to_build_circle), Toast.LENGTH_SHORT).show();
        }

    }

    private void editGeofenceFunc(GeofencePojo geofencePojo) {

        // Replaces the list outright, dropping any point picked before the load finished.
        arrayPoints = new ArrayList<>();
        boundsBuilder.include(new LatLng(geofencePojo.getLatitude(), geofencePojo.getLongitude()));
        arrayPoints.add(new LatLng(geofencePojo.getLatitude(), geofencePojo.getLongitude()));

        // The inverse of the bar's (progress + 10) * 50: 700 m gives progress 4. The loaded radius
        // is set after the bar moves, so the bar's rounding does not change it.
        seekBar.setProgress((int) geofencePojo.getRadius() / 50 - 10);
        radiusInMeters = geofencePojo.getRadius();

        // The bounds cover a single point, so they have no extent of their own.
        LatLngBounds bounds = boundsBuilder.build();
        int height = getResources().getDisplayMetrics().heightPixels;
        // The camera is framed within 85 % of the screen height, with padding of 12 % of the
        // width. On a 1080 px wide screen that gives 129 px of padding.
        int mapHeight = (int) (height - (height * 0.15));
        int screenwidth = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (screenwidth * 0.12);

        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, screenwidth, mapHeight, padding);

        mMap.animateCamera(cu, 1000, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

                // After the 1000 ms animation, the camera keeps the centre it reached and resets
                // the zoom to 13, since bounds of one point give no useful zoom.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target, 13.0f));

            }

            @Override
            public void onCancel() {
            }

        });

        // Draws the loaded point and radius. The map is not cleared first.
        createGeofence();

    }
}
