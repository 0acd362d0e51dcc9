/*
 * Base response whose result wraps the alarm list and its total.
 */
package kr.lorreren.kstar.net.model.alarm;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseAlarmList extends ResBaseItem {
    AlarmInfomation result;
}
