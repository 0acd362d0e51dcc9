/*
 * Base response whose result carries a single alarm count, kept as a string rather than a number.
 */
package kr.lorreren.kstar.net.model.alarm;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

/**
 * 알람 갯수 데이터
 *
 */
@Data
public class ResponseAlarmCount extends ResBaseItem {

    @Data
    public static class AlarmCount {
        String count;
    }

    AlarmCount result;
}
