/*
 * Base binding for the main activity layout; it keeps the toolbar for callers and accepts the app
 * bar from subclasses without storing it.
 */
package com.raltelor.safedayz.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final MaterialToolbar toolbar;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, MaterialToolbar materialToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = materialToolbar;
    }
}
