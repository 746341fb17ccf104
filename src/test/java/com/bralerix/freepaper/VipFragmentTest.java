/*
 * Covers the paid picture tab, including its pull to refresh and pull to load more. openVipTab
 * stores the paid flag before launching, so the fragment sees it when it first loads. An unpaid
 * user sees the open button and no pictures, and is sent to login or to the order screen depending
 * on a stored nickname. A paid user gets a first page of 92 pictures. The pull helper feeds raw
 * touch events to the BGARefreshLayout, so its own slop, scroll and busy checks decide each
 * outcome. Offline, the tab warns and stays empty.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.activity.MainActivity;
import com.bralerix.freepaper.activity.OrderActivity;
import com.bralerix.freepaper.activity.PicActivity;
import com.bralerix.freepaper.util.PreferenceHelper;
import com.bralerix.freepaper.widget.refresh.BGARefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

    private static ActivityController<MainActivity> openVipTab(boolean paid) {
        // Must happen before start, because the fragment reads the flag during its first setup.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "wall_data", "pay_result", paid);
        ActivityController<MainActivity> controller = MainActivityTest.start();
        MainActivityTest.tab(controller.get(), R.id.tab_vip);
        return controller;
    }

    private static int pictures(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_paper)).getAdapter().getItemCount();
    }

    /** A finger put down at fromY (a share of the layout's height) and lifted at toY. */
    private static void pull(Activity activity, float fromY, float toY) {
        View layout = activity.findViewById(R.id.refreshLayout);
        // Touches go down the middle of the layout; only the vertical distance matters to the
        // layout's pull logic.
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Positions are shares of the layout's height. Both moves let the layout intercept once
        // the finger passes its touch slop, and the up event then measures the whole distance from
        // the down point.
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        for (int i = 0; i < actions.length; i++) {
            // Each event is stamped 50 ms after the last, with one shared down time, as a single
            // gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i] * layout.getHeight(), 0));
        }
        // Idling runs whatever the delegate posted in answer to the gesture before the caller
        // asserts.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void unpaidShowsOpenVipAndNoPictures() {
        Activity activity = openVipTab(false).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_open).getVisibility());
        assertEquals(0, pictures(activity));
        WallFragmentTest.tap(activity.findViewById(R.id.tv_open));
        WallFragmentTest.assertLoginPopupGivesNoWeChatToast(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once a nickname is stored, the same button skips login and opens the order screen.
        PreferenceHelper.put(activity, "user_data", "nickname", "小明");
        WallFragmentTest.tap(activity.findViewById(R.id.tv_open));
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidLoadsPullsAndOpensPictures() {
        ActivityController<MainActivity> controller = openVipTab(true);
        Activity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_open).getVisibility());
        // 92 is the size of the first page.
        assertEquals(92, pictures(activity));
        RecyclerView rv = activity.findViewById(R.id.rv_paper);
        WallFragmentTest.tap(rv.getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), intent.getComponent().getClassName());
        // The first row opens the matching picture, and its name is the path's last segment.
        assertEquals("https://www.wallpaper-host.example/wp-content/uploads/2022/11/vip-_926_.jpg", intent.getStringExtra("picPath"));
        assertEquals("vip-_926_.jpg", intent.getStringExtra("picName"));
        // back from the picture: the first page is loaded afresh, not added again
        controller.pause().stop().restart().start().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(92, pictures(activity));

        // a pull up in the middle of the list only scrolls it
        pull(activity, 0.8f, 0.2f);
        assertEquals(92, pictures(activity));
        rv.scrollToPosition(91);
        shadowOf(activity.getMainLooper()).idle();
        // At the last item the list can no longer scroll down, so the same gesture loads more and
        // the count grows from 92 to 107.
        pull(activity, 0.8f, 0.2f);
        assertEquals(107, pictures(activity));
        BGARefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        // The footer was added as the layout's last child, after the list, when loading more is
        // enabled.
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // no pull begins while loading more is under way
        rv.scrollToPosition(0);
        shadowOf(activity.getMainLooper()).idle();
        // While loading more is under way the layout reports no pull, so even a long pull down at
        // the top refreshes nothing.
        pull(activity, 0.2f, 0.9f);
        assertEquals(107, pictures(activity));
        // After 1.5 s of simulated time the loading run is expected to end and hide its footer.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, footer.getVisibility());
        // a pull shorter than the header does not refresh, a longer one reloads
        pull(activity, 0.2f, 0.25f);
        assertEquals(107, pictures(activity));
        pull(activity, 0.2f, 0.9f);
        // A 0.7 pull refreshes, and the list is back to the first page of 92. The header, the
        // layout's first child, is hidden again once refreshing ends.
        assertEquals(92, pictures(activity));
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
    }

    @Test
    public void offlineSaysSoAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the tab opens, its first load already sees the phone
        // as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = openVipTab(true).get();
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures(activity));
    }
}
