/*
 * Builds one shared Retrofit instance over an OkHttp client and hands out API service proxies from
 * it. The client has two-minute connect, read and write timeouts, a custom interceptor that logs
 * and re-wraps JSON bodies, and an HttpLoggingInterceptor at BASIC level. getInstance returns the
 * singleton created while the class loads, and getService makes a new proxy from the static
 * mRetrofit on each call.
 */
package video.downloader.hdvideodownloader.storysaver.api;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Interceptor;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client_Rest {
    /**
     * This field must stay declared above mRestClient, because static initializers run in text
     * order. If it came after, the constructor would build mRetrofit and then this "= null" would
     * wipe it.
     */
    private static Retrofit mRetrofit = null;
    private static final Client_Rest mRestClient = new Client_Rest();

    private Client_Rest() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2L, TimeUnit.MINUTES);
        builder.readTimeout(2L, TimeUnit.MINUTES);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        // Interceptors run in the order they were added, so logResponse wraps the logging
        // interceptor and sees the response after it.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return logResponse(chain);
            }
        });
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();

        // The constructor is private and runs only once, for mRestClient, so this check lets only
        // that first run build Retrofit.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    // Logs a successful JSON body and rebuilds the response with a new body, since reading consumed the original one.
    // A timeout goes on to the caller as it is.
    public Response logResponse(Interceptor.Chain chain) throws IOException {

            Response response = null;
        try {
            response = chain.proceed(chain.request());
            if (response.code() == 200) {
                // The body can be read only once, so the text is kept for the response returned.
                String body = response.body().string();
                try {

                    // Parsing and re-serializing means the returned body is the JSONObject's own
                    // text, not the original bytes. A JSON array or non-JSON text throws here and
                    // falls to the catch.
                    String msg = new JSONObject(body).toString();

                    printMsg(msg);

                    ResponseBody responseBody = ResponseBody.create(response.body().contentType(), msg);

                    Request request = response.request();
                    Protocol protocol = response.protocol();
                    int code = response.code();
                    String message = response.message();
                    Handshake handshake = response.handshake();
                    Headers.Builder headers = response.headers().newBuilder();
                    Response networkResponse = response.networkResponse();
                    Response cacheResponse = response.cacheResponse();
                    Response priorResponse = response.priorResponse();
                    long sentRequestAtMillis = response.sentRequestAtMillis();
                    long receivedResponseAtMillis = response.receivedResponseAtMillis();


                    // These checks repeat what Response.Builder requires. The values come from a
                    // live response, so they normally pass. If one throws, the catch below turns
                    // the result into the unchanged body.
                    if (!(code >= 0)) {

                        throw new IllegalStateException("code < 0: " + code);
                    } else if (request == null) {

                        throw new IllegalStateException("request == null");
                    } else if (protocol == null) {

                        throw new IllegalStateException("protocol == null");
                    } else if (message == null) {

                        throw new IllegalStateException("message == null");
                    } else {
                        Headers headersBuild = headers.build();

                        // newBuilder keeps the exchange, which has no public accessor.
                        Response responseNew = response.newBuilder().request(request).protocol(protocol).message(message).code(code).handshake(handshake).headers(headersBuild).body(responseBody).networkResponse(networkResponse).cacheResponse(cacheResponse).priorResponse(priorResponse).sentRequestAtMillis(sentRequestAtMillis).receivedResponseAtMillis(receivedResponseAtMillis).build();

                        return responseNew;

                    }
                } catch (Exception e) {
                    // Not a JSON object: the body goes back unchanged.
                    e.printStackTrace();
                    return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
                }

            }


            return response;
        }catch(SocketTimeoutException ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    public static Client_Rest getInstance() {
        return mRestClient;
    }


    // Splits long messages so that Logcat does not truncate them.
    private void printMsg(String msg)
    {
        // For example, a 9000-character message logs [0,4050), [4050,8100) and [8100,9000). An
        // empty message logs one empty line.
        int maxLogSize = 4050;
        for(int i = 0; i <= msg.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            end = end > msg.length() ? msg.length() : end;
            Log.d("Response::", msg.substring(start, end));
        }
    }

    public Interface_APIServices getService()
    {
        // mRetrofit is always set once the class has loaded, because the static initializer runs
        // the constructor.
        return mRetrofit.create(Interface_APIServices.class);
    }

}
