package kr.lorreren.kstar.net.pojo;

import java.util.List;

import lombok.Data;

/**
 * Answer of the sample "api/users" list endpoint.
 */
@Data
public class UserList {
    String page;
    String total;
    List<User> data;
}
