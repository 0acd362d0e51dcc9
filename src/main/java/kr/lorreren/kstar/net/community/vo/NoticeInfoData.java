package kr.lorreren.kstar.net.community.vo;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class NoticeInfoData implements Serializable {
    /**
     * Fixed so that instances serialized before a field change still deserialize. Keep it unless
     * the old stored form must be rejected.
     */
    private static final long serialVersionUID = 6415801094738842514L;

    private String id;          // 공지사항-질문 id
    private String div;         // 공지사항-질문 구분 코드
    private String top;         // 상단고정 여부
    private String name1;       // 공지사항 구분 이름
    private String name2;       // 공지사항 질문 구분 이름
    private String title;       // 제목
    private String new_flag;    // 새글 여부
    private String date;        // 공지사항 등록 date
    private String content;     // 공지본문
    private String qm_id;       // 질문 id
    private String p_name;      // 질문 product 이름
    private String s_name;      // 질문 service 이름
    /**
     * Counts, flags and dates are all kept as text, so callers parse them.
     */
    private String cnt;         // 질문 개수
}
