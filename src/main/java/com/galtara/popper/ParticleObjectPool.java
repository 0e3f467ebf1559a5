/*
 * Pool that creates a new Particle whenever it has none free, starting with room for 400 and
 * keeping at most 400 free.
 */
package com.galtara.popper;

final class ParticleObjectPool extends com.badlogic.gdx.utils.Pool
{
    final ParticlePools owner;

    ParticleObjectPool(ParticlePools pools)
    {
        super(400, 400);
        owner = pools;
    }

    @Override
    protected final Object newObject()
    {
        return new Particle();
    }
}
