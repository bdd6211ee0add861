/*
 * Builds one shared HTTP client when the class loads, with 10-second connect and read timeouts,
 * which ApiKeyVerifier uses for its request.
 */
package app.jarvis.data;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class ApiClient {
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        client = builder.connectTimeout(10L, timeUnit).readTimeout(10L, timeUnit).build();
    }
}
