package unnamed;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Operator subscription endpoints. Bodies come back raw, so the caller reads error bodies too.
 */
public interface TeligentApi {

    @POST("subscription")
    Single<Response<ResponseBody>> requestSubscription(@Header("client_id") String clientId,
                                                       @Header("client_secret") String clientSecret,
                                                       @Body TeligentBody body);

    @GET("subscription")
    Single<Response<ResponseBody>> restoreSubscription(@Header("client_id") String clientId,
                                                       @Header("client_secret") String clientSecret);
}
