/*
 * Holds a response's notice entries as a data list on top of ResBaseItem; equality compares this
 * list only, not inherited fields.
 */
package kr.lorreren.kstar.net.community.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class NoticeList extends ResBaseItem {

    ArrayList<NoticeInfoData> data;

    public ArrayList<NoticeInfoData> getData() {
        return data;
    }
}
