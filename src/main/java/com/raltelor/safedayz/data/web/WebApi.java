package com.raltelor.safedayz.data.web;

import h.a0.l;

public interface WebApi {
    /**
     * Relative path, joined to the base URL set in WebApiProvider.
     */
    @l("verify")
    Object verify(@h.a0.a Request request, e.v.c_2<? super Response> continuation);
}
