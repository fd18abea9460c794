package com.raltelor.safedayz.data.web;

import e.y.d.g_2;

public final class ResultKt {
    public static final boolean succeeded(Result<?> result) {
        g_2.b(result, "$this$succeeded");
        // A Success holding null data does not count as succeeded.
        if ((result instanceof Result.Success) && ((Result.Success) result).getData() != null) {
            return true;
        }
        return false;
    }
}
