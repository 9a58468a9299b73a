package unnamed;

public interface PartnerDataSource {

    /**
     * Returns an io.reactivex.g of ContactHistoryItem for the given phone number.
     */
    io.reactivex.g<ContactHistoryItem> fetchPartnerData(String phoneNumber);
}
