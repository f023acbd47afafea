package com.mimerex.stubs.weather;

/**
 * Stands for the weather client library's failure listener. No member of it is called: this
 * client reports every failure as a null answer to the WeatherInfoListener.
 */
public interface WeatherExceptionListener {
}
