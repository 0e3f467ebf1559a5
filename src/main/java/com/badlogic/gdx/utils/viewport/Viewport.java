/*
 * Ties a camera to a rectangle of the screen. setScreenBounds and setWorldSize only store values;
 * apply pushes them out by setting the GL viewport and by sizing and centering the camera. update
 * ignores its arguments and just calls apply, so bounds must be set before it runs.
 * calculateScissors projects an area through the same camera and bounds.
 */
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public abstract class Viewport {
    public Camera camera;
    public int screenWidth;
    public int screenHeight;
    public int screenX;
    public int screenY;


    public float worldWidth;
    public float worldHeight;
    public final Vector3 temp = new Vector3();


    public Viewport() {
        super();
    }

    /** Sets the GL viewport to the screen bounds and centers the camera on the world. */
    public final void apply () {
        // When the logical size differs from the back buffer, as on high-density displays, the
        // stored bounds are converted to back-buffer pixels first.
        if (Gdx.graphics.getWidth() == Gdx.graphics.getBackBufferWidth()
                && Gdx.graphics.getHeight() == Gdx.graphics.getBackBufferHeight()) {
            Gdx.gl.glViewport(screenX, screenY, screenWidth, screenHeight);
        } else {
            Gdx.gl.glViewport(HdpiUtils.toBackBufferX(screenX), HdpiUtils.toBackBufferY(screenY),
                    HdpiUtils.toBackBufferX(screenWidth), HdpiUtils.toBackBufferY(screenHeight));
        }
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        // Centering at half the world size puts world origin at the viewport's lower-left corner,
        // with z kept at 0.
        camera.position.set(worldWidth / 2.0F, worldHeight / 2.0F, 0.0F);
        camera.update();
    }

    public final void setWorldSize (float worldWidth, float worldHeight){
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }


    public void update (int screenWidth, int screenHeight) {
        apply();
    }

    public final void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public final void calculateScissors (Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        ScissorStack.calculateScissors(camera, screenX, screenY, screenWidth, screenHeight, batchTransform, area, scissor);
    }
}
