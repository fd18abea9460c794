/*
 * Adds a check on Result that reports whether it holds a usable value.
 */
package com.raltelor.safedayz.data.web;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    public static final boolean succeeded(Result<?> result) {
        Intrinsics.checkParameterIsNotNull(result, "$this$succeeded");
        // An Error and a Success holding null both give false; for example Success("ok") gives
        // true.
        if ((result instanceof Result.Success) && ((Result.Success) result).getData() != null) {
            return true;
        }
        return false;
    }
}
