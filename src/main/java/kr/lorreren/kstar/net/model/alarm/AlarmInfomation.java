/*
 * Groups a list of AlarmData entries with a total kept as a string; Lombok generates accessors.
 */
package kr.lorreren.kstar.net.model.alarm;

import java.util.List;

import lombok.Data;

@Data
public class AlarmInfomation {
    List<AlarmData> datas;
    String total;
    @Data
    public static class AlarmData {
        String icon;
        String title;
        String subtitle;
        String push_id;
        String date;
    }
}
