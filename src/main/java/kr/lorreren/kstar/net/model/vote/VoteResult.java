package kr.lorreren.kstar.net.model.vote;

import lombok.Data;

/**
 * Result of the sample /vote/result.php call (ResponseVoteResult); no caller reads it.
 */
@Data
public class VoteResult {
    String vote_type;
}
