/*
 * Connects the leader home layout to HomeActivityForLeader through ButterKnife, following the same
 * pattern as the follower binding but with its own ids and handlers. The constructor finds each
 * required view, casts some into activity fields, and attaches click listeners that forward to
 * activity methods such as startJourney, stopJourney and dropMarker. Views that only take clicks
 * stay in this binding's fields. After unbind() nulls the activity's fields, it uses them to
 * detach their listeners. unbind() clears the target first and throws if called again.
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

public class HomeActivityForLeader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(); a null value makes any later unbind()
   * throw.
   */
  private HomeActivityForLeader target;

  /**
   * These views are kept only so unbind() can remove their click listeners; each is assigned
   * exactly once in the constructor.
   */
  private View profilePicView;

  private View followersView;

  private View chatView;

  private View mapView;

  private View markerView;

  private View switchSessionView;

  private View savedRoutesView;

  private View appSettingsView;

  private View helpView;

  private View logoutView;

  private View stopJourneyView;

  private View startJourneyView;

  private View dropMarkerView;

  private View notifyBellView;

  private View optionMenuView;

  private View clearAllView;

  /**
   * Uses the window's decor view as the search root, which holds these views only after the
   * activity's content view is set.
   */
  public HomeActivityForLeader_ViewBinding(HomeActivityForLeader target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws during
   * construction, with the quoted string naming the field or method in the message. Views bound
   * before the failure keep their listeners.
   */
  public HomeActivityForLeader_ViewBinding(final HomeActivityForLeader target, View source) {
    this.target = target;

    View view;
    // profilePicHome must be a RoundedImageView for castView to succeed; the same view then gets
    // the profile click handler.
    view = Utils.findRequiredView(source, R.id.profilePicHome, "field 'profilePic' and method 'onClickProfilePic'");
    target.profilePic = Utils.castView(view, R.id.profilePicHome, "field 'profilePic'", RoundedImageView.class);
    profilePicView = view;
    // The debouncing listener skips a click arriving before the main thread has run its queued
    // re-enable step, so rapid taps usually run onClickProfilePic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfilePic();
      }
    });
    // Handler names differ from the follower screen (onClickFollowers here, onClickFollowersTab
    // there), so each binding must track its own activity's method names.
    view = Utils.findRequiredView(source, R.id.followers, "field 'followers' and method 'onClickFollowers'");
    target.followers = Utils.castView(view, R.id.followers, "field 'followers'", ImageView.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowers();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClickChat'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClickMap'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.marker, "field 'marker' and method 'onClickMarker'");
    target.marker = Utils.castView(view, R.id.marker, "field 'marker'", ImageView.class);
    markerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMarker();
      }
    });
    // viewpager is cast as a LinearLayout and mListView sits under the id linear; neither gets a
    // click handler.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpager'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mListView'", ListView.class);
    // linear1 doubles as a field and the switch-session click target, hence the separate
    // switchSessionView reference.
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
    target.mylocation = Utils.findRequiredViewAsType(source, R.id.mylocation, "field 'mylocation'", TextView.class);
    target.customSnack = Utils.findRequiredViewAsType(source, R.id.customSnack, "field 'customSnack'", TextView.class);
    target.noOfNotifications = Utils.findRequiredViewAsType(source, R.id.noOfNotifications, "field 'noOfNotifications'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // start_journey is bound here as a Button field and again below as the startJourney click
    // target; both lookups use the same id on the same root and so reach the same view.
    target.start_journey = Utils.findRequiredViewAsType(source, R.id.start_journey, "field 'start_journey'", Button.class);
    target.noOfFollowers = Utils.findRequiredViewAsType(source, R.id.noOfFollowers, "field 'noOfFollowers'", TextView.class);
    target.noOfMessages = Utils.findRequiredViewAsType(source, R.id.noOfmessages, "field 'noOfMessages'", TextView.class);
    target.noOfMarkers = Utils.findRequiredViewAsType(source, R.id.noOfmarkers, "field 'noOfMarkers'", TextView.class);
    target.mBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.listViewBackground, "field 'mBackgroundContainer'", BackgroundContainer.class);
    target.nav_drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'nav_drawer'", CustomLinearLayout.class);
    // The drawer entries linear2, linear3, linear5 and linear6 carry only click handlers: saved
    // routes, app settings, help and logout.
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
    view = Utils.findRequiredView(source, R.id.linear5, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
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
    // The journey controls, drop marker, notification bell, option menu and clear-all button are
    // click-only bindings, kept in this binding's fields for listener removal.
    view = Utils.findRequiredView(source, R.id.stop_journey, "method 'stopJourney'");
    stopJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopJourney();
      }
    });
    // The listener goes on the same start_journey view the activity's start_journey field refers
    // to.
    view = Utils.findRequiredView(source, R.id.start_journey, "method 'startJourney'");
    startJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startJourney();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_marker, "method 'dropMarker'");
    dropMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dropMarker();
      }
    });
    // The bell routes to onClickNotifiBell; the follower screen binds R.id.notification to a
    // different handler instead.
    view = Utils.findRequiredView(source, R.id.notifybell, "method 'onClickNotifiBell'");
    notifyBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotifiBell();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_menu, "method 'onClickOptionMenu'");
    optionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOptionMenu();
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
  }

  /**
   * Guarded so the activity's fields and the listeners are cleared once; a repeat call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeActivityForLeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so the binding counts as unbound even if a later line failed.
    this.target = null;

    // Every activity field set in the constructor is nulled here, including mylocation, username
    // and start_journey, which exist only on the leader screen; activity code must not use them
    // after unbind().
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
    target.mylocation = null;
    target.customSnack = null;
    target.noOfNotifications = null;
    target.username = null;
    target.start_journey = null;
    target.noOfFollowers = null;
    target.noOfMessages = null;
    target.noOfMarkers = null;
    target.mBackgroundContainer = null;
    target.nav_drawer = null;

    // Detaching listeners stops a late click from reaching the activity through the captured final
    // target; then the binding releases each view.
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
    savedRoutesView.setOnClickListener(null);
    savedRoutesView = null;
    appSettingsView.setOnClickListener(null);
    appSettingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    stopJourneyView.setOnClickListener(null);
    stopJourneyView = null;
    startJourneyView.setOnClickListener(null);
    startJourneyView = null;
    dropMarkerView.setOnClickListener(null);
    dropMarkerView = null;
    notifyBellView.setOnClickListener(null);
    notifyBellView = null;
    optionMenuView.setOnClickListener(null);
    optionMenuView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
