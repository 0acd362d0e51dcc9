/*
 * Holds one QaDivList under return_data, with Lombok-generated accessors and equality.
 */
package kr.lorreren.kstar.net.community;

import kr.lorreren.kstar.net.community.vo.QaDivList;
import lombok.Data;

@Data
public class ResponseQaDivList {
    QaDivList return_data;
}
