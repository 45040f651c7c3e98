package app.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    // Rebuilds the request with the authorization and content-type headers added.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // URL, method, body and tags are carried over by newBuilder.
        return chain.proceed(request.newBuilder()
                .addHeader("Authorization", "AUTHORIZATION_KEY_PLACEHOLDER")
                .addHeader("content-type", "application/json")
                .build());
    }
}
