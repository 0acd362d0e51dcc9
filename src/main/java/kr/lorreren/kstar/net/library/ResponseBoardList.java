/*
 * Holds one BoardList in its return_data field, with Lombok accessors.
 */
package kr.lorreren.kstar.net.library;

import kr.lorreren.kstar.net.library.vo.BoardList;
import lombok.Data;

@Data
public class ResponseBoardList {
    BoardList return_data;
}
