/*
 * Tweens an actor so that an anchor point on it moves to targetX, targetY. begin turns the actor's
 * position into the anchor position by adding width or height offsets chosen by the alignment
 * bits. update interpolates from that start to the target by percent, then subtracts the same
 * offsets to get the position back. With the default alignment, neither offset applies.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class AlignedMoveAction extends TemporalAction {
    /**
     * 12 sets bits 8 and 4, so neither the width nor the height offset is applied; reset restores
     * it.
     */
    private int alignment = 12;
    private float startX;
    private float startY;
    public float targetX;
    public float targetY;

    public AlignedMoveAction() {
    }

    @Override
    public final void reset() {
        super.reset();
        this.alignment = 12;
    }

    @Override
    protected final void update(float percent) {
        Actor actor = this.actor;
        float x = this.startX;
        x += (this.targetX - this.startX) * percent;
        float y = this.startY;
        y += (this.targetY - this.startY) * percent;
        int alignment = this.alignment;
        if ((alignment & 16) != 0) {
            x -= actor.getWidth();
        } else if ((alignment & 8) == 0) {
            x -= actor.getWidth() / 2.0F;
        }

        if ((alignment & 2) != 0) {
            y -= actor.getHeight();
        } else if ((alignment & 4) == 0) {
            y -= actor.getHeight() / 2.0F;
        }

        // Setters are skipped when the interpolated position already matches, so unchanged frames
        // cause no position change.
        if (actor.getX() != x || actor.getY() != y) {
            actor.setX(x);
            actor.setY(y);
        }

    }

    @Override
    protected final void begin() {
        Actor actor = this.actor;
        int alignment = this.alignment;
        float x = actor.getX();
        if ((alignment & 16) != 0) {
            x += actor.getWidth();
        } else if ((alignment & 8) == 0) {
            x += actor.getWidth() / 2.0F;
        }

        this.startX = x;
        float y = actor.getY();
        if ((alignment & 2) != 0) {
            y += actor.getHeight();
        } else if ((alignment & 4) == 0) {
            y += actor.getHeight() / 2.0F;
        }

        this.startY = y;
    }
}
