/*
 * Holds one QaList under return_data, with Lombok-generated accessors and equality.
 */
package kr.lorreren.kstar.net.community;

import kr.lorreren.kstar.net.community.vo.QaList;
import lombok.Data;

@Data
public class ResponseQaList {
    QaList return_data;
}
