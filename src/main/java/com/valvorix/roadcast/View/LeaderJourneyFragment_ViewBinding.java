/*
 * Connects LeaderJourneyFragment's fields and click handlers to views under a given root view, and
 * undoes those links in unbind. The constructor finds each required view by id and stores typed
 * references in the fragment. It also attaches debouncing listeners that forward to the fragment's
 * follower, chat, map, marker and journey handlers. Clickable views are also kept in private
 * fields so unbind can detach every listener. Only a constructor taking the root is offered, so
 * the caller supplies the view to search, and unbind may run only once.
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

public class LeaderJourneyFragment_ViewBinding implements Unbinder {
  private LeaderJourneyFragment target;

  private View viewFollowers;

  private View viewChat;

  private View viewMap;

  private View viewDropMarker;

  private View viewStartJourney;

  private View viewStopJourney;

  private View viewMarker;

  /**
   * A missing id throws from findRequiredView, so the layout under source must contain every id
   * used below.
   */
  public LeaderJourneyFragment_ViewBinding(final LeaderJourneyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.followers, "field 'followers' and method 'onClickFollowers'");
    target.followers = Utils.castView(view, R.id.followers, "field 'followers'", ImageView.class);
    viewFollowers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowers();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClickChat'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.map, "field 'map' and method 'onClickMap'");
    target.map = Utils.castView(view, R.id.map, "field 'map'", ImageView.class);
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.marker, "field 'marker' and method 'onClickMarker'");
    target.marker = Utils.castView(view, R.id.marker, "field 'marker'", ImageView.class);
    viewMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMarker();
      }
    });
    // The views from here to noOfMarkers are only stored on the fragment and get no listener.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpager'", LinearLayout.class);
    target.startJourneyLayout = Utils.findRequiredViewAsType(source, R.id.startJourneyLayout, "field 'startJourneyLayout'", LinearLayout.class);
    target.stopJourneyLayout = Utils.findRequiredViewAsType(source, R.id.stopJourneyLayout, "field 'stopJourneyLayout'", LinearLayout.class);
    // start_journey is stored here as a Button and looked up again below for its click handler;
    // both lookups use the same id against the same root.
    target.start_journey = Utils.findRequiredViewAsType(source, R.id.start_journey, "field 'start_journey'", Button.class);
    target.noOfFollowers = Utils.findRequiredViewAsType(source, R.id.noOfFollowers, "field 'noOfFollowers'", TextView.class);
    target.noOfMessages = Utils.findRequiredViewAsType(source, R.id.noOfmessages, "field 'noOfMessages'", TextView.class);
    target.noOfMarkers = Utils.findRequiredViewAsType(source, R.id.noOfmarkers, "field 'noOfMarkers'", TextView.class);
    // Stop, start and drop-marker are bound as handlers only, so only the private fields keep them
    // for unbind.
    view = Utils.findRequiredView(source, R.id.stop_journey, "method 'stopJourney'");
    viewStopJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopJourney();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_journey, "method 'startJourney'");
    viewStartJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startJourney();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_marker, "method 'dropMarker'");
    viewDropMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dropMarker();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking the target into a local and nulling the field makes a repeated unbind throw instead
    // of clearing twice.
    LeaderJourneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener captures the fragment, so removing it stops a view that outlives the fragment
    // from keeping the fragment reachable.
    viewFollowers.setOnClickListener(null);
    viewFollowers = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewMarker.setOnClickListener(null);
    viewMarker = null;
    viewStopJourney.setOnClickListener(null);
    viewStopJourney = null;
    viewStartJourney.setOnClickListener(null);
    viewStartJourney = null;
    viewDropMarker.setOnClickListener(null);
    viewDropMarker = null;
  }
}
