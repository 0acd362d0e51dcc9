/*
 * Holds one NoticeDetailInformation under return_data, with Lombok-generated accessors and
 * equality.
 */
package kr.lorreren.kstar.net.community;

import kr.lorreren.kstar.net.community.vo.NoticeDetailInformation;
import lombok.Data;

@Data
public class ResponseNoticeInfo {
    NoticeDetailInformation return_data;
}
