/*
 * Holds three string fields; Lombok generates accessors, equality, toString and both constructors.
 */
package kr.lorreren.kstar.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WorkList_Header {
    private String yymmdd;
    private String week;
    private String total_time;
}
