/*
 * Base for screens. It keeps the game both as the interface and cast to the activity, and takes
 * the activity's GameView at construction. A screen can therefore only be made for an impl.Game,
 * after that game's onCreate has set gameView.
 */
package com.drariren.bachman.drariren.framework.impl;

/**
 * One screen of the game. The game resumes it when it becomes current and disposes it when the
 * next one takes over.
 */
public abstract class Screen {
    protected final com.drariren.bachman.drariren.framework.Game game;
    protected final Game activity;
    protected final GameView glGraphics;

    public Screen(com.drariren.bachman.drariren.framework.Game game) {
        this.game = game;
        this.activity = (Game) game;
        this.glGraphics = activity.gameView;
    }

    public abstract void update(float deltaTime);

    public abstract void render(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
