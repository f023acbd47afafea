package com.mimerex.components;

/**
 * Marks the component a page hands to its ComponentConfig (PageFragment.setPageComponent).
 */
public interface PageComponent {
}
