/*
 * Holds one sale record, every value including price kept as a string.
 */
package kr.lorreren.kstar.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SalesList_Child implements Serializable {

    /**
     * Set explicitly instead of derived from the class shape.
     */
    private static final long serialVersionUID = -6608552504652832563L;

    private String id;
    private String div_name;
    private String brand;
    private String cate;
    private String model;
    private String price;
    private String date;

}
