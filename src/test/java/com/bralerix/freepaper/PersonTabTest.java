/*
 * Covers the person tab's rows and the feedback screen. Three rows are expected to start nothing,
 * and only the feedback row starts OpinBackActivity. The feedback screen refuses an empty submit
 * with a prompt toast and stays open. After text is entered, a submit gives a thanks toast and
 * finishes the screen.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bralerix.freepaper.activity.OpinBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.bralerix.freepaper.WallFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    @Test
    public void onlyFeedbackRowOpensAScreen() {
        Activity activity = MainActivityTest.launch();
        MainActivityTest.tab(activity, R.id.tab_person);
        // getNextStartedActivity removes the intent it returns, so null after each tap means that
        // tap started nothing.
        for (int row : new int[]{R.id.d0, R.id.e0, R.id.g0}) {
            tap(activity.findViewById(row));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        tap(activity.findViewById(R.id.f0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpinBackActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void feedbackAsksForTextThenThanksAndCloses() {
        // Built directly rather than through the person tab, since only its own behaviour is
        // checked.
        OpinBackActivity activity = Robolectric.setupActivity(OpinBackActivity.class);
        // Submitting with an empty field must warn and leave the screen open.
        tap(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.et_content)).setText("希望多一些风景壁纸");
        // Once the field has text, the same button thanks the user and finishes the screen.
        tap(activity.findViewById(R.id.tv_submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
