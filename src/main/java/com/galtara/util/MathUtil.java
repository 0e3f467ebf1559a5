package com.galtara.util;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * Static helpers for clamping, range tests, random values, trigonometry, a scale-and-translate
 * matrix and aspect-fit sizing; every random method draws from the one shared Random.
 */
public final class MathUtil {

    private static Random random = new Random();

    /**
     * minVal is the value tested, and both ends are inclusive: isBetween(5, 5, 10) is true.
     */
    public static boolean isBetween(float minVal, float start, float end) {
        return start <= minVal && minVal <= end;
    }

    public static float clamp(float minVal, float defaultVal, float maxVal) {
        // minVal is the value, defaultVal the lower bound and maxVal the upper: clamp(-2, 0, 10)
        // gives 0, clamp(12, 0, 10) gives 10.
        return minVal < defaultVal ? defaultVal : minVal > maxVal ? maxVal : minVal;
    }

    public static float randomFloat() {
        return random.nextFloat();
    }

    public static float cosine(float angle) {
        return (float) Math.cos((double) angle);
    }

    public static float randomRange(float min, float max) {
        // nextFloat lies in [0, 1), so max itself is never returned; min 2, max 6 and a draw of
        // 0.5 give 4.
        return (random.nextFloat() * (max - min)) + min;
    }

    public static float clampUnit(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }

    public static int randomBetweenTwoAndFour() {
        // nextInt(3) yields 0, 1 or 2, so the result is 2, 3 or 4.
        return random.nextInt(3) + 2;
    }

    public static int randomIntUpTo(int maxValue) {
        // maxValue is included; -1 makes the bound zero and nextInt throws.
        return random.nextInt(maxValue + 1);
    }

    public static float mapToAlpha(float alpha) {
        // Maps 0..1 onto 0.2..1.0, so 0.5 gives 0.6.
        return 0.2f + (0.8f * alpha);
    }

    // Smooth 0..1..0 wave over one unit of input, starting at 0
    public static float pulse(float amp) {
        return (float) (1.0d + Math.sin(4.71238898038469 + 6.283185307179586 * amp)) * 0.5f;
    }

    public static int clampLevel(int value, int defaultVal) {
        // Values of zero or below become 1; clampLevel(0, 5) is 1 and clampLevel(7, 5) is 5.
        if (value <= 0) {
            return 1;
        }
        return value <= defaultVal ? value : defaultVal;
    }

    public static void setMatrixFromPoints(Matrix4 matrix, float width, float height, float left, float bottom, float right, float top) {
        // Maps 0..width by 0..height onto left..right by bottom..top; width 100 with right minus
        // left 50 gives an x scale of 0.5.
        float bubbleWidth = (right - left) / (width - 0.0f);
        float bubbleHeight = (top - bottom) / (height - 0.0f);
        matrix.idt();
        matrix.translate(left - (0.0f * bubbleWidth), bottom - (0.0f * bubbleHeight), 0.0f);
        matrix.scale(bubbleWidth, bubbleHeight, 1.0f);
    }

    public static float sine(float amp) {
        return (float) Math.sin((double) amp);
    }

    // Scales the first rectangle to fit inside the second while keeping its aspect ratio
    public static void fitRectangle(Rectangle rectangle, Rectangle rect2) {
        // A 4x2 rectangle into 10x10 has ratio 2, not below 1, so it becomes 10 wide and 5 high.
        float rat = rectangle.width / rectangle.height;
        if (rat < rect2.width / rect2.height) {
            rectangle.width = rat * rect2.height;
            rectangle.height = rect2.height;
            return;
        }
        rectangle.width = rect2.width;
        rectangle.height = rect2.width / rat;
    }
}
