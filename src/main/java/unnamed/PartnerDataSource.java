package unnamed;

public interface PartnerDataSource {

    /**
     * Returns a Flowable of ContactHistoryItem for the given phone number.
     */
    io.reactivex.Flowable<ContactHistoryItem> fetchPartnerData(String phoneNumber);
}
