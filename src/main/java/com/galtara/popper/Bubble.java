/*
 * Holds the two bubble enums: eight colour groups, and ten types that add BOMB and STONE to the
 * same eight colours.
 */
package com.galtara.popper;

public final class Bubble
{
    public static enum Group
    {

        RED, GREEN, BLUE, CYAN, MAGENTA, YELLOW, ORANGE, BROWN;

        private static final Group groups[] = values();

    }

    public static enum Type
    {

        RED, GREEN, BLUE, CYAN, MAGENTA, YELLOW, ORANGE, BROWN, BOMB, STONE;

        private Type()
        {
        }
    }


}
