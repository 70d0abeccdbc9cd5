/*
 * Pay plugin type; UniPay hands it the game's PayParams order unchanged.
 */
package com.dorvafen.unisdk;

public interface IPay extends IPlugin {

	void pay(PayParams data);
}
