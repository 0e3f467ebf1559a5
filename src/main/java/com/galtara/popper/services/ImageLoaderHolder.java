/*
 * Holds one static ImageLoader; the interface declares no methods.
 */
package com.galtara.popper.services;

public final class ImageLoaderHolder
{
    public static ImageLoader imageLoader;

    public static interface ImageLoader
    {

    }
}
