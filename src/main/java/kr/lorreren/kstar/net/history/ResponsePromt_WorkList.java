/*
 * Wraps one WorkListData in return_data; Lombok @Data adds equals, hashCode and toString and
 * leaves the explicit getter and setter in place.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.WorkListData;
import lombok.Data;

@Data
public class ResponsePromt_WorkList {
    WorkListData return_data;

    public void setReturn_data(WorkListData return_data) {
        this.return_data = return_data;
    }

    public WorkListData getReturn_data() {
        return return_data;
    }
}
