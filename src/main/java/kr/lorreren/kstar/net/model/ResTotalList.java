/*
 * Lombok data holder pairing a t_id string with a name string.
 */
package kr.lorreren.kstar.net.model;

import lombok.Data;

@Data
public class ResTotalList {
    private String t_id;
    private String name;
}
