/*
 * Holds one static Tracker; the interface declares no methods.
 */
package com.galtara.popper.services;

public final class TrackerHolder
{
    public static Tracker tracker;

    public static interface Tracker
    {
    }
}
