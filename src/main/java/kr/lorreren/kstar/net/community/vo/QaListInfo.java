package kr.lorreren.kstar.net.community.vo;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@EqualsAndHashCode
public class QaListInfo {

    /**
     * Every field is kept as text, including dates and answer status, so any format checks fall to
     * callers.
     */
    private String id;              // 질문번호
    private String market;          // 상품정보 (id)
    private String name;            // 상품정보 (name)
    private String div;             // 질문 구분
    private String title;           // 질문제목
    private String content;         // 질문내용
    private String answer;          // 답변
    private String date;            // 등록일
    private String answer_date;     // 답변일
    private String answer_stats;    // 답변상황
}
