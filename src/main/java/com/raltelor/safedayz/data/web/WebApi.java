/*
 * Declares the suspending HTTP call that posts a Request as JSON to verify and yields the parsed
 * Response.
 */
package com.raltelor.safedayz.data.web;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WebApi {
    @POST("verify")
    Object verify(@Body Request request, Continuation<? super Response> continuation);
}
