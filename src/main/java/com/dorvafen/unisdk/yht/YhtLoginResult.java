/*
 * Holds the game server's accepted login as four immutable strings. YhtLoginTask builds it from
 * the answer's JSON fields and hands it to the listener together with the channel login. The time
 * stays a String, exactly as the server sent it.
 */
package com.dorvafen.unisdk.yht;

/**
 * The game server's answer to a login check: the game's username, the channel's username, the
 * token the server signed and the server's time in seconds.
 */
public class YhtLoginResult {

	private final String username;
	private final String channel_username;
	private final String token;
	private final String time;

	public YhtLoginResult(String username, String channel_username,
			String token, String time) {
		this.username = username;
		this.channel_username = channel_username;
		this.token = token;
		this.time = time;
	}

	/** The username the game server gave this login. */
	public String getUsername() {
		return username;
	}

	/** The channel's username, as the game server got it. */
	public String getChannel_username() {
		return channel_username;
	}

	/** The game server's token for this login. */
	public String getToken() {
		return token;
	}

	/** The game server's time of the check, in seconds. */
	public String getTime() {
		return time;
	}
}
