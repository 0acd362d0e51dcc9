package kr.lorreren.kstar.net.model.vote;

import java.util.List;

import lombok.Data;

@Data
public class HistoryInfomation {
    List<HistoryData> datas;

    @Data
    public static class HistoryData {
        int section_type;   // row type of the list adapter, not sent by the server
        String ballot_type; // "0" used, "5" expired, else earned (1 daily, 2 video, 3 free charge, 4 attendance, 6 join, 7 purchase)
        String vote_cnt;
        String votename;
        String starname;
        String daytime;     // "yyyy-MM-dd HH:mm:ss"

        public HistoryData(int section_type) {
            this.section_type = section_type;
        }
    }
}
