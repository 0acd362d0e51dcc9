/*
 * Caches one Retrofit instance for the main API host. getClient compares the cached domain with
 * Defines.REQ_DOMAIN on each call and rebuilds only when they differ. build is shared with
 * APIClientDev so both hosts get the same timeouts and the Gson converter.
 */
package kr.lorreren.kstar.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import kr.lorreren.kstar.Defines;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson on Defines.REQ_DOMAIN, rebuilt when the domain has changed.
 */
public class APIClient {

    private static Retrofit mRetrofit;
    private static String mDomain;

    public static synchronized Retrofit getClient(Context context) {
        // Rebuilding on a changed domain lets a new value of Defines.REQ_DOMAIN take effect on the
        // next call without a restart.
        if (mRetrofit == null || !Defines.REQ_DOMAIN.equals(mDomain)) {
            mDomain = Defines.REQ_DOMAIN;
            mRetrofit = build(mDomain);
        }
        return mRetrofit;
    }

    /**
     * Timeouts are 15 s to connect and 30 s each to read and write. Retrofit rejects a base URL
     * whose path does not end in "/", so the domain must end in one.
     */
    static Retrofit build(String domain) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(domain)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
