/*
 * Checks that the app opens on its home tab and that each bottom tab puts its own fragment into
 * the content frame. It also supplies the launch and tab helpers the other screen tests build on.
 * start resolves the launcher intent, asserts that it names MainActivity, sets the activity up and
 * idles the main looper. tab clicks a tab, idles again, and returns the fragment then held in
 * fl_content after asserting that its view is shown.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.bralerix.freepaper.activity.MainActivity;
import com.bralerix.freepaper.fragment.AirFragment;
import com.bralerix.freepaper.fragment.ControlFragment;
import com.bralerix.freepaper.fragment.PersonFragment;
import com.bralerix.freepaper.fragment.TVFragment;
import com.bralerix.freepaper.fragment.VipFragment;
import com.bralerix.freepaper.fragment.WallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * For tests that only need the activity; start is kept separate for tests that drive its
     * lifecycle afterwards.
     */
    static Activity launch() {
        return start().get();
    }

    /** Starts the launcher activity from the launcher intent, as the launcher does. */
    static ActivityController<MainActivity> start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bralerix.freepaper");
        // Fails early if the manifest's launcher is not MainActivity, because the controller below
        // is built for that class.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Idling runs work posted to the main looper during setup, so the first fragment is in
        // place before anyone asserts.
        shadowOf(controller.get().getMainLooper()).idle();
        return controller;
    }

    /** Taps the tab and gives the fragment it shows. */
    static Fragment tab(Activity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Whatever fragment currently sits in the content frame is returned; the caller checks its
        // type.
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(fragment.getView().isShown());
        return fragment;
    }

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        Activity activity = launch();
        // Before any tap, the home fragment is shown and the home tab is selected.
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fl_content) instanceof WallFragment);
        assertTrue(activity.findViewById(R.id.tab_wall).isSelected());
        assertTrue(tab(activity, R.id.tab_vip) instanceof VipFragment);
        assertTrue(tab(activity, R.id.tab_control) instanceof ControlFragment);
        assertTrue(tab(activity, R.id.tab_tv) instanceof TVFragment);
        assertTrue(tab(activity, R.id.tab_air) instanceof AirFragment);
        assertTrue(tab(activity, R.id.tab_person) instanceof PersonFragment);
        // Selection follows the last tapped tab.
        assertTrue(activity.findViewById(R.id.tab_person).isSelected());
        assertTrue(tab(activity, R.id.tab_wall) instanceof WallFragment);
        // Returning to home also shows the carousel again.
        assertTrue(activity.findViewById(R.id.fragment_ad).isShown());
    }
}
