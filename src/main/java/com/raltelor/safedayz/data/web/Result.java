/*
 * Models an operation's outcome as either a Success carrying a value or an Error carrying a
 * non-null exception. The base constructor is private, so Success and Error, built through the
 * marker constructor, are the only subclasses. Each subclass compares and hashes by its single
 * field, and ResultKt's succeeded helper tests for a Success with non-null data.
 */
package com.raltelor.safedayz.data.web;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<R> {
    private Result() {
    }

    /**
     * Subclasses reach the private constructor through this overload by passing null; the marker
     * value itself is never read.
     */
    public Result(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public String toString() {
        if (this instanceof Result.Success) {
            StringBuilder sb = new StringBuilder();
            sb.append("Success[data=");
            sb.append(((Result.Success) this).getData());
            sb.append(']');
            return sb.toString();
        } else if (this instanceof Result.Error) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error[exception=");
            sb.append(((Result.Error) this).getException());
            sb.append(']');
            return sb.toString();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            super(null);
            this.data = data;
        }

        public final T getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            // Compares data with a null-safe equality, so two Success(null) values are equal.
            if (this != other) {
                return (other instanceof Result.Success) && Intrinsics.areEqual(this.data, ((Result.Success) other).data);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null data hashes to 0, which matches equals treating two nulls as equal.
            return this.data != null ? this.data.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Success(data=");
            sb.append(this.data);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Error extends Result {
        private final Exception exception;

        public Error(Exception exception) {
            super(null);
            // Throws when exception is null, so getException never returns null.
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            this.exception = exception;
        }

        public final Exception getException() {
            return this.exception;
        }

        @Override
        public boolean equals(Object other) {
            // Exceptions that don't override equals compare by identity, so two Errors wrapping
            // distinct but similar exceptions are unequal.
            if (this != other) {
                return (other instanceof Result.Error) && Intrinsics.areEqual(this.exception, ((Result.Error) other).exception);
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.exception != null ? this.exception.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Error(exception=");
            sb.append(this.exception);
            sb.append(")");
            return sb.toString();
        }
    }
}
