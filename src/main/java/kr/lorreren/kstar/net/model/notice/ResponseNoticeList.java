/*
 * Notice-list response; its result holds the notice rows and their read marks.
 */
package kr.lorreren.kstar.net.model.notice;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseNoticeList extends ResBaseItem {
    NoticeInfomation result;
}
