/*
 * Response whose result, a nested MyVoteCountInfo, holds free_cnt and pay_cnt as strings.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseMyVoteCount extends ResBaseItem {
    MyVoteCountInfo result;

    @Data
    public static class MyVoteCountInfo {
        String free_cnt;
        String pay_cnt;
    }
}
