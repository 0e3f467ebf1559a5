/*
 * Holds one static Listener; the interface declares no methods.
 */
package com.galtara.popper.services;

public final class ListenerHolder
{
    public static Listener listener;

    public interface Listener
    {

    }
}
