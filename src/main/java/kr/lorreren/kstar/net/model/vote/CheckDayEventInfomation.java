package kr.lorreren.kstar.net.model.vote;

import java.util.List;

import lombok.Data;

@Data
public class CheckDayEventInfomation {
    List<CheckDayEvent> datas;

    @Data
    public static class CheckDayEvent {
        String get_ballot;  // "0" = not yet received
        String day_order;
        String ballot_cnt;
        int section_type;   // row type of the list adapter, not sent by the server

        public CheckDayEvent(String get_ballot, String day_order, String ballot_cnt, int section_type) {
            this.get_ballot = get_ballot;
            this.day_order = day_order;
            this.ballot_cnt = ballot_cnt;
            this.section_type = section_type;
        }
    }
}
