/*
 * Two lookup tables from enum ordinal to a small case number, for switches over Bubble.Group and
 * Bubble.Type, filled once when the class initializes. Slots start at 0, so a constant without an
 * assignment, such as BOMB or STONE, maps to 0. Each assignment sits in its own try, so a constant
 * missing from the enum at run time (NoSuchFieldError) leaves only that slot at 0 instead of
 * failing class initialization.
 */
package com.galtara.popper;

final class BubbleSwitchMap
{

    BubbleSwitchMap()
    {
    }

    /**
     * Sized from the enum at class init, so a newly added Group constant gets a slot that stays 0
     * until an assignment for it is added below.
     */
    static final int $SwitchMap$com$pinka$popper$Bubble$Group[] = new int[Bubble.Group.values().length];
    static final int $SwitchMap$com$pinka$popper$Bubble$Type[];

    static 
    {
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.RED.ordinal()] = 1;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.GREEN.ordinal()] = 2;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.BLUE.ordinal()] = 3;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.CYAN.ordinal()] = 4;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.MAGENTA.ordinal()] = 5;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.YELLOW.ordinal()] = 6;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.ORANGE.ordinal()] = 7;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Group[Bubble.Group.BROWN.ordinal()] = 8;
        }
        catch(NoSuchFieldError _ex) { }
        // Numbers are set per table: here BROWN is 7 and ORANGE 8, the reverse of the Group table,
        // so a switch must use the table of its own enum.
        $SwitchMap$com$pinka$popper$Bubble$Type = new int[Bubble.Type.values().length];
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.RED.ordinal()] = 1;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.GREEN.ordinal()] = 2;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.BLUE.ordinal()] = 3;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.CYAN.ordinal()] = 4;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.MAGENTA.ordinal()] = 5;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.YELLOW.ordinal()] = 6;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.BROWN.ordinal()] = 7;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$pinka$popper$Bubble$Type[Bubble.Type.ORANGE.ordinal()] = 8;
        }
        catch(NoSuchFieldError _ex) { }
    }
}
