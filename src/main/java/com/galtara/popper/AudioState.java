/*
 * Saves the shared Settings store under another name.
 */
package com.galtara.popper;

public final class AudioState
{

    public static void save()
    {
        Settings.getInstance().save();
    }
}
