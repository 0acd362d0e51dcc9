/*
 * Holds one sales header: a date, week value and total price, as strings.
 */
package kr.lorreren.kstar.vo;

import lombok.Data;

@Data
public class SalesList_Header {

    private String yymmdd;
    private String week;
    private String total_price;

    /**
     * Lets fields be filled later through Lombok setters.
     */
    public SalesList_Header() {}

    public SalesList_Header(String yymmdd, String week, String total_price) {
        this.yymmdd = yymmdd;
        this.week = week;
        this.total_price = total_price;
    }

}
