/*
 * Builds one Retrofit instance for the feedback API on the first request and reuses it afterwards.
 * Its OkHttp client adds the auth header interceptor to every request and waits up to 100 seconds
 * to connect and to read, and Gson converts the bodies.
 */
package video.downloader.hdvideodownloader.storysaver.feedback;

import java.util.concurrent.TimeUnit;

import app.network.interceptors.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientVideoStatus {

    private static Retrofit retrofitfeedback = null;
    public static final String BASE_URL_Feedback = "https://feedback.example/api/";

    public static Retrofit getClientfeedback() {
        // Only the first call builds anything. Later calls return the cached instance, so the
        // interceptor and timeouts stay as they were at first use.
        if (retrofitfeedback == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(BASE_URL_Feedback);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(AuthHeaderInterceptor.INSTANCE);

            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);

            OkHttpClient client = httpClient.build();

            retrofitfeedback = builder.client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofitfeedback;
    }
}
