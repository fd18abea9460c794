package com.raltelor.safedayz.data.web;

import e.a0.g_2;
import e.f_2;
import e.y.d.h_2;
import e.y.d.m;
import e.y.d.o;

import f.a0;
import f.d0;
import f.g0;
import f.i0;
import f.l0;
import f.p;

import h.u;

import java.io.IOException;

public final class WebApiProvider {
    /**
     * Slots are fixed: 0 webApi, 1 interceptor, 2 requireTls, 3 client. The getters below read
     * these indices.
     */
    static final g_2[] delegatedProperties;

    static {
        g_2[] properties = new g_2[4];
        m webApiProperty = new m(o.a(WebApiProvider.class), "webApi", "getWebApi()Lcom/raltelor/safedayz/data/web/WebApi;");
        o.a(webApiProperty);
        properties[0] = webApiProperty;
        m interceptorProperty = new m(o.a(WebApiProvider.class), "interceptor", "getInterceptor()Lokhttp3/Interceptor;");
        o.a(interceptorProperty);
        properties[1] = interceptorProperty;
        m requireTlsProperty = new m(o.a(WebApiProvider.class), "requireTls", "getRequireTls()Lokhttp3/ConnectionSpec;");
        o.a(requireTlsProperty);
        properties[2] = requireTlsProperty;
        m clientProperty = new m(o.a(WebApiProvider.class), "client", "getClient()Lokhttp3/OkHttpClient;");
        o.a(clientProperty);
        properties[3] = clientProperty;
        delegatedProperties = properties;
    }

    public static final WebApiProvider INSTANCE = new WebApiProvider();
    /**
     * Each holder builds its value on first getValue, so these four can sit in any order among
     * themselves.
     */
    private static final f_2 client$delegate = e.g_2.a(ClientInitializer.INSTANCE);
    private static final f_2 interceptor$delegate = e.g_2.a(InterceptorInitializer.INSTANCE);
    private static final f_2 requireTls$delegate = e.g_2.a(TlsSpecInitializer.INSTANCE);
    /**
     * Assigned eagerly in the later static block, so the client, interceptor and TLS spec are all
     * created when the class loads.
     */
    private static final u retrofit;
    private static final f_2 webApi$delegate = e.g_2.a(WebApiInitializer.INSTANCE);

    static final class ClientInitializer extends h_2<d0> implements e.y.c.a<d0> {
        public static final ClientInitializer INSTANCE = new ClientInitializer();

        ClientInitializer() {
            super(0);
        }

        @Override
        public final d0 invoke() {
            d0.b_2 builder = new d0.b_2();
            // Reads the TLS spec and interceptor through their getters, so building the client
            // also builds them.
            builder.a(e.t.g_2.a(WebApiProvider.INSTANCE.getRequireTls()));
            builder.a(WebApiProvider.INSTANCE.getInterceptor());
            return builder.a();
        }
    }

    static final class InterceptorInitializer extends h_2<a0> implements e.y.c.a<a0> {
        public static final InterceptorInitializer INSTANCE = new InterceptorInitializer();

        InterceptorInitializer() {
            super(0);
        }

        @Override
        public final a0 invoke() {
            // One shared instance serves every request, so it must keep no per-request state.
            return UserAgentInterceptor.INSTANCE;
        }

        // Adds the app's User-Agent header to every request
        static final class UserAgentInterceptor implements a0 {
            public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

            UserAgentInterceptor() {
            }

            @Override
            public final i0 a(a0.a chain) throws IOException {
                g0.a builder = chain.o().f();
                builder.a("User-Agent", "Safedayz/1.7");
                return chain.a(builder.a());
            }
        }
    }

    // Restricts connections to TLS 1.2
    static final class TlsSpecInitializer extends h_2<p> implements e.y.c.a<p> {
        public static final TlsSpecInitializer INSTANCE = new TlsSpecInitializer();

        TlsSpecInitializer() {
            super(0);
        }

        @Override
        public final p invoke() {
            p.a builder = new p.a(p.g);
            builder.a(new l0[]{l0.TLS_1_2});
            return builder.a();
        }
    }

    static final class WebApiInitializer extends h_2<WebApi> implements e.y.c.a<WebApi> {
        public static final WebApiInitializer INSTANCE = new WebApiInitializer();

        WebApiInitializer() {
            super(0);
        }

        @Override
        public final WebApi invoke() {
            // Reads retrofit, which the later static block assigns, so this runs correctly only
            // after class initialization.
            return (WebApi) WebApiProvider.INSTANCE.createService(WebApi.class);
        }
    }

    static {
        // Must stay below the field initializers: it uses INSTANCE and client$delegate, which are
        // still null until those lines run.
        u.b_2 builder = new u.b_2();
        // Keep the trailing slash so relative paths such as verify land under api/.
        builder.a("https://app.service.example/api/");
        builder.a(h.z.a.a.a());
        builder.a(INSTANCE.getClient());
        retrofit = builder.a();
    }

    private WebApiProvider() {
    }

    private final <T> T createService(Class<T> serviceClass) {
        return retrofit.a(serviceClass);
    }

    private final d0 getClient() {
        f_2 delegate = client$delegate;
        g_2 property = delegatedProperties[3];
        return (d0) delegate.getValue();
    }

    private final a0 getInterceptor() {
        f_2 delegate = interceptor$delegate;
        g_2 property = delegatedProperties[1];
        return (a0) delegate.getValue();
    }

    private final p getRequireTls() {
        f_2 delegate = requireTls$delegate;
        g_2 property = delegatedProperties[2];
        return (p) delegate.getValue();
    }

    public final WebApi getWebApi() {
        f_2 delegate = webApi$delegate;
        g_2 property = delegatedProperties[0];
        return (WebApi) delegate.getValue();
    }
}
