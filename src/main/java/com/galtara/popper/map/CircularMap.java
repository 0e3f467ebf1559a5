/*
 * Produces level positions along a path of half-circle arcs that alternate sides of x = 240. The
 * constructor samples the path once into points, then sets height so that level levelIndex lands
 * 70 above the bottom. getPosition flips y against that height, so low indices sit high. It also
 * wraps indices past the list into copies of the path stacked 1276 higher each.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.galtara.popper.Assets;

public final class CircularMap implements MapSource {
    private static final int[] SIGNS = new int[]{-1, 1, 1, -1};
    private static final int SAMPLES = 1500;
    private int levelIndex;
    private float height;
    private Array<Vector2> points;

    public CircularMap(int levelIndex) {
        this.levelIndex = levelIndex;

        points = new Array<Vector2>(SAMPLES);

        // Samples a winding path of half-circle arcs, keeping only points at least 140 apart
        float x, y;
        // The start equals the first sample's point, so the distance test always skips that
        // sample.
        x = 260 - 200;
        y = 0;
        for (int i = 0; i < SAMPLES; i++) {
            double step = 0.85066664f * i;
            // Rounds step to the nearest multiple of 212.67, the centre of the arc being traced.
            double offset = Math.floor((106.33333587646484 + step) / 212.6666717529297) * 2.0 * 106.33333587646484;

            // step / 106.33 counts quarter arcs; the signs -1, 1, 1, -1 put each whole arc on one
            // side of 240 and the next on the other.
            double sign = SIGNS[(int) (step / 106.33333587646484 % 4.0)];
            // At an arc centre the root term equals 106.33, so x reaches 240 ± 180.
            double x2 = Math.sqrt(11306.7783203125 - (step - offset) * (step - offset)) * sign / 106.33333587646484 * 180.0 + 240.0;

            double xd = x - x2;
            double yd = y - step;
            if (xd * xd + yd * yd < 140 * 140) {
                continue;
            }
            x = (float) x2;
            y = (float) step;

            points.add(new Vector2((float) x2, (float) step));
        }

        int index = 0;
        index += this.levelIndex;
        int n = points.size;
        int cycle = index / n;
        int i = index % n;

        this.height = points.get(i).y + cycle * 1276f + 70f;
    }

    @Override
    public final Texture getTexture() {
        return (Texture) Assets.manager.get("circular-map.png");
    }

    @Override
    public final Vector2 getPosition(int n) {
        int index = 0;
        index += n;
        int cycle = index / points.size;
        int i = index % points.size;

        return new Vector2(points.get(i).x, height - (points.get(i).y + cycle * 1276f));
    }

    @Override
    public final float getHeight() {
        return height;
    }
}
