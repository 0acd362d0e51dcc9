package kr.lorreren.kstar.net.model.init;

import java.util.List;

import lombok.Data;

/**
 * Vote categories; the home makes one tab per entry. Cached in the pref "kstar.category.infomation".
 */
@Data
public class CategoryInfomation {
    List<CategoryData> datas;

    @Data
    public static class CategoryData {
        String cate_id;
        String vote_state;  // "N" = the vote has ended
        String vote_name;
    }
}
