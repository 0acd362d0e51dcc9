/*
 * Holds one question entry's detail: its division, content, and the answer text, answer date and
 * answer status, all as strings.
 */
package kr.lorreren.kstar.vo;

import lombok.Data;

@Data
public class QaList_Child {

    private String id;
    private String div;
    private String content;
    private String answer;
    private String answer_date;
    private String answer_stats;

    /**
     * Because this constructor exists, Lombok adds no no-argument one.
     */
    public QaList_Child(String id, String div, String content, String answer, String answer_date, String answer_stats) {
        this.id = id;
        this.div = div;
        this.content = content;
        this.answer = answer;
        this.answer_date = answer_date;
        this.answer_stats = answer_stats;
    }
}
