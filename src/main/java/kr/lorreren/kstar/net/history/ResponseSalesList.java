/*
 * Wraps one SalesListData in return_data; Lombok @Data adds equals, hashCode and toString and
 * leaves the explicit getter and setter in place.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.SalesListData;
import lombok.Data;

@Data
public class ResponseSalesList {
    SalesListData return_data;

    public void setReturn_data(SalesListData return_data) {
        this.return_data = return_data;
    }

    public SalesListData getReturn_data() {
        return return_data;
    }
}
