/*
 * Gives each screen a common lifecycle. show builds the content into a root group once and hands
 * input to the stage, and hide takes input away. render clears to the configured background and
 * then steps and draws the stage, while resize refits the viewport. Subclasses supply build and
 * may override onBackPressed.
 */
package com.galtara.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.galtara.popper.GameConfig;

/**
 * A screen with its own stage over the design size; a taller or wider window shows more around
 * the design, which stays centred. The content is built on the first show, so subclasses may set
 * their fields in their constructors first.
 */
public abstract class BaseScreen implements Screen
{

    protected final Stage stage = new Stage(new ExtendViewport(ScreenSize.width, ScreenSize.height));
    protected Group root;

    protected BaseScreen()
    {
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode)
            {
                // Any other key returns false and so stays unhandled for other listeners.
                if(keycode != Input.Keys.BACK)
                    return false;
                onBackPressed();
                return true;
            }
        });
    }

    protected abstract void build(Group root);

    protected void onBackPressed()
    {
    }

    @Override
    public void show()
    {
        // The null check means build runs only on the first show, even when the screen is shown
        // again after hide.
        if(root == null)
        {
            root = new Group();
            stage.addActor(root);
            build(root);
        }
        // Set on every show, so a screen that is returned to takes input back.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(GameConfig.backgroundRed, GameConfig.backgroundGreen, GameConfig.backgroundBlue, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act runs before draw, so the frame drawn reflects this frame's updates.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height)
    {
        stage.getViewport().update(width, height);
        // After the viewport update, the camera is moved back to the centre of the design size,
        // which keeps the design centred whatever extra area the viewport adds.
        stage.getCamera().position.set(ScreenSize.width / 2, ScreenSize.height / 2, 0);
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
        // Null, so a hidden screen's stage gets no further input.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void dispose()
    {
        stage.dispose();
    }
}
