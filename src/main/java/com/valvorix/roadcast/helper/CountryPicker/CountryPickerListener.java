package com.valvorix.roadcast.helper.CountryPicker;

/**
 * Interface: CountryPickerListener
 * Performed: Notify user's country selection from country picker dialog
 */
public interface CountryPickerListener {

    /**
     * Central method to notify on selecting a country
     *
     * @param dialCode value of the selected country
     */
    void onSelectCountry(String dialCode);
}
