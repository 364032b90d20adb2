package messenger.messages.social.video.chat.don.countrypicker;

/**
 * RecyclerView item click listener.
 */
public interface OnItemClickListener {

    /**
     * On item clicked.
     *
     * @param country Country
     */
    void onItemClicked(Country country);
}
