/*
 * Builds the app's single WebApi from a Retrofit instance whose OkHttp client allows only the TLS
 * spec below and stamps a User-Agent on each request. The Retrofit object is built eagerly when
 * the class loads, which forces the lazy client, which in turn forces the TLS spec and interceptor
 * lazies. The WebApi proxy itself is created only on the first getWebApi call and reused after
 * that.
 */
package com.raltelor.safedayz.data.web;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

public final class WebApiProvider {
    public static final WebApiProvider INSTANCE = new WebApiProvider();
    /**
     * Kotlin lazy values default to synchronized creation, so concurrent first reads build one
     * client. Its initializer reads the interceptor and requireTls lazies, which are already
     * assigned by the time the static block forces it.
     */
    private static final Lazy client = LazyKt.lazy(ClientInitializer.INSTANCE);
    private static final Lazy interceptor = LazyKt.lazy(InterceptorInitializer.INSTANCE);
    private static final Lazy requireTls = LazyKt.lazy(TlsSpecInitializer.INSTANCE);
    private static final Retrofit retrofit;
    /**
     * Reads retrofit when forced, which works because callers only reach getWebApi after the
     * static block has set it.
     */
    private static final Lazy webApi = LazyKt.lazy(WebApiInitializer.INSTANCE);

    static final class ClientInitializer extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
        public static final ClientInitializer INSTANCE = new ClientInitializer();

        ClientInitializer() {
            super(0);
        }

        @Override
        public final OkHttpClient invoke() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Passing a one-element list replaces OkHttp's default specs, which include cleartext,
            // so an http base URL would be refused.
            builder.connectionSpecs(CollectionsKt.listOf(WebApiProvider.INSTANCE.getRequireTls()));
            // Added as an application interceptor, so it runs once per call, before OkHttp's own
            // retries and redirects.
            builder.addInterceptor(WebApiProvider.INSTANCE.getInterceptor());
            return builder.build();
        }
    }

    static final class InterceptorInitializer extends Lambda<Interceptor> implements Function0<Interceptor> {
        public static final InterceptorInitializer INSTANCE = new InterceptorInitializer();

        InterceptorInitializer() {
            super(0);
        }

        @Override
        public final Interceptor invoke() {
            return UserAgentInterceptor.INSTANCE;
        }

        // Adds the app's User-Agent header to every request
        static final class UserAgentInterceptor implements Interceptor {
            public static final UserAgentInterceptor INSTANCE = new UserAgentInterceptor();

            UserAgentInterceptor() {
            }

            @Override
            public final okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                okhttp3.Request.Builder builder = chain.request().newBuilder();
                // header replaces any User-Agent already set rather than adding a second one.
                builder.header("User-Agent", "Safedayz/1.7");
                return chain.proceed(builder.build());
            }
        }
    }

    // Restricts connections to TLS 1.2
    static final class TlsSpecInitializer extends Lambda<ConnectionSpec> implements Function0<ConnectionSpec> {
        public static final TlsSpecInitializer INSTANCE = new TlsSpecInitializer();

        TlsSpecInitializer() {
            super(0);
        }

        @Override
        public final ConnectionSpec invoke() {
            // Starts from MODERN_TLS to keep its cipher suites and narrows only the protocol
            // versions.
            ConnectionSpec.Builder builder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            builder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_2});
            return builder.build();
        }
    }

    static final class WebApiInitializer extends Lambda<WebApi> implements Function0<WebApi> {
        public static final WebApiInitializer INSTANCE = new WebApiInitializer();

        WebApiInitializer() {
            super(0);
        }

        @Override
        public final WebApi invoke() {
            return WebApiProvider.INSTANCE.createService(WebApi.class);
        }
    }

    static {
        // Must stay below the field initializers: it uses INSTANCE and client, which are still
        // null until those lines run.
        Retrofit.Builder builder = new Retrofit.Builder();
        // Keep the trailing slash so relative paths such as verify land under api/. The setting
        // api.base.url points it elsewhere, e.g. at the verification stand-in.
        builder.baseUrl(System.getProperty("api.base.url", "https://app.service.example/api/"));
        // Gson turns the Request body into JSON and parses replies into Response by field name.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(INSTANCE.getClient());
        retrofit = builder.build();
    }

    private WebApiProvider() {
    }

    private final <T> T createService(Class<T> serviceClass) {
        // Each call builds a new proxy; the webApi lazy ensures this runs once.
        return retrofit.create(serviceClass);
    }

    private final OkHttpClient getClient() {
        return (OkHttpClient) client.getValue();
    }

    private final Interceptor getInterceptor() {
        return (Interceptor) interceptor.getValue();
    }

    private final ConnectionSpec getRequireTls() {
        return (ConnectionSpec) requireTls.getValue();
    }

    public final WebApi getWebApi() {
        return (WebApi) webApi.getValue();
    }
}
