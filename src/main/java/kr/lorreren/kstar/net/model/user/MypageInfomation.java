/*
 * My-page data: the vote rows plus the account totals and the user's name and e-mail. The list
 * rows share one type, told apart by section_type, and the constructor copies the totals and user
 * fields onto a row. That way a single adapter row, such as a header, carries what the top-level
 * fields hold.
 */
package kr.lorreren.kstar.net.model.user;

import java.util.List;

import lombok.Data;

@Data
public class MypageInfomation {
    List<MypageData> datas;
    /**
     * Ticket totals of the account, counts sent as strings.
     */
    VoteInfo vote_info;
    String nickname;
    String email;
    String total;

    @Data
    public static class VoteInfo {
        String total_cnt;
        String vote_cnt;    // today's votes
        String remain_cnt;

        public VoteInfo(String total_cnt, String vote_cnt, String remain_cnt) {
            this.total_cnt = total_cnt;
            this.vote_cnt = vote_cnt;
            this.remain_cnt = remain_cnt;
        }
    }

    @Data
    public static class MypageData {
        int section_type;   // row type of the list adapter, not sent by the server
        String starname;
        String imgurl;
        String vote_date;
        String vote_cnt;
        VoteInfo vote_info;
        String nickname;
        String email;
        String total;

        public MypageData(int section_type, VoteInfo vote_info, String nickname, String email, String total) {
            this.section_type = section_type;
            this.vote_info = vote_info;
            this.nickname = nickname;
            this.email = email;
            this.total = total;
        }
    }
}
