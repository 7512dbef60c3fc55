// Stand-in for the old Places API's PlaceAutocomplete (com.google.android.gms.location.places.ui):
// opens the same picker screen as the new Places stand-in
// (com.google.android.libraries.places.widget.AutocompleteActivity) and reads what it returns.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;

public class PlaceAutocomplete {

    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = AutocompleteActivity.RESULT_ERROR;

    public static class IntentBuilder {

        /** The picker looks the same in every mode. */
        public IntentBuilder(int mode) {
        }

        /** The picker needs no Play services, so neither exception is ever thrown here. */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, AutocompleteActivity.class);
        }
    }

    public static Place getPlace(Context context, Intent data) {
        return new Place(Autocomplete.getPlaceFromIntent(data).getLatLng());
    }

    public static Status getStatus(Context context, Intent data) {
        return Autocomplete.getStatusFromIntent(data);
    }
}
