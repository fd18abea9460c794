/*
 * Holds the verify call's reply as a success flag and a data string; the constructor rejects null
 * data, and @Keep keeps the class so Gson can fill it.
 */
package com.raltelor.safedayz.data.web;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Response {
    private final boolean success;
    private final String data;

    public Response(boolean success, String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.success = success;
        this.data = data;
    }

    public final String getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
