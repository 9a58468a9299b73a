package unnamed;

/**
 * Looks up the caller tag (such as the region) for one phone number given as a string.
 */
public interface NumberInfoProvider {

  io.reactivex.Maybe<CallerTag> fetchInfo(String number);

}
