/*
 * Adds a single CommunityInfoData to the ResBaseItem fields; the generated equals and hashCode
 * compare only data and ignore inherited state.
 */
package kr.lorreren.kstar.net.community.vo;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper=false)
@ToString
public class CommunityDetailInformation extends ResBaseItem {
    @Getter
    @Setter
    CommunityInfoData data;
}
