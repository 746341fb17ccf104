package ir;

import java.util.Arrays;

/**
 * The air conditioner's infrared frame, in microseconds: even slots are marks, odd slots spaces.
 * A header pair at 0-1, then bit pairs from slot 2 (600/600 a zero, 600/1600 a one), the check
 * bits at 130-137 and a closing mark last.
 */
public class IrCodeTable {
    public static final int bitMark = 600;
    public static final int bitOneSpace = 1600;

    /** The idle frame: the header and every bit zero. */
    public static final int[] baseCode = new int[139];

    static {
        // The frame has 139 slots: the header here, 68 bit pairs in 2 to 137 and the closing mark
        // at 138.
        baseCode[0] = 9000;
        baseCode[1] = 4500;
        // every mark and every zero bit's space is 600
        Arrays.fill(baseCode, 2, baseCode.length, bitMark);
    }

    /** The frame being written for the next send. */
    public static int[] sendCode = baseCode.clone();
}
