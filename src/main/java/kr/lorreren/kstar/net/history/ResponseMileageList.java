/*
 * Wraps one MileageList in return_data; Lombok @Data adds equals, hashCode and toString and leaves
 * the explicit getter and setter in place.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.MileageList;
import lombok.Data;

@Data
public class ResponseMileageList {
    MileageList return_data;

    public void setReturn_data(MileageList return_data) {
        this.return_data = return_data;
    }

    public MileageList getReturn_data() {
        return return_data;
    }
}
