/*
 * Single-constant enum whose display name is GameConfig.filePrefix plus "Popper", fixed when the
 * enum initializes.
 */
package com.galtara.popper;

import com.galtara.popper.popper.PopperInfo;

public enum GameName
{

    POPPER((new StringBuilder()).append(GameConfig.filePrefix).append("Popper").toString(), PopperInfo.value());
    public String displayName;
    public int value;

    private GameName(String s, int i)
    {
        displayName = s;
        value = i;
    }

}
