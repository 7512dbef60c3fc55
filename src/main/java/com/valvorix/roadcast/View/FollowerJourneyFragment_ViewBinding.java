/*
 * Connects FollowerJourneyFragment to its layout for ButterKnife. Four tab icons are each stored
 * in a fragment field and also send their clicks to a tab handler. The journey layouts, start
 * button, counters and drop-marker button are stored in fields, and the drop-marker and
 * exit-journey views also send clicks to their handlers. Every click goes through a debouncing
 * listener. unbind can run once: it nulls each fragment field and detaches each listener, and a
 * second call throws.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;

public class FollowerJourneyFragment_ViewBinding implements Unbinder {
  private FollowerJourneyFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's field
   * has been cleared.
   */
  private View followersView;

  private View chatView;

  private View mapView;

  private View markerView;

  private View dropMarkerView;

  private View exitJourneyView;

  /**
   * The caller supplies the root view to search, since no window-based default constructor exists
   * for the fragment.
   */
  public FollowerJourneyFragment_ViewBinding(FollowerJourneyFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.followers, "field 'followers' and method 'onClickFollowersTab'");
    target.followers = Utils.castView(view, R.id.followers, "field 'followers'", ImageView.class);
    followersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollowersTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClickChatTab'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChatTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClickMapTab'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.marker, "field 'marker' and method 'onClickMarkerTab'");
    target.marker = Utils.castView(view, R.id.marker, "field 'marker'", ImageView.class);
    markerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarkerTab();
      }
    });
    // The view with id viewpagerHome is bound as a LinearLayout, so the layout must declare that
    // type there.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpager'", LinearLayout.class);
    target.startJourneyLayout = Utils.findRequiredViewAsType(source, R.id.startJourneyLayout, "field 'startJourneyLayout'", LinearLayout.class);
    target.stopJourneyLayout = Utils.findRequiredViewAsType(source, R.id.stopJourneyLayout, "field 'stopJourneyLayout'", LinearLayout.class);
    target.start_journey = Utils.findRequiredViewAsType(source, R.id.start_journey, "field 'start_journey'", Button.class);
    target.noOfFollowers = Utils.findRequiredViewAsType(source, R.id.noOfFollowers, "field 'noOfFollowers'", TextView.class);
    target.noOfMessages = Utils.findRequiredViewAsType(source, R.id.noOfmessages, "field 'noOfMessages'", TextView.class);
    target.noOfMarkers = Utils.findRequiredViewAsType(source, R.id.noOfmarkers, "field 'noOfMarkers'", TextView.class);
    // The drop-marker button is looked up twice, once as a typed field and once to attach its
    // click handler.
    target.dropMarker = Utils.findRequiredViewAsType(source, R.id.drop_marker_follower, "field 'dropMarker'", Button.class);
    view = Utils.findRequiredView(source, R.id.drop_marker_follower, "method 'onClickDropMarker'");
    dropMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropMarker();
      }
    });
    // The exit-journey view gets a click handler but no fragment field, so only this binding keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.exit_journey, "method 'onClickExitJourney'");
    exitJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExitJourney();
      }
    });
  }

  @Override
  public void unbind() {
    FollowerJourneyFragment target = this.target;
    // target is read and cleared first, so an unbind that has already run is detected before
    // anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment stops holding views from its destroyed layout.
    target.followers = null;
    target.chat = null;
    target.map = null;
    target.marker = null;
    target.viewpager = null;
    target.startJourneyLayout = null;
    target.stopJourneyLayout = null;
    target.start_journey = null;
    target.noOfFollowers = null;
    target.noOfMessages = null;
    target.noOfMarkers = null;
    target.dropMarker = null;

    // Each stored view loses its listener, so later clicks no longer reach the fragment.
    followersView.setOnClickListener(null);
    followersView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    markerView.setOnClickListener(null);
    markerView = null;
    dropMarkerView.setOnClickListener(null);
    dropMarkerView = null;
    exitJourneyView.setOnClickListener(null);
    exitJourneyView = null;
  }
}
