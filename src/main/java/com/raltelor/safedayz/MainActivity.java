/*
 * Sets up the start activity. It inflates the layout through data binding and ties the toolbar,
 * the options menu and the up button to the nav host's controller. It also follows the stored
 * night mode and, on a fresh start, asks the action gate whether to open the rating dialog.
 * navController is assigned once in onCreate and then read by the menu and up handlers, so those
 * rely on onCreate having run.
 */
package com.raltelor.safedayz;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.raltelor.safedayz.binding.ActivityMainBinding;
import com.raltelor.safedayz.gate.ActionGate;
import com.raltelor.safedayz.ui.dialogs.DialogDirections;

import kotlin.Unit;

/**
 * Start activity: a toolbar driven by the navigation graph above the nav host, whose start
 * destination is the calculator screen.
 */
public final class MainActivity extends AppCompatActivity {
    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first, because the toolbar and the nav host fragment come from
        // the layout it inflates.
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        // Takes the action bar title and up arrow from the current destination, which is what
        // makes onSupportNavigateUp below meaningful.
        NavigationUI.setupActionBarWithNavController(this, navController);
        ((App) getApplication()).getPreferences().getNightModeData().observe(this, AppCompatDelegate::setDefaultNightMode);
        // Asks for a rating once the gate allows it (second launch on, not declined, reminder due).
        // A recreated activity (rotation, night mode) is no new launch and restores an open dialog.
        if (savedInstanceState == null) {
            ActionGate.Companion.getInstance(getApplication()).performAction(() -> {
                // The lambda captures the field, so it navigates with the controller set above
                // whenever the gate decides to run it.
                navController.navigate(DialogDirections.companion.dialogAction());
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu item whose id matches a destination navigates there; any other item falls through
        // to the default handling.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false at the start destination, and the default handling then
        // applies.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
