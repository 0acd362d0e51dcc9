package kr.lorreren.kstar.net.pojo;

import java.util.List;

import lombok.Data;

/**
 * Answer of the sample "api/unknown" endpoint.
 */
@Data
public class MultipleResource {
    String page;
    String total;
    List<Resource> data;

    @Data
    public static class Resource {
        String id;
        String name;
    }
}
