/*
 * Adds a list of brand entries to whatever ResBaseItem declares, where each entry holds t_id, b_id
 * and brand as strings. @Data on both classes gives value equality and toString over these fields.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class BrandList extends ResBaseItem {
    /**
     * Stays null until setData runs, and getData returns this same list rather than a copy, so a
     * caller that edits it edits this object.
     */
    ArrayList<BrandListInfo> data;

    public void setData(ArrayList<BrandListInfo> data) {
        this.data = data;
    }

    public ArrayList<BrandListInfo> getData() {
        return data;
    }

    @Data
    public static class BrandListInfo {
        private String t_id;
        private String b_id;
        private String brand;

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getT_id() {
            return t_id;
        }

        public String getB_id() {
            return b_id;
        }

        public String getBrand() {
            return brand;
        }


    }

}
