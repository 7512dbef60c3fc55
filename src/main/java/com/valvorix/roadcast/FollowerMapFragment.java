/*
 * Shows a follower's live map of a shared trip: the leader's start and current markers, the
 * leader's trail, other followers' markers, personal markers, and an optional route to the
 * leader's destination. The host, either the parent fragment or the activity, must implement
 * CommunicatorForFollower. It is told once the map is ready, and it receives the ids of tapped
 * personal markers. The public drawing methods read users, locations and markers from
 * RealmManagerClass and flags from SessionManager. They need gMap, which is set only inside
 * onMapReady, so they belong after that notice. Camera following depends on two session flags
 * (leader focus and own-location focus) and on focusedMarkerId; buttons, map gestures and
 * destination updates switch these.
 */
package com.valvorix.roadcast;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.Settings;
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.valvorix.roadcast.Models.MarkeHash;
import com.valvorix.roadcast.Models.NewMarker;
import com.valvorix.roadcast.Pojos.LocationRealmPojo;
import com.valvorix.roadcast.Pojos.MarkersPojo;
import com.valvorix.roadcast.Pojos.NewFollower;
import com.valvorix.roadcast.Pojos.UserModelPojo;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.GetNavigationPath;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.delegates.GetLeaderPathInFollowerDelegate;
import com.valvorix.roadcast.gmap_wrapper.TouchableWrapper;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.ArrayList;
import java.util.List;

public class FollowerMapFragment extends Fragment {
    /**
     * Null until the map callback in onActivityCreated runs; most drawing methods dereference it
     * directly.
     */
    private GoogleMap gMap;

    @BindView(R.id.locationBtn)
    Button locationBtn;
    private Context context;

    private FloatingActionsMenu menuMultipleActions;
    /**
     * Built in code and added to the activity's floating actions menu rather than inflated.
     * trafficBtn's tag "on"/"off" mirrors the traffic layer. showHidePathBtn's tag "hide" means no
     * route is drawn and "show" means one is.
     */
    FloatingActionButton trafficBtn, leaderLocBtn, showHidePathBtn;
    private RelativeLayout back_dim_layout;

    /**
     * The leader's trail, created from polyOption in onMapReady and extended by appendLeaderPath.
     */
    private Polyline polyLine;
    Polyline navigationPathPoliline;
    PolylineOptions polyOption;
    /**
     * leaderEndMarker tracks the leader's latest location; its null state decides whether
     * createEndMarker adds or moves it. destinationMarker is reused by addDestinationMarker and
     * drawNavigationPath.
     */
    private Marker leaderEndMarker, destinationMarker;
    private RealmManagerClass realmManagerClass;

    /**
     * Personal markers, each paired with its unique id string so removePersonalMarker can find it
     * by id.
     */
    private ArrayList<MarkeHashPMarker> leaderPersonalMarkers;
    /**
     * Follower markers paired with their user id. Entries are added only once a marker exists,
     * which for profile images is after Glide finishes loading.
     */
    private ArrayList<MarkeHash> follMarkersHash;

    CommunicatorForFollower communicatorForFollower;
    private ProgressDialog pd;
    /**
     * Static, so the zoom survives fragment re-creation within the process. onCameraMove
     * overwrites it with the live zoom, and most camera animations here reuse it.
     * createStartMarker uses 16 and setFocusOnFollowerMarker uses 17 instead.
     */
    private static float sZoomLevel = 19.0f;

    private SessionManager sessionManager;

    /**
     * User id of the follower the camera follows in updateFollMarker; 0 is stored whenever another
     * focus mode or a map gesture takes over.
     */
    private int focusedMarkerId = 0;

    public FollowerMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here because onAttach runs before onCreate in the fragment
        // lifecycle.
        sessionManager = new SessionManager(context.getApplicationContext());
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Validating Pin");
        pd.setTitle("Please Wait ...");
        pd.setCanceledOnTouchOutside(false);
        // Template for the leader trail: red, 10 px wide, geodesic segments, drawn at zIndex 1
        // above default-zIndex overlays. It is reused whenever the trail is recreated.
        polyOption = new PolylineOptions()
                .width(10)
                .color(Color.RED)
                .geodesic(true).zIndex(1);

        // A nested fragment reports to its parent fragment; otherwise the hosting activity is the
        // listener.
        onAttachToParentFragment(getParentFragment() != null ? getParentFragment() : getActivity());
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        this.context = context;
    }

    private void onAttachToParentFragment(Object fragment) {

        try {
            // The cast fails with ClassCastException when the host lacks the interface; it is
            // rethrown with the host's toString in the message so the offending class is visible
            // in the crash.
            communicatorForFollower = (CommunicatorForFollower) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString()
                    + " must implement OnPlayerSelectionSetListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_follower_map, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Created lazily here, in onResume and in setFollowerSessionActive, so whichever runs
        // first supplies the instance.
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        sessionManager.createChatInFollower(true);
        follMarkersHash = new ArrayList<>();
        MapsInitializer.initialize(context);
        leaderPersonalMarkers = new ArrayList<>();
        // After a configuration change the child fragment manager still holds the earlier map
        // fragment, so it is reused; only when none is found is a new one committed.
        // commitAllowingStateLoss lets this commit proceed even after state has been saved.
        SupportMapFragment fm = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragmentFollower);
        if (fm == null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            fm = SupportMapFragment.newInstance();
            ft.replace(R.id.mapFragmentFollower, fm).commitAllowingStateLoss();
        }

        fm.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                if (googleMap != null) {
                    gMap = googleMap;
                    // The style is applied before clear() and the UI settings, and the trail
                    // polyline is added only after initializeLoadMap has set up camera and
                    // listeners.
                    gMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
                    gMap.clear();
                    gMap.getUiSettings().setAllGesturesEnabled(true);
                    gMap.getUiSettings().setMyLocationButtonEnabled(false);
                    initializeLoadMap();
                    polyLine = gMap.addPolyline(polyOption);
                    // Tells the parent the map is ready. Calls that draw on the map rely on gMap
                    // and polyLine being set at this point.
                    communicatorForFollower.onMapReady();
                }
            }
        });

        // Both views are looked up in the activity's layout, not this fragment's view, so the
        // activity must provide them.
        menuMultipleActions = getActivity().findViewById(R.id.multiple_actions);
        back_dim_layout = getActivity().findViewById(R.id.share_bac_dim_layout);

        trafficBtn = new FloatingActionButton(context);
        trafficBtn.setTitle("Traffic");
        trafficBtn.setTag("off");
        trafficBtn.setSize(FloatingActionButton.SIZE_MINI);
        trafficBtn.setImageResource(R.drawable.ic_traffic_off);

        showHidePathBtn = new FloatingActionButton(context);
        showHidePathBtn.setTitle("Show path");
        showHidePathBtn.setTag("hide");
        showHidePathBtn.setSize(FloatingActionButton.SIZE_MINI);
        showHidePathBtn.setImageResource(R.drawable.ic_hide_path);

        leaderLocBtn = new FloatingActionButton(context);
        leaderLocBtn.setTitle("Leader location");
        leaderLocBtn.setSize(FloatingActionButton.SIZE_MINI);
        leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_on);

        menuMultipleActions.addButton(showHidePathBtn);
        menuMultipleActions.addButton(leaderLocBtn);
        menuMultipleActions.addButton(trafficBtn);



        // The tag was set to "off" just above, so the off icon is the one applied here.
        if (trafficBtn.getTag().equals("off")) {
            trafficBtn.setImageResource(R.drawable.ic_traffic_off);
        } else {
            trafficBtn.setImageResource(R.drawable.ic_traffic_on);
        }


        locationBtn.setBackgroundResource(R.drawable.locationon);

        // Toggles leader following. Turning it on also turns own-location following off and
        // animates straight to the leader; turning it off only clears the flag. In both cases a
        // focused follower is dropped.
        leaderLocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuMultipleActions.collapse();
                focusedMarkerId = 0;
                if (sessionManager.isFocusOnLeader()) {

                    leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_off);
                    sessionManager.focusOnLeader(false);
                } else {
                    sessionManager.focusOnLeader(true);
                    leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_on);
                    locationBtn.setBackgroundResource(R.drawable.locationoff);
                    sessionManager.focusOnMyLocFoll(false);
                    moveToLeaderLocation();
                }
            }
        });

        trafficBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuMultipleActions.collapse();
                // Flips both the tag and the map's traffic layer together, so the tag stays the
                // source of truth for the next click.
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

        showHidePathBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A destination latitude of "0" in the session means no destination is set; the
                // click then does nothing and the button keeps its "hide" state. When a
                // destination exists, the tag switches to "show" before the route arrives, and
                // processFinish sets it again on success.
                if (showHidePathBtn.getTag().equals("hide")) {
                    if (!sessionManager.getLeaderDestinationLat().equals("0")) {
                        getPath();
                        showHidePathBtn.setTag("show");
                        showHidePathBtn.setTitle("Hide path");
                        showHidePathBtn.setImageResource(R.drawable.ic_show_path);
                    }

                } else {
                    showHidePathBtn.setTag("hide");
                    showHidePathBtn.setImageResource(R.drawable.ic_hide_path);
                    showHidePathBtn.setTitle("Show path");
                    // Hiding removes the route polyline but leaves the destination marker in
                    // place.
                    if (navigationPathPoliline != null && navigationPathPoliline.getPoints().size() > 0)
                        navigationPathPoliline.remove();

                }
            }
        });

        // The dim overlay behind the menu is shown and hidden with the menu's own expand and
        // collapse events.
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
    }

    /**
     * Requests a route from the user's stored location to the leader's destination, whose
     * coordinates the session keeps as strings and are parsed here. GetNavigationPath runs
     * asynchronously and returns an encoded polyline string to processFinish. An empty string is
     * treated as a failed request and produces a toast instead of a route.
     */
    private void getPath() {

        GetNavigationPath getNavigationPath = new GetNavigationPath(new LatLng(realmManagerClass.getUser().getLocation().getLatitute(), realmManagerClass.getUser().getLocation().getLongitude()),
                "Follower", new LatLng(Double.parseDouble(sessionManager.getLeaderDestinationLat()), Double.parseDouble(sessionManager.getLeaderDestinationLng())),
                new GetLeaderPathInFollowerDelegate() {
                    @Override
                    public void processFinish(String output) {

                        if (!output.equals("")) {
                            drawNavigationPath(output);
                            showHidePathBtn.setTag("show");
                            showHidePathBtn.setTitle("Hide path");
                            showHidePathBtn.setImageResource(R.drawable.ic_show_path);
                        } else {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        getNavigationPath.execute();
    }

    private void drawNavigationPath(String path) {

        // Only one route line exists at a time; the previous one is removed before the new one is
        // drawn.
        if (navigationPathPoliline != null && navigationPathPoliline.getPoints().size() > 0)
            navigationPathPoliline.remove();

        PolylineOptions lineOptions = new PolylineOptions();
        // PolyUtil.decode turns the encoded polyline string into coordinates. The decoded list
        // needs at least one point, because its last point is read below as the destination.
        List<LatLng> points = PolyUtil.decode(path);
        lineOptions.addAll(points);
        navigationPathPoliline = gMap.addPolyline(lineOptions);

        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_flag);
        if (destinationMarker != null) {

            // The flag marker sits at the route's final point, moved if it already exists, and the
            // camera animates there at the current sZoomLevel.
            destinationMarker.setPosition(points.get(points.size() - 1));
        } else {
            destinationMarker = gMap.addMarker(new MarkerOptions()
                    .position(points.get(points.size() - 1)).icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.convertDrawableToBitmap(dr))).title("Destination"));
        }
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(points.size() - 1), sZoomLevel));
    }

    /**
     * Own-location follow toggle. Turning it on switches leader following off so the two flags
     * never both drive the camera, then centres on the stored location. Turning it off resets the
     * leader icon to "on" without changing the leader flag.
     */
    @OnClick(R.id.locationBtn)
    void onClickMyLocationBtn() {

        focusedMarkerId = 0;
        if (sessionManager.isFocusOnMyLocFoll()) {
            // Turn Off
            locationBtn.setTag("off");
            sessionManager.focusOnMyLocFoll(false);
            locationBtn.setBackgroundResource(R.drawable.locationoff);
            leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_on);
        } else {
            // Turn On
            locationBtn.setTag("on");
            locationBtn.setBackgroundResource(R.drawable.locationon);
            sessionManager.focusOnMyLocFoll(true);
            sessionManager.focusOnLeader(false);
            leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_off);
            focusCurrentLocation();
        }
    }

    /**
     * Uses the location saved in Realm rather than a live fix. A latitude of exactly 0.0 counts as
     * "no location yet", so in that case the camera does not move.
     */
    private void focusCurrentLocation() {

        LocationRealmPojo locationPojo = realmManagerClass.getUser().getLocation();
        if (locationPojo.getLatitute() != 0.0) {

            LatLng latlng = new LatLng(locationPojo.getLatitute(), locationPojo.getLongitude());
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, sZoomLevel));
        }
    }

    public View getMylocationView() {
        return locationBtn;
    }

    /**
     * Configures the map and picks its first camera position in order: the stored user location
     * when its latitude is non-zero; otherwise a settings prompt when both GPS and network
     * providers are off; otherwise the map's own my-location fix, if it has a non-zero latitude.
     * The blue my-location layer is enabled only when fine location permission is already granted.
     */
    public void initializeLoadMap() {

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (gMap != null) {
            gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gMap.setMyLocationEnabled(true);
            }
            gMap.getUiSettings().setZoomControlsEnabled(false);
            gMap.getUiSettings().setRotateGesturesEnabled(true);
            gMap.getUiSettings().setScrollGesturesEnabled(true);
            gMap.setBuildingsEnabled(false);

            LocationRealmPojo locationPojo = realmManagerClass.getUser().getLocation();
            if (locationPojo.getLatitute() != 0.0) {

                LatLng latlng = new LatLng(locationPojo.getLatitute(), locationPojo.getLongitude());
                gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, sZoomLevel));

            } else if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showDialogToSettings(getActivity());
            } else {
                Location loc = gMap.getMyLocation();
                if (loc != null) {
                    if (loc.getLatitude() != 0.0) {

                        LatLng latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, sZoomLevel));
                    }
                }
            }

            // Any camera move while TouchableWrapper.mMapIsTouched is true ends all following:
            // leader, own location and focused follower. Every move, touch-driven or animated,
            // copies the current zoom into sZoomLevel. For example, pinching to 15 makes the next
            // leader or destination animation use 15 instead of 19.
            gMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    if (TouchableWrapper.mMapIsTouched) {
                        sessionManager.focusOnLeader(false);
                        sessionManager.focusOnMyLocFoll(false);
                        leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_off);
                        locationBtn.setBackgroundResource(R.drawable.locationoff);
                        focusedMarkerId = 0;
                    }

                    sZoomLevel = gMap.getCameraPosition().zoom;
                }
            });
            gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // Only personal markers carry the title "personal", and their snippet holds
                    // the unique id, which goes to the host. Returning true consumes the tap, so
                    // the default info window and camera move are skipped. Other markers return
                    // false and keep the default behaviour.
                    if (marker.getTitle().equals("personal")) {
                        communicatorForFollower.onMarkerClick(marker.getSnippet());
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * The context is cast to FragmentActivity to launch the location settings screen with request
     * code 1, so callers must pass an activity of that type. Touching outside does not close the
     * dialog, and CANCEL only dismisses it.
     */
    private void showDialogToSettings(final Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Location Services Not Active");
        alertDialogBuilder.setMessage("Please Enable Location Services");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent callOnGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        ((FragmentActivity) context).startActivityForResult(callOnGPS, 1);
                    }
                });

        alertDialogBuilder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void dismissDialog() {

        // cancel then dismiss run only while the dialog is showing.
        if (pd.isShowing()) {
            pd.cancel();
            pd.dismiss();
        }
    }

    /**
     * Only ensures the Realm manager exists.
     */
    public void setFollowerSessionActive(String message) {

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Sets the active flag that appendLeaderPath checks, so trail updates are drawn only
        // between onResume and onStop. decideShowHideBtnVisibility runs again because the
        // destination may have changed while the fragment was not visible.
        sessionManager.FollowerActivityActive(true);
        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        decideShowHideBtnVisibility();
    }

    @Override
    public void onStop() {

        // Cleared before super.onStop so trail appends arriving during teardown are skipped.
        sessionManager.FollowerActivityActive(false);
        dismissDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Reads the leader's latest location from Realm. When the map isn't ready, no location is
     * stored yet, or its latitude is 0.0, it only shows a retry toast.
     */
    private void moveToLeaderLocation() {

        LocationRealmPojo locationPojo = realmManagerClass.getLeaderEndMarkerInFollower();

        if (gMap != null && locationPojo != null && locationPojo.getLatitute() != 0.0) {
            LatLng latlng = new LatLng(locationPojo.getLatitute(), locationPojo.getLongitude());
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, sZoomLevel));
        } else {
            Toast.makeText(context, "Fetching Location...Please Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Extends the trail only while this fragment is active and a journey is active in Realm. The
     * follower's last-updated timestamp chooses the Realm points to fetch. A timestamp of 0
     * rebuilds the polyline empty from polyOption, dropping old points. Existing points then get
     * the fetched ones appended: 3 drawn points plus 2 fetched gives a 5-point line. polyLine must
     * exist, so this needs onMapReady to have run.
     */
    public void appendLeaderPath() {

        if (sessionManager.isFollowerActivityActive() && realmManagerClass.isJourneyActive(0)) {
            ArrayList<LatLng> mlist = new ArrayList<>();
            long timestamp = sessionManager.getFollowerLastUpdatedLatLngTstamp();
            if (timestamp == 0) {

                polyLine.remove();
                polyLine = gMap.addPolyline(polyOption);
            }
            mlist.addAll(polyLine.getPoints());
            mlist.addAll(realmManagerClass.getFollowerPath(timestamp, context));
            polyLine.setPoints(mlist);
        }
    }

    /**
     * Adds one follower's marker from the Realm user record. The marker's pin bitmap is the
     * follower drawable with colour #495089 replaced by the user's colour. A colour of 0 maps
     * #495089 to itself, leaving the default pin.
     */
    public void addFollowerMarker(int userid) {

        final UserModelPojo userModelPojo = realmManagerClass.getUserWithId(userid);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View markerView = inflater.inflate(R.layout.custom_marker_layout, null);
        ImageView imgMarker = markerView.findViewById(R.id.img_marker);
        ImageView imgMar = markerView.findViewById(R.id.imgm);

        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, (R.drawable.follower_marker_svg));

        final Bitmap b;
        if (userModelPojo.getColor() == 0)
            b = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(dr), Color.parseColor("#495089"), Color.parseColor("#495089"));
        else
            b = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(dr), Color.parseColor("#495089"), userModelPojo.getColor());

        imgMar.setImageBitmap(b);

        String profileImageURL = userModelPojo.getProfileImageURL();
        // A profile path that is null, the literal string "null" or empty skips image loading, and
        // the coloured pin becomes the marker immediately.
        if (userModelPojo.getProfileImageURL() != null &&
                !userModelPojo.getProfileImageURL().equals("null") &&
                !userModelPojo.getProfileImageURL().equals("")) {

            final String url;
            // Paths that already contain the API folder name are appended to the bare media host.
            // Other paths get that folder inserted first, and OkRetro.serverUrl then processes the
            // joined string.
            if (profileImageURL.contains("webserviceos_followme_api")) {
                url = String.valueOf(Uri.parse(OkRetro.serverUrl("https://media.example" + profileImageURL)));
            } else {
                url = String.valueOf(Uri.parse(OkRetro.serverUrl("https://media.example/webserviceos_followme_api/" + profileImageURL)));
            }
            // The two Glide branches differ only in how placeholder, error and fallback are given.
            // Below Lollipop they are Drawables resolved through ContextCompat; from Lollipop on
            // they are resource ids.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Glide.with(context).load(url)
                        .asBitmap().centerCrop()
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg)).error(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg))
                        .fallback(ContextCompat.getDrawable(context, R.drawable.follower_marker_svg))
                        .into(new BitmapImageViewTarget(imgMarker) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                // The loaded photo is cropped to a circle inside the inflated
                                // layout, and the whole layout, photo plus coloured pin, is
                                // rendered into the marker icon. The marker and its MarkeHash
                                // entry exist only from this callback on, so removeFollMarker or
                                // updateFollMarker for this user match nothing until then.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imgMarker.setImageDrawable(circularBitmapDrawable);

                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(userModelPojo.getFullName())
                                        .position(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()))
                                        .snippet("Last updated at: " + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, markerView)))), String.valueOf(userModelPojo.getUserId())));
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // On a failed image load the marker falls back to the plain
                                // coloured pin bitmap b, so a user still gets a marker.
                                super.onLoadFailed(e, errorDrawable);
                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(userModelPojo.getFullName())
                                        .position(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()))
                                        .snippet("Last updated at: " + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(b))), String.valueOf(userModelPojo.getUserId())));
                            }
                        });
            } else {
                Glide.with(context).load(url)
                        .asBitmap().centerCrop()
                        .placeholder(R.drawable.follower_marker_svg).error(R.drawable.follower_marker_svg)
                        .fallback(R.drawable.follower_marker_svg)
                        .into(new BitmapImageViewTarget(imgMarker) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imgMarker.setImageDrawable(circularBitmapDrawable);

                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(userModelPojo.getFullName())
                                        .position(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()))
                                        .snippet("Last updated at: " + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, markerView)))), String.valueOf(userModelPojo.getUserId())));
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                                        .title(userModelPojo.getFullName())
                                        .position(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()))
                                        .snippet("Last updated at: " + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(b))), String.valueOf(userModelPojo.getUserId())));
                            }
                        });
            }

        } else {

            follMarkersHash.add(new MarkeHash(gMap.addMarker(new MarkerOptions()
                    .title(userModelPojo.getFullName())
                    .position(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()))
                    .snippet("Last updated at: " + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(b))), String.valueOf(userModelPojo.getUserId())));
        }
    }

    /**
     * userID must be numeric, because Integer.parseInt throws NumberFormatException otherwise.
     * Every matching marker is taken off the map, but entries stay in follMarkersHash until
     * refreshFollowersMarker clears the list.
     */
    public void removeFollMarker(String userID) {
        for (final MarkeHash markeHash : follMarkersHash) {
            if (markeHash.getUserId() == Integer.parseInt(userID)) {
                markeHash.getMarker().remove();
            }
        }
    }

    /**
     * Moves every marker of this follower to the new location with an animation. The camera
     * follows only when this follower is the one chosen through setFocusOnFollowerMarker.
     */
    public void updateFollMarker(NewFollower newFollower) {
        for (final MarkeHash markeHash : follMarkersHash) {
            if (markeHash.getUserId() == Integer.parseInt(newFollower.getUserId())) {
                CommonMethods.animateMarkerToNewLocation(markeHash.getMarker(), newFollower);
                if (markeHash.getUserId() == focusedMarkerId)
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(newFollower.getLocation().getLatitude(), newFollower.getLocation().getLongitude()), sZoomLevel));
            }
        }
    }

    /**
     * Marks the leader's starting point from Realm and jumps the camera there without animation at
     * a fixed zoom of 16. The map must be ready, because moveCamera runs outside the null check.
     */
    public void createStartMarker() {
        decideShowHideBtnVisibility();
        getResources();
        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, R.drawable.marker_start_svg);
        Bitmap b = CommonMethods.convertDrawableToBitmap(dr);
        if (gMap != null) {
            gMap.addMarker(new MarkerOptions().position(new LatLng(realmManagerClass.getLeaderStartMarkerInFollower().getLatitute(), realmManagerClass.getLeaderStartMarkerInFollower().getLongitude())).title("Leader Initial Location").snippet("Started At: " + CommonMethods.convertDate(realmManagerClass.getLeaderStartMarkerInFollower().getTimestamp())).icon(BitmapDescriptorFactory.fromBitmap(b)));
        }
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(realmManagerClass.getLeaderStartMarkerInFollower().getLatitute(), realmManagerClass.getLeaderStartMarkerInFollower().getLongitude()), 16));
    }

    /**
     * Shows the route button only when the session holds a destination; "0" is the no-destination
     * sentinel set by deleteDestinationMarker.
     */
    private void decideShowHideBtnVisibility() {

        if (!sessionManager.getLeaderDestinationLat().equals("0")) {
            showHidePathBtn.setVisibility(View.VISIBLE);
        } else {
            showHidePathBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized so two updates cannot interleave the check on leaderEndMarker. The first call
     * creates the marker; later calls animate it.
     */
    public synchronized void createEndMarker() {

        final UserModelPojo userModelPojo = realmManagerClass.getLeaderInFollower();
        if (leaderEndMarker == null)
            addEndMarker(userModelPojo);
        else
            updateEndMarker(userModelPojo);
    }

    /**
     * With no usable profile image, the end marker is created at once with the end bitmap.
     * Otherwise it is created only when Glide finishes, and until then leaderEndMarker stays null,
     * so repeated createEndMarker calls each start another load. The null check in each callback
     * lets only the first finished load create the marker. Position is read from Realm at callback
     * time, while the snippet uses the timestamp passed in.
     */
    private void addEndMarker(final UserModelPojo userModelPojo) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View markerView = inflater.inflate(R.layout.custom_marker_layout, null);

        String profileImageURL = userModelPojo.getProfileImageURL();
        getResources();
        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, R.drawable.marker_end_svg);
        final Bitmap b = CommonMethods.convertDrawableToBitmap(dr);

        ImageView imgMarker = markerView.findViewById(R.id.img_marker);
        ImageView imgm = markerView.findViewById(R.id.imgm);
        imgm.setImageBitmap(b);

        if (profileImageURL != null &&
                !profileImageURL.equals("null") &&
                !profileImageURL.equals("")) {

            final String url;
            if (profileImageURL.contains("webserviceos_followme_api")) {

                url = String.valueOf(Uri.parse(OkRetro.serverUrl("https://media.example" +
                        profileImageURL)));
            } else {
                url = String.valueOf(Uri.parse(OkRetro.serverUrl("https://media.example/webserviceos_followme_api/" +
                        profileImageURL)));
            }

            Glide.with(context).load(url)
                    .asBitmap().centerCrop()
                    .into(new BitmapImageViewTarget(imgMarker) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgMarker.setImageDrawable(circularBitmapDrawable);

                            if (leaderEndMarker == null) {
                                leaderEndMarker = gMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(realmManagerClass.getLeaderEndMarkerInFollower().getLatitute(), realmManagerClass.getLeaderEndMarkerInFollower().getLongitude()))
                                        .title(userModelPojo.getFullName())
                                        .snippet("Last Updated At:" + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.createDrawableFromView(context, markerView))));
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // As on success, only when no marker was created in the meantime.
                            if (leaderEndMarker == null) {
                                leaderEndMarker = gMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(realmManagerClass.getLeaderEndMarkerInFollower().getLatitute(), realmManagerClass.getLeaderEndMarkerInFollower().getLongitude()))
                                        .title(userModelPojo.getFullName())
                                        .snippet("Last Updated At:" + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                                        .icon(BitmapDescriptorFactory.fromBitmap(b)));
                            }
                        }
                    });
        } else {
            leaderEndMarker = gMap.addMarker(new MarkerOptions()
                    .position(new LatLng(realmManagerClass.getLeaderEndMarkerInFollower().getLatitute(), realmManagerClass.getLeaderEndMarkerInFollower().getLongitude()))
                    .title(userModelPojo.getFullName())
                    .snippet("Last Updated At:" + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()))
                    .icon(BitmapDescriptorFactory.fromBitmap(b)));
        }
    }

    /**
     * Animates the existing marker to the leader's new location, refreshes the "Last Updated At"
     * snippet, and, only while leader following is on, eases the camera over 1.5 s to the stored
     * end location with bearing 0 and a 25° tilt. The empty callbacks take no action on finish or
     * cancel.
     */
    private void updateEndMarker(UserModelPojo userModelPojo) {

        CommonMethods.animateMarkerToNewLocation(leaderEndMarker, new NewFollower(userModelPojo));
        leaderEndMarker.setSnippet("Last Updated At:" + CommonMethods.convertDate(userModelPojo.getLocation().getTimestamp()));
        if (sessionManager.isFocusOnLeader())
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(new LatLng(realmManagerClass.getLeaderEndMarkerInFollower().getLatitute(), realmManagerClass.getLeaderEndMarkerInFollower().getLongitude()))
                            .zoom(sZoomLevel)
                            .bearing(0)
                            .tilt(25)
                            .build()), new GoogleMap.CancelableCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    }
            );
    }

    /**
     * 1500 ms is the fixed animation length for every camera change made through this helper.
     */
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback managedCallback) {
        gMap.animateCamera(update, 1500, managedCallback);
    }

    /**
     * Jumps to the follower's stored location at zoom 17 and remembers the id so updateFollMarker
     * keeps the camera on that follower. Leader and own-location following are switched off and
     * their icons set to off. Does nothing while the map isn't ready.
     */
    public void setFocusOnFollowerMarker(int userId) {
        if (gMap != null) {
            UserModelPojo userModelPojo = realmManagerClass.getUserWithId(userId);
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userModelPojo.getLocation().getLatitute(), userModelPojo.getLocation().getLongitude()), 17));
            focusedMarkerId = userId;
            bringMarkerToFront(userId);
            sessionManager.focusOnLeader(false);
            sessionManager.focusOnMyLocFoll(false);
            leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_off);
            locationBtn.setBackgroundResource(R.drawable.locationoff);
        }
    }

    private void bringMarkerToFront(int userId) {

        // Opens the info window of the first marker for this user; a follower whose marker hasn't
        // been added yet gets none.
        for (MarkeHash markeHash : follMarkersHash) {
            if (markeHash.getUserId() == userId) {
                markeHash.getMarker().showInfoWindow();
                break;
            }
        }
    }

    /**
     * The unique id is looked up among the leader's personal markers in Realm. Markers the leader
     * owns keep the default drawable colour. Markers owned by anyone else have colour #0f9595
     * replaced by the owner's colour. The title "personal" and snippet holding the unique id are
     * what the marker click listener relies on.
     */
    public void addPersonalMarker(String uniqueId) {

        MarkersPojo personalMarkersInLeaderWithId = realmManagerClass.getPersonalMarkersInLeaderWithId(uniqueId);
        getResources();
        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, R.drawable.marker_small_svg);
        Bitmap b;

        if (realmManagerClass.getLeaderInFollower().getUserId() != personalMarkersInLeaderWithId.getUserId())
            b = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(dr), Color.parseColor("#0f9595"), personalMarkersInLeaderWithId.getColor());
        else
            b = CommonMethods.convertDrawableToBitmap(dr);

        if (gMap != null) {
            leaderPersonalMarkers.add(new MarkeHashPMarker(gMap.addMarker(new MarkerOptions()
                    .position(new LatLng(personalMarkersInLeaderWithId.getLocation().getLatitute(), personalMarkersInLeaderWithId.getLocation().getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(b)).title("personal")
                    .snippet(personalMarkersInLeaderWithId.getUniqueId())), personalMarkersInLeaderWithId.getUniqueId()));

        }

    }

    public void removePersonalMarker(NewMarker newPersonalMarker) {

        for (final MarkeHashPMarker markeHash : leaderPersonalMarkers) {
            // For personal markers getMarkerId holds the marker's unique id. Only the first match is
            // removed.
            if (markeHash.getMarkerId().equals(newPersonalMarker.getMarkerID())) {
                // Only the map marker is removed; its entry remains in leaderPersonalMarkers until
                // refreshFollowersMarker clears the list.
                markeHash.getMarker().remove();
                break;
            }
        }
    }

    /**
     * gMap.clear() removes all markers and polylines. leaderEndMarker and destinationMarker are
     * nulled so createEndMarker and addDestinationMarker add new markers rather than moving removed
     * ones.
     */
    public void clearMap() {

        // Without a map this does nothing, leaving both marker references unchanged.
        if (gMap != null) {
            gMap.clear();
            leaderEndMarker = null;
            destinationMarker = null;
        }
    }

    /**
     * The passed location is not read; only while own-location following is on does the camera
     * re-centre, using the location stored in Realm.
     */
    public void onLocChange(Location location) {

        if (sessionManager.isFocusOnMyLocFoll()) {
            focusCurrentLocation();
        }
    }

    /**
     * Rebuilds every follower and personal marker from Realm: removes all current ones from the
     * map, empties both lists, then re-adds followers except the current user, then personal
     * markers. Follower markers with profile images reappear only after their images load.
     */
    public void refreshFollowersMarker() {

        for (final MarkeHash markeHash : follMarkersHash)
            markeHash.getMarker().remove();
        for (final MarkeHashPMarker markeHash : leaderPersonalMarkers)
            markeHash.getMarker().remove();

        leaderPersonalMarkers.clear();
        follMarkersHash.clear();

        ArrayList<UserModelPojo> users = realmManagerClass.getFollowersForBothSession("follower");
        for (UserModelPojo item : users)
            if (item.getUserId() != realmManagerClass.getUserId())
                addFollowerMarker(item.getUserId());


        ArrayList<MarkersPojo> listPersonals = realmManagerClass.getPersonalMarkersInFollowers();
        for (MarkersPojo item : listPersonals) {
            addPersonalMarker(item.getUniqueId());
        }

    }


    /**
     * Places or moves the flag marker, then updates the route button. Both following flags are
     * then switched off with their icons, so later leader updates (updateEndMarker) and location
     * changes (onLocChange) stop moving the camera.
     */
    public void addDestinationMarker(LocationRealmPojo locPojo) {

        Drawable dr = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_flag);
        if (destinationMarker != null) {

            destinationMarker.setPosition(new LatLng(locPojo.getLatitute(), locPojo.getLongitude()));
        } else {

            destinationMarker = gMap.addMarker(new MarkerOptions()
                    .position(new LatLng(locPojo.getLatitute(), locPojo.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(CommonMethods.convertDrawableToBitmap(dr))).title("Destination"));
        }
        decideShowHideBtnVisibility();

        leaderLocBtn.setImageResource(R.drawable.ic_leader_loc_off);
        locationBtn.setBackgroundResource(R.drawable.locationoff);
        sessionManager.focusOnMyLocFoll(false);
        sessionManager.focusOnLeader(false);
    }

    /**
     * Removes the flag marker and the drawn route, then stores "0" for both destination
     * coordinates. That sentinel hides the route button and makes its click a no-op until a new
     * destination is stored.
     */
    public void deleteDestinationMarker() {

        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }
        if (navigationPathPoliline != null) {
            navigationPathPoliline.remove();
        }

        sessionManager.setLeaderDestinationLat("0");
        sessionManager.setLeaderDestinationLng("0");
        decideShowHideBtnVisibility();

    }

}
