/*
 * Holds a response's question categories, each an id and name, in a data list on top of
 * ResBaseItem; getData returns that same list.
 */
package kr.lorreren.kstar.net.community.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Setter
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class QaDivList extends ResBaseItem {

    ArrayList<QaDivListInfo> data;

    public ArrayList<QaDivListInfo> getData() {
        return data;
    }
}
