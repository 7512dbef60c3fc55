// Stand-in for the Places SDK's AutocompleteActivity (com.google.android.libraries.places), also
// used by the old PlaceAutocomplete stand-in: a small screen, built in code, where the user types
// a place and presses OK. "lat,lng" is taken as is; anything else is looked up with
// android.location.Geocoder (its first result with coordinates). The screen returns RESULT_OK with
// the place (only the fields asked for), or RESULT_ERROR with a status when the text resolves to
// no place. Back returns RESULT_CANCELED.
// Views: the text field is android.R.id.edit, the OK button android.R.id.button1; getGeocoder()
// is the Geocoder names are looked up with (a run sets its answers through Robolectric's shadow).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    static final String EXTRA_QUERY = "places.stand_in.QUERY";
    static final String EXTRA_FIELDS = "places.stand_in.FIELDS";
    static final String EXTRA_ID = "places.stand_in.ID";
    static final String EXTRA_NAME = "places.stand_in.NAME";
    static final String EXTRA_ADDRESS = "places.stand_in.ADDRESS";
    static final String EXTRA_LAT = "places.stand_in.LAT";
    static final String EXTRA_LNG = "places.stand_in.LNG";
    static final String EXTRA_STATUS_CODE = "places.stand_in.STATUS_CODE";
    static final String EXTRA_STATUS_MESSAGE = "places.stand_in.STATUS_MESSAGE";

    private static final Pattern LAT_LNG = Pattern.compile("\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*,\\s*([-+]?\\d+(?:\\.\\d+)?)\\s*");

    private EditText query;
    private Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this, Locale.getDefault());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setHint("Place name or lat,lng");
        query.setInputType(InputType.TYPE_CLASS_TEXT);
        query.setText(getIntent().getStringExtra(EXTRA_QUERY));
        layout.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(query.getText().toString().trim());
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    private void search(final String text) {
        Matcher matcher = LAT_LNG.matcher(text);
        if (matcher.matches()) {
            double lat = Double.parseDouble(matcher.group(1));
            double lng = Double.parseDouble(matcher.group(2));
            if (Math.abs(lat) <= 90 && Math.abs(lng) <= 180) {
                pick(text, null, lat, lng);
            } else {
                fail("Coordinates out of range: " + text);
            }
            return;
        }
        if (text.isEmpty()) {
            fail("No place typed");
            return;
        }
        if (!Geocoder.isPresent()) {
            fail("No geocoder to look up \"" + text + "\"");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            found(text, addresses);
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fail("Lookup of \"" + text + "\" failed: " + message);
                        }
                    });
                }
            });
        } else {
            try {
                found(text, geocoder.getFromLocationName(text, 1));
            } catch (IOException e) {
                fail("Lookup of \"" + text + "\" failed: " + e.getMessage());
            }
        }
    }

    private void found(String text, List<Address> addresses) {
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    // The name falls back to the typed text, and for typed coordinates it is that
                    // text, where the SDK gives the place's own name from Places.
                    String name = address.getFeatureName() != null ? address.getFeatureName() : text;
                    pick(name, addressLines(address), address.getLatitude(), address.getLongitude());
                    return;
                }
            }
        }
        fail("No place found for \"" + text + "\"");
    }

    /**
     * The address is the Geocoder's address lines joined with ", ", or null when there are none,
     * where the SDK gives the formatted address that Places holds for the place.
     */
    private static String addressLines(Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(address.getAddressLine(i));
        }
        return lines.length() > 0 ? lines.toString() : null;
    }

    /** Returns the place with the fields the caller asked for (all, when it named none). */
    private void pick(String name, String address, double lat, double lng) {
        String[] asked = getIntent().getStringArrayExtra(EXTRA_FIELDS);
        List<String> fields = asked != null ? Arrays.asList(asked) : null;
        Intent data = new Intent();
        if (wants(fields, Place.Field.ID)) {
            // The id is the coordinates joined by a comma, not a Places place ID as the SDK
            // returns.
            data.putExtra(EXTRA_ID, lat + "," + lng);
        }
        if (wants(fields, Place.Field.NAME)) {
            data.putExtra(EXTRA_NAME, name);
        }
        if (wants(fields, Place.Field.ADDRESS)) {
            data.putExtra(EXTRA_ADDRESS, address);
        }
        if (wants(fields, Place.Field.LAT_LNG)) {
            data.putExtra(EXTRA_LAT, lat).putExtra(EXTRA_LNG, lng);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static boolean wants(List<String> fields, Place.Field field) {
        return fields == null || fields.contains(field.name());
    }

    private void fail(String message) {
        Intent data = new Intent()
                .putExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR)
                .putExtra(EXTRA_STATUS_MESSAGE, message);
        setResult(RESULT_ERROR, data);
        finish();
    }
}
