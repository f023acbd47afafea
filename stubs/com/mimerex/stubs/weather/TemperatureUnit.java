package com.mimerex.stubs.weather;

/**
 * Stands for the weather client library's temperature unit.
 */
public enum TemperatureUnit {
	CELSIUS
}
