/*
 * Holds the summary row of one question entry: market, name, division, title, date and answer
 * status, all kept as strings.
 */
package kr.lorreren.kstar.vo;

import lombok.Data;

@Data
public class QaList_Header {

    private String id;
    private String market;
    private String name;
    private String div;
    private String title;
    private String date;
    private String answer_stats;

    /**
     * Takes all seven values in field declaration order.
     */
    public QaList_Header(String id, String market, String name, String div, String title, String date, String answer_stats) {
        this.id = id;
        this.market = market;
        this.name = name;
        this.div = div;
        this.title = title;
        this.date = date;
        this.answer_stats = answer_stats;
    }
}
