package unnamed;

/**
 * Looks up NumberInfo for one phone number given as a string.
 */
public interface NumberInfoProvider {

  io.reactivex.i<NumberInfo> fetchInfo(String number);

}
