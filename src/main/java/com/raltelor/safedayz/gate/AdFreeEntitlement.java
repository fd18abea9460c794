/*
 * Records whether ad-free use is granted, alongside the mutable int inherited from IntHolder.
 */
package com.raltelor.safedayz.gate;

public final class AdFreeEntitlement extends IntHolder {
    private final boolean entitled;

    public AdFreeEntitlement(boolean entitled) {
        this.entitled = entitled;
    }

    public final boolean getEntitled() {
        return this.entitled;
    }

    @Override
    public boolean equals(Object other) {
        // Only entitled takes part in equality and hashing; the inherited value is ignored, so two
        // instances with different values but the same flag are equal.
        if (this != other) {
            return (other instanceof AdFreeEntitlement) && this.entitled == ((AdFreeEntitlement) other).entitled;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.entitled ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdFree(entitled=");
        sb.append(this.entitled);
        sb.append(")");
        return sb.toString();
    }
}
