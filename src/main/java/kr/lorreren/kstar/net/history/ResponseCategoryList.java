/*
 * Wraps one CategoryList in return_data; Lombok @Data adds equals, hashCode and toString and
 * leaves the explicit getter and setter in place.
 */
package kr.lorreren.kstar.net.history;

import kr.lorreren.kstar.net.history.vo.CategoryList;
import lombok.Data;

@Data
public class ResponseCategoryList {
    CategoryList return_data;

    public void setReturn_data(CategoryList return_data) {
        this.return_data = return_data;
    }

    public CategoryList getReturn_data() {
        return return_data;
    }


}
