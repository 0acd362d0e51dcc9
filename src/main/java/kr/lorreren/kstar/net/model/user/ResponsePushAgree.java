/*
 * Response carrying the user's push-consent flag as push_yn.
 */
package kr.lorreren.kstar.net.model.user;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponsePushAgree extends ResBaseItem {
    PushAgree result;

    @Data
    public static class PushAgree {
        String push_yn;
    }
}
