/*
 * Response wrapper that carries a list of BoardInfo summaries in data; equality ignores the
 * inherited ResBaseItem fields.
 */
package kr.lorreren.kstar.net.library.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BoardList extends ResBaseItem {
    ArrayList<BoardInfo> data;
}
