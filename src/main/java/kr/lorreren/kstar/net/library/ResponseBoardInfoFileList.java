/*
 * Holds one BoardDetailInfomationFileList in its return_data field, with Lombok accessors.
 */
package kr.lorreren.kstar.net.library;

import kr.lorreren.kstar.net.library.vo.BoardDetailInfomationFileList;
import lombok.Data;

@Data
public class ResponseBoardInfoFileList {
    BoardDetailInfomationFileList return_data;
}
