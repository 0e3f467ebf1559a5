package com.galtara.popper.popper;

public final class PopperInfo
{

    /**
     * The number of levels on the map.
     */
    public static int value()
    {
        // Fixed at 100 levels, so level targets run up to 3490.
        return 100;
    }
}
