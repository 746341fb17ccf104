/*
 * Stand-in for the phone's infrared emitter, a device: Robolectric 4.18.1 has no shadow of
 * ConsumerIrManager, so getSystemService(CONSUMER_IR_SERVICE) would give null. Registered in
 * src/test/resources/robolectric.properties for the tests and the start; it records every frame
 * sent. README.md, Stand-ins.
 */
package com.bralerix.freepaper.shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** Whether this phone has an emitter; a test may take it away. */
    public boolean hasEmitter = true;
    /** Each frame sent, copied when sent, and its carrier frequency. */
    public final List<int[]> patterns = new ArrayList<>();
    public final List<Integer> frequencies = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // Only records, unlike Android, which sends the frame to the infrared hardware.
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }
}
