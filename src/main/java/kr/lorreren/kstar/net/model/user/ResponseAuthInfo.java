/*
 * Response for the e-mail verification state of the user.
 */
package kr.lorreren.kstar.net.model.user;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseAuthInfo extends ResBaseItem {
    AuthInfo result;

    @Data
    public static class AuthInfo {
        String user_auth;   // "0" = e-mail not verified
    }
}
