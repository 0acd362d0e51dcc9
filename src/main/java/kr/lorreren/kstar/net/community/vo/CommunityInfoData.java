/*
 * Holds one post or comment as plain strings, together with its attached file names and its own
 * nested comments.
 */
package kr.lorreren.kstar.net.community.vo;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class CommunityInfoData implements Serializable  {
    private static final long serialVersionUID = -7934335251494723729L;
    String qc_id;
    String qm_id;
    String p_name;
    String s_name;
    String title;
    String content;
    String date;
    String del_flag;
    /**
     * Elements are this same type, so each comment can carry its own comment_list and the tree
     * nests.
     */
    ArrayList<CommunityInfoData> comment_list;
    ArrayList<String> filelist;
}
