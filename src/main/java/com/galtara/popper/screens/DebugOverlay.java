package com.galtara.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.galtara.popper.Assets;
import com.galtara.popper.GameConfig;

/**
 * Shows the frame rate in the top left corner of the design area.
 */
public final class DebugOverlay
{

    /**
     * Begins and ends the batch itself, so call it outside any other begin/end pair on the same
     * batch.
     */
    public void draw(Batch batch)
    {
        batch.begin();
        Assets.getFont(GameConfig.closedLevelFont).draw(batch, Gdx.graphics.getFramesPerSecond() + " fps", 10, DesignSize.height - 10);
        batch.end();
    }
}
