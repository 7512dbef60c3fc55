/*
 * Shows the members of one group, one row each, with name, initial, battery, GPS state, last
 * update time and a street address looked up from the member's coordinates. Taps on the name,
 * address or battery area, and the two items in a per-row popup menu, go to a single click
 * listener with the tapped view and the row position, so the listener tells the actions apart by
 * view. The context used for colours, the geocoder and the popup is taken in onCreateViewHolder.
 * mDropdown always holds the latest popup, which its own items dismiss.
 */
package com.valvorix.roadcast.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.valvorix.roadcast.Pojos.Group.GroupPojo;
import com.valvorix.roadcast.Pojos.Group.UserPojo;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.delegates.RecyclerViewClickListener;
import com.valvorix.roadcast.helper.TimeDifference;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.GroupMembersViewHolder> {

    private List<UserPojo> members;
    private GroupPojo groupPojo;
    private RecyclerViewClickListener itemListener;
    private LayoutInflater mInflater;
    /**
     * The popup most recently opened from any row; the refresh and remove handlers dismiss
     * whatever it points to.
     */
    private PopupWindow mDropdown = null;
    /**
     * Set when a holder is created and read during binding for colours, the geocoder and the popup
     * background.
     */
    private Context context;

    class GroupMembersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.groupMemberName)
        TextView groupMemberName;
        @BindView(R.id.txtBattery)
        AppCompatTextView txtBattery;
        @BindView(R.id.txtTimeStamp)
        TextView txtTimeStamp;
        @BindView(R.id.imgBattery)
        ImageView imgBattery;
        @BindView(R.id.txtAddress)
        TextView txtAddress;
        @BindView(R.id.txtGpsStatus)
        TextView txtGpsStatus;
        @BindView(R.id.txtInitialIcon)
        AppCompatTextView txtInitialIcon;
        @BindView(R.id.imgRefresh)
        ImageView imgRefresh;
        @BindView(R.id.layoutBattery)
        LinearLayout layoutBattery;

        GroupMembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public GroupMembersAdapter(List<UserPojo> members, GroupPojo selectedGroup, RecyclerViewClickListener myCallback) {
        this.members = members;
        this.groupPojo = selectedGroup;
        this.itemListener = myCallback;

    }

    @Override
    public GroupMembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_active_member_new, parent, false);
        return new GroupMembersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupMembersViewHolder viewHolder, final int i) {
        UserPojo groupMember = members.get(i);
        viewHolder.groupMemberName.setText(groupMember.getUser_name());

        // The battery value is scaled by 100 and truncated, so 0.149 becomes 14 and shows the
        // low-battery icon, while 0.15 becomes 15 and shows the normal one.
        int level = (int) (groupMember.getBattery() * 100.0F);
        viewHolder.txtBattery.setText(level + " %");
        if (level < 15) {
            viewHolder.imgBattery.setImageResource(R.drawable.ic_low_battery);
        } else {
            viewHolder.imgBattery.setImageResource(R.drawable.ic_battery);
        }

        if (groupMember.isGps()) {
            viewHolder.txtGpsStatus.setText("Online : ");
            viewHolder.txtGpsStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            viewHolder.txtGpsStatus.setText("Offline : ");
            viewHolder.txtGpsStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
        }

        long currentTimeStamp = System.currentTimeMillis();
        TimeDifference timeDiff = new TimeDifference(currentTimeStamp, groupMember.getLast_timestamp(), true);
        String days = timeDiff.getDifferenceString();

        // Quoted parts of the pattern are literal, so the text reads as the two-digit day followed
        // by th, the full month name, the year, an @ and a 12-hour time with AM or PM.
        String lastUpdateTime = getDate(groupMember.getLast_timestamp(), "dd'th' MMMM, yyyy '@' hh:mm a");

        viewHolder.txtTimeStamp.setText("Updated " + lastUpdateTime);
        // The initial needs a non-empty user name; substring on an empty name throws
        // StringIndexOutOfBoundsException.
        viewHolder.txtInitialIcon.setText(groupMember.getUser_name().substring(0, 1).toUpperCase());
        // A latitude and longitude both exactly zero are treated as having no location. The row
        // then shows the last update time in 24-hour form instead of an address.
        if ((groupMember.getLatitude() == 0) && (groupMember.getLongitude() == 0)) {
            String dateTime = getDate(groupMember.getLast_timestamp(), "dd-MM-yyyy HH:mm:ss");
            String noNetwork = "No network or phone off since " + dateTime;
            viewHolder.txtAddress.setText(noNetwork);
        } else {
            // The geocoder lookup runs during bind and asks for at most one result. The address is
            // cleared first, so a lookup that finds nothing (null or empty when there is no match
            // or no backend service, or an IOException) leaves no earlier text in the row.
            viewHolder.txtAddress.setText("");
            Geocoder geocoder = new Geocoder(context,
                    Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(groupMember.getLatitude(),
                        groupMember.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {

                    // Only the first address line is shown in the row.
                    String address = addresses.get(0).getAddressLine(0);
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();

                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName();
                    viewHolder.txtAddress.setText(address);

                }

            } catch (IOException e) {
                // A failed lookup is only logged, leaving the address blank.
                e.printStackTrace();
            }
        }

        // Position i is captured when the row is bound and sent with the tapped view.
        viewHolder.layoutBattery.setOnClickListener(view -> itemListener.recyclerViewListClicked(view, i));
        viewHolder.txtAddress.setOnClickListener(view -> itemListener.recyclerViewListClicked(view, i));
        viewHolder.groupMemberName.setOnClickListener(view -> itemListener.recyclerViewListClicked(view, i));
        // Each tap inflates a new popup menu. Both items dismiss it before forwarding their own
        // view with the row position, so the listener sees the refresh or remove view and not the
        // icon.
        viewHolder.imgRefresh.setOnClickListener(v -> {
            mInflater = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView = mInflater.inflate(R.layout.popup_refresh_member, null);
            TextView refresh = (TextView) customView.findViewById(R.id.refresh);
            TextView remove = (TextView) customView.findViewById(R.id.txtRemoveGroup);

            refresh.setOnClickListener(v1 -> {
                mDropdown.dismiss();
                itemListener.recyclerViewListClicked(refresh, i);
            });

            remove.setOnClickListener(v12 -> {
                mDropdown.dismiss();
                itemListener.recyclerViewListClicked(remove, i);
            });

            // Measured before being wrapped in a focusable wrap-content popup anchored 5 pixels
            // right of and below the refresh icon.
            customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            mDropdown = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            Drawable d = context.getResources().getDrawable(android.R.drawable.editbox_dropdown_dark_frame);
            mDropdown.setBackgroundDrawable(d);
            mDropdown.showAsDropDown(viewHolder.imgRefresh, 5, 5);

        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor.
        return members.size();
    }

    /**
     * Formats epoch milliseconds in the device's default time zone and locale through Android's
     * DateFormat pattern syntax.
     */
    private String getDate(long milliSeconds, String dateFormat) {
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return DateFormat.format(dateFormat, calendar).toString();
    }
}
