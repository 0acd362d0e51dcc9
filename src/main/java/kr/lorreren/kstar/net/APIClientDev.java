package kr.lorreren.kstar.net;

import kr.lorreren.kstar.Defines;
import retrofit2.Retrofit;

/**
 * Retrofit with Gson on Defines.REQ_DEV_DOMAIN, rebuilt when the domain has changed.
 */
public class APIClientDev {

    private static Retrofit mRetrofit;
    private static String mDomain;

    public static synchronized Retrofit getClient() {
        if (mRetrofit == null || !Defines.REQ_DEV_DOMAIN.equals(mDomain)) {
            mDomain = Defines.REQ_DEV_DOMAIN;
            mRetrofit = APIClient.build(mDomain);
        }
        return mRetrofit;
    }
}
