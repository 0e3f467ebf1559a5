/*
 * Owns the particle and sprite pools and the linked lists of live objects, plus the texture region
 * given at construction and bounds of 0 to 400 on both axes.
 */
package com.galtara.popper;

public final class ParticlePools
{

    public com.badlogic.gdx.utils.PooledLinkedList<Particle> particleList;
    public com.badlogic.gdx.utils.Pool<Particle> particlePool;
    public int maxX;
    public int minX;
    public int maxY;
    public int minY;
    private com.badlogic.gdx.graphics.g2d.TextureRegion regions[];
    private com.badlogic.gdx.graphics.g2d.TextureRegion atlas;
    public com.badlogic.gdx.utils.PooledLinkedList<ParticleSprite> spriteList;
    public com.badlogic.gdx.utils.Pool<ParticleSprite> spritePool;


    public ParticlePools(com.badlogic.gdx.graphics.g2d.TextureRegion region)
    {
        regions = null;
        atlas = region;
        minX = 0;
        maxX = 400;
        minY = 0;
        maxY = 400;
        particlePool = new ParticleObjectPool(this);
        particleList = new com.badlogic.gdx.utils.PooledLinkedList<>(400);
        // Capacity and max come from maxY as just set, 400; changing maxY afterwards does not
        // resize the pool.
        spritePool = new SpriteObjectPool(this, maxY, maxY);
        spriteList = new com.badlogic.gdx.utils.PooledLinkedList<>(maxY);
    }




}
