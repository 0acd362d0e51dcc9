/*
 * A string record of work entries; with no constructor written, Lombok gives a no-argument one, so
 * fields are filled through setters.
 */
package kr.lorreren.kstar.vo;

import lombok.Data;

@Data
public class WorkList_Child {
    private String id;
    private String name;
    private String go_work;
    private String off_work;
    private String time;
    private String date;
}
