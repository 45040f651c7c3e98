package video.downloader.hdvideodownloader.storysaver.api;

import android.util.Log;

import com.google.gson.Gson;

import i.o.c.g_2;

import j.b0;
import j.c0;
import j.e0;
import j.i0;
import j.j0;
import j.m0.c_2;
import j.n0.a;
import j.v;
import j.w;
import j.y;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client_Rest {
    private static Retrofit mRetrofit = null;
    private static final Client_Rest mRestClient = new Client_Rest();

    private Client_Rest() {

        a loggingInterceptor = new a();

        loggingInterceptor.b_3 = a.a_2.BASIC;

        b0.a builder = new b0.a();
        builder.t_2 = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.s_2 = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.u = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        builder.a(new y() {
            @Override
            public i0 a(y.a chain) throws IOException {
                return logResponse(chain);
            }
        });
        builder.a(loggingInterceptor);
        b0 client = new b0(builder);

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
    public i0 logResponse(y.a chain) throws IOException {

            i0 response = null;
        try {
            response = chain.d(chain.request());
            if (response.e_3 == 200) {

                try {

                    String msg = "" + new JSONObject(response.i_3.string()).toString();

                    printMsg(msg);

                    j0 responseBody = j0.create(response.i_3.contentType(), msg);
                    g_2.f(response, "response");

                    e0 request = response.b;
                    c0 protocol = response.c;
                    int code = response.e_3;
                    String message = response.d;
                    v handshake = response.f;
                    w.a headers = response.h.c();
                    i0 networkResponse = response.j_3;
                    i0 cacheResponse = response.k;
                    i0 priorResponse = response.l;
                    long sentRequestAtMillis = response.m;
                    long receivedResponseAtMillis = response.n;
                    j.m0.f.c_2 exchange = response.o;


                    if (!(code >= 0)) {

                        throw new IllegalStateException(("code < 0: " + code).toString());
                    } else if (request == null) {

                        throw new IllegalStateException("request == null");
                    } else if (protocol == null) {

                        throw new IllegalStateException("protocol == null");
                    } else if (message == null) {

                        throw new IllegalStateException("message == null");
                    } else {
                        w headersBuild = headers.d();

                        i0 responseNew = new i0(request, protocol, message, code, handshake, headersBuild, responseBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);

                        return responseNew;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return response;
                }

            }


            return response;
        }catch(SocketTimeoutException ex){
            ex.printStackTrace();
            return response;
        }
    }
    public static Client_Rest getInstance() {
        return mRestClient;
    }


    // Splits long messages so that Logcat does not truncate them.
    private void printMsg(String msg)
    {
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
        return mRetrofit.create(Interface_APIServices.class);
    }

}
