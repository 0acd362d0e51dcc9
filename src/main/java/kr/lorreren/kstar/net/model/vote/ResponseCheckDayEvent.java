/*
 * Wraps a CheckDayEventInfomation payload in the result field of a ResBaseItem response.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseCheckDayEvent extends ResBaseItem {
    CheckDayEventInfomation result;
}
