package com.mimerex.stubs.weather;

/**
 * Stands for the weather client library's search mode: the client looks a place up by its name.
 */
public enum SearchMode {
	PLACE_NAME
}
