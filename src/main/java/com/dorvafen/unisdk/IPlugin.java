package com.dorvafen.unisdk;

/**
 * A plugin that UniSDK creates for the activity from the config.
 */
public interface IPlugin {
}
