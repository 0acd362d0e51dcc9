/*
 * Wraps one BrandList in return_data; Lombok @Data adds equals, hashCode and toString while
 * keeping the hand-written getter and setter.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.BrandList;
import lombok.Data;

@Data
public class ResponseBrandList {
    BrandList return_data;

    public void setReturn_data(BrandList return_data) {
        this.return_data = return_data;
    }

    public BrandList getReturn_data() {
        return return_data;
    }


}
