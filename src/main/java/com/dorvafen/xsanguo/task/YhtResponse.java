/*
 * An immutable pair of the server's version string and its download URL. YhtService builds it once
 * from the server's JSON, and VersionCheck reads it.
 */
package com.dorvafen.xsanguo.task;

/**
 * The game server's answer to the version request: its current version and where to download it.
 */
public class YhtResponse {

	private final String version;
	private final String url;

	public YhtResponse(String version, String url) {
		this.version = version;
		this.url = url;
	}

	/** The current version on the game server, dotted numbers such as "1.0.2". */
	public String getVersion() {
		return version;
	}

	/** The download URL of that version. */
	public String getUrl() {
		return url;
	}
}
