package kr.lorreren.kstar.net.community.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * One attached file of a board entry (held in Serializable board classes).
 */
@Data
public class FileInfo implements Serializable {
    private static final long serialVersionUID = 3170841964253517042L;
    String id;
    String name;
    String url;
}
