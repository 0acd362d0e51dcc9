/*
 * Holds the checkServerConnection response: a nested result with banner and state strings.
 */
package kr.lorreren.kstar.net;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseCheckServer extends ResBaseItem {
	CheckServer result;

	@Data
	public static class CheckServer {
		String banner;

		String state;
	}
}
