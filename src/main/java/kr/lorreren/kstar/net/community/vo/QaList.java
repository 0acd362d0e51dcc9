/*
 * Holds a response's question entries, with product, content and answer status, in a data list;
 * equality ignores ResBaseItem's fields.
 */
package kr.lorreren.kstar.net.community.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class QaList extends ResBaseItem {

    ArrayList<QaListInfo> data;

    public ArrayList<QaListInfo> getData() {
        return data;
    }
}
