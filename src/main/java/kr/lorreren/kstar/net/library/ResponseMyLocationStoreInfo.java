/*
 * Holds one MyBoardLocationStoreInfo in its return_data field, with Lombok accessors.
 */
package kr.lorreren.kstar.net.library;

import kr.lorreren.kstar.net.library.vo.MyBoardLocationStoreInfo;
import lombok.Data;

@Data
public class ResponseMyLocationStoreInfo {
    MyBoardLocationStoreInfo return_data;
}
