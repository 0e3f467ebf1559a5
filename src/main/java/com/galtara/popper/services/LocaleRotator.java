/*
 * nextLocale steps through all available locales, loaded on first use, and wraps around;
 * getCurrentLocale returns the last one it gave, e.g. locales[0] after one call, or the default
 * locale before any.
 */
package com.galtara.popper.services;

import java.util.Locale;

public final class LocaleRotator
{
    private static Locale[] locales;
    private static int localeIndex;

    public static Locale getCurrentLocale()
    {
        return locales != null ? locales[(localeIndex - 1) % locales.length] : Locale.getDefault();
    }

    public static Locale nextLocale()
    {
        if(locales == null)
            locales = Locale.getAvailableLocales();
        return locales[localeIndex++ % locales.length];
    }

    static
    {
        localeIndex = 0;
    }
}
