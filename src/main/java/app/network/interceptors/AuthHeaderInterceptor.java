package app.network.interceptors;

import i.k.i_2;

import j.e0;
import j.h0;
import j.i0;
import j.m0.c_2;
import j.w;
import j.x;
import j.y;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthHeaderInterceptor implements y {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    // Rebuilds the request with the authorization and content-type headers added.
    @Override
    public final i0 a(y.a chain) throws IOException {
        e0 request = chain.request();
        new LinkedHashMap();
        x url = request.b;
        String method = request.c;
        h0 body = request.e_3;
        // Tags are copied so the rebuilt request never shares a mutable map with the original.
        Map tags = request.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f);
        w.a headersBuilder = request.d.c();
        headersBuilder.a("Authorization", "AUTHORIZATION_KEY_PLACEHOLDER");
        headersBuilder.a("content-type", "application/json");
        // A missing URL fails with IllegalStateException before anything goes down the chain.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        w headers = headersBuilder.d();
        byte[] defaultValue = c_2.a_4;
        // Non-empty tags are passed as an unmodifiable copy.
        return chain.d(new e0(url, method, headers, body, tags.isEmpty() ? i_2.a : Collections.unmodifiableMap(new LinkedHashMap(tags))));
    }
}
