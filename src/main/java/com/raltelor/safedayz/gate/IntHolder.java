/*
 * Gives subclasses one mutable int that starts at 1 and accepts any value.
 */
package com.raltelor.safedayz.gate;

public abstract class IntHolder {
    private int value = 1;

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
