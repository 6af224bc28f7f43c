package com.scwang.smartrefresh.layout.api;

/**
 * Replacement for SmartRefreshLayout 1.x: the layout type handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
