package com.mopub.volley.toolbox;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The loader's byte-array comparator (a); ImageLoaderTest covers the pieces c, d and e. */
public class ByteArrayComparatorTest {

    @Test
    public void ordersByLengthOnly() {
        byte[][] arrays = { new byte[3], new byte[1], new byte[2] };
        Arrays.sort(arrays, new a());
        assertEquals(1, arrays[0].length);
        assertEquals(2, arrays[1].length);
        assertEquals(3, arrays[2].length);
        // Equal lengths give 0 whatever the bytes, so Arrays.sort keeps such arrays in their given
        // order.
        assertEquals(0, new a().compare(new byte[] {1, 2}, new byte[] {3, 4}));
    }
}
