/*
 * Banner-list response: the shared ResBaseItem fields plus the banner list as result.
 */
package kr.lorreren.kstar.net.model.banner;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseBannerList extends ResBaseItem {
    BannerInfomation result;
}
