/*
 * Runs the leader's trip map. It draws the leader's own track line, a start marker, follower
 * markers with profile photos, personal markers, and an optional route to a chosen destination.
 * The parent fragment or host activity must implement CommunicatorDelegate. It gets
 * onFragmentCreated once the Google map is ready, and it then drives the map through the public
 * methods such as createStartMarker, appendPolyLine, addFollower and updateFollMarker. gMap stays
 * null until that callback runs, so map calls belong after it. Positions and markers come from
 * RealmManagerClass. SessionManager keeps shared state: the saved encoded route, the
 * follow-my-location flag and the last track timestamp.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.valvorix.roadcast.Firebase.FirebaseHandler;
import com.valvorix.roadcast.Models.MarkeHash;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.GetNavigationPath;
import com.valvorix.roadcast.delegates.CommunicatorDelegate;
import com.valvorix.roadcast.delegates.GetLeaderPathInFollowerDelegate;
import com.valvorix.roadcast.gmap_wrapper.TouchableWrapper;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.ArrayList;
import java.util.List;

public class LeaderMapFragment extends Fragment {


    @BindView(R.id.locationBtn)
    Button locationBtn;
    /**
     * Static, so every instance of this fragment shares it. It starts at 19 and is overwritten
     * with the current zoom whenever the user drags the map. Every later camera move here reads
     * it, except the fallback in initializeLoadMap, which uses a fixed 19.
     */
    private static float sZoomLevel = 19.0f;
    /**
     * Assigned in onAttach, which the framework runs before onCreateView, so the buttons built
     * there already have a context.
     */
    private Context context;
    /**
     * The leader's own track line. createPolyLineOption creates it lazily and clearMap sets it to
     * null, so the next draw adds a new one.
     */
    Polyline polyline;
    /**
     * The track style (red, width 10, geodesic, zIndex 1). It is built once and reused whenever
     * the track line is re-added.
     */
    PolylineOptions polyOption;

    private CommunicatorDelegate communicator;

    private GoogleMap gMap;

    private RelativeLayout back_dim_layout;

    private FloatingActionsMenu menuMultipleActions;
    /**
     * These menu buttons are built in code. Their tags hold the toggle state: "on"/"off" for
     * traffic and "show"/"hide" for the route.
     */
    FloatingActionButton searchDestinationBtn, editDestination, trafficBtn, showHidePathBtn, deletePath;
    /**
     * The route line decoded from the saved encoded path. It stays null until the first
     * drawNavigationPath call.
     */
    Polyline navigationPathPoliline;

    private SessionManager sessionManager;
    private RealmManagerClass realmManagerClass;

    /**
     * Personal markers, each stored with the unique id that addPersonalMarker also puts in the
     * marker snippet.
     */
    private ArrayList<MarkeHashPMarker> leaderPersonalMarkers;

    /**
     * User id of the follower the camera follows as that follower moves; 0 means no follower is
     * followed. Touching the map and pressing the location button both reset it to 0.
     */
    private int focusedMarkerId = 0;

    /**
     * The flag marker at the last route point. Each new route replaces it.
     */
    private Marker destinationMarker;

    /**
     * Follower markers paired with their user ids. Entries are added when the profile image load
     * in addFollower finishes, so they can arrive after addFollower returns and in any order.
     */
    private ArrayList<MarkeHash> follMarkersHash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment parentFragment = getParentFragment();
        // A parent fragment takes priority as the delegate; the activity is used only when this
        // fragment is not nested.
        onAttachToParentFragment(parentFragment != null ? parentFragment : getActivity());
    }

    private void onAttachToParentFragment(Object fragment) {
        try {
            // A host that does not implement CommunicatorDelegate fails here, at creation, rather
            // than later at the first callback.
            communicator = (CommunicatorDelegate) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnPlayerSelectionSetListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The follower map layout is reused; its mapFragmentFollower container holds the map for
        // the leader as well.
        View rootView = inflater.inflate(R.layout.fragment_follower_map, container, false);
        ButterKnife.bind(this, rootView);
        // Realm access is created lazily. onResume, focusCurrentLocation and appendPolyLine repeat
        // the same null check, so whichever runs first creates it.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // When the layout does not already hold a SupportMapFragment this is null, and one is
        // created further down.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragmentFollower);
        back_dim_layout = (RelativeLayout) rootView.findViewById(R.id.share_bac_dim_layout);
        menuMultipleActions = (FloatingActionsMenu) rootView.findViewById(R.id.multiple_actions);

        deletePath = new FloatingActionButton(context);
        deletePath.setTitle("Delete");
        deletePath.setSize(FloatingActionButton.SIZE_MINI);
        deletePath.setImageResource(R.drawable.ic_delete_destination);

        searchDestinationBtn = new FloatingActionButton(context);
        searchDestinationBtn.setTitle("Search destination");
        searchDestinationBtn.setSize(FloatingActionButton.SIZE_MINI);
        searchDestinationBtn.setImageResource(R.drawable.ic_search_destination);

        editDestination = new FloatingActionButton(context);
        editDestination.setTitle("Edit destination");
        editDestination.setSize(FloatingActionButton.SIZE_MINI);
        editDestination.setImageResource(R.drawable.ic_edit_destination);

        trafficBtn = new FloatingActionButton(context);
        trafficBtn.setTitle("Traffic");
        trafficBtn.setTag("off");
        trafficBtn.setSize(FloatingActionButton.SIZE_MINI);
        trafficBtn.setImageResource(R.drawable.ic_traffic_off);

        showHidePathBtn = new FloatingActionButton(context);
        showHidePathBtn.setTitle("Hide path");
        showHidePathBtn.setTag("show");
        showHidePathBtn.setSize(FloatingActionButton.SIZE_MINI);
        showHidePathBtn.setImageResource(R.drawable.ic_show_path);

        // The order of addButton calls sets the order of the entries in the expanded menu.
        menuMultipleActions.addButton(deletePath);
        menuMultipleActions.addButton(showHidePathBtn);
        menuMultipleActions.addButton(editDestination);
        menuMultipleActions.addButton(searchDestinationBtn);
        menuMultipleActions.addButton(trafficBtn);

        // The tag was set to "off" just above, so this always picks the traffic-off icon at
        // creation.
        if (trafficBtn.getTag().equals("on")) {
            trafficBtn.setImageResource(R.drawable.ic_traffic_on);
        } else {
            trafficBtn.setImageResource(R.drawable.ic_traffic_off);
        }

        // The location button starts in the "on" look, meaning the camera follows the leader.
        locationBtn.setTag("on");
        locationBtn.setBackgroundResource(R.drawable.locationon);

        showHidePathBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "show" means the route is on screen now. Hiding removes the line but keeps the
                // saved path, so showing it again redraws from that path.
                if (showHidePathBtn.getTag().equals("show")) {

                    showHidePathBtn.setTag("hide");
                    showHidePathBtn.setTitle("Show path");
                    showHidePathBtn.setImageResource(R.drawable.ic_hide_path);
                    // The line is removed only when it has points.
                    if (navigationPathPoliline.getPoints().size() > 0) {
                        navigationPathPoliline.remove();
                    }
                } else {
                    // An empty saved path means no destination is set, so nothing is redrawn; only
                    // the button state flips. drawNavigationPath also re-adds the destination flag
                    // and moves the camera to it.
                    if (!sessionManager.getEncodedPath().equals("")) {
                        drawNavigationPath(sessionManager.getEncodedPath());
                    }
                    showHidePathBtn.setTag("show");
                    showHidePathBtn.setTitle("Hide path");
                    showHidePathBtn.setImageResource(R.drawable.ic_show_path);
                }
                menuMultipleActions.collapse();
            }
        });

        editDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPlace();
                menuMultipleActions.collapse();
            }
        });

        searchDestinationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPlace();
                menuMultipleActions.collapse();
            }
        });

        trafficBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gMap is read here. It is non-null once onMapReady has run, which happens before
                // the user can reach the menu on a ready map.
                menuMultipleActions.collapse();
                if (trafficBtn.getTag().equals("on")) {
                    trafficBtn.setTag("off");
                    gMap.setTrafficEnabled(false);
                    trafficBtn.setImageResource(R.drawable.ic_traffic_off);
                } else {
                    trafficBtn.setTag("on");
                    gMap.setTrafficEnabled(true);
                    trafficBtn.setImageResource(R.drawable.ic_traffic_on);
                }
            }
        });

        deletePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the destination both remotely and in the session. Because the saved path
                // is now empty, manageExpandableFabBtns leaves only the search entry visible.
                FirebaseHandler.getInstance().deleteDestination();
                sessionManager.saveEncodedPath("");
                menuMultipleActions.collapse();
                navigationPathPoliline.remove();
                destinationMarker.remove();
                manageExpandableFabBtns();
            }
        });

        /*
            lists for markers
         */

        follMarkersHash = new ArrayList<>();
        leaderPersonalMarkers = new ArrayList<>();


        /*
             Loading map
         */

        MapsInitializer.initialize(context);
        // On the first inflate no map fragment exists, so a new one is put into the container.
        // commitAllowingStateLoss lets this commit run even after the host has saved its state.
        if (mapFragment == null) {
            FragmentTransaction fragmentTransaction =
                    getChildFragmentManager().beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.mapFragmentFollower, mapFragment).commitAllowingStateLoss();
        }

        // gMap is assigned only inside this callback; every method that touches the map depends on
        // it having run.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (googleMap != null) {
                    LeaderMapFragment.this.gMap = googleMap;
                    gMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
                    gMap.getUiSettings().setAllGesturesEnabled(true);
                    // The map is set up before the host is told the fragment is ready, so the
                    // host's follow-up calls find the camera and listeners already in place.
                    initializeLoadMap();
                    communicator.onFragmentCreated();
                }
            }
        });

        // The click listeners and the map callbacks above read sessionManager, which is first
        // assigned here.
        sessionManager = new SessionManager(context);
        sessionManager.setShouldZoomOnMap(true);

        // The dim backdrop is visible exactly while the action menu is expanded.
        menuMultipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                back_dim_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                back_dim_layout.setVisibility(View.GONE);
            }
        });

        return rootView;

    }

    /**
     * Opens the place autocomplete overlay with request code 1, which onActivityResult matches.
     * When Play Services is missing or needs repair, the error is only logged and no picker
     * appears.
     */
    public void findPlace() {

        try {
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder
                            (PlaceAutocomplete.MODE_OVERLAY)
                            .build(getActivity());
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from findPlace is handled. A successful pick starts the route
        // request; an error reads the picker status.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                addDestinationMarker(place);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
            }
        }

    }

    /**
     * Requests a route from the leader's stored position to the picked place, tagged "Leader". The
     * callback gets an encoded polyline, and an empty string is treated as a failed request and
     * shown as a no-internet toast. On success the route is drawn and the show/hide button is
     * reset to the "show" state, since drawing makes the route visible even if it was hidden
     * before.
     */
    private void addDestinationMarker(Place place) {
        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        GetNavigationPath getNavigationPath = new GetNavigationPath(new LatLng(realmManagerClass.getUser().getLocation().getLatitute(), realmManagerClass.getUser().getLocation().getLongitude()), "Leader", place.getLatLng(), new GetLeaderPathInFollowerDelegate() {
            @Override
            public void processFinish(String encodedPath) {
                if (!encodedPath.equals("")) {
                    drawNavigationPath(encodedPath);
                    showHidePathBtn.setTag("show");
                    showHidePathBtn.setTitle("Hide path");
                    showHidePathBtn.setImageResource(R.drawable.ic_show_path);
                } else {
                    Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getNavigationPath.execute();
    }

    /**
     * Safe to call repeatedly: the style and the line are each created only while null. It needs a
     * ready gMap, because the line is added to the map.
     */
    private void createPolyLineOption() {
        if (polyOption == null) {
            polyOption = new PolylineOptions()
                    .width(10)
                    .color(Color.RED)
                    .geodesic(true)
                    .zIndex(1);
        }
        if (polyline == null) {
            polyline = gMap.addPolyline(polyOption);
        }
    }

    /**
     * Animates to the leader's stored position at sZoomLevel. A latitude of exactly 0.0 counts as
     * no fix, so a fresh user with location (0.0, 0.0) leaves the camera where it is.
     */
    public void focusCurrentLocation() {
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        LocationRealmPojo locationRealmPojo = realmManagerClass.getUser().getLocation();
        if (locationRealmPojo != null) {
            if (locationRealmPojo.getLatitute() != 0.0) {
                gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(locationRealmPojo.getLatitute(), locationRealmPojo.getLongitude()), sZoomLevel));
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Does nothing until the map is ready. The camera goes to the stored leader position first.
     * When that position is not set, it falls back to the live my-location dot, but only if GPS or
     * network location is on and fine location is granted. Without the permission it asks for it
     * instead of moving.
     */
    public void initializeLoadMap() {

        if (gMap != null) {

            gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                gMap.setMyLocationEnabled(true);
            }

            gMap.getUiSettings().setZoomControlsEnabled(false);
            gMap.getUiSettings().setRotateGesturesEnabled(true);
            gMap.getUiSettings().setScrollGesturesEnabled(true);
            gMap.getUiSettings().setMyLocationButtonEnabled(false);
            gMap.setBuildingsEnabled(false);

            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            LocationRealmPojo locationRealmPojo = realmManagerClass.getUser().getLocation();
            // A latitude of 0.0 means no position has been stored yet.
            if (locationRealmPojo.getLatitute() != 0.0) {
                gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(locationRealmPojo.getLatitute(), locationRealmPojo.getLongitude()), sZoomLevel));
            } else {
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        CommonMethods.requestLocationPermission(getActivity());

                    } else {
                        Location location = gMap.getMyLocation();
                        if (location != null && location.getLatitude() != 0.0) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            // This fallback uses a fixed zoom of 19 instead of sZoomLevel.
                            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19f));
                        }
                    }
                }
            }

            gMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    // TouchableWrapper.mMapIsTouched tells a user drag apart from camera moves
                    // started by code. Only a drag drops both self-follow and follower-follow and
                    // keeps the new zoom. For example, if the user pinches out to 15, later focus
                    // moves also use 15.
                    if (TouchableWrapper.mMapIsTouched) {
                        sessionManager.focusOnMyLocLeader(false);
                        locationBtn.setBackgroundResource(R.drawable.locationoff);
                        focusedMarkerId = 0;
                        sZoomLevel = gMap.getCameraPosition().zoom;
                    }
                }
            });

            gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // Personal markers carry the title "personal" and their unique id as the
                    // snippet, set in addPersonalMarker. Returning true consumes the click, so the
                    // default info window and camera move are skipped. Every other marker keeps
                    // the default behaviour.
                    if (marker.getTitle().equals("personal")) {
                        communicator.clickedOnPersonalMarker(marker.getSnippet());
                        return true;
                    }

                    return false;
                }
            });

        }
    }

    /**
     * Jumps to the follower at once with moveCamera and records the id, so updateFollMarker keeps
     * following that follower. Follow-my-location is switched off so the two focus modes don't
     * fight. Nothing happens before the map is ready or when the follower has no location.
     */
    public void setFocusOnFollowerMarker(int followerId) {
        UserModelPojo user = realmManagerClass.getUserWithId(followerId);
        if (gMap != null) {
            if (user.getLocation() != null) {
                gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude()), sZoomLevel));
                focusedMarkerId = followerId;
                bringMarkerToFront(followerId);
                sessionManager.focusOnMyLocLeader(false);
                locationBtn.setBackgroundResource(R.drawable.locationoff);
            }
        }
    }

    /**
     * Opens the info window of the first marker with this id. When that follower's marker has not
     * been added yet, nothing is shown.
     */
    private void bringMarkerToFront(int followerId) {
        for (MarkeHash markeHash : follMarkersHash) {
            if (markeHash.getUserId() == followerId) {
                markeHash.getMarker().showInfoWindow();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // Marks the leader screen as alive in the session while the fragment is resumed; onStop
        // clears the flag.
        sessionManager.LeaderActivityAlive(true);
    }

    /**
     * Switches follow-my-location. Switching it on moves the camera at once, and later track
     * updates in appendPolyLine keep moving it while the flag stays set. Both directions drop any
     * follower focus.
     */
    @OnClick(R.id.locationBtn)
    void onClickLocationBtn() {
        focusedMarkerId = 0;
        if (sessionManager.isFocusOnMyLocLeader()) {
            sessionManager.focusOnMyLocLeader(false);
            locationBtn.setTag("off");
            locationBtn.setBackgroundResource(R.drawable.locationoff);
        } else {
            locationBtn.setTag("on");
            locationBtn.setBackgroundResource(R.drawable.locationon);
            sessionManager.focusOnMyLocLeader(true);
            focusCurrentLocation();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        sessionManager.LeaderActivityAlive(false);
    }

    /**
     * gMap.clear() removes every overlay, including the markers still held in the lists; the
     * removed track line is dropped so createPolyLineOption adds a new one. The saved encoded path
     * is kept, so manageExpandableFabBtns sets the menu from it.
     */
    public void clearMap() {
        if (gMap != null) {
            gMap.clear();
        }
        // The menu stays hidden until createStartMarker shows it again.
        menuMultipleActions.setVisibility(View.GONE);
        polyOption = null;
        polyline = null;
        manageExpandableFabBtns();
    }

    /**
     * Call this after the map is ready, because it adds the track line and markers. It restores
     * the track line, the menu and any saved route, then places the start marker at the leader's
     * start position with a "Started at" snippet and jumps the camera there. A start latitude of
     * 0.0 means no start is stored, and then no marker is added.
     */
    public void createStartMarker() {
        createPolyLineOption();
        menuMultipleActions.setVisibility(View.VISIBLE);

        if (!sessionManager.getEncodedPath().equals("")) {
            drawNavigationPath(sessionManager.getEncodedPath());
        }
        manageExpandableFabBtns();

        LocationRealmPojo locationModelPojo = realmManagerClass.getLeaderStartPosition();

        getResources();
        Drawable startmarker = AppCompatDrawableManager.get().getDrawable(context, R.drawable.marker_start_svg);

        Bitmap startBitmap = CommonMethods.convertDrawableToBitmap(startmarker);
        // A start latitude of exactly 0.0 is treated as no start position.
        if (locationModelPojo.getLatitute() != 0.0) {
            gMap.addMarker(new MarkerOptions()
                    .position(new LatLng(locationModelPojo.getLatitute(), locationModelPojo.getLongitude()))
                    .title(realmManagerClass.getUser().getFullName()).snippet("Started at: " + CommonMethods.convertDate(locationModelPojo.getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(startBitmap)));
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(locationModelPojo.getLatitute(), locationModelPojo.getLongitude()), sZoomLevel));
        }
    }

    /**
     * With no saved route, only search is offered. With a route, edit, show/hide and delete are
     * offered instead. The traffic button is never touched here.
     */
    private void manageExpandableFabBtns() {
        if (sessionManager.getEncodedPath().equals("")) {
            showHidePathBtn.setVisibility(View.GONE);
            editDestination.setVisibility(View.GONE);
            deletePath.setVisibility(View.GONE);
            searchDestinationBtn.setVisibility(View.VISIBLE);
        } else {
            showHidePathBtn.setVisibility(View.VISIBLE);
            editDestination.setVisibility(View.VISIBLE);
            searchDestinationBtn.setVisibility(View.GONE);
            deletePath.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Builds a custom marker view and tints the car icon with the follower's color. When the
     * user's color is 0, the from and to colors passed to replaceColor are the same. When a usable
     * profile URL exists (not null, not "null", not empty), the marker is added only inside the
     * Glide callbacks, so it appears after this method returns. Without a photo it is added at
     * once.
     */
    public void addFollower(int userId) {
        final UserModelPojo user = realmManagerClass.getUserWithId(userId);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View markerLayout = inflater.inflate(R.layout.custom_marker_layout, null);
        final ImageView imgMarker = (ImageView) markerLayout.findViewById(R.id.img_marker);

        final ImageView imgm = (ImageView) markerLayout.findViewById(R.id.imgm);
        Drawable followerMarkerSvg = AppCompatDrawableManager.get().getDrawable(context, R.drawable.follower_marker_svg);

        Bitmap carMarker = CommonMethods.convertDrawableToBitmap(followerMarkerSvg);
        carMarker = (user.getColor() == 0) ? CommonMethods.replaceColor(carMarker, Color.parseColor("#495089"), Color.parseColor("#495089"))
                : CommonMethods.replaceColor(carMarker, Color.parseColor("#495089"), (user.getColor()));

        imgm.setImageBitmap(carMarker);

        String profileImgUrl = user.getProfileImageURL();
        if (user.getProfileImageURL() != null && !user.getProfileImageURL().equals("null") && !user.getProfileImageURL().equals("")) {
            String profileImageUri = "";
            // A relative image path that already contains the API segment is joined to the
            // server's base address directly. Otherwise the segment and a slash are put in
            // between, so "img/a.jpg" becomes base + "/webserviceos_followme_api/img/a.jpg".
            if (profileImgUrl.contains("webserviceos_followme_api")) {
                profileImageUri = String.valueOf(Uri.parse(OkRetro.serverUrl("https://tracking-service.example" + profileImgUrl)));
            } else {
                profileImageUri = String.valueOf(Uri.parse(OkRetro.serverUrl("https://tracking-service.example" + "/webserviceos_followme_api" + "/" + profileImgUrl)));
            }

            // Below Lollipop the placeholder, error and fallback images are passed as drawables
            // loaded through ContextCompat; from Lollipop on they are passed as resource ids.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                final Bitmap finalCarMarker = carMarker;
                Glide.with(context).load(profileImageUri)
                        .asBitmap().centerCrop()
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg))
                        .error(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg))
                        .fallback(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg))
                        .into(new BitmapImageViewTarget(imgMarker) {

                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                                super.onResourceReady(bitmap, anim);
                                // The photo is cropped to a circle and put in the marker view.
                                // createDrawableFromView then renders the whole view, photo and
                                // tinted car together, into the marker icon.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                circularBitmapDrawable.setCircular(true);
                                imgMarker.setImageDrawable(circularBitmapDrawable);
                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(user.getFullName())
                                        .position(new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude())).title(user.getFullName()).snippet("Last updated at: " + CommonMethods.convertDate(user.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, markerLayout)))
                                ), "" + user.getUserId()));

                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);

                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(user.getFullName())
                                        .position(new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude()))
                                        .title(user.getFullName())
                                        .snippet("Last updatwed at: " + CommonMethods.convertDate(user.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(finalCarMarker))
                                ), "" + user.getUserId()));
                            }
                        });
            } else {
                final Bitmap finalCarMarker2 = carMarker;
                Glide.with(context).load(profileImageUri)
                        .asBitmap().centerCrop()
                        .placeholder(R.drawable.follower_marker_svg)
                        .error(R.drawable.follower_marker_svg)
                        .fallback(R.drawable.follower_marker_svg)
                        .into(new BitmapImageViewTarget(imgMarker) {

                            // Same as the branch above: a circular photo inside the rendered
                            // marker view.
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                                super.onResourceReady(bitmap, anim);
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                circularBitmapDrawable.setCircular(true);
                                imgMarker.setImageDrawable(circularBitmapDrawable);
                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(user.getFullName())
                                        .position(new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude())).title(user.getFullName()).snippet("Last updated at: " + CommonMethods.convertDate(user.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, markerLayout)))
                                ), "" + user.getUserId()));
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);

                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(user.getFullName())
                                        .position(new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude()))
                                        .title(user.getFullName())
                                        .snippet("Last updated at: " + CommonMethods.convertDate(user.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(finalCarMarker2))
                                ), "" + user.getUserId()));
                            }
                        });
            }
        } else {

            // No photo URL: the marker is added right away with the tinted car icon.
            follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                    .title(user.getFullName())
                    .position(new LatLng(user.getLocation().getLatitute(), user.getLocation().getLongitude()))
                    .title(user.getFullName())
                    .snippet("Last updated at: " + CommonMethods.convertDate(user.getLocation().getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(carMarker))
            ), "" + user.getUserId()));
        }

    }

    /**
     * Compares against the integer value of the id, so a non-numeric string throws
     * NumberFormatException. Every marker that matches is removed from the map, and the entries
     * stay in the list.
     */
    public void removeFollMarker(String userId) {
        for (MarkeHash markeHash : follMarkersHash) {
            if (markeHash.getUserId() == Integer.parseInt(userId)) {
                markeHash.getMarker().remove();
            }
        }
    }

    /**
     * Animates each marker with this follower's id to the new position. When that follower is the
     * focused one, the camera follows at sZoomLevel.
     */
    public void updateFollMarker(NewFollower newFollower) {
        for (MarkeHash markeHash : follMarkersHash) {
                if (markeHash.getUserId() == Integer.parseInt(newFollower.getUserId())) {
                    CommonMethods.animateMarkerToNewLocation(markeHash.getMarker(), newFollower);

                    if (markeHash.getUserId()==focusedMarkerId) {
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(newFollower.getLocation().getLatitude(), newFollower.getLocation().getLongitude()), sZoomLevel));
                        }
                    }
                }
    }

    /**
     * Does nothing until the map is ready. A stored timestamp of 0 means no track has been drawn
     * since the session started, so the old line is swapped for a new empty one. New Realm points
     * after that timestamp are appended to the existing points. For example, 3 drawn points plus 2
     * newer ones give a 5-point line.
     */
    public void appendPolyLine() {
        if (gMap != null) {
            createPolyLineOption();
            ArrayList<LatLng> points = new ArrayList<>();
            long lastTimestamp = sessionManager.getLeaderLastUpdatedLatLngTstamp();
            if (lastTimestamp == 0) {
                polyline.remove();
                polyline = gMap.addPolyline(polyOption);
            }
            if (realmManagerClass == null) {
                realmManagerClass = new RealmManagerClass();
            }
            points.addAll(polyline.getPoints());
            points.addAll(realmManagerClass.getLeaderPath(lastTimestamp,context));
            // While follow-my-location is on, each track update also moves the camera to the
            // leader.
            if (sessionManager.isFocusOnMyLocLeader()) {
                focusCurrentLocation();
            }
            polyline.setPoints(points);
        }
    }

    /**
     * Draws a personal marker from Realm. Markers made by another user get that user's color in
     * place of the template color; the leader's own markers keep the template color. The title
     * "personal" and the snippet with the unique id are what the marker click listener relies on.
     */
    public void addPersonalMarker(String markerId) {
        MarkersPojo markersPojo = realmManagerClass.getPersonalMarkersInLeaderWithId(markerId);

        getResources();
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, R.drawable.marker_small_svg);
        Bitmap markerBitmap = CommonMethods.convertDrawableToBitmap(drawable);
        if (realmManagerClass.getUserId() != markersPojo.getUserId()) {
            markerBitmap = CommonMethods.replaceColor(markerBitmap, Color.parseColor("#0f9595"), markersPojo.getColor());
        }
        Marker marker = gMap.addMarker(new MarkerOptions()
                .position(new LatLng(markersPojo.getLocation().getLatitute(), markersPojo.getLocation().getLongitude()))
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).title("personal").snippet(markersPojo.getUniqueId()));
        leaderPersonalMarkers.add(new MarkeHashPMarker(marker, markersPojo.getUniqueId()));

    }

    /**
     * The record is looked up before the Realm delete because its unique id is needed to find the
     * map markers. Every matching marker is removed, then the record is deleted.
     */
    public void removePersonalMarker(String markerId) {
        MarkersPojo markersPojo = realmManagerClass.getPersonalMarkersInLeaderWithId(markerId);

        for (MarkeHashPMarker markeHashPMarker : leaderPersonalMarkers) {
            if (markeHashPMarker.getMarkerId().equals(markersPojo.getUniqueId())) {
                markeHashPMarker.getMarker().remove();
            }
        }
        realmManagerClass.deletePersonalMarker(markerId);
    }

    /**
     * Draws every stored personal marker. addPersonalMarker looks each one up again by its unique
     * id.
     */
    public void createPersonalMarkersOnStart() {
        if (realmManagerClass.getPersonalMarkersInLeaderWithId().size() > 0) {
            for (MarkersPojo markersPojo : realmManagerClass.getPersonalMarkersInLeaderWithId()) {
                addPersonalMarker(markersPojo.getUniqueId());
            }
        }
    }

    /**
     * Hands the location button to the host.
     */
    public View getMyLocationView() {
        return locationBtn;
    }

    /**
     * Removes every follower marker from the map and empties the list, then re-adds the followers
     * of the "leader" session. Markers with photos reappear only as their image loads finish.
     */
    public void refreshFollowersMarker(){
        for (MarkeHash markeHash:follMarkersHash){
            markeHash.getMarker().remove();
        }
        follMarkersHash.clear();

        for (UserModelPojo pojo:realmManagerClass.getFollowersForBothSession("leader")){
            addFollower(pojo.getUserId());
        }
    }

    /**
     * Decodes a Google encoded polyline and draws it as the route. It saves the path in the
     * session so show/hide and createStartMarker can redraw it, and it updates the menu. It then
     * moves the destination flag to the last decoded point and animates the camera there. Callers
     * pass only non-empty strings.
     */
    private void drawNavigationPath(String encodedPath) {
        if (navigationPathPoliline != null) {
            if (navigationPathPoliline.getPoints().size() > 0) {
                navigationPathPoliline.remove();
            }
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        List<LatLng> points = PolyUtil.decode(encodedPath);
        polylineOptions.addAll(points);
        navigationPathPoliline = gMap.addPolyline(polylineOptions);
        sessionManager.saveEncodedPath(encodedPath);
        manageExpandableFabBtns();

        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_flag);

        Bitmap destinationBitmap = CommonMethods.convertDrawableToBitmap(drawable);
        destinationMarker = gMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(destinationBitmap))
                .title("Destination")
                .position(points.get(points.size() - 1)));

        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(points.size() - 1), sZoomLevel));
    }
}
