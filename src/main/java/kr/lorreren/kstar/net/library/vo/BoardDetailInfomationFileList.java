/*
 * Wraps one BoardDetailInfoFileList as data alongside the inherited ResBaseItem fields, which
 * equality ignores.
 */
package kr.lorreren.kstar.net.library.vo;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BoardDetailInfomationFileList extends ResBaseItem {
    BoardDetailInfoFileList data;

}
