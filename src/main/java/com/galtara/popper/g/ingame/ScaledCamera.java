/*
 * Supplies the design group's projection matrix. Each call fits the design size into the current
 * window, centres the result and rebuilds a matrix that maps design coordinates onto that area.
 * The screen's design size and the window size are read on every call, so a resize takes effect on
 * the next frame without extra state.
 */
package com.galtara.popper.g.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.galtara.popper.screens.GameStage;
import com.galtara.util.MathUtil;

final class ScaledCamera extends GameStage {
	final IngameScreen screen;
	Matrix4 projection = new Matrix4();
	Rectangle viewport = new Rectangle();
	Rectangle screenBounds = new Rectangle();
	ScaledCamera(IngameScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public final Matrix4 getProjectionMatrix() {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		viewport.set(0.0f, 0.0f, screen.designWidth, screen.designHeight);
		screenBounds.set(0.0f, 0.0f, width, height);
		// Fit the design size into the window and centre it
		MathUtil.fitRectangle(viewport, screenBounds);
		// Centring overwrites the position that fitRectangle left, e.g. a 1600-wide window with a
		// 1200-wide fitted area gives x = 200.
		viewport.x = (width - viewport.width) / 2.0f;
		viewport.y = (height - viewport.height) / 2.0f;
		// The same Matrix4 is reused and returned on each call, so callers must use it before the
		// next call.
		MathUtil.setMatrixFromPoints(projection, screen.designWidth, screen.designHeight, viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height);
		return projection;
	}
}
