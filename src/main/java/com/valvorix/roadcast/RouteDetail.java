/*
 * Shows one saved route on a map together with a sticky-header list of its recorded markers,
 * looking everything up by the "routeId" intent extra through RealmManagerClass. onCreate attaches
 * the map fragment and loads the marker list and the leader name. Once the map is ready,
 * onMapReady centres the camera on the start point, draws the path, places the start, end and
 * per-marker pins, and installs the click listeners. The bottom sheet and its header are shown
 * only while markerList has entries; map taps, marker taps and the back key toggle the sheet or
 * scroll the list to a marker.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.MarkerBaseAdapter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RouteDetail extends AppCompatActivity implements OnMapReadyCallback{

    private Context context;
    private GoogleMap gMap;
    private CommonMethods commonMethods;
    private StickyListHeadersListView stickyList;
    /**FrameLayout for DetailScreenBottomsheet */
    private FrameLayout bottomSheet;
    private RealmManagerClass realmManagerClass;
    /**
     * Markers saved for this route, filled once in onCreate and shared by the list adapter, the
     * map pins and the click listeners.
     */
    ArrayList<MarkersPojo> markerList;
    /**
     * Used to build the start and end marker titles; set at the end of onCreate.
     */
    String leaderName;
    LinearLayout linearbottomheader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        markerList = new ArrayList<>();
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

        context = RouteDetail.this;
        commonMethods = new CommonMethods(context);
        realmManagerClass = new RealmManagerClass();

        MapFragment mapFragment = MapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapviewRouteDetails, mapFragment);
        // Allows the fragment to be added even if the activity state was already saved, though the
        // transaction may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // gMap stays null until onMapReady runs, so all drawing is deferred to that callback.
        mapFragment.getMapAsync(this);

        //initialize Bottomsheet and ListView
        bottomSheet = findViewById(R.id.bottom_sheet);
        stickyList = findViewById(R.id.list);
        stickyList.setAreHeadersSticky(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keeps the list and all of its child views out of autofill on API 26 and above.
            stickyList.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        linearbottomheader = findViewById(R.id.linearbottomheader);
        Intent i = getIntent();
        String _id = i.getStringExtra("routeId");
        // Appended into the list created above, so the adapter and the map listeners all work on
        // this same instance.
        markerList.addAll(realmManagerClass.getRouteDetail(_id));
        if(markerList!=null&&markerList.size()>0){
            // set adapter for list
            MarkerBaseAdapter markerBaseAdapter = new MarkerBaseAdapter(context, markerList, false, false, false, MarkerBaseAdapter.SESSION_TYPE.LEADER,realmManagerClass);
            // Markers exist, so the list is filled and the sheet is shown from the start.
            stickyList.setAdapter(markerBaseAdapter);
            bottomSheet.setVisibility(View.VISIBLE);
            linearbottomheader.setVisibility(View.VISIBLE);
        }else{
            // A route with no markers shows only the map.
            bottomSheet.setVisibility(View.GONE);
            linearbottomheader.setVisibility(View.GONE);
        }
        leaderName=realmManagerClass.getLeaderName();
    }

    /**
     * @param path total location paths taken by leader.
     * This method draws polyline.
     */
    private void createRoute(ArrayList<LatLng> path) {
        gMap.addPolyline(new PolylineOptions()
                .addAll(path)
                .width(8)
                .color(Color.RED));
    }

    /**
     * Inflates one flag view and renders it to a bitmap for each marker; each pin's title is later
     * matched against the list in the marker click listener.
     */
    private void createPersonalMarkersOnMap() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.custom_marker_flag_layout, null);
        ImageView imgflag = (ImageView) marker.findViewById(R.id.flagmarker);
        // The flag drawable is looked up by its resource name.
        int flag = commonMethods.getResourceIdByName("marker_app", "drawable");
        imgflag.setImageResource(flag);
        for (MarkersPojo m : markerList) {
            gMap.addMarker(new MarkerOptions().position(new LatLng(m.getLocation().getLatitute(), m.getLocation().getLongitude()))
                    .snippet("Time: " + CommonMethods.convertDate(m.getLocation().getTimestamp()))
                    .title(m.getTitle())
                    .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, marker))));
        }
    }

    /**
     * Sets up the camera, the UI controls and the tap listeners; the loc argument is the route's
     * start point.
     */
    private void initializeLoadMap(LocationRealmPojo loc) {
        // setMyLocationEnabled throws a SecurityException without the fine location permission, so
        // the blue dot is turned on only when that permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gMap.setMyLocationEnabled(true);
        }
        gMap.getUiSettings().setZoomControlsEnabled(false);
        gMap.getUiSettings().setMyLocationButtonEnabled(true);
        gMap.getUiSettings().setRotateGesturesEnabled(true);
        gMap.getUiSettings().setScrollGesturesEnabled(true);
        // Zoom 15 shows roughly street level around the start point.
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitute(), loc.getLongitude()), 15.0f));
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap on the map flips the sheet; it is reopened only when there are markers
                // to show.
                if (bottomSheet.getVisibility() == View.VISIBLE) {
                    bottomSheet.setVisibility(View.GONE);
                    linearbottomheader.setVisibility(View.GONE);
                } else {
                    if(markerList!=null&&markerList.size()>0){
                        bottomSheet.setVisibility(View.VISIBLE);
                        linearbottomheader.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Stays 0 when no title matches, so the list jumps to the top. The loop does not
                // break, so the last match wins: for titles [A, B, A], tapping A selects index 2.
                int position=0;
                for (int i=0;i<markerList.size();i++){
                    if(markerList.get(i).getTitle().equals(marker.getTitle())){
                        position=i;
                    }
                }
                stickyList.setSelection(position);
                // Returning false keeps the map's default handling, which opens the info window
                // and centres on the marker.
                return false;
            }

        });
    }

    /**
     * @param start start location
     */
    private void createStartMarker(LocationRealmPojo start) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.custom_marker_layout, null);
        ImageView imgpath_marker = marker.findViewById(R.id.img_marker);
        ImageView color_marker = marker.findViewById(R.id.imgm);
        color_marker.setImageResource(R.drawable.red);
        imgpath_marker.setVisibility(View.GONE);
        if (gMap != null) {
            gMap.addMarker(new MarkerOptions().position(new LatLng(start.getLatitute(), start.getLongitude()))
                    .title(leaderName+"'s Initial Location")
                    .snippet("Time: " + CommonMethods.convertDate(start.getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, marker))));
        }
    }

    /**
     * @param loc end location
     */
    private void createEndMarker(LocationRealmPojo loc) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.custom_marker_layout, null);
        ImageView imgpath_marker = marker.findViewById(R.id.img_marker);
        ImageView color_marker = marker.findViewById(R.id.imgm);
        imgpath_marker.setVisibility(View.GONE);
        color_marker.setImageResource(R.drawable.green);
        if (gMap != null) {
            gMap.addMarker(new MarkerOptions().position(new LatLng(loc.getLatitute(), loc.getLongitude()))
                    .title(leaderName+"'s Last Location")
                    .snippet("Time: " + CommonMethods.convertDate(loc.getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, marker))));
        }
    }

    @Override
    public void onBackPressed() {
        // A first back press reopens a hidden sheet when there are markers; only a press with the
        // sheet already showing, or with no markers, leaves the screen.
        if (bottomSheet.getVisibility() == View.GONE && markerList.size()>0) {
            bottomSheet.setVisibility(View.VISIBLE);
            linearbottomheader.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
        Intent i = getIntent();
        String _id = i.getStringExtra("routeId");
        // The start location is fetched twice: here for the camera and again for its marker. The
        // pins are added only after the polyline.
        initializeLoadMap(realmManagerClass.getstartMarkerInSavedRoute(_id));
        createRoute(realmManagerClass.getPathInSavedRoute(_id));
        createStartMarker(realmManagerClass.getstartMarkerInSavedRoute(_id));
        createEndMarker(realmManagerClass.getendMarkerInSavedRoute(_id));
        createPersonalMarkersOnMap();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
