/*
 * Builds announcement file paths under the app's storage directory, and hashed store keys.
 */
package com.mimerex.components.announcement;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.FirstPage;

public final class AnnouncementPaths {
    protected static String getAnnouncementLibPath(FirstPage firstPage, String db) {
        // No separator is added after the storage path, so db "1" gives the storage path followed
        // directly by announcement1.lib.
        return new StringBuilder(String.valueOf(StorageUtils.getStoragePath(firstPage))).append("announcement").append(db).append(".lib").toString();
    }

    /**
     * The "st1" prefix is added before hashing.
     */
    public static String getStoreKey(String key) {
        return DimenUtils.md5("st1" + key);
    }
}
