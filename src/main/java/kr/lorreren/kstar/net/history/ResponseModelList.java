/*
 * Wraps one ModelList in return_data; Lombok @Data adds equals, hashCode and toString and keeps
 * the hand-written accessors.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.ModelList;
import lombok.Data;

@Data
public class ResponseModelList {
    ModelList return_data;

    public void setReturn_data(ModelList return_data) {
        this.return_data = return_data;
    }

    public ModelList getReturn_data() {
        return return_data;
    }
}
