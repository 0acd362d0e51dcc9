/*
 * Adds a list of WorkList_Child rows to the fields inherited from WorkList_Header.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.vo.WorkList_Child;
import kr.lorreren.kstar.vo.WorkList_Header;
import lombok.Data;

@Data
public class WorkList extends WorkList_Header {
    private ArrayList<WorkList_Child> list;
}
