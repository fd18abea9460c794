// Stand-in for the Fabric SDK logger interface.
package io.fabric.sdk.android;

public interface Logger {
    /**
     * Only d exists here; the SDK interface declares more methods.
     */
    void d(String tag, String text);
}
