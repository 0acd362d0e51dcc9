/*
 * Extends BoardInfo with detail text, a store id and separate image and file lists; Lombok
 * generates the accessors.
 */
package kr.lorreren.kstar.net.library.vo;

import java.util.ArrayList;

import kr.lorreren.kstar.net.community.vo.FileInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class BoardDetailInfoFileList extends BoardInfo {
    String check;
    String content;
    String name;
    String market;
    String board_store_id;
    ArrayList<FileInfo> boardimglist;
    ArrayList<FileInfo> boardfilelist;
}
