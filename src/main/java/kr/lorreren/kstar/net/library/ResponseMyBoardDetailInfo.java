/*
 * Holds one MyBoardDetailInfoFileList in its return_data field, with Lombok accessors.
 */
package kr.lorreren.kstar.net.library;

import kr.lorreren.kstar.net.library.vo.MyBoardDetailInfoFileList;
import lombok.Data;

@Data
public class ResponseMyBoardDetailInfo {
    MyBoardDetailInfoFileList return_data;
}
