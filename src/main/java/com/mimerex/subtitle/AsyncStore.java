package com.mimerex.subtitle;

import com.welrivo.utils.storage.StorageUtils;

/**
 * Writes text to the file at path through StorageUtils on whatever thread runs it.
 */
final class AsyncStore implements Runnable
{
    private final String text;
    private final String path;

    AsyncStore(String text, String path)
    {
        this.text = text;
        this.path = path;
    }

    @Override
    public final void run()
    {
        StorageUtils.writeText(text, path);
    }
}
