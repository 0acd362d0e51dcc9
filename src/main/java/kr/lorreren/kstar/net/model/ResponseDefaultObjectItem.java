/*
 * Adds an untyped Object result to the shared base response fields.
 */
package kr.lorreren.kstar.net.model;

import lombok.Data;

@Data
public class ResponseDefaultObjectItem extends ResBaseItem{
    // 결과
    Object result;
}
