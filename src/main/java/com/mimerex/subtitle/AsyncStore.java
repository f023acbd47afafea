package com.mimerex.subtitle;

import com.welrivo.utils.storage.StorageUtils;

/**
 * Writes value under key through StorageUtils on whatever thread runs it.
 */
final class AsyncStore implements Runnable
{
    private final String key;
    private final String value;

    AsyncStore(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run()
    {
        StorageUtils.writeText(key, value);
    }
}
