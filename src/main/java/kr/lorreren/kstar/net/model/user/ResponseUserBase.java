/*
 * Log-in response: besides the code and message, its result carries the user number that ActLogin
 * keeps under "kstar.user.no".
 */
package kr.lorreren.kstar.net.model.user;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseUserBase extends ResBaseItem {
    UserBase result;

    @Data
    public static class UserBase {
        String user_no;
    }
}
