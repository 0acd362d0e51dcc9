/*
 * Holds one CommunityDetailInformation under return_data, with Lombok-generated accessors and
 * equality.
 */
package kr.lorreren.kstar.net.community;

import kr.lorreren.kstar.net.community.vo.CommunityDetailInformation;
import lombok.Data;

@Data
public class ResponseCommunityInfo {
    CommunityDetailInformation return_data;
}
