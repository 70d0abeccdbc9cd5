/*
 * Plugin type that reports exceptions and logs, each as a key-value Dictionary.
 */
package com.dorvafen.unisdk;

import java.util.Dictionary;

public interface IAnalytics extends IPlugin {

	void reportException(Dictionary<String, Object> msg);

	void reportLog(Dictionary<String, Object> msg);
}
