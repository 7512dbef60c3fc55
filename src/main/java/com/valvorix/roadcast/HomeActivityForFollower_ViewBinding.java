/*
 * Connects the follower home layout to HomeActivityForFollower with ButterKnife. The constructor
 * finds each required view by id, casts some of them into activity fields, and attaches click
 * listeners that call the activity's handlers. Views that only take clicks are kept in this
 * binding's own fields, since the activity keeps no reference to them. unbind() undoes the work by
 * nulling the activity's view fields and detaching every listener. It can run only once, because
 * it clears the target first and throws on a repeat.
 */
package com.valvorix.roadcast;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.helper.BackgroundContainer;
import com.valvorix.roadcast.helper.CustomLinearLayout;

public class HomeActivityForFollower_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null here as proof that the bindings
   * were already cleared.
   */
  private HomeActivityForFollower target;

  /**
   * Each View field below keeps a view that received a click listener so unbind() can detach it,
   * including views the activity has no field for, such as the logout entry.
   */
  private View profilePicView;

  private View followersView;

  private View chatView;

  private View mapView;

  private View markerView;

  private View switchSessionView;

  private View dropMarkerView;

  private View exitJourneyView;

  private View notificationView;

  private View optionMenuView;

  private View clearAllView;

  private View savedRoutesView;

  private View appSettingsView;

  private View helpMenuView;

  private View logoutView;

  /**
   * Searches the window's decor view, so it must run after the activity has set its content view;
   * called earlier, the first required lookup throws.
   */
  public HomeActivityForFollower_ViewBinding(HomeActivityForFollower target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each click binding fetches and casts the view before attaching the listener, so a missing id
   * or wrong type throws before that view gets a handler. The quoted description strings only feed
   * the exception message raised on a failed lookup.
   */
  public HomeActivityForFollower_ViewBinding(final HomeActivityForFollower target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and castView throws
    // when the view is not a RoundedImageView, so the field is never left null or mistyped.
    view = Utils.findRequiredView(source, R.id.profilePicHome, "field 'profilePic' and method 'onClickProfilePic'");
    target.profilePic = Utils.castView(view, R.id.profilePicHome, "field 'profilePic'", RoundedImageView.class);
    profilePicView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread runs
    // its queued re-enable step, so a fast double tap usually reaches onClickProfilePic once. The
    // listener calls the captured final target directly, not this.target, which is why unbind()
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.followers, "field 'followers' and method 'onClickFollowersTab'");
    target.followers = Utils.castView(view, R.id.followers, "field 'followers'", ImageView.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowersTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClickChatTab'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChatTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClickMapTab'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMapTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.marker, "field 'marker' and method 'onClickMarkerTab'");
    target.marker = Utils.castView(view, R.id.marker, "field 'marker'", ImageView.class);
    markerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMarkerTab();
      }
    });
    // Views without a click handler are looked up and cast in one call and need nothing from
    // unbind() beyond nulling the activity field.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpager'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mListView'", ListView.class);
    // linear1 is both an activity field and the switch-session click target; switchSessionView
    // keeps it for listener removal.
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClickSwitchSession'");
    target.linear1 = Utils.castView(view, R.id.linear1, "field 'linear1'", LinearLayout.class);
    switchSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchSession();
      }
    });
    target.startJourneyLayout = Utils.findRequiredViewAsType(source, R.id.startJourneyLayout, "field 'startJourneyLayout'", LinearLayout.class);
    target.stopJourneyLayout = Utils.findRequiredViewAsType(source, R.id.stopJourneyLayout, "field 'stopJourneyLayout'", LinearLayout.class);
    target.customSnack = Utils.findRequiredViewAsType(source, R.id.customSnack, "field 'customSnack'", TextView.class);
    target.noOfNotifications = Utils.findRequiredViewAsType(source, R.id.noOfNotifications, "field 'noOfNotifications'", TextView.class);
    target.noOfFollowers = Utils.findRequiredViewAsType(source, R.id.noOfFollowers, "field 'noOfFollowers'", TextView.class);
    target.noOfMessages = Utils.findRequiredViewAsType(source, R.id.noOfmessages, "field 'noOfMessages'", TextView.class);
    target.noOfMarkers = Utils.findRequiredViewAsType(source, R.id.noOfmarkers, "field 'noOfMarkers'", TextView.class);
    target.mBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.listViewBackground, "field 'mBackgroundContainer'", BackgroundContainer.class);
    target.nav_drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'nav_drawer'", CustomLinearLayout.class);
    // The follower button sits under drop_marker_follower, a different id from the leader screen's
    // drop_marker.
    view = Utils.findRequiredView(source, R.id.drop_marker_follower, "field 'dropMarker' and method 'onClickDropMarker'");
    target.dropMarker = Utils.castView(view, R.id.drop_marker_follower, "field 'dropMarker'", Button.class);
    dropMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDropMarker();
      }
    });
    // From here on the views are bound for clicks only; the activity gets no field, so the binding
    // field is what unbind() uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.exit_journey, "method 'onClickExitJourney'");
    exitJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickExitJourney();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'onClickNotificationDrawer'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotificationDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_menu, "method 'onClickOptionsMenu'");
    optionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOptionsMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'onClickClearAll'");
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearAll();
      }
    });
    // Drawer entries linear2, linear3, linear5 and linear6 route to saved routes, app settings,
    // help and logout respectively.
    view = Utils.findRequiredView(source, R.id.linear2, "method 'onClickSavedRoutes'");
    savedRoutesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSavedRoutes();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "method 'onClickAppSettings'");
    appSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear5, "method 'onClickHelpMenu'");
    helpMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelpMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear6, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
  }

  /**
   * A second call throws IllegalStateException instead of touching the activity again, because the
   * first call clears target.
   */
  @Override
  public void unbind() {
    HomeActivityForFollower target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any reset below, so the guard trips on a repeat call even if a later step
    // failed.
    this.target = null;

    // Nulling these drops the activity's references into the view tree; activity code that runs
    // after unbind() must expect these fields to be null.
    target.profilePic = null;
    target.followers = null;
    target.chat = null;
    target.map = null;
    target.marker = null;
    target.viewpager = null;
    target.mListView = null;
    target.linear1 = null;
    target.startJourneyLayout = null;
    target.stopJourneyLayout = null;
    target.customSnack = null;
    target.noOfNotifications = null;
    target.noOfFollowers = null;
    target.noOfMessages = null;
    target.noOfMarkers = null;
    target.mBackgroundContainer = null;
    target.nav_drawer = null;
    target.dropMarker = null;

    // Removing each listener cuts the path from the view through the anonymous listener back to
    // the activity, then the binding drops its own view reference.
    profilePicView.setOnClickListener(null);
    profilePicView = null;
    followersView.setOnClickListener(null);
    followersView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    markerView.setOnClickListener(null);
    markerView = null;
    switchSessionView.setOnClickListener(null);
    switchSessionView = null;
    dropMarkerView.setOnClickListener(null);
    dropMarkerView = null;
    exitJourneyView.setOnClickListener(null);
    exitJourneyView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    optionMenuView.setOnClickListener(null);
    optionMenuView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    savedRoutesView.setOnClickListener(null);
    savedRoutesView = null;
    appSettingsView.setOnClickListener(null);
    appSettingsView = null;
    helpMenuView.setOnClickListener(null);
    helpMenuView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
