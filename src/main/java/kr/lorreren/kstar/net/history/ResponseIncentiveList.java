/*
 * Wraps one IncentiveList in return_data; Lombok @Data adds equals, hashCode and toString and
 * leaves the explicit getter and setter in place.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.IncentiveList;
import lombok.Data;

@Data
public class ResponseIncentiveList {
    IncentiveList return_data;

    public void setReturn_data(IncentiveList return_data) {
        this.return_data = return_data;
    }

    public IncentiveList getReturn_data() {
        return return_data;
    }
}
