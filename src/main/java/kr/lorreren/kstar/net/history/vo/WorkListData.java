/*
 * Wraps a list of WorkList entries together with the inherited ResBaseItem fields.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class WorkListData extends ResBaseItem {
    private ArrayList<WorkList> data;
}
