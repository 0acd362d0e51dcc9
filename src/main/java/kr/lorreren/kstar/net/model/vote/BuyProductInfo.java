package kr.lorreren.kstar.net.model.vote;

import java.util.List;

import lombok.Data;

@Data
public class BuyProductInfo {
    List<HistoryData> datas;

    @Data
    public static class HistoryData {
        int section_type;   // row type of the list adapter, not sent by the server
        String payment;
        String insertdate;  // "yyyy-MM-dd HH:mm:ss"
        String ballot_cnt;
        String pay_stat;    // "1" = paid

        public HistoryData(int section_type) {
            this.section_type = section_type;
        }
    }
}
