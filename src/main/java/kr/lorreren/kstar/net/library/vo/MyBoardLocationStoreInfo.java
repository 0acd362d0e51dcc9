/*
 * Response wrapper whose data holds only an id, through the nested MyBoardLocation type; equality
 * ignores the inherited ResBaseItem fields.
 */
package kr.lorreren.kstar.net.library.vo;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MyBoardLocationStoreInfo extends ResBaseItem {

    MyBoardLocation data;

    @Data
    public static class MyBoardLocation{
        String id;
    }
}
