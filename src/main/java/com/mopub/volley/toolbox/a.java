/*
 * Orders byte arrays by length, shortest first, ignoring contents; since lengths are never
 * negative, the subtraction cannot overflow.
 */
package com.mopub.volley.toolbox;

import java.util.Comparator;

final class a
    implements Comparator<byte[]>
{

    a()
    {
    }

    @Override
    public final int compare(byte first[], byte second[])
    {
        return first.length - second.length;
    }
}
