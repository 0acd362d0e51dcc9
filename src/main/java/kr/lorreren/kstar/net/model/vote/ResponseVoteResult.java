/*
 * Carries a package-level VoteResult, not ResponseVote's nested one, in result.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseVoteResult extends ResBaseItem {
    VoteResult result;
}
