/*
 * Category response; its result is the CategoryInfomation kept as JSON for the home tabs.
 */
package kr.lorreren.kstar.net.model.init;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseCategoryInfo extends ResBaseItem {
    CategoryInfomation result;
}
