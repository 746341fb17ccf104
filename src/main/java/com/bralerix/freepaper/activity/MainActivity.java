/*
 * Switches the main content among six fragments by tab taps. tabIds and fragments are parallel
 * arrays, so the tab at index i shows the fragment at index i. onCreate wires every tab to
 * onClick, which maps the tapped view's id to its index and hands that index to showTab.
 */
package com.bralerix.freepaper.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bralerix.freepaper.R;
import com.bralerix.freepaper.fragment.AirFragment;
import com.bralerix.freepaper.fragment.ControlFragment;
import com.bralerix.freepaper.fragment.PersonFragment;
import com.bralerix.freepaper.fragment.TVFragment;
import com.bralerix.freepaper.fragment.VipFragment;
import com.bralerix.freepaper.fragment.WallFragment;

/**
 * The launcher screen: the content above a row of tabs, one per fragment; the home tab first.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Keep the same order as fragments below: index i of one must match index i of the other.
     */
    private final int[] tabIds = {R.id.tab_wall, R.id.tab_vip, R.id.tab_control, R.id.tab_tv, R.id.tab_air, R.id.tab_person};
    /**
     * Made once per activity instance and reused, so returning to a tab brings back the same
     * fragment object.
     */
    private final Fragment[] fragments = {new WallFragment(), new VipFragment(), new ControlFragment(),
            new TVFragment(), new AirFragment(), new PersonFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the tabs draw under the status bar, each keeping a spacer of its height (BaseFragment)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_main);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts on index 0 so that some content and a selected tab show before any tap.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // replace removes whatever fragment is in fl_content, so only one tab's content is
        // attached at a time.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commit();
        for (int i = 0; i < tabIds.length; i++) {
            // Exactly the tab at index ends up selected and the rest are cleared, so the tab
            // states follow the shown fragment.
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }
}
