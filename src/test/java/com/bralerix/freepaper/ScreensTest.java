/*
 * Opens individual screens directly with the extras they read and checks what they display. The
 * start helper points the given intent at the screen's class, sets the activity up and idles the
 * main looper. Image checks go through uriOf and use contains, since the controller's string wraps
 * the URI in other text. The lists are checked by item count, by a bound row's text and image, and
 * by the intent a tapped row starts. The order screen's plan rows are checked through their
 * background colour.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.freepaper.activity.EmojiActivity;
import com.bralerix.freepaper.activity.OrderActivity;
import com.bralerix.freepaper.activity.PicActivity;
import com.bralerix.freepaper.activity.PicListActivity;
import com.bralerix.freepaper.activity.VideoListActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass keeps the caller's extras while aiming the intent at the screen under test.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The URI a SimpleDraweeView was handed, as its controller's request names it. */
    static String uriOf(SimpleDraweeView view) {
        // Depends on the controller's string form naming the requested URI; callers only test that
        // it contains the path.
        return view.getController().toString();
    }

    @Test
    public void picActivityShowsItsPictureAndName() {
        String path = "https://www.wallpaper.example/wp-content/uploads/2022/09/rm-_12_.jpg";
        // The title shown comes from the picName extra, not from the path.
        PicActivity activity = start(PicActivity.class, new Intent().putExtra("picPath", path).putExtra("picName", "rm-_12_.jpg"));
        assertEquals("rm-_12_.jpg", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(uriOf(activity.findViewById(R.id.iv_pic)).contains(path));
    }

    @Test
    public void picListShowsItsCategoryAndOpensAPicture() {
        // The title extra is displayed as given, and type 7 selects the list that has 120 items.
        PicListActivity activity = start(PicListActivity.class, new Intent().putExtra("title", "萌宠").putExtra("type", 7));
        assertEquals("萌宠", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = activity.findViewById(R.id.rv_pic);
        assertEquals(120, rv.getAdapter().getItemCount());
        String link = "https://www.wallpaper-host.example/wp-content/uploads/2022/09/mc-_2_.jpg";
        // Child 1 is the second bound row; tapping it must carry its link and that link's last
        // segment as the name.
        assertTrue(uriOf(rv.getChildAt(1).findViewById(R.id.iv_pic)).contains(link));
        WallFragmentTest.tap(rv.getChildAt(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("picPath"));
        assertEquals("mc-_2_.jpg", intent.getStringExtra("picName"));
    }

    @Test
    public void gifScreenLoadsItsPath() {
        String path = "https://www.wallpaper.example/wp-content/uploads/2022/09/emoji_g-_3_.gif";
        EmojiActivity activity = start(EmojiActivity.class, new Intent().putExtra("type", 1).putExtra("path", path));
        assertTrue(uriOf(activity.findViewById(R.id.iv_pic)).contains(path));
    }

    @Test
    public void videoListBindsCoversAndDurations() {
        VideoListActivity activity = start(VideoListActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.rv_video);
        assertEquals(150, rv.getAdapter().getItemCount());
        assertEquals("00:12", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_duration)).getText().toString());
        // Position 2 is the third video, whose cover file is numbered 3.
        assertTrue(uriOf(rv.getChildAt(2).findViewById(R.id.iv_pic)).contains("dy-_3_.jpg"));
        // Scrolling then idling lets the list bind its last row; that row is found by adapter
        // position because child indexes follow on-screen order, not data order.
        rv.scrollToPosition(149);
        shadowOf(activity.getMainLooper()).idle();
        TextView last = rv.getLayoutManager().findViewByPosition(149).findViewById(R.id.tv_duration);
        assertEquals("00:06", last.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void orderShowsFourPlansAndATapMovesTheSelection() {
        OrderActivity activity = start(OrderActivity.class, new Intent());
        ListView plans = activity.findViewById(R.id.lv_vip);
        assertEquals(4, plans.getChildCount());
        assertEquals("限时79折", ((TextView) plans.getChildAt(1).findViewById(R.id.tv_discount)).getText().toString());
        // Plan 1 starts selected before any tap.
        assertSelected(plans, 1);
        // A click on plan 3 moves the highlight off plan 1, and assertSelected checks all four
        // rows.
        shadowOf(plans).performItemClick(3);
        shadowOf(activity.getMainLooper()).idle();
        assertSelected(plans, 3);
        RecyclerView perks = activity.findViewById(R.id.rv_vip_hor);
        assertEquals(4, perks.getAdapter().getItemCount());
        assertEquals("高清壁纸", ((TextView) perks.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private static void assertSelected(ListView plans, int selected) {
        for (int i = 0; i < 4; i++) {
            GradientDrawable bg = (GradientDrawable) plans.getChildAt(i).findViewById(R.id.rl_bg).getBackground();
            // The selected row's background is the tinted colour 0xFFFFF3E0; every other row must
            // be plain white.
            assertEquals("plan " + i, i == selected ? 0xFFFFF3E0 : 0xFFFFFFFF, bg.getColor().getDefaultColor());
        }
    }
}
