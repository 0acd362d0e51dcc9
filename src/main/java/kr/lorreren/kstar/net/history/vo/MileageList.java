/*
 * Adds a list of mileage entries to whatever ResBaseItem declares, where each entry holds id,
 * use_text, price and date as strings. @Data on both classes gives value equality and toString.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class MileageList extends ResBaseItem {
    /**
     * Private and null until setData runs, and getData returns this same list rather than a copy.
     */
    private ArrayList<MileageListItem> data;

    public void setData(ArrayList<MileageListItem> data) {
        this.data = data;
    }

    public ArrayList<MileageListItem> getData() {
        return data;
    }


    @Data
    public static class MileageListItem {
        String id;
        String use_text;
        /**
         * price and date are plain strings, so sorting by them is text ordering unless a caller
         * parses them first.
         */
        String price;
        String date;

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUse_text(String use_text) {
            this.use_text = use_text;
        }


        public String getId() {
            return id;
        }

        public String getUse_text() {
            return use_text;
        }

        public String getPrice() {
            return price;
        }

        public String getDate() {
            return date;
        }
    }

}
