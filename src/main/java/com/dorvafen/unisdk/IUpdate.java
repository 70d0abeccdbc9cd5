/*
 * Update plugin type; UniUpdate returns its update answer to the game.
 */
package com.dorvafen.unisdk;

public interface IUpdate extends IPlugin {

	boolean update();
}
