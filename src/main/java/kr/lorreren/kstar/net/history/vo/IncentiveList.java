/*
 * Adds a list of month and total pairs to whatever ResBaseItem declares. Each entry is the nested
 * SalesListItem type, and its two fields are kept as strings.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class IncentiveList extends ResBaseItem {
    /**
     * Private, unlike the package-private lists in BrandList and CategoryList, so access goes only
     * through these accessors and is null until set.
     */
    private ArrayList<SalesListItem> data;

    public void setData(ArrayList<SalesListItem> data) {
        this.data = data;
    }

    public ArrayList<SalesListItem> getData() {
        return data;
    }


    @Data
    public static class SalesListItem {
        String yymm;
        /**
         * A String, so any arithmetic on it needs a parse first.
         */
        String total_price;

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setYymm(String yymm) {
            this.yymm = yymm;
        }

        public String getYymm() {
            return yymm;
        }

        public String getTotal_price() {
            return total_price;
        }


    }
}
