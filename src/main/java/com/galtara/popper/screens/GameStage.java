package com.galtara.popper.screens;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The in-game group whose children use design coordinates: each frame it takes the translation
 * and scale of its projection matrix as its own position and scale, so drawing and hit-testing
 * both map design coordinates to the window.
 */
public class GameStage extends Group
{

    private final Matrix4 projection = new Matrix4();

    /**
     * The identity here, so design coordinates are window pixels; subclasses fit the design into
     * the window.
     */
    public Matrix4 getProjectionMatrix()
    {
        return projection;
    }

    @Override
    public void act(float delta)
    {
        // Set before super.act, so children act and are hit-tested with this frame's transform.
        // Only translation and scale are copied; a rotation in the matrix is not.
        Matrix4 matrix = getProjectionMatrix();
        // M03 and M13 hold the x and y translation; e.g. translate(40, 100) places the group at
        // (40, 100).
        setPosition(matrix.val[Matrix4.M03], matrix.val[Matrix4.M13]);
        setScale(matrix.getScaleX(), matrix.getScaleY());
        super.act(delta);
    }
}
