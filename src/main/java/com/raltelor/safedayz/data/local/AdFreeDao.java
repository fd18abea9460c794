/*
 * Declares access to ad-free entitlement records: observe one as LiveData, and insert or delete
 * one as Kotlin suspend calls that take a Continuation.
 */
package com.raltelor.safedayz.data.local;

import androidx.lifecycle.LiveData;

import com.raltelor.safedayz.gate.AdFreeEntitlement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AdFreeDao {
    LiveData<AdFreeEntitlement> getAdFree();

    Object insert(AdFreeEntitlement adFreeEntitlement, Continuation<? super Unit> continuation);

    Object delete(AdFreeEntitlement adFreeEntitlement, Continuation<? super Unit> continuation);
}
