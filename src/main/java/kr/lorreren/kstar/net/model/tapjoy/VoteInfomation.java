package kr.lorreren.kstar.net.model.tapjoy;

import lombok.Data;

/**
 * Device vote info kept in the pref "kstar.app.vote.infomation" and in the FileManager file.
 * Lombok's @Data gives the no-argument constructor the callers use.
 */
@Data
public class VoteInfomation {
    String uuid;
    int todayMovieViewCount;
}
