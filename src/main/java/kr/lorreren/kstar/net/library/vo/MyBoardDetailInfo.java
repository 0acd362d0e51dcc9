/*
 * Board entry detail that refers to tdiv, brand, cate and model by id and carries an image list,
 * with no superclass.
 */
package kr.lorreren.kstar.net.library.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.community.vo.FileInfo;
import lombok.Data;

@Data
public class MyBoardDetailInfo {
    String id ,
            tdiv_id,
            brand_id,
            cate_id,
            model_id,
            check,
            model_name,
            price,
            board_store_id,
            content,
            date;
    ArrayList<FileInfo> boardimglist;

}
