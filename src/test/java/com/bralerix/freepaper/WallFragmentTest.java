/*
 * Checks the home screen's buttons and lists by the intents they start, read back through
 * Robolectric's record of started activities. The tap helper clicks and then idles the main
 * looper, so work posted by the click finishes before any assertion. Tests cover the two picture
 * strips, the looping carousel, the shortcut links and the open button, which requires a stored
 * nickname. assertLoginPopupGivesNoWeChatToast is also used by the paid tab's test.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.activity.EmojiActivity;
import com.bralerix.freepaper.activity.OrderActivity;
import com.bralerix.freepaper.activity.PicActivity;
import com.bralerix.freepaper.activity.PicListActivity;
import com.bralerix.freepaper.activity.VideoListActivity;
import com.bralerix.freepaper.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {

    private static Intent started(Activity activity) {
        // Removes the intent it returns, so each call sees only what the latest tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the view and idles the main looper. */
    static void tap(View view) {
        view.performClick();
        // Idling the looper of the view's own context lets posted click work, such as starting an
        // activity or showing a toast, finish first.
        shadowOf(view.getContext().getMainLooper()).idle();
    }

    @Test
    public void stripItemOpensItsPicture() {
        Activity activity = MainActivityTest.launch();
        for (int strip : new int[]{R.id.rv_pic, R.id.rv_new}) {
            RecyclerView rv = activity.findViewById(strip);
            // Both strips show 9 pictures, and child 1 is the second one.
            assertEquals(9, rv.getAdapter().getItemCount());
            tap(rv.getChildAt(1));
            Intent intent = started(activity);
            assertEquals(PicActivity.class.getName(), intent.getComponent().getClassName());
            String path = intent.getStringExtra("picPath");
            // The two strips differ only in their file name prefix; the picture name must equal
            // the path's last segment.
            String prefix = strip == R.id.rv_pic ? "rm-_" : "zx-_";
            assertTrue(path, path.matches("https://www\\.wallpaper\\.example/wp-content/uploads/2022/09/" + prefix + "\\d+_\\.jpg"));
            assertEquals(path.substring(path.lastIndexOf('/') + 1), intent.getStringExtra("picName"));
        }
    }

    @Test
    public void carouselPagesOpenTheirScreensAndLoop() {
        Activity activity = MainActivityTest.launch();
        ViewGroup carousel = activity.findViewById(R.id.fragment_ad);
        RecyclerView pager = (RecyclerView) carousel.getChildAt(0);
        ViewGroup dots = (ViewGroup) carousel.getChildAt(1);
        // The pager holds 6 items for 4 dots: positions 1 to 4 are the real pages, and 0 and 5 are
        // the edge copies.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        String[][] expected = {
                {PicListActivity.class.getName(), "萌宠", "7"},
                {EmojiActivity.class.getName(), null, null},
                {PicListActivity.class.getName(), "卡通", "3"},
                {PicListActivity.class.getName(), "炫酷", "11"}};
        // Page numbers run 1 to 4 while expected rows run 0 to 3, hence page - 1.
        for (int page = 1; page <= 4; page++) {
            pager.scrollToPosition(page);
            shadowOf(activity.getMainLooper()).idle();
            tap(pager.getLayoutManager().findViewByPosition(page));
            Intent intent = started(activity);
            assertEquals(expected[page - 1][0], intent.getComponent().getClassName());
            // Page 2 opens the GIF screen with a path extra, not a title and a type.
            if (page == 2) {
                assertEquals("https://www.wallpaper.example/wp-content/uploads/2022/09/emoji_g-_3_.gif", intent.getStringExtra("path"));
            } else {
                assertEquals(expected[page - 1][1], intent.getStringExtra("title"));
                assertEquals(Integer.parseInt(expected[page - 1][2]), intent.getIntExtra("type", -1));
            }
        }
        // paging past the 4th page settles on the edge copy, which gives way to the 1st
        pager.smoothScrollToPosition(5);
        // Two seconds of simulated time let the smooth scroll settle and the pager jump from the
        // edge copy.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Position 1 fully visible means the jump reached the first real page, and its dot is
        // selected again.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertTrue(dots.getChildAt(0).isSelected());
        assertFalse(dots.getChildAt(3).isSelected());
    }

    @Test
    public void shortcutsOpenTheirLists() {
        Activity activity = MainActivityTest.launch();
        tap(activity.findViewById(R.id.tv_dy));
        assertEquals(VideoListActivity.class.getName(), started(activity).getComponent().getClassName());
        int[] ids = {R.id.tv_rank, R.id.tv_date, R.id.tv_fj, R.id.tv_new_more, R.id.tv_hot_more};
        String[] titles = {"最新", "节日", "风景", "热门", "每日"};
        // Titles and types are parallel to the ids; two of the links share type 13 under different
        // titles.
        int[] types = {13, 14, 0, 13, 15};
        for (int i = 0; i < ids.length; i++) {
            tap(activity.findViewById(ids[i]));
            Intent intent = started(activity);
            assertEquals(PicListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(types[i], intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void openVipAsksForLoginUntilThereIsANickname() {
        Activity activity = MainActivityTest.launch();
        tap(activity.findViewById(R.id.rl_open));
        assertLoginPopupGivesNoWeChatToast(activity);
        assertNull(started(activity));
        // Once a nickname is stored, the same tap opens the order screen instead of the login
        // popup.
        PreferenceHelper.put(activity, "user_data", "nickname", "小明");
        tap(activity.findViewById(R.id.rl_open));
        assertEquals(OrderActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /** The login popup shows and dims the window; 微信登录 closes it and says WeChat is absent. */
    static void assertLoginPopupGivesNoWeChatToast(Activity activity) {
        // The stored login type is expected to be 1, with 0 as the fallback when nothing was
        // written.
        assertEquals(1, (int) PreferenceHelper.get(activity, "user_data", "loginType", 0));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the popup is open, the window's alpha is halved to dim the screen.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        tap(popup.getContentView().findViewById(R.id.tv_wx_login));
        assertFalse(popup.isShowing());
        // Closing the popup must bring the window back to full alpha.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
