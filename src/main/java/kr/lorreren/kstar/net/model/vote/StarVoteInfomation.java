/*
 * Holds a serializable vote listing: a list of StarVoteData rows, a Summary of vote and view dates
 * and status, and end, update and total strings. Lombok @Data supplies accessors, equals, hashCode
 * and toString for each class.
 */
package kr.lorreren.kstar.net.model.vote;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StarVoteInfomation implements Serializable {

    private static final long serialVersionUID = 1959935639773900209L;
    List<StarVoteData> datas;
    Summary summary;
    String end;
    String update;
    String total;


    @Data
    public static class Summary implements Serializable {
        String stat;
        String startdate_vote;
        String enddate_vote;
        String updatetime;
        String enddate_view;
        String startdate_view;
        String onoff;
        String timestamp;
    }


    @Data
    public static class StarVoteData implements Serializable {

        private static final long serialVersionUID = 8222003690988755352L;
        String star_name;
        String imgurl;
        String gap;
        String vote_cnt;
        String star_id;
        String rank;
        String change_rank;
        String insertdate;
        int section_type;
        public boolean progress = false;// progress값 정의

        /**
         * Each constructor sets only one field, so the other keeps its default: section_type 0 or
         * progress false.
         */
        public StarVoteData(int section_type) {
            this.section_type = section_type;
        }

        /**
         * With these constructors declared, Lombok generates no no-argument constructor.
         */
        public StarVoteData(boolean isProgress) {
            this.progress = isProgress;
        }
    }
}
