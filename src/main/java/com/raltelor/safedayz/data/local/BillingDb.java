/*
 * Declares the Room database stored under the name purchases, which exposes the purchase DAOs, and
 * keeps one process-wide instance in a volatile static field. getDatabase returns that instance,
 * building it on first use from the application context with destructive migration enabled.
 */
package com.raltelor.safedayz.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BillingDb extends RoomDatabase {

    public static final BillingDb.Companion companion = new BillingDb.Companion(null);
    private static volatile BillingDb instance;

    public abstract PurchaseLocalSource skuDetailsDao();

    public abstract AdFreeDao adFreeDao();

    public static final void setInstance(BillingDb database) {
        instance = database;
    }

    public static final BillingDb getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * With fallbackToDestructiveMigration, a stored schema version that has no migration path
         * makes Room drop and recreate the tables, discarding cached rows.
         */
        private final BillingDb buildDatabase(Context context) {
            RoomDatabase.Builder<BillingDb> builder = Room.databaseBuilder(context, BillingDb.class, "purchases");
            builder.fallbackToDestructiveMigration();
            BillingDb database = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(app\u2026\n                .build()");
            return database;
        }

        public final BillingDb getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Double-checked locking so only one database instance is built.
            BillingDb tempInstance = BillingDb.getInstance();
            if(tempInstance != null) return tempInstance;
            synchronized(this) {
                tempInstance = BillingDb.getInstance();
                if (tempInstance == null) {
                    // The application context is used so that the singleton does not keep an
                    // Activity or other short-lived context alive.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                    tempInstance = buildDatabase(applicationContext);
                    // Publishing to the volatile field inside the lock lets later callers take the
                    // unlocked early return above.
                    BillingDb.setInstance(tempInstance);
                }
            }

            return tempInstance;
        }
    }
}
