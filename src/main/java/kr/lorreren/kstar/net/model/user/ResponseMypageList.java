/*
 * My-page response whose result is the MypageInfomation of the user.
 */
package kr.lorreren.kstar.net.model.user;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseMypageList extends ResBaseItem {
    MypageInfomation result;
}
