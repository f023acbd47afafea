/*
 * Calls prepare on each style in the library's shared table, run on a thread started after load
 * has filled that table.
 */
package com.mimerex.subtitle;

import java.util.Iterator;

final class StyleLoader implements Runnable
{
    final StyleLibrary library;

    StyleLoader(StyleLibrary styleLibrary)
    {
        library = styleLibrary;
    }

    @Override
    public final void run()
    {
        for(Iterator iterator = library.styles.values().iterator(); iterator.hasNext();)
        {
            Style style = (Style) iterator.next();

            style.prepare();
        }
    }
}
