/*
 * Adds a list of NoticeDivInfoData entries to the ResBaseItem fields; the generated equals and
 * hashCode look only at the list and ignore inherited state.
 */
package kr.lorreren.kstar.net.community.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode(callSuper=false)
@ToString
public class NoticeDivList extends ResBaseItem {
    @Getter
    @Setter
    ArrayList<NoticeDivInfoData> data;
}
