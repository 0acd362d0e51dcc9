/*
 * Adds a list of category entries to whatever ResBaseItem declares, where each entry carries t_id,
 * b_id, c_id and cate as strings. b_id is the same field name that BrandList entries use.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class CategoryList extends ResBaseItem {
    /**
     * Stays null until setData runs, and getData hands back this same list rather than a copy, so
     * changes made through it show up here.
     */
    ArrayList<CategoryListInfo> data;

    public void setData(ArrayList<CategoryListInfo> data) {
        this.data = data;
    }

    public ArrayList<CategoryListInfo> getData() {
        return data;
    }


    @Data
    public static class CategoryListInfo {
        private String t_id;
        private String b_id;
        private String c_id;
        private String cate;

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public void setCate(String cate) {
            this.cate = cate;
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

        public String getC_id() {
            return c_id;
        }

        public String getCate() {
            return cate;
        }
    }
}
