/*
 * Notice-detail response whose result holds the text and image rows of one notice.
 */
package kr.lorreren.kstar.net.model.notice;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ResponseNoticeDetail extends ResBaseItem {
    NoticeDtailInfomation result;
}
