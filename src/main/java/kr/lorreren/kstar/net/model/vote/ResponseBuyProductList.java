/*
 * Purchase-history response; its result holds the payment rows.
 */
package kr.lorreren.kstar.net.model.vote;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseBuyProductList extends ResBaseItem {
    BuyProductInfo result;
}
