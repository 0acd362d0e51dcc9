/*
 * Holds one NoticeDivList under return_data, with Lombok-generated accessors and equality.
 */
package kr.lorreren.kstar.net.community;

import kr.lorreren.kstar.net.community.vo.NoticeDivList;
import lombok.Data;

@Data
public class ResponseNoticeDivList {
    NoticeDivList return_data;
}
