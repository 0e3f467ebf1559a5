/*
 * Pool that creates a new ParticleSprite whenever it has none free, with capacity and maximum
 * chosen by ParticlePools.
 */
package com.galtara.popper;

final class SpriteObjectPool extends com.badlogic.gdx.utils.Pool
{
    final ParticlePools owner;

    SpriteObjectPool(ParticlePools pools, int capacity, int max)
    {
        super(capacity, max);
        owner = pools;
    }

    @Override
    protected final Object newObject()
    {
        return new ParticleSprite();
    }
}
