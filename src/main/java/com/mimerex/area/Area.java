package com.mimerex.area;

import com.welrivo.utils.storage.ListEntry;

/**
 * A named place and its coordinates, as text.
 */
public class Area extends ListEntry {
    public String name;
    public String latitude;
    public String longitude;
}
