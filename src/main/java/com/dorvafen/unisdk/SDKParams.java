/*
 * Wraps a string-to-string map of SDK settings and offers typed getters that parse the stored text
 * on each read. An absent key yields null from every getter. A present value that cannot be parsed
 * makes the matching parse method throw NumberFormatException, which is not caught.
 */
package com.dorvafen.unisdk;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK初始化参数信息
 */
public class SDKParams {
	/**
	 * key-value参数对
	 */
	private Map<String, String> configs;
	
	public SDKParams() {
		configs = new HashMap<String, String>();
	}

	/**
	 * Copies each entry through put, so later changes to the given map do not affect this object.
	 * A null map leaves it empty.
	 */
	public SDKParams(Map<String, String> configs) {
		this();
		if(configs != null) {
			for(String key: configs.keySet()) {
				this.put(key, configs.get(key));
			}
		}
	}

	/**
	 * 配置参数包含key
	 * @param key 要测试的key
	 * @return 是否包含key
	 */
	public boolean contains(String key) {
		return configs.containsKey(key);
	}
	
	/**
	 * 返回带Boolean值的配置
	 * @param key
	 * @return
	 */
	public Boolean getBoolean(String key) {
		String val = getString(key);
		// Boolean.parseBoolean never throws: only "true" in any letter case gives true, so "yes"
		// or "1" read as false.
		return val == null? null: Boolean.parseBoolean(val);
	}

	/**
	 * 返回带Byte值的配置
	 * @param key
	 * @return
	 */
	public Byte getByte(String key) {
		String val = getString(key);
		// A Byte holds only -128 to 127, so a stored "200" throws.
		return (val == null)?null:Byte.parseByte(val);
	}

	/**
	 * 返回带Double值的配置
	 * @param key
	 * @return
	 */
	public Double getDouble(String key) {
		String val = getString(key);
		return (val == null)?null:Double.parseDouble(val);
	}

	/**
	 * 返回带Float值的配置
	 * @param key
	 * @return
	 */
	public Float getFloat(String key) {
		String val = getString(key);
		return (val == null)?null:Float.parseFloat(val);
	}

	/**
	 * 返回带Integer值的配置
	 * @param key
	 * @return
	 */
	public Integer getInt(String key) {
		String val = getString(key);
		return (val == null)?null:Integer.parseInt(val);
	}

	/**
	 * 返回带Long值的配置
	 * @param key
	 * @return
	 */
	public Long getLong(String key) {
		String val = getString(key);
		return (val == null)?null:Long.parseLong(val);
	}

	/**
	 * 返回带Short值的配置
	 * @param key
	 * @return
	 */
	public Short getShort(String key) {
		String val = getString(key);
		return (val == null)?null:Short.parseShort(val);
	}

	/**
	 * 返回带String值的配置
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		// A key stored with a null value also returns null; use contains to tell that case from a
		// missing key.
		return configs.containsKey(key)? configs.get(key): null;
	}

	/**
	 * 添加一个参数
	 */
	public void put(String key, String value) {
		configs.put(key, value);
	}

	/**
	 * 获取所有参数信息，一般仅在调试状态输出使用
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lines come out in HashMap iteration order, not insertion order.
		for(String key: configs.keySet()) {
			builder.append(key).append("=").append(configs.get(key)).append("\n");
		}
		return builder.toString();
	}
}
