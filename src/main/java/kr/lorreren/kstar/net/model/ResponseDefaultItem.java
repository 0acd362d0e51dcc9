/*
 * Adds a plain string result to the shared base response fields.
 */
package kr.lorreren.kstar.net.model;

import lombok.Data;

@Data
public class ResponseDefaultItem extends ResBaseItem {
    // 결과
    String result;
}
