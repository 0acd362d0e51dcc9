/*
 * Response type carrying a HistoryInfomation payload in its result field.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseHistoryList extends ResBaseItem {
    HistoryInfomation result;
}
