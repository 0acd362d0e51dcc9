/*
 * Response whose result, a nested VoteResult, holds only a string vote_type.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseVote extends ResBaseItem {
    VoteResult result;

    @Data
    public static class VoteResult {
        String vote_type;
    }
}
