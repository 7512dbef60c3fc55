// Stand-in for the Places SDK's Autocomplete (com.google.android.libraries.places): builds the
// Intent for the AutocompleteActivity stand-in and reads the place or error it returns.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    private Autocomplete() {
    }

    public static class IntentBuilder {

        private final List<Place.Field> fields;
        private String initialQuery;

        /** The picker looks the same in every mode. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public IntentBuilder setInitialQuery(String query) {
            this.initialQuery = query;
            return this;
        }

        public Intent build(Context context) {
            String[] names = new String[fields.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fields.get(i).name();
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(AutocompleteActivity.EXTRA_FIELDS, names)
                    .putExtra(AutocompleteActivity.EXTRA_QUERY, initialQuery);
        }
    }

    /** The place from a RESULT_OK result; the fields not asked for are null. */
    public static Place getPlaceFromIntent(Intent data) {
        LatLng latLng = null;
        if (data.hasExtra(AutocompleteActivity.EXTRA_LAT)) {
            latLng = new LatLng(data.getDoubleExtra(AutocompleteActivity.EXTRA_LAT, 0),
                    data.getDoubleExtra(AutocompleteActivity.EXTRA_LNG, 0));
        }
        return new Place(data.getStringExtra(AutocompleteActivity.EXTRA_ID),
                data.getStringExtra(AutocompleteActivity.EXTRA_NAME),
                data.getStringExtra(AutocompleteActivity.EXTRA_ADDRESS),
                latLng);
    }

    /** The status of a RESULT_ERROR result. */
    public static Status getStatusFromIntent(Intent data) {
        return new Status(data.getIntExtra(AutocompleteActivity.EXTRA_STATUS_CODE, 0),
                data.getStringExtra(AutocompleteActivity.EXTRA_STATUS_MESSAGE));
    }
}
