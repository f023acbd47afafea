package com.welrivo.utils.storage;

/**
 * A row of a list read from storage; subclasses hold its columns.
 */
public abstract class ListEntry {
}
