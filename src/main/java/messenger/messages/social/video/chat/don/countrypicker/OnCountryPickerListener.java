package messenger.messages.social.video.chat.don.countrypicker;

/**
 * The listener interface for receiving country picker events.
 */
public interface OnCountryPickerListener {

    /**
     * On select country.
     *
     * @param country Country object
     */
    void onSelectCountry(Country country);
}
