/*
 * Connects HomeActivity's fields and click handlers to views in its layout, and undoes those links
 * in unbind. The constructor looks up each view by resource id. Where the activity keeps a field
 * for that view, it casts the view to the field's type. For clickable views it attaches a
 * debouncing listener that forwards to one of the activity's handler methods. Each clickable view
 * is also kept in a private field so unbind can detach its listener later, including views the
 * activity holds no field for. Binding must happen after the layout is in place, and unbind may
 * run only once per binding.
 */
package com.valvorix.roadcast.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvorix.roadcast.R;
import com.valvorix.roadcast.helper.BackgroundContainer;
import com.valvorix.roadcast.helper.CustomLinearLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks the binding as already
   * released.
   */
  private HomeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners, since several of them
   * have no matching field on the activity.
   */
  private View viewProfilePic;

  private View viewLinear1;

  private View viewLayoutGroups;

  private View viewLayoutJourney;

  private View viewLinear2;

  private View viewLinear3;

  private View viewLinear5;

  private View viewLinear6;

  private View viewNotifyBell;

  private View viewOptionMenu;

  private View viewBtnClearAll;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole window
   * content; the content view must already be set or the required lookups fail.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method,
    // so a layout missing any of these ids fails here rather than with a later null dereference.
    view = Utils.findRequiredView(source, R.id.profilePicHome, "field 'profilePic' and method 'onClickProfilePic'");
    target.profilePic = Utils.castView(view, R.id.profilePicHome, "field 'profilePic'", ImageView.class);
    viewProfilePic = view;
    // The debouncing listener drops further clicks that arrive before its posted re-enable step
    // runs, so a quick double tap calls onClickProfilePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickProfilePic();
      }
    });
    // These views are only read into fields and get no listener, so unbind only has to null them
    // on the activity.
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", ImageView.class);
    target.journey = Utils.findRequiredViewAsType(source, R.id.journey, "field 'journey'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagerHome, "field 'viewpager'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClickSwitchSession'");
    target.linear1 = Utils.castView(view, R.id.linear1, "field 'linear1'", LinearLayout.class);
    viewLinear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchSession();
      }
    });
    target.mylocation = Utils.findRequiredViewAsType(source, R.id.mylocation, "field 'mylocation'", TextView.class);
    target.customSnack = Utils.findRequiredViewAsType(source, R.id.customSnack, "field 'customSnack'", TextView.class);
    target.noOfNotifications = Utils.findRequiredViewAsType(source, R.id.noOfNotifications, "field 'noOfNotifications'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.listViewBackground, "field 'mBackgroundContainer'", BackgroundContainer.class);
    target.nav_drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'nav_drawer'", CustomLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_groups, "field 'layout_groups' and method 'onClickFollowers'");
    target.layout_groups = Utils.castView(view, R.id.layout_groups, "field 'layout_groups'", LinearLayout.class);
    viewLayoutGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowers();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_journey, "field 'layout_journey' and method 'onClickMarker'");
    target.layout_journey = Utils.castView(view, R.id.layout_journey, "field 'layout_journey'", LinearLayout.class);
    viewLayoutJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMarker();
      }
    });
    // From here on the views have handlers but no activity field, so the private field is the only
    // reference to each one that unbind can reach.
    view = Utils.findRequiredView(source, R.id.linear2, "method 'onClickSavedRoutes'");
    viewLinear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSavedRoutes();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3, "method 'onClickAppSettings'");
    viewLinear3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAppSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear5, "method 'onClickHelp'");
    viewLinear5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear6, "method 'onClickLogout'");
    viewLinear6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifybell, "method 'onClickNotifiBell'");
    viewNotifyBell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotifiBell();
      }
    });
    view = Utils.findRequiredView(source, R.id.option_menu, "method 'onClickOptionMenu'");
    viewOptionMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOptionMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'onClickClearAll'");
    viewBtnClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearAll();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind call hit the
    // null check and throw.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbinding.
    target.profilePic = null;
    target.group = null;
    target.journey = null;
    target.viewpager = null;
    target.mListView = null;
    target.linear1 = null;
    target.mylocation = null;
    target.customSnack = null;
    target.noOfNotifications = null;
    target.username = null;
    target.mBackgroundContainer = null;
    target.nav_drawer = null;
    target.layout_groups = null;
    target.layout_journey = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from its
    // view; this relies on the constructor having set every private view field.
    viewProfilePic.setOnClickListener(null);
    viewProfilePic = null;
    viewLinear1.setOnClickListener(null);
    viewLinear1 = null;
    viewLayoutGroups.setOnClickListener(null);
    viewLayoutGroups = null;
    viewLayoutJourney.setOnClickListener(null);
    viewLayoutJourney = null;
    viewLinear2.setOnClickListener(null);
    viewLinear2 = null;
    viewLinear3.setOnClickListener(null);
    viewLinear3 = null;
    viewLinear5.setOnClickListener(null);
    viewLinear5 = null;
    viewLinear6.setOnClickListener(null);
    viewLinear6 = null;
    viewNotifyBell.setOnClickListener(null);
    viewNotifyBell = null;
    viewOptionMenu.setOnClickListener(null);
    viewOptionMenu = null;
    viewBtnClearAll.setOnClickListener(null);
    viewBtnClearAll = null;
  }
}
