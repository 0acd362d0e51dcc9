package kr.lorreren.kstar.net.pojo;

import lombok.Data;

/**
 * Body and answer of the sample "api/users" endpoints.
 */
@Data
public class User {
    String id;
    String name;
    String job;
}
