/*
 * Exercises the two remote control tabs and the control tab's ad. The TV test pairs each key with
 * the toast it must raise, in order. The air test reads the fake infrared emitter's shadow, which
 * records each pattern and frequency. It rebuilds the expected frame from the fragment's AcState
 * with frameOf, compares it after every key, and finally checks the redrawn labels. A last test
 * turns the emitter off before the tab opens and expects a warning toast and no sends.
 */
package com.bralerix.freepaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.widget.TextView;

import com.bralerix.freepaper.ad.ADManager;
import com.bralerix.freepaper.fragment.AirFragment;
import com.bralerix.freepaper.fragment.ControlFragment;
import com.bralerix.freepaper.shadows.ShadowConsumerIrManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import ir.IrCodeTable;
import model.AcState;

import static com.bralerix.freepaper.WallFragmentTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteTabsTest {

    @Test
    public void tvKeysToastAndPowerAlternates() {
        Activity activity = MainActivityTest.launch();
        MainActivityTest.tab(activity, R.id.tab_tv);
        // Keys and toasts are parallel arrays; the key that appears three times in a row must
        // alternate between two toasts.
        int[] keys = {R.id.c0, R.id.h0, R.id.k0, R.id.l0, R.id.A, R.id.A, R.id.A, R.id.w, R.id.x, R.id.y, R.id.H};
        String[] toasts = {"节目减", "节目加", "音量减", "音量加", "电视开", "电视关", "电视开", "返回主页", "功能列表", "已静音", "打开设置页面"};
        for (int i = 0; i < keys.length; i++) {
            tap(activity.findViewById(keys[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void controlTabRequestsAndRendersOneAd() {
        Activity activity = MainActivityTest.launch();
        ControlFragment fragment = (ControlFragment) MainActivityTest.tab(activity, R.id.tab_control);
        // Reads the ads collected by the fragment's ad manager and expects exactly one express ad,
        // already rendered.
        List<TTNativeExpressAd> ads = fragment.adManager.mTTAdNative.expressAds;
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).isRendered());
    }

    private static ShadowConsumerIrManager emitter(Activity activity) {
        // Shadow.extract returns the test shadow behind the system infrared service, whose
        // patterns and frequencies lists grow by one entry per send.
        return Shadow.extract(activity.getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    /** The frame sendState's rules give for this state: the idle frame with the state's bits set. */
    private static int[] frameOf(AcState s) {
        // Cloning keeps the shared idle frame unchanged between calls.
        int[] frame = IrCodeTable.baseCode.clone();
        // Each field lands in the spaces after its marks, so the 3 mode bits at slot 2 set spaces
        // 3, 5 and 7.
        setBits(frame, 2, s.getMode(), 3);
        setBits(frame, 8, s.getPower(), 1);
        setBits(frame, 10, s.getSwing(), 2);
        // Temperature is sent as an offset from 16, so 25 writes 9, binary 1001, into spaces 19
        // and 25.
        setBits(frame, 18, s.getTemperature() - 16, 4);
        // Energy saving turns on both of its bits at once: 1 times 3 is binary 11.
        setBits(frame, 48, s.getEnergySaving() * 3, 2);
        setBits(frame, 74, s.getFanSpeed() == 1 ? 1 : 0, 1);
        setBits(frame, 80, s.getFanSpeed() == 2 ? 1 : 0, 1);
        // Only the low 4 bits of the sum reach the frame. For mode 1, 25 degrees, fan speed 0 and
        // energy saving off, the sum is 0+9+5 = 14, binary 1110, giving spaces 131 to 137 of 600,
        // 1600, 1600 and 1600.
        int check = s.getMode() - 1 + s.getTemperature() - 16 + 5 + (s.getFanSpeed() == 2 ? 1 : 0) + 2 * s.getEnergySaving();
        setBits(frame, 130, check, 4);
        return frame;
    }

    /** Writes count bits of value, lowest first, as pairs from slot. */
    private static void setBits(int[] frame, int slot, int value, int count) {
        for (int i = 0; i < count; i++) {
            // Only odd slots, the spaces, are written; marks stay at 600 from the idle frame.
            frame[slot + 2 * i + 1] = (value >> i & 1) == 1 ? 1600 : 600;
        }
    }

    @Test
    public void airKeysChangeTheStateSendItsFrameAndRedraw() {
        Activity activity = MainActivityTest.launch();
        AirFragment air = (AirFragment) MainActivityTest.tab(activity, R.id.tab_air);
        assertEquals("红外功能已就绪", ShadowToast.getTextOfLatestToast());
        ShadowConsumerIrManager ir = emitter(activity);
        TextView status = activity.findViewById(R.id.A0);
        assertEquals("状态：关机", status.getText().toString());

        // off: only the power key is heard
        for (int key : new int[]{R.id.f, R.id.h, R.id.e, R.id.b, R.id.c, R.id.d}) {
            tap(activity.findViewById(key));
        }
        assertEquals(0, ir.patterns.size());
        assertEquals(25, air.acState.getTemperature());

        // power on: the promo dialog, whose button plays the preloaded reward video
        assertNotNull(ADManager.getInstance().rewardVideoAd);
        tap(activity.findViewById(R.id.g));
        assertEquals(1, air.acState.getPower());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.T0));
        assertFalse(dialog.isShowing());
        assertNull(ADManager.getInstance().rewardVideoAd);

        // each key sends the new state's frame at 38000 Hz: temperature down to 16 and round to 30
        // and 16 again, then every mode, swing, fan speed (auto, low, middle, round to low) and energy saving
        int[] keys = new int[30];
        Arrays.fill(keys, 0, 10, R.id.e);
        keys[10] = R.id.h;
        Arrays.fill(keys, 11, 16, R.id.f);
        Arrays.fill(keys, 16, 20, R.id.c);
        Arrays.fill(keys, 20, 24, R.id.d);
        Arrays.fill(keys, 24, 26, R.id.b);
        Arrays.fill(keys, 26, 30, R.id.h);
        for (int i = 0; i < keys.length; i++) {
            tap(activity.findViewById(keys[i]));
            // Exactly one send per press, each at 38000 Hz, and its frame must match the state the
            // fragment holds right after that press.
            assertEquals(i + 1, ir.patterns.size());
            assertEquals(38000, (int) ir.frequencies.get(i));
            assertArrayEquals("frame " + i + " " + air.acState, frameOf(air.acState), ir.patterns.get(i));
        }
        assertEquals(20, air.acState.getTemperature());
        assertEquals("20℃", ((TextView) activity.findViewById(R.id.z0)).getText().toString());
        assertEquals("状态：自动", status.getText().toString());
        assertEquals("扫风：关", ((TextView) activity.findViewById(R.id.B0)).getText().toString());
        assertEquals("风速：低速", ((TextView) activity.findViewById(R.id.x1)).getText().toString());
        assertEquals("节电换气：关", ((TextView) activity.findViewById(R.id.y1)).getText().toString());
    }

    @Test
    public void airWithoutEmitterSaysSoAndSendsNothing() {
        Activity activity = MainActivityTest.launch();
        // The shadow is told there is no emitter before the tab opens, so the tab's first check
        // already sees it.
        emitter(activity).hasEmitter = false;
        AirFragment air = (AirFragment) MainActivityTest.tab(activity, R.id.tab_air);
        assertEquals("手机不支持红外功能", ShadowToast.getTextOfLatestToast());
        // Power is set directly so the later key press is not simply ignored as it would be when
        // the unit is off.
        air.acState.setPower(1);
        // Clearing earlier toasts makes sure the next assertion sees a toast raised by the key
        // press itself.
        ShadowToast.reset();
        tap(activity.findViewById(R.id.f));
        assertEquals("手机不支持红外功能", ShadowToast.getTextOfLatestToast());
        assertEquals(1, air.acState.getMode());
        assertEquals(0, emitter(activity).patterns.size());
    }
}
