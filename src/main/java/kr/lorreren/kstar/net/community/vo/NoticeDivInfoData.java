/*
 * Serializable pair of an id and a notice_div string, with Lombok-generated accessors and
 * equality.
 */
package kr.lorreren.kstar.net.community.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class NoticeDivInfoData implements Serializable  {
    private static final long serialVersionUID = 736195134584581588L;
    private String id;
    private String notice_div;
}
