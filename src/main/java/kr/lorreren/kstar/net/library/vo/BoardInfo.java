/*
 * Serializable board entry summary whose ten fields are all strings; Lombok generates accessors,
 * equality and toString.
 */
package kr.lorreren.kstar.net.library.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class BoardInfo implements Serializable {
    /**
     * Fixed serialization version.
     */
    private static final long serialVersionUID = -6130578609560877786L;
    private String  id,
            tdiv,
            brand,
            cate,
            model,
            price,
            p_name,
            s_name,
            board_store_name,
            date;
}
