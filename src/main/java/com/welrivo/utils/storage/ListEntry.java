package com.welrivo.utils.storage;

/**
 * A row read from a local table into a list.
 */
public class ListEntry {
}
