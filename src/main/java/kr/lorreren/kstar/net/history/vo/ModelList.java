/*
 * Holds a model-list response: alongside the inherited ResBaseItem fields, it carries a list of
 * ModelListInfo entries, each with five string fields. Lombok's @Data generates the getters and
 * setters for both classes.
 */
package kr.lorreren.kstar.net.history.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.model.ResBaseItem;
import lombok.Data;

@Data
public class ModelList extends ResBaseItem {
    ArrayList<ModelListInfo> data;

    @Data
    public static class ModelListInfo {
        private String t_id, b_id, c_id, m_id, model;

        /**
         * This is the only constructor, so Lombok adds no other one, and each entry is built with
         * all five values given in this order.
         */
        public ModelListInfo(String t_id, String b_id, String c_id, String m_id, String model){
            this.t_id = t_id;
            this.b_id = b_id;
            this.c_id = c_id;
            this.m_id = m_id;
            this.model = model;
        }
    }
}
