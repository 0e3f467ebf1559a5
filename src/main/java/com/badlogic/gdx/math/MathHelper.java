/*
 * Fast trigonometry by table lookup, plus small numeric helpers. sin, cos and their degree forms
 * scale the angle to an index into one shared 16384-entry sine table. Masking with 16383 wraps any
 * angle, negatives included, into range. cos reads the same table shifted by a quarter turn. Both
 * random helpers draw from the public random field.
 */
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathHelper {
    public static Random random = new RandomXS128();

    public static float sin(float radians) {
        // 2607.5945 is 16384 over 2π, so an angle of π/2 lands near index 4096.
        return SinTable.sin[(int) (radians * 2607.5945F) & 16383];
    }

    public static float cos(float radians) {
        return SinTable.sin[(int) ((radians + 1.5707964F) * 2607.5945F) & 16383];
    }

    public static float sinDeg(float deg) {
        return SinTable.sin[(int) (deg * 45.511112F) & 16383];
    }

    public static float cosDeg(float deg) {
        return SinTable.sin[(int) ((deg + 90.0F) * 45.511112F) & 16383];
    }

    // Rounds up to the next integer; valid for values above -16384.
    public static int wrapIndex(float deg) {
        // Example: 2.3 gives 16381.7, which truncates to 16381, so the result is 3; -0.5 gives 0.
        return 16384 - (int) (16384.0 - (double) deg);
    }

    // Lookup table of 16384 sine samples over one full turn.
    private static final class SinTable {
        static final float[] sin;

        static {
            sin = new float[16384];

            int i;
            for (i = 0; i < 16384; ++i) {
                sin[i] = (float) Math.sin(((float) i + 0.5F) / 16384.0F * 6.2831855F);
            }

            // Overwrites the entries for 0, 90, 180 and 270 degrees with exact values, so sinDeg
            // at those angles avoids the half-sample offset.
            for (i = 0; i < 360; i += 90) {
                sin[(int) ((float) i * 45.511112F) & 16383] = (float) Math.sin((float) i * 0.017453292F);
            }

        }
    }

    public static int randomIntUpTo(int to) {
        // Returns 0 through to inclusive; Random.nextInt throws when to + 1 is not positive.
        return random.nextInt(to + 1);
    }

    public static int randomIntUpToOffset(int to) {
        return random.nextInt(to + 0 + 1) + 0;
    }

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) <= 1.0E-6F;
    }

    public static boolean isZero(float a) {
        return Math.abs(a) <= 1.0E-6F;
    }

    public static float clamp(float _value, float _min, float _max) {
        if (_value < _min) return _min;
        return _value > _max ? _max : _value;
    }

    public static boolean isPowerOfTwo(int value) {
        return value != 0 && (value - 1 & value) == 0;
    }

    public static int nextPowerOfTwo(int n) {
        // Zero maps to 1. Decrementing first keeps exact powers unchanged: 8 becomes 7, which
        // spreads to 7, and adding one gives 8. 5 becomes 4, which spreads to 7, giving 8.
        if (n == 0) {
            ++n;
        } else {
            --n;
            n |= n >> 1;
            n |= n >> 2;
            n |= n >> 4;
            n |= n >> 8;
            n |= n >> 16;
            ++n;
        }

        return n;
    }
}
